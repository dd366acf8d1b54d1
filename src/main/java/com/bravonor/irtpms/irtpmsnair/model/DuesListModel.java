/*
 * Carries a page count and a list of rows with five string fields. The rows are read-only apart
 * from val.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DuesListModel extends AppModel {
    int total_page = 0;

    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {


        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRailway() {
            return railway;
        }

        public String getRegister_id() {
            return register_id;
        }

        public String getVal() {
            return val;
        }

        /**
         * val is the only row field with a setter, so it is the one value callers can overwrite
         * after the row is built. The other four fields keep whatever was first filled in.
         */
        public void setVal(String val) {
            this.val = val;
        }

        String id = "";
        String name = "";
        String railway = "";
        String register_id = "";
        String val = "";

    }
}
