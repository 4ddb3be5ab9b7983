package at.letto.export.restclient;

import at.letto.export.dto.ExportResultDto;
import at.letto.export.dto.FileTransferDto;
import at.letto.export.dto.ImportDto;
import at.letto.export.dto.ImportExportDto;
import at.letto.export.dto.ImportResultDto;
import at.letto.export.dto.api.ExportRequestDto;
import at.letto.export.dto.api.ImportRequestDto;
import at.letto.export.dto.api.InfoResultDto;
import at.letto.export.dto.category.ExportCategoryV1;
import at.letto.export.dto.dataImportTree.DataImportTreeV1Node;
import at.letto.export.dto.questions.ExportAnswerV1;
import at.letto.export.dto.questions.ExportDatasetDefinitionV1;
import at.letto.export.dto.questions.ExportKompetenzSubquestionV1;
import at.letto.export.dto.questions.ExportLettoFileV1;
import at.letto.export.dto.questions.ExportLettoTextV1;
import at.letto.export.dto.questions.ExportQuestionCommentV1;
import at.letto.export.dto.questions.ExportQuestionV1;
import at.letto.export.dto.questions.ExportSubQuestionV1;
import at.letto.service.microservice.AdminInfoDto;
import at.letto.service.rest.RestClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RestExportService extends RestClient implements ExportService {

    public RestExportService(String baseURI){
        super(baseURI);
    }
    public RestExportService(String baseURI, String user, String password){
        super(baseURI, user, password);
    }


    public static final String version = "1.0";
    /**
     * Aufzählung aller Klassen, die vom ImportExportService verarbeitet werden können.
     */
    public static final Class<?>[] classes = {
        ExportCategoryV1.class,
        ExportAnswerV1.class,
        ExportDatasetDefinitionV1.class,
        ExportKompetenzSubquestionV1.class,
        ExportLettoFileV1.class,
        ExportLettoTextV1.class,
        ExportQuestionCommentV1.class,
        ExportQuestionV1.class,
        ExportSubQuestionV1.class
    };


    public boolean ping() {
        return ping("/export/ping");
    }

    public String version(){
        // Returns the body unparsed, so callers get whatever text the endpoint sends.
        return (String) get("/export/open/version",String.class);
    }
    public String info(){
        return (String) get("/export/open/info",String.class);
    }
    public AdminInfoDto admininfo() {
        return (AdminInfoDto) get("/export/api/admin/admininfo",AdminInfoDto.class);
    }

    /**
     * Export startet einen exportvorgang und liefert das Export-Dto zurück
     * Wenn ein neuer Exportdatensatz erzeugt werden soll, dann muss das ImportExportDto übergeben werden,
     * ansonsten kann null übergeben werden.
     * @param exportDto Daten, die exportiert werden sollen
     * @param transferID Transfer-ID
     * @param params Parameterliste mit cmd und parameter
     * @return Exportdaten
     */
    @Override
    public ExportResultDto exportData(ImportExportDto exportDto, String transferID, HashMap<String, String> params) {
        // downgrade to old version if this service does not support current version
        InfoResultDto serviceInfo = infoData();
        // A null exportDto skips the downgrade, so infoData() is still fetched but its class list
        // goes unused. The server's supported class list decides which DTO versions are sent.
        ImportExportDto downgradedExportDto = (exportDto==null?null:exportDto.downgrade(serviceInfo.getExportClasses()));

        final ExportRequestDto requestDto = new ExportRequestDto(downgradedExportDto,transferID,params);
        // Unlike the other export calls this goes through rest(...) instead of post(...), so error
        // handling may differ; the extra flags are passed as given.
        return (ExportResultDto) rest("/export/auth/user/export", requestDto, ExportResultDto.class,true,null,true);
    }

    /**
     * Einen Dateiupload zur Übertragung an einen anderen Dienst starten
     * @param importDto   Import beschreibung
     * @param transferID  ImportID
     * @param params      Parameter Key value liste
     * @param importClasses Klassen, die importiert werden können. Ist null, werden alle Klassen aus classes verwendet
     * @return Resultat Objekt
     */
    @Override
    public ImportResultDto importData(ImportDto importDto, String transferID, HashMap<String, String> params, List<String> importClasses) {
        // A null list means "all known classes", so the server never gets a null list from this
        // overload.
        if (importClasses == null) importClasses = classesList();
        final ImportRequestDto requestDto = new ImportRequestDto(importDto, transferID, params, importClasses);
        return (ImportResultDto) post("/export/auth/user/import", requestDto, ImportResultDto.class);
    }


    /**
     * Einen Dateiupload zur Übertragung an einen anderen Dienst starten
     * @param importTree  Baum, welche Teile des Import noch benötigt werden. Vom letzten
     *                    Import.
     * @param transferID  ImportID
     * @param params      Parameter Key value liste
     * @return Resultat Objekt
     */
    public ImportResultDto importDataSelection(DataImportTreeV1Node importTree, String transferID, HashMap<String, String> params) {
        final ImportDto importDto = new ImportDto(null,importTree);
        // A null map is replaced, but a non-null map is changed in place, so callers see the added
        // "cmd" entry.
        if (params==null) params = new HashMap<>();
        // Overwrites any "cmd" the caller set, because this request always continues an earlier
        // import.
        params.put("cmd","continue");
        // No class list is sent, unlike importData, which defaults to classesList().
        final ImportRequestDto requestDto = new ImportRequestDto(importDto, transferID, params, null);
        return (ImportResultDto) post("/export/auth/user/import", requestDto, ImportResultDto.class);
    }

    /**
     * Einen Dateiupload zur Übertragung an einen anderen Dienst starten
     * @param input ImportStream
     * @param transferID ImportID
     * @param params Parameter Key value liste
     * @param importClasses Klassen, die importiert werden können. Ist null, werden alle Klassen aus classes verwendet
     * @return Resultat Objekt
     * @throws IOException, wenn es Verarbeitungsfehler gab.
     */
    public ImportResultDto importData(InputStream input, String transferID, HashMap<String, String> params, List<String> importClasses) throws IOException {
        File base = new File("/opt/letto/export/import");
        File pfad = new File("/opt/letto/export/import/"+transferID);
        String basePath = base.getCanonicalPath();
        String pfadPath = pfad.getCanonicalPath();
        // The canonical path must be the base directory itself or lie under it, so a transferID
        // like "../x" cannot escape the import directory. Appending the separator stops "/import2"
        // from passing as a child of "/import".
        if (!pfadPath.equals(basePath) && !pfadPath.startsWith(basePath + File.separator))
            throw new IOException("invalid transferID: " + transferID);
        // mkdirs() result is ignored; if creation fails, the copy below throws instead.
        pfad.mkdirs();
        // Built from the canonical path checked above, not from the raw transferID.
        File importFile = new File(pfadPath, "data.txt");
        // REPLACE_EXISTING lets a repeated upload with the same transferID overwrite the previous
        // data.txt. The stream is read to its end but not closed here; the caller owns it.
        Files.copy(input,importFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

        FileTransferDto fileTransferDto = FileTransferDto.generate(importFile);
        final ImportDto importDto = new ImportDto(fileTransferDto,null);

        // Same default as the DTO overload: null means every class in classes.
        if (importClasses == null) importClasses = classesList();
        final ImportRequestDto requestDto = new ImportRequestDto(importDto, transferID, params, importClasses);
        return (ImportResultDto) post("/export/auth/user/import", requestDto, ImportResultDto.class);
    }

    /**
     * Infos über das Exportsystem abrufen. Dabei werden die implementierureten Dto-Objekt-Versionen
     * angegeben, die verarbeitet werden können.
     * @return InfoResultDto
     */
    @Override
    public InfoResultDto infoData() {
        return (InfoResultDto) get("/export/auth/user/info", InfoResultDto.class);
    }

    /**
     * Klassenliste des Klassen-Arrays in eine gleichartige List verwandeln
     * @return Liste der Klassennamen aus classes
     */
    public static List<String> classesList() {
        List<String> classesList = new ArrayList<>();
        // Uses the fully qualified names, e.g. "at.letto.export.dto.category.ExportCategoryV1",
        // because these are the names compared against the remote class lists. A new list is built
        // on each call, so callers may modify it.
        for (Class<?> c : classes) classesList.add(c.getName());
        return classesList;
    }

    /**
     * Exporttest mit dem Ziel testquick
     * @param transferID Transfer-ID
     * @return Exportdaten
     */
    public ExportResultDto exportTestQuick(String transferID) {
        ImportExportDto exportDto = null;
        HashMap<String, String> params = new HashMap<>();
        // A null exportDto with cmd "new" lets the server produce the test data for the given
        // target.
        params.put("cmd","new");
        params.put("target","testquick");
        params.put("valid","5min");

        final ExportRequestDto requestDto = new ExportRequestDto(exportDto,transferID,params);
        return (ExportResultDto) post("/export/auth/user/export", requestDto, ExportResultDto.class);
    }

    /**
     * Exporttest ein Delay testen
     * @param transferID Transfer-ID
     * @return Exportdaten
     */
    public ExportResultDto exportTestDelay(String transferID) {
        ImportExportDto exportDto = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd","new");
        params.put("target","testdelay");
        params.put("valid","5min");
        // Passed as a string; its unit is defined by the server.
        params.put("delaytime","40");

        final ExportRequestDto requestDto = new ExportRequestDto(exportDto,transferID,params);
        return (ExportResultDto) post("/export/auth/user/export", requestDto, ExportResultDto.class);
    }

    public ExportResultDto exportGet(String transferID) {
        ImportExportDto exportDto = null;
        HashMap<String, String> params = new HashMap<>();
        // cmd "get" fetches the state of an existing transfer, so no export data is sent.
        params.put("cmd","get");

        final ExportRequestDto requestDto = new ExportRequestDto(exportDto,transferID,params);
        return (ExportResultDto) post("/export/auth/user/export", requestDto, ExportResultDto.class);
    }

    /**
     * Always sends the full class list; there is no way to restrict the classes here.
     */
    public ImportResultDto importData(ImportDto importDto, String transferID, HashMap<String, String> params) {
        final ImportRequestDto requestDto = new ImportRequestDto(importDto, transferID, params, classesList());
        return (ImportResultDto) post("/export/auth/user/import", requestDto, ImportResultDto.class);
    }


}
