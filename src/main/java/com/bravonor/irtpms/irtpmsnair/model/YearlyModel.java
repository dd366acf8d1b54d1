/*
 * Holds a paged list of week rows, each with a week number, start and end dates and two timetable
 * fields, next to AppModel's status and message. Every row field is a String starting at "", so
 * unset values read as empty rather than null.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YearlyModel extends AppModel {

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
        String weekno = "";
        String start_date = "";
        String end_date = "";
        /**
         * Both timetable fields are text, not booleans, so callers compare their string values.
         */
        String genrate_timetable = "";
        String apprive_timetable = "";

        public String getId() {
            return id;
        }

        public String getWeekno() {
            return weekno;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getGenrate_timetable() {
            return genrate_timetable;
        }

        public String getApprive_timetable() {
            return apprive_timetable;
        }
    }
}
