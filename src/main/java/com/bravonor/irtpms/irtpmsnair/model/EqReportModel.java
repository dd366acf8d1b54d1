/*
 * Wraps a single data object holding one path string, which starts empty and has no setter.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;

public class EqReportModel extends AppModel {

    public DataObject getData() {
        return data;
    }

    /**
     * Created at construction, so getData returns a non-null object until something outside this
     * class replaces it.
     */
    DataObject data = new DataObject();

    public class DataObject implements Serializable {

        String path = "";

        public String getPath() {
            return path;
        }
    }


}
