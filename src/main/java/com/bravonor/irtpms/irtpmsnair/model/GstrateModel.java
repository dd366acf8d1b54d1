/*
 * Carries a page count and a list of rows holding an id, a rate and an effect date, all as
 * strings.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GstrateModel extends AppModel {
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

        public String getGst_rate() {
            return gst_rate;
        }

        public String getEffect_date() {
            return effect_date;
        }

        /**
         * rate and effect_date are kept as plain text, with no numeric or date validation.
         */
        String id = "";
        String gst_rate = "";
        String effect_date = "";


    }
}
