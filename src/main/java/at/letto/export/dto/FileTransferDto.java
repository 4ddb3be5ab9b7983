/*
 * Holds a file as its bare name plus its full content in memory, so it can travel inside JSON;
 * generate builds one from a file on disk.
 */
package at.letto.export.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class FileTransferDto {

    private String filename;          // Dateiname ohne Pfad
    private byte[] data;              // Inhalt der Datei

    /** liest eine Datei in ein FileTransferDto ein */
    public static FileTransferDto generate(File file) throws IOException {
        // Reads the whole file at once, and File.getName drops the directory part.
        return new FileTransferDto(file.getName(), Files.readAllBytes(file.toPath()));
    }

}
