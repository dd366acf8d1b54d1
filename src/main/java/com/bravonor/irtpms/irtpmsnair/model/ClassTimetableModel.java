/*
 * Holds a list of class_id and class_name pairs under the AppModel status and message; unlike the
 * paged models it has no total_page field.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassTimetableModel extends AppModel {

    List<DataArray> data = new ArrayList<DataArray>();

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String class_id = "";
        public String getClass_id() {
            return class_id;
        }
        String class_name = "";
        public String getClass_name() {
            return class_name;
        }
    }
}
