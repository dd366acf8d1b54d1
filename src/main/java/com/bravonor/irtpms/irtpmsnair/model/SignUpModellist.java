/*
 * Holds one page of sign-up records as a list of DataArray rows plus a total_page count, all read
 * through getters. The row type repeats most fields of SignUpModel.DataObject and adds id, name,
 * designation_code and the birth, service-join and retire dates. It leaves out password_history
 * and pass_key, so the two types cannot stand in for each other. No field has a setter, so unset
 * values read as an empty string, zero or an empty list.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignUpModellist extends AppModel {
    /**
     * Stays 0 until something writes it, so 0 means either no pages or a count that was never set.
     * This class keeps no link between this value and the size of data.
     */
    int total_page = 0;
    /**
     * Starts as an empty ArrayList, so getData can be iterated before anything is loaded. getData
     * returns this list itself, so adding or removing rows through it changes the model.
     */
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * A non-static inner class, so each row must be created through an enclosing SignUpModellist
     * instance. Every value, dates and ids included, is kept as an unparsed string.
     */
    public class DataArray implements Serializable {
        String id = "";
        String faculity_info_id = "";
        String prefix = "";
        String first_name = "";
        String middle_name = "";
        String last_name = "";
        String prefix_hindi = "";
        String first_name_hindi = "";
        String middle_name_hindi = "";
        String last_name_hindi = "";
        String gender = "";
        String designation_id = "";
        String email_id = "";
        String contact_no = "";
        String user_type = "";
        String address = "";
        String name = "";
        String designation_code = "";
        String joining_date = "";
        String ending_date = "";
        String time_table_id = "";
        String tto = "";
        String cd_id = "";
        String username = "";
        String password = "";
        String service_join_date = "";
        String retire_date = "";
        String birth_date = "";
        String reset_pass_key = "";
        String sms_otp = "";
        String page_list_id = "";
        String status = "";
        String profile_images = "";
        String signature_images = "";
        String update_date = "";
        String ip = "";
        /**
         * The same two int fields as in SignUpModel.DataObject, and both are 0 by default.
         */
        int start = 0;
        int expire = 0;

        public String getFaculity_info_id() {
            return faculity_info_id;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getMiddle_name() {
            return middle_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getPrefix_hindi() {
            return prefix_hindi;
        }

        public String getFirst_name_hindi() {
            return first_name_hindi;
        }

        public String getMiddle_name_hindi() {
            return middle_name_hindi;
        }

        public String getLast_name_hindi() {
            return last_name_hindi;
        }

        public String getGender() {
            return gender;
        }

        public String getDesignation_id() {
            return designation_id;
        }

        public String getEmail_id() {
            return email_id;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getAddress() {
            return address;
        }

        public String getJoining_date() {
            return joining_date;
        }

        public String getEnding_date() {
            return ending_date;
        }

        public String getTime_table_id() {
            return time_table_id;
        }

        public String getTto() {
            return tto;
        }

        public String getCd_id() {
            return cd_id;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getService_join_date() {
            return service_join_date;
        }

        public String getRetire_date() {
            return retire_date;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public String getReset_pass_key() {
            return reset_pass_key;
        }

        public String getSms_otp() {
            return sms_otp;
        }

        public String getPage_list_id() {
            return page_list_id;
        }

        public String getStatus() {
            return status;
        }

        public String getProfile_images() {
            return profile_images;
        }

        public String getSignature_images() {
            return signature_images;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getIp() {
            return ip;
        }

        public int getStart() {
            return start;
        }

        public int getExpire() {
            return expire;
        }

        public String getName() {
            return name;
        }

        public String getDesignation_code() {
            return designation_code;
        }

        /**
         * id is a separate field from faculity_info_id. The class does not relate the two, so a
         * caller must read the one it needs.
         */
        public String getId() {
            return id;
        }



    }
}
