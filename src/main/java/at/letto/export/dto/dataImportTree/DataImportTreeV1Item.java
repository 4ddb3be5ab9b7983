/*
 * Leaf entry of the import selection tree that adds no fields to the ones it inherits.
 */
package at.letto.export.dto.dataImportTree;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.NoArgsConstructor;

@NoArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class DataImportTreeV1Item extends DataImportTreeV1 {

    public DataImportTreeV1Item(Long id, String name, DataImportNodeStatus status, boolean doImport, Long idParent, DataImportTreeV1Node parent, String htmlMessage) {
        super(id,name,status,doImport,idParent,parent,htmlMessage);
    }

    @Override
    public DataImportTreeV1Item clone() {
        // The copy shares the original's parent reference; DataImportTreeV1Node.clone later
        // repoints it to the copied parent.
        return new DataImportTreeV1Item(this.id, this.name, this.status, this.doImport, this.idParent, this.parent, this.htmlMessage);
    }

}
