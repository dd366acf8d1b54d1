/*
 * Holds one page of complaint-list data: a page count plus a list of rows whose fields are all
 * strings. Every field starts as an empty string or zero, so a row that never receives a value
 * returns "" rather than null. c_status and c_status_label are the only row values with setters,
 * so they are the only ones that can be changed on an existing row.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComplaintListModel extends AppModel {
    /**
     * Starts at 0 and has no setter in this class, so any other value has to be written from
     * outside it.
     */
    int total_page = 0;

    /**
     * Returns the list object itself, not a copy, so any change a caller makes to it is visible to
     * everyone else holding this model.
     */
    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    /**
     * This is an inner (non-static) class, so each row keeps a reference to its enclosing model.
     * Java serialization of a row therefore also writes that enclosing model.
     */
    public class DataArray implements Serializable {

        String cm_id = "";
        String cm_no = "";
        String mobile = "";

        public String getCm_id() {
            return cm_id;
        }

        public String getCm_no() {
            return cm_no;
        }

        public String getComp() {
            return comp;
        }

        public String getSub_comp() {
            return sub_comp;
        }

        public String getRoom_no() {
            return room_no;
        }

        public String getDescription() {
            return description;
        }

        public String getDepartment() {
            return department;
        }

        public String getC_status() {
            return c_status;
        }

        public String getName() {
            return name;
        }

        public String getPt_comp() {
            return pt_comp;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getC_status_label() {
            return c_status_label;
        }

        /**
         * Setting the status code does not update c_status_label. A caller that changes one must
         * also set the other to keep the pair consistent.
         */
        public void setC_status(String c_status) {
            this.c_status = c_status;
        }

        public void setC_status_label(String c_status_label) {
            this.c_status_label = c_status_label;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContact_no() {
            return contact_no;
        }

        String comp = "";
        String sub_comp = "";
        String room_no = "";
        String contact_no = "";
        String description = "";
        String department = "";
        String c_status = "";
        String name = "";
        String pt_comp = "";
        String remarks = "";
        String full_name = "";
        String c_status_label = "";


    }
}
