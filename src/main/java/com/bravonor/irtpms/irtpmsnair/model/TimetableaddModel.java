/*
 * Holds a list of timetable entries, with no page count. Each entry is a DataArray of string
 * fields covering course, date, class, topic, session, holiday and note values. Each value has an
 * empty-string default and only a getter, so a row exposes exactly what was written into its
 * package-private fields.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimetableaddModel extends AppModel {
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    /**
     * An inner class of the model, so it needs an enclosing TimetableaddModel instance.
     * topic_hours is kept as a string, so totalling hours needs an explicit parse.
     * Integer.parseInt or Double.parseDouble on the empty default throws NumberFormatException.
     */
    public class DataArray implements Serializable {
        String timetable_id = "";
        String course_id = "";
        String date = "";
        String class_id = "";
        String topic_name  = "";
        String topic_hours = "";
        String  session_id = "";
        String  facuilty_id = "";
        String  vl_id = "";
        String  holiday_status = "";
        String  note_status = "";
        /**
         * note_text is held apart from note_status, and this class does not tie the text to that
         * field, so each returns only what was stored in it.
         */
        String  note_text = "";
        String  status = "";
        String  course_code = "";

        public String getTimetable_id() {
            return timetable_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getDate() {
            return date;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_hours() {
            return topic_hours;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getFacuilty_id() {
            return facuilty_id;
        }

        public String getVl_id() {
            return vl_id;
        }

        public String getHoliday_status() {
            return holiday_status;
        }

        public String getNote_status() {
            return note_status;
        }

        public String getNote_text() {
            return note_text;
        }

        public String getStatus() {
            return status;
        }

        public String getCourse_code() {
            return course_code;
        }



    }
}
