/*
 * Holds one page of leave rows on top of the AppModel status and message: a page count and a list
 * of DataArray rows whose values are all strings. Rows keep plain and hql_ variants of the leave,
 * dates and days as separate fields, and Gson's SerializedName maps in two keys that are Java
 * keywords.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovedListModel extends AppModel {

        int total_page = 0;
        List<DataArray> data = new ArrayList<DataArray>();

        public int getTotal_page() {

            return total_page;
        }

        public List<DataArray> getData() {
            return data;
        }

        /**
         * Fields sit next to their getters instead of in one block; a new field can go anywhere,
         * since a field-based mapper matches by name, not declaration order.
         */
        public class DataArray implements Serializable {
            String name = "";

            public String getName() {

                return name;
            }
            String type = "";

            public String getType() {

                return type;
            }
            String hql_leave = "";

            public String getHql_leave() {

                return hql_leave;
            }
            /**
             * from, to and days each have an hql_ counterpart (hql_from_date, hql_to_date,
             * hql_days); both are stored and neither is derived from the other in this class.
             */
            String from = "";

            public String getFrom() {

                return from;
            }
            String hql_from_date = "";

            public String getHql_from_date() {

                return hql_from_date;
            }
            String to = "";


            public String getTo() {

                return to;
            }
            String hql_to_date = "";

            public String getHql_to_date() {

                return hql_to_date;
            }
             String days = "";

            public String getDays() {

                return days;
            }
            String hql_days = "";

            public String getHql_days() {

                return hql_days;
            }
            String reason = "";

            public String getReason() {

                return reason;
            }
            String l_status = "";

            public String getL_status() {

                return l_status;
            }
            String label_status = "";

            public String getLabel_status() {

                return label_status;
            }

            String f_leave_id = "";

            public String getF_leave_id() {

                return f_leave_id;
            }
            String faculty_id = "";

            public String getFaculty_id() {

                return faculty_id;
            }
            String l_address = "";

            public String getL_address() {

                return l_address;
            }
            String year = "";

            public String getYear() {

                return year;
            }
            /**
             * return is a Java keyword and cannot name a field, so the annotation maps the JSON
             * key "return" onto returntxt; the field can be renamed freely, but changing or
             * dropping the annotation breaks the mapping.
             */
            @SerializedName("return")
            String returntxt = "";

            public String getReturntxt() {

                return returntxt;
            }
            /**
             * Same reason as above: "class" cannot be a field name, so its value lands in
             * classtxt.
             */
            @SerializedName("class")
            String classtxt = "";

            public String getClasstxt() {

                return classtxt;
            }

        }
}
