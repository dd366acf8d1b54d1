/*
 * Carries a page count and a list of rows with nine string fields, each exposed through a getter
 * only. Dates, times and day counts are kept as raw text, with no parsing or range checks.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditfacultytourModel extends AppModel {
    int total_page = 0;

    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    /**
     * A non-static inner class: each row is tied to its enclosing model instance, and serializing
     * a row also serializes that model.
     */
    public class DataArray implements Serializable {


        public String getId() {
            return id;
        }

        public String getF_id() {
            return f_id;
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

        public String getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        /**
         * from_date, to_date and days are stored independently, so this class never checks that
         * days matches the span between the two dates.
         */
        String id = "";
        String f_id = "";
        String tt_leave_type = "";
        String from_date = "";
        String to_date = "";
        String days = "";
        String status = "";
        String create_time = "";
        String update_time = "";
    }
}
