/*
 * Carries a list of rows, each holding only an id string and a name string. There is no page count
 * field.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FacultysaffleaveModel extends AppModel {

    public List<DataArray> getData() {
        return data;
    }

    /**
     * Starts empty and is returned by reference, so callers share and can modify it.
     */
    List<DataArray> data = new ArrayList<>();


    public class DataArray implements Serializable {

        public String getFaculity_info_id() {
            return faculity_info_id;
        }


        public String getName() {
            return name;
        }


        String faculity_info_id = "";
        String name = "";


    }
}
