/*
 * Runs RestExportService against ExportServiceStub, which is started once on a free local port
 * with user and secret and stopped after all tests. The tests cover the open calls, the calls that
 * need credentials, the export commands new and get with their failures and timing, and the two
 * import steps: sending data to get an import tree, then sending the edited tree back under the
 * same transfer id to get the chosen part. The server keeps its exports and imports for the whole
 * test class, so each test uses its own transfer ids.
 */
package at.letto.export.restclient;

import at.letto.export.dto.ExportResultDto;
import at.letto.export.dto.FileTransferDto;
import at.letto.export.dto.ImportDto;
import at.letto.export.dto.ImportExportDto;
import at.letto.export.dto.ImportResultDto;
import at.letto.export.dto.api.InfoResultDto;
import at.letto.export.dto.category.ExportCategoryV1;
import at.letto.export.dto.dataImportTree.DataImportTreeV1Node;
import at.letto.export.dto.questions.ExportQuestionV1;
import at.letto.export.stub.ExportServiceStub;
import at.letto.service.microservice.AdminInfoDto;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Alle Aufrufe von RestExportService gegen den Stand-in des Export-Dienstes */
class RestExportServiceTest {

    private static final ObjectMapper objectMapper = new ObjectMapper();
    private static ExportServiceStub stub;
    private static RestExportService service;

    @BeforeAll
    static void start() throws IOException {
        stub = new ExportServiceStub(0, "user", "secret");
        service = new RestExportService(stub.getBaseURI(), "user", "secret");
    }

    @AfterAll
    static void stop() { stub.stop(); }

    /**
     * Turns alternating key and value arguments into a map; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    private static HashMap<String, String> params(String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        return params;
    }

    private static ExportQuestionV1 question(int id, String name) {
        ExportQuestionV1 question = new ExportQuestionV1();
        question.setId(id);
        question.setName(name);
        return question;
    }

    /** root(q1) / sub(q2, q3) */
    private static ExportCategoryV1 category() {
        ExportCategoryV1 root = new ExportCategoryV1("root", 1);
        ExportCategoryV1 sub = new ExportCategoryV1("sub", 2);
        // The import tree later reports this id 1 as the parent id of sub.
        sub.setIdParent(1);
        sub.setParent(root);
        root.getCategories().add(sub);
        root.getQuestions().add(question(11, "q1"));
        sub.getQuestions().add(question(12, "q2"));
        sub.getQuestions().add(question(13, "q3"));
        return root;
    }

    /**
     * Reads the exported bytes as the abstract type and relies on the className property to
     * produce an ExportCategoryV1.
     */
    private static ExportCategoryV1 read(FileTransferDto file) throws IOException {
        return (ExportCategoryV1) objectMapper.readValue(file.getData(), ImportExportDto.class);
    }

    @Test
    void pingVersionAndInfo() {
        assertTrue(service.ping());
        // Nothing is expected to listen on port 1 of localhost, and the test expects ping to
        // answer false there rather than throw.
        assertFalse(new RestExportService("http://localhost:1").ping());
        assertEquals(RestExportService.version, service.version());
        // The second argument is the failure message, so a failing test shows the info text.
        assertTrue(service.info().contains(RestExportService.version), service.info());
    }

    @Test
    void adminInfoAndInfoDataNeedCredentials() {
        AdminInfoDto adminInfo = service.admininfo();
        assertEquals(RestExportService.version, adminInfo.getVersion());
        assertNotNull(adminInfo.getStartTime());
        InfoResultDto info = service.infoData();
        assertEquals(RestExportService.classesList(), info.getExportClasses());
        assertEquals(RestExportService.classesList(), info.getImportClasses());
        // A wrong password or missing credentials must make these calls return null rather than
        // throw.
        assertNull(new RestExportService(stub.getBaseURI(), "user", "wrong").admininfo());
        assertNull(new RestExportService(stub.getBaseURI()).infoData());
    }

    @Test
    void exportNewThenGet() throws IOException {
        // cmd new with valid 5min gives an export that is ready at once, and its file parses back
        // to the same tree: root with 1 category and 3 questions.
        ExportResultDto result = service.exportData(category(), "e1", params("cmd", "new", "valid", "5min"));
        assertEquals("ready", result.getStatus());
        assertEquals("ExportCategoryV1(root:1C3Q)", read(result.getFile()).toString());

        ExportResultDto got = service.exportGet("e1");
        assertEquals("ready", got.getStatus());
        assertArrayEquals(result.getFile().getData(), got.getFile().getData());
        // cmd get without data reads the stored export e1 again.
        assertEquals("ready", service.exportData(null, "e1", params("cmd", "get")).getStatus());
    }

    @Test
    void exportErrors() {
        // For an unknown id exportData throws while exportGet returns null; cmd new without data
        // and a missing cmd throw as well.
        assertThrows(RuntimeException.class, () -> service.exportData(null, "unknown", params("cmd", "get")));
        assertNull(service.exportGet("unknown"));
        assertThrows(RuntimeException.class, () -> service.exportData(null, "e2", params("cmd", "new")));
        assertThrows(RuntimeException.class, () -> service.exportData(null, "e2", params()));
        // valid 0min makes the export expire at once, so a later get finds nothing and returns
        // null.
        service.exportData(category(), "e0", params("cmd", "new", "valid", "0min"));
        assertNull(service.exportGet("e0"));
        // Wrong credentials make exportData throw too.
        RestExportService wrong = new RestExportService(stub.getBaseURI(), "user", "wrong");
        assertThrows(RuntimeException.class, () -> wrong.exportData(null, "e1", params("cmd", "get")));
    }

    @Test
    void testExports() throws IOException {
        // The quick test export needs no data from the caller: the server builds a category named
        // testquick with one question.
        ExportResultDto quick = service.exportTestQuick("q");
        assertEquals("ready", quick.getStatus());
        ExportCategoryV1 data = read(quick.getFile());
        assertEquals("testquick", data.getName());
        assertEquals(1, data.countQuestions());

        // The delayed test export stays in wait state, and while it waits the result carries no
        // file.
        assertEquals("wait", service.exportTestDelay("d").getStatus());
        ExportResultDto delayed = service.exportGet("d");
        assertEquals("wait", delayed.getStatus());
        assertNull(delayed.getFile());
    }

    @Test
    void importFromDto() throws IOException {
        // Sends the serialised tree as a file without an import tree; the answer mirrors it: a
        // root node with item id 11 and one child node sub with parent id 1 and items q2 and q3.
        ImportDto importDto = new ImportDto(new FileTransferDto("root.json", objectMapper.writeValueAsBytes(category())), null);
        DataImportTreeV1Node tree = service.importData(importDto, "i1", null, null).getImportTree();
        assertEquals("root", tree.getName());
        assertTrue(tree.isDoImport());
        assertEquals(List.of(11L), tree.getItems().stream().map(i -> i.getId()).toList());
        DataImportTreeV1Node sub = tree.getNodes().get(0);
        assertEquals("sub", sub.getName());
        assertEquals(1L, sub.getIdParent());
        assertEquals(List.of("q2", "q3"), sub.getItems().stream().map(i -> i.getName()).toList());

        // The overload without the last argument returns the same tree.
        assertEquals("root", service.importData(importDto, "i2", null).getImportTree().getName());
        // A class list that lacks the category class and bytes that are not JSON both make the
        // import return null.
        assertNull(service.importData(importDto, "i3", null, List.of(ExportQuestionV1.class.getName())));
        assertNull(service.importData(new ImportDto(new FileTransferDto("x", "kein json".getBytes()), null), "i4", null, null));
    }

    @Test
    void importFromStreamThenSelection() throws IOException {
        byte[] json = objectMapper.writeValueAsBytes(category());
        // Besides returning the tree, the streaming variant is expected to store the exact bytes
        // in a data file for transfer id s1.
        ImportResultDto first = service.importData(new ByteArrayInputStream(json), "s1", null, null);
        assertArrayEquals(json, Files.readAllBytes(Path.of("/opt/letto/export/import/s1/data.txt")));

        DataImportTreeV1Node tree = first.getImportTree();
        // Unmarking q2, the first item of sub, and sending the tree back under s1 keeps only q3 in
        // sub, which with q1 in root gives 2 questions.
        tree.getNodes().get(0).getItems().get(0).setDoImport(false);
        ExportCategoryV1 chosen = (ExportCategoryV1) service.importDataSelection(tree, "s1", null).getData();
        assertEquals(List.of("q3"), chosen.getCategories().get(0).getQuestions().stream().map(q -> q.getName()).toList());
        assertEquals(2, chosen.countQuestions());

        // Marking q2 again and unmarking q1 gives 1C2Q; unmarking the node sub as well leaves root
        // with 0C0Q.
        tree.getNodes().get(0).getItems().get(0).setDoImport(true);
        tree.getItems().get(0).setDoImport(false);
        assertEquals("ExportCategoryV1(root:1C2Q)", service.importDataSelection(tree, "s1", null).getData().toString());
        tree.getNodes().get(0).setDoImport(false);
        assertEquals("ExportCategoryV1(root:0C0Q)", service.importDataSelection(tree, "s1", null).getData().toString());
        // A selection under a transfer id that was never imported returns null.
        assertNull(service.importDataSelection(tree, "unknown", null));
    }

    @Test
    void importStreamRefusesTransferIdOutsideImportFolder() {
        // A transfer id that climbs out of the import folder must throw IOException and create
        // nothing one level up.
        assertThrows(IOException.class, () -> service.importData(new ByteArrayInputStream(new byte[0]), "../x", null, null));
        assertFalse(new File("/opt/letto/export/x").exists());
    }

}
