/*
 * Runs a screen that creates or edits one timetable entry: a date, a topic, one course code, one
 * class, and any number of sessions, faculty members and VL members. On start it asks AdminAPI
 * through Retrofit for five option lists, and each list is loaded into a pair of parallel name and
 * id lists behind an adapter. The two single spinners record one id each, and the three
 * multi-select listeners turn their flag arrays into lists of ids. The Add or Update button then
 * sends those ids with the date and topic. Edit mode is on when the AppPref flag equals "1": the
 * stored entry is then fetched by the timeId extra and its values are preselected. Pressing back,
 * or a successful update, resets that flag to empty.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.MultiSpinner;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.ClassTimetableModel;
import com.bravonor.irtpms.irtpmsnair.model.CoursecodeModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultytimetableModel;
import com.bravonor.irtpms.irtpmsnair.model.SessionModel;
import com.bravonor.irtpms.irtpmsnair.model.TimetableaddModel;
import com.bravonor.irtpms.irtpmsnair.model.VLmemberSpinerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in fields of the activity and is changed only from the main thread: Retrofit
 * callbacks, listeners, the date picker and Handler posts all run there.
 */
public class Timetableadddata extends AppCompatActivity {


    TextView txttitle;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * spn_room is the single-choice spinner for the class list; spn_coursecode is the one for
     * course codes.
     */
    private Spinner spn_coursecode, spn_room;
    private MyEditText edit_date;
    private MyEditText edit_topicname;
    /**
     * Each MultiSpinner reports a boolean array through its listener, with one flag per adapter
     * position. Index k of that array lines up with index k of the matching id list.
     */
    MultiSpinner spn_faculty, spn_vl, spn_session;
    /**
     * classname_id and coursecodename_id are the ids sent for the chosen class and course.
     * Facuilty_id, Session_id, Vl_id, Course_id and Class_id hold the fetched entry's values in
     * edit mode, and timeId is that entry's id.
     */
    private String coursecodename, class_name, classname_id, coursecode_name, coursecodename_id, timeId, str_coursecode, str_class, Facuilty_id, Vl_id, Session_id, Course_id, Class_id;
    Button btn_addtimetable, btn_updatetimetable;
    /**
     * This holds the last selected course index; index 0 is the "Select Course Code" placeholder.
     */
    private int coursecode_position = 0;
    List<CoursecodeModel.DataArray> coursecodeArrays = new ArrayList<>();
    /**
     * coursecode_list and coursecode_id are filled in the same loop, so position k names and
     * identifies the same course. Position 0 holds the placeholder and id "0".
     */
    public ArrayList<String> coursecode_list = new ArrayList<>();
    public ArrayList<String> coursecode_id = new ArrayList<>();

    public ArrayAdapter<String> arrayAdapter_coursecode;

    /**
     * classArray keeps the raw rows, and class_list and class_id are the parallel name and id
     * lists shown by spn_room, with the placeholder at 0.
     */
    List<ClassTimetableModel.DataArray> classArray = new ArrayList<>();
    public ArrayList<String> class_list = new ArrayList<>();
    public ArrayList<String> class_id = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter_class;
    String[] array = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten"};
    private int class_position = 0;

    int mYear, mMonth, mDay;
    Date date1;
    /**
     * This is the date sent to the server in year-month-day order. It is set by the picker or by
     * the fetched entry, and it survives recreation through the saved state.
     */
    String fromdate_to_be_send = "";
    /**
     * The picker checks the date order only while this value is non-empty; it starts out empty
     * here.
     */
    String todate_to_be_send = "";
    DatePickerDialog datePickerDialog;
    boolean isData = true;

    /**
     * The session, VL member and faculty groups below follow the same pattern: raw rows, a
     * parallel name and id pair, and an adapter over the names. These three have no placeholder
     * row.
     */
    List<SessionModel.DataArray> sessionArrays = new ArrayList<>();
    public ArrayList<String> session_list = new ArrayList<>();
    public ArrayList<String> session_id = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_session;

    List<VLmemberSpinerModel.DataArray> vl_memberArrays = new ArrayList<>();
    public ArrayList<String> vl_member_list = new ArrayList<>();
    public ArrayList<String> vl_member_id = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_vl_member;

    List<FacultytimetableModel.DataArray> facultyArrays = new ArrayList<>();
    public ArrayList<String> faculty_list = new ArrayList<>();
    public ArrayList<String> faculty_id = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_faculty;

    /**
     * This holds the rows returned for timeId; only the first row is read.
     */
    List<TimetableaddModel.DataArray> dataArrayslist = new ArrayList<>();

    /**
     * These three lists hold the ids chosen in the faculty, VL and session spinners. Add and
     * Update refuse to send unless all three are non-empty, and each is sent as its toString form,
     * such as "[9, 4]".
     */
    private ArrayList<String> budfacultynames = new ArrayList<String>();
    private ArrayList<String> vlnames = new ArrayList<String>();
    private ArrayList<String> sessionnames = new ArrayList<String>();

    /**
     * Each of these strings holds the last id read back from a multi-spinner tag while its
     * listener runs.
     */
    String budfaculty, budsession, budvl;
    String[] result;

    /**
     * These flags are built from the fetched entry, one per adapter position, and are later pushed
     * into the matching MultiSpinner.
     */
    boolean[] selectedItems_fac;
    boolean[] selectedItems_session;
    boolean[] selectedItems_vl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetableadddata);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // setToolbar must run before the edit branch below, because that branch retitles txttitle,
        // which setToolbar finds.
        setToolbar();
        // fetchid creates the five adapters and their listeners. The loads below call
        // notifyDataSetChanged on those adapters, so this call has to come first.
        fetchid();
        // After recreation the saved date is restored, so Add or Update still sends the date
        // picked before the restart.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
        }

        // These five loads run independently and may finish in any order. Each one clears and
        // refills its own lists before notifying its adapter. In edit mode the entry is asked for
        // once all five have answered (listArrived), so that its preselection meets full lists.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            Timetablechangespiner();
            Timetableclassspiner();
            Sessionspiner();
            Vlmemberspiner();
            // The faculty list is requested for the date stored in AppPref, not for the date
            // picked on this screen.
            Facultytimespiner(appPref.getdate());
        } else {
            // Offline, none of the five loads starts, so listsArrived never reaches 5 and no entry
            // is fetched.
            Internet.noInternet(getApplicationContext());
        }

        //Edit
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {

            // timeId is read after the loads are enqueued. Retrofit on Android delivers callbacks
            // on the main thread, so none can run before onCreate returns, and timeId is set by
            // the time listArrived triggers the fetch.
            Intent intent = getIntent();
            // Edit mode relies on the launching intent carrying extras with a "timeId" string.
            timeId = intent.getExtras().getString("timeId");
            Log.e("priceId", "--->" + timeId);
            txttitle.setText("Edit Time Table ");
            // Only one of the two buttons is visible. Add is hidden here, so in edit mode only
            // Update can submit.
            btn_addtimetable.setVisibility(View.GONE);
            btn_updatetimetable.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the date string is saved. The spinner choices and the id lists are rebuilt from
        // fresh loads after recreation.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
    }


    /**
     * Counts option-list responses that had a non-null body. Failures and null bodies do not call
     * listArrived, so they are not counted, and the counter is never reset.
     */
    private int listsArrived = 0;

    private void listArrived() {
        // The == test makes the fetch fire once, on exactly the fifth counted response, and only
        // in edit mode. Further calls push the count past 5 and do nothing.
        if (++listsArrived == 5 && appPref.getIsEdit().equalsIgnoreCase("1")) {
            Getbyidtimetable(timeId);
        }
    }

    private void fetchid() {
        btn_updatetimetable = (Button) findViewById(R.id.btn_updatetimetable);
        // Update applies the same two text checks as Add. The three multi-select choices are
        // checked later, in Edittimetableadddata.
        btn_updatetimetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date is checked through the field's text, not through fromdate_to_be_send. A
                // date shown in the field therefore passes even if the string to send was set
                // elsewhere.
                if (edit_date.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Date");
                    edit_date.requestFocus();
                } else if (edit_topicname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Topic Name");
                    edit_topicname.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Edittimetableadddata();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        spn_room = (Spinner) findViewById(R.id.spn_room);
        edit_date = (MyEditText) findViewById(R.id.edit_date);
        spn_faculty = (MultiSpinner) findViewById(R.id.spn_faculty);
        spn_vl = (MultiSpinner) findViewById(R.id.spn_vl);
        spn_session = (MultiSpinner) findViewById(R.id.spn_session);
        edit_topicname = (MyEditText) findViewById(R.id.edit_topicname);
        btn_addtimetable = (Button) findViewById(R.id.btn_addtimetable);
        // Add validates the date text, then the trimmed topic, then connectivity, and stops at the
        // first check that fails, moving focus to the offending field.
        btn_addtimetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edit_date.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Date");
                    edit_date.requestFocus();
                } else if (edit_topicname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Topic Name");
                    edit_topicname.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Addtimetableadddata();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        //vl_member_id
        arrayAdapter_vl_member = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, vl_member_list);
        arrayAdapter_vl_member.setDropDownViewResource(R.layout.spinner_dropdownsize);
        // The adapter wraps vl_member_list itself. The in-place clear and refill in
        // Vlmemberspiner, followed by notifyDataSetChanged, is what updates this spinner;
        // assigning a new list object to the field would not reach the adapter.
        spn_vl.setAdapter(arrayAdapter_vl_member, false, onVlMemberSelectedListener);

        //session_id
        arrayAdapter_session = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, session_list);
        arrayAdapter_session.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_session.setAdapter(arrayAdapter_session, false, onSessionSelectedListener);

        //faculty_id
        arrayAdapter_faculty = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, faculty_list);
        arrayAdapter_faculty.setDropDownViewResource(R.layout.spinner_dropdownsize);
        // The faculty spinner is wired to onSelectedListener, whose result becomes
        // budfacultynames.
        spn_faculty.setAdapter(arrayAdapter_faculty, false, onSelectedListener);

        //coursecode_id
        arrayAdapter_coursecode = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, coursecode_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both parallel lists, so the placeholder at 0 gives
                // coursecode_name "Select Course Code" and coursecodename_id "0".
                coursecode_name = coursecode_list.get(position);
                coursecodename_id = coursecode_id.get(position);
                coursecode_position = position;
                // The chosen course id is also stored in AppPref, so it outlives this screen.
                appPref.setcourse(coursecodename_id);
                // str_coursecode records whether a real course is selected ("1") or the
                // placeholder at position 0 is selected ("0").
                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_coursecode = "0";
                    Log.e("backup", "" + str_coursecode);
                } else {
                    str_coursecode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Class
        arrayAdapter_class = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, class_list);
        arrayAdapter_class.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_room.setAdapter(arrayAdapter_class);
        spn_room.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_name = class_list.get(position);
                // Like the course spinner, the placeholder at position 0 yields classname_id "0",
                // and that is what Add or Update sends if no class is chosen.
                classname_id = class_id.get(position);
                class_position = position;

                // The chosen class id is stored in AppPref, in the same way as the course id.
                appPref.setclass(classname_id);
                if (spn_room.getSelectedItemPosition() == 0) {
                    str_class = "0";
                    Log.e("backup", "" + str_class);
                } else {
                    str_class = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //DATE
        edit_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date field opens the picker. The typed text is not parsed; the date
                // comes from the picker or from the fetched entry.
                fromdate();
            }
        });
    }


    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        // The leavelist icon in the shared toolbar layout is hidden on this screen.
        leavelist.setVisibility(View.GONE);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // onBackPressed already resets the edit flag. The extra reset here runs after the
                // activity has started finishing.
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        // This is the add-mode title; onCreate replaces it in edit mode.
        txttitle.setText("Add Time Table ");

        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

//Class
    public void Timetableclassspiner() {
        // All five loads and the entry fetch share one progressDialoge instance, showing and
        // dismissing it independently.
        progressDialoge.show();
        Call<ClassTimetableModel> responseCall = adminAPI.API_Class_Time_table();
        responseCall.enqueue(new Callback<ClassTimetableModel>() {
            @Override
            public void onResponse(Call<ClassTimetableModel> call, Response<ClassTimetableModel> response) {
                // The dialog is dismissed when a response arrives or the call fails. A null body
                // also shows the empty-data message.
                progressDialoge.show();
                // The three lists are cleared before anything is added, so a repeated response
                // cannot leave duplicate rows behind.
                classArray.clear();
                class_list.clear();
                class_id.clear();
                ClassTimetableModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // When status is false the lists stay empty, without even the placeholder. The
                    // adapter is still notified and the response still counts toward listsArrived.
                    if (spinnerData.isStatus()) {
                        classArray.addAll(spinnerData.getData());
                        // The placeholder goes in first, so real classes start at index 1. For
                        // example, two classes from the server give class_list size 3 and class_id
                        // ["0", first id, second id].
                        class_list.add("Select Class");
                        class_id.add("0");
                        for (int i = 0; i < classArray.size(); i++) {
                            class_list.add(classArray.get(i).getClass_name());
                            class_id.add(classArray.get(i).getClass_id());
                        }
                    }
                    arrayAdapter_class.notifyDataSetChanged();
                    // listArrived is called only in this non-null branch, after the adapter has
                    // been notified.
                    listArrived();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }


            }


            @Override
            public void onFailure(Call<ClassTimetableModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });



    }

    //coursecode_list
    public void Timetablechangespiner() {
        // Loads the course codes the same way as the class list: clear the lists, add the
        // placeholder with id "0", then add each server row in order.
        progressDialoge.show();
        Call<CoursecodeModel> responseCall = adminAPI.API_Course_Codechange();
        responseCall.enqueue(new Callback<CoursecodeModel>() {
            @Override
            public void onResponse(Call<CoursecodeModel> call, Response<CoursecodeModel> response) {
                progressDialoge.show();
                coursecodeArrays.clear();
                coursecode_list.clear();
                coursecode_id.clear();
                CoursecodeModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        coursecodeArrays.addAll(spinnerData.getData());
                        // The placeholder keeps index 0 for "nothing chosen", which the course
                        // selection listener turns into str_coursecode "0".
                        coursecode_list.add("Select Course Code");
                        coursecode_id.add("0");
                        for (int i = 0; i < coursecodeArrays.size(); i++) {
                            coursecode_list.add(coursecodeArrays.get(i).getName());
                            coursecode_id.add(coursecodeArrays.get(i).getId());
                        }
                    }
                    arrayAdapter_coursecode.notifyDataSetChanged();
                    // In edit mode the fetched Course_id is matched against coursecode_id, so this
                    // list must already be filled; counting it here ensures that.
                    listArrived();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }


            }


            @Override
            public void onFailure(Call<CoursecodeModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }

    /**
     * Loads the session options. Unlike the class and course loaders, it adds no placeholder, so
     * index k in session_id matches flag k from spn_session directly.
     */
    public void Sessionspiner() {
        progressDialoge.show();
        Call<SessionModel> responseCall = adminAPI.API_tt_session();
        responseCall.enqueue(new Callback<SessionModel>() {
            @Override
            public void onResponse(Call<SessionModel> call, Response<SessionModel> response) {
                progressDialoge.show();
                sessionArrays.clear();
                session_list.clear();
                session_id.clear();
                SessionModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        sessionArrays.addAll(spinnerData.getData());
                        // session_list and session_id grow together, one name and one id per
                        // server row, which keeps the adapter count equal to session_id.size().
                        for (int i = 0; i < sessionArrays.size(); i++) {
                            session_list.add(sessionArrays.get(i).getName());
                            session_id.add(sessionArrays.get(i).getId());
                        }
                    }
                    arrayAdapter_session.notifyDataSetChanged();
                    listArrived();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }


            }


            @Override
            public void onFailure(Call<SessionModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }

    /**
     * Loads the VL member options, using full names as labels and ids as values, with no
     * placeholder.
     */
    public void Vlmemberspiner() {
        progressDialoge.show();
        Call<VLmemberSpinerModel> responseCall = adminAPI.API_tt_vl_member();
        responseCall.enqueue(new Callback<VLmemberSpinerModel>() {
            @Override
            public void onResponse(Call<VLmemberSpinerModel> call, Response<VLmemberSpinerModel> response) {
                progressDialoge.show();
                vl_memberArrays.clear();
                vl_member_list.clear();
                vl_member_id.clear();
                VLmemberSpinerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        vl_memberArrays.addAll(spinnerData.getData());
                        for (int i = 0; i < vl_memberArrays.size(); i++) {
                            // The label is getFull_name, while the value collected by
                            // onVlMemberSelectedListener is the parallel id from vl_member_id.
                            vl_member_list.add(vl_memberArrays.get(i).getFull_name());
                            vl_member_id.add(vl_memberArrays.get(i).getId());
                        }
                    }
                    arrayAdapter_vl_member.notifyDataSetChanged();
                    listArrived();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }


            }


            @Override
            public void onFailure(Call<VLmemberSpinerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so this call always sends the date it was
     * given (the AppPref date from onCreate), not the picked date.
     */
    public void Facultytimespiner(String fromdate_to_be_send) {
        progressDialoge.show();
        // The faculty choices depend on that date, as the request carries it.
        Call<FacultytimetableModel> responseCall = adminAPI.API_time_table_faculty(fromdate_to_be_send);
        responseCall.enqueue(new Callback<FacultytimetableModel>() {
            @Override
            public void onResponse(Call<FacultytimetableModel> call, Response<FacultytimetableModel> response) {
                progressDialoge.show();
                facultyArrays.clear();
                faculty_list.clear();
                faculty_id.clear();
                FacultytimetableModel spinnerData = response.body();
                Log.e("ggggggg", "-->" + new Gson().toJson(response.body()));


                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        facultyArrays.addAll(spinnerData.getData());
                        // faculty_list and faculty_id stay parallel, and there is no placeholder,
                        // so flag i from spn_faculty maps to faculty_id.get(i).
                        for (int i = 0; i < facultyArrays.size(); i++) {
                            faculty_list.add(facultyArrays.get(i).getName());
                            faculty_id.add(facultyArrays.get(i).getId());
                        }
                    }

                    arrayAdapter_faculty.notifyDataSetChanged();
                    listArrived();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }


            }


            @Override
            public void onFailure(Call<FacultytimetableModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }


    private void fromdate() {

        // The picker opens on the current day each time, not on a date already chosen.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so month index 2 is written as 3. Neither
                        // month nor day is zero-padded: day 5 of month index 2 ends the string
                        // with "-3-5".
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth;


                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar fromDate = Calendar.getInstance();
                        Calendar toDate = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // The order check runs only when a to-date exists. fromdate_to_be_send has
                        // already been replaced at this point, whatever the check decides.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            java.util.Date FromDate = null;
                            try {
                                // A failed parse is only logged, which leaves FromDate null for
                                // the comparison below.
                                FromDate = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                java.util.Date ToDate = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + FromDate);
                                Log.e("todate", "" + ToDate);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // Here a from-date later than the to-date shows a toast, and the
                                // field keeps its old text.
                                if (FromDate.after(ToDate)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                    Log.e("todate11111", "22222");

                                } else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        // The unpadded string is parsed back into date1 so it can
                                        // be reformatted for display. SimpleDateFormat accepts
                                        // one-digit month and day when parsing.
                                        date1 = sdf1.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The field shows day-month-year with padding: day 5 of month
                                    // index 2 appears as "05-03-" followed by the year, while the
                                    // value sent stays in year-month-day form.
                                    edit_date.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // With no to-date set, the chosen date is shown directly in the same
                            // padded day-month-year form.
                            edit_date.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Adds a new entry from the current field values and selections. The dialog is shown first and
     * dismissed on every exit path of the request.
     */
    private void Addtimetableadddata() {

        try {
            progressDialoge.show();
            // ArrayList.toString joins the ids as "[a, b]", and that bracketed text is what the
            // API receives for each group.
            Log.e("lll", "--->" + vlnames.toString() + "--->" + sessionnames.toString() + "--->" + budfacultynames.toString());
            // The three multi-select groups must each hold at least one id; the course and class
            // ids are not checked and may be "0".
            if (vlnames.size() > 0 && sessionnames.size() > 0 && budfacultynames.size() > 0) {
                // Argument order: VL ids, session ids, faculty ids, date, course id, topic, class
                // id.
                Call<AppModel> responseCall = adminAPI.API_add_time_table_change(

                        vlnames.toString(),
                        sessionnames.toString(),
                        budfacultynames.toString(),
                        fromdate_to_be_send,
                        coursecodename_id,
                        edit_topicname.getText().toString().trim(),
                        classname_id
                );
                responseCall.enqueue(new Callback<AppModel>() {
                    @Override
                    public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                        AppModel appModel = response.body();
                        Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                        if (appModel != null) {
                            progressDialoge.dismiss();
                            if (appModel.isStatus()) {
                                Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                                // The new entry's id is kept in timeId just before the screen
                                // closes.
                                timeId = appModel.getTime_table_id();
                                Intent it = new Intent(Timetableadddata.this, TimetablechangeActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing
                                // TimetablechangeActivity and drops the activities above it;
                                // finish then removes this screen.
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(it);
                                finish();
                            } else {
                                // When status is false the screen stays open with the server's
                                // message, so the user can adjust and resend.
                                Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            }
                        } else {
                            progressDialoge.dismiss();
                            Internet.Dataisempty(getApplicationContext());
                        }
                    }


                    @Override
                    public void onFailure(Call<AppModel> call, Throwable t) {
                        progressDialoge.dismiss();
                        Internet.errortoast(getApplicationContext(), t);
                    }
                });
            } else {
                Internet.CustomToast(getApplicationContext(), "Require all field");
                progressDialoge.dismiss();

            }

        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }

    }

    /**
     * Updates the entry identified by timeId. It uses the same rules as Add, with timeId as an
     * extra first argument.
     */
    private void Edittimetableadddata() {
        try {
            progressDialoge.show();
            // In edit mode the three lists start out filled by Getbyidtimetable, so Update can
            // pass this check without the pickers being opened.
            if (vlnames.size() > 0 && sessionnames.size() > 0 && budfacultynames.size() > 0) {
                Call<AppModel> responseCall = adminAPI.API_edit_time_table_change(
                        timeId,
                        vlnames.toString(),
                        sessionnames.toString(),
                        budfacultynames.toString(),
                        fromdate_to_be_send,
                        coursecodename_id,
                        edit_topicname.getText().toString().trim(),
                        classname_id);
                Log.e("fromdate", "--->" + fromdate_to_be_send);
                responseCall.enqueue(new Callback<AppModel>() {
                    @Override
                    public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                        AppModel appModel = response.body();
                        Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                        if (appModel != null) {
                            progressDialoge.dismiss();
                            if (appModel.isStatus()) {
                                // The edit flag is reset before finishing, so the next opening of
                                // this screen starts in add mode.
                                appPref.setIsEdit("");
                                finish();
                                // The toast uses the application context, so it still shows after
                                // finish.
                                Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            } else {
                                Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            }
                        } else {
                            progressDialoge.dismiss();
                            Internet.Dataisempty(getApplicationContext());
                        }
                    }

                    @Override
                    public void onFailure(Call<AppModel> call, Throwable t) {
                        progressDialoge.dismiss();
                        Internet.errortoast(getApplicationContext(), t);
                    }
                });
            } else {
                progressDialoge.dismiss();
                Internet.CustomToast(getApplicationContext(), "Require all field");

            }

        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }

    }

    /**
     * Fetches the stored entry and copies its values into the fields and spinners. It is triggered
     * by listArrived once five lists have been counted.
     */
    private void Getbyidtimetable(final String entryId) {
        progressDialoge.show();
        final Call<TimetableaddModel> responseCall = adminAPI.API_get_by_id_time_table_list(entryId);
        Log.e("responseesi", "-->" + entryId);
        responseCall.enqueue(new Callback<TimetableaddModel>() {
            @Override
            public void onResponse(Call<TimetableaddModel> call, Response<TimetableaddModel> response) {
                progressDialoge.show();
                dataArrayslist.clear();
                TimetableaddModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));


                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {


                        // Only the first row is used. Its date is kept and shown exactly as the
                        // server returned it, not reformatted the way the picker formats dates.
                        fromdate_to_be_send = detailListData.getData().get(0).getDate();

                        dataArrayslist.addAll(detailListData.getData());
                        edit_date.setText(detailListData.getData().get(0).getDate());
                        edit_topicname.setText(detailListData.getData().get(0).getTopic_name());

                        // The three multi-id values are kept as raw strings and split further
                        // down.
                        Facuilty_id = detailListData.getData().get(0).getFacuilty_id();
                        Session_id = detailListData.getData().get(0).getSession_id();
                        Vl_id = detailListData.getData().get(0).getVl_id();


                        Course_id = detailListData.getData().get(0).getCourse_id();
                        Class_id = detailListData.getData().get(0).getClass_id();

                        // The edit flag is checked again because this callback runs later, and the
                        // flag could have been reset in the meantime.
                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("EDIT SPINNER", "-->" + coursecode_id.toString());
                            int position = 0;
                            for (int k = 0; k < coursecode_id.size(); k++) {
                                Log.e("getArray", "-->" + coursecode_id.toString());
                                String savedId = Course_id;
                                Log.e("getSelectedName", "-->" + savedId);
                                // The loop stops at the id equal to Course_id, and position
                                // stays 0 when nothing matches.
                                if (savedId.equals(coursecode_id.get(k))) {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            // setSelection makes the course listener record the matching
                            // coursecodename_id once the spinner reports the change, and that id
                            // is what Update sends.
                            spn_coursecode.setSelection(position);
                        }


                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("EDIT SPINNER", "-->" + class_id.toString());
                            // This uses the same whole-id match as the course spinner, against
                            // Class_id and class_id.
                            int position = 0;
                            for (int k = 0; k < class_id.size(); k++) {
                                Log.e("getArray", "-->" + class_id.toString());
                                String savedId = Class_id;
                                Log.e("getSelectedName", "-->" + savedId);
                                if (savedId.equals(class_id.get(k))) {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            // For the class spinner, the match sets classname_id through the class
                            // listener in the same way.
                            spn_room.setSelection(position);
                        }

                        // Multi-select spinners: preselect every id found in the stored value
                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("kkkkk111", "-->" + session_id.toString());
                            // The array is sized from the adapter's current count; the session list
                            // has arrived before the entry was asked for.
                            selectedItems_session = new boolean[arrayAdapter_session.getCount()];
                            for (int k = 0; k < session_id.size(); k++) {
                                Log.e("kkkkk11122", "-->" + session_id.toString());
                                final String savedIds = Session_id;
                                Log.e("kkkkk111333", "-->" + savedIds);
                                // Session_id is read as one string that may hold several ids,
                                // e.g. "[1, 2]". Every session id listed in it is flagged and added to
                                // sessionnames, so Update can be sent without reopening the
                                // picker.
                                if (Arrays.asList(savedIds.replaceAll("[\\[\\] ]", "").split(",")).contains(session_id.get(k))) {
                                    final int position = k;
                                    Log.e("kkkkk111444", "--->" + position);
                                    // The matched id is appended to the current sessionnames list.
                                    // A later callback from the session picker replaces the whole
                                    // list.
                                    sessionnames.add(session_id.get(k));

                                    // position k is a valid index here, because the flag array
                                    // size equals the adapter count, which equals
                                    // session_id.size().
                                    selectedItems_session[position] = true;
                                }
                            }
                            Handler handler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    if (selectedItems_session != null && selectedItems_session.length > 0) {
                                        // setSelected hands the flags to spn_session. It does not
                                        // go through onSessionSelectedListener, which is why
                                        // sessionnames was filled by hand above.
                                        spn_session.setSelected(selectedItems_session);
                                    }
                                }
                            };
                            // The flags are applied to the spinner 5 seconds later on the main
                            // thread. The length check skips an empty array, which happens when
                            // the list came back empty.
                            handler.postDelayed(r, 5000);
                        }


                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("kkkkk111", "-->" + faculty_id.toString());
                            // The faculty flags are sized from the adapter, which holds one label
                            // per entry in faculty_id.
                            selectedItems_fac = new boolean[arrayAdapter_faculty.getCount()];
                            for (int k = 0; k < faculty_id.size(); k++) {
                                Log.e("kkkkk11122", "-->" + faculty_id.toString());
                                final String savedIds = Facuilty_id;
                                Log.e("kkkkk111333", "-->" + savedIds);
                                // The stored Facuilty_id is stripped of brackets and spaces and
                                // split on commas. For example, "[9, 4]" becomes ["9", "4"], and
                                // each faculty id found in that list is flagged.
                                if (Arrays.asList(savedIds.replaceAll("[\\[\\] ]", "").split(",")).contains(faculty_id.get(k))) {
                                    final int position = k;
                                    // Matched faculty ids go into budfacultynames in list order,
                                    // not in the order stored in the entry.
                                    budfacultynames.add(faculty_id.get(k));
                                    Log.e("kkkkk111444", "--->" + position);

                                    selectedItems_fac[position] = true;
                                }
                            }
                            Handler handler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    if (selectedItems_fac != null && selectedItems_fac.length > 0) {
                                        spn_faculty.setSelected(selectedItems_fac);
                                    }
                                }
                            };
                            // Like the session flags, these are applied after a 5 second delay on
                            // the main thread.
                            handler.postDelayed(r, 5000);
                        }


                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("kkkkk111", "-->" + vl_member_id.toString());
                            // The VL flags follow the same pattern: sized from the adapter count
                            // and filled from the ids listed in Vl_id.
                            selectedItems_vl = new boolean[arrayAdapter_vl_member .getCount()];
                            for (int k = 0; k < vl_member_id.size(); k++) {
                                Log.e("kkkkk11122", "-->" + vl_member_id.toString());
                                final String savedIds = Vl_id;
                                Log.e("kkkkk111333", "-->" + savedIds);
                                if (Arrays.asList(savedIds.replaceAll("[\\[\\] ]", "").split(",")).contains(vl_member_id.get(k))) {
                                    final int position = k;
                                    Log.e("kkkkk111444", "--->" + position);
                                    // Matched VL ids are appended to vlnames, which Update sends
                                    // unless the VL picker later replaces it.
                                    vlnames.add(vl_member_id.get(k));
                                    selectedItems_vl[position] = true;
                                }
                            }
                            Handler handler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    if (selectedItems_vl != null && selectedItems_vl.length > 0) {
                                        spn_vl.setSelected(selectedItems_vl);
                                    }
                                }
                            };
                            // All three delayed posts are scheduled from this one callback, so
                            // they fire at about the same time.
                            handler.postDelayed(r, 5000);
                        }

                                   Log.e("kkkjjf", "---Course_id->" +Course_id + "---Class_id->" +Class_id);

                           Log.e("kkkjjf", "---Facuilty_id->" +Facuilty_id + "-----Session_id->" +Session_id+"--Vl_id->"+Vl_id);
                    } else {
                        // Here a false status shows the server message, and the fields keep their
                        // current contents.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }


            }

            @Override
            public void onFailure(Call<TimetableaddModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }

    /**
     * Pushes all three flag arrays into their spinners after a 1 second delay. It does so only
     * when all three arrays exist and are non-empty; otherwise it does nothing.
     */
    public void retryCall() {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                if (selectedItems_fac != null && selectedItems_fac.length > 0 && selectedItems_session != null && selectedItems_session.length > 0 && selectedItems_vl != null && selectedItems_vl.length > 0) {
                    spn_vl.setSelected(selectedItems_vl);
                    spn_session.setSelected(selectedItems_session);
                    spn_faculty.setSelected(selectedItems_fac);
                }
            }
        };
        handler.postDelayed(r, 1000);
    }


    /**
     * Rebuilds budfacultynames from the faculty picker's flags each time the picker reports a
     * selection.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
            StringBuilder stringBuilder = new StringBuilder();
            ArrayList<String> values = new ArrayList<String>();

            // The list is replaced on every callback. If every item is deselected,
            // budfacultynames becomes empty.
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    stringBuilder.append(arrayAdapter_faculty.getItem(i)).append(" ");
                    // The id is stored as the spinner's tag and read straight back. After the
                    // loop, the tag and budfaculty hold the last selected id.
                    spn_faculty.setTag(faculty_id.get(i));
                    budfaculty = spn_faculty.getTag().toString();
                    values.add(budfaculty);

                    Log.e("kkfd", "--11->" + budfaculty.toString());


                    // result is rebuilt on every selected item and ends up holding every collected
                    // id in order.
                    result = new String[values.size()];
                    for (int j = 0; j < values.size(); j++) {
                        result[j] = values.get(j);
                        budfacultynames = values;
                        Log.d("array", budfacultynames.toString());

                    }
                }
            }
            // The final assignment makes budfacultynames the new values list, even when no flag is
            // set.
            budfacultynames = values;

        }
    };

    /**
     * Handles the session picker the same way as the faculty picker, collecting the selected
     * session ids into sessionnames.
     */
    private MultiSpinner.MultiSpinnerListener onSessionSelectedListener = new MultiSpinner.MultiSpinnerListener() {

        public void onItemsSelected(boolean[] selected) {
            StringBuilder stringBuilder = new StringBuilder();
            ArrayList<String> values = new ArrayList<String>();

            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    stringBuilder.append(arrayAdapter_session.getItem(i)).append(" ");
                    // The index maps into session_id, which has no placeholder, so flag 0 is the
                    // first real session.
                    spn_session.setTag(session_id.get(i));
                    budsession = spn_session.getTag().toString();
                    Log.e("kkfd", "--->" + budsession);
                    values.add(budsession);


                    String[] result1 = new String[values.size()];
                    for (int j = 0; j < values.size(); j++) {
                        result1[j] = values.get(j);
                        sessionnames = values;
                        Log.e("jjjjjjj", "--->" + sessionnames.toString());

                    }
                }
            }
            // Assigning a new list drops any ids that Getbyidtimetable had preselected and the
            // user has since deselected.
            sessionnames = values;


        }
    };

    /**
     * Handles the VL member picker, collecting the ids of the selected members into vlnames.
     */
    private MultiSpinner.MultiSpinnerListener onVlMemberSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
            StringBuilder stringBuilder = new StringBuilder();
            ArrayList<String> values = new ArrayList<String>();

            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    stringBuilder.append(arrayAdapter_vl_member.getItem(i)).append(" ");
                    // The id from vl_member_id is stored as the tag, and budvl ends as the last
                    // selected member's id.
                    spn_vl.setTag(vl_member_id.get(i));
                    budvl = spn_vl.getTag().toString();

                    values.add(budvl);
                    Log.e("kkfd", "--11->" + budvl.toString());


                    String[] result2 = new String[values.size()];
                    for (int j = 0; j < values.size(); j++) {
                        result2[j] = values.get(j);
                        vlnames = values;
                        Log.e("jjjjjjj", "--->" + vlnames.toString());

                    }
                }
            }
            // An empty selection leaves vlnames empty, which makes Add and Update stop with
            // "Require all field".
            vlnames = values;

        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the edit flag is then reset so the next
        // opening starts in add mode.
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
