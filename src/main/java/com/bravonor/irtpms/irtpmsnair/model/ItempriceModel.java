/*
 * Carries a page count and a list of price rows with five string fields, each exposed through a
 * getter only.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItempriceModel extends AppModel {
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

        public String getP_id() {
            return p_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getPrice() {
            return price;
        }

        public String getEffect_date() {
            return effect_date;
        }

        /**
         * price is held as text, so any arithmetic needs the caller to parse it. effect_date is
         * likewise not validated.
         */
        String id = "";
        String p_id = "";
        String item_name = "";
        String price = "";
        String effect_date = "";


    }
}
