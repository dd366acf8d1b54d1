/*
 * Wraps a plain list of rows holding id, name and ct_id strings; unlike the paged models, it has
 * no page count field.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessontraineeModel extends AppModel {
    List<DataArray> data = new ArrayList<>();
    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String id="",name="",ct_id="";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCt_id() {
            return ct_id;
        }
    }
}
