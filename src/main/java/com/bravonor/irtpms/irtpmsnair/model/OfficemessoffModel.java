/*
 * Wraps a list of office mess-off items, each with id, item name, ct_id, hostel_id and
 * nature_of_food strings read through getters; unlike the paged models, it carries no page count.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfficemessoffModel extends AppModel {
    List<DataArray> data = new ArrayList<>();
    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String id="",item_name="",ct_id="",hostel_id="",nature_of_food="";

        public String getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getCt_id() {
            return ct_id;
        }

        public String getHostel_id() {
            return hostel_id;
        }

        public String getNature_of_food() {
            return nature_of_food;
        }
    }
}
