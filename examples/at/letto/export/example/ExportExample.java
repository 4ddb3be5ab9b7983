/*
 * Runs one round trip against an export server: it checks that the server answers, prints its
 * version and class counts, builds the category Mathematik with the subcategory Algebra holding
 * two questions, exports it under the transfer id example and fetches the finished file. It then
 * sends that file back as an import to get the tree of importable parts, unmarks one item and
 * sends the edited tree back. The same transfer id has to be used in every export and import call,
 * and the selection call needs the tree returned by the first import.
 */
package at.letto.export.example;

import at.letto.export.dto.ExportResultDto;
import at.letto.export.dto.ImportResultDto;
import at.letto.export.dto.api.InfoResultDto;
import at.letto.export.dto.category.ExportCategoryV1;
import at.letto.export.dto.dataImportTree.DataImportTreeV1Item;
import at.letto.export.dto.dataImportTree.DataImportTreeV1Node;
import at.letto.export.dto.questions.ExportQuestionV1;
import at.letto.export.restclient.RestExportService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

/** Beispiel: exportiert eine Kategorie und importiert sie wieder, ohne eine der Fragen */
public class ExportExample {

    public static void main(String[] args) throws IOException {
        // Server URL, user and password come from the first three arguments, and each falls back
        // to a local default when missing.
        RestExportService service = new RestExportService(args.length > 0 ? args[0] : "http://localhost:8091",
                args.length > 1 ? args[1] : "user", args.length > 2 ? args[2] : "secret");
        System.out.println("ping: " + service.ping() + ", version: " + service.version());
        InfoResultDto info = service.infoData();
        System.out.println("classes: " + info.getExportClasses().size() + " export, " + info.getImportClasses().size() + " import");

        ExportCategoryV1 category = new ExportCategoryV1("Mathematik", 1);
        ExportCategoryV1 sub = new ExportCategoryV1("Algebra", 2);
        // The parent is set both as id 1 and as an object reference, while the next line adds sub
        // to the parent's child list.
        sub.setIdParent(1);
        sub.setParent(category);
        category.getCategories().add(sub);
        for (int id = 1; id <= 2; id++) {
            ExportQuestionV1 question = new ExportQuestionV1();
            question.setId(id);
            question.setName("Gleichung " + id);
            question.setCategory(sub);
            sub.getQuestions().add(question);
        }
        System.out.println("export: " + sub);

        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "new");
        params.put("valid", "5min");
        // Only the status is printed here; the file is fetched again with exportGet under the same
        // transfer id.
        System.out.println("exportData: " + service.exportData(category, "example", params).getStatus());
        ExportResultDto export = service.exportGet("example");
        // The file is only set once the export is ready, so a result still in wait state makes
        // getFile return null and this line throws a NullPointerException.
        System.out.println("exportGet: " + export.getStatus() + ", " + export.getFile().getData().length + " bytes");

        ImportResultDto first = service.importData(new ByteArrayInputStream(export.getFile().getData()), "example", null, null);
        print(first.getImportTree(), "  ");
        // This assumes the tree has at least one child node holding at least one item; otherwise
        // get(0) throws IndexOutOfBoundsException.
        DataImportTreeV1Item unwanted = first.getImportTree().getNodes().get(0).getItems().get(0);
        unwanted.setDoImport(false);
        System.out.println("left out: " + unwanted.getName());
        // The cast assumes the server returns the category type that was exported.
        ExportCategoryV1 imported = (ExportCategoryV1) service.importDataSelection(first.getImportTree(), "example", null).getData();
        System.out.println("imported: " + imported + ", questions: " + imported.getCategories().get(0).getQuestions().stream().map(ExportQuestionV1::getName).toList());
    }

    /**
     * Prints the tree depth first: the node name, then its items two spaces deeper, then each
     * child node with two more spaces of indent.
     */
    private static void print(DataImportTreeV1Node node, String indent) {
        System.out.println(indent + node.getName());
        for (DataImportTreeV1Item item : node.getItems()) System.out.println(indent + "  - " + item.getName());
        for (DataImportTreeV1Node child : node.getNodes()) print(child, indent + "  ");
    }

}
