/*
 * Metadata of one exported document: id, file size, file name, MD5 string and type. Jackson writes
 * the class name under "className" so the JSON reads back as this type.
 */
package at.letto.export.lehrerKlasse;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "className", use = JsonTypeInfo.Id.CLASS)
public class ExportDokumentV1 {
    private Integer id;
    private Long filesize;
    private String filename;
    private String md5;
    private String typ;
}
