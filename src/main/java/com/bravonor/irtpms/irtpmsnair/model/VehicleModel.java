/*
 * Holds a paged list of vehicle records with driver details and a status string, next to the
 * status and message that AppModel carries. Each record field is a String starting at "", so an
 * unset field reads as empty rather than null.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VehicleModel extends AppModel {

    /**
     * Stays 0 until assigned, so paging bounded by it stops after page 1.
     */
    int total_page = 0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {
        String id = "";
        String vehicle_name = "";
        String vehicle_no = "";
        /**
         * Capacity is text; using it as a number needs parsing, and Integer.parseInt throws on "".
         */
        String vehicle_capacity = "";
        String driver_name = "";
        String driver_no = "";
        String v_status = "";
        String update_date = "";

        public String getId() {
            return id;
        }

        public String getVehicle_name() {
            return vehicle_name;
        }

        public String getVehicle_no() {
            return vehicle_no;
        }

        public String getVehicle_capacity() {
            return vehicle_capacity;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_no() {
            return driver_no;
        }

        public String getV_status() {
            return v_status;
        }

        public String getUpdate_date() {
            return update_date;
        }
    }
}
