/*
 * Adds a new time-table entry, or loads and updates an existing one when AppPref's edit flag is
 * "1", identified by the "timeId" intent extra. onCreate first wires the views and their adapters.
 * It then starts separate Retrofit requests that fill the course, class, session, VL member and
 * faculty lists; each reply clears and refills a pair of parallel name and id lists that a picker
 * reads. The user picks a date, a topic, a course and a class from plain spinners, and sessions
 * and VL members from MultiSpinners. Faculty are chosen in a checkbox dialog whose ticks are
 * mirrored as removable chips in view_operators. On submit, the chosen ids are sent as list
 * strings to the add or edit endpoint, and a successful reply closes the screen.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewMedium;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each picker has a model list from the server, a list of display names and a list of ids, kept at
 * matching indexes so that a spinner position reads both. The course and class lists start with a
 * placeholder at index 0; the session, VL and faculty lists have none.
 */
public class Timetabledataaddactivty extends AppCompatActivity {

    Button btn_addtimetable, btn_updatetimetable;
    CardView spn_faculty;
    private Spinner spn_coursecode, spn_room;
    TextView txttitle;
    ImageView img_removeskill;
    private MyEditText edit_date;
    private MyEditText edit_topicname;

    /**
     * Ids of the entry being edited, copied from the first record that Getbyidtimetable fetches
     * and used to look up picker positions.
     */
    private String Session_id, Vl_id,Facuilty_id,Class_id,Course_id;
    AdminAPI adminAPI;
    Spinner spn_session, spn_vl;
    private String class_name;
    private int coursecode_position = 0;
    public ArrayAdapter<String> arrayAdapter_coursecode,arrayAdapter_faculty;
    public ArrayAdapter<String> arrayAdapter_vl_member;
    public ArrayAdapter<String> arrayAdapter_session;
    MyAdapter_skill myAdapter_skill;
    private ListView list_skill;
    /**
     * coursecode_list.get(i) is the label shown and coursecode_id.get(i) the id sent; index 0 is
     * the "Select Course Code" placeholder with id "0".
     */
    List<CoursecodeModel.DataArray> coursecodeArrays = new ArrayList<>();
    public ArrayList<String> coursecode_list = new ArrayList<>();
    public ArrayList<String> coursecode_id = new ArrayList<>();
    CustomProgressDialoge progressDialoge;
    /**
     * Same three-list layout for classes, with "Select Class" and id "0" at index 0 once a
     * successful reply has arrived.
     */
    List<ClassTimetableModel.DataArray> classArray = new ArrayList<>();
    public ArrayList<String> class_list = new ArrayList<>();
    public ArrayList<String> class_id = new ArrayList<>();
    String[] array = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten"};
    private ArrayAdapter<String> arrayAdapter_class;
    private LinearLayout view_operators;
    int mYear;
    int mMonth;
    int mDay;
    /**
     * fromdate_to_be_send is the date sent with each request: either the picked date as unpadded
     * year-month-day, or the server's date string in edit mode. todate_to_be_send is compared
     * against only when it is not empty.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    DatePickerDialog datePickerDialog;
    Date date1;
    private int class_position = 0;
    private String str_class, str_faculty,str_coursecode;
    AppPref appPref;
    /**
     * timeId comes from the launching intent in edit mode and names the record that is both
     * fetched and updated. classname_id and coursecodename_id hold the ids of the current spinner
     * selections and are sent with each request.
     */
    private String timeId,coursecodename,classname_id,coursecode_name,coursecodename_id, faculty_name,facultyname_id;
    /**
     * Session lists have no placeholder, so MultiSpinner index i maps straight to
     * session_id.get(i).
     */
    List<SessionModel.DataArray> sessionArrays = new ArrayList<>();
    public ArrayList<String> session_list = new ArrayList<>();
    public ArrayList<String> session_id = new ArrayList<>();
    /**
     * VL member lists follow the same unpadded layout as sessions, with index i matching
     * vl_member_id.get(i).
     */
    List<VLmemberSpinerModel.DataArray> vl_memberArrays = new ArrayList<>();
    public ArrayList<String> vl_member_list = new ArrayList<>();
    public ArrayList<String> vl_member_id = new ArrayList<>();
    /**
     * facultyArrays is the very list object passed to MyAdapter_skill, so refilling it in place
     * and calling notifyDataSetChanged refreshes the dialog rows.
     */
    List<FacultytimetableModel.DataArray> facultyArrays = new ArrayList<>();
    public ArrayList<String> faculty_list = new ArrayList<>();
    public ArrayList<String> faculty_id = new ArrayList<>();
    /**
     * Holds the records returned by the get-by-id request; only the first one fills the form.
     */
    List<TimetableaddModel.DataArray> dataArrayslist = new ArrayList<>();
    private int faculty_position = 0;

    /**
     * Rebuilt on every tap of the faculty card, so the field always refers to the dialog opened
     * last.
     */
    private Dialog popup_dialog;
    String budfaculty,budsession,budvl;


    /**
     * Order matters: setToolbar and fetchid must run before the edit branch, which changes the
     * title and swaps the buttons. The adapters built in fetchid must also exist before any reply
     * tries to refresh them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetableadddataactvity);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Only the raw picked date survives recreation; every lookup is fetched again below, and
        // the other selections have to be made again.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
        }
       // The lookups are started together and may finish in any order. They share one progress
       // dialog, so whichever reply is handled first dismisses it while others may still be
       // pending.
       if (Internet.isConnectingToInternet(getApplicationContext())) {
            Timetablechangespiner();
            Timetableclassspiner();
            Sessionspiner();
            Vlmemberspiner();
            // The faculty list is requested for the date stored in AppPref, not for the date
            // picked on this screen.
            Facultytimespiner(appPref.getdate());

      } else {
            Internet.noInternet(getApplicationContext());
        }

        // Edit mode is decided by the shared preference flag rather than by the intent; the back
        // arrow and a successful update reset the flag to an empty string.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            // getExtras() is read without a null check, so a launch in edit mode is expected to
            // carry the "timeId" extra.
            timeId = intent.getExtras().getString("timeId");
            Log.e("priceId", "--->" + timeId);
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                // This request races with the lookups started above. Preselection in its callback
                // can only match ids that are already in the lookup lists when it runs; otherwise
                // it falls back to position 0.
                Getbyidtimetable(timeId);
           } else {
                Internet.noInternet(getApplicationContext());
            }
            // In edit mode only the update button is visible, so the same form submits through
            // Edittimetableadddata instead of Addtimetableadddata.
            txttitle.setText("Edit Time Table ");
            btn_addtimetable.setVisibility(View.GONE);
            btn_updatetimetable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the picked date string under the same key that onCreate reads back.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
    }
    /**
     * Looks up every form view, attaches the click and selection handlers, and binds each picker
     * to its adapter and backing lists.
     */
    private void fetchid() {
        view_operators = (LinearLayout) findViewById(R.id.view_operators);
        btn_updatetimetable = (Button) findViewById(R.id.btn_updatetimetable);
        // Only the date and topic fields are checked before sending; the course, class, session
        // and faculty choices are sent as they stand.
        btn_updatetimetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim() makes a field holding only spaces count as empty, and focus moves to the
                // first empty field so the user sees which one is needed.
                if (edit_date.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Date");
                    edit_date.requestFocus();
                } else if (edit_topicname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Topic Name");
                    edit_topicname.requestFocus();
                }
                else {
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
        spn_faculty = (CardView) findViewById(R.id.spn_faculty);

        spn_vl = (Spinner) findViewById(R.id.spn_vl);
        spn_session = (Spinner) findViewById(R.id.spn_session);
        edit_topicname = (MyEditText) findViewById(R.id.edit_topicname);
        btn_addtimetable = (Button) findViewById(R.id.btn_addtimetable);
        // Runs the same date and topic checks as the update button but calls the add request.
        btn_addtimetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_date.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Date");
                    edit_date.requestFocus();
                } else if (edit_topicname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Topic Name");
                    edit_topicname.requestFocus();
                }else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Addtimetableadddata();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });
        // The CardView acts as a button. Each tap builds a fresh dialog whose list reuses the
        // shared checkbox adapter, so ticks made earlier are still shown when the dialog is opened
        // again.
        spn_faculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog = new Dialog(Timetabledataaddactivty.this);
                popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popup_dialog.setCancelable(true);
                popup_dialog.setContentView(R.layout.facultydialog);
                list_skill = (ListView) popup_dialog.findViewById(R.id.list_skill);
                // myAdapter_skill is read when the card is tapped, by which time the assignment a
                // few lines below has run.
                list_skill.setAdapter(myAdapter_skill);
                // The close icon only dismisses the dialog; ticks and chips made while it was open
                // stay in place.
                img_removeskill = (ImageView) popup_dialog.findViewById(R.id.img_removeskill);
                img_removeskill.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        popup_dialog.dismiss();
                    }
                });
                popup_dialog.show();
            }
        });
        // Resource 0 is passed because getCustomView inflates its own row layout rather than using
        // the ArrayAdapter resource.
        myAdapter_skill = new MyAdapter_skill(this, 0, facultyArrays);
        // Every tick change in the dialog becomes an add or a remove of a chip in view_operators,
        // which chosenFaculty later reads.
        myAdapter_skill.setOnOperatorChangeListener(new MyAdapter_skill.OnOperatorChangeListener() {
            @Override
            public void onOperatorChecked(FacultytimetableModel.DataArray beanOperator, boolean isChecked) {
                addOrRemoveOperators(beanOperator, isChecked);
            }
        });

        // The adapter holds coursecode_list itself, so the course reply refills that list and then
        // notifies the adapter to redraw.
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, coursecode_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);

        // Copies the label and id at the chosen index and stores the id in AppPref. The
        // placeholder at index 0 stores "0" and sets str_coursecode to "0"; any real course sets
        // it to "1".
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                coursecode_name = coursecode_list.get(position);
                coursecodename_id = coursecode_id.get(position);
                coursecode_position = position;
                appPref.setcourse(coursecodename_id);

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
        // The MultiSpinners report each change as a boolean array indexed like session_list and
        // vl_member_list, which the listeners below turn into id lists.
        arrayAdapter_session = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, session_list);
        ((MultiSpinner) spn_session).setAdapter(arrayAdapter_session, false, onSessionSelectedListener);
        arrayAdapter_vl_member = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, vl_member_list);
        ((MultiSpinner) spn_vl).setAdapter(arrayAdapter_vl_member, false, onVlMemberSelectedListener);
        arrayAdapter_class = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, class_list);
        arrayAdapter_class.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_room.setAdapter(arrayAdapter_class);

        // Works like the course handler: the class id goes to AppPref, and str_class is "0" for
        // the placeholder and "1" otherwise.
        spn_room.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_name = class_list.get(position);
                classname_id = class_id.get(position);
                class_position = position;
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


        // edit_date is filled only through the date picker, which also sets the value that is
        // sent.
        edit_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });


    }
    /**
     * Besides going back, the back arrow clears the edit flag so the next opening of this screen
     * starts in add mode.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttitle= (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.GONE);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        // The default title; onCreate replaces it with "Edit Time Table " in edit mode.
        txttitle.setText("Add Time Table ");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }
    //=======================================class==========================================//

    public void Timetableclassspiner() {
        // Fetches the class list. A successful reply rebuilds class_list and class_id as the
        // "Select Class" placeholder with id "0", followed by one entry per class in server order.
        progressDialoge.show();
        Call<ClassTimetableModel> responseCall = adminAPI.API_Class_Time_table();
        responseCall.enqueue(new retrofit2.Callback<ClassTimetableModel>() {
            @Override
            public void onResponse(Call<ClassTimetableModel> call, Response<ClassTimetableModel> response) {
                progressDialoge.show();
                // The lists are cleared before the body is checked, so a null body or a false
                // status leaves them with no entries at all.
                classArray.clear();
                class_list.clear();
                class_id.clear();
                ClassTimetableModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        classArray.addAll(spinnerData.getData());
                        class_list.add("Select Class");
                        class_id.add("0");
                        // Example: classes A and B give class_list [Select Class, A, B] and
                        // class_id ["0", idA, idB], so spinner position 2 selects B's id.
                        for (int i = 0; i < classArray.size(); i++) {
                            class_list.add(classArray.get(i).getClass_name());
                            class_id.add(classArray.get(i).getClass_id());
                        }

                    }

                    // Runs for any non-null body, including a false status, so the spinner then
                    // shows an empty list.
                    arrayAdapter_class.notifyDataSetChanged();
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
    //===============================CourseCode==================================================================//

    public void Timetablechangespiner() {
        // Fetches course codes and rebuilds coursecode_list and coursecode_id with the same
        // placeholder-first layout as the class lookup.
        progressDialoge.show();
        Call<CoursecodeModel> responseCall = adminAPI.API_Course_Codechange();
        responseCall.enqueue(new retrofit2.Callback<CoursecodeModel>() {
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
                        coursecode_list.add("Select Course Code");
                        coursecode_id.add("0");
                        // Example: courses X and Y give ids ["0", idX, idY], so the selection
                        // handler at position 1 stores idX.
                        for (int i = 0; i < coursecodeArrays.size(); i++) {
                            coursecode_list.add(coursecodeArrays.get(i).getName());
                            coursecode_id.add(coursecodeArrays.get(i).getId());
                        }

                    }

                    arrayAdapter_coursecode.notifyDataSetChanged();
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
    //======================================Session spinner =============================//
    public void Sessionspiner() {
        // Fetches sessions. Unlike the class and course lookups, no placeholder is added, so the
        // MultiSpinner's index i matches session_id.get(i) directly.
        progressDialoge.show();
        Call<SessionModel> responseCall = adminAPI.API_tt_session();
        responseCall.enqueue(new retrofit2.Callback<SessionModel>() {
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
                        // Names and ids are appended at the same step, which keeps the two lists
                        // aligned index for index.
                        for (int i = 0; i < sessionArrays.size(); i++) {
                            session_list.add(sessionArrays.get(i).getName());
                            session_id.add(sessionArrays.get(i).getId());
                        }

                    }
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
    //=====================================Vl spinner=====================================================//
    public void Vlmemberspiner() {
        // Fetches VL members in the same placeholder-free layout as sessions, using each member's
        // full name as the label.
        progressDialoge.show();
        Call<VLmemberSpinerModel> responseCall = adminAPI.API_tt_vl_member();
        responseCall.enqueue(new retrofit2.Callback<VLmemberSpinerModel>() {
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
                        // vl_member_id.get(i) is the id the VL listener reads for a tick at index
                        // i.
                        for (int i = 0; i < vl_memberArrays.size(); i++) {
                            vl_member_list.add(vl_memberArrays.get(i).getFull_name());
                            vl_member_id.add(vl_memberArrays.get(i).getId());
                        }

                    }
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

    //=====================================Faculty Time table=====================================//
    public void Facultytimespiner(String date) {
        // Takes the date string to query by. The reply refills facultyArrays in place and redraws
        // the dialog adapter; ticks shown afterwards come from the selected flags of the newly
        // received objects.
        progressDialoge.show();
        Call<FacultytimetableModel> responseCall = adminAPI.API_time_table_faculty(date);
        responseCall.enqueue(new retrofit2.Callback<FacultytimetableModel>() {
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
                        // A false status leaves facultyArrays empty, so the dialog shows no rows
                        // until a later successful reply.
                        facultyArrays.addAll(spinnerData.getData());
                        for (int i = 0; i < facultyArrays.size(); i++) {
                            faculty_list.add(facultyArrays.get(i).getName());
                            faculty_id.add(facultyArrays.get(i).getId());

                        }

                    }
                    myAdapter_skill.notifyDataSetChanged();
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
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            ArrayList<String> list = new ArrayList<String>();

            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(arrayAdapter_faculty.getItem(i)).append(" ");
                    spn_faculty.setTag(faculty_id.get(i));
                    budfaculty = spn_faculty.getTag().toString();
                    list.add(budfaculty);

                    Log.e("kkfd", "--11->" + budfaculty.toString());
                    String[] result = new String[list.size()];
                    for (int k = 0; k < list.size(); k++) {
                        result[k] = list.get(k);
                        budfacultynames = list ;
                        Log.e("jjjjjjj", "--->" + budfacultynames.toString());
                    }
                } else {
                    budfacultynames = null;

                }

            }
        }

    };
    /**
     * Rebuilds sessionnames on every change. It becomes the ids of all ticked rows in index order,
     * or null when nothing is ticked. Example: ticks at indexes 1 and 2 with session_id [a, b, c]
     * give [b, c], and the spinner's tag and budsession end as c.
     */
    private MultiSpinner.MultiSpinnerListener onSessionSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            ArrayList<String> list = new ArrayList<String>();
            // Reset first, so a change that leaves nothing ticked yields null rather than keeping
            // the previous selection.
            sessionnames = null;
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(arrayAdapter_session.getItem(i)).append(" ");
                    spn_session.setTag(session_id.get(i));
                    budsession = spn_session.getTag().toString();
                    Log.e("kkfd", "--->" + budsession);
                    list.add(budsession);
                    String[] result = new String[list.size()];
                    for (int k = 0; k < list.size(); k++) {
                        result[k] = list.get(k);
                        // sessionnames refers to the growing list itself, so after the outer loop
                        // it holds every ticked id.
                        sessionnames = list;
                        Log.e("jjjjjjj", "--->" + sessionnames.toString());
                    }
                }
            }
        }
    };
    /**
     * Same rebuild as for sessions, over vl_member_id. With nothing ticked vlnames is null, which
     * the add request sends as an empty string.
     */
    private MultiSpinner.MultiSpinnerListener onVlMemberSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            ArrayList<String> list = new ArrayList<String>();
            vlnames = null;
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(arrayAdapter_vl_member.getItem(i)).append(" ");
                    spn_vl.setTag(vl_member_id.get(i));
                    budvl = spn_vl.getTag().toString();
                    list.add(budvl);
                    Log.e("kkfd", "--11->" + budvl.toString());
                    String[] result = new String[list.size()];
                    for (int k = 0; k < list.size(); k++) {
                        result[k] = list.get(k);
                        vlnames = list;
                        Log.e("jjjjjjj", "--->" + vlnames.toString());
                    }
                }


            }
        }

    };

    /**
     * budfacultynames is rebuilt from the chips by chosenFaculty just before each send.
     * sessionnames and vlnames are set only by the MultiSpinner listeners and stay null until a
     * choice is made.
     */
    private ArrayList<String> budfacultynames;
    private ArrayList<String> sessionnames;
    private ArrayList<String> vlnames;


    //===============================From-Todate==================================================================//
    private void fromdate() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date every time, not on a date picked earlier.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1, and no zero padding is added.
                        // Year Y, month index 2 and day 5 give "Y-3-5", which the yyyy-MM-dd parse
                        // below still reads.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar fromdate2 = Calendar.getInstance();
                        Calendar todate2 = Calendar.getInstance();

                        Log.e("todate", "" + todate_to_be_send);

                        Log.e("fromdate", "" + fromdate_to_be_send);


                        // The range check runs only when a to-date string is held; otherwise the
                        // picked date goes straight to the field.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {

                            Date fromDate1 = null, toDate1 = null;
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);

                                // When the from-date falls after the to-date, a toast is shown and
                                // edit_date keeps its old text, while fromdate_to_be_send keeps
                                // the newly picked value.
                                if (fromDate1.after(toDate1)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                    Log.e("todate11111", "22222");

                                } else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Shown as dd-MM-yyyy, so the "Y-3-5" example appears as
                                    // "05-03-Y", while the request sends the unpadded year-first
                                    // string.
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

                            // Same reformat as the checked branch; the displayed text and the sent
                            // string differ only in order and padding.
                            edit_date.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        }


                    }
                }, mYear, mMonth, mDay);
        // Each tap creates and shows a new dialog; the listener above is the only path that
        // changes the date.
        datePickerDialog.show();

    }

    //=======================================adddata Add Timetable data=======================================================//

    private void Addtimetableadddata() {
        // Exceptions thrown while building or enqueueing the request, as when no session is
        // chosen, are only logged and the dialog closed; no toast is shown.
        try {
            // The faculty ids are rebuilt from the chips before the lists are turned into strings.
            progressDialoge.show();
            chosenFaculty();
            Log.e("lll", "--->" + vlnames + "--->" + sessionnames + "--->" + budfacultynames);
            // Each list is sent as ArrayList.toString(): ids 4 and 9 become "[4, 9]", and no chips
            // gives "[]". A null vlnames is sent as an empty string. Course and class are sent as
            // the selected spinner ids, which are "0" for the placeholders.
            Call<AppModel> responseCall = adminAPI.API_add_time_table_change(vlnames == null ? "" : vlnames.toString(), sessionnames.toString(), budfacultynames.toString(), fromdate_to_be_send, coursecodename_id, edit_topicname.getText().toString().trim(), classname_id);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {

                        progressDialoge.dismiss();
                        // On success the returned id is kept in timeId. The list screen is then
                        // started with FLAG_ACTIVITY_CLEAR_TOP, which drops any activities above
                        // an existing instance of it, and this activity finishes.
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            timeId = appModel.getTime_table_id();
                            Intent it = new Intent(Timetabledataaddactivty.this, TimetablechangeActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        } else {
                            // A false status keeps the form open with the server's message, so the
                            // user can correct the entry and send again.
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
        } catch (Exception e) {
            progressDialoge.dismiss();
            Log.e("EXCEPTION", "" + e);
        }

    }
    //==========================================Edit Timetable data================================================

    private void Edittimetableadddata() {
        try {
            // Sends the same fields as the add request plus timeId. Here vlnames and sessionnames
            // go straight through toString, so both must have been set by a selection or the catch
            // below only logs.
            progressDialoge.show();
            chosenFaculty();
            Call<AppModel> responseCall = adminAPI.API_edit_time_table_change(timeId, vlnames.toString(), sessionnames.toString(), budfacultynames.toString(), fromdate_to_be_send, coursecodename_id, edit_topicname.getText().toString().trim(), classname_id);
           Log.e("fromdate","--->"+fromdate_to_be_send);

            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {

                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // The edit flag is cleared before finishing, so a later launch starts
                            // in add mode.
                            appPref.setIsEdit("");
                            finish();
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
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }

    }
//=================================Get timetable by id====================================================================

    private void Getbyidtimetable(String entryId){
        // Fetches one record by id and copies its date, topic and picker ids into the form.
        progressDialoge.show();
        Call<TimetableaddModel> responseCall = adminAPI.API_get_by_id_time_table_list(entryId);
        Log.e("responseesi", "-->" + entryId);
        responseCall.enqueue(new retrofit2.Callback<TimetableaddModel>() {
            @Override
            public void onResponse(Call<TimetableaddModel> call, Response<TimetableaddModel> response) {
                progressDialoge.show();
                dataArrayslist.clear();
                TimetableaddModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        // Only the first record is used; a true status is expected to come with at
                        // least one record.
                        fromdate_to_be_send = detailListData.getData().get(0).getDate();
                        dataArrayslist.addAll(detailListData.getData());
                        // The server's date string is shown and sent as it arrives, without the
                        // dd-MM-yyyy reformatting that a picked date gets.
                        edit_date.setText(detailListData.getData().get(0).getDate());
                        edit_topicname.setText(detailListData.getData().get(0).getTopic_name());

                        // Saved so the searches below can find each id's position in the lookup
                        // lists.
                        Facuilty_id = detailListData.getData().get(0).getFacuilty_id();
                        Session_id = detailListData.getData().get(0).getSession_id();
                        Vl_id = detailListData.getData().get(0).getVl_id();
                        Course_id = detailListData.getData().get(0).getCourse_id();
                        Class_id = detailListData.getData().get(0).getClass_id();
                       //=================================================coursecode Spinner============================================
                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("EDIT SPINNER", "-->" + coursecode_id.toString());
                            String savedId;
                            int position = 0;
                            for (int k = 0; k < coursecode_id.size(); k++) {
                                Log.e("getArray", "-->" + coursecode_id.toString());
                                savedId = Course_id;
                                Log.e("getSelectedName", "-->" + savedId);
                                if (savedId.equalsIgnoreCase(coursecode_id.get(k))) {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_coursecode.setSelection(position);
                        }

                        //=================================================Class Spinner==============================================
                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("EDIT SPINNER", "-->" + class_id.toString());
                            String savedId;
                            int position = 0;
                            for (int k = 0; k < class_id.size(); k++) {
                                Log.e("getArray", "-->" + class_id.toString());
                                savedId = Class_id;
                                Log.e("getSelectedName", "-->" + savedId);
                                if (savedId.equalsIgnoreCase(class_id.get(k))) {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_room.setSelection(position);
                        }
                        //=================================================Session Spinner==============================================
                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("kkkkk111", "-->" + session_id.toString());
                            String savedId;
                            int position = 0;
                            for (int k = 0; k < session_id.size(); k++) {
                                Log.e("kkkkk11122", "-->" + session_id.toString());
                                savedId = Session_id;
                                Log.e("kkkkk111333", "-->" + savedId);
                                if (savedId.equalsIgnoreCase(session_id.get(k))) {
                                    position = k;
                                    Log.e("kkkkk111444", "--->" + position);
                                    break;
                                }
                            }
                        }
                        //=================================================Faculty Time Spinner==============================================
                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("kkkkk111", "-->" + faculty_id.toString());
                            String savedId;
                            int position = 0;
                            for (int k = 0; k < faculty_id.size(); k++) {
                                Log.e("kkkkk11122", "-->" + faculty_id.toString());
                                savedId = Facuilty_id;
                                Log.e("kkkkk111333", "-->" + savedId);
                                if (savedId.equalsIgnoreCase(faculty_id.get(k))) {
                                    position = k;
                                    Log.e("kkkkk111444", "--->" + position);
                                    break;
                                }
                            }
                        }
                        //=================================================Vl spinner==============================================
                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            Log.e("kkkkk111", "-->" + vl_member_id.toString());
                            String savedId;
                            int position = 0;
                            for (int k = 0; k < vl_member_id.size(); k++) {
                                Log.e("kkkkk11122", "-->" + vl_member_id.toString());
                                savedId = Vl_id;
                                Log.e("kkkkk111333", "-->" + savedId);
                                if (savedId.equalsIgnoreCase(vl_member_id.get(k))) {
                                    position = k;
                                    Log.e("kkkkk111444", "--->" + position);
                                    break;
                                }
                            }

                        }
                        Log.e("kkkjjf","---Course_id->"+Course_id+"---Class_id->"+Class_id);
                        Log.e("kkkjjf","---Facuilty_id->"+Facuilty_id+"-----Session_id->"+Session_id+"--Vl_id->"+Vl_id);


                    } else {
                        // A false status shows the server's message and leaves the form fields
                        // empty.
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

    /** The faculty ids of the chips, in the list form the requests send. */
    private void chosenFaculty() {
        // Reads chip tags in view_operators order, so the ids are sent in the order the faculty
        // were ticked, and none are sent if there are no chips.
        budfacultynames = new ArrayList<>();
        for (int i = 0; i < view_operators.getChildCount(); i++) {
            budfacultynames.add(((FacultytimetableModel.DataArray) view_operators.getChildAt(i).getTag()).getId());
        }
    }

    /**
     * Keeps the chip row in step with the dialog: a tick adds one chip per id and an untick
     * removes it. Each chip's tag holds the model object, which isOperatorAdded,
     * removeOperatorFromView and chosenFaculty read back.
     */
    private void addOrRemoveOperators(FacultytimetableModel.DataArray beanOperator, boolean isChecked) {
        if (isChecked) {
            // Duplicates are skipped, so ticking an id that already has a chip adds nothing.
            if (!isOperatorAdded(beanOperator.getId())) {

                // Inflated with a null parent, so the layout root's own layout params are not
                // applied when the chip is added to view_operators.
                View operatorView = getLayoutInflater().inflate(R.layout.item_view, null);
                TextView txt_name = (TextView) operatorView.findViewById(R.id.txt_name);
                ImageView img_delete = (ImageView) operatorView.findViewById(R.id.img_delete);
                txt_name.setText(beanOperator.getName());
                operatorView.setTag(beanOperator);
                img_delete.setVisibility(View.VISIBLE);
                // The delete icon removes this chip and clears the matching tick, so the dialog
                // shows the row unticked the next time it is drawn.
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_operators.removeView(operatorView);
                        myAdapter_skill.setOperatorRemoved(beanOperator.getId());
                    }
                });

                view_operators.addView(operatorView);
            }

        } else {
            // An untick for an id with no chip is ignored.
            if (isOperatorAdded(beanOperator.getId()))
                removeOperatorFromView(beanOperator.getId());
        }
    }

    /**
     * A linear scan over the chips that compares ids with equals, so case matters here, while
     * setOperatorRemoved ignores case.
     */
    private boolean isOperatorAdded(String operatorID) {
        boolean isAddedOp = false;
        int childCount = view_operators.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View currentView = view_operators.getChildAt(i);
            FacultytimetableModel.DataArray operator = (FacultytimetableModel.DataArray) currentView.getTag();
            if (operator.getId().equals(operatorID)) {

                isAddedOp = true;
                break;
            }
        }

        return isAddedOp;
    }

    /**
     * Removes only the first chip with this id and clears its tick; addOrRemoveOperators prevents
     * duplicates, so there is at most one.
     */
    private void removeOperatorFromView(String operatorid) {
        int childCount = view_operators.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = view_operators.getChildAt(i);
            FacultytimetableModel.DataArray operator = (FacultytimetableModel.DataArray) view.getTag();
            if (operator.getId().equals(operatorid)) {
                view_operators.removeViewAt(i);
                myAdapter_skill.setOperatorRemoved(operator.getId());
                break;
            }
        }
    }

    //==========================ArayAdapter====================================


    public static class MyAdapter_skill extends ArrayAdapter<FacultytimetableModel.DataArray> {
        /**
         * The context used to inflate each row layout.
         */
        private Context mContext;
        /**
         * The list given to the constructor, here the activity's facultyArrays. Ticks are stored
         * in each item's selected flag rather than in the views, so they survive row recycling and
         * dialog rebuilds.
         */
        List<FacultytimetableModel.DataArray> list_skill;
        /**
         * Must be set before any checkbox is toggled by the user, since the change handler calls
         * it without a null check.
         */
        OnOperatorChangeListener onOperatorChangeListener;
        private MyAdapter_skill myAdapter;

        /**
         * Caches a row's text and checkbox so recycled rows skip findViewById.
         */
        class ViewHolder {
            private MyTextViewMedium mTextView;
            private CheckBox mCheckBox;
        }

        /**
         * True only while getCustomView is restoring a checkbox from the model.
         */
        private boolean isFromView = false;

        public MyAdapter_skill(Context context, int resource, List<FacultytimetableModel.DataArray> list_skill) {
            super(context, resource, list_skill);
            mContext = context;
            this.list_skill = list_skill;
            myAdapter = this;

        }


        public void setOnOperatorChangeListener(OnOperatorChangeListener onOperatorChangeListener) {
            this.onOperatorChangeListener = onOperatorChangeListener;
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            return getCustomView(position, convertView, parent);

        }

        /**
         * Binds one row: reuses a recycled view's holder when there is one, shows the item's name,
         * restores its tick, and attaches a listener tied to this row's position.
         */
        public View getCustomView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.spinnercustom_layout, null);
                holder = new ViewHolder();
                holder.mTextView = (MyTextViewMedium) convertView.findViewById(R.id.text);
                holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTextView.setText(list_skill.get(position).getName());
            // Suppress the change callback while restoring the stored checked state
            isFromView = true;
            holder.mCheckBox.setChecked(list_skill.get(position).isSelected());
            isFromView = false;
            // The row position is also stored on the checkbox as its tag.
            holder.mCheckBox.setTag(position);


            // Each bind replaces the listener left over from the row's previous position. It
            // records the tick on the item and tells the activity, which adds or removes the chip.
            holder.mCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Changes made by the restore step above are skipped, so drawing a row never
                    // adds or removes a chip.
                    if (!isFromView) {
                        list_skill.get(position).setSelected(isChecked);
                        onOperatorChangeListener.onOperatorChecked(list_skill.get(position), isChecked);
                    }

                }
            });

            return convertView;
        }

        /**
         * Called when a chip is removed: clears the first item whose id matches, ignoring case,
         * then redraws so its checkbox shows unticked.
         */
        public void setOperatorRemoved(String operatorID) {

            for (int i = 0; i < list_skill.size(); i++) {
                if (list_skill.get(i).getId().equalsIgnoreCase(operatorID)) {
                    Log.e("ItemID", operatorID);
                    list_skill.get(i).setSelected(false);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Swaps the list that getCustomView and the helper methods read, then redraws.
         */
        public void updateData(List<FacultytimetableModel.DataArray> beanOperators) {
            list_skill = beanOperators;
            notifyDataSetChanged();
        }

        /**
         * Returns the ticked items in list order, or an empty list when none is ticked.
         */
        public List<FacultytimetableModel.DataArray> checkedOperatorList() {
            List<FacultytimetableModel.DataArray> checked = new ArrayList<>();
            for (int i = 0; i < list_skill.size(); i++) {
                if (list_skill.get(i).isSelected())
                    checked.add(list_skill.get(i));
            }

            return checked;
        }

        /**
         * Implemented by the activity to mirror each tick change as a chip.
         */
        public interface OnOperatorChangeListener {
            public void onOperatorChecked(FacultytimetableModel.DataArray beanOperator, boolean isChecked);
        }

    }

}
