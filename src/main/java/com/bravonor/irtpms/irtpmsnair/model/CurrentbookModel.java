/*
 * Carries a page count and a list of read-only rows made of string fields. Charges, balance and
 * day counts are held as text, and the class does no numeric checking or formatting on them.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CurrentbookModel extends AppModel {
    int total_page = 0;

    public List<DataArray> getData() {
        return data;
    }

    /**
     * Starts as an empty list, so a model that receives no rows reports size 0 instead of null,
     * unless the list itself is replaced.
     */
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

        public String getBuilding_room() {
            return building_room;
        }

        public String getCheck_in_out() {
            return check_in_out;
        }

        public String getDays() {
            return days;
        }

        /**
         * Returned exactly as stored; any arithmetic on the charges or the balance needs the
         * caller to parse the text first.
         */
        public String getTotal_charges() {
            return total_charges;
        }

        public String getBalance() {
            return balance;
        }

        String id = "";
        String name = "";
        String building_room = "";
        String check_in_out = "";
        String days = "";
        String total_charges = "";
        String balance = "";


    }
}
