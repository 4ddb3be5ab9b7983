package at.letto.export.dto.dataImportTree;

/**
 * Schritt 2 : Auf welche Knoten übernommen werden soll
 */
public enum DataImportNodeStatus {
    /**
     * Jackson serializes these by constant name, so renaming one changes the transmitted value.
     */
    IMPORT,     // gewählter Knoten
    OVERWRITE,  // Daten werden überschrieben keine Auswahl für Organisations-Knoten
    FAIL        // Überschreiben nicht möglich, da bereits Daten vorhanden keine Auswahl für Organisations-Knoten
}
