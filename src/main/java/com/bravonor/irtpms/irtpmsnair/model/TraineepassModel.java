/*
 * Holds one page of trainee pass rows and a total_page count. Each DataArray row carries pass
 * number, type, designation, issue date and status as strings. It matches the StaffpassModel row
 * apart from two extra fields, designation and p_status_lbl, yet the two row types still cannot
 * stand in for each other. Fields default to empty and have only getters.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TraineepassModel  extends AppModel {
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
        String name = "";
        String designation = "";
        String pass_type = "";
        String out  = "";
        String return_from  = "";
        String sets = "";
        String pass_no = "";
        String issue_date  = "";
        String p_status  = "";
        /**
         * Kept as a separate string from p_status. Nothing here derives one from the other, so
         * each holds exactly what was stored in it.
         */
        String p_status_lbl  = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesignation() {
            return designation;
        }

        public String getPass_type() {
            return pass_type;
        }

        public String getOut() {
            return out;
        }

        public String getReturn_from() {
            return return_from;
        }

        public String getSets() {
            return sets;
        }

        public String getPass_no() {
            return pass_no;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public String getP_status() {
            return p_status;
        }

        public String getP_status_lbl() {
            return p_status_lbl;
        }
    }
}
