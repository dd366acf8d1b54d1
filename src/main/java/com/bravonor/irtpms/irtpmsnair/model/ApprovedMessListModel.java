/*
 * Holds one page of leave rows with both a record count and a page count beside the AppModel
 * status and message; each DataArray row is a set of string fields including sr_no and no_of_days.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovedMessListModel extends AppModel {

    /**
     * Both counts start at 0 and are independent fields; neither is computed from the other or
     * from data.size() in this class.
     */
    int total_records = 0;
    int total_page = 0;
    List<DataArray> data = new ArrayList<DataArray>();

    public int getTotal_records() {
        return total_records;
    }

    public int getTotal_page() {

        return total_page;
    }

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String sr_no = "";
        String name = "";
        String designation = "";
        String leave_type = "";
        String from_date = "";
        String to_date = "";
        String no_of_days = "";
        String reason = "";
        String l_status = "";

        public String getSr_no() {

            return sr_no;
        }

        public String getName() {

            return name;
        }

        public String getDesignation() {

            return designation;
        }

        public String getLeave_type() {

            return leave_type;
        }

        public String getFrom_date() {

            return from_date;
        }

        public String getTo_date() {

            return to_date;
        }

        public String getNo_of_days() {

            return no_of_days;
        }

        public String getReason() {

            return reason;
        }

        public String getL_status() {

            return l_status;
        }

    }
}
