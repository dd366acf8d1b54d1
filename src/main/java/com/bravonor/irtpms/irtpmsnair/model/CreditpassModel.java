/*
 * Carries a page count and a list of read-only rows, each with seven string fields that start
 * empty. None of the row fields has a setter, so row values can only be filled from outside this
 * class.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditpassModel extends AppModel {
    int total_page = 0;

    /**
     * Hands back the live list, so adding to or clearing it changes this model's contents
     * directly.
     */
    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    /**
     * This is a non-static inner class, so a row can only be created through an existing
     * CreditpassModel instance.
     */
    public class DataArray implements Serializable {


        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getKey_s_id() {
            return key_s_id;
        }

        public String getKey_s() {
            return key_s;
        }

        public String getValue_s() {
            return value_s;
        }

        public String getCreate_date() {
            return create_date;
        }

        String id = "";
        String user_id = "";
        String name = "";
        String key_s_id = "";
        String key_s = "";
        String value_s = "";
        String create_date = "";


    }
}
