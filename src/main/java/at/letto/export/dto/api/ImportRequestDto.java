package at.letto.export.dto.api;

import at.letto.export.dto.ImportDto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.HashMap;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Typed by full class name in "className", like the export request, so package and class name must
 * stay stable.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class ImportRequestDto {

    private ImportDto importDto;
    private String transferID;         // ID zur Absicherung eines Transfers
    private HashMap<String,String> params;    // Parameter zur Steuerung von Nachrichten
    private List<String> importClasses;       // Fields-Classes für den Import

}
