package at.letto.export.dto.tests;

import at.letto.export.dto.ImportExportDto;
import at.letto.tools.LicenseKey;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Only getters and setters are generated, so equality is by identity. className holds the fully
 * qualified class name, so renaming or moving this class breaks reading older exports.
 */
@Getter
@Setter
@NoArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class ExportTestV1 extends ImportExportDto {

    /**************************************************************************************
     *       Test
     *************************************************************************************/
    /** Test-Id */
    private int id;
    /** der Test wurde vom Testverantwortlichen auf frei gegeben*/
    private boolean start = false;
    /** der Test wurde vom Testverantwortlichen auf beendet gesetzt*/
    private boolean stop = false;
    /** Zeitpunkt ab dem die Lehrpersonen den Test starten dürfen*/
    private Date testStart;
    /** Zeitpunkt bis zu dem die Lehrpersonen den Test starten dürfen*/
    private Date testStop;
    /** Es ist nur erlaubt den Test innerhalb der definierten Zeitbegrenzung zu starten*/
    private boolean begrenzung = false;
    /** Prüfung Beschreibung */
    private String beschreibung;
    /** Dauer der Prüfung in Minuten */
    private int dauer = 0;
    /** Fragen werden gemischt */
    private boolean fragenMischen = true;
    /** Antworten werden gemischt */
    private boolean antwortMischen = true;
    /** Fragen haben eine fixe Reihenfolge */
    private boolean fixReihenfolge = false;
    /** Schüler brauchen die Testausgabe als PDF */
    private boolean pdfForStudent = false;
    private boolean onRamp = false;
    /** Abzug bei Falschbeantwortungen */
    private boolean abzugBeiMehrfachantwort = false;
    /** Testlink, wieviel mal darf der Test erstellt werden*/
    private int erlaubteVersuche;
    /** Name */
    private String name;
    /** Test in Bewertung anzeigen */
    private boolean visible;
    private double gewichtung;
    private boolean anonym;
    private String mode;


    /**************************************************************************************
     *       Customizing
     *************************************************************************************/
    /** zu welcher Unterricht gehört die Prüfung*/
    private int idLk;
    /** zu welchem Klassenbeurteilung gehört die Prüfung*/
    private int idKlassenbeurteilung;
    /** zu welchem Beurteilungskategorie gehört die Prüfung*/
    private int idBeurteilung;
    /** Wurde die Prüfung mit einem Kennwort versehen*/
    private String password = "";
    /** Prüfung kann nicht ohne weitere Rückfrage verlassen werden */
    private boolean dontLeave = false;
    /** Lost/Gains focus>0 nur beim Browser (nicht bei FullScreen)  */
    private boolean focuslostOnSizeChange = false;
    /** Verzeichnis, wo die Dokumente liegen, die von der Prüfung verwendet werden */
    private String pathToDocuments;
    /**
     * The getter turns this field name into the JSON property name, so renaming it breaks reading
     * older exports.
     */
    private int idAcitiviy; // für LMS Aktivitäten
    private LicenseKey licenseKey;


    /**************************************************************************************
     *      vom impl dto
     *************************************************************************************/
    private boolean gesundheitsCheck = false;
    /**
     * One group by default, but only when built through the no-args constructor.
     */
    private int gruppenzahl = 1;
    private  String testBereiche;
    private Date testDatum;
    private  String ipRange;


    /**************************************************************************************
     *      von serviceConf
     *************************************************************************************/

    private List<ExportTestStudentDto> students;

    /**
     * Sets every field, so the initializer defaults above apply only through the no-args
     * constructor. A null password or a gruppenzahl of 0 passed here is kept as given. Dates and
     * the student list are stored by reference, not copied, so later changes by the caller show
     * through. Parameters follow field order, and a new field must be added to both.
     */
    public ExportTestV1(int id, boolean start, boolean stop, Date testStart, Date testStop, boolean begrenzung, String beschreibung, int dauer, boolean fragenMischen, boolean antwortMischen, boolean fixReihenfolge, boolean pdfForStudent, boolean onRamp, boolean abzugBeiMehrfachantwort, int erlaubteVersuche, String name, boolean visible, double gewichtung, boolean anonym, String mode, int idLk, int idKlassenbeurteilung, int idBeurteilung, String password, boolean dontLeave, boolean focuslostOnSizeChange, String pathToDocuments, int idAcitiviy, LicenseKey licenseKey, boolean gesundheitsCheck, int gruppenzahl, String testBereiche, Date testDatum, String ipRange, List<ExportTestStudentDto> students) {
        this.id = id;
        this.start = start;
        this.stop = stop;
        this.testStart = testStart;
        this.testStop = testStop;
        this.begrenzung = begrenzung;
        this.beschreibung = beschreibung;
        this.dauer = dauer;
        this.fragenMischen = fragenMischen;
        this.antwortMischen = antwortMischen;
        this.fixReihenfolge = fixReihenfolge;
        this.pdfForStudent = pdfForStudent;
        this.onRamp = onRamp;
        this.abzugBeiMehrfachantwort = abzugBeiMehrfachantwort;
        this.erlaubteVersuche = erlaubteVersuche;
        this.name = name;
        this.visible = visible;
        this.gewichtung = gewichtung;
        this.anonym = anonym;
        this.mode = mode;
        this.idLk = idLk;
        this.idKlassenbeurteilung = idKlassenbeurteilung;
        this.idBeurteilung = idBeurteilung;
        this.password = password;
        this.dontLeave = dontLeave;
        this.focuslostOnSizeChange = focuslostOnSizeChange;
        this.pathToDocuments = pathToDocuments;
        this.idAcitiviy = idAcitiviy;
        this.licenseKey = licenseKey;
        this.gesundheitsCheck = gesundheitsCheck;
        this.gruppenzahl = gruppenzahl;
        this.testBereiche = testBereiche;
        this.testDatum = testDatum;
        this.ipRange = ipRange;
        this.students = students;
    }

}
