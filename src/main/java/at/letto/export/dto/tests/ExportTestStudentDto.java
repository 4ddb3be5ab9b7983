/*
 * Carries one student's test entry and its per-question records, with Lombok-generated accessors
 * and constructors.
 */
package at.letto.export.dto.tests;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ExportTestStudentDto {
    private String name;
    private int idUser;
    private String testGruppe;
    private String datum;
    /**
     * There is no initializer, so this stays null after the no-args constructor.
     */
    private List<TestFragenStudentDto> studentFragen;
}
