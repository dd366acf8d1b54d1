/*
 * Maps backend endpoints under the relative path API/ to Java methods that Retrofit turns into
 * HTTP requests at runtime. Each method returns a Call, and no request is sent until the caller
 * executes or enqueues that Call. Reads of single rows, filtered lists and dropdown data are
 * paired with add, edit and delete writes. Most writes decode into AppModel, while reads use
 * models specific to their screen. Every argument is a String sent as a form field or multipart
 * part, and no query, path or header parameters appear anywhere. The wire name of each value comes
 * from its annotation, not from the Java parameter name.
 */
package com.bravonor.irtpms.irtpmsnair.apis;

import com.bravonor.irtpms.irtpmsnair.model.ActualleaveModel;
import com.bravonor.irtpms.irtpmsnair.model.AddressbookModel;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.ApproveModel;
import com.bravonor.irtpms.irtpmsnair.model.ApprovedListModel;
import com.bravonor.irtpms.irtpmsnair.model.ApprovedMessListModel;
import com.bravonor.irtpms.irtpmsnair.model.ApprovetraineeModel;
import com.bravonor.irtpms.irtpmsnair.model.BalanceModel;
import com.bravonor.irtpms.irtpmsnair.model.BillEditDetailModel;
import com.bravonor.irtpms.irtpmsnair.model.BillingfomateModel;
import com.bravonor.irtpms.irtpmsnair.model.BillotherModel;
import com.bravonor.irtpms.irtpmsnair.model.BinaryModel;
import com.bravonor.irtpms.irtpmsnair.model.BookinglistModel;
import com.bravonor.irtpms.irtpmsnair.model.BookpurchaseModel;
import com.bravonor.irtpms.irtpmsnair.model.BuildingModel;
import com.bravonor.irtpms.irtpmsnair.model.ClassModel;
import com.bravonor.irtpms.irtpmsnair.model.ClassTimetableModel;
import com.bravonor.irtpms.irtpmsnair.model.ComplainDepartmentModel;
import com.bravonor.irtpms.irtpmsnair.model.ComplainModel;
import com.bravonor.irtpms.irtpmsnair.model.ComplaintListModel;
import com.bravonor.irtpms.irtpmsnair.model.CourseNameModel;
import com.bravonor.irtpms.irtpmsnair.model.CourseTitleModel;
import com.bravonor.irtpms.irtpmsnair.model.CourseTraineeModel;
import com.bravonor.irtpms.irtpmsnair.model.CoursecodeModel;
import com.bravonor.irtpms.irtpmsnair.model.CoursedirectorModel;
import com.bravonor.irtpms.irtpmsnair.model.CoursescheduleModel;
import com.bravonor.irtpms.irtpmsnair.model.CreditpassModel;
import com.bravonor.irtpms.irtpmsnair.model.CurrentbookModel;
import com.bravonor.irtpms.irtpmsnair.model.DriverdetailsModel;
import com.bravonor.irtpms.irtpmsnair.model.Drivernamemodel;
import com.bravonor.irtpms.irtpmsnair.model.DuesListModel;
import com.bravonor.irtpms.irtpmsnair.model.DuesModel;
import com.bravonor.irtpms.irtpmsnair.model.EQrequestModel;
import com.bravonor.irtpms.irtpmsnair.model.EditfacultytourModel;
import com.bravonor.irtpms.irtpmsnair.model.EditgetcoursescheduleModel;
import com.bravonor.irtpms.irtpmsnair.model.EditpastbookingModel;
import com.bravonor.irtpms.irtpmsnair.model.EnquiryModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultyModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultyReportModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultycoursescheduleModel;
import com.bravonor.irtpms.irtpmsnair.model.Facultyleavetourmodel;
import com.bravonor.irtpms.irtpmsnair.model.FacultylogModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultysaffleaveModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultytimetableModel;
import com.bravonor.irtpms.irtpmsnair.model.FamilyListModel;
import com.bravonor.irtpms.irtpmsnair.model.GenerateBillNoModel;
import com.bravonor.irtpms.irtpmsnair.model.GetcoursescheduleModel;
import com.bravonor.irtpms.irtpmsnair.model.GstrateModel;
import com.bravonor.irtpms.irtpmsnair.model.HostelListMessModel;
import com.bravonor.irtpms.irtpmsnair.model.Itemmodel;
import com.bravonor.irtpms.irtpmsnair.model.ItempriceModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveCreditByIdModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveCreditListModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveCreditYearMOdel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveListModel;
import com.bravonor.irtpms.irtpmsnair.model.LeavelistallModel;
import com.bravonor.irtpms.irtpmsnair.model.MealItemModel;
import com.bravonor.irtpms.irtpmsnair.model.MessFacilityListModel;
import com.bravonor.irtpms.irtpmsnair.model.MessTraineeLIstModel;
import com.bravonor.irtpms.irtpmsnair.model.MessagetraineeModel;
import com.bravonor.irtpms.irtpmsnair.model.MessoffModel;
import com.bravonor.irtpms.irtpmsnair.model.MessontraineeModel;
import com.bravonor.irtpms.irtpmsnair.model.NoticeModel;
import com.bravonor.irtpms.irtpmsnair.model.OfficemessoffModel;
import com.bravonor.irtpms.irtpmsnair.model.OfficenameModel;
import com.bravonor.irtpms.irtpmsnair.model.PassPtoListModel;
import com.bravonor.irtpms.irtpmsnair.model.PasscreditModel;
import com.bravonor.irtpms.irtpmsnair.model.PastbookModel;
import com.bravonor.irtpms.irtpmsnair.model.PriceModel;
import com.bravonor.irtpms.irtpmsnair.model.PriceModel11;
import com.bravonor.irtpms.irtpmsnair.model.ProblemModel;
import com.bravonor.irtpms.irtpmsnair.model.RoommasterModel;
import com.bravonor.irtpms.irtpmsnair.model.SessionModel;
import com.bravonor.irtpms.irtpmsnair.model.ShortCodeModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModellist;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelFour;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelThree;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelTwo;
import com.bravonor.irtpms.irtpmsnair.model.StaffpassModel;
import com.bravonor.irtpms.irtpmsnair.model.StaffpassviewModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.model.SubfacultyModel;
import com.bravonor.irtpms.irtpmsnair.model.TimetableaddModel;
import com.bravonor.irtpms.irtpmsnair.model.TimetablechangeModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineeOfficerModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineeapproveModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineelistModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineepassModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineepassviewModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineereceiptModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineeutilisationModel;
import com.bravonor.irtpms.irtpmsnair.model.TranningModel;
import com.bravonor.irtpms.irtpmsnair.model.TranningcanlenderModel;
import com.bravonor.irtpms.irtpmsnair.model.UtilisationModel;
import com.bravonor.irtpms.irtpmsnair.model.VLmemberModel;
import com.bravonor.irtpms.irtpmsnair.model.VLmemberSpinerModel;
import com.bravonor.irtpms.irtpmsnair.model.VehicleModel;
import com.bravonor.irtpms.irtpmsnair.model.Vehiclemodell;
import com.bravonor.irtpms.irtpmsnair.model.YearlyModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit.create builds a proxy for this interface. The base URL given to Retrofit must end in a
 * slash, and these relative paths, which have no leading slash, are resolved beneath its full
 * path.
 */
public interface AdminAPI {
    //Spinner
//Course_Code APi
    @GET("API/API_Spinner/API_Course_Code")
    Call<UtilisationModel> API_Course_Code();

    /**
     * Points at the same URL as API_Course_Code, so one response is decoded into a different model
     * type. A caller picks the method whose model matches the fields it reads.
     */
    @GET("API/API_Spinner/API_Course_Code")
    Call<CoursecodeModel> API_Course_Codechange();

    /**
     * A third mapping of that same course-code endpoint, decoded into CourseNameModel. Changing
     * the server's JSON for this URL affects all three methods at once.
     */
    @GET("API/API_Spinner/API_Course_Code")
    Call<CourseNameModel> API_Course_Codename();

    /**
     * A parameterless spinner GET, so Retrofit sends no body or query. The course titles come back
     * in CourseTitleModel.
     */
    @GET("API/API_Spinner/API_Course_title")
    Call<CourseTitleModel> API_Course_title();

    //Course_Code APi End

    //Course_Code_mess_off APi
    @GET("API/API_Spinner/API_Course_Code_mess_off")
    Call<SpinnerModelOne> API_Course_Code_mess_off();
    //Course_Code_mess_off APi End


    //Faculty_Member Api start
    @GET("API/API_Spinner/API_Faculty_Member")
    Call<FacultylogModel> API_Faculty_Member();
    //Faculty_Member Api end


    //Time Table Aplication start
    @FormUrlEncoded
    @POST("API/API_add_time_table_change")
    Call<AppModel> API_add_time_table_change(@Field("vl_id") String vl_id, @Field("session") String session, @Field("facuilty_id") String facuilty_id
            , @Field("date") String date, @Field("course_code") String course_code, @Field("topic_name") String topic_name, @Field("class_id") String class_id);

    /**
     * Supplies the sessions a user picks from when building a time table entry. The chosen value
     * goes into the session field of the add and edit change calls.
     */
    @GET("API/API_Spinner/API_tt_session")
    Call<SessionModel> API_tt_session();

    /**
     * Lists visiting members for the time table. The ids chosen here are sent as vl_id, and the
     * members themselves are maintained through the _vl_member_tt calls further down.
     */
    @GET("API/API_Spinner/API_tt_vl_member")
    Call<VLmemberSpinerModel> API_tt_vl_member();

    /**
     * Unlike the GET spinners, this list depends on a date. The date travels as a form field in a
     * POST body, so the server can return faculty for that day.
     */
    @FormUrlEncoded
    @POST("API/API_Spinner/API_time_table_faculty")
    Call<FacultytimetableModel> API_time_table_faculty(@Field("date") String date);

    /**
     * Loads the class list whose ids are sent as class_id by the time table add, edit and
     * class-edit calls.
     */
    @GET("API/API_Spinner/API_Class_Time_table")
    Call<ClassTimetableModel> API_Class_Time_table();

    /**
     * Reads one page of time table rows filtered by date range and course code. Retrofit leaves a
     * field out of the body when its argument is null, so an unset filter is simply absent.
     */
    @FormUrlEncoded
    @POST("API/API_get_time_table_list")
    Call<TimetablechangeModel> API_get_time_table_list(@Field("start_date") String start_date, @Field("end_date") String end_date,
                                                       @Field("course_code") String course_code, @Field("page") String page);

    /**
     * Fetches a single time table row by id, decoded into TimetableaddModel. This lets a form be
     * filled before API_edit_time_table_change sends it back.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_time_table_list")
    Call<TimetableaddModel> API_get_by_id_time_table_list(@Field("id") String id);

    /**
     * Reassigns a class for a course over a date range. It identifies the course by course_id,
     * while the list and change calls use course_code.
     */
    @FormUrlEncoded
    @POST("API/API_edit_time_table_class")
    Call<AppModel> API_edit_time_table_class(@Field("class_id") String class_id, @Field("course_id") String course_id,
                                             @Field("start_date") String start_date, @Field("end_date") String end_date);

    /**
     * Carries the same seven fields as the add call plus the row id. Arguments are positional, so
     * callers must pass them in exactly this order or values land in the wrong fields.
     */
    @FormUrlEncoded
    @POST("API/API_edit_time_table_change")
    Call<AppModel> API_edit_time_table_change(@Field("id") String id, @Field("vl_id") String vl_id, @Field("session") String session, @Field("facuilty_id") String facuilty_id
            , @Field("date") String date, @Field("course_code") String course_code, @Field("topic_name") String topic_name, @Field("class_id") String class_id);

    /**
     * Sets the holiday status of one time table row. The r_types value picks the status, and the
     * answer is the generic AppModel.
     */
    @FormUrlEncoded
    @POST("API/API_edit_time_table_holiday_status")
    Call<AppModel> API_edit_time_table_holiday_status(@Field("timetable_id") String timetable_id, @Field("r_types") String r_types);

    /**
     * Has the same two-field shape as the holiday call but targets the note status. Passing
     * arguments meant for one to the other goes to a different server action.
     */
    @FormUrlEncoded
    @POST("API/API_edit_time_table_note_status")
    Call<AppModel> API_edit_time_table_note_status(@Field("timetable_id") String timetable_id, @Field("r_types") String r_types);


    /**
     * Applies one operation to several rows at once. all_id is a single string, so any selection
     * of rows must be encoded into it by the caller. mail_subject goes along in the same form
     * body.
     */
    @FormUrlEncoded
    @POST("API/API_single_double_transfer_time_table_change")
    Call<AppModel> API_single_double_transfer_time_table_change(@Field("values") String values, @Field("all_id") String all_id,
                                                                @Field("mail_subject") String mail_subject);

    /**
     * Removes several time table rows in one request. It uses the same single all_id string as the
     * transfer call above.
     */
    @FormUrlEncoded
    @POST("API/API_delete_multiple_time_table_change")
    Call<AppModel> API_delete_multiple_time_table_change(@Field("all_id") String all_id);


    /**
     * Deletes one time table row by id. The result only reports the outcome through AppModel.
     */
    @FormUrlEncoded
    @POST("API/API_delete_time_table_list")
    Call<AppModel> API_delete_time_table_list(@Field("id") String id);

    /**
     * The yearly time table list takes nothing but a page string. It has no date or course filter,
     * unlike the change list.
     */
    @FormUrlEncoded
    @POST("API/API_get_time_table_yearly")
    Call<YearlyModel> API_get_time_table_yearly(@Field("page") String page);

    /**
     * Approves a yearly time table entry. The outcome depends on r_types, mirroring the status
     * calls above.
     */
    @FormUrlEncoded
    @POST("API/API_Approve_Time_Table_Yearly")
    Call<AppModel> API_Approve_Time_Table_Yearly(@Field("id") String id, @Field("r_types") String r_types);


    /**
     * Removes one yearly time table entry. It answers with AppModel rather than a refreshed list,
     * so the caller reloads the list itself.
     */
    @FormUrlEncoded
    @POST("API/API_delete_time_table_yearly")
    Call<AppModel> API_delete_time_table_yearly(@Field("id") String id);


    /**
     * Sends a date range and decodes the reply into the generic AppModel. Whatever view data the
     * server returns has to fit that model.
     */
    @FormUrlEncoded
    @POST("API/API_timetable_view")
    Call<AppModel> API_timetable_view(@Field("start_date") String start_date, @Field("end_date") String end_date);

    /**
     * Takes the same two dates as the view call but hits the print endpoint. The answer also goes
     * into AppModel.
     */
    @FormUrlEncoded
    @POST("API/API_time_table_print")
    Call<AppModel> API_time_table_print(@Field("start_date") String start_date, @Field("end_date") String end_date);

    //Time Table Aplication end

    //Staff Leave List Time Table start

    @FormUrlEncoded
    @POST("API/API_Add_staff_leave_list_time_table")
    Call<AppModel> API_Add_staff_leave_list_time_table(@Field("f_id") String f_id, @Field("from_date") String from_date, @Field("to_date") String to_date,
                                                       @Field("days") String days, @Field("tt_leave_type") String tt_leave_type);

    /**
     * Dropdown of faculty names for the staff leave time table. The ids chosen here are the f_id
     * values sent by the add and edit leave calls.
     */
    @GET("API/API_Spinner/API_faculty_name_staff_leave_ttf")
    Call<FacultysaffleaveModel> API_faculty_name_staff_leave_ttf();


    /**
     * Deletes a staff leave time table row by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_staff_leave_list_time_table")
    Call<AppModel> API_Delete_staff_leave_list_time_table(@Field("id") String id);

    /**
     * Reads one page of staff leave rows between two dates, decoded into Facultyleavetourmodel.
     */
    @FormUrlEncoded
    @POST("API/API_Get_staff_leave_list_time_table")
    Call<Facultyleavetourmodel> API_Get_staff_leave_list_time_table(@Field("from_date") String from_date, @Field("to_date") String to_date,
                                                                    @Field("page") String page);

    /**
     * Loads one staff leave row into EditfacultytourModel to pre-fill the edit call below.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_staff_leave_list_time_table")
    Call<EditfacultytourModel> API_get_by_id_staff_leave_list_time_table(@Field("id") String id);

    /**
     * Has the same fields as the add call with id first. The id decides which leave row the server
     * overwrites.
     */
    @FormUrlEncoded
    @POST("API/API_edit_staff_leave_list_time_table")
    Call<AppModel> API_edit_staff_leave_list_time_table(@Field("id") String id, @Field("f_id") String f_id
            , @Field("from_date") String from_date, @Field("to_date") String to_date, @Field("days") String days
            , @Field("tt_leave_type") String tt_leave_type);
    //Staff Leave List Time Table end

    //Actual Leave List start
    @FormUrlEncoded
    @POST("API/API_Get_staff_leave_list")
    Call<ActualleaveModel> API_Get_staff_leave_list(@Field("start_date") String start_date, @Field("end_date") String end_date, @Field("page") String page);

    //Actual Leave List end

    //Building Module start

    @FormUrlEncoded
    @POST("API/API_Add_Building")
    Call<AppModel> API_Add_Building(@Field("building_name_eng") String building_name_eng,
                                    @Field("building_name_hindi") String building_name_hindi);

    /**
     * Reads one page of buildings for a user. It decodes into BuildingModel, the same model used
     * by the by-id read, so both share one response shape.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Building")
    Call<BuildingModel> API_Get_Building(@Field("user_id") String user_id,
                                         @Field("page") String page);

    /**
     * Deletes a building by id. Rooms carry a building_id, so what happens to rooms of a removed
     * building is left to the server.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_Building")
    Call<AppModel> API_Delete_Building(@Field("id") String id);

    /**
     * Edits both names of one building. The English and Hindi names are separate fields, and a
     * null argument drops that field from the body.
     */
    @FormUrlEncoded
    @POST("API/API_Edit_Building")
    Call<AppModel> API_Edit_Building(@Field("id") String id,
                                     @Field("building_name_eng") String building_name_eng,
                                     @Field("building_name_hindi") String building_name_hindi);

    /**
     * Reads one building by id into the same BuildingModel that the paged list uses.
     */
    @FormUrlEncoded
    @POST("API/API_Get_By_Id_Building")
    Call<BuildingModel> API_Get_By_Id_Building(@Field("id") String id);


    //Hotel Room Module start

    @FormUrlEncoded
    @POST("API/API_Add_Hotel_Room")
    Call<AppModel> API_Add_Hotel_Room(@Field("room_name") String room_name,
                                      @Field("no_of_bed") String no_of_bed,
                                      @Field("building_id") String building_id,
                                      @Field("floor") String floor,
                                      @Field("ac") String ac);

    /**
     * Reads one page of rooms per user into RoommasterModel. The same model also serves the by-id
     * read below.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Hotel_Room")
    Call<RoommasterModel> API_Get_Hotel_Room(@Field("user_id") String user_id,
                                             @Field("page") String page);

    /**
     * Fetches a single room by id, giving the edit form the values it needs.
     */
    @FormUrlEncoded
    @POST("API/API_Get_By_Id_Hotel_Room")
    Call<RoommasterModel> API_Get_By_Id_Hotel_Room(@Field("id") String id);

    /**
     * The edit call sends publish, which the add call does not. A room's publish state can
     * therefore only be set through this edit.
     */
    @FormUrlEncoded
    @POST("API/API_Edit_Hotel_Room")
    Call<AppModel> API_Edit_Hotel_Room(@Field("id") String id,
                                       @Field("room_name") String room_name,
                                       @Field("no_of_bed") String no_of_bed,
                                       @Field("building_id") String building_id,
                                       @Field("floor") String floor,
                                       @Field("ac") String ac,
                                       @Field("publish") String publish);

    /**
     * Removes one room by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_Hotel_Room")
    Call<AppModel> API_Delete_Hotel_Room(@Field("id") String id);

    //Hotel Room Module end


    //Item Module start

    @FormUrlEncoded
    @POST("API/API_Add_Item")
    Call<AppModel> API_Add_Item(@Field("item_name") String item_name,
                                @Field("groups") String groups);

    /**
     * Reads one page of items into Itemmodel, which the by-id read also uses.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Item")
    Call<Itemmodel> API_Get_Item(@Field("user_id") String user_id,
                                 @Field("page") String page);

    /**
     * Reads one item by id for editing.
     */
    @FormUrlEncoded
    @POST("API/API_Get_By_Id_Item")
    Call<Itemmodel> API_Get_By_Id_Item(@Field("id") String id);

    /**
     * Updates an item's name and groups. The id goes first in the argument order.
     */
    @FormUrlEncoded
    @POST("API/API_Edit_Item")
    Call<AppModel> API_Edit_Item(@Field("id") String id,
                                 @Field("item_name") String item_name,
                                 @Field("groups") String groups);

    /**
     * Deletes one item by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_Item")
    Call<AppModel> API_Delete_Item(@Field("id") String id);

    /**
     * Adds a dated price. p_id is the related record's id, effect_date is when the price starts,
     * and price is the amount, all sent as strings.
     */
    @FormUrlEncoded
    @POST("API/API_Add_Item_price")
    Call<AppModel> API_Add_Item_price(@Field("p_id") String p_id,
                                      @Field("effect_date") String effect_date,
                                      @Field("price") String price);

    /**
     * Reads one page of price rows for a user into ItempriceModel.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Item_price")
    Call<ItempriceModel> API_Get_Item_price(@Field("user_id") String user_id,
                                            @Field("page") String page);

    /**
     * Deletes one price row by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_Item_price")
    Call<AppModel> API_Delete_Item_price(@Field("id") String id);

    /**
     * Edits a price row. The id comes first, then the same three fields the add call sends.
     */
    @FormUrlEncoded
    @POST("API/API_Edit_Item_price")
    Call<AppModel> API_Edit_Item_price(@Field("id") String id,
                                       @Field("p_id") String p_id,
                                       @Field("effect_date") String effect_date,
                                       @Field("price") String price);

    /**
     * The URL is spelled Get_by_id while the method is named API_Get_By_Id. Retrofit uses only the
     * annotation's path, so the method name has no effect on the request.
     */
    @FormUrlEncoded
    @POST("API/API_Get_by_id_Item_price")
    Call<ItempriceModel> API_Get_By_Id_Item_price(@Field("id") String id);


    //Mess GST start

    @FormUrlEncoded
    @POST("API/API_Add_Mess_GST")
    Call<AppModel> API_Add_Mess_GST(@Field("effect_date") String effect_date,
                                    @Field("gst_rate") String gst_rate);

    /**
     * Reads one page of mess GST rows per user into GstrateModel.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Mess_GST")
    Call<GstrateModel> API_Get_Mess_GST(@Field("user_id") String user_id,
                                        @Field("page") String page);

    /**
     * Reads one GST row by id into the same GstrateModel as the list.
     */
    @FormUrlEncoded
    @POST("API/API_Get_By_Id_Mess_GST")
    Call<GstrateModel> API_Get_By_Id_Mess_GST(@Field("id") String id);

    /**
     * Unlike most edit calls here, the id is the last argument. Callers passing it first would
     * send the date as the id.
     */
    @FormUrlEncoded
    @POST("API/API_Edit_Mess_GST")
    Call<AppModel> API_Edit_Mess_GST(@Field("effect_date") String effect_date,
                                     @Field("gst_rate") String gst_rate,
                                     @Field("id") String id);

    /**
     * Deletes one GST row by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_Mess_GST")
    Call<AppModel> API_Delete_Mess_GST(@Field("id") String id);

    //Mess GST end


    @FormUrlEncoded
    @POST("API/API_add_mess_on_faculty_MM")
    Call<AppModel> API_add_mess_on_faculty_MM(@Field("bill_user_id") String bill_user_id
            , @Field("bill_ct_id") String bill_ct_id
            , @Field("off_date") String off_date
            , @Field("off_date_to") String off_date_to
            , @Field("days") String days
            , @Field("bd_total") String bd_total
            , @Field("bill_person") String bill_person
            , @Field("bill_items") String bill_items
            , @Field("bill_on_remarks") String bill_on_remarks
    );

    /**
     * Assigns a roll number to the record named by register_id. Both travel as form fields, and
     * the reply is AppModel.
     */
    @FormUrlEncoded
    @POST("API/API_add_roll_no_tm")
    Call<AppModel> API_add_roll_no_tm(@Field("register_id") String register_id
            , @Field("roll_no") String roll_no
    );

    /**
     * Lists faculty names for the mess-on screen. It shares MessontraineeModel with the
     * officer-name spinner further down.
     */
    @GET("API/API_Spinner/API_faculty_name_mess_on")
    Call<MessontraineeModel> API_faculty_name_mess_on();

    /**
     * Creates a visiting member from six contact fields. The new row then shows up in the spinner
     * and list reads that serve the time table.
     */
    @FormUrlEncoded
    @POST("API/API_add_vl_member_tt")
    Call<AppModel> API_add_vl_member_tt(@Field("full_name") String full_name
            , @Field("gender") String gender
            , @Field("designation") String designation
            , @Field("email") String email
            , @Field("address") String address
            , @Field("contact_no") String contact_no
    );

    /**
     * Reads one page of visiting members into VLmemberModel. The by-id read returns that same
     * model.
     */
    @FormUrlEncoded
    @POST("API/API_get_vl_member_tt")
    Call<VLmemberModel> API_get_vl_member_tt(@Field("page") String page
    );


    /**
     * Removes one visiting member by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_vl_member_tt")
    Call<AppModel> API_delete_vl_member_tt(@Field("id") String id
    );

    /**
     * Loads a single visiting member by id for the edit form.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_vl_member_tt")
    Call<VLmemberModel> API_get_by_id_vl_member_tt(@Field("id") String id
    );

    /**
     * Sends the same six fields as the add call, with id placed first.
     */
    @FormUrlEncoded
    @POST("API/API_edit_vl_member_tt")
    Call<AppModel> API_edit_vl_member_tt(@Field("id") String id
            , @Field("full_name") String full_name
            , @Field("gender") String gender
            , @Field("designation") String designation
            , @Field("email") String email
            , @Field("address") String address
            , @Field("contact_no") String contact_no
    );

    /**
     * Reads one page of vehicle bookings. The cancel, reject and issue calls below act on the ids
     * listed here.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Vehicle_booking_list_vm")
    Call<BookinglistModel> API_Get_Vehicle_booking_list_vm(@Field("page") String page);

    //    Vehicle module start
    @FormUrlEncoded
    @POST("API/API_Add_Vehicle")
    Call<AppModel> API_Add_Vehicle(@Field("vehicle_name") String vehicle_name,
                                   @Field("vehicle_no") String vehicle_no,
                                   @Field("vehicle_capacity") String vehicle_capacity);

    /**
     * Reads one page of vehicles for a user into VehicleModel. The by-id read below uses that same
     * model.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Vehicle")
    Call<VehicleModel> API_Get_Vehicle(@Field("user_id") String user_id,
                                       @Field("page") String page);

    /**
     * Reads one address book entry by id into AddressbookModel, the model the paged list also
     * uses.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_address_book")
    Call<AddressbookModel> API_get_by_id_address_book(@Field("id") String id);

    /**
     * A parameterless spinner GET whose response is decoded into BinaryModel.
     */
    @GET("API/API_Spinner/API_binary_data")
    Call<BinaryModel> API_binary_data();

    /**
     * Sends an SMS to the address book entry with this id. The subject and message are separate
     * form fields.
     */
    @FormUrlEncoded
    @POST("API/API_send_sms_address_book")
    Call<AppModel> API_send_sms_address_book(@Field("id") String id
            , @Field("subject") String subject
            , @Field("message") String message
    );

    /**
     * Takes the same three fields as the SMS call but triggers an email. Only the path differs
     * between the two.
     */
    @FormUrlEncoded
    @POST("API/API_send_email_address_book")
    Call<AppModel> API_send_email_address_book(@Field("id") String id
            , @Field("subject") String subject
            , @Field("message") String message
    );

    /**
     * Reads one page of the address book. No user or filter field is sent.
     */
    @FormUrlEncoded
    @POST("API/API_get_address_book")
    Call<AddressbookModel> API_get_address_book(@Field("page") String page
    );

    /**
     * Creates a contact from ten fields. The field name desination is spelled as the server
     * expects, so it must stay unchanged.
     */
    @FormUrlEncoded
    @POST("API/API_add_address_book")
    Call<AppModel> API_add_address_book(@Field("name") String name,
                                        @Field("email_address") String email_address,
                                        @Field("desination") String desination,
                                        @Field("city") String city,
                                        @Field("mobile_no") String mobile_no,
                                        @Field("phone_no") String phone_no,
                                        @Field("address") String address,
                                        @Field("address_office") String address_office,
                                        @Field("remark") String remark,
                                        @Field("publish") String publish);

    /**
     * Deletes one address book entry by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_address_book")
    Call<AppModel> API_delete_address_book(@Field("id") String id);

    /**
     * Sends the same ten contact fields as the add call, with id placed first.
     */
    @FormUrlEncoded
    @POST("API/API_edit_address_book")
    Call<AppModel> API_edit_address_book(@Field("id") String id
            , @Field("name") String name
            , @Field("email_address") String email_address
            , @Field("desination") String desination
            , @Field("city") String city
            , @Field("mobile_no") String mobile_no
            , @Field("phone_no") String phone_no
            , @Field("address") String address
            , @Field("address_office") String address_office
            , @Field("remark") String remark
            , @Field("publish") String publish);


    /**
     * Reads the extra-bed price with no arguments. The room and separate-room reads below decode
     * into the same PriceModel11 as this one.
     */
    @GET("API/API_get_extra_bed_price")
    Call<PriceModel11> API_get_extra_bed_price();

    /**
     * The update calls decode into PriceModel, not the PriceModel11 used by the reads. A caller
     * wanting the refreshed price reads it again.
     */
    @FormUrlEncoded
    @POST("API/API_update_extra_bed_price")
    Call<PriceModel> API_update_extra_bed_price(@Field("extra_room_price") String extra_room_price);

    /**
     * Reads the standard room price into PriceModel11.
     */
    @GET("API/API_get_room_price")
    Call<PriceModel11> API_get_room_price();

    /**
     * Reads the separate-room price, spelled seprate as on the server.
     */
    @GET("API/API_get_seprate_room_price")
    Call<PriceModel11> API_get_seprate_room_price();

    /**
     * Updates the standard room price from a single string field.
     */
    @FormUrlEncoded
    @POST("API/API_update_room_price")
    Call<PriceModel> API_update_room_price(@Field("room_price") String room_price);

    /**
     * Updates the separate-room price. The field name seprate_room_price must match the server's
     * spelling.
     */
    @FormUrlEncoded
    @POST("API/API_update_seprate_room_price")
    Call<PriceModel> API_update_seprate_room_price(@Field("seprate_room_price") String seprate_room_price);

    @Multipart
    @POST("API/API_add_notice")
    Call<AppModel> API_add_notice(@Part("title") String title,
                                  @Part("description") String description,
                                  @Part("start_date") String startDate,
                                  @Part("end_date") String endDate,
                                  @Part("display") String display,
                                  @Part("userid") String userId,
                                  @Part("filecount") String fileCount,
                                  @Part List<MultipartBody.Part> file);

    /**
     * Adds id, status, notice_file_name and temp_files to the add call's parts. The file list sits
     * between fileCount and noticeFileName, so positional arguments must follow this exact order.
     */
    @Multipart
    @POST("API/API_edit_notice")
    Call<AppModel> API_edit_notice(
            @Part("title") String title,
            @Part("description") String description,
            @Part("start_date") String startDate,
            @Part("end_date") String endDate,
            @Part("display") String display,
            @Part("id") String id,
            @Part("status") String status,
            @Part("userid") String userId,
            @Part("filecount") String fileCount,
            @Part List<MultipartBody.Part> file,
            @Part("notice_file_name") String noticeFileName,
            @Part("temp_files") String tempFiles
    );


    /**
     * Reads one page of notices for a user into NoticeModel. The by-id read uses that same model.
     */
    @FormUrlEncoded
    @POST("API/API_get_notice")
    Call<NoticeModel> API_get_notice(@Field("userid") String userid,
                                  @Field("page") String page);

    /**
     * Loads one notice by id, including the data an edit form needs.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_notice")
    Call<NoticeModel> API_get_by_id_notice(@Field("id") String id);

    /**
     * Removes one file from a notice. The id picks the notice and key picks the file within it.
     */
    @FormUrlEncoded
    @POST(" API/API_Delete_notice_file")
    Call<AppModel> API_Delete_notice_file(@Field("id") String id, @Field("key") String key);

    /**
     * Deletes a whole notice by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_notice")
    Call<AppModel> API_Delete_notice(@Field("id") String id);


    /**
     * Adds a course schedule line. faculty_name is sent as a plain string field.
     */
    @FormUrlEncoded
    @POST("API/API_add_course_schedule_time_table")
    Call<AppModel> API_add_course_schedule_time_table(@Field("course_no") String course_no, @Field("hours") String hours,
                                                      @Field("module_name") String module_name,
                                                      @Field("topic_name") String topic_name,
                                                      @Field("faculty_name") String faculty_name);

    /**
     * Takes the same five schedule fields as the add call, with id placed first.
     */
    @FormUrlEncoded
    @POST("API/API_edit_course_schedule_time_table")
    Call<AppModel> API_edit_course_schedule_time_table(@Field("id") String id,
                                                       @Field("course_no") String course_no, @Field("hours") String hours,
                                                       @Field("module_name") String module_name,
                                                       @Field("topic_name") String topic_name,
                                                       @Field("faculty_name") String faculty_name);


    /**
     * Deletes one course schedule line by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_course_schedule_time_table")
    Call<AppModel> API_delete_course_schedule_time_table(@Field("id") String id);

    /**
     * Reads one page of course schedule lines into GetcoursescheduleModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_course_schedule")
    Call<GetcoursescheduleModel> API_get_course_schedule(@Field("page") String page);


    /**
     * Reads one schedule line into EditgetcoursescheduleModel. That is a different model from the
     * list's, so list and edit rows can differ in shape.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_course_schedule_time_table")
    Call<EditgetcoursescheduleModel> API_get_by_id_course_schedule_time_table(@Field("id") String id);

    /**
     * Parameterless dropdown of course directors.
     */
    @GET("API/API_Spinner/API_cource_director")
    Call<CoursedirectorModel> API_cource_director();

    /**
     * Parameterless dropdown of faculty names for the course schedule screens.
     */
    @GET("API/API_Spinner/API_faculty_name_cd")
    Call<FacultycoursescheduleModel> API_faculty_name_cd();

    /**
     * Course names depend on a year, so this spinner is a POST with a year field instead of a GET.
     */
    @FormUrlEncoded
    @POST("API/API_Spinner/API_course_name_cs")
    Call<CoursescheduleModel> API_course_name_cs(@Field("year") String year);


    /**
     * Reads one page of past bookings into PastbookModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_past_booking_list")
    Call<PastbookModel> API_get_past_booking_list(@Field("page") String page
    );


    // edit_past_booking_list

    @FormUrlEncoded
    @POST("API/API_get_by_id_past_booking_list")
    Call<EditpastbookingModel> API_get_by_id_past_booking_list(@Field("id") String id);

    /**
     * Rewrites a past booking's dates, days, charge, total, receipt and dues flag. Each value is a
     * string, so any arithmetic between days, charge and total happens before the call or on the
     * server.
     */
    @FormUrlEncoded
    @POST("API/API_edit_past_booking_list")
    Call<AppModel> API_edit_past_booking_list(@Field("id") String id,
                                              @Field("in_date") String in_date,
                                              @Field("out_date") String out_date,
                                              @Field("days") String days,
                                              @Field("charge") String charge,
                                              @Field("total_charges") String total_charges,
                                              @Field("receipt_no") String receipt_no,
                                              @Field("dues_clear") String dues_clear);

    /**
     * Cancels a vehicle booking by id. The path spelling cancle must match the server.
     */
    @FormUrlEncoded
    @POST("API/API_cancle_vehical_booking_list_vm")
    Call<AppModel> API_cancle_vehical_booking_list_vm(@Field("id") String id);


    /**
     * Deletes a current booking by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_current_booking_list")
    Call<AppModel> API_delete_current_booking_list(@Field("id") String id);

    /**
     * Reads one page of current bookings into CurrentbookModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_current_booking_list")
    Call<CurrentbookModel> API_get_current_booking_list(@Field("page") String page
    );


    /**
     * Reads one vehicle by id into VehicleModel.
     */
    @FormUrlEncoded
    @POST("API/API_Get_by_id_Vehicle")
    Call<VehicleModel> API_Get_by_id_Vehicle(@Field("id") String id);

    /**
     * Deletes a vehicle by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_Vehicle")
    Call<AppModel> API_Delete_Vehicle(@Field("id") String id);

    /**
     * Sends the same three vehicle fields as the add call, with id placed first.
     */
    @FormUrlEncoded
    @POST("API/API_Edit_Vehicle")
    Call<AppModel> API_Edit_Vehicle(@Field("id") String id,
                                    @Field("vehicle_name") String vehicle_name,
                                    @Field("vehicle_no") String vehicle_no,
                                    @Field("vehicle_capacity") String vehicle_capacity);

    /**
     * Rejects a vehicle booking by id. The cancel call above takes the same single field but goes
     * to a different path.
     */
    @FormUrlEncoded
    @POST("API/API_reject_vehical_booking")
    Call<AppModel> API_reject_vehical_booking(@Field("id") String id);

    /**
     * Issues a vehicle for a booking. id is the booking, vehicle_id comes from the vehicle-name
     * spinner, driver_id comes from the driver-name spinner, and pikup_date is spelled as the
     * server expects.
     */
    @FormUrlEncoded
    @POST("API/API_Add_Vehicle_issue_vm")
    Call<AppModel> API_Add_Vehicle_issue_vm(@Field("id") String id,
                                            @Field("vehicle_id") String vehicle_id,
                                            @Field("pikup_date") String pikup_date,
                                            @Field("driver_id") String driver_id,
                                            @Field("out_from") String out_from);

    /**
     * Parameterless vehicle-name dropdown, decoded into Vehiclemodell.
     */
    @GET("API/API_Spinner/API_VehicleName")
    Call<Vehiclemodell> API_VehicleName();

    //Driver Detail start

    @FormUrlEncoded
    @POST("API/API_Add_Driver_Detail")
    Call<AppModel> Add_Driver_Detail(@Field("driver_name") String driver_name,
                                     @Field("driver_mobile") String driver_mobile);

    /**
     * Reads one page of drivers for a user into DriverdetailsModel.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Driver_Detail")
    Call<DriverdetailsModel> API_Get_Driver_Detail(@Field("user_id") String user_id,
                                                   @Field("page") String page);

    /**
     * Reads one driver by id into the same DriverdetailsModel as the list.
     */
    @FormUrlEncoded
    @POST("API/API_Get_By_Id_Driver_Detail")
    Call<DriverdetailsModel> API_Get_By_Id_Driver_Detail(@Field("id") String id);

    /**
     * Edits a driver. The Java name lacks the API_ prefix, but the path still targets
     * API_Edit_Driver_Detail.
     */
    @FormUrlEncoded
    @POST("API/API_Edit_Driver_Detail")
    Call<AppModel> Edit_Driver_Detail(@Field("id") String id,
                                      @Field("driver_name") String driver_name,
                                      @Field("driver_mobile") String driver_mobile);

    /**
     * Deletes one driver by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_Driver_Detail")
    Call<AppModel> API_Delete_Driver_Detail(@Field("id") String id);

    //Driver Detail end

    @FormUrlEncoded
    @POST("API/api_delete_enquiry_vm")
    Call<AppModel> api_delete_enquiry_vm(@Field("id") String id
    );

    /**
     * Reads one page of enquiries into EnquiryModel. The delete call above takes ids from this
     * list.
     */
    @FormUrlEncoded
    @POST("API/API_get_enquiry_vm")
    Call<EnquiryModel> API_get_enquiry_vm(@Field("page") String page
    );

    /**
     * Sets a dues value on the mess bill with this b_id. val carries the new value as a string.
     */
    @FormUrlEncoded
    @POST("API/API_mess_bill_due")
    Call<AppModel> API_mess_bill_due(@Field("b_id") String b_id
            , @Field("val") String val
    );

    /**
     * Requests a report for one course. The reply is decoded into the generic AppModel.
     */
    @FormUrlEncoded
    @POST("API/api_smarika_report_tm")
    Call<AppModel> api_smarika_report_tm(@Field("course_id") String course_id
    );


    /**
     * Officer names for one course. This spinner is a POST because it filters by course_id.
     */
    @FormUrlEncoded
    @POST("API/API_Spinner/API_officer_name_tm")
    Call<OfficenameModel> API_officer_name_tm(@Field("course_id") String course_id);

    /**
     * Reads one page of messages for a course's trainee officers.
     */
    @FormUrlEncoded
    @POST("API/API_get_Message_To_Trainee_Officer_tm")
    Call<MessagetraineeModel> API_get_Message_To_Trainee_Officer_tm(@Field("course_id") String course_id,
                                                                    @Field("page") String page);


    /**
     * Parameterless dropdown of trainee officer names, decoded into FacultyModel.
     */
    @GET("API/API_Spinner/API_trainee_officer_name_mm")
    Call<FacultyModel> API_trainee_officer_name_mm();

    /**
     * Emails a trainee officer with a subject and a message.
     */
    @FormUrlEncoded
    @POST("API/API_send_email_Trainee_Officer_tm")
    Call<AppModel> API_send_email_Trainee_Officer_tm(@Field("id") String id
            , @Field("subject") String subject
            , @Field("message") String message
    );

    /**
     * The SMS variant sends only id and message, with no subject field, unlike the email call.
     */
    @FormUrlEncoded
    @POST("API/API_send_sms_Trainee_Officer_tm")
    Call<AppModel> API_send_sms_Trainee_Officer_tm(@Field("id") String id
            , @Field("message") String message
    );

    /**
     * Records a purchased book. guest_id and course_no tie it to a person and a course.
     */
    @FormUrlEncoded
    @POST("API/API_Add_Book_purchase_tm")
    Call<AppModel> API_Add_Book_purchase_tm(@Field("course_no") String course_no,
                                    @Field("guest_id") String guest_id,
                                    @Field("book_name") String book_name,
                                    @Field("book_author") String book_author,
                                    @Field("amount") String amount,
                                    @Field("book_no") String book_no);

    /**
     * Reads one page of book purchases for a course into BookpurchaseModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_Book_purchase_tm")
    Call<BookpurchaseModel> API_get_Book_purchase_tm(@Field("course_id") String course_id,
                                                     @Field("page") String page);

    /**
     * Unlike most edit calls here, the book_id identifying the row comes last, after the six data
     * fields.
     */
    @FormUrlEncoded
    @POST("API/API_edit_Book_purchase_tm")
    Call<AppModel> API_edit_Book_purchase_tm(@Field("course_no") String course_no,
                                    @Field("guest_id") String guest_id,
                                    @Field("book_name") String book_name,
                                    @Field("book_author") String book_author,
                                    @Field("amount") String amount,
                                    @Field("book_no") String book_no,
                                    @Field("book_id") String book_id);

    /**
     * Loads one book purchase by book_id for editing.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_Book_purchase_tm")
    Call<BookpurchaseModel> API_get_by_id_Book_purchase_tm(@Field("book_id") String book_id);

    /**
     * Deletes one book purchase by book_id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_Book_purchase_tm")
    Call<AppModel> API_delete_Book_purchase_tm(@Field("book_id") String book_id);

    /**
     * Reads approved trainee leave for a course and user, one page at a time.
     */
    @FormUrlEncoded
    @POST("API/API_get_trainee_approve_leave_list")
    Call<TraineeapproveModel> API_get_trainee_approve_leave_list(
            @Field("course_id") String course_id,
            @Field("userid") String userid,
            @Field("page") String page
    );


    /**
     * Deletes one approved trainee leave row by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_trainee_approve_leave_list_tm")
    Call<AppModel> API_delete_trainee_approve_leave_list_tm(@Field("id") String id
    );

    /**
     * Reads one page of all trainee leave into LeavelistallModel.
     */
    @FormUrlEncoded
    @POST("API/API_all_trainee_leavelist_of_tm")
    Call<LeavelistallModel> API_all_trainee_leavelist_of_tm(@Field("page") String page
    );

    /**
     * Reads one page of approved trainee leave into ApprovetraineeModel.
     */
    @FormUrlEncoded
    @POST("API/API_Get_Approve_trainee_leave_list")
    Call<ApprovetraineeModel> API_Get_Approve_trainee_leave_list(@Field("page") String page
    );

    /**
     * Sends the same nine fields as the faculty mess-on call but to the trainee path. The two
     * differ only by URL.
     */
    @FormUrlEncoded
    @POST("API/API_add_mess_on_trainee_MM")
    Call<AppModel> API_add_mess_on_trainee_MM(@Field("bill_user_id") String bill_user_id
            , @Field("bill_ct_id") String bill_ct_id
            , @Field("off_date") String off_date
            , @Field("off_date_to") String off_date_to
            , @Field("days") String days
            , @Field("bd_total") String bd_total
            , @Field("bill_person") String bill_person
            , @Field("bill_items") String bill_items
            , @Field("bill_on_remarks") String bill_on_remarks
    );

    /**
     * Reads one page of trainee mess-on rows. It shares MessFacilityListModel with the faculty
     * list and the facility list.
     */
    @FormUrlEncoded
    @POST("API/API_get_trainee_mess_on_mm")
    Call<MessFacilityListModel> API_get_trainee_mess_on_mm(@Field("page") String page);

    /**
     * Parameterless dropdown of officer names for mess-on, decoded into the same model as the
     * faculty-name spinner.
     */
    @GET("API/API_Spinner/API_officer_name_mess_on")
    Call<MessontraineeModel> API_officer_name_mess_on();

    /**
     * Deletes one trainee mess-on row by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_trainee_mess_on_mm")
    Call<AppModel> API_delete_trainee_mess_on_mm(@Field("id") String id
    );


    /**
     * Reads one page of faculty mess-on rows into MessFacilityListModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_faculty_mess_on_mm")
    Call<MessFacilityListModel> API_get_faculty_mess_on_mm(@Field("page") String page);

    /**
     * Records a mess-off period for a user. The date fields are named off_date1 and off_date_to1
     * on the wire, unlike the off_date fields of the mess-on calls.
     */
    @FormUrlEncoded
    @POST("API/API_Add_Mess_off")
    Call<AppModel> API_Add_Mess_off(@Field("user_id") String user_id,
                                    @Field("ct_id") String ct_id,
                                    @Field("off_date1") String off_date1,
                                    @Field("off_date_to1") String off_date_to1,
                                    @Field("days") String days,
                                    @Field("bd_total") String bd_total,
                                    @Field("bill_items") String bill_items,
                                    @Field("qty") String qty);

    /**
     * Deletes one mess-off row by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_mess_off_mm")
    Call<AppModel> API_delete_mess_off_mm(@Field("id") String id
    );

    /**
     * Reads mess-off rows filtered by date range and ct_id, one page at a time.
     */
    @FormUrlEncoded
    @POST("API/API_get_mess_off_list_mm")
    Call<MessoffModel> API_get_mess_off_list_mm(@Field("from_date") String from_date,
                                                @Field("end_date") String end_date,
                                                @Field("ct_id") String ct_id,
                                                @Field("page") String page);

    /**
     * Parameterless dropdown of user names for the mess-off screen.
     */
    @GET("API/API_Spinner/API_user_name_mess_off")
    Call<OfficemessoffModel> API_user_name_mess_off();


    /**
     * Reads other mess bills filtered by date range and a due flag, one page at a time.
     */
    @FormUrlEncoded
    @POST("API/API_get_mess_bill_other_list")
    Call<BillotherModel> API_get_mess_bill_other_list(@Field("from_date") String from_date,
                                                      @Field("end_date") String end_date,
                                                      @Field("due") String due,
                                                      @Field("page") String page);

    /**
     * Fetches the mess bill format, decoded into GenerateBillNoModel. Its result can supply the
     * bill_no that CreateBill sends.
     */
    @GET("API/API_Get_mess_bill_format")
    Call<GenerateBillNoModel> Generate_Bill_NO();

    /**
     * Sends a full mess bill of eighteen string fields. Totals such as sub_total, gst and
     * net_total are computed before the call, because nothing here derives them from bd_total or
     * gst_rate.
     */
    @FormUrlEncoded
    @POST("API/API_add_mess_bill")
    Call<AppModel> CreateBill(@Field("bill_user_type") String bill_user_type,
                              @Field("bill_user_id") String bill_user_id,
                              @Field("bill_user_name") String bill_user_name,
                              @Field("bill_c_d_o") String bill_c_d_o,
                              @Field("bill_no") String bill_no,
                              @Field("bill_date") String bill_date,
                              @Field("bd_total") String bd_total,
                              @Field("mess_off") String mess_off,
                              @Field("sub_total") String sub_total,
                              @Field("gst_rate") String gst_rate,
                              @Field("gst") String gst,
                              @Field("eca") String eca,
                              @Field("hostel") String hostel,
                              @Field("net_total") String net_total,
                              @Field("remark") String remark,
                              @Field("bill_items") String bill_items,
                              @Field("ct_id") String ct_id,
                              @Field("course_id") String course_id);


    /**
     * Saves the bill format, including header, prefix, bank details and the next bill number. Its
     * reply is decoded into BillingfomateModel rather than AppModel.
     */
    @FormUrlEncoded
    @POST("API/API_update_mess_bill_format")
    Call<BillingfomateModel> API_update_mess_bill_format(@Field("header") String header,
                                                         @Field("bill_prefix") String bill_prefix,
                                                         @Field("gst_no") String gst_no,
                                                         @Field("bank") String bank,
                                                         @Field("bank_ac") String bank_ac,
                                                         @Field("ifsc") String ifsc,
                                                         @Field("upi") String upi,
                                                         @Field("tc") String tc,
                                                         @Field("signature") String signature,
                                                         @Field("next_mess_bill") String next_mess_bill);


    /**
     * Reads one page of trainee mess receipts into TraineereceiptModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_trainee_mess_receipt")
    Call<TraineereceiptModel> API_get_trainee_mess_receipt(@Field("page") String page);

    /**
     * Fetches the outstanding amount for a user before a receipt is added. The reply is the
     * generic AppModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_outstanding_amount_mr\n")
    Call<AppModel> API_get_outstanding_amount_mr(@Field("user_id") String user_id);

    /**
     * Adds a trainee mess receipt against bill_id. The amount and due values are passed as
     * strings.
     */
    @FormUrlEncoded
    @POST("API/API_add_trainee_mess_receipt")
    Call<AppModel> API_add_trainee_mess_receipt(@Field("user_id") String user_id,
                                  @Field("pay_by") String pay_by,
                                  @Field("receipt_no") String receipt_no,
                                  @Field("receipt_date") String receipt_date,
                                  @Field("bill_id") String bill_id,
                                  @Field("remarks") String remarks,
                                  @Field("txn_no") String txn_no,
                                  @Field("due") String due,
                                  @Field("amount") String amount);


    /**
     * Reads one receipt, keyed by both the receipt id and the user_id.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_trainee_mess_receipt")
    Call<TraineereceiptModel> API_get_by_id_trainee_mess_receipt(@Field("id") String id,
                                                                 @Field("user_id") String user_id);

    /**
     * Deletes one trainee mess receipt by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_trainee_mess_receipt")
    Call<AppModel> API_delete_trainee_mess_receipt(@Field("id") String id);

    /**
     * Takes the same nine fields as the add call, with the receipt id last.
     */
    @FormUrlEncoded
    @POST("API/API_edit_trainee_mess_receipt")
    Call<AppModel> API_edit_trainee_mess_receipt(@Field("user_id") String user_id,
                                                           @Field("pay_by") String pay_by,
                                                           @Field("receipt_no") String receipt_no,
                                                           @Field("receipt_date") String receipt_date,
                                                           @Field("bill_id") String bill_id,
                                                           @Field("remarks") String remarks,
                                                           @Field("txn_no") String txn_no,
                                                           @Field("due") String due,
                                                           @Field("amount") String amount,
                                                           @Field("id") String id);

    /**
     * Requests a hotel report for a date range. report_type selects which report is built.
     */
    @FormUrlEncoded
    @POST("API/API_hotel_report_hm")
    Call<AppModel> API_hotel_report_hm(@Field("start_date") String start_date,
                                       @Field("end_date") String end_date,
                                       @Field("report_type") String report_type);

    /**
     * Requests a log report for one faculty member over a date range. The field name facuilty_id
     * is spelled as the server expects.
     */
    @FormUrlEncoded
    @POST("API/API_get_faculty_log_report")
    Call<AppModel> API_get_faculty_log_report(@Field("facuilty_id") String facuilty_id,
                                              @Field("start_date") String start_date,
                                              @Field("end_date") String end_date);

    /**
     * The mess report takes two user type fields, user_type and user_type1, along with course,
     * user and date filters.
     */
    @FormUrlEncoded
    @POST("API/API_get_mess_report")
    Call<AppModel> API_get_mess_report(@Field("report_type") String report_type,
                                       @Field("user_type") String user_type,
                                       @Field("user_type1") String user_type1,
                                       @Field("course_id") String course_id,
                                       @Field("from_date") String from_date,
                                       @Field("user_id") String user_id,
                                       @Field("end_date") String end_date);

    /**
     * Reports mess arrivals for a course over a date range. The food field selects the food
     * option.
     */
    @FormUrlEncoded
    @POST("API/API_mess_arrival_mm")
    Call<AppModel> API_mess_arrival_mm(@Field("course_id") String course_id,
                                       @Field("food") String food,
                                       @Field("from_date") String from_date,
                                       @Field("end_date") String end_date);

    /**
     * Reads one page of all dues for a course into DuesModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_all_dues_tm")
    Call<DuesModel> API_get_all_dues_tm(@Field("course_id") String course_id,
                                        @Field("page") String page);

    /**
     * Sets a library dues value for a registration, using the same register_id and val shape as
     * GET_CHECKED_LIBRARY.
     */
    @FormUrlEncoded
    @POST("API/API_add_lib_dues_tm")
    Call<AppModel> API_add_lib_dues_tm(@Field("register_id") String register_id,
                                       @Field("val") String val);

    /**
     * Requests a course-wise log report for a date range.
     */
    @FormUrlEncoded
    @POST("API/API_course_wise_log_report")
    Call<AppModel> API_course_wise_log_report(@Field("start_date") String start_date,
                                              @Field("end_date") String end_date);

    /**
     * Takes the same date range as the course-wise report but asks for the program-wise one.
     */
    @FormUrlEncoded
    @POST("API/API_Get_program_wise_log_report")
    Call<AppModel> API_Get_program_wise_log_report(@Field("start_date") String start_date,
                                              @Field("end_date") String end_date);

    /**
     * Parameterless dropdown of faculty for the log screens, decoded into FacultylogModel.
     */
    @GET("API/API_Spinner/API_faculty_name_FL")
    Call<FacultylogModel> API_faculty_name_FL();

    /**
     * Requests a faculty engagement report for a date range.
     */
    @FormUrlEncoded
    @POST("API/API_faculty_engagement_report")
    Call<AppModel> API_faculty_engagement_report(@Field("start_date") String start_date,
                                                 @Field("end_date") String end_date);


    /**
     * Reads vehicle booking positions for one start date.
     */
    @FormUrlEncoded
    @POST(" API/API_get_vehicle_book_position")
    Call<AppModel> API_get_vehicle_book_position(@Field("start_date") String start_date);

    /**
     * Requests the visiting member engagement report for a date range.
     */
    @FormUrlEncoded
    @POST("API/API_VL_engagement")
    Call<AppModel> API_VL_engagement(@Field("start_date") String start_date,
                                     @Field("end_date") String end_date);

    /**
     * Requests a trainee report for a course, filtered by category and officer.
     */
    @FormUrlEncoded
    @POST("API/API_Trainee_Report_tm")
    Call<AppModel> API_Trainee_Report_tm(@Field("course_id") String course_id,
                                         @Field("category") String category,
                                         @Field("officer_id") String officer_id);

    //Faculty Module start
    @FormUrlEncoded
    @POST("API/API_Spinner/API_faculty_name_sub_leavelist")
    Call<SubfacultyModel> API_faculty_name_sub_leavelist(@Field("subordinate") String subordinate,
                                                         @Field("userid") String userid);


    /**
     * Parameterless dropdown of driver names, used to fill driver_id for vehicle issue.
     */
    @GET("API/API_Spinner/API_driver_name_vm")
    Call<Drivernamemodel> API_driver_name_vm();


    //Training Calendar start
    @FormUrlEncoded
    @POST("API/API_Add_training_calendar")
    Call<AppModel> API_Add_training_calendar(@Field("course_code") String course_code, @Field("course_title") String course_title,
                                             @Field("program_name") String program_name,
                                             @Field("program_name_hindi") String program_name_hindi,
                                             @Field("Designation") String Designation,
                                             @Field("ccd") String ccd,
                                             @Field("eligibility") String eligibility,
                                             @Field("Duration") String Duration,
                                             @Field("days") String days,
                                             @Field("Seats") String Seats,
                                             @Field("from_date") String from_date,
                                             @Field("to_date") String to_date);

    /**
     * Loads one training calendar entry by id into TranningcanlenderModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_training_calendar")
    Call<TranningcanlenderModel> API_get_by_id_training_calendar(@Field("id") String id);


    /**
     * Cancels a training calendar entry with a reason. The reactive call below undoes that state.
     */
    @FormUrlEncoded
    @POST(" API/API_cancle_training_calendar")
    Call<AppModel> API_cancle_training_calendar(@Field("id") String id, @Field("cancel_resion") String cancel_resion);

    /**
     * Sends the same twelve fields as the add call, with id placed first. Designation, Duration
     * and Seats keep their capitalised wire names.
     */
    @FormUrlEncoded
    @POST("API/API_update_training_calendar")
    Call<AppModel> API_update_training_calendar(@Field("id") String id,
                                                @Field("course_code") String course_code, @Field("course_title") String course_title,
                                                @Field("program_name") String program_name,
                                                @Field("program_name_hindi") String program_name_hindi,
                                                @Field("Designation") String Designation,
                                                @Field("ccd") String ccd,
                                                @Field("eligibility") String eligibility,
                                                @Field("Duration") String Duration,
                                                @Field("days") String days,
                                                @Field("Seats") String Seats,
                                                @Field("from_date") String from_date,
                                                @Field("to_date") String to_date);

    /**
     * Reads the calendar for a date range, one page at a time. The range fields are named
     * from_datefind and to_datefind.
     */
    @FormUrlEncoded
    @POST("API/API_GET_Training_calendar")
    Call<TranningModel> API_GET_Training_calendar(@Field("from_datefind") String from_datefind, @Field("to_datefind") String to_datefind,
                                                  @Field("page") String page);

    /**
     * Reactivates a cancelled calendar entry by id.
     */
    @FormUrlEncoded
    @POST("API/API_reactive_training_calendar")
    Call<AppModel> API_reactive_training_calendar(@Field("id") String id);


    /**
     * Deletes a calendar entry by id. Cancel keeps the entry, while this call removes it.
     */
    @FormUrlEncoded
    @POST("API/API_delete_training_calendar")
    Call<AppModel> API_delete_training_calendar(@Field("id") String id);
    //Training Calendar end


    @FormUrlEncoded
    @POST("API/API_Spinner/API_time_table_course_code")
    Call<CoursecodeModel> API_time_table_course_code(@Field("from_date") String from_date,
                                                     @Field("to_date") String to_date);

    /**
     * Loads one member profile by faculity_info_id into SignUpModellist.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_profile")
    Call<SignUpModellist> API_get_by_id_profile(@Field("faculity_info_id") String faculity_info_id
    );

    /**
     * Reads one page of members linked to a user.
     */
    @FormUrlEncoded
    @POST("API/API_get_nair_member_sub")
    Call<SignUpModellist> API_get_nair_member_sub(@Field("userid") String userid
            ,@Field("page") String page
    );

    /**
     * Deletes a member by id. The Java method name drops the underscore that the path keeps.
     */
    @FormUrlEncoded
    @POST("API/API_delete_nair_member")
    Call<AppModel> API_deletenair_member(@Field("id") String id
    );


    /**
     * Updates short codes for the calendar entry cal_id. values is one string, so several codes
     * must be encoded into it by the caller.
     */
    @FormUrlEncoded
    @POST("API/API_update_short_code")
    Call<AppModel> API_update_short_code(
            @Field("cal_id") String cal_id,
            @Field("values") String values);


    /**
     * Reads one page of short codes for a year.
     */
    @FormUrlEncoded
    @POST("API/API_Get_short_code")
    Call<ShortCodeModel> API_Get_short_code(
            @Field("year") String year,
            @Field("page") String page);


    /**
     * Requests a schedule status report for one course code.
     */
    @FormUrlEncoded
    @POST("API/API_schedule_status_report")
    Call<AppModel> API_schedule_status_report(@Field("course_code") String course_code);

    /**
     * Requests the eq report for a date range.
     */
    @FormUrlEncoded
    @POST("API/API_eq_report")
    Call<AppModel> API_eq_report(@Field("from_date") String from_date,
                                 @Field("to_date") String to_date);


    /**
     * Reads eq requests filtered by date range and name, one page at a time.
     */
    @FormUrlEncoded
    @POST("API/API_Get_eq_request")
    Call<EQrequestModel> API_Get_eq_request(@Field("from_date") String from_date,
                                            @Field("to_date") String to_date,
                                            @Field("page") String page,
                                            @Field("name") String name);

    /**
     * Deletes one eq request by id.
     */
    @FormUrlEncoded
    @POST("API/API_Delete_EQ_Request")
    Call<AppModel> API_Delete_EQ_Request(@Field("id") String id);


    /**
     * Approves an eq request with remarks. The reply is decoded into ApproveModel, which the
     * reject and return calls share.
     */
    @FormUrlEncoded
    @POST("API/API_approve_eq")
    Call<ApproveModel> API_approve_eq(@Field("id") String id,
                                      @Field("remarks") String remarks);

    /**
     * Rejects an eq request. It takes the same id and remarks as approve, and only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("API/API_reject_eq")
    Call<ApproveModel> API_reject_eq(@Field("id") String id,
                                      @Field("remarks") String remarks);

    /**
     * Returns an eq request with remarks, using the same shape as approve and reject.
     */
    @FormUrlEncoded
    @POST("API/API_return_eq")
    Call<ApproveModel> API_return_eq(@Field("id") String id,
                                      @Field("remarks") String remarks);


    //Pass Module start
    @GET("API/API_Spinner/API_Pass_pto_faculty_name")
    Call<PasscreditModel> API_Pass_pto_faculty_name();


    @FormUrlEncoded
    @POST("API/API_update_passpto")
    Call<AppModel> GET_EDIT_PASS(@Field("onduty") String onduty,
                                    @Field("pass_id") String pass_id,
                                    @Field("pass_type") String pass_type,
                                    @Field("pass_year") String pass_year,
                                    @Field("class") String classpass,
                                    @Field("out_from") String out_from,
                                    @Field("out_to") String out_to,
                                    @Field("out_via") String out_via,
                                    @Field("out_break") String out_break,
                                    @Field("return_from") String return_from,
                                    @Field("return_to") String return_to,
                                    @Field("return_via") String return_via,
                                    @Field("return_break") String return_break,
                                    @Field("sets") String sets,
                                    @Field("basic_pay") String basic_pay,
                                    @Field("family_ids") String family_ids,
                                    @Field("faculty_id") String faculty_id,
                                    @Field("forward_id") String forward_id);

    /**
     * Deletes a staff pass by pass_id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_passpto")
    Call<AppModel> GET_DELETE_PASS(@Field("pass_id") String pass_id
    );

    /**
     * Sends pass_no along with pass_id, as the trainee approve calls do.
     */
    @FormUrlEncoded
    @POST("API/API_approve_pass_pto")
    Call<AppModel> API_approve_pass_pto(@Field("pass_id") String pass_id,
                                        @Field("pass_no") String pass_no);

    /**
     * Rejection needs only pass_id; no pass_no is sent.
     */
    @FormUrlEncoded
    @POST("API/API_reject_pass_pto")
    Call<AppModel> API_reject_pass_pto(@Field("pass_id") String pass_id
    );

    /**
     * Returns a pass using pass_id alone.
     */
    @FormUrlEncoded
    @POST("API/API_return_pass_pto")
    Call<AppModel> API_return_pass_pto(@Field("pass_id") String pass_id
    );

    /**
     * Deletes a staff pass credit row by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_staff_pto_credit")
    Call<AppModel> API_delete_staff_pto_credit(@Field("id") String id
    );


    /**
     * Loads one staff pass by pass_id into StaffpassviewModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_by_id_pass_pto")
    Call<StaffpassviewModel> API_get_by_id_pass_pto(@Field("pass_id") String pass_id
    );

    /**
     * Approves a duty pass with the same pass_id and pass_no pair as the regular pass approval.
     */
    @FormUrlEncoded
    @POST("API/API_approve_duty_pass_pto")
    Call<AppModel> API_approve_duty_pass_pto(@Field("pass_id") String pass_id,
                                             @Field("pass_no") String pass_no
    );

    /**
     * Reads one page of issued staff passes into StaffpassModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_staff_pass_issue")
    Call<StaffpassModel> API_get_staff_pass_issue(@Field("page") String page
    );

//    staff pass credit start

    @FormUrlEncoded
    @POST("API/API_Add_staff_pto_credit")
    Call<AppModel> API_Add_staff_pto_credit(@Field("user_id") String user_id,
                                            @Field("key_s") String key_s,
                                            @Field("value_s") String value_s);

    /**
     * Looks up a credit row by user and a key_s/value_s pair, which are the same three fields the
     * add call sends.
     */
    @FormUrlEncoded
    @POST("API/API_Get_by_id_pass_credit")
    Call<CreditpassModel> API_Get_by_id_pass_credit(@Field("user_id") String user_id,
                                                    @Field("key_s") String key_s,
                                                    @Field("value_s") String value_s);

    /**
     * Reads one page of staff pass credits into CreditpassModel.
     */
    @FormUrlEncoded
    @POST("API/API_staff_pass_credit")
    Call<CreditpassModel> API_staff_pass_credit(@Field("page") String page
    );


//    staff pass credit end

    //Pass Module end

    //Trainee Modul start
    @FormUrlEncoded
    @POST("API/API_Get_trainee_list")
    Call<TraineelistModel> API_Get_trainee_list(@Field("course_id") String course_id,
                                                @Field("text-search") String text_search,
                                                @Field("page") String page);

    /**
     * Deletes one trainee from the list by id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_trainee_list")
    Call<AppModel> API_delete_trainee_list(@Field("id") String id);

    /**
     * Adds to a course. receptions is one string, so several entries must be encoded into it by
     * the caller.
     */
    @FormUrlEncoded
    @POST("API/API_add_trainee_course")
    Call<AppModel> API_add_trainee_course(@Field("course_id") String course_id,
                                          @Field("receptions") String receptions);

    /**
     * Reads one page of trainee utilisation for a course code.
     */
    @FormUrlEncoded
    @POST("API/API_get_trainee_utilisation")
    Call<TraineeutilisationModel> API_get_trainee_utilisation(@Field("course_code") String course_code,
                                                              @Field("page") String page);

    /**
     * Edits one allotment, with the new data encoded into the single values string.
     */
    @FormUrlEncoded
    @POST("API/API_edit_allotment_trainee_utilisation")
    Call<AppModel> API_edit_allotment_trainee_utilisation(@Field("values") String values,
                                                          @Field("allotment_id") String allotment_id);

    /**
     * Reads one page of issued trainee passes into TraineepassModel.
     */
    @FormUrlEncoded
    @POST("API/API_get_trainee_pass_issue")
    Call<TraineepassModel> API_get_trainee_pass_issue(@Field("page") String page);

    //Trainee Modul end

    //Cancellation Leave Apply Balance Start
    @FormUrlEncoded
    @POST("API/API_cancle_balance")
    Call<BalanceModel> GET_CANCEL_BALANCE(@Field("faculty_id") String faculty_id);
    //Cancellation Leave Apply Balance End

    //Cancellation Leave Apply Forward To Start
    @GET("API/API_Spinner/API_cancleLeave_ForwardTo")
    Call<SpinnerModelTwo> GET_FORWARD_LIST_CANCEL();
    //Cancellation Leave Apply Forward To  End


    //Cancellation Leave Apply Start
    @FormUrlEncoded
    @POST("API/API_cancle_leave_apply")
    Call<AppModel> GET_ADD_CANCELLATION_LEAVE(@Field("l_year") String l_year,
                                              @Field("from_date") String from_date,
                                              @Field("to_date") String to_date,
                                              @Field("leave_type") String leave_type,
                                              @Field("days") String days,
                                              @Field("reason") String reason,
                                              @Field("faculty_id") String faculty_id,
                                              @Field("userid") String userid
    );
    //Cancellation Leave Apply End

    //Cancellation Leave Apply Get Start
    @FormUrlEncoded
    @POST("API/API_Get_cancle_leave")
    Call<LeaveListModel> GET_CANCELLATION_LIST(@Field("faculty_id") String faculty_id,
                                               @Field("l_year") String l_year,
                                               @Field("page") String page,
                                               @Field("fac_display") String fac_display);
    //Cancellation Leave Apply Get End

//Cancellation Leave Apply Get By ID Start
    @FormUrlEncoded
    @POST("API/API_Get_by_id_cancle_leave")
    Call<LeaveListModel> GET_CANCELLATION_LEAVE_BY_ID(@Field("f_leave_id") String f_leave_id);
    //Cancellation Leave Apply Get By ID End


    //Leave Credit Report Edit Start
    @FormUrlEncoded
    @POST("API/API_edit_staff_leave_credit_reports")
    Call<AppModel> GET_EDIT_CREDIT_LEAVE(@Field("id") String id,
                                         @Field("user_id") String user_id,
                                         @Field("l_type") String l_type,
                                         @Field("l_year") String l_year,
                                         @Field("entry_type") String entry_type,
                                         @Field("date") String date,
                                         @Field("c_days") String c_days,
                                         @Field("c_d") String c_d
    );
    //Leave Credit Report Edit End


//Leave Credit Report DELETE Start
    @FormUrlEncoded
    @POST("API/API_delete_staff_leave_credit_reports")
    Call<AppModel> GET_DELETE_CREDIT_LIST(@Field("id") String id
    );
    //Leave Credit Report DELETE End

    //Leave Credit Report Year Start
    @GET("API/API_Spinner/API_Leave_Year")
    Call<LeaveCreditYearMOdel> GET_LEAVE_CREDIT_YEAR();
    //Leave Credit Report Year End


    //Leave Credit Report Get By Id Start
    @FormUrlEncoded
    @POST("API/API_Get_by_id_staff_leave_credit_reports")
    Call<LeaveCreditByIdModel> GET_CREDIT_BY_ID(@Field("id") String id
    );
    //Leave Credit Report Get By ID End


//Leave Credit Report Add Start
    @FormUrlEncoded
    @POST("API/API_Add_staff_leave_credit_reports")
    Call<AppModel> Add_LeaveCredit(@Field("user_id") String user_id,
                                   @Field("l_type") String l_type,
                                   @Field("l_year") String l_year,
                                   @Field("entry_type") String entry_type,
                                   @Field("date") String date,
                                   @Field("c_days") String c_days,
                                   @Field("c_d") String c_d
    );
    //Leave Credit Report Add End

    //Leave Credit Report Get Start
    @FormUrlEncoded
    @POST("API/API_Get_staff_leave_credit_reports")
    Call<LeaveCreditListModel> GET_LEAVE_CREDIT_LIST(@Field("login_type") String login_type,
                                                     @Field("userid") String userid,
                                                     @Field("page") String page
    );
    //Leave Credit Report Get End

    //    Leave Credit Report User Name Start
    @FormUrlEncoded
    @POST("API/API_Spinner/API_Faculty_Name")
    Call<FacultyReportModel> GET_FACULTYNAME_REPORT(@Field("user_id") String user_id);
    //Leave Credit Report User Name End


    //    Leave Credit Statement Print Start
    @FormUrlEncoded
    @POST("API/API_leave_balance_print_report")
    Call<AppModel> GET_PRINT(@Field("from_date") String from_date,
                             @Field("to_date") String to_date,
                             @Field("id") String id);
    //Leave Credit Statement Print End


    //  Leave Credit statement get date Start
    @FormUrlEncoded
    @POST("API/API_leave_balance_statement_report")
    Call<AppModel> GET_STATEMENT(@Field("id") String id,
                                 @Field("l_year") String l_year);
    //Leave Credit statement get date End


    //  Leave Credit balance report get Start
    @FormUrlEncoded
    @POST("API/API_leave_balance_report")
    Call<AppModel> GET_LEAVEBALANCE(@Field("id") String id);
    //Leave Credit balance report get End


    //    Cancelled Leave Get Start
    @FormUrlEncoded
    @POST("API/API_get_approve_cancle_leave")
    Call<ApprovedListModel> GET_CANCELLED_LEAVE_LIST(@Field("faculty_id") String faculty_id,
                                                     @Field("l_year") String l_year,
                                                     @Field("page") String page,
                                                     @Field("fac_display") String fac_display);
    //Cancelled Leave Get End

    //    Approved Leave Mess Bill Get Start
    @FormUrlEncoded
    @POST("API/API_approved_leave_mess_bill")
    Call<ApprovedMessListModel> GET_APPROVEDMESS_LIST(@Field("b_id") String b_id,
                                                      @Field("page") String page
    );
    //Approved Leave Mess Bill Get End


    //    Approved Leave Get Start
    @FormUrlEncoded
    @POST("API/API_get_approve_leave")
    Call<ApprovedListModel> GET_APPROVED_LEAVE_LIST(@Field("faculty_id") String faculty_id,
                                                    @Field("l_year") String l_year,
                                                    @Field("page") String page,
                                                    @Field("fac_display") String fac_display);
    //Approved Leave Get End


    //    Bill Trainee Delete Start
    @FormUrlEncoded
    @POST("API/API_delete_mess_bill_trainee_list")
    Call<AppModel> GET_DELETE_MESSBILLTRAINEE(@Field("id") String id
    );
    //Bill Trainee Delete End

    //    Bill Trainee GET Start
    @FormUrlEncoded
    @POST("API/API_get_by_id_mess_bill_trainee_list")
    Call<BillEditDetailModel> GET_BILL_TRAINEE_BYID(@Field("b_id") String b_id
    );
    //Bill Trainee GET End

    //    Bill Trainee list Start
    @FormUrlEncoded
    @POST("API/API_get_mess_bill_trainee_list")
    Call<MessTraineeLIstModel> GET_MESSTRAINEE_LIST(@Field("year") String year,
                                                    @Field("course_id") String course_id,
                                                    @Field("from_date") String from_date,
                                                    @Field("end_date") String end_date,
                                                    @Field("due") String due,
                                                    @Field("cti") String cti,
                                                    @Field("page") String page
    );
    //Bill Trainee list End


    //    Library Checked Start
    @FormUrlEncoded
    @POST("API/API_Dues_check_libs")
    Call<AppModel> GET_CHECKED_LIBRARY(@Field("register_id") String register_id,
                                       @Field("val") String val
    );
    //Library Checked End


    //    PTO Verify Start
    @FormUrlEncoded
    @POST("API/API_approve_duty_trainee_pass_pto")
    Call<AppModel> API_approve_duty_trainee_pass_pto(@Field("pass_id") String pass_id,
                                                     @Field("pass_no") String pass_no
    );
    //PTO Verify End

    //    PTO Return Start
    @FormUrlEncoded
    @POST("API/API_return_trainee_pass_pto")
    Call<AppModel> API_return_trainee_pass_pto(@Field("pass_id") String pass_id
    );
    //PTO Return End


    //    PTO Reject Start
    @FormUrlEncoded
    @POST("API/API_reject_trainee_pass_pto")
    Call<AppModel> API_reject_trainee_pass_pto(@Field("pass_id") String pass_id
    );
    //PTO Reject End

    //    PTO Approve Start
    @FormUrlEncoded
    @POST("API/API_approve_trainee_pass_pto")
    Call<AppModel> API_approve_trainee_pass_pto(@Field("pass_id") String pass_id,
                                                @Field("pass_no") String pass_no
    );
    //PTO Approve End

    //    PTO View Start
    @FormUrlEncoded
    @POST("API/API_get_by_id_trainee_pass_pto")
    Call<TraineepassviewModel> API_get_by_id_trainee_pass_pto(@Field("pass_id") String pass_id
    );
    //PTO View End

    //    PTO Delete Start
    @FormUrlEncoded
    @POST("API/API_delete_trainee_pass_issue")
    Call<AppModel> API_delete_trainee_pass_issue(@Field("pass_id") String pass_id
    );
    //PTO Delete End


    //  Mess Facility Start
    @FormUrlEncoded
    @POST("API/API_add_mess_facility")
    Call<AppModel> GET_ADD_MESS_FACILITY(@Field("off_date") String off_date,
                                         @Field("off_date_to") String off_date_to,
                                         @Field("days") String days,
                                         @Field("bill_person") String bill_person,
                                         @Field("item_log") String item_log,
                                         @Field("bd_total") String bd_total,
                                         @Field("bill_on_remarks") String bill_on_remarks,
                                         @Field("userid") String userid
    );

    /**
     * Reads one page of mess facility rows for a user. It shares MessFacilityListModel with the
     * mess-on lists.
     */
    @FormUrlEncoded
    @POST("API/API_get_mess_facility")
    Call<MessFacilityListModel> GET_ALL_MESS_FACILITY_LIST(@Field("user_id") String user_id,
                                                           @Field("page") String page
    );

    /**
     * Deletes a mess facility row. The key is sent as mo_id, not id.
     */
    @FormUrlEncoded
    @POST("API/API_delete_mess_facility")
    Call<AppModel> GET_DELETE_MESS_FACILITY(@Field("mo_id") String mo_id
    );
    //Mess Facility END


    //    Trainee Bill Select Start
    @FormUrlEncoded
    @POST("API/API_Spinner/API_trainee_bill_course_code")
    Call<CourseTraineeModel> GET_COURSE_TRAINEE(@Field("year") String year);
    //Trainee Bill Select End

    //    Trainee Select Start
    @FormUrlEncoded
    @POST("API/API_Spinner/API_user_type_mess_bill")
    Call<TraineeOfficerModel> GET_TRAINEE_OFFICER(@Field("user_type") String user_type);
    //Trainee Select End


    //    Hostel List Mess Bill Start
    @FormUrlEncoded
    @POST("API/API_hostel_list_mess_bill")
    Call<HostelListMessModel> GET_HOSTEL_LIST(@Field("b_id") String b_id,
                                              @Field("page") String page
    );
    //Hostel List Mess Bill End

    //Item Name MM Api Start
    @FormUrlEncoded
    @POST("API/API_Spinner/API_Item_mm")
    Call<MealItemModel> API_Item_mm(@Field("nature_of_food") String nature_of_food
    );
    //Item Name MM Api End


    //Member Name MM Api Start
    @GET("API/API_Spinner/API_NAIR_Member_Namename_mm")
    Call<FacultyModel> API_NAIR_Member_Namename_mm();
    //Member Name MM Api End

    //Family member Delete Start
    @FormUrlEncoded
    @POST("API/API_delete_family")
    Call<AppModel> GET_DELETE_FAMILY_LIST(@Field("f_id") String f_id

    );
    //Family member Delete End


    //Edit Family Member Start
    @FormUrlEncoded
    @POST("API/API_Update_family")
    Call<AppModel> GET_EDIT_FAMILY_MEMBER(@Field("f_id") String f_id,
                                          @Field("f_status") String f_status,
                                          @Field("user_id") String user_id,
                                          @Field("f_name") String f_name,
                                          @Field("f_birth_date") String f_birth_date,
                                          @Field("relation") String relation
    );
    //Edit Family Member End

    //Add Family Member Start
    @FormUrlEncoded
    @POST("API/API_add_family")
    Call<AppModel> GET_ADD_FAMILY_MEMBER(@Field("user_id") String user_id,
                                         @Field("f_name") String f_name,
                                         @Field("f_birth_date") String f_birth_date,
                                         @Field("relation") String relation
    );
    //Add Family Member End


    //Leave Balance Apply Start
    @FormUrlEncoded
    @POST("API/API_balance")
    Call<BalanceModel> GET_LEAVE_BALANCE(@Field("faculty_id") String faculty_id);
    //Leave Balance Apply End


    //Leave Apply Start
    @FormUrlEncoded
    @POST("API/API_leave_apply")
    Call<AppModel> GET_BOOK_LEAVE(@Field("l_year") String l_year,
                                  @Field("from_date") String from_date,
                                  @Field("to_date") String to_date,
                                  @Field("leave_type") String leave_type,
                                  @Field("days") String days,
                                  @Field("hql_leave") String hql_leave,
                                  @Field("hql_from_date") String hql_from_date,
                                  @Field("hql_from_time") String hql_from_time,
                                  @Field("hql_to_date") String hql_to_date,
                                  @Field("hql_to_time") String hql_to_time,
                                  @Field("hql_days") String hql_days,
                                  @Field("reason") String reason,
                                  @Field("l_address") String l_address,
                                  @Field("faculty_id") String faculty_id,
                                  @Field("userid") String userid,
                                  @Field("total") String total,
                                  @Field("binary_id") String binary_id);
    //Leave Apply End

    //All Family Start
    @FormUrlEncoded
    @POST("API/API_get_family")
    Call<FamilyListModel> GET_ALL_FAMILY_LIST(@Field("user_id") String user_id,
                                              @Field("page") String page
    );
    //All Family End


    //Forward to List Spinner Start
    @FormUrlEncoded
    @POST("API/API_Spinner/API_StaffLeave_ForwardTo")
    Call<SpinnerModelTwo> GET_FORWARD_LIST(@Field("login_type") String login_type,
                                           @Field("forward_id") String forward_id,
                                           @Field("type") String type);
    //Forward To List Spinner End

    //Leave Apply Year Spinner Start
    @GET("API/API_Spinner/API_Leave_Year")
    Call<SpinnerModelOne> GET_ALL_YEAR_FOR_LEAVE();
    //Leave Apply Year Spinner End


//Auth Section


    //    AUth Section Login
    @FormUrlEncoded
    @POST("API/API_login")
    Call<SignUpModel> GET_LOGIN(@Field("client_ip") String client_ip,
                                @Field("protect") String protect,
                                @Field("username") String username,
                                @Field("password") String password,
                                @Field("year") String year
    );
    //    OTP  GET
    @FormUrlEncoded
    @POST("API/API_sendOTP")
    Call<AppModel> GET_OTP_LOGIN(@Field("contact_no") String contactNo
    );

    /**
     * Sends contact_no like GET_OTP_LOGIN but to a different path. GET_VERIFY then checks the code
     * using a field named mobile_no.
     */
    @FormUrlEncoded
    @POST("API/API_VerificationOTPFormSubmit")
    Call<AppModel> GET_OTP_GENERAL(@Field("contact_no") String contactNo
    );
    //    OTP  Verify Login
    @FormUrlEncoded
    @POST("API/API_Verify_OTP")
    Call<SignUpModel> GET_VERIFY(@Field("mobile_no") String mobile_no,
                                 @Field("year") String year,
                                 @Field("sms_otp") String sms_otp

    );


    //    FORGOT PASSWORD
    @FormUrlEncoded
    @POST("API/API_resetPassword")
    Call<AppModel> GET_RESET_PASSWORD(@Field("email_address") String email_address
    );
//    FORGOT PASSWORD END

//    CHANGE PASSWORD
    @FormUrlEncoded
    @POST("API/API_Change_Password")
    Call<AppModel> GET_CHANGE_PASSWORD(@Field("new_pass") String new_pass,
                                       @Field("faculity_info_id") String faculity_info_id


    );
//    CHANGE PASSWORD END


    //Basic Details Start
//Basic Details Add
    @FormUrlEncoded
    @POST("API/API_Add_nair_member")
    Call<AppModel> GET_ALL_BASICAdd(@Field("prefix") String prefix,
                                    @Field("first_name") String first_name,
                                    @Field("middle_name") String middle_name,
                                    @Field("last_name") String last_name,
                                    @Field("prefix_hindi") String prefix_hindi,
                                    @Field("first_name_hindi") String first_name_hindi,
                                    @Field("middle_name_hindi") String middle_name_hindi,
                                    @Field("last_name_hindi") String last_name_hindi,
                                    @Field("Designation") String Designation,
                                    @Field("Gender") String Gender,
                                    @Field("email") String email,
                                    @Field("contact_no") String contact_no,
                                    @Field("parent_id") String parent_id,
                                    @Field("department_id") String department_id,
                                    @Field("group_name") String group_name,
                                    @Field("grade_id") String grade_id,
                                    @Field("birth_date") String birth_date,
                                    @Field("service_join_date") String service_join_date,
                                    @Field("office_join_date") String office_join_date,
                                    @Field("retire_date") String retire_date,
                                    @Field("login_type") String login_type,
                                    @Field("settings_top_bar") String settings_top_bar,
                                    @Field("status") String status,
                                    @Field("address") String address


    );
    //Basic Details Add End

    //Basic Details Update
    @FormUrlEncoded
    @POST("API/API_update_profile")
    Call<SignUpModel> GET_BASICUPDATE(@Field("faculity_info_id") String faculity_info_id,
                                      @Field("prefix") String prefix,
                                      @Field("first_name") String first_name,
                                      @Field("middle_name") String middle_name,
                                      @Field("last_name") String last_name,
                                      @Field("prefix_hindi") String prefix_hindi,
                                      @Field("first_name_hindi") String first_name_hindi,
                                      @Field("middle_name_hindi") String middle_name_hindi,
                                      @Field("last_name_hindi") String last_name_hindi,
                                      @Field("Designation") String Designation,
                                      @Field("Gender") String Gender,
                                      @Field("email") String email,
                                      @Field("contact_no") String contact_no,
                                      @Field("parent_id") String parent_id,
                                      @Field("department_id") String department_id,
                                      @Field("group_name") String group_name,
                                      @Field("grade_id") String grade_id,
                                      @Field("birth_date") String birth_date,
                                      @Field("service_join_date") String service_join_date,
                                      @Field("office_join_date") String office_join_date,
                                      @Field("retire_date") String retire_date,
                                      @Field("login_type") String login_type,
                                      @Field("settings_top_bar") String settings_top_bar,
                                      @Field("status") String status,
                                      @Field("address") String address
    );
    //Basic Details Update End

    //Profile Image Upload
    @Multipart
    @POST("API/API_add_profileimage")
    Call<AppModel> GET_ADD_PROFILE_PIC(@Part("faculity_info_id") String faculity_info_id,
                                       @Part MultipartBody.Part file
    );

    //Mess Facility Menu List Spinner Start
    @GET("API/API_Spinner/API_Item")
    Call<MealItemModel> GET_ALL_MEAL_ITEMS();
    //Mess Facility Menu List Spinner End

    //Problem Spinner Start
    @FormUrlEncoded
    @POST("API/API_Spinner/API_Problem")
    Call<ProblemModel> GET_ALL_PROBLEM(@Field("parent_id") String parent_id);
    //Problem Spinner End

    //Designation Spinner Start
    @GET("API/API_Spinner/API_designtion")
    Call<SpinnerModelOne> GET_ALL_DESIGNATION();
    //Designation Spinner End

    //Grade Spinner Start
    @GET("API/API_Spinner/API_grade")
    Call<SpinnerModelFour> GET_ALL_GRADE();
    //Grade Spinner End

    //Department Spinner Start
    @GET("API/API_Spinner/API_department")
    Call<SpinnerModelThree> GET_ALL_DEPARTMENT();
    //Department Spinner End

    //All Static Spinner Start
    @GET("API/API_Spinner/API_All_DropDownList")
    Call<StaticSpinnerModel> GET_ALL_STATIC_SPINNER();
    //All Static Spinner End

    //Complaint Department Spinner Start
    @GET("API/API_Spinner/API_complain_department")
    Call<ComplainModel> GET_ALL_COMPLAIN();
    //Complaint Department Spinner End

    //Complaint Type Spinner Start
    @GET("API/API_Spinner/API_Complain_type")
    Call<ComplainDepartmentModel> GET_ALL_COMPLAIN_DEPARTMENT();
    //Complaint Type Spinner End

    //Course Code Dues Spinner Start
    @GET("API/API_Spinner/API_Course_Code_dues")
    Call<SpinnerModelOne> GET_ALL_COURSE_CODE();
    //Course Code Dues Spinner End

    //Class List
    @GET("API/API_Class")
    Call<ClassModel> GetAllClass();


    //Complaint Start
    @FormUrlEncoded
    @POST("API/API_Get_Book_Complain")
    Call<ComplaintListModel> GET_ALL_COMPLAINT_LIST(@Field("user_id") String user_id,
                                                    @Field("page") String page
    );
    //Complaint End


    //Complaint Register Start
    @FormUrlEncoded
    @POST("API/API_get_book_complain_reg")
    Call<ComplaintListModel> GET_ALL_COMPLAINT_REGISTER_LIST(@Field("user_id") String user_id,
                                                             @Field("page") String page
    );
    //Complaint Register End


    //Complin Status  Start
    @FormUrlEncoded
    @POST("API/API_Save_Book_Complain")
    Call<AppModel> GET_CHANGE_STATUS(@Field("cm_no") String cm_no,
                                     @Field("cm_id") String cm_id,
                                     @Field("c_status") String c_status,
                                     @Field("remarks") String remarks,
                                     @Field("userid") String userid
    );
    //Complin Status End

    //Complin Upload Start
    @Multipart
    @POST("API/API_Add_Book_Complain")
    Call<AppModel> GET_BOOK_COMPLAIN(@Part("cm_depart") String cm_depart,
                                     @Part("room_no") String room_no,
                                     @Part("cm_type_id") String cm_type_id,
                                     @Part("cm_type_sub") String cm_type_sub,
                                     @Part("description") String description,
                                     @Part MultipartBody.Part file,
                                     @Part("user_id") String user_id,
                                     @Part("user_name") String user_name,
                                     @Part("mobile") String mobile,
                                     @Part("email") String email
    );
    //Complin Upload End


    //Course Code Dues  Start
    @FormUrlEncoded
    @POST("API/API_Dues_Data")
    Call<DuesListModel> GET_ALL_COURSE_LIST(@Field("course_id") String course_id,
                                            @Field("page") String page
    );
    //Course Code Dues End


    //PTO Get  Start
    @FormUrlEncoded
    @POST("API/API_get_passpto")
    Call<PassPtoListModel> GET_ALL_PASS_LIST(@Field("l_year") String l_year,
                                             @Field("faculty_id") String faculty_id,
                                             @Field("page") String page,
                                             @Field("fac_display") String fac_display);
    //PTO Get End


    //Cancel Pass PTO  Start
    @FormUrlEncoded
    @POST("API/API_cancle_passpto")
    Call<AppModel> GET_CANCEL_PASS(@Field("pass_id") String pass_id);
    //Cancel Pass PTO End


    //PTO Balance Apply Start
    @FormUrlEncoded
    @POST("API/API_PTO_balance")
    Call<BalanceModel> GET_PASS_BALANCE(@Field("faculty_id") String faculty_id);
    //PTO Balance Apply End


    //Add PTO Apply Start
    @FormUrlEncoded
    @POST("API/API_add_passpto")
    Call<AppModel> GET_ADD_PASS(@Field("onduty") String onduty,
                                @Field("pass_type") String pass_type,
                                @Field("pass_year") String pass_year,
                                @Field("class") String classpass,
                                @Field("out_from") String out_from,
                                @Field("out_to") String out_to,
                                @Field("out_via") String out_via,
                                @Field("out_break") String out_break,
                                @Field("return_from") String return_from,
                                @Field("return_to") String return_to,
                                @Field("return_via") String return_via,
                                @Field("return_break") String return_break,
                                @Field("sets") String sets,
                                @Field("basic_pay") String basic_pay,
                                @Field("family_ids") String family_ids,
                                @Field("faculty_id") String faculty_id,
                                @Field("forward_id") String forward_id);
    //Add Pass Apply End

    //Pass Get By ID  Start
    @FormUrlEncoded
    @POST("API/API_get_by_id_passpto")
    Call<PassPtoListModel> GET_PASS_BY_ID(@Field("pass_id") String pass_id);
    //Pass Get By ID End


    //Leave Get  Start
    @FormUrlEncoded
    @POST("API/API_Get_leave")
    Call<LeaveListModel> GET_LEAVE_LIST(@Field("faculty_id") String faculty_id,
                                        @Field("l_year") String l_year,
                                        @Field("page") String page,
                                        @Field("fac_display") String fac_display
    );
    //Leave Get End


    //Leave Get By ID  Start
    @FormUrlEncoded
    @POST("API/API_Get_by_id_leave")
    Call<LeaveListModel> GET_LEAVE_BY_ID(@Field("f_leave_id") String f_leave_id
    );
    //Leave Get By ID End


    //Send Leave Start
    @FormUrlEncoded
    @POST("API/API_Send_leave")
    Call<AppModel> GET_SEND_LEAVE(@Field("contact_no") String contact_no,
                                  @Field("sms_otp") String sms_otp,
                                  @Field("forward_id") String forward_id,
                                  @Field("f_leave_id") String f_leave_id
    );
    //    Send  Leave End


    //Send Cancellation Leave Start
    @FormUrlEncoded
    @POST("API/API_send_cancle_leave")
    Call<AppModel> GET_SEND_CANCELLATION_LEAVE(@Field("contact_no") String contact_no,
                                               @Field("sms_otp") String sms_otp,
                                               @Field("forward_id") String forward_id,
                                               @Field("f_leave_id") String f_leave_id
    );
    //    Send Cancellation Leave End




    //Edit Leave Start
    @FormUrlEncoded
    @POST("API/API_update_leave")
    Call<AppModel> GET_EDIT_LEAVE(@Field("f_leave_id") String f_leave_id,
                                  @Field("l_year") String l_year,
                                  @Field("from_date") String from_date,
                                  @Field("to_date") String to_date,
                                  @Field("leave_type") String leave_type,
                                  @Field("days") String days,
                                  @Field("hql_leave") String hql_leave,
                                  @Field("hql_from_date") String hql_from_date,
                                  @Field("hql_from_time") String hql_from_time,
                                  @Field("hql_to_date") String hql_to_date,
                                  @Field("hql_to_time") String hql_to_time,
                                  @Field("hql_days") String hql_days,
                                  @Field("reason") String reason,
                                  @Field("l_address") String l_address,
                                  @Field("faculty_id") String faculty_id,
                                  @Field("userid") String userid,
                                  @Field("binary_id") String binary_id);

    //Edit Leave End

    //Edit Cancellation Leave Start
    @FormUrlEncoded
    @POST("API/API_update_cancle_leave")
    Call<AppModel> GET_EDIT_CANCELLATION_LEAVE(@Field("f_leave_id") String f_leave_id,
                                               @Field("l_year") String l_year,
                                               @Field("from_date") String from_date,
                                               @Field("to_date") String to_date,
                                               @Field("leave_type") String leave_type,
                                               @Field("days") String days,
                                               @Field("reason") String reason,
                                               @Field("faculty_id") String faculty_id,
                                               @Field("userid") String userid
    );

    //Edit Cancellation Leave End



    //Delete Leave Start
    @FormUrlEncoded
    @POST("API/API_delete_leave")
    Call<AppModel> GET_DELETE_LEAVE(@Field("f_leave_id") String f_leave_id
    );
    //Delete Leave End

    //Delete Cancellation Leave Start
    @FormUrlEncoded
    @POST("API/API_delete_cancle_leave")
    Call<AppModel> GET_DELETE_CANCELLATION_LEAVE(@Field("f_leave_id") String f_leave_id
    );
    //Delete Cancellation Leave End

    //Send Pass Start
    @FormUrlEncoded
    @POST("API/API_send_passpto")
    Call<AppModel> GET_SEND_PASS(@Field("pass_id") String pass_id,
                                 @Field("mobile") String mobile,
                                 @Field("sms_otp") String sms_otp
    );
    //Send Pass End


}
