/*
 * Holds full staff pass details as a list of DataArray rows. Each row has outward and return
 * journey fields, status and detail text, and a nested list of family members. The family type is
 * an inner class of the model, not of DataArray, so it is StaffpassviewModel.family. It is
 * distinct from the family class with the same fields in TraineepassviewModel. All values are
 * strings that default to empty, and lists start empty, so a row without family members yields an
 * empty list rather than null.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaffpassviewModel  extends AppModel {
    /**
     * Unlike the paged list models, this one has no total_page. The list starts empty, and getData
     * returns the list itself.
     */
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    /**
     * Journey details come in two parallel groups: from, to, via and break for the outward leg,
     * and the same four for the return leg. The class keeps no rule tying these values together,
     * so each is returned as stored.
     */
    public class DataArray implements Serializable {
        String pass_id = "";
        String faculty_id = "";
        String name = "";
        String designation = "";
        String pass_pto_type = "";
        String basic_pay = "";
        String pass_class = "";
        String onduty = "";
        String sets = "";
        String out_from = "";
        String out_to = "";
        String out_via = "";
        String out_break = "";
        String return_from = "";
        String return_to = "";
        String return_via = "";
        String return_break = "";
        String pass_no = "";
        String remarks = "";
        String p_status = "";
        String pass_detail = "";
        String balance_detail = "";
        /**
         * Each row owns its own list, created empty along with the row. getFamily returns that
         * list itself, so changes made through it alter the row.
         */
        List<family> family = new ArrayList<>();

        public List<family> getFamily() {
            return family;
        }

        public String getPass_id() {
            return pass_id;
        }

        public String getFaculty_id() {
            return faculty_id;
        }

        public String getName() {
            return name;
        }

        public String getDesignation() {
            return designation;
        }

        public String getPass_pto_type() {
            return pass_pto_type;
        }

        public String getBasic_pay() {
            return basic_pay;
        }

        public String getPass_class() {
            return pass_class;
        }

        public String getOnduty() {
            return onduty;
        }

        public String getSets() {
            return sets;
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

        public String getPass_no() {
            return pass_no;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getP_status() {
            return p_status;
        }

        public String getPass_detail() {
            return pass_detail;
        }

        public String getBalance_detail() {
            return balance_detail;
        }
    }
    /**
     * age is stored as a separate string next to f_birth_date and is not derived from it in this
     * class, so the two can disagree if the stored data does.
     */
    public class family implements Serializable {
        String f_name = "";
        String relation="";
        String f_birth_date="";
        String age="";

        public String getF_name() {
            return f_name;
        }

        public String getRelation() {
            return relation;
        }

        public String getF_birth_date() {
            return f_birth_date;
        }

        public String getAge() {
            return age;
        }
    }
}
