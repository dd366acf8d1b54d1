/*
 * Carries a list of rows with seven string fields, plus two counters: total_records and
 * total_page.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostelListMessModel extends AppModel {
    /**
     * Both counters start at 0 and have no setters. Nothing here checks that total_records matches
     * the size of data, which holds only the current page.
     */
    int total_records = 0;
    int total_page = 0;

    public int getTotal_records() {
        return total_records;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public class DataArray implements Serializable {


        public String getSr_no() {
            return sr_no;
        }

        public String getName() {
            return name;
        }

        public String getBuilding_room() {
            return building_room;
        }

        public String getCheck_in() {
            return check_in;
        }

        public String getDays() {
            return days;
        }

        public String getTotal_charges() {
            return total_charges;
        }

        public String getBalance() {
            return balance;
        }

        String sr_no = "";
        String name = "";
        String building_room = "";
        String check_in = "";
        String days = "";
        String total_charges = "";
        String balance = "";


    }
}
