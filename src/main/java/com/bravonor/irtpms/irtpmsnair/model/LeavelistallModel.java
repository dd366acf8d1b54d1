/*
 * Holds a page of leave records for listing: a total page count and a list of DataArray rows that
 * starts empty. Each row exposes string fields through getters and has no setters, so code outside
 * this package can only read it.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeavelistallModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {
        /**
         * Dates and day counts appear twice, as a plain value and an hql_ value, and status
         * appears as both l_status and l_status_lbl. Every field starts as an empty string when
         * the row is built through its constructor.
         */
        String  id="", name="", leave_type="",
                from_date="",hql_from_date="", to_date="",hql_to_date="", days="",hql_days="", reason="",
                l_status="",l_status_lbl="",print_report="";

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

        public String getHql_from_date() {
            return hql_from_date;
        }

        public String getTo_date() {
            return to_date;
        }

        public String getHql_to_date() {
            return hql_to_date;
        }

        public String getDays() {
            return days;
        }

        public String getHql_days() {
            return hql_days;
        }

        public String getReason() {
            return reason;
        }

        public String getL_status() {
            return l_status;
        }

        public String getL_status_lbl() {
            return l_status_lbl;
        }

        public String getPrint_report() {
            return print_report;
        }
    }
}
