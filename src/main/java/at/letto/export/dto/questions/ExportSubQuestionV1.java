/*
 * Holds one sub-question's export data as a Jackson DTO that stores its concrete class name in a
 * "className" property, so the right subclass can be read back.
 */
package at.letto.export.dto.questions;

import at.letto.export.dto.ImportExportDto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;
import java.util.Vector;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class ExportSubQuestionV1 extends ImportExportDto {
    private long id;
    private double grade;
    /**
     * These defaults apply only through the no-args constructor; the all-args constructor
     * overwrites every field, including these strings and both lists.
     */
    private String mode = "CALCULATED" ;
    private String shuffleAnswers = "Mischen" ;
    private String schwierigkeit = "Normal" ;
    private String name = "" ;
    private String pluginInfo = "" ;
    /**
     * Starts as an empty Vector, so a default-constructed instance never has a null answers list.
     */
    private List<ExportAnswerV1> answers = new Vector<ExportAnswerV1>();
    private String maxima = "" ;
    private List<ExportKompetenzSubquestionV1> kompetenzen    = new Vector<ExportKompetenzSubquestionV1>();

}
