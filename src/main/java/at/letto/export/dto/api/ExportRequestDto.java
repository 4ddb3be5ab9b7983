/*
 * Request body for an export call; Lombok generates accessors and both constructors, and Jackson
 * writes the concrete class name into a "className" property so the receiver can rebuild the exact
 * type.
 */
package at.letto.export.dto.api;

import at.letto.export.dto.ImportExportDto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class ExportRequestDto {

    /**
     * The data to be exported.
     */
    private ImportExportDto exportDto;
    private String transferID;         // ID zur Absicherung eines Transfers
    private HashMap<String,String> params;    // Parameter zur Steuerung von Nachrichten

}
