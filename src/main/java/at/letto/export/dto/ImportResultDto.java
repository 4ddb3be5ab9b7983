/*
 * Answer of an import call: the tree of importable parts, which the caller can edit and send back,
 * and the imported data.
 */
package at.letto.export.dto;

import at.letto.export.dto.dataImportTree.DataImportTreeV1Node;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class ImportResultDto {

    private DataImportTreeV1Node importTree;   // Baum der importierbaren Teile
    private ImportExportDto data;              // importierte Daten

}
