/*
 * Holds one page of approved trainee leaves: the AppModel base plus a row list and a page count,
 * both exposed only through getters. Each row is a serializable inner DataArray whose nine string
 * fields start empty, so a row that is never filled in reads empty strings rather than null.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of approved trainee leaves. data starts empty and total_page starts at 0.
 */
public class ApprovetraineeModel extends AppModel {

    int total_page = 0;
    List<DataArray> data = new ArrayList<>();

    /**
     * Returns the same list object on each call, so a caller's edits change the model.
     */
    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Read-only row. print_report is the report path opened by the print action.
     */
    public class DataArray implements Serializable {
        /**
         * Fields have getters only; days stays a string and is not parsed here.
         */
        String name = "";
        String designation = "";
        String leave_type = "";
        String from_date = "";
        String to_date = "";
        String days = "";
        String reason = "";
        String l_status = "";
        String print_report = "";

        public String getName() {
            return name;
        }

        public String getDesignation() {
            return designation;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public String getFrom_date() {
            return from_date;
        }

        public String getTo_date() {
            return to_date;
        }

        public String getDays() {
            return days;
        }

        public String getReason() {
            return reason;
        }

        public String getL_status() {
            return l_status;
        }

        public String getPrint_report() {
            return print_report;
        }
    }
}
