/*
 * Exported record that ties together subject, class, user and assessment-config ids, with display
 * names and a list of activities. It extends ImportExportDto, and Jackson tags its JSON with the
 * class name for polymorphic reading.
 */
package at.letto.export.lehrerKlasse;

import at.letto.export.dto.ImportExportDto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;
import java.util.Vector;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "className", use = JsonTypeInfo.Id.CLASS)
public class ExportLehrerKlasseV1 extends ImportExportDto {

    private Integer id;
    private Integer idGegenstand;
    private Integer idKlasse;
    private Integer idUser;
    private Integer idConfigBeurteilung;
    private String bezeichnung;
    private Boolean disableKatalog;
    private Boolean fremdZugriff;
    private Double gewichtung;

    /**
     * Text fields default to "" while kosten stays null. The all-args constructor overwrites these
     * defaults, possibly with null.
     */
    private String config = "";
    private String kosten;

    private Boolean userAdded = false;
    private String abkGegenstand = "";
    private String gegenstand = "";
    private String user = "";
    /**
     * Starts as an empty Vector, so activities can be appended without a null check.
     */
    private List<ExportActivityV1> activities = new Vector<>();

}
