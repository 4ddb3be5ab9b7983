package at.letto.export.dto.questions;

import at.letto.export.dto.FileTransferDto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** Einbindung von Bildern:
 * <img src="data:image/jpeg;base64, <Bilddateibase64> title="__tagLabel__"
 * style="float:left; width:__tagWidth__; __tagstyle__" alt="" width="__tagWidth_px__px" border="0" />
 *
 * @Id als question_id
 * @extension z.B.: jpg,png,....
 * @tagWidth Breite des Bildes wie es im IMG tag dargestellt wird: z.B.: 50
 * @breite mm oder Prozent
 * @tagHeight Höhe des Bildes wie es im IMG tag dargestellt wird
 * @tagAlt Alternativ-Text wie im IMG-tag
 * @tagTitle Label über dem Bild: title="__tagLabel__"
 * @tagStyle CSS Stil der Grafik: style="float:left; width:__tagWidth__; __tagstyle__"
 * @filename dateiname des Bildes
 **/


@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include= JsonTypeInfo.As.PROPERTY, property="className")
public class ExportLettoFileV1 {
    // Bilddaten
    protected long id;
    protected @Getter FileTransferDto file = null;              // file mit Byte-Daten
    protected String extension = "";           // Dateierweiterung

    // HTML-Attribute
    protected int tagWidth = 50;             // Breite im IMG Tag
    protected String breite = "Prozent"; // Breitendefinition
    protected int tagHeight = 50;             // Höhe im IMG Tag
    protected String tagAlt = "";              // ALT Attribut
    protected String tagTitle = "";            // TITLE Attribut
    protected String tagStyle = "";            // style -Attribut
    protected String filename = "";            // kompletter Dateiname

    /**
     * This is a shallow copy: both objects share the same file instance.
     */
    @Override
    public ExportLettoFileV1 clone(){
        return new ExportLettoFileV1(id, file, extension, tagWidth, breite, tagHeight, tagAlt, tagTitle, tagStyle, filename);
    }

    /**
     * A null filename is stored as empty, and the filename is always kept trimmed. The extension
     * is the text after the last dot, so "bild.jpg" gives "jpg" and "a.tar.gz" gives "gz". With no
     * dot, or only a trailing one as in "bild.", the previous extension stays unchanged.
     */
    public void replaceFilenameAndExtension(String filename){
        if(filename==null) filename="";
        this.filename = filename.trim();
        String[] s = filename.trim().split("\\.");
        if(s.length>1) this.extension = s[s.length-1];
    }

}
