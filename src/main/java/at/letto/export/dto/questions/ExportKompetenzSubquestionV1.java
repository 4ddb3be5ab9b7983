/*
 * Holds one competence entry of a question as a Lombok data container, tagged by Jackson with its
 * class name in a className property for deserialisation.
 */
package at.letto.export.dto.questions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Export Version 1 Serialisation Datacontainer für Subkompetenzen **/

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include= JsonTypeInfo.As.PROPERTY, property="className")
public class ExportKompetenzSubquestionV1  {
    private int id;
    private int idKompetenz;
    private String level;
    private String kompetenz;
}
