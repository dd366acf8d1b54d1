/*
 * Holds a page of course short codes with the total page count; each row gives an id, a course
 * code and a short code name.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortCodeModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {
        String id="",course_code="",short_code_name="";

        public String getId() {
            return id;
        }

        public String getCourse_code() {
            return course_code;
        }

        /**
         * short_code_name is the only field with a setter, so a caller can rename a row in place,
         * while id and course_code have only getters.
         */
        public void setShort_code_name(String short_code_name) {
            this.short_code_name = short_code_name;
        }

        public String getShort_code_name() {
            return short_code_name;
        }
    }
}
