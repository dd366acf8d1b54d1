/*
 * Holds a paged list of member records, each with contact details and create and update dates,
 * next to the status and message that AppModel carries. Every record field is a String starting at
 * "", so an unset field reads as empty rather than null.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VLmemberModel extends AppModel {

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
        String full_name = "";
        String gender = "";
        String designation = "";
        String email = "";
        String contact_no = "";
        String address = "";
        /**
         * Dates are plain text, so ordering or comparing them needs parsing by the caller.
         */
        String create_date = "";
        String update_date = "";

        public String getId() {
            return id;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getGender() {
            return gender;
        }

        public String getDesignation() {
            return designation;
        }

        public String getEmail() {
            return email;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }
    }
}
