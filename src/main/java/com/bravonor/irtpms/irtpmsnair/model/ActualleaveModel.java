/*
 * Holds one page of leave rows on top of the inherited AppModel status and message: a page count
 * and a list of DataArray rows, each a set of leave fields kept as strings. Nothing here has a
 * setter, so values come from whatever fills the package-private fields, such as a JSON mapper, or
 * they stay at their defaults.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActualleaveModel extends AppModel {

        /**
         * Starts at 0 on a new instance, so reading it before the model is filled gives 0 rather
         * than a real page count.
         */
        int total_page = 0;
        List<DataArray> data = new ArrayList<DataArray>();

        public int getTotal_page() {

            return total_page;
        }

        public List<DataArray> getData() {
            return data;
        }

        /**
         * Non-static inner class, so each row holds a reference to its enclosing ActualleaveModel;
         * dates and days are text and must be parsed before comparing or adding.
         */
        public class DataArray implements Serializable {
            String id = "";
            String name = "";
            String leave_type = "";
            String from_date = "";
            String to_date = "";
            String days = "";
            String reason = "";
            String l_status = "";


            public String getId() {
                return id;
            }

            public String getName() {
                return name;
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


        }
}
