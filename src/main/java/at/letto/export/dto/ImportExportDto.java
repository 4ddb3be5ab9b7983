/*
 * Root type of the data that is exported and imported: the className property names the concrete
 * class, so reading JSON into this abstract type yields the subclass.
 */
package at.letto.export.dto;

import at.letto.export.restclient.Downgradeable;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

/** Basisklasse aller Dto-Objekte, die exportiert und importiert werden können **/

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "className")
public abstract class ImportExportDto implements Downgradeable {

    @Override
    public ImportExportDto downgrade(List<String> classNames) { return this; }

}
