/*
 * Status answer of a service: its name, version and start time, as plain bean properties.
 */
package at.letto.service.microservice;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AdminInfoDto {

    private String serviceName;
    private String version;
    private Date   startTime;         // Startzeitpunkt des Dienstes

}
