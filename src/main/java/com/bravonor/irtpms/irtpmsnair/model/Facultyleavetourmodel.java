/*
 * Carries a page count and a list of rows with six string fields, each exposed through a getter
 * only.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Facultyleavetourmodel extends AppModel {
    int total_page = 0;

    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {


        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTt_leave_type() {
            return tt_leave_type;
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

        /**
         * All six values start empty. days is stored as given, not derived from from_date and
         * to_date.
         */
        String id = "";
        String name = "";
        String tt_leave_type = "";
        String from_date = "";
        String to_date = "";
        String days = "";


    }
}
