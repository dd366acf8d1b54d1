/*
 * Holds a page of pass records with the total page count. Each DataArray row describes one pass:
 * holder, type, year, number, issue date, status, and the outward and return journey legs. Gson's
 * SerializedName maps two keys that are Java keywords onto returntxt and classtxt. Rows are read
 * through getters, except that p_status and status_lbl also have setters, so a caller can update a
 * pass's status in place.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PassPtoListModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();
    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }


    public class DataArray implements Serializable {
        /**
         * Each journey leg is split into from, to, via and break strings, once with the out_
         * prefix and once with the return_ prefix. All values, basic_pay included, are kept as
         * unparsed strings.
         */
        String name="",designation="",pass_type="",pass_year="",out="",sets="",pass_no="",
                remark_log="",issue_date="",p_status="",status_lbl="",pass_id="",family_ids="",
                basic_pay="",out_from="",out_to="",out_via="",out_break="",return_from="",
                return_to="",return_via="",return_break="",faculty_id="";
        /**
         * return and class cannot be Java field names, so the annotation tells Gson to map the
         * JSON key return onto returntxt. The class key below is handled the same way with
         * classtxt.
         */
        @SerializedName("return")
        String returntxt="";
        @SerializedName("class")
        String classtxt="";

        public String getName() {
            return name;
        }

        public String getDesignation() {
            return designation;
        }

        public String getPass_type() {
            return pass_type;
        }

        public String getFaculty_id() {
            return faculty_id;
        }

        public String getPass_year() {
            return pass_year;
        }

        public String getOut() {
            return out;
        }

        public String getReturntxt() {
            return returntxt;
        }

        public String getSets() {
            return sets;
        }

        public String getPass_no() {
            return pass_no;
        }

        public String getRemark_log() {
            return remark_log;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public String getP_status() {
            return p_status;
        }

        public String getStatus_lbl() {
            return status_lbl;
        }

        public String getPass_id() {
            return pass_id;
        }

        public String getFamily_ids() {
            return family_ids;
        }

        public String getClasstxt() {
            return classtxt;
        }

        public String getBasic_pay() {
            return basic_pay;
        }

        public String getOut_from() {
            return out_from;
        }

        public String getOut_to() {
            return out_to;
        }

        public String getOut_via() {
            return out_via;
        }

        public String getOut_break() {
            return out_break;
        }

        public String getReturn_from() {
            return return_from;
        }

        public String getReturn_to() {
            return return_to;
        }

        public String getReturn_via() {
            return return_via;
        }

        public String getReturn_break() {
            return return_break;
        }

        /**
         * Status and its label have separate setters, and neither touches the other, so changing
         * p_status alone leaves status_lbl as it was.
         */
        public void setP_status(String p_status) {
            this.p_status = p_status;
        }

        public void setStatus_lbl(String status_lbl) {
            this.status_lbl = status_lbl;
        }
    }
}
