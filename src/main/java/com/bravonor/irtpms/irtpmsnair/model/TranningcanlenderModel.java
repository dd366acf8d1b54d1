/*
 * Holds a list of training rows with no page count, so whatever data holds is the whole result,
 * next to the status and message that AppModel carries. DataArray repeats the TranningModel row
 * fields and adds program_name_hindi, eligibility and three id strings. Every field starts at "",
 * so an unset one reads as empty text rather than null, and any caller that compares or counts
 * dates, duration or seat count must parse them first.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TranningcanlenderModel extends AppModel {

    /**
     * Starts as an empty list rather than null, so it can be iterated before anything is added.
     */
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing TranningcanlenderModel; it
     * has getters only, so code outside this package cannot change a row.
     */
    public class DataArray implements Serializable {
        String id = "";
        String course_code = "";
        String program_name = "";
        String program_name_hindi = "";
        String duration = "";
        String no_of_seat = "";
        String designation_code = "";
        String ccd = "";
        String from_date = "";
        String to_date = "";
        String cancle_status = "";
        String cancle_label = "";
        String eligibility = "";

        /**
         * These ids are kept as text too; "" marks one that was never set.
         */
        String course_title_id = "";
        String cd_id = "";
        String ccd_id = "";

        public String getId() {
            return id;
        }

        public String getCourse_code() {
            return course_code;
        }

        public String getProgram_name() {
            return program_name;
        }

        public String getDuration() {
            return duration;
        }

        public String getNo_of_seat() {
            return no_of_seat;
        }

        public String getDesignation_code() {
            return designation_code;
        }

        public String getCcd() {
            return ccd;
        }

        public String getFrom_date() {
            return from_date;
        }

        public String getTo_date() {
            return to_date;
        }

        public String getCancle_status() {
            return cancle_status;
        }

        public String getCancle_label() {
            return cancle_label;
        }

        public String getProgram_name_hindi() {
            return program_name_hindi;
        }

        public String getEligibility() {
            return eligibility;
        }


        public String getCourse_title_id() {
            return course_title_id;
        }

        public String getCd_id() {
            return cd_id;
        }

        public String getCcd_id() {
            return ccd_id;
        }
    }

}
