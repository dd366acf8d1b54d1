/*
 * Carries a page of leave entries, each a DataArray of string fields, plus a total page count, on
 * top of AppModel. Getters only expose the values; nothing here sets or checks them. The list
 * starts empty, so a caller can iterate it without a null check.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaveListModel extends AppModel {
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
         * Several values come in pairs, a plain one and an hql_ one (from with hql_from_date, to
         * with hql_to_date, days with hql_days), and the code keeps both side by side without
         * relating them. day and days are separate fields with separate getters.
         */
        String name = "",type="",hql_leave="",from="",hql_from_date="",to="",hql_to_date="",day="",days="",hql_days="",reason="",l_status="",label_status="",
                f_leave_id="",faculty_id="",l_address="",year="",binary_id="";

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getHql_leave() {
            return hql_leave;
        }

        public String getFrom() {
            return from;
        }

        public String getHql_from_date() {
            return hql_from_date;
        }

        public String getTo() {
            return to;
        }

        public String getHql_to_date() {
            return hql_to_date;
        }

        public String getDay() {
            return day;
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

        public String getLabel_status() {
            return label_status;
        }

        public String getF_leave_id() {
            return f_leave_id;
        }

        public String getFaculty_id() {
            return faculty_id;
        }

        public String getL_address() {
            return l_address;
        }

        public String getYear() {
            return year;
        }

        public String getDays() {
            return days;
        }

        public String getBinary_id() {
            return binary_id;
        }
    }
}
