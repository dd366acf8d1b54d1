/*
 * Base of the response models in this package: a success flag, a message and a long list of
 * optional string fields that one call or another may fill. Subclasses add their own data and page
 * fields beside these. Every field is package-private, and all but member_insert_id have only a
 * getter, so values are set by code in this package, by reflection-based filling, or stay at their
 * defaults.
 */
package com.bravonor.irtpms.irtpmsnair.model;

public class AppModel {

    /**
     * False on a new instance, so a model that was never filled reports failure; check it before
     * trusting the data or any id field.
     */
    boolean status = false;
    /**
     * Empty on a new instance rather than null.
     */
    String message = "";
    /**
     * The only field in this class with a setter, so callers can overwrite it after the model has
     * been filled.
     */
    String member_insert_id="";


    public String getMember_insert_id() {
        return member_insert_id;
    }

    public void setMember_insert_id(String member_insert_id) {
        this.member_insert_id = member_insert_id;
    }

    /**
     * Every field from here down starts as "" on a new instance; an empty value looks the same as
     * a key that was never sent, and a source that sends an explicit null can still leave one
     * null, so check for both.
     */
    String protect = "";
    /**
     * Response-level id; the id fields of the row classes in subclasses belong to separate classes
     * and do not share this one.
     */
    String id = "";
    String leave_id = "";
    String pto_id = "";
    String eq_id = "";
    /**
     * Kept as text like the other values; convert it before arithmetic, and note that
     * Double.parseDouble("") on the default throws NumberFormatException.
     */
    String outstanding_amount = "";
    String path = "";
    String driver_details_id = "";
    String vehicle_id = "";
    String building_id = "";
    String update_id = "";
    String gst_rate_id = "";
    String item_id = "";
    String item_price_id = "";
    String notice_id = "";
    String insert_id = "";
    String leave_balance = "";
    String leave_balance_statement = "";
    String leave_balance_print_report = "";
    String time_table = "";
    String time_table_faculty = "";
    String print_word = "";
    String schedule_status_report = "";
    String code_id = "";
    String faculyu_time_table = "";
    String time_table_1 = "";
    String word_btn_time_table = "";
    String print_btn_faculty_engage = "";
    String print_word_faculty_engage = "";
    String print_btn_vl_engage = "";
    String print_word_vl_engage = "";
    String staff_leave_list_id = "";
    String course_schedule_id = "";
    String vl_member_id = "";
    String time_table_id = "";
    String staff_pto_id = "";
    String address_book_id = "";
    String leave_credit_id = "";
    String faculty_log = "";
    String program_wise_log = "";
    String booking_id = "";
    String book_purschase_id = "";
    String register_id = "";
    String word = "";
    String arrival_report = "";
    /**
     * A subclass that declares a field with one of these names hides the one here, and code
     * reading through an AppModel reference still sees this class's copy; Gson, used in this
     * package, also rejects a class hierarchy with two fields of the same name.
     */
    String inserted_id = "";






    public String getLeave_balance_print_report() {
        return leave_balance_print_report;
    }

    public String getLeave_balance_statement() {
        return leave_balance_statement;
    }


    public String getLeave_balance() {
        return leave_balance;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getDriver_details_id() {
        return driver_details_id;
    }


    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getProtect() {
        return protect;
    }

    public String getLeave_id() {
        return leave_id;
    }

    public String getPto_id() {
        return pto_id;
    }

    public String getEq_id() {
        return eq_id;
    }


    public String getPath() {
        return path;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getGst_rate_id() {
        return gst_rate_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_price_id() {
        return item_price_id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getInsert_id() {
        return insert_id;
    }

    public String getUpdate_id() {
        return update_id;
    }


    public String getTime_table() {
        return time_table;
    }


    public String getTime_table_faculty() {
        return time_table_faculty;
    }

    public String getPrint_word() {
        return print_word;
    }
    public String getCode_id() {
        return code_id;
    }
    public String getSchedule_status_report() {
        return schedule_status_report;
    }

    public String getId() {
        return id;
    }

    public String getFaculyu_time_table() {
        return faculyu_time_table;
    }

    public String getTime_table_1() {
        return time_table_1;
    }

    public String getWord_btn_time_table() {
        return word_btn_time_table;
    }

    public String getPrint_btn_faculty_engage() {
        return print_btn_faculty_engage;
    }

    public String getPrint_word_faculty_engage() {
        return print_word_faculty_engage;
    }

    public String getPrint_btn_vl_engage() {
        return print_btn_vl_engage;
    }

    public String getPrint_word_vl_engage() {
        return print_word_vl_engage;
    }

    public String getStaff_leave_list_id() {
        return staff_leave_list_id;
    }

    public String getCourse_schedule_id() {
        return course_schedule_id;
    }

    public String getVl_member_id() {
        return vl_member_id;
    }

    public String getTime_table_id() {
        return time_table_id;
    }

    public String getStaff_pto_id() {
        return staff_pto_id;
    }

    public String getAddress_book_id() {
        return address_book_id;
    }

    public String getLeave_credit_id() {
        return leave_credit_id;
    }

    public String getFaculty_log() {
        return faculty_log;
    }

    public String getProgram_wise_log() {
        return program_wise_log;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getBook_purschase_id() {
        return book_purschase_id;
    }

    public String getRegister_id() {
        return register_id;
    }

    public String getWord() {
        return word;
    }

    public String getArrival_report() {
        return arrival_report;
    }

    public String getInserted_id() {
        return inserted_id;
    }

    public String getOutstanding_amount() {
        return outstanding_amount;
    }
}
