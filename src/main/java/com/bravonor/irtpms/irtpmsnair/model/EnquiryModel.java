/*
 * Carries a page count and a list of rows, each with five string fields and a boolean check flag.
 * The flag is the only row value with a setter.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnquiryModel extends AppModel {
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

        public String getName() {
            return name;
        }

        public String getFrom_to() {
            return from_to;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getTrain_no() {
            return train_no;
        }

        public boolean isCheckedenqiury() {
            return isCheckedenqiury;
        }

        /**
         * Starts false and changes only through setCheckedenqiury. The flag is kept per row, so
         * toggling one row leaves the others unchanged.
         */
        boolean isCheckedenqiury = false;
        String id = "";
        String name = "";
        String from_to = "";
        String date_time = "";
        String train_no = "";

        public void setCheckedenqiury(boolean checkedenqiury) {
            isCheckedenqiury = checkedenqiury;
        }
    }
}
