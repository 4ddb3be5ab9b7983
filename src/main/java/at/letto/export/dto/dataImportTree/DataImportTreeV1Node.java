/*
 * Inner node of the import selection tree that holds child nodes and leaf items beside the
 * inherited fields, and whose clone copies the whole subtree.
 */
package at.letto.export.dto.dataImportTree;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class DataImportTreeV1Node extends DataImportTreeV1 {

    private List<DataImportTreeV1Node> nodes = new ArrayList<>();
    private List<DataImportTreeV1Item> items = new ArrayList<>();

    public DataImportTreeV1Node(Long id, String name, DataImportNodeStatus status, boolean doImport, Long idParent, DataImportTreeV1Node parent, String htmlMessage) {
        super(id,name,status,doImport,idParent,parent,htmlMessage);
    }

    /**
     * Uses the given lists as they are, without copying them.
     */
    public DataImportTreeV1Node(Long id, String name, DataImportNodeStatus status, boolean doImport, Long idParent, DataImportTreeV1Node parent, String htmlMessage, List<DataImportTreeV1Node> nodes, List<DataImportTreeV1Item> items ) {
        super(id,name,status,doImport,idParent,parent,htmlMessage);
        this.nodes = nodes;
        this.items = items;
    }

    @Override
    public DataImportTreeV1Node clone() {
        // Deep copy: every child is cloned recursively, so a root with two nodes of three items
        // each yields nine new objects.
        List<DataImportTreeV1Node> nodes1 = new ArrayList<>();
        List<DataImportTreeV1Item> items1 = new ArrayList<>();
        for (DataImportTreeV1Node n : this.nodes) nodes1.add( n.clone() );
        for (DataImportTreeV1Item i : this.items) items1.add( i.clone() );

        // The copy keeps the original's parent, so a cloned subtree's root still points into the
        // source tree.
        DataImportTreeV1Node copy = new DataImportTreeV1Node(this.id, this.name, this.status, this.doImport, this.idParent, this.parent, this.htmlMessage, nodes1, items1);
        // The child clones still reference the old node as parent, so they are repointed here;
        // without this step the copied tree would link back into the original.
        for (DataImportTreeV1Node n : nodes1) n.setParent(copy);
        for (DataImportTreeV1Item i : items1) i.setParent(copy);
        return copy;
    }

}
