/*
 * Holds a paged list of training rows: data with its DataArray entries and total_page, next to the
 * status and message that AppModel carries. Every row field is a String starting at "", so an
 * unset field reads as empty, not null. Dates, duration and seat count stay text that a caller
 * must parse before comparing or counting, and Integer.parseInt on "" throws
 * NumberFormatException.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TranningModel extends AppModel {
    /**
     * Starts at 0, so a caller that bounds paging by it loads nothing past page 1 until it is
     * assigned.
     */
    int total_page = 0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing TranningModel; it has
     * getters only, so code outside this package cannot change a row.
     */
    public class DataArray implements Serializable {
        String id = "";
        String course_code = "";
        String program_name = "";
        String duration = "";
        String no_of_seat = "";
        String designation_code = "";
        String ccd = "";
        String from_date = "";
        String to_date = "";
        String cancle_status = "";
        String cancle_label = "";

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
    }

}
