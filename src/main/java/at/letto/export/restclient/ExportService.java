/*
 * Defines the export, import and capability-query operations of an export service, each transfer
 * identified by a transferID and steered by string key-value params.
 */
package at.letto.export.restclient;

import at.letto.export.dto.ExportResultDto;
import at.letto.export.dto.ImportDto;
import at.letto.export.dto.ImportExportDto;
import at.letto.export.dto.ImportResultDto;
import at.letto.export.dto.api.InfoResultDto;

import java.util.HashMap;
import java.util.List;

public interface ExportService {
    ExportResultDto exportData(ImportExportDto exportData, String transferID, HashMap<String, String> params);
    /**
     * importTypes lists the class names that may be imported.
     */
    ImportResultDto importData(ImportDto importData, String transferID, HashMap<String, String> params, List<String> importTypes);
    InfoResultDto infoData();
}
