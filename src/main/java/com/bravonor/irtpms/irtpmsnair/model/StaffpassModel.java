/*
 * Holds one page of staff pass rows along with a total_page count. Each row is a DataArray of
 * string fields such as pass number, type, issue date and status. Fields start empty and have no
 * setters, so unset values read as an empty string or 0. getData hands back the live list, not a
 * copy.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaffpassModel extends AppModel {
    int total_page = 0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * An inner class, so each row needs an enclosing StaffpassModel instance to be created.
     */
    public class DataArray implements Serializable {
        String id = "";
        String name = "";
        String pass_type = "";
        String out  = "";
        String return_from  = "";
        String sets = "";
        String pass_no = "";
        String issue_date  = "";
        String p_status  = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPass_type() {
            return pass_type;
        }

        public String getOut() {
            return out;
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

        public String getReturn_from() {
            return return_from;
        }

    }
}
