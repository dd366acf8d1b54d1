/*
 * Holds a list of trainee officer rows, with no page count. Each row has an id, a name and the
 * course values ct_id, course_id and course_code. All are strings that default to empty and can be
 * read only through getters. getData returns the list itself, which stays empty until filled.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TraineeOfficerModel extends AppModel {
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String id = "";
        String name = "";
        String ct_id = "";
        String course_id = "";
        String course_code = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCt_id() {
            return ct_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_code() {
            return course_code;
        }


    }
}
