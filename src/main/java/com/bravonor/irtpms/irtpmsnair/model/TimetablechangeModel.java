/*
 * Holds one page of timetable rows plus a total_page count. Each DataArray row carries display
 * strings and a boolean isCheckedtime. Unlike every other field, that boolean can be changed,
 * through setCheckedtime. The flag starts false on each row and lives in the row object. It lasts
 * as long as that row object is kept and is lost when the list is filled with new rows.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimetablechangeModel extends AppModel {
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
        String course_code = "";
        String date = "";
        String session_id = "";
        String class_name = "";
        String topic_name = "";
        String topic_hours = "";
        String designation_code = "";
        String vl_name = "";
        String holiday_status = "";
        String note_status = "";
        /**
         * Starts false. It is the only field with a setter, so it is the only value in a row that
         * code outside the package can change after filling.
         */
        boolean isCheckedtime=false;

        public String getId() {
            return id;
        }

        public String getCourse_code() {
            return course_code;
        }

        public String getDate() {
            return date;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_hours() {
            return topic_hours;
        }

        public String getDesignation_code() {
            return designation_code;
        }

        public String getVl_name() {
            return vl_name;
        }

        public String getHoliday_status() {
            return holiday_status;
        }

        public String getNote_status() {
            return note_status;
        }

        /**
         * Reads back whatever setCheckedtime last stored, or false if it was never called.
         */
        public boolean isCheckedtime() {
            return isCheckedtime;
        }

        public void setCheckedtime(boolean checkedtime) {
            isCheckedtime = checkedtime;
        }
    }
}
