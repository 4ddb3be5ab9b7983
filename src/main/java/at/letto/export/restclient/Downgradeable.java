package at.letto.export.restclient;

import java.util.List;

public interface Downgradeable {
    /**
     * Stuft das Objekt auf die Klassen herab, die das Zielsystem unterstützt
     * @param classNames  Liste der Klassennamen, die das Zielsystem unterstützt
     * @return objekt
     */
    Downgradeable downgrade(List<String> classNames);
}
