package at.letto.export.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Jackson writes and expects the full class name in "className", so moving or renaming the class
 * breaks reading existing JSON.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class ExportResultDto {

    private String status;            // Zustand des Exports: wait oder ready
    private FileTransferDto file;     // exportierte Datei, sobald der Export fertig ist

}
