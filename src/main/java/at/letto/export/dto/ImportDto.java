/*
 * Request body of an import: the file holding exported data and the import tree that marks which
 * parts are chosen for import.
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
public class ImportDto {

    private FileTransferDto file;              // Datei mit den Import-Daten
    private DataImportTreeV1Node importTree;   // Auswahl der zu importierenden Teile

}
