// Stands in for the routing of the app's REST server (apis/AdminAPI), written from the app's
// calls: the one table from each path the app calls to the operation that answers it, and the
// views that give each table the derived fields the app's models read.
package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths in the order of AdminAPI. Field names are those the app posts; the views give the names
 * its models read. Ops (o) does the generic work, Rules (x) the calls with a real rule.
 */
final class Routes {

    private final Map<String, Ops.Op> routes = new HashMap<>();

    Ops.Op get(String path) {
        return routes.get(path);
    }

    private void r(String path, Ops.Op op) {
        if (routes.put(path, op) != null) {
            throw new IllegalStateException("route twice: " + path);
        }
    }

    private static final String SP = "API/API_Spinner/";

    Routes(Ops o, Rules x) {
        views(o);

        // ---- dropdowns used across the screens ----
        r(SP + "API_Course_Code", o.spin("courses", "course_code", "cancle_status!=1"));
        r(SP + "API_Course_title", o.spin("course_titles", "name"));
        r(SP + "API_Course_Code_mess_off", o.spin("courses", "course_code", "cancle_status!=1"));
        r(SP + "API_Faculty_Member", o.spin("users", "name", "login_type:=2", "status:=1"));

        // ---- time table changes ----
        r("API/API_add_time_table_change", o.add("timetable", "time_table_id,insert_id", "!date", "!course_code",
                "holiday_status='0'", "note_status='0'", "status='1'"));
        r(SP + "API_tt_session", o.spin("sessions", "name"));
        r(SP + "API_tt_vl_member", o.spin("vl_members#spin", "full_name"));
        r(SP + "API_time_table_faculty", x::facultyOnDate);
        r(SP + "API_Class_Time_table", o.spin("classes#spin", "class_name"));
        r("API/API_get_time_table_list", o.list("timetable", "date>=start_date", "date<=end_date", "course_code=course_code"));
        r("API/API_get_by_id_time_table_list", o.get("timetable#edit", "id", true));
        r("API/API_edit_time_table_class", x::moveClass);
        r("API/API_edit_time_table_change", o.edit("timetable", "id"));
        r("API/API_edit_time_table_holiday_status", o.set("timetable", "timetable_id", "Holiday status changed",
                "holiday_status=?r_types{active:0,deactive:1}"));
        r("API/API_edit_time_table_note_status", o.set("timetable", "timetable_id", "Note status changed",
                "note_status=?r_types{active:0,deactive:1}"));
        r("API/API_single_double_transfer_time_table_change", x::transferSessions);
        r("API/API_delete_multiple_time_table_change", o.del("timetable", "all_id"));
        r("API/API_delete_time_table_list", o.del("timetable", "id"));
        r("API/API_get_time_table_yearly", o.list("timetable_weeks"));
        r("API/API_Approve_Time_Table_Yearly", o.set("timetable_weeks", "id", "Time table approved",
                "apprive_timetable=?r_types{active:0,deactive:1}"));
        r("API/API_delete_time_table_yearly", o.del("timetable_weeks", "id"));
        r("API/API_timetable_view", x.link("timetable", "time_table", "timetable_faculty", "time_table_faculty"));
        r("API/API_time_table_print", x.link("timetable", "time_table_1", "timetable_faculty", "faculyu_time_table",
                "timetable", "word_btn_time_table", "faculty_engagement", "print_btn_faculty_engage",
                "faculty_engagement", "print_word_faculty_engage", "vl_engagement", "print_btn_vl_engage",
                "vl_engagement", "print_word_vl_engage"));

        // ---- faculty leave and tour (time table) ----
        r("API/API_Add_staff_leave_list_time_table", o.add("faculty_leaves", "staff_leave_list_id", "!f_id", "!from_date",
                "status='1'", "create_time=$now"));
        r(SP + "API_faculty_name_staff_leave_ttf", o.spin("users#ttf", "name", "login_type:=2", "status:=1"));
        r("API/API_Delete_staff_leave_list_time_table", o.del("faculty_leaves", "id"));
        r("API/API_Get_staff_leave_list_time_table", o.list("faculty_leaves", "to_date>=from_date", "from_date<=to_date"));
        r("API/API_get_by_id_staff_leave_list_time_table", o.get("faculty_leaves#edit", "id", true));
        r("API/API_edit_staff_leave_list_time_table", o.edit("faculty_leaves", "id", "update_time=$now"));
        r("API/API_Get_staff_leave_list", o.list("leaves#actual", "l_status:=3", "to_date>=start_date", "from_date<=end_date"));

        // ---- hostel: buildings, rooms, prices, bookings ----
        r("API/API_Add_Building", o.add("buildings", "building_id", "!building_name_eng"));
        r("API/API_Get_Building", o.list("buildings"));
        r("API/API_Delete_Building", x.delUnused("buildings", "rooms", "building_id"));
        r("API/API_Edit_Building", o.edit("buildings", "id"));
        r("API/API_Get_By_Id_Building", o.get("buildings", "id", true));
        r("API/API_Add_Hotel_Room", o.add("rooms", "vehicle_id,insert_id", "!room_name", "!building_id", "publish='1'"));
        r("API/API_Get_Hotel_Room", o.list("rooms"));
        r("API/API_Get_By_Id_Hotel_Room", o.get("rooms", "id", true));
        r("API/API_Edit_Hotel_Room", o.edit("rooms", "id"));
        r("API/API_Delete_Hotel_Room", o.del("rooms", "id"));

        // ---- mess masters: items, prices, GST ----
        r("API/API_Add_Item", o.add("items", "item_id", "!item_name"));
        r("API/API_Get_Item", o.list("items"));
        r("API/API_Get_By_Id_Item", o.get("items", "id", true));
        r("API/API_Edit_Item", o.edit("items", "id"));
        r("API/API_Delete_Item", x.delUnused("items", "item_prices", "p_id"));
        r("API/API_Add_Item_price", o.add("item_prices", "item_price_id", "!p_id", "!effect_date", "!price"));
        r("API/API_Get_Item_price", o.list("item_prices"));
        r("API/API_Delete_Item_price", o.del("item_prices", "id"));
        r("API/API_Edit_Item_price", o.edit("item_prices", "id"));
        r("API/API_Get_by_id_Item_price", o.get("item_prices", "id", true));
        r("API/API_Add_Mess_GST", o.add("mess_gst", "gst_rate_id", "!effect_date", "!gst_rate"));
        r("API/API_Get_Mess_GST", o.list("mess_gst"));
        r("API/API_Get_By_Id_Mess_GST", o.get("mess_gst", "id", true));
        r("API/API_Edit_Mess_GST", o.edit("mess_gst", "id"));
        r("API/API_Delete_Mess_GST", o.del("mess_gst", "id"));
        r("API/API_add_mess_on_faculty_MM", x.messOn("2"));
        r("API/API_add_roll_no_tm", x::rollNo);
        r(SP + "API_faculty_name_mess_on", o.spin("users#mess", "name", "status:=1"));

        // ---- visiting lecturers ----
        r("API/API_add_vl_member_tt", o.add("vl_members", "vl_member_id", "!full_name", "create_date=$now"));
        r("API/API_get_vl_member_tt", o.list("vl_members"));
        r("API/API_delete_vl_member_tt", o.del("vl_members", "id"));
        r("API/API_get_by_id_vl_member_tt", o.get("vl_members", "id", true));
        r("API/API_edit_vl_member_tt", o.edit("vl_members", "id", "update_date=$now"));

        // ---- vehicles ----
        r("API/API_Get_Vehicle_booking_list_vm", o.list("vehicle_bookings"));

        // ---- address book ----
        r("API/API_get_by_id_address_book", o.get("address_book", "id", true));
        r(SP + "API_binary_data", o.spin("binary", "name"));
        r("API/API_send_sms_address_book", x.send("address_book", "sms", "mobile_no"));
        r("API/API_send_email_address_book", x.send("address_book", "email", "email_address"));
        r("API/API_get_address_book", o.list("address_book"));
        r("API/API_add_address_book", o.add("address_book", "address_book_id", "!name", "created=$now", "updated=$now"));
        r("API/API_delete_address_book", o.del("address_book", "id"));
        r("API/API_edit_address_book", o.edit("address_book", "id", "updated=$now"));

        // ---- hostel prices ----
        r("API/API_get_extra_bed_price", x.price("extra_room_price", null));
        r("API/API_update_extra_bed_price", x.price("extra_room_price", "extra_room_price"));
        r("API/API_get_room_price", x.price("room_price", null));
        r("API/API_get_seprate_room_price", x.price("seprate_room_price", null));
        r("API/API_update_room_price", x.price("room_price", "room_price"));
        r("API/API_update_seprate_room_price", x.price("seprate_room_price", "seprate_room_price"));

        // ---- notices ----
        r("API/API_add_notice", x::addNotice);
        r("API/API_edit_notice", x::editNotice);
        r("API/API_get_notice", o.list("notices"));
        r("API/API_get_by_id_notice", o.get("notices", "id", true));
        r("API/API_Delete_notice_file", x::deleteNoticeFile);
        r("API/API_Delete_notice", x::deleteNotice);

        // ---- course schedule ----
        r("API/API_add_course_schedule_time_table", o.add("course_schedule", "course_schedule_id", "!course_no",
                "!module_name", "status='1'", "update_date=$now"));
        r("API/API_edit_course_schedule_time_table", o.edit("course_schedule", "id", "update_date=$now"));
        r("API/API_delete_course_schedule_time_table", o.del("course_schedule", "id"));
        r("API/API_get_course_schedule", o.list("course_schedule"));
        r("API/API_get_by_id_course_schedule_time_table", o.get("course_schedule#edit", "id", true));
        r(SP + "API_cource_director", o.spin("users", "name", "login_type:=2", "status:=1"));
        r(SP + "API_faculty_name_cd", o.spin("users", "name", "login_type:=2", "status:=1"));
        r(SP + "API_course_name_cs", o.spin("courses", "course_code+'-'+program_name", "year=year"));

        // ---- hostel bookings ----
        r("API/API_get_past_booking_list", o.list("hostel_bookings", "out_date<$today"));
        r("API/API_get_by_id_past_booking_list", o.get("hostel_bookings", "id", true));
        r("API/API_edit_past_booking_list", x::editBooking);
        r("API/API_cancle_vehical_booking_list_vm", o.set("vehicle_bookings", "id", "Booking cancelled", "vstatus='3'"));
        r("API/API_delete_current_booking_list", o.del("hostel_bookings", "id"));
        r("API/API_get_current_booking_list", o.list("hostel_bookings", "out_date>=$today"));

        // ---- vehicles and drivers ----
        r(SP + "API_VehicleName", o.spin("vehicles", "vehicle_name+vehicle_no", "v_status:=1"));
        r("API/API_Add_Driver_Detail", o.add("drivers", "driver_details_id", "!driver_name", "!driver_mobile"));
        r("API/API_Get_Driver_Detail", o.list("drivers"));
        r("API/API_Get_By_Id_Driver_Detail", o.get("drivers", "id", true));
        r("API/API_Edit_Driver_Detail", o.edit("drivers", "id"));
        r("API/API_Delete_Driver_Detail", o.del("drivers", "id"));
        r("API/api_delete_enquiry_vm", o.del("vehicle_bookings", "id"));

        // ---- trainees: bills due, reports, messages, books ----
        r("API/API_mess_bill_due", o.set("bills", "b_id", "Due status changed", "due=?val"));
        r("API/api_smarika_report_tm", x.link("smarika", "path", "smarika", "word"));
        r(SP + "API_officer_name_tm", o.spin("trainees", "full_name", "course_id=course_id"));
        r("API/API_get_Message_To_Trainee_Officer_tm", o.list("trainees", "course_id=course_id"));
        r(SP + "API_trainee_officer_name_mm", o.spin("trainees", "full_name"));
        r("API/API_send_email_Trainee_Officer_tm", x.send("trainees", "email", "email_address"));
        r("API/API_send_sms_Trainee_Officer_tm", x.send("trainees", "sms", "mobile_no"));
        r("API/API_Add_Book_purchase_tm", o.add("book_purchases", "book_purschase_id", "!course_no", "!guest_id",
                "!book_name", "status='1'", "update_date=$now"));
        r("API/API_get_Book_purchase_tm", o.list("book_purchases", "course_no=course_id"));
        r("API/API_edit_Book_purchase_tm", o.edit("book_purchases", "book_id", "update_date=$now"));
        r("API/API_get_by_id_Book_purchase_tm", o.get("book_purchases", "book_id", true));
        r("API/API_delete_Book_purchase_tm", o.del("book_purchases", "book_id"));

        // ---- trainee leave ----
        r("API/API_get_trainee_approve_leave_list", o.list("trainee_leaves", "course_id=course_id", "l_status:=1"));
        r("API/API_delete_trainee_approve_leave_list_tm", o.del("trainee_leaves", "id"));
        r("API/API_all_trainee_leavelist_of_tm", o.list("trainee_leaves"));
        r("API/API_Get_Approve_trainee_leave_list", o.list("trainee_leaves", "l_status:=1"));

        // ---- mess on, mess off ----
        r("API/API_add_mess_on_trainee_MM", x.messOn("1"));
        r("API/API_get_trainee_mess_on_mm", o.list("mess_on", "user_type:=1"));
        r(SP + "API_officer_name_mess_on", o.spin("trainees#mess", "full_name"));
        r("API/API_delete_trainee_mess_on_mm", x.delMessOn("id"));
        r("API/API_get_faculty_mess_on_mm", o.list("mess_on", "user_type:=2"));
        r("API/API_Add_Mess_off", x::messOff);
        r("API/API_delete_mess_off_mm", o.del("mess_off", "id"));
        r("API/API_get_mess_off_list_mm", o.list("mess_off", "off_date_to1>=from_date", "off_date1<=end_date", "course_id=ct_id"));
        r(SP + "API_user_name_mess_off", o.spin("hostel_bookings#mess", "@trainees.user_id.full_name", "out_date>=$today"));

        // ---- mess bills and receipts ----
        r("API/API_get_mess_bill_other_list", o.list("bills", "bill_user_type!=1", "bill_date>=from_date",
                "bill_date<=end_date", "due==due"));
        r("API/API_Get_mess_bill_format", x::billFormat);
        r("API/API_add_mess_bill", x::addBill);
        r("API/API_update_mess_bill_format", x::updateBillFormat);
        r("API/API_get_trainee_mess_receipt", o.list("receipts"));
        r("API/API_get_outstanding_amount_mr", x::outstanding);
        r("API/API_add_trainee_mess_receipt", x.receipt(false));
        r("API/API_get_by_id_trainee_mess_receipt", o.get("receipts", "id", true));
        r("API/API_delete_trainee_mess_receipt", x::deleteReceipt);
        r("API/API_edit_trainee_mess_receipt", x.receipt(true));

        // ---- reports ----
        r("API/API_hotel_report_hm", x.link("hostel", "path"));
        r("API/API_get_faculty_log_report", x.html("faculty_log", "faculty_log"));
        r("API/API_get_mess_report", x.link("mess", "path"));
        r("API/API_mess_arrival_mm", x.html("arrival", "arrival_report"));
        r("API/API_get_all_dues_tm", x::dues);
        r("API/API_add_lib_dues_tm", o.set("trainees", "register_id", "Library dues updated", "lib_dues=?val"));
        r("API/API_course_wise_log_report", x.link("course_log", "path"));
        r("API/API_Get_program_wise_log_report", x.html("program_log", "program_wise_log"));
        r(SP + "API_faculty_name_FL", o.spin("users", "name", "login_type:=2"));
        r("API/API_faculty_engagement_report", x.link("faculty_engagement", "path", "faculty_engagement", "print_word"));
        r("API/API_get_vehicle_book_position", x.link("vehicle_position", "path"));
        r("API/API_Trainee_Report_tm", x.link("trainees", "path"));
        r(SP + "API_faculty_name_sub_leavelist", o.spin("users", "name", "parent_id=userid", "status:=1"));

        // ---- training calendar (the courses) ----
        r("API/API_Add_training_calendar", o.add("courses", "insert_id", "!course_code", "!from_date", "!to_date",
                "cancle_status='0'"));
        r("API/API_get_by_id_training_calendar", o.get("courses", "id", true));
        r("API/API_cancle_training_calendar", o.set("courses", "id", "Course cancelled", "cancle_status='1'",
                "cancel_resion=?cancel_resion"));
        r("API/API_update_training_calendar", o.edit("courses", "id"));
        r("API/API_GET_Training_calendar", o.list("courses", "to_date>=from_datefind", "from_date<=to_datefind"));
        r("API/API_reactive_training_calendar", o.set("courses", "id", "Course reactivated", "cancle_status='0'",
                "cancel_resion=''"));
        r("API/API_delete_training_calendar", x.delUnused("courses", "trainees", "course_id"));
        r(SP + "API_time_table_course_code", o.spin("courses", "course_code", "to_date>=from_date", "from_date<=to_date",
                "cancle_status!=1"));

        // ---- members ----
        r("API/API_get_by_id_profile", o.get("users", "faculity_info_id", true));
        r("API/API_get_nair_member_sub", o.list("users", "parent_id=userid"));
        r("API/API_delete_nair_member", x::deleteMember);

        // ---- short codes, schedule status, EQ ----
        r("API/API_update_short_code", x::shortCode);
        r("API/API_Get_short_code", o.list("courses#code", "year=year"));
        r("API/API_schedule_status_report", x.html("schedule_status", "schedule_status_report"));
        r("API/API_eq_report", x.link("eq", "path"));
        r("API/API_Get_eq_request", o.list("eq_requests", "journey_date>=from_date", "journey_date<=to_date", "full_name~name"));
        r("API/API_Delete_EQ_Request", o.del("eq_requests", "id"));
        r("API/API_approve_eq", x.eq("1", "EQ request approved"));
        r("API/API_reject_eq", x.eq("2", "EQ request rejected"));
        r("API/API_return_eq", x.eq("3", "EQ request returned"));

        // ---- pass and PTO management ----
        r(SP + "API_Pass_pto_faculty_name", o.spin("users", "name", "status:=1"));
        r("API/API_update_passpto", x::editPass);
        r("API/API_delete_passpto", x.passIfStatus("Pass deleted", null, "0"));
        r("API/API_approve_pass_pto", x.decidePass("2", "Pass approved"));
        r("API/API_reject_pass_pto", x.decidePass("4", "Pass rejected"));
        r("API/API_return_pass_pto", x.decidePass("3", "Pass returned"));
        r("API/API_delete_staff_pto_credit", o.del("pass_credits", "id"));
        r("API/API_get_by_id_pass_pto", o.get("passes#view", "pass_id", true));
        r("API/API_approve_duty_pass_pto", x.decidePass("2", "Duty pass approved"));
        r("API/API_get_staff_pass_issue", o.list("passes#issue", "p_status!=0", "p_status!=5"));
        r("API/API_Add_staff_pto_credit", x::passCredit);
        r("API/API_Get_by_id_pass_credit", o.list("pass_credits#edit", "user_id=user_id", "key_s=key_s"));
        r("API/API_staff_pass_credit", o.list("pass_credits"));

        // ---- trainee list, utilisation, trainee passes ----
        r("API/API_Get_trainee_list", o.list("trainees", "course_id=course_id", "full_name~text-search"));
        r("API/API_delete_trainee_list", o.del("trainees", "id"));
        r("API/API_add_trainee_course", x::addTraineesToCourse);
        r("API/API_get_trainee_utilisation", x::utilisation);
        r("API/API_edit_allotment_trainee_utilisation", x::allotment);
        r("API/API_get_trainee_pass_issue", o.list("trainee_passes"));

        // ---- leave cancellation ----
        r("API/API_cancle_balance", x::cancelBalance);
        r(SP + "API_cancleLeave_ForwardTo", x::approvers);
        r("API/API_cancle_leave_apply", x.applyLeave("cancel_leaves"));
        r("API/API_Get_cancle_leave", x.leaveList("cancel_leaves", "l_year=l_year"));
        r("API/API_Get_by_id_cancle_leave", o.get("cancel_leaves", "f_leave_id", true));

        // ---- leave credit ----
        r("API/API_edit_staff_leave_credit_reports", o.edit("leave_credits", "id"));
        r("API/API_delete_staff_leave_credit_reports", o.del("leave_credits", "id"));
        r(SP + "API_Leave_Year", o.spin("leave_years", "name"));
        r("API/API_Get_by_id_staff_leave_credit_reports", o.get("leave_credits#edit", "id", false));
        r("API/API_Add_staff_leave_credit_reports", o.add("leave_credits", "staff_leave_list_id,leave_credit_id",
                "!user_id", "!l_type", "!c_days", "entered_by=?userid"));
        r("API/API_Get_staff_leave_credit_reports", x::leaveCredits);
        r(SP + "API_Faculty_Name", x::people);

        // ---- leave reports and lists ----
        r("API/API_leave_balance_print_report", x.html("leave_print", "leave_balance_print_report"));
        r("API/API_leave_balance_statement_report", x.html("leave_statement", "leave_balance_statement"));
        r("API/API_leave_balance_report", x.html("leave_balance", "leave_balance"));
        r("API/API_get_approve_cancle_leave", x.leaveList("cancel_leaves#approved", "l_status:=3", "l_year=l_year"));
        r("API/API_approved_leave_mess_bill", x::billLeaves);
        r("API/API_get_approve_leave", x.leaveList("leaves#approved", "l_status:=3", "l_year=l_year"));

        // ---- trainee mess bills ----
        r("API/API_delete_mess_bill_trainee_list", x::deleteBill);
        r("API/API_get_by_id_mess_bill_trainee_list", o.get("bills#edit", "b_id", true));
        r("API/API_get_mess_bill_trainee_list", o.list("bills", "bill_user_type:=1", "year=year", "course_id=course_id",
                "bill_date>=from_date", "bill_date<=end_date", "due_label=due", "ct_id=cti"));
        r("API/API_Dues_check_libs", o.set("trainees", "register_id", "Library dues updated", "lib_dues=?val"));

        // ---- trainee passes ----
        r("API/API_approve_duty_trainee_pass_pto", o.set("trainee_passes", "pass_id", "Duty pass approved", "p_status='2'",
                "pass_no=?pass_no|$serial:TP", "issue_date=$today"));
        r("API/API_return_trainee_pass_pto", o.set("trainee_passes", "pass_id", "Pass returned", "p_status='3'"));
        r("API/API_reject_trainee_pass_pto", o.set("trainee_passes", "pass_id", "Pass rejected", "p_status='4'"));
        r("API/API_approve_trainee_pass_pto", o.set("trainee_passes", "pass_id", "Pass approved", "p_status='2'",
                "pass_no=?pass_no|$serial:TP", "issue_date=$today"));
        r("API/API_get_by_id_trainee_pass_pto", o.get("trainee_passes", "pass_id", true));
        r("API/API_delete_trainee_pass_issue", o.del("trainee_passes", "pass_id"));

        // ---- mess facility (own) ----
        r("API/API_add_mess_facility", x::messFacility);
        r("API/API_get_mess_facility", o.list("mess_on", "user_id=user_id"));
        r("API/API_delete_mess_facility", x.delMessOn("mo_id"));
        r(SP + "API_trainee_bill_course_code", o.spin("courses", "course_code", "year=year"));
        r(SP + "API_user_type_mess_bill", x::billUsers);
        r("API/API_hostel_list_mess_bill", x::billHostel);
        r(SP + "API_Item_mm", o.spin("items#meal", "item_name", "groups=nature_of_food"));
        r(SP + "API_NAIR_Member_Namename_mm", o.spin("users", "name", "status:=1"));

        // ---- family ----
        r("API/API_delete_family", o.del("family", "f_id"));
        r("API/API_Update_family", o.edit("family", "f_id"));
        r("API/API_add_family", o.add("family", "insert_id", "!user_id", "!f_name", "!relation", "f_status='1'"));
        r("API/API_balance", x::leaveBalance);
        r("API/API_leave_apply", x.applyLeave("leaves"));
        r("API/API_get_family", o.list("family", "user_id=user_id"));
        r(SP + "API_StaffLeave_ForwardTo", x::forwardList);

        // ---- sign-in ----
        r("API/API_login", x::login);
        r("API/API_sendOTP", x::sendOtp);
        r("API/API_VerificationOTPFormSubmit", x::sendOtp);
        r("API/API_Verify_OTP", x::verifyOtp);
        r("API/API_resetPassword", x::resetPassword);
        r("API/API_Change_Password", x::changePassword);

        // ---- profile and masters ----
        r("API/API_Add_nair_member", x::addMember);
        r("API/API_update_profile", x::updateProfile);
        r("API/API_add_profileimage", x::profileImage);
        r(SP + "API_Item", o.spin("items#meal", "item_name"));
        r(SP + "API_Problem", o.spin("complaint_types#spin", "comp", "parent_id=parent_id"));
        r(SP + "API_designtion", o.spin("designations", "name"));
        r(SP + "API_grade", o.spin("grades", "name"));
        r(SP + "API_department", o.spin("departments", "name"));
        r(SP + "API_All_DropDownList", x::dropdowns);
        r(SP + "API_complain_department", o.spin("complaint_departments#spin", "comp"));
        r(SP + "API_Complain_type", o.spin("complaint_types#spin", "comp", "parent_id:=0"));
        r(SP + "API_Course_Code_dues", o.spin("courses", "course_code", "cancle_status!=1"));
        r("API/API_Class", o.spin("pass_classes#spin", "pass_class"));

        // ---- complaints ----
        r("API/API_Get_Book_Complain", o.list("complaints", "user_id=user_id"));
        r("API/API_get_book_complain_reg", o.list("complaints"));
        r("API/API_Save_Book_Complain", o.set("complaints", "cm_id", "Complaint status changed", "c_status=?c_status",
                "remarks=?remarks", "updated_by=?userid"));
        r("API/API_Add_Book_Complain", o.add("complaints", "insert_id", "!cm_depart", "!description", "c_status='0'",
                "cm_no=$serial:CM", "created=$now"));

        // ---- dues, passes, leave ----
        r("API/API_Dues_Data", o.list("trainees#dues", "course_id=course_id"));
        r("API/API_get_passpto", x::passList);
        r("API/API_cancle_passpto", x.passIfStatus("Pass cancelled", "5", "0", "2", "3", "6"));
        r("API/API_PTO_balance", x::passBalance);
        r("API/API_add_passpto", x::addPass);
        r("API/API_get_by_id_passpto", o.get("passes#edit", "pass_id", true));
        r("API/API_Get_leave", x.leaveList("leaves", "l_year=l_year"));
        r("API/API_Get_by_id_leave", o.get("leaves", "f_leave_id", true));
        r("API/API_Send_leave", x.sendLeave("leaves"));
        r("API/API_send_cancle_leave", x.sendLeave("cancel_leaves"));
        r("API/API_update_leave", x.editLeave("leaves"));
        r("API/API_update_cancle_leave", x.editLeave("cancel_leaves"));
        r("API/API_delete_leave", x.deleteLeave("leaves"));
        r("API/API_delete_cancle_leave", x.deleteLeave("cancel_leaves"));
        r("API/API_send_passpto", x::sendPass);
    }

    /** Derived fields, by table, under the names the models read. */
    private static void views(Ops o) {
        String leaveStatus = "l_status{0:Saved,1:Forwarded,2:Rejected,3:Approved,4:Cancelled}";
        String passStatus = "p_status{0:Saved,1:Forwarded,2:Approved,3:Returned,4:Rejected,5:Cancelled,6:On duty}";

        // people and masters; list answers never show a password
        o.view("users", "faculity_info_id=id", "fd_id=id", "faculty_id=id", "name=prefix+first_name+middle_name+last_name",
                "full_name=name", "designation_code=@designations.designation_id.code",
                "designation=@designations.designation_id.name", "password=''", "joining_date=office_join_date");
        o.view("courses", "course_title_id=course_title", "duration=Duration+days{1:Days,2:Weeks,3:Months,*:}",
                "no_of_seat=Seats", "designation_code=@designations.Designation.code", "ccd_id=ccd",
                "ccd=@users.ccd.name", "cd_id=Designation", "cancle_label=cancle_status{1:Cancelled,*:Active}", "year=$year:from_date");
        o.view("courses#code", "short_code_name=short_code_name");
        o.view("classes", "class_id=id");
        o.view("pass_classes", "pclass_id=id");
        o.view("complaint_types", "ctype_id=id");
        o.view("complaint_departments", "ctype_id=id");

        // dropdowns whose models read more than id and name
        o.view("users#ttf", "faculity_info_id=id");
        o.view("users#mess", "ct_id='0'");
        o.view("vl_members#spin", "full_name=full_name");
        o.view("classes#spin", "class_id=id", "class_name=class_name");
        o.view("pass_classes#spin", "pclass_id=id", "pass_class=pass_class");
        o.view("complaint_types#spin", "ctype_id=id", "comp=comp");
        o.view("complaint_departments#spin", "ctype_id=id", "comp=comp");
        o.view("items#meal", "item_name=item_name", "Rate=%item_prices.p_id.effect_date.price");
        o.view("items", "groups_label=@item_group_result.groups.name", "Rate=%item_prices.p_id.effect_date.price");
        o.view("item_prices", "item_name=@items.p_id.item_name");
        o.view("rooms", "building_name_eng=@buildings.building_id.building_name_eng", "ac_label=ac{1:AC,*:Non AC}",
                "publish_label=publish{1:Published,*:Not published}");
        o.view("drivers", "d_id=id");
        o.view("vehicles", "driver_name=@drivers.driver_id.driver_name", "driver_no=@drivers.driver_id.driver_mobile");
        o.view("vehicle_bookings", "vehicle=@vehicles.vehicle_id.vehicle_name+@vehicles.vehicle_id.vehicle_no",
                "vstatus_label=vstatus{0:Pending,1:Vehicle issued,2:Rejected,3:Cancelled}");

        // time table
        o.view("timetable", "course_code=@courses.course_code.course_code", "session_id=@@sessions.session.name",
                "class_name=@classes.class_id.class_name", "topic_hours=$count:session",
                "designation_code=@@users.facuilty_id.designation_code", "vl_name=@@vl_members.vl_id.full_name",
                "holiday_status=holiday_status{1:Yes,*:No}", "note_status=note_status{1:Yes,*:No}");
        o.view("timetable_weeks", "apprive_timetable=apprive_timetable{1:Yes,*:No}");
        o.view("timetable#edit", "timetable_id=id", "course_id=course_code", "course_code=@courses.course_code.course_code",
                "session_id=session", "topic_hours=$count:session");
        o.view("faculty_leaves", "name=@users.f_id.name", "tt_leave_type=@leave_type_tf_result.tt_leave_type.name");
        o.view("faculty_leaves#edit", "status=status");
        o.view("course_schedule", "course_code=@courses.course_no.course_code", "Hours=hours",
                "faculty=@users.faculty_name.name");
        o.view("course_schedule#edit", "course_schedule_id=id", "course_name_id=course_no", "Hours=hours",
                "faculty_name_id=faculty_name");

        // notices
        o.view("notices", "fullname=@users.userid.name", "create_id=userid", "title_hn=title",
                "notice_file=*notice_files.notice_id");
        o.view("notice_files", "f_id=id");

        // hostel bookings
        o.view("hostel_bookings", "name=@trainees.user_id.full_name", "course=@trainees.user_id.course_code",
                "building_room=@rooms.room_id.building_name_eng+'/'+@rooms.room_id.room_name",
                "room_name=@rooms.room_id.room_name", "hostel_id=id", "check_in_out=in_date+'to'+out_date",
                "check_in=in_date", "balance=$sub:total_charges,paid", "pending=$sub:total_charges,paid");
        o.view("hostel_bookings#mess", "id=user_id", "item_name=@trainees.user_id.full_name", "ct_id=user_id",
                "hostel_id=id", "nature_of_food=@trainees.user_id.food");

        // trainees
        o.view("trainees", "register_id=id", "course_code=@courses.course_id.course_code", "name=full_name",
                "railway=@zones.rail_code.railzone_name_eng", "val=lib_dues", "ct_id=id");
        o.view("trainees#course_dues", "name=full_name", "rail_code=@zones.rail_code.rail_code", "mess=$billdue",
                "hostel_dues=$hosteldue", "all_due=$alldue");
        o.view("trainees#mess", "ct_id=id");
        o.view("trainees#dues", "id=id", "register_id=id", "name=full_name", "railway=@zones.rail_code.railzone_name_eng",
                "val=lib_dues");
        o.view("book_purchases", "book_id=id", "user_id=guest_id", "couse_id=course_no",
                "course_code=@courses.course_no.course_code");
        o.view("trainee_leaves", "name=@trainees.register_id.full_name", "designation=@trainees.register_id.designation",
                "course_id=@trainees.register_id.course_id", "leave_type=@leave_types.leave_type_id.name",
                "l_status_lbl=l_status{0:Pending,1:Approved,2:Rejected}", "print_report=$link:trainee_leave",
                "hql_from_date=hql_from_date", "hql_to_date=hql_to_date", "hql_days=hql_days",
                "l_status=l_status{0:Pending,1:Approved,2:Rejected}");
        o.view("trainee_leaves#bill", "name=@trainees.register_id.full_name",
                "designation=@trainees.register_id.designation", "leave_type=@leave_types.leave_type_id.name",
                "no_of_days=days", "l_status=l_status{0:Pending,1:Approved,2:Rejected}");
        o.view("hostel_bookings#arrival", "course_id=@trainees.user_id.course_id", "food=@trainees.user_id.food",
                "food_label=@NFood_result.food.name");
        o.view("bill_format", "value_s=next_mess_bill");
        o.view("trainee_passes", "name=@trainees.register_id.full_name", "designation=@trainees.register_id.designation",
                "officer_id=@trainees.register_id.officer_id", "pass_id=id", "class_name=@pass_classes.class.pass_class",
                "pass_type=@passes_result.pass_type.name", "pass_pto_type=@passes_result.pass_type.name",
                "out=out_from+'-'+out_to", "p_status_lbl=" + passStatus,
                "family=*family:family_ids");
        o.view("eq_requests", "journey=from_place+'-'+to_place", "class_type=@EQ_Class_result.eq_class.name",
                "ticket_status=eq_status{0:Pending,1:Approved,2:Rejected,3:Returned}", "path=$link:eq");

        // mess
        o.view("mess_on", "fullname=@users.user_id.name|@trainees.user_id.full_name", "mo_id=id",
                "name=fullname", "date=off_date+'to'+off_date_to", "day=days", "amount=bd_total",
                "remarks=bill_on_remarks", "family_details=*mess_persons.mess_id");
        o.view("mess_persons", "relation=@mess_on_trainee_relations_result.relation.name|relation");
        o.view("mess_off", "name=@trainees.user_id.full_name", "date=off_date1+'to'+off_date_to1",
                "item_name=@@items.item_ids.item_name", "amount=bd_total", "item_remark=remark",
                "course_id=@trainees.user_id.course_id");
        o.view("bills", "b_id=id", "user_id=bill_user_id", "name=bill_user_name", "bill=net_total", "total=net_total",
                "received=$sum:receipts.bill_id.amount{0:}", "pending=$sub:net_total,received", "year=$year:bill_date",
                "due_label=due{1:Yes,0:No}");
        o.view("bills#edit", "user_type=bill_user_type", "user_id=bill_user_id", "user_name=bill_user_name",
                "c_d_o=bill_c_d_o", "bd_total=bd_total", "off_amt=mess_off", "gst_amt=gst", "bill_total=sub_total",
                "total=net_total", "round_off='0'", "item_bill_list=*bill_items.bill_id");
        o.view("bill_items", "rate=item_price", "amount=amt", "item_name=@items.item_id.item_name", "bd_type='1'",
                "mess_from=@bills.bill_id.bill_date", "mess_to=@bills.bill_id.bill_date");
        o.view("receipts", "name=@bills.bill_id.bill_user_name|@trainees.user_id.full_name|@users.user_id.name", "user_type=@bills.bill_id.bill_user_type",
                "balance=@bills.bill_id.pending", "course_id=@trainees.user_id.course_id");

        // leave
        o.view("leaves", "f_leave_id=id", "name=@users.faculty_id.name", "type=@leave_types.leave_type.name",
                "from=from_date", "to=to_date", "day=days", "year=l_year", "label_status=" + leaveStatus,
                "forward_to=@users.forward_id.name", "returntxt=return_remark", "classtxt=''",
                "hql_leave=hql_leave{1:HQ Leave}", "hql_from_date=$hq:from", "hql_to_date=$hq:to");
        o.view("leaves#actual", "name=@users.faculty_id.name", "leave_type=@leave_types.leave_type.name",
                "l_status=" + leaveStatus);
        o.view("leaves#approved", "name=@users.faculty_id.name", "type=@leave_types.leave_type.name",
                "f_leave_id=id", "from=from_date", "to=to_date", "year=l_year", "label_status=" + leaveStatus,
                "hql_from_date=$hq:from", "hql_to_date=$hq:to");
        String noHq = "hql_leave='' hql_from_date='' hql_to_date='' hql_days='' l_address='' binary_id=''";
        o.view("cancel_leaves", "f_leave_id=id", "name=@users.faculty_id.name", "type=@leave_types.leave_type.name",
                "from=from_date", "to=to_date", "day=days", "year=l_year", "label_status=" + leaveStatus);
        o.view("cancel_leaves", noHq.split(" "));
        o.view("cancel_leaves#approved", "f_leave_id=id", "name=@users.faculty_id.name",
                "type=@leave_types.leave_type.name", "from=from_date", "to=to_date", "year=l_year",
                "label_status=" + leaveStatus);
        o.view("cancel_leaves#approved", noHq.split(" "));
        o.view("leave_credits", "full_name=@users.user_id.name", "leave_type=@leave_types.l_type.name",
                "days=c_days", "entry_type=@entry_type_result.entry_type.name", "from_date=date", "l_year=l_year");
        o.view("leave_credits#edit", "faculty_id=user_id", "leave_type=l_type", "days=c_days", "from_date=date");

        // passes
        o.view("passes", "pass_id=id", "name=@users.faculty_id.name", "designation=@users.faculty_id.designation",
                "out=out_from+'-'+out_to", "status_lbl=" + passStatus, "returntxt=return_remark",
                "classtxt=@pass_classes.class.pass_class", "remark_log=return_remark",
                "return=return_from+'-'+return_to", "pass_type=@passes_result.pass_type.name");
        o.view("passes#issue", "name=@users.faculty_id.name", "out=out_from+'-'+out_to",
                "p_status=" + passStatus, "pass_type=@passes_result.pass_type.name");
        o.view("passes#view", "pass_id=id", "name=@users.faculty_id.name", "designation=@users.faculty_id.designation",
                "pass_pto_type=@passes_result.pass_type.name", "pass_class=@pass_classes.class.pass_class",
                "remarks=return_remark", "pass_detail=$passdetail", "balance_detail=$passbalance",
                "family=*family:family_ids");
        o.view("pass_credits", "name=@users.user_id.name", "key_s_id=key_s", "key_s=@pass_pto_result.key_s.name");
        o.view("pass_credits#edit", "key_s_id=key_s");

        // family, complaints, dues
        o.view("family", "f_id=id", "age=$age:f_birth_date", "relation=@relations_result.relation.name|relation");
        o.view("complaints", "cm_id=id", "comp=@complaint_types.cm_type_id.comp",
                "sub_comp=@complaint_types.cm_type_sub.comp", "pt_comp=@complaint_types.cm_type_sub.comp",
                "department=@complaint_departments.cm_depart.comp", "contact_no=mobile", "name=user_name",
                "full_name=@users.updated_by.name", "c_status_label=c_status{0:Pending,1:In Process,2:Completed,3:Closed}");
    }
}
