/*
 * Holds one page of leave-credit rows with record and page counts, on top of AppModel, as a list
 * of DataArray entries read only through getters. Every row value, days included, is a String, so
 * callers must parse any numbers themselves.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaveCreditListModel extends AppModel {
    List<DataArray> data = new ArrayList<>();
    /**
     * Both counts start at zero, so an instance that was never filled reports no records and no
     * pages.
     */
    int total_records=0,total_page=0;

    public int getTotal_records() {
        return total_records;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String sr_no="",id="",full_name="",leave_type="",days="",entry_type="",from_date="",l_year="";

        public String getSr_no() {
            return sr_no;
        }

        public String getId() {
            return id;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public String getDays() {
            return days;
        }

        public String getEntry_type() {
            return entry_type;
        }

        public String getFrom_date() {
            return from_date;
        }

        public String getL_year() {
            return l_year;
        }
    }
}
