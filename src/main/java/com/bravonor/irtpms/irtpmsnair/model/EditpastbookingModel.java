/*
 * Carries a list of booking rows with thirteen string fields, each exposed through a getter only.
 * Unlike its sibling list models, it has no page count field.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditpastbookingModel extends AppModel {

    /**
     * Returns the live list, not a copy, so removing or adding rows through it changes this model.
     */
    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();


    public class DataArray implements Serializable {


        public String getHostel_id() {
            return hostel_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIn_date() {
            return in_date;
        }

        public String getIn_time() {
            return in_time;
        }

        public String getOut_date() {
            return out_date;
        }

        public String getOut_time() {
            return out_time;
        }

        public String getDays() {
            return days;
        }

        public String getCharge() {
            return charge;
        }

        public String getTotal_charges() {
            return total_charges;
        }

        public String getDues_clear() {
            return dues_clear;
        }

        public String getReceipt_no() {
            return receipt_no;
        }

        public String getName() {
            return name;
        }

        public String getRoom_name() {
            return room_name;
        }

        /**
         * Dates and times are separate strings (in_date/in_time, out_date/out_time). days, charge
         * and total_charges are stored as given, not computed from them here.
         */
        String hostel_id = "";
        String user_id = "";
        String in_date = "";
        String in_time = "";
        String out_date = "";
        String out_time = "";
        String days = "";
        String charge = "";
        String total_charges = "";
        String dues_clear = "";
        String receipt_no = "";
        String name = "";
        String room_name = "";
    }
}
