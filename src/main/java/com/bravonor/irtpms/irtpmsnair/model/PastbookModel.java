/*
 * Holds a page of past booking rows with the total page count. Each row gives course, name,
 * building and room, check-in and check-out, total charges and pending amount, all as strings.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PastbookModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable{
        /**
         * total_charges and pending are strings, so arithmetic on them needs parsing, and the
         * empty default must be handled before parsing.
         */
        String id="",course="",name="",building_room="",check_in_out="",total_charges="",pending="";

        public String getId() {
            return id;
        }

        public String getCourse() {
            return course;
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

        public String getTotal_charges() {
            return total_charges;
        }

        public String getPending() {
            return pending;
        }
    }
}
