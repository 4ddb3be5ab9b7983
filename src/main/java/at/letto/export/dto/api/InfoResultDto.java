/*
 * Reply to an info request, with the app's revision and version, the field classes it can export
 * and import, and extra key/value details; Jackson tags it with a "className" property.
 */
package at.letto.export.dto.api;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.HashMap;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public class InfoResultDto {

    private String revision;          // GIT-Revision
    private String version;           // App-Version
    private List<String> exportClasses;            // Exportierbare Fields-Classes
    private List<String> importClasses;            // Importierbare Fields-Classes
    /**
     * Free-form details with no fixed keys.
     */
    private HashMap<String,String> info;

}
