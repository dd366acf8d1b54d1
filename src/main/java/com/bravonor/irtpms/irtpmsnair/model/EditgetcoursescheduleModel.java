/*
 * Carries a page count and a list of schedule rows with eight string fields, each exposed through
 * a getter only.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditgetcoursescheduleModel extends AppModel {
    int total_page = 0;

    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {


        public String getCourse_schedule_id() {
            return course_schedule_id;
        }

        public String getCourse_name_id() {
            return course_name_id;
        }

        public String getModule_name() {
            return module_name;
        }

        public String getTopic_name() {
            return topic_name;
        }

        /**
         * The backing field is spelled Hours, with a capital H, while the getter is getHours.
         * Anything that fills fields by name has to use the capitalized spelling.
         */
        public String getHours() {
            return Hours;
        }

        public String getFaculty_name_id() {
            return faculty_name_id;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdate_date() {
            return update_date;
        }

        /**
         * Every field starts empty, so an unfilled row returns "" from each getter rather than
         * null.
         */
        String course_schedule_id = "";
        String course_name_id = "";
        String module_name = "";
        String topic_name = "";
        String Hours = "";
        String faculty_name_id = "";
        String status = "";
        String update_date = "";

    }
}
