/*
 * Carries one question's settings, texts, dataset definitions and subquestions for import and
 * export. Jackson writes the concrete class name into a "className" property, so the right
 * subclass can be rebuilt when reading. The category object is left out of JSON and only its id is
 * sent. clone builds a new instance through the all-args constructor; lists and maps get new
 * containers, but their elements and the other referenced objects are shared. downgrade hands back
 * the same instance unchanged.
 */
package at.letto.export.dto.questions;

import at.letto.export.dto.ImportExportDto;
import at.letto.export.dto.category.ExportCategoryV1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Base question data import/export
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(
        use = JsonTypeInfo.Id.CLASS,
        include = JsonTypeInfo.As.PROPERTY,
        property = "className"
)
public class ExportQuestionV1 extends ImportExportDto {

    // Indizes der Letto-Text-Arten in ARTSTRING
    public static final int QUESTIONTEXT         = 0; /* Questiontext */
    public static final int GENERALFEEDBACK      = 1; /* general feedback */
    public static final int CORRECTFEEDBACK      = 2; /* correct feedback */
    public static final int PARTIALLYCORRECTFEEDBACK = 3; /* partially correct feedback */
    public static final int INCORRECTFEEDBACK    = 4; /* incorrect feedback */
    public static final int GRADERINFO           = 5; /* grader info */
    /**
     * HINTS is 8, not 6, so ARTSTRING needs two filler entries before "hint".
     */
    public static final int HINTS                = 8; /* hint */

    /**
     * Each entry's position must equal the constant for that text kind, so ARTSTRING[HINTS] is
     * "hint". The two empty strings at positions 6 and 7 only keep "hint" at index 8; removing
     * them would shift it and break that lookup.
     */
    public static final String[] ARTSTRING = {
            /* QUESTIONTEXT */       "Questiontext",
            /* GENERALFEEDBACK */    "general feedback",
            /* CORRECTFEEDBACK */    "correct feedback",
            /* PARTIALLYCORRECTFEEDBACK */  "partially correct feedback",
            /* INCORRECTFEEDBACK */ "incorrect feedback",
            /* GRADERINFO */         "grader info",
            "",
            "",
            /* HINTS*/               "hint"
    };


    protected int      id=0;
    @ToString.Exclude
    private int        idCategory;
    /**
     * Ignored by Jackson, so after reading JSON this is null and only idCategory is filled. The
     * link to the category object has to be set again from that id.
     */
    @JsonIgnore
    @ToString.Exclude
    private ExportCategoryV1 category;
    protected String   name ="";
    protected double   punkte=1.0;
    protected String   abzug="";
    protected double   abzugMax=0.0;
    protected int    hidden=0;
    protected String   tag="";
    protected int      noAutoCorrect=0;
    protected int        usecase = 0;
    protected boolean    streng=false;
    protected boolean    randomDataset=false;
    protected boolean    konstanteMitProzent=true;
    protected int        synchronize=0;
    private String     single;
    private String       shuffleAnswers="Mischen";
    protected String   answerNumbering="abc";     // 123abcABCIiI
    protected int      unitGradingType=2;
    protected double unitPenalty=0.1;
    protected int        showUnits=0;
    protected int        unitsLeft=0;          // Einheit darf links vom Antwortfeld stehen
    protected boolean    addDocumentsPossible = false;
    protected String   maxima="";
    protected String   maximaAngabe="";
    protected String   responseFormat="editor"; // editor,h,plain,monospaced
    protected int      responseFieldLines=10; /* Zeilen in editbox */
    protected int      attachments=3;

    private String                         questionType="";
    protected String                         plugins=""; // Namen der verwendeten Plugins
    /**
     * The lists start empty rather than null, so a fresh instance can be appended to at once. A
     * setter or the all-args constructor can still put null here.
     */
    protected List<ExportDatasetDefinitionV1> datasetDefinitions = new ArrayList<>();
    protected List<ExportSubQuestionV1>       subQuestions = new ArrayList<>();
    protected List<ExportLettoTextV1>       lettoTexte = new ArrayList<>();          /* Liste von Letto-Texten fuer die Frage */
    protected String                         licenceKey="";
    protected long                           idUser=0;
    protected ExportQuestionCommentV1 questionComment;
    // MD5-Code der Frage
    @ToString.Exclude
    protected String    md5 = "";
    protected String    units="";  //Liste aller Einheiten
    // configuration for parser
    protected boolean   sendToParser;
    protected boolean   useSymbolicMode;
    protected String    questionInfo = "";   /* Information die im Infobereich der Fragendarstellung aufscheinen soll */
    // flag for preCalc
    private boolean     preCalc;
    // Map für Userdefinierte Json-Daten
    private Map<String,String>  jsonMap = new HashMap<>();
    /**
     * Both maps start empty. clone copies them into new HashMaps, so adding or removing keys in a
     * clone leaves the original's maps unchanged.
     */
    private Map<String,String>  changeLogMap = new HashMap<>();  // Map for changelog entries
    private Date creationDate;
    private Date lastChange;
    private String security = "";
    private String copyright = "";
    private boolean onRamp=false;

    @Override
    public ExportQuestionV1 clone() {
        // Lombok's all-args constructor takes the fields in declaration order, so this argument
        // list must follow the field order exactly. A new field needs an argument at the matching
        // position here. The lists are copied shallowly: a subquestion or dataset definition
        // edited through the clone also changes in the original. category, questionComment and
        // both Date objects are shared outright.
        return new ExportQuestionV1(id, idCategory, category, name, punkte, abzug, abzugMax, hidden, tag, noAutoCorrect, usecase,
                streng, randomDataset, konstanteMitProzent, synchronize, single, shuffleAnswers,
                answerNumbering, unitGradingType, unitPenalty, showUnits, unitsLeft, addDocumentsPossible,maxima, maximaAngabe,
                responseFormat, responseFieldLines, attachments, questionType, plugins, new ArrayList<>(datasetDefinitions), new ArrayList<>(subQuestions), new ArrayList<>(lettoTexte), licenceKey, idUser,
                questionComment, md5, units, sendToParser, useSymbolicMode, questionInfo, preCalc, new HashMap<>(jsonMap), new HashMap<>(changeLogMap), creationDate, lastChange, security, copyright, onRamp);
    }

    // Importversion downgrade
    @Override
    public ExportQuestionV1 downgrade(List<String> classes) {
        // Returns the same object; the classes list is not read.
        return this;
    }

}
