/*
 * Tests the export data types without a server: the class list of RestExportService, counting,
 * path and toString of a category tree, how deep each clone method copies categories, questions,
 * files and import trees, and how a file name is split into name and extension. Each test builds
 * fresh objects through the two helpers, so a test that changes its tree cannot affect another.
 */
package at.letto.export.dto;

import at.letto.export.dto.category.ExportCategoryV1;
import at.letto.export.dto.dataImportTree.DataImportNodeStatus;
import at.letto.export.dto.dataImportTree.DataImportTreeV1Item;
import at.letto.export.dto.dataImportTree.DataImportTreeV1Node;
import at.letto.export.dto.questions.ExportLettoFileV1;
import at.letto.export.dto.questions.ExportQuestionV1;
import at.letto.export.restclient.RestExportService;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ExportDtoTest {

    private static ExportQuestionV1 question(String name) {
        ExportQuestionV1 q = new ExportQuestionV1();
        q.setName(name);
        return q;
    }

    /** Baum: root(q1) / sub(q2, q3) / subsub */
    private static ExportCategoryV1 tree() {
        ExportCategoryV1 root = new ExportCategoryV1("root", 1);
        ExportCategoryV1 sub = new ExportCategoryV1("sub", 2);
        ExportCategoryV1 subsub = new ExportCategoryV1("subsub", 3);
        sub.setParent(root);
        subsub.setParent(sub);
        root.getCategories().add(sub);
        sub.getCategories().add(subsub);
        root.getQuestions().add(question("q1"));
        sub.getQuestions().add(question("q2"));
        sub.getQuestions().add(question("q3"));
        return root;
    }

    @Test
    void classesListNamesEveryClassByFullName() {
        // The list must be as long as the classes array, hold full class names with their package
        // and start with the category class.
        List<String> names = RestExportService.classesList();
        assertEquals(RestExportService.classes.length, names.size());
        assertEquals("at.letto.export.dto.category.ExportCategoryV1", names.get(0));
        assertTrue(names.contains("at.letto.export.dto.questions.ExportLettoTextV1"));
    }

    @Test
    void categoryTreeIsMeasured() {
        ExportCategoryV1 root = tree();
        ExportCategoryV1 subsub = root.getCategories().get(0).getCategories().get(0);
        // With false only root's own question q1 counts; with true the questions q2 and q3 of sub
        // are added, giving 3.
        assertEquals(1, root.calcQuestionAnzahl(false));
        assertEquals(3, root.calcQuestionAnzahl(true));
        assertEquals("root/sub/subsub", subsub.calcPath());
        assertEquals(3, root.countQuestions());
        // Only categories below root are counted, sub and subsub, so 2; root itself is not
        // included.
        assertEquals(2, root.countCategories());
        // toString shows the path followed by the number of categories and questions below it:
        // 2C3Q for root and 0C0Q for the leaf subsub.
        assertEquals("ExportCategoryV1(root:2C3Q)", root.toString());
        assertEquals("ExportCategoryV1(root/sub/subsub:0C0Q)", subsub.toString());
    }

    @Test
    void categoryCloneCopiesAsDeepAsAsked() {
        ExportCategoryV1 root = tree();
        // Without flags only the object itself is new; the categories list is the same instance as
        // in the original.
        ExportCategoryV1 flat = root.clone(false, false);
        assertNotSame(root, flat);
        assertSame(root.getCategories(), flat.getCategories());

        // The first flag gives new category lists and new subcategories but still shares the
        // questions; clearing the questions of the copied sub must leave root at 3 questions.
        ExportCategoryV1 deep = root.clone(true, false);
        assertNotSame(root.getCategories(), deep.getCategories());
        assertNotSame(root.getCategories().get(0), deep.getCategories().get(0));
        assertSame(root.getQuestions().get(0), deep.getQuestions().get(0));
        deep.getCategories().get(0).getQuestions().clear();
        assertEquals(3, root.countQuestions());

        // With both flags the questions are copied as well, and the copied sub still gives the
        // path root/sub, so its parent chain leads to the copied root.
        ExportCategoryV1 full = root.clone(true, true);
        assertNotSame(root.getQuestions().get(0), full.getQuestions().get(0));
        assertEquals("q1", full.getQuestions().get(0).getName());
        assertEquals("root/sub", full.getCategories().get(0).calcPath());
    }

    @Test
    void questionAndFileClonesAreCopies() {
        ExportQuestionV1 q = question("q");
        q.setPunkte(3.5);
        // A question clone is a new object carrying the same name and points.
        ExportQuestionV1 qc = q.clone();
        assertNotSame(q, qc);
        assertEquals("q", qc.getName());
        assertEquals(3.5, qc.getPunkte());

        ExportLettoFileV1 f = new ExportLettoFileV1();
        f.setFile(new FileTransferDto("a.png", new byte[]{1, 2}));
        f.replaceFilenameAndExtension("a.png");
        // A file clone copies filename and extension but shares the same FileTransferDto.
        ExportLettoFileV1 fc = f.clone();
        assertNotSame(f, fc);
        assertEquals("a.png", fc.getFilename());
        assertEquals("png", fc.getExtension());
        assertSame(f.getFile(), fc.getFile());
    }

    @Test
    void importTreeCloneIsDeep() {
        // Builds root with child sub holding one item, with ids 1, 2 and 7; each child points at
        // its parent by id and by reference.
        DataImportTreeV1Node root = new DataImportTreeV1Node(1L, "root", DataImportNodeStatus.IMPORT, true, null, null, "");
        DataImportTreeV1Node sub = new DataImportTreeV1Node(2L, "sub", DataImportNodeStatus.IMPORT, true, 1L, root, "");
        root.getNodes().add(sub);
        sub.getItems().add(new DataImportTreeV1Item(7L, "q", DataImportNodeStatus.IMPORT, true, 2L, sub, ""));

        // The clone is deep: nodes and items are new objects, so changing doImport on the copy
        // leaves the original item at true.
        DataImportTreeV1Node copy = root.clone();
        DataImportTreeV1Item item = copy.getNodes().get(0).getItems().get(0);
        assertNotSame(sub, copy.getNodes().get(0));
        assertNotSame(sub.getItems().get(0), item);
        assertEquals(7L, item.getId());
        item.setDoImport(false);
        assertTrue(sub.getItems().get(0).isDoImport());
    }

    @Test
    void replaceFilenameTakesExtensionFromName() {
        ExportLettoFileV1 f = new ExportLettoFileV1();
        // Surrounding spaces are trimmed and the extension is the part after the last dot in its
        // original case, so bild.v2.JPG gives JPG.
        f.replaceFilenameAndExtension(" bild.v2.JPG ");
        assertEquals("bild.v2.JPG", f.getFilename());
        assertEquals("JPG", f.getExtension());
        // A name without a dot is kept whole, and null gives an empty filename rather than null.
        f.replaceFilenameAndExtension("readme");
        assertEquals("readme", f.getFilename());
        f.replaceFilenameAndExtension(null);
        assertEquals("", f.getFilename());
    }

}
