/*
 * Holds full trainee pass details as a list of DataArray rows. Each row has officer and register
 * ids, pass and class details, outward and return journey fields, status text and a nested list of
 * family members. Its family type is an inner class of this model and is separate from the one in
 * StaffpassviewModel despite the same fields, so objects of one cannot go in a list of the other.
 * Strings and lists both start empty, so missing values read as "" and a row with no family
 * members gives an empty list.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TraineepassviewModel extends AppModel {
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    /**
     * Compared with the staff pass view row, this one carries officer_id and register_id in place
     * of faculty_id, and class_name in place of pass_class. It has no balance_detail. Each journey
     * leg has four strings, from, to, via and break, and each is returned as stored.
     */
    public class DataArray implements Serializable {
        String pass_id = "";
        String officer_id = "";
        String register_id = "";
        String name = "";
        String designation = "";
        String pass_pto_type = "";
        /**
         * basic_pay is a string, so arithmetic on it needs an explicit parse. Integer.parseInt or
         * Double.parseDouble on the empty default throws NumberFormatException.
         */
        String basic_pay = "";
        String class_name = "";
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
        /**
         * Created empty along with each row and returned as the list itself by getFamily, so
         * changes made through that list alter the row.
         */
        List<family> family = new ArrayList<>();

        public List<family> getFamily() {
            return family;
        }

        public String getPass_id() {
            return pass_id;
        }

        public String getOfficer_id() {
            return officer_id;
        }

        public String getRegister_id() {
            return register_id;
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

        public String getClass_name() {
            return class_name;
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

        public String getBasic_pay() {
            return basic_pay;
        }
    }
    /**
     * age is a separate string next to f_birth_date and is not computed from it here, so the two
     * are only as consistent as the data written into them.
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
