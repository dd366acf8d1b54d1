/*
 * Central table of string constants for a client of one remote service: five absolute base
 * locations and a long run of relative endpoint paths, grouped loosely by feature (login and OTP,
 * mess, family, leave, passes, complaints, rooms, vehicles, time tables, notices, address book,
 * training calendar). The class holds no state and no logic, so nothing here needs to be called in
 * any order. Each path has no scheme or host and no leading slash, while the base values end in a
 * slash, so the two are joined by plain concatenation. Every value is a compile-time constant,
 * which matters whenever one is edited.
 */
package com.bravonor.irtpms.irtpmsnair.constant;

/**
 * Holds only public static final String fields initialised from literals, so each one is a
 * compile-time constant. The Java compiler copies such values into every class that reads them,
 * which means a class compiled against an old value keeps that old value until it is recompiled
 * too. Field names do not reliably describe their values, so when picking an endpoint, read the
 * string rather than the field name.
 */
public class ApiURLs {

    /**
     * Ends with a slash, and every relative path below starts with "API/" and no slash.
     * Concatenating BASE_URL with GET_ALL_LOGIN therefore gives the base followed by API/API_login
     * with exactly one separator. Adding or removing a trailing slash here, or a leading slash on
     * a path, would produce either a doubled separator or two segments run together.
     */
    public static final String BASE_URL = "https://academy.example/academy.example/app/Master/";
    /**
     * Points one folder deeper than IMAGE_URL1 and ends in a slash, so a stored file name can be
     * appended directly to form a full image location.
     */
    public static final String IMAGE_URL = "https://academy.example/home/masteradmin/img/notice/";
    /**
     * IMAGE_URL1 and IMAGE_URL2 hold identical strings, and IMAGE_URL and IMAGE_URL4 are
     * subfolders beneath that same root. Changing one of these fields does not change the others,
     * because each is a separate literal.
     */
    public static final String IMAGE_URL1 = "https://academy.example/home/masteradmin/";
    public static final String IMAGE_URL2 = "https://academy.example/home/masteradmin/";
    public static final String IMAGE_URL4 = "https://academy.example/home/masteradmin/img/profile_images/";

    /**
     * Login, OTP and password endpoints. Each value here is a path relative to BASE_URL and is
     * only usable once appended to it.
     */
    public static final String GET_ALL_LOGIN = "API/API_login";
    public static final String GET_OTP = "API/API_sendOTP";
    /**
     * Unlike its neighbours, this value sits under the API/API_Spinner/ folder, the same prefix
     * shared by the other lookup-style paths further down. The prefix is part of the string, so
     * moving a path in or out of that folder means editing the literal itself.
     */
    public static final String GET_Trainee_Officer = "API/API_Spinner/API_user_type_mess_bill";
    public static final String GET_OTP_GENERAL = "API/API_VerificationOTPFormSubmit";
    public static final String GET_RESET_PASSWORD = "API/API_resetPassword";
    public static final String GET_CHANGE_PASSWORD = "API/API_Change_Password";
    /**
     * Mess facility, family member, contact checks and member profile endpoints. The add, edit and
     * delete paths for one record type are separate strings, so renaming one operation never
     * touches its siblings.
     */
    public static final String GET_ALL_MESS_FACILITY_LIST = "API/API_get_mess_facility";
    public static final String GET_ADD_MESS_FACILITY = "API/API_add_mess_facility";
    public static final String GET_DELETE_MESS_FACILITY = "API/API_delete_mess_facility";
    public static final String GET_ALL_FAMILY_LIST = "API/API_get_family";
    public static final String GET_ADD_FAMILY_MEMBER = "API/API_add_family";
    public static final String GET_EDIT_FAMILY_MEMBER = "API/API_Update_family";
    public static final String GET_DELETE_FAMILY_LIST = "API/API_delete_family";
    public static final String GET_MOBILENO_CHECK = "API/API_mobile";
    public static final String GET_EMAILID_CHECK = "API/API_email";
    public static final String GET_ALL_STATIC_SPINNER = "API/API_Spinner/API_All_DropDownList";
    public static final String GET_ALL_BASICAdd = "API/API_Add_nair_member";
    public static final String GET_ALL_BASICUPDATE = "API/API_update_profile";

    /**
     * GET_ALL_YEAR_FOR_LEAVE and GET_LEAVE_CREDIT_YEAR further down hold the same path as two
     * independent literals. Code using either one reaches the same endpoint, but editing one field
     * leaves the other unchanged.
     */
    public static final String GET_ALL_YEAR_FOR_LEAVE = "API/API_Spinner/API_Leave_Year";

    /**
     * Dues, complaint and leave-credit endpoints. GET_ALL_COMPLAIN_DEPARTMENT resolves to
     * API_Complain_type, while GET_ALL_COMPLAIN on a later line resolves to
     * API_complain_department, so the field names and the values do not line up here.
     */
    public static final String GET_ALL_COURSE_LIST = "API/API_Dues_Data";
    public static final String GET_ALL_COURSE_CODE = "API/API_Spinner/API_Course_Code_dues";
    public static final String GET_ALL_COMPLAIN_DEPARTMENT = "API/API_Spinner/API_Complain_type";
    public static final String GET_ALL_PROBLEM = "API/API_Spinner/API_Problem";
    public static final String GET_ALL_COMPLAINT_LIST = "API/API_Get_Book_Complain";
    public static final String GET_BOOK_COMPLAIN = "API/API_Add_Book_Complain";
    public static final String GET_LEAVE_CREDIT_LIST = "API/API_Get_staff_leave_credit_reports";
    public static final String GET_LEAVE_CREDIT_YEAR = "API/API_Spinner/API_Leave_Year";
    public static final String GET_ALL_COMPLAINT_REGISTER_LIST = "API/API_get_book_complain_reg";
    public static final String GET_CHANGE_STATUS = "API/API_Save_Book_Complain";

    /**
     * Lookup paths under API/API_Spinner/, except GET_ALL_CLASS, which has no Spinner segment.
     * API_Course_Codename, API_Course_Codechange and API_Course_Code all hold the identical
     * string, while API_Course_Code_mess_off and GET_ALL_COURSE_CODE point to different paths.
     */
    public static final String GET_ALL_COMPLAIN = "API/API_Spinner/API_complain_department";
    public static final String GET_FACULTYNAMEREPORT = "API/API_Spinner/API_Faculty_Name";
    public static final String GET_ALL_MEAL_ITEMS = "API/API_Spinner/API_Item";
    public static final String GET_ALL_GRADE = "API/API_Spinner/API_grade";
    public static final String GET_ALL_DESIGNATION = "API/API_Spinner/API_designtion";
    public static final String GET_ALL_DEPARTMENT = "API/API_Spinner/API_department";
    public static final String GET_ALL_CLASS = "API/API_Class";
    public static final String API_Course_Codename = "API/API_Spinner/API_Course_Code";
    public static final String API_Course_Code_mess_off = "API/API_Spinner/API_Course_Code_mess_off";
    public static final String API_Course_Codechange = "API/API_Spinner/API_Course_Code";
    public static final String API_Course_Code = "API/API_Spinner/API_Course_Code";
    public static final String API_Course_title = "API/API_Spinner/API_Course_title";
    public static final String API_NAIR_Member_Namename_mm = "API/API_Spinner/API_NAIR_Member_Namename_mm";
    public static final String API_binary_data = "API/API_Spinner/API_binary_data";
    public static final String API_Faculty_Member = "API/API_Spinner/API_Faculty_Member";
    public static final String API_cource_director = "API/API_Spinner/API_cource_director";
    public static final String API_Item_mm = "API/API_Spinner/API_Item_mm";
    /**
     * Mess-on and mess-off endpoints, each as a list, add or delete path. The value casing varies
     * from path to path (API_add_mess_on_faculty_MM against API_get_faculty_mess_on_mm), and one
     * changed letter yields a different path, so copy a value exactly as written.
     */
    public static final String API_add_mess_on_faculty_MM = "API/API_add_mess_on_faculty_MM";
    public static final String API_user_name_mess_off = "API/API_Spinner/API_user_name_mess_off";
    public static final String API_officer_name_tm = "API/API_Spinner/API_officer_name_tm";
    public static final String API_trainee_officer_name_mm = "API/API_Spinner/API_trainee_officer_name_mm";
    public static final String API_get_trainee_mess_on_mm = "API/API_get_trainee_mess_on_mm";
    public static final String API_get_faculty_mess_on_mm = "API/API_get_faculty_mess_on_mm";
    public static final String API_add_mess_on_trainee_MM = "API/API_add_mess_on_trainee_MM";

    public static final String API_delete_trainee_mess_on_mm = "API/API_delete_trainee_mess_on_mm";
    public static final String API_delete_mess_off_mm = "API/API_delete_mess_off_mm";
    public static final String API_get_mess_off_list_mm = "API/API_get_mess_off_list_mm";
    public static final String API_Add_Mess_off = "API/API_Add_Mess_off";

    /**
     * Messaging endpoints for trainee officers: a fetch path plus separate email and SMS send
     * paths.
     */
    public static final String API_get_Message_To_Trainee_Officer_tm = "API/API_get_Message_To_Trainee_Officer_tm";
    public static final String API_send_email_Trainee_Officer_tm = "API/API_send_email_Trainee_Officer_tm";
    public static final String API_send_sms_Trainee_Officer_tm = "API/API_send_sms_Trainee_Officer_tm";

    /**
     * Book purchase records, with the usual list, get-by-id, add, edit and delete paths kept as
     * five separate strings.
     */
    public static final String API_get_Book_purchase_tm = "API/API_get_Book_purchase_tm";
    public static final String API_get_by_id_Book_purchase_tm = "API/API_get_by_id_Book_purchase_tm";
    public static final String API_Add_Book_purchase_tm = "API/API_Add_Book_purchase_tm";
    public static final String API_edit_Book_purchase_tm = "API/API_edit_Book_purchase_tm";
    public static final String API_delete_Book_purchase_tm = "API/API_delete_Book_purchase_tm";

    /**
     * Pass endpoints. The values keep their spelling exactly as written, such as "cancle" in
     * GET_CANCEL_PASS, and any new sibling path must match the string, not an expected spelling.
     */
    public static final String GET_ALL_PASS_LIST = "API/API_get_passpto";
    public static final String GET_ADD_PASS = "API/API_add_passpto";
    public static final String GET_EDIT_PASS = "API/API_update_passpto";
    public static final String GET_DELETE_PASS = "API/API_delete_passpto";
    public static final String GET_SEND_PASS = "API/API_send_passpto";
    public static final String GET_PASS_BY_ID = "API/API_get_by_id_passpto";
    public static final String GET_CANCEL_PASS = "API/API_cancle_passpto";
    public static final String GET_APPROVED_LEAVE_LIST = "API/API_get_approve_leave";
    /**
     * Hostel lists and trainee mess bill endpoints. GenerateBillNO, API_update_mess_bill_format
     * and CreateBill cover the bill-number format and bill creation as three distinct paths.
     */
    public static final String GET_HOSTEL_LIST = "API/API_hostel_list_mess_bill";
    public static final String GET_CANCELLED_LEAVE_LIST = "API/API_get_approve_cancle_leave";
    public static final String GET_COURSETRAINEE = "API/API_Spinner/API_trainee_bill_course_code";
    public static final String GET_MESSTRAINEELIST = "API/API_get_mess_bill_trainee_list";
    public static final String GET_APPROVEDMESS_LIST = "API/API_approved_leave_mess_bill";
    public static final String GET_BILL_TRAINEE_BY_ID = "API/API_get_by_id_mess_bill_trainee_list";
    public static final String GET_DELETE_MESS_BILLTRAINEE = "API/API_delete_mess_bill_trainee_list";
    public static final String GET_PASS_BALANCE = "API/API_PTO_balance";
    public static final String GET_CHECKED_LIBRARY = "API/API_Dues_check_libs";
    public static final String GenerateBillNO = "API/API_Get_mess_bill_format";
    public static final String API_update_mess_bill_format = "API/API_update_mess_bill_format";
    public static final String CreateBill = "API/API_add_mess_bill";
    public static final String API_get_trainee_approve_leave_list = "API/API_get_trainee_approve_leave_list";
    public static final String API_delete_trainee_approve_leave_list_tm = "API/API_delete_trainee_approve_leave_list_tm";

    /**
     * Staff leave endpoints for apply, send, fetch, edit and delete, plus lists of people a leave
     * can be forwarded to. API_faculty_name_sub_leavelist is the only Spinner path in this block.
     */
    public static final String GET_LEAVE_LIST = "API/API_Get_leave";
    public static final String API_faculty_name_sub_leavelist = "API/API_Spinner/API_faculty_name_sub_leavelist";
    public static final String GET_BOOK_LEAVE = "API/API_leave_apply";
    public static final String GET_SEND_LEAVE = "API/API_Send_leave";
    public static final String GET_LEAVE_BY_ID = "API/API_Get_by_id_leave";
    public static final String GET_CREDIT_BY_ID = "API/API_Get_by_id_staff_leave_credit_reports";
    public static final String GET_DELETE_CREDIT_LIST = "API/API_delete_staff_leave_credit_reports";
    public static final String GET_DELETE_LEAVE = "API/API_delete_leave";
    public static final String GET_EDIT_LEAVE = "API/API_update_leave";
    public static final String GET_EDIT_CREDIT_LEAVE = "API/API_edit_staff_leave_credit_reports";
    public static final String GET_FORWARD_LIST = "API/API_Spinner/API_StaffLeave_ForwardTo";
    public static final String GET_FORWARD_LIST_CANCEL = "API/API_Spinner/API_cancleLeave_ForwardTo";
    /**
     * Leave cancellation endpoints, following the same add, send, fetch, edit and delete pattern
     * as the leave block above but with their own paths.
     */
    public static final String GET_CANCELLATION_LIST = "API/API_Get_cancle_leave";
    public static final String GET_CANCELLATION_LEAVE_BY_ID = "API/API_Get_by_id_cancle_leave";
    public static final String GET_DELETE_CANCELLATION_LEAVE = "API/API_delete_cancle_leave";
    public static final String GET_SEND_CANCELLATION_LEAVE = "API/API_send_cancle_leave";
    public static final String GET_EDIT_CANCELLATION_LEAVE = "API/API_update_cancle_leave";
    public static final String GET_ADD_CANCELLATION_LEAVE = "API/API_cancle_leave_apply";
    /**
     * GET_LEAVEBALANCE resolves to API_leave_balance_report, while GET_LEAVE_BALANCE two lines
     * below resolves to API_balance. The near-identical names point to different endpoints, so
     * choose by value.
     */
    public static final String GET_LEAVEBALANCE = "API/API_leave_balance_report";
    public static final String Add_LeaveCredit = "API/API_Add_staff_leave_credit_reports";
    public static final String GET_LEAVE_BALANCE = "API/API_balance";
    public static final String GET_CANCEL_BALANCE = "API/API_cancle_balance";
    public static final String GET_ADD_PROFILE_PIC = "API/API_add_profileimage";
    public static final String GET_STATEMENT = "API/API_leave_balance_statement_report";
    public static final String GET_PRINT = "API/API_leave_balance_print_report";
    /**
     * Email login and OTP verification. GET_VERIFY holds a different path from GET_OTP_GENERAL
     * earlier in the table, even though both appear in the OTP flow.
     */
    public static final String GET_EMAIL_LOGIN = "API/API_emailLogin";

    public static final String GET_VERIFY = "API/API_Verify_OTP";

    /**
     * Room, extra-bed and separate-room price endpoints, each as a get and update pair, plus a
     * report path.
     */
    public static final String API_get_extra_bed_price = "API/API_get_extra_bed_price";
    public static final String API_get_room_price = "API/API_get_room_price";
    public static final String API_update_extra_bed_price = "API/API_update_extra_bed_price";
    public static final String API_update_room_price = "API/API_update_room_price";
    public static final String API_get_seprate_room_price = "API/API_get_seprate_room_price";
    public static final String API_update_seprate_room_price = "API/API_update_seprate_room_price";
    public static final String API_hotel_report_hm = "API/API_hotel_report_hm";
    /**
     * Endpoints named with "eq": list, delete, report, approve, reject and return.
     * API_mess_arrival_mm sits among them but belongs to the mess group by its value.
     */
    public static final String API_Get_eq_request = "API/API_Get_eq_request";
    public static final String API_Delete_EQ_Request = "API/API_Delete_EQ_Request";
    public static final String API_eq_report = "API/API_eq_report";
    public static final String API_approve_eq = "API/API_approve_eq";
    public static final String API_mess_arrival_mm = "API/API_mess_arrival_mm";
    public static final String API_reject_eq = "API/API_reject_eq";

    public static final String API_return_eq = "API/API_return_eq";
    /**
     * Building, item, item price and mess GST master data. Each has get, add, delete, get-by-id
     * and edit paths. API_Get_By_Id_Item_price resolves to API_Get_by_id_Item_price with a
     * lower-case "by_id", so the field name's casing does not carry over to the value.
     */
    public static final String API_Get_Building = "API/API_Get_Building";
    public static final String API_Add_Building = "API/API_Add_Building";
    public static final String API_Delete_Building = "API/API_Delete_Building";
    public static final String API_Get_By_Id_Building = "API/API_Get_By_Id_Building";
    public static final String API_Edit_Building = "API/API_Edit_Building";
    public static final String API_Get_Item = "API/API_Get_Item";
    public static final String API_Add_Item = "API/API_Add_Item";
    public static final String API_Delete_Item = "API/API_Delete_Item";
    public static final String API_Get_By_Id_Item = "API/API_Get_By_Id_Item";
    public static final String API_Edit_Item = "API/API_Edit_Item";
    public static final String API_Get_Item_price = "API/API_Get_Item_price";
    public static final String API_Add_Item_price = "API/API_Add_Item_price";
    public static final String API_Delete_Item_price = "API/API_Delete_Item_price";
    public static final String API_Get_By_Id_Item_price = "API/API_Get_by_id_Item_price";
    public static final String API_Edit_Item_price = "API/API_Edit_Item_price";
    public static final String API_Get_Mess_GST = "API/API_Get_Mess_GST";
    public static final String API_Add_Mess_GST = "API/API_Add_Mess_GST";
    public static final String API_Delete_Mess_GST = "API/API_Delete_Mess_GST";
    public static final String API_Get_By_Id_Mess_GST = "API/API_Get_By_Id_Mess_GST";
    public static final String API_Edit_Mess_GST = "API/API_Edit_Mess_GST";
    /**
     * Booking list, hotel room and member-sub endpoints. Past and current booking lists use
     * separate get and delete paths.
     */
    public static final String API_VL_engagement = "API/API_VL_engagement";
    public static final String API_get_nair_member_sub = "API/API_get_nair_member_sub";
    public static final String API_edit_past_booking_list = "API/API_edit_past_booking_list";
    public static final String API_Get_Hotel_Room = "API/API_Get_Hotel_Room";
    public static final String API_Add_Hotel_Room = "API/API_Add_Hotel_Room";
    public static final String API_Delete_Hotel_Room = "API/API_Delete_Hotel_Room";
    public static final String API_Get_By_Id_Hotel_Room = "API/API_Get_By_Id_Hotel_Room";
    public static final String API_Edit_Hotel_Room = "API/API_Edit_Hotel_Room";
    public static final String API_get_by_id_past_booking_list = "API/API_get_by_id_past_booking_list";
    public static final String API_delete_current_booking_list = "API/API_delete_current_booking_list";
    public static final String API_get_past_booking_list = "API/API_get_past_booking_list";
    public static final String API_get_current_booking_list = "API/API_get_current_booking_list";
    /**
     * Notice endpoints. Their images live under IMAGE_URL rather than BASE_URL, so a screen that
     * shows a notice may need values from both bases.
     */
    public static final String API_get_by_id_notice = "API/API_get_by_id_notice";
    public static final String API_Delete_notice = "API/API_Delete_notice";
    public static final String API_edit_notice = "API/API_edit_notice";
    public static final String API_add_notice = "API/API_add_notice";
    public static final String API_get_notice = "API/API_get_notice";
    /**
     * Time table change, view, list and print endpoints, plus the Spinner lookups for session,
     * faculty, course code, class and VL member used when building a time table.
     */
    public static final String API_add_time_table_change = "API/API_add_time_table_change";
    public static final String API_timetable_view = "API/API_timetable_view";
    public static final String API_get_by_id_time_table_list = "API/API_get_by_id_time_table_list";
    public static final String API_get_time_table_list = "API/API_get_time_table_list";
    public static final String API_tt_session = "API/API_Spinner/API_tt_session";
    public static final String API_time_table_faculty = "API/API_Spinner/API_time_table_faculty";
    public static final String API_time_table_course_code = "API/API_Spinner/API_time_table_course_code";
    public static final String API_Class_Time_table = "API/API_Spinner/API_Class_Time_table";
    public static final String API_tt_vl_member = "API/API_Spinner/API_tt_vl_member";
    /**
     * VL member time table records, with edit, get-by-id, delete, list and add paths, followed by
     * a schedule status report.
     */
    public static final String API_edit_vl_member_tt = "API/API_edit_vl_member_tt";
    public static final String API_get_by_id_vl_member_tt = "API/API_get_by_id_vl_member_tt";
    public static final String API_delete_vl_member_tt = "API/API_delete_vl_member_tt";
    public static final String API_get_vl_member_tt = "API/API_get_vl_member_tt";
    public static final String API_schedule_status_report = "API/API_schedule_status_report";
    public static final String API_add_vl_member_tt = "API/API_add_vl_member_tt";
    /**
     * Trainee pass endpoints for fetch, approve, reject, return and issue listing, together with
     * faculty-name lookups and a trainee leave list.
     */
    public static final String API_get_by_id_trainee_pass_pto = "API/API_get_by_id_trainee_pass_pto";
    public static final String API_faculty_name_cd = "API/API_Spinner/API_faculty_name_cd";
    public static final String API_course_name_cs = "API/API_Spinner/API_course_name_cs";
    public static final String API_time_table_print = "API/API_time_table_print";
    public static final String api_smarika_report_tm = "API/api_smarika_report_tm";
    public static final String API_Get_Approve_trainee_leave_list = "API/API_Get_Approve_trainee_leave_list";
    public static final String API_approve_trainee_pass_pto = "API/API_approve_trainee_pass_pto";
    public static final String API_reject_trainee_pass_pto = "API/API_reject_trainee_pass_pto";
    public static final String API_all_trainee_leavelist_of_tm = "API/API_all_trainee_leavelist_of_tm";
    public static final String API_get_trainee_pass_issue = "API/API_get_trainee_pass_issue";
    public static final String API_faculty_name_FL = "API/API_Spinner/API_faculty_name_FL";
    public static final String API_return_trainee_pass_pto = "API/API_return_trainee_pass_pto";
    /**
     * Vehicle, driver and vehicle booking endpoints. API_VehicleName and API_driver_name_vm are
     * the only Spinner paths in this group.
     */
    public static final String API_driver_name_vm = "API/API_Spinner/API_driver_name_vm";
    public static final String API_Get_Vehicle_booking_list_vm = "API/API_Get_Vehicle_booking_list_vm";
    public static final String API_cancle_vehical_booking_list_vm = "API/API_cancle_vehical_booking_list_vm";
    public static final String API_Get_Vehicle = "API/API_Get_Vehicle";
    public static final String API_Add_Vehicle = "API/API_Add_Vehicle";
    public static final String API_Delete_Vehicle = "API/API_Delete_Vehicle";
    public static final String API_Get_by_id_Vehicle = "API/API_Get_by_id_Vehicle";
    public static final String API_Edit_Vehicle = "API/API_Edit_Vehicle";
    public static final String API_Get_Driver_Detail = "API/API_Get_Driver_Detail";
    public static final String API_Add_Driver_Detail = "API/API_Add_Driver_Detail";
    public static final String API_Delete_Driver_Detail = "API/API_Delete_Driver_Detail";
    public static final String API_Get_By_Id_Driver_Detail = "API/API_Get_By_Id_Driver_Detail";
    public static final String API_Edit_Driver_Detail = "API/API_Edit_Driver_Detail";
    /**
     * Trainee utilisation, vehicle enquiry and course schedule time table endpoints, followed by
     * vehicle issue and booking rejection paths.
     */
    public static final String API_edit_allotment_trainee_utilisation = "API/API_edit_allotment_trainee_utilisation";
    public static final String API_get_trainee_utilisation = "API/API_get_trainee_utilisation";
    public static final String API_VehicleName = "API/API_Spinner/API_VehicleName";
    public static final String API_get_enquiry_vm = "API/API_get_enquiry_vm";
    public static final String API_get_by_id_course_schedule_time_table = "API/API_get_by_id_course_schedule_time_table";
    public static final String API_delete_course_schedule_time_table = "API/API_delete_course_schedule_time_table";
    public static final String API_edit_course_schedule_time_table = "API/API_edit_course_schedule_time_table";
    public static final String API_add_course_schedule_time_table = "API/API_add_course_schedule_time_table";
    public static final String API_Add_Vehicle_issue_vm = "API/API_Add_Vehicle_issue_vm";
    public static final String API_reject_vehical_booking = "API/API_reject_vehical_booking";
    public static final String API_get_vehicle_book_position = " API/API_get_vehicle_book_position";
    /**
     * Staff leave list time table endpoints. API_Get_staff_leave_list and
     * API_Get_staff_leave_list_time_table are distinct paths despite the shared start of their
     * names.
     */
    public static final String API_approve_duty_trainee_pass_pto = "API/API_approve_duty_trainee_pass_pto";
    public static final String API_Add_staff_leave_list_time_table = "API/API_Add_staff_leave_list_time_table";
    public static final String API_Get_staff_leave_list = "API/API_Get_staff_leave_list";
    public static final String API_Get_staff_leave_list_time_table = "API/API_Get_staff_leave_list_time_table";
    public static final String API_get_by_id_staff_leave_list_time_table = "API/API_get_by_id_staff_leave_list_time_table";
    public static final String API_edit_staff_leave_list_time_table = "API/API_edit_staff_leave_list_time_table";
    public static final String API_Delete_staff_leave_list_time_table = "API/API_Delete_staff_leave_list_time_table";
    public static final String API_get_mess_report = "API/API_get_mess_report";
    public static final String API_get_outstanding_amount_mr = "API/API_get_outstanding_amount_mr\n";
    /**
     * Trainee mess receipt add, get-by-id, edit, delete and list paths, plus other mess bill
     * listings.
     */
    public static final String API_add_trainee_mess_receipt = "API/API_add_trainee_mess_receipt";
    public static final String API_get_by_id_trainee_mess_receipt = "API/API_get_by_id_trainee_mess_receipt";
    public static final String API_edit_trainee_mess_receipt = "API/API_edit_trainee_mess_receipt";
    public static final String API_delete_trainee_mess_receipt = "API/API_delete_trainee_mess_receipt";
    public static final String API_get_mess_bill_other_list = "API/API_get_mess_bill_other_list";
    public static final String API_get_trainee_mess_receipt = "API/API_get_trainee_mess_receipt";
    /**
     * Course schedule and trainee course enrolment endpoints, together with faculty-name lookups
     * for mess-on and staff leave screens.
     */
    public static final String API_get_course_schedule = "API/API_get_course_schedule";
    public static final String API_add_trainee_course = "API/API_add_trainee_course";
    public static final String API_faculty_name_mess_on = "API/API_Spinner/API_faculty_name_mess_on";
    public static final String API_faculty_name_staff_leave_ttf = "API/API_Spinner/API_faculty_name_staff_leave_ttf";
    /**
     * Staff pass credit and pass approval flow. API_get_by_id_pass_credit resolves to
     * API_Get_by_id_pass_credit with a capital "G", another case where the value's casing differs
     * from the field name.
     */
    public static final String API_staff_pass_credit = "API/API_staff_pass_credit";
    public static final String api_delete_enquiry_vm = "API/api_delete_enquiry_vm";
    public static final String API_approve_pass_pto = "API/API_approve_pass_pto";
    public static final String API_reject_pass_pto = "API/API_reject_pass_pto";
    public static final String API_approve_duty_pass_pto = "API/API_approve_duty_pass_pto";
    public static final String API_return_pass_pto = "API/API_return_pass_pto";
    public static final String API_get_by_id_pass_pto = "API/API_get_by_id_pass_pto";
    public static final String API_get_by_id_pass_credit = "API/API_Get_by_id_pass_credit";
    public static final String API_Pass_pto_faculty_name = "API/API_Spinner/API_Pass_pto_faculty_name";
    public static final String API_Add_staff_pto_credit = "API/API_Add_staff_pto_credit";
    public static final String API_delete_staff_pto_credit = "API/API_delete_staff_pto_credit";
    /**
     * Faculty, program-wise and course-wise log reports and the faculty engagement report, each
     * served from its own path.
     */
    public static final String API_get_faculty_log_report = "API/API_get_faculty_log_report";
    public static final String API_Get_program_wise_log_report = "API/API_Get_program_wise_log_report";
    public static final String API_course_wise_log_report = "API/API_course_wise_log_report";
    public static final String API_faculty_engagement_report = "API/API_faculty_engagement_report";
    /**
     * Yearly time table, transfer, short-code and mess-bill-due endpoints, followed by edits to
     * time table notes, holiday status and class.
     */
    public static final String API_get_time_table_yearly = "API/API_get_time_table_yearly";
    public static final String API_single_double_transfer_time_table_change = "API/API_single_double_transfer_time_table_change";
    public static final String API_Get_short_code = "API/API_Get_short_code";
    public static final String API_update_short_code = "API/API_update_short_code";
    public static final String API_mess_bill_due = "API/API_mess_bill_due";
    public static final String API_officer_name_mess_on = "API/API_Spinner/API_officer_name_mess_on";
    public static final String API_edit_time_table_change = "API/API_edit_time_table_change";
    public static final String API_delete_time_table_list = "API/API_delete_time_table_list";
    public static final String API_delete_time_table_yearly = "API/API_delete_time_table_yearly";
    public static final String API_delete_multiple_time_table_change = "API/API_delete_multiple_time_table_change";
    public static final String API_edit_time_table_note_status = "API/API_edit_time_table_note_status";
    public static final String API_edit_time_table_holiday_status = "API/API_edit_time_table_holiday_status";
    public static final String API_edit_time_table_class = "API/API_edit_time_table_class";

    /**
     * Approval path for the yearly time table, separate from the yearly fetch and delete paths
     * above.
     */
    public static final String API_Approve_Time_Table_Yearly = "API/API_Approve_Time_Table_Yearly";

    /**
     * Address book records, with add, get-by-id, delete, edit and list paths, plus separate email
     * and SMS send paths.
     */
    public static final String API_add_address_book = "API/API_add_address_book";
    public static final String API_get_by_id_address_book = "API/API_get_by_id_address_book";
    public static final String API_delete_address_book = "API/API_delete_address_book";
    public static final String API_send_email_address_book = "API/API_send_email_address_book";
    public static final String API_send_sms_address_book = "API/API_send_sms_address_book";
    public static final String API_edit_address_book = "API/API_edit_address_book";
    public static final String API_get_address_book = "API/API_get_address_book";
    /**
     * Training calendar add, list, cancel, reactivate, delete, update and get-by-id paths.
     */
    public static final String API_Add_training_calendar = "API/API_Add_training_calendar";
    public static final String API_GET_Training_calendar = "API/API_GET_Training_calendar";
    public static final String API_cancle_training_calendar = " API/API_cancle_training_calendar";
    public static final String API_reactive_training_calendar = "API/API_reactive_training_calendar";
    public static final String API_delete_training_calendar = "API/API_delete_training_calendar";
    public static final String API_update_training_calendar = "API/API_update_training_calendar";
    public static final String API_get_by_id_training_calendar = "API/API_get_by_id_training_calendar";
    /**
     * Trainee reports, roll numbers, dues and trainee or pass-issue deletion. API_add_lib_dues_tm
     * and GET_CHECKED_LIBRARY earlier in the table reach different paths.
     */
    public static final String API_Trainee_Report_tm = "API/API_Trainee_Report_tm";
    public static final String API_get_staff_pass_issue = "API/API_get_staff_pass_issue";
    public static final String API_add_roll_no_tm = "API/API_add_roll_no_tm";
    public static final String API_get_all_dues_tm = "API/API_get_all_dues_tm";
    public static final String API_Get_trainee_list = "API/API_Get_trainee_list";
    public static final String API_delete_trainee_list = "API/API_delete_trainee_list";
    public static final String API_delete_trainee_pass_issue = "API/API_delete_trainee_pass_issue";
    public static final String API_add_lib_dues_tm = "API/API_add_lib_dues_tm";
    /**
     * The field API_deletenair_member resolves to API_delete_nair_member, with an underscore the
     * field name lacks. It removes member records, the counterpart of GET_ALL_BASICAdd near the
     * top of the table.
     */
    public static final String API_deletenair_member = "API/API_delete_nair_member";
    /**
     * Fetches one profile by id, complementing GET_ALL_BASICUPDATE and GET_ADD_PROFILE_PIC.
     * Profile images are served from IMAGE_URL4.
     */
    public static final String API_get_by_id_profile = "API/API_get_by_id_profile";
    public static final String API_Delete_notice_file = " API/API_Delete_notice_file";
}
