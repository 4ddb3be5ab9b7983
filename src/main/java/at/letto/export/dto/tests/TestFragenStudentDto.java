/*
 * Links a user id to a test question id and an idTd value, using Lombok accessors.
 */
package at.letto.export.dto.tests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TestFragenStudentDto {
    int idUser;
    int idTestfrage;
    int idTd;
}
