/*
 * Holds one answer option as a Lombok data container, and Jackson writes the concrete class name
 * into a className property so deserialisation rebuilds this exact type.
 */
package at.letto.export.dto.questions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Export Version 1 Serialisation Datacontainer für eine Antwortmöglichkeit **/

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include= JsonTypeInfo.As.PROPERTY, property="className")
public class ExportAnswerV1 {
    private int id;
    /**
     * These defaults apply only through the no-args constructor, because the all-args constructor
     * sets every field from its arguments.
     */
    private double fraction = 0.0;
    private String format = "html";
    private String text = "";
    private String feedback = "";
    private String tolerance = "1.0%";
    private String einheit = "";
    private int correctAnswerFormat = 2;
    private int correctAnswerLength = 5;
    private String maxima="";
    private String answer="";

}
