/*
 * Holds an unpaged list of id and full_name pairs next to AppModel's status and message; both
 * fields start at "", so an unset entry yields empty text.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VLmemberSpinerModel extends AppModel {
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String id = "";
        String full_name = "";

        public String getId() {
            return id;
        }

        public String getFull_name() {
            return full_name;
        }
    }
}
