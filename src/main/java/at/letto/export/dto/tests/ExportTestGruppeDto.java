/*
 * Holds one test-group name; the class declares no accessors or constructors.
 */
package at.letto.export.dto.tests;

public class ExportTestGruppeDto {
    private String name;
}
