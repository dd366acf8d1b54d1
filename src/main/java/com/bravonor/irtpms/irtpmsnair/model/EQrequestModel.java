/*
 * Carries a page count and a list of request rows made of string fields, plus a per-row boolean
 * check flag and a path string. Only the check flag has a setter; every other row value is
 * read-only here. Getters return stored values unchanged, and nothing in the class derives one
 * field from another.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EQrequestModel extends AppModel {
    int total_page = 0;


    /**
     * Returns the same list instance on every call, so changes made by one caller are seen by all
     * others.
     */
    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {


        public String getSr_no() {
            return sr_no;
        }

        public String getId() {
            return id;
        }

        public String getCourse_code() {
            return course_code;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getJourney_date() {
            return journey_date;
        }

        public String getTrain_no() {
            return train_no;
        }

        public String getJourney() {
            return journey;
        }

        public String getPnr_no() {
            return pnr_no;
        }

        public String getClass_type() {
            return class_type;
        }

        public String getNo_of_berth() {
            return no_of_berth;
        }

        public String getTicket_status() {
            return ticket_status;
        }

        public boolean isCheckedProduct() {
            return isCheckedProduct;
        }

        /**
         * Starts false; setCheckedProduct is the only way this class changes it.
         */
        boolean isCheckedProduct = false;
        String sr_no = "";
        String id = "";
        String course_code = "";
        String full_name = "";
        String mobile_no = "";
        String journey_date = "";
        String train_no = "";
        String journey = "";
        /**
         * from_place and to_place are stored separately from journey. Nothing here builds either
         * one from journey or journey from them, so they can disagree if they are filled
         * inconsistently.
         */
        String from_place = "";
        String to_place = "";
        String pnr_no = "";
        String class_type = "";
        String no_of_berth = "";
        String ticket_status = "";

        public String getFrom_place() {
            return from_place;
        }

        public String getTo_place() {
            return to_place;
        }

        /**
         * A per-row string that starts empty and has no setter, so its value has to come from
         * outside this class.
         */
        String path = "";

        public String getPath() {
            return path;
        }

        public void setCheckedProduct(boolean checkedProduct) {
            isCheckedProduct = checkedProduct;
        }
    }
}
