/*
 * Abstract base for nodes of an import tree. Each node carries an id, a name, an import status, a
 * flag for whether to import it, an HTML message, and a link to its parent node both by id and by
 * object reference.
 */
package at.letto.export.dto.dataImportTree;

import at.letto.export.dto.ImportExportDto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="className")
public abstract class DataImportTreeV1 extends ImportExportDto {
    protected Long                       id;
    protected String                     name;
    /**
     * New nodes start with status IMPORT but are not marked for import until doImport is set.
     */
    protected DataImportNodeStatus       status = DataImportNodeStatus.IMPORT;
    protected boolean                    doImport = false;
    protected Long                       idParent;
    /**
     * Not serialized; idParent is the only parent link that survives JSON.
     */
    @JsonIgnore
    protected DataImportTreeV1Node       parent;

    protected String                     htmlMessage = "";

    /**
     * Assigns every field directly, so passing null replaces the status and message defaults.
     */
    public DataImportTreeV1(Long id, String name, DataImportNodeStatus status,boolean doImport, Long idParent, DataImportTreeV1Node parent, String htmlMessage) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.doImport = doImport;
        this.idParent = idParent;
        this.parent = parent;
        this.htmlMessage = htmlMessage;
    }

}
