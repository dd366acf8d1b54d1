/*
 * Carries a page count and a list of schedule rows with six string fields, each exposed through a
 * getter only.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetcoursescheduleModel extends AppModel {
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

        public String getCourse_code() {
            return course_code;
        }

        public String getModule_name() {
            return module_name;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getHours() {
            return Hours;
        }

        public String getFaculty() {
            return faculty;
        }

        String id = "";
        String course_code = "";
        String module_name = "";
        String topic_name = "";
        /**
         * The field name has a capital H, unlike its lowercase getter getHours. Name-based filling
         * has to match the capitalized field spelling.
         */
        String Hours = "";
        String faculty = "";


    }
}
