/*
 * Serialisable text of a question with its art, its text and its attached files; when built
 * without arguments, text starts empty and images as an empty list rather than null.
 */
package at.letto.export.dto.questions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Export Version 1 Serialisation Datacontainer für einen Letto-Text einer Frage **/

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include= JsonTypeInfo.As.PROPERTY, property="className")
public class ExportLettoTextV1 {
    private int id;
    private int art;                 // Index in ExportQuestionV1.ARTSTRING
    private String text = "";
    private List<ExportLettoFileV1> images = new ArrayList<>();
}
