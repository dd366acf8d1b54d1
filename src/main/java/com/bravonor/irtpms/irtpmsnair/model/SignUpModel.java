/*
 * Holds one sign-up record as two nested groups of string fields: a DataObject of personal,
 * contact and account details, and a FacultyObject of department, grade and service dates. Both
 * groups are reached through getters on the outer model. No field has a setter, so whatever fills
 * an instance must write the package-private fields directly or by reflection. A field that is
 * never written reads back as an empty string or zero instead of null. Both nested classes are
 * inner classes, so each of their instances belongs to one enclosing SignUpModel.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;

public class SignUpModel extends AppModel {
    /**
     * Created eagerly with the model, so getData returns a usable object from the start unless the
     * field itself is later replaced.
     */
    DataObject data= new DataObject();
    /**
     * Created eagerly in the same way as data. The two groups are separate objects that share no
     * fields, so this class does not keep values such as joining_date in DataObject in step with
     * the service dates held here.
     */
    FacultyObject faculty_details= new FacultyObject();

    /**
     * Returns the held object itself rather than a copy.
     */
    public DataObject getData() {
        return data;
    }
    public FacultyObject getFaculty_details() {
        return faculty_details;
    }
    /**
     * Being a non-static inner class, a DataObject can only be created through an enclosing
     * SignUpModel instance, as outer.new DataObject().
     */
    public class DataObject implements Serializable{
        /**
         * Dates, ids and status values in this group are all plain strings. The class does no
         * parsing or format checks, so a value such as joining_date comes back exactly as it was
         * stored.
         */
        String faculity_info_id="";
        String prefix="";
        String first_name="";
        String middle_name="";
        String last_name="";
        String prefix_hindi="";
        String first_name_hindi="";
        String middle_name_hindi="";
        String last_name_hindi="";
        String gender="";
        String designation_id="";
        String email_id="";
        String contact_no="";
        String user_type="";
        String address="";
        String joining_date="";
        String ending_date="";
        String time_table_id="";
        String tto="";
        String cd_id="";
        String username="";
        String password="";
        String password_history="";
        String pass_key="";
        String reset_pass_key="";
        String sms_otp="";
        String page_list_id="";
        String status="";
        String profile_images="";
        String signature_images="";
        String update_date="";
        String ip="";
        /**
         * The only numeric fields in the group. Both start at 0, so a record that was never filled
         * reports start and expire as 0 rather than as an absent value.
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

        public String getPassword_history() {
            return password_history;
        }

        public String getPass_key() {
            return pass_key;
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

    }
    /**
     * Also a non-static inner class, so it needs an enclosing SignUpModel to be created. It
     * carries only string fields, and none of them are checked or converted here.
     */
    public class FacultyObject implements Serializable{
        String fd_id="";
        String login_type="";
        String faculty_id="";
        String department_id="";
        String grade_id="";
        String group_name="";
        String parent_id="";
        String birth_date="";
        String service_join_date="";
        String office_join_date="";
        String retire_date="";
        String freeze="";

        public String getFd_id() {
            return fd_id;
        }

        public String getLogin_type() {
            return login_type;
        }

        public String getFaculty_id() {
            return faculty_id;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public String getService_join_date() {
            return service_join_date;
        }

        public String getOffice_join_date() {
            return office_join_date;
        }

        public String getRetire_date() {
            return retire_date;
        }

        public String getFreeze() {
            return freeze;
        }
    }
}
