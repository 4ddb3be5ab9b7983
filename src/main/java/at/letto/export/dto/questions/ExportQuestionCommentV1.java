/*
 * Serialisable comment on a question, only an id and a text; the text defaults to an empty string
 * instead of null.
 */
package at.letto.export.dto.questions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Export Version 1 Serialisation Datacontainer für einen Kommentar zur Frage **/

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include= JsonTypeInfo.As.PROPERTY, property="className")
public class ExportQuestionCommentV1 {
    private int id;
    private String text = "";
}
