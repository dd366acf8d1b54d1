/*
 * Holds one page of trainee rows plus a total_page count. Each row keeps ids, full name, mobile
 * number, course code and roll number as strings, along with a boolean flag. Only roll_no and
 * isChecketrainee have setters, so they are the only row values a caller outside the package can
 * change after the row is filled.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TraineelistModel extends AppModel{

    int total_page = 0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {
        String register_id = "";
        String officer_id = "";
        String full_name = "";
        String mobile_no = "";
        String course_code = "";
        String roll_no = "";
        /**
         * Starts false on each new row. The value lives in the row object, so it is lost if the
         * list is rebuilt with fresh rows.
         */
        boolean isChecketrainee=false;


        public String getRegister_id() {
            return register_id;
        }

        public String getOfficer_id() {
            return officer_id;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getCourse_code() {
            return course_code;
        }

        public String getRoll_no() {
            return roll_no;
        }

        /**
         * Replaces the stored roll number outright. No check is made, so an empty or null value is
         * stored as given.
         */
        public void setRoll_no(String roll_no) {
            this.roll_no = roll_no;
        }

        public boolean isChecketrainee() {
            return isChecketrainee;
        }

        public void setChecketrainee(boolean checketrainee) {
            isChecketrainee = checketrainee;
        }
    }
}
