/*
 * STAND-IN for the export service, a server this project can't have. A small HTTP server on the
 * JDK's HttpServer that speaks the protocol of ../shared/export-service.md and holds its exports
 * and imports in memory. It is not the real service; it only lets RestExportService run.
 */
package at.letto.export.stub;

import at.letto.export.dto.ExportResultDto;
import at.letto.export.dto.FileTransferDto;
import at.letto.export.dto.ImportExportDto;
import at.letto.export.dto.ImportResultDto;
import at.letto.export.dto.api.ExportRequestDto;
import at.letto.export.dto.api.ImportRequestDto;
import at.letto.export.dto.api.InfoResultDto;
import at.letto.export.dto.category.ExportCategoryV1;
import at.letto.export.dto.dataImportTree.DataImportNodeStatus;
import at.letto.export.dto.dataImportTree.DataImportTreeV1Item;
import at.letto.export.dto.dataImportTree.DataImportTreeV1Node;
import at.letto.export.dto.questions.ExportQuestionV1;
import at.letto.export.restclient.RestExportService;
import at.letto.service.microservice.AdminInfoDto;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ExportServiceStub {

    private static final String NAME = "export service stand-in";

    private final HttpServer server;
    private final String authorization;
    private final Date startTime = new Date();
    private final ObjectMapper objectMapper = new ObjectMapper();
    private final Map<String, Export> exports = new HashMap<>();
    private final Map<String, Import> imports = new HashMap<>();

    /** gehaltener Export: Daten, ab wann er fertig ist und bis wann er gilt (Millisekunden) */
    private record Export(ImportExportDto data, long readyAt, long validUntil) { }

    /** gehaltener Import: Daten und Klassenliste des ersten Schritts */
    private record Import(ImportExportDto data, List<String> classes) { }

    /** Antwort mit einem Fehlerstatus und einem kurzen Grund */
    private static class Refused extends Exception {
        final int status;
        Refused(int status, String reason) { super(reason); this.status = status; }
    }

    /** startet den Dienst auf localhost; Port 0 wählt einen freien Port */
    public ExportServiceStub(int port, String user, String password) throws IOException {
        authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/export/", this::handle);
        server.start();
    }

    public String getBaseURI() { return "http://localhost:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** Argumente: Port, Benutzer, Passwort (Standard 8091, user, secret) */
    public static void main(String[] args) throws IOException {
        ExportServiceStub stub = new ExportServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 8091,
                args.length > 1 ? args[1] : "user", args.length > 2 ? args[2] : "secret");
        System.out.println(NAME + " on " + stub.getBaseURI());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath();
            if ((path.startsWith("/export/auth/") || path.startsWith("/export/api/"))
                    && !authorization.equals(exchange.getRequestHeaders().getFirst("Authorization")))
                throw new Refused(401, "wrong or missing credentials");
            answer = switch (path) {
                case "/export/ping" -> "pong";
                case "/export/open/version" -> RestExportService.version;
                case "/export/open/info" -> NAME + " " + RestExportService.version + ": "
                        + exports.size() + " exports, " + imports.size() + " imports";
                case "/export/api/admin/admininfo" -> new AdminInfoDto(NAME, RestExportService.version, startTime);
                case "/export/auth/user/info" -> new InfoResultDto("stub", RestExportService.version,
                        RestExportService.classesList(), RestExportService.classesList(), counts());
                case "/export/auth/user/export" -> export(objectMapper.readValue(exchange.getRequestBody(), ExportRequestDto.class));
                case "/export/auth/user/import" -> importData(objectMapper.readValue(exchange.getRequestBody(), ImportRequestDto.class));
                default -> throw new Refused(404, "unknown path " + path);
            };
        } catch (Refused e) {
            status = e.status;
            answer = e.getMessage();
        } catch (IOException | RuntimeException e) {
            status = 400;
            answer = "bad request: " + e.getMessage();
        }
        byte[] body = answer instanceof String text ? text.getBytes(StandardCharsets.UTF_8) : objectMapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/plain; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private HashMap<String, String> counts() {
        HashMap<String, String> counts = new HashMap<>();
        counts.put("exports", String.valueOf(exports.size()));
        counts.put("imports", String.valueOf(imports.size()));
        return counts;
    }

    private ExportResultDto export(ExportRequestDto request) throws IOException, Refused {
        Map<String, String> params = request.getParams() == null ? Map.of() : request.getParams();
        String transferID = request.getTransferID();
        long now = System.currentTimeMillis();
        Export export;
        if ("new".equals(params.get("cmd"))) {
            ImportExportDto data = request.getExportDto();
            String target = params.get("target");
            if (data == null && ("testquick".equals(target) || "testdelay".equals(target))) data = testData(target);
            if (data == null) throw new Refused(400, "no data to export");
            long delay = "testdelay".equals(target) ? 1000L * Long.parseLong(params.getOrDefault("delaytime", "0")) : 0;
            long valid = 60_000L * Long.parseLong(params.getOrDefault("valid", "5min").replace("min", "").trim());
            export = new Export(data, now + delay, now + valid);
            exports.put(transferID, export);
        } else if ("get".equals(params.get("cmd"))) {
            export = exports.get(transferID);
            if (export == null || now >= export.validUntil()) throw new Refused(404, "no export " + transferID);
        } else throw new Refused(400, "unknown cmd " + params.get("cmd"));
        if (now < export.readyAt()) return new ExportResultDto("wait", null);
        return new ExportResultDto("ready", new FileTransferDto(transferID + ".json", objectMapper.writeValueAsBytes(export.data())));
    }

    /** Testdaten für die Ziele testquick und testdelay: eine Kategorie mit einer Frage */
    private static ExportCategoryV1 testData(String target) {
        ExportCategoryV1 category = new ExportCategoryV1(target, 1);
        ExportQuestionV1 question = new ExportQuestionV1();
        question.setId(1);
        question.setName(target + " question");
        question.setCategory(category);
        category.getQuestions().add(question);
        return category;
    }

    private ImportResultDto importData(ImportRequestDto request) throws IOException, Refused {
        Map<String, String> params = request.getParams() == null ? Map.of() : request.getParams();
        String transferID = request.getTransferID();
        if (params.get("cmd") == null) {
            ImportExportDto data = objectMapper.readValue(request.getImportDto().getFile().getData(), ImportExportDto.class);
            List<String> classes = request.getImportClasses();
            if (classes != null && !classes.contains(data.getClass().getName()))
                throw new Refused(400, "class not accepted: " + data.getClass().getName());
            imports.put(transferID, new Import(data, classes));
            return new ImportResultDto(tree(data), null);
        }
        if (!"continue".equals(params.get("cmd"))) throw new Refused(400, "unknown cmd " + params.get("cmd"));
        Import kept = imports.get(transferID);
        if (kept == null) throw new Refused(404, "no import " + transferID);
        DataImportTreeV1Node tree = request.getImportDto().getImportTree();
        ImportExportDto data = tree.isDoImport() ? kept.data() : null;
        if (data instanceof ExportCategoryV1 category) data = select(category.clone(true, false), tree);
        return new ImportResultDto(tree, data == null ? null : data.downgrade(kept.classes()));
    }

    /** Importbaum: ein Knoten je Kategorie, ein Eintrag je Frage; andere Daten ergeben einen Knoten */
    private static DataImportTreeV1Node tree(ImportExportDto data) {
        if (!(data instanceof ExportCategoryV1 category))
            return new DataImportTreeV1Node(null, data.getClass().getSimpleName(), DataImportNodeStatus.IMPORT, true, null, null, "");
        Long idParent = category.getIdParent() == null ? null : category.getIdParent().longValue();
        DataImportTreeV1Node node = new DataImportTreeV1Node((long) category.getId(), category.getName(), DataImportNodeStatus.IMPORT, true, idParent, null, "");
        for (ExportCategoryV1 sub : category.getCategories()) node.getNodes().add(tree(sub));
        for (ExportQuestionV1 question : category.getQuestions())
            node.getItems().add(new DataImportTreeV1Item((long) question.getId(), question.getName(), DataImportNodeStatus.IMPORT, true, (long) category.getId(), node, ""));
        return node;
    }

    /** behält in der Kopie nur die Kategorien und Fragen, deren Knoten und Einträge markiert sind */
    private static ExportCategoryV1 select(ExportCategoryV1 category, DataImportTreeV1Node node) {
        List<ExportCategoryV1> categories = new Vector<>();
        for (int i = 0; i < category.getCategories().size(); i++)
            if (node.getNodes().get(i).isDoImport()) categories.add(select(category.getCategories().get(i), node.getNodes().get(i)));
        List<ExportQuestionV1> questions = new Vector<>();
        for (int i = 0; i < category.getQuestions().size(); i++)
            if (node.getItems().get(i).isDoImport()) questions.add(category.getQuestions().get(i));
        category.setCategories(categories);
        category.setQuestions(questions);
        return category;
    }

}
