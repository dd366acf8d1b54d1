/*
 * Builds and requests mess reports. At startup it fires five independent network calls that fill
 * parallel name and id lists behind the spinners. Choosing a report in the report spinner shows or
 * hides the filter groups that go with it, and two date pickers keep from and to date strings
 * whose order is checked against each other. The print button requires a report choice and then
 * sends the currently held ids and dates to the report endpoint. A successful reply's path is
 * opened in an external viewer. Every spinner listener indexes its name and id lists with the same
 * position, so each pair must be filled in step.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultylogModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReportcardActivity extends AppCompatActivity {
    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * Each adapter wraps one of the list fields below directly, so a callback refreshes a spinner
     * by clearing and refilling that same list and calling notifyDataSetChanged; assigning a new
     * list object to the field would leave the adapter showing the old one.
     */
    public ArrayAdapter<String> arrayAdapter_coursecode, arrayAdapter_facultyname,
            arrayAdapter_typeofleave, arrayAdapter_meal;

    private ArrayAdapter<String> arrayAdapter_typeofleave1;
    private Button btn_print;
    private Spinner spn_coursecode, spn_report, spn_user, spn_facultyname;
    CustomProgressDialoge progressDialoge;
    Spinner spn_usertype;
    private MyEditText edttodate, edtfromdate;
    DatePickerDialog datePickerDialog;
    int mYear, mDay, mMonth;
    TextView user,usertype1;
    LinearLayout datetimne, coursecode, facultyname,usertype;
    /**
     * Dates as built from the picker in year-month-day order without zero padding, for example
     * year-3-5, and passed unchanged to the report request; an empty string means no date has been
     * accepted yet, and both pickers test for that.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Shared scratch value for both pickers: it holds the last parsed date and is formatted into
     * whichever field is being set.
     */
    Date date1;
    public int coursecode_position = 0;
    public String course_nameid = "";
    public String course_name = "";
    /**
     * Parallel to course_id: entry i in one matches entry i in the other, and after a successful
     * load index 0 holds the "Select Course Code" placeholder with id "0".
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();

    boolean spinnerclick = true;
    List<StaticSpinnerModel.DataObject.reports_result> relationTypeArrays = new ArrayList<>();
    /**
     * Filled from reports_result with no placeholder row, so spinner position 0 is the first
     * report the server returns.
     */
    public ArrayList<String> relationn_list = new ArrayList<>();
    public ArrayList<String> relationn_id = new ArrayList<>();
    private int relationn_position = 0;

    List<FacultylogModel.DataArray> dataArrayListfaculty = new ArrayList<>();

    /**
     * Back spn_user; filled from user_type_result with a "Select"/"0" row at index 0.
     */
    public ArrayList<String> leave_list = new ArrayList<>();
    public ArrayList<String> leave_id = new ArrayList<>();

    public ArrayList<String> faculty_list = new ArrayList<>();
    public ArrayList<String> faculty_id = new ArrayList<>();
    private int facultyname_position = 0;

    /**
     * Two holders for the same kind of row, each filled by its own request: leave_listArrays for
     * spn_user and leave_listArrays1 for spn_usertype.
     */
    List<StaticSpinnerModel.DataObject.user_type_result> leave_listArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.user_type_result> leave_listArrays1 = new ArrayList<>();
    /**
     * Back spn_usertype, with the same layout as leave_list and leave_id: placeholder at 0 and
     * server rows from index 1.
     */
    public ArrayList<String> leave_list1 = new ArrayList<>();
    public ArrayList<String> leave_id1 = new ArrayList<>();

    private String relationn_nameid;
    private String relationn_name;
    private String facultyname_name;
    private String faculty_nameid;
    private String typeofleave_name;
    private String leave_nameid;


    private String typeofleave_name1;
    private String leave_nameid1;

    /**
     * Selection flags set by the spinner listeners: "0" means position 0 is selected and any other
     * value marks a real choice. Of these, the print button reads only str_Relationn.
     */
    private String str_Typeofleave;
    private String str_Facultyname;
    private String str_Relationn;
    private String str_Typeofleave1;
    private String str_Coursecode;

    /**
     * fetchid must run before the network calls, because their callbacks notify adapters that
     * fetchid creates; the saved dates are restored before any picker can open, so the range
     * checks compare against them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportcard);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // The five requests are queued together and finish in no fixed order; each callback clears
        // and refills only its own lists and adapter, so the order does not matter.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            StaticSpinnerList1();
            CourseList();
            StaticSpinnerList2();
            FacultyList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    /**
     * Looks up the views, creates each spinner's adapter over its still-empty list, and attaches
     * the click and selection listeners that write the fields used by Reports.
     */
    private void fetchid() {
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the from field's text, not fromdate_to_be_send, so a to date can
                // only be picked after a from date has been accepted into the field.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                } else {
                    todate();
                }
            }
        });

        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        spn_report = (Spinner) findViewById(R.id.spn_report);
        spn_usertype = (Spinner) findViewById(R.id.spn_usertype);
        spn_user = (Spinner) findViewById(R.id.spn_user);
        usertype=(LinearLayout) findViewById(R.id.usertype);
        spn_facultyname = (Spinner) findViewById(R.id.spn_facultyname);
        user = (TextView) findViewById(R.id.user);
        datetimne = (LinearLayout) findViewById(R.id.datetimne);
        coursecode = (LinearLayout) findViewById(R.id.coursecode);
        facultyname = (LinearLayout) findViewById(R.id.facultyname);
        usertype1=(TextView) findViewById(R.id.usertype1);
        btn_print = (Button) findViewById(R.id.btn_print);

        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // str_Relationn is null until the report spinner first reports a selection, and it
                // is "0" when position 0 is selected; both cases stop the request here.
                if (str_Relationn == null || str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Report ");
                    spn_report.requestFocus();

                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // Reports sends every held id, including those of filter groups that are
                    // currently hidden.
                    Reports();
                } else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });


        // The spinner stays empty until FacultyList's callback fills faculty_list and calls
        // notifyDataSetChanged.
        arrayAdapter_facultyname = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, faculty_list);
        arrayAdapter_facultyname.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_facultyname);

        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads both parallel lists at the same position; if they ever differed in length,
                // this get would throw.
                facultyname_name = faculty_list.get(position);
                faculty_nameid = faculty_id.get(position);
                facultyname_position = position;
                // Position 0 is the "Select Faculty Name" placeholder once loaded, so it maps to
                // "0".
                if (spn_facultyname.getSelectedItemPosition() == 0) {
                    str_Facultyname = "0";
                } else {
                    str_Facultyname = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);

        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerclick = true;
                course_name = course_list.get(position);
                course_nameid = course_id.get(position);
                coursecode_position = position;
                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        arrayAdapter_typeofleave1 = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, leave_list1);
        arrayAdapter_typeofleave1.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_usertype.setAdapter(arrayAdapter_typeofleave1);

        spn_usertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (the "Select" row) hides the course code group. Position 1 shows the
                // date range and faculty groups. Any later position shows course code and hides
                // those two. str_Typeofleave1 becomes "0", "1" or "2" to match.
                typeofleave_name1 = leave_list1.get(position);
                leave_nameid1 = leave_id1.get(position);
                Log.e("kkkkkk", "----->" + leave_nameid);
                if (spn_usertype.getSelectedItemPosition() == 0) {
                    coursecode.setVisibility(View.GONE);
                    str_Typeofleave1 = "0";
                    Log.e("backup", "" + str_Typeofleave1);
                } else if (spn_usertype.getSelectedItemPosition() == 1) {
                    str_Typeofleave1 = "1";
                    coursecode.setVisibility(View.GONE);
                    datetimne.setVisibility(View.VISIBLE);
                    facultyname.setVisibility(View.VISIBLE);
                } else {
                    // Reached for every position from 2 upward, not only for 2.
                    coursecode.setVisibility(View.VISIBLE);
                    datetimne.setVisibility(View.GONE);
                    facultyname.setVisibility(View.GONE);
                    str_Typeofleave1 = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        arrayAdapter_typeofleave = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, leave_list);
        arrayAdapter_typeofleave.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_user.setAdapter(arrayAdapter_typeofleave);

        spn_user.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the other spinners: the name and id are read at the same
                // position, and position 0 is the "Select" placeholder.
                typeofleave_name = leave_list.get(position);
                leave_nameid = leave_id.get(position);
                Log.e("kkkkkk", "----->" + leave_nameid);
                if (spn_user.getSelectedItemPosition() == 0) {
                    str_Typeofleave = "0";
                    Log.e("backup", "" + str_Typeofleave);
                } else {
                    str_Typeofleave = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        arrayAdapter_meal = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, relationn_list);
        arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_report.setAdapter(arrayAdapter_meal);

        // Shows only the filter fields that apply to the chosen report
        spn_report.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // relationn_position is the raw position; str_Relationn below is that position as
                // a string for 0 through 7, and any position from 8 upward gives "8".
                relationn_name = relationn_list.get(position);
                relationn_nameid = relationn_id.get(position);
                relationn_position = position;
                // The placeholder-level choice hides every filter group, so nothing but the report
                // spinner remains visible.
                if (spn_report.getSelectedItemPosition() == 0) {
                    str_Relationn = "0";
                    usertype.setVisibility(View.GONE);
                    user.setVisibility(View.GONE);
                    usertype1.setVisibility(View.GONE);
                    datetimne.setVisibility(View.GONE);
                    spn_usertype.setVisibility(View.GONE);
                    spn_user.setVisibility(View.GONE);
                    coursecode.setVisibility(View.GONE);
                    facultyname.setVisibility(View.GONE);
                    Log.e("backup", "" + str_Relationn);
                } else if (spn_report.getSelectedItemPosition() == 1) {
                    str_Relationn = "1";
                    usertype.setVisibility(View.VISIBLE);
                    user.setVisibility(View.GONE);
                    usertype1.setVisibility(View.VISIBLE);
                    spn_usertype.setVisibility(View.VISIBLE);
                    coursecode.setVisibility(View.GONE);
                    spn_user.setVisibility(View.GONE);
                    datetimne.setVisibility(View.GONE);
                } else if (spn_report.getSelectedItemPosition() == 2) {
                    str_Relationn = "2";
                    usertype.setVisibility(View.GONE);
                    user.setVisibility(View.GONE);
                    coursecode.setVisibility(View.VISIBLE);
                    usertype1.setVisibility(View.VISIBLE);
                    datetimne.setVisibility(View.GONE);
                } else if (spn_report.getSelectedItemPosition() == 3) {
                    str_Relationn = "3";
                    user.setVisibility(View.GONE);
                    usertype1.setVisibility(View.VISIBLE);
                    spn_usertype.setVisibility(View.VISIBLE);
                    usertype.setVisibility(View.VISIBLE);
                    coursecode.setVisibility(View.GONE);
                    datetimne.setVisibility(View.GONE);
                } else if (spn_report.getSelectedItemPosition() == 4) {
                    str_Relationn = "4";
                    datetimne.setVisibility(View.GONE);
                    usertype.setVisibility(View.VISIBLE);
                    user.setVisibility(View.VISIBLE);
                    coursecode.setVisibility(View.GONE);
                    spn_usertype.setVisibility(View.GONE);
                    spn_user.setVisibility(View.VISIBLE);
                    facultyname.setVisibility(View.GONE);
                    usertype1.setVisibility(View.GONE);
                } else if (spn_report.getSelectedItemPosition() == 5) {
                    str_Relationn = "5";
                    datetimne.setVisibility(View.VISIBLE);
                    usertype.setVisibility(View.GONE);
                    facultyname.setVisibility(View.GONE);
                    coursecode.setVisibility(View.GONE);
                    user.setVisibility(View.GONE);
                    usertype1.setVisibility(View.GONE);
                } else if (spn_report.getSelectedItemPosition() == 6) {
                    str_Relationn = "6";
                    datetimne.setVisibility(View.VISIBLE);
                    usertype.setVisibility(View.GONE);
                    user.setVisibility(View.GONE);
                    facultyname.setVisibility(View.GONE);
                    coursecode.setVisibility(View.GONE);
                    usertype1.setVisibility(View.GONE);
                } else if (spn_report.getSelectedItemPosition() == 7) {
                    str_Relationn = "7";
                    datetimne.setVisibility(View.VISIBLE);
                    usertype.setVisibility(View.GONE);
                    user.setVisibility(View.GONE);
                    facultyname.setVisibility(View.GONE);
                    coursecode.setVisibility(View.GONE);
                    usertype1.setVisibility(View.GONE);
                } else {
                    str_Relationn = "8";
                    datetimne.setVisibility(View.VISIBLE);
                    usertype.setVisibility(View.GONE);
                    facultyname.setVisibility(View.GONE);
                    coursecode.setVisibility(View.GONE);
                    user.setVisibility(View.GONE);
                    usertype1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hides the action bar's own title and shows "Report" in the toolbar's text view instead; the
     * back image leaves the screen.
     */
    private void setToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // onBackPressed does not end this method, so the flag in appPref is still cleared
                // after it.
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Report");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * Loads the report names and ids from the static spinner endpoint into relationn_list and
     * relationn_id, which feed spn_report.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The progress dialog is one shared instance across all five startup requests, so
                // whichever callback dismisses it first hides it while the others may still be
                // pending.
                progressDialoge.show();
                // The lists are cleared before parsing so that a repeated call replaces the
                // entries instead of appending duplicates.
                relationTypeArrays.clear();
                relationn_list.clear();
                relationn_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // With a false status, the lists stay empty but the adapter is still notified,
                    // so the spinner shows no entries.
                    if (spinnerData.isStatus()) {
                        relationTypeArrays.addAll(spinnerData.getData().getReports_result());
                        for (int i = 0; i < relationTypeArrays.size(); i++) {
                            relationn_list.add(relationTypeArrays.get(i).getName());
                            relationn_id.add(relationTypeArrays.get(i).getId());
                        }
                    }
                    arrayAdapter_meal.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }
    /**
     * Calls the same endpoint as StaticSpinnerList but takes user_type_result, filling the list
     * behind spn_usertype.
     */
    public void StaticSpinnerList1() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                leave_listArrays1.clear();
                leave_list1.clear();
                leave_id1.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        leave_listArrays1.addAll(spinnerData.getData().getUser_type_result());
                        // The placeholder goes in first so that server rows start at index 1;
                        // spn_usertype's listener depends on this, treating position 1 as the
                        // first real user type.
                        leave_list1.add("Select");
                        leave_id1.add("0");
                        for (int i = 0; i < leave_listArrays1.size(); i++) {
                            leave_list1.add(leave_listArrays1.get(i).getName());
                            leave_id1.add(leave_listArrays1.get(i).getId());
                        }
                    }
                    arrayAdapter_typeofleave1.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Loads course codes into course_list and course_id behind spn_coursecode, with a placeholder
     * at index 0.
     */
    public void CourseList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new retrofit2.Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();

                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        course_list.add("Select Course Code");
                        course_id.add("0");

                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                        }
                    }
                    arrayAdapter_coursecode.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModelOne> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Same request and parsing as StaticSpinnerList1, but it fills leave_list and leave_id, which
     * feed spn_user.
     */
    public void StaticSpinnerList2() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                leave_listArrays.clear();
                leave_list.clear();
                leave_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        leave_listArrays.addAll(spinnerData.getData().getUser_type_result());
                        leave_list.add("Select");
                        leave_id.add("0");
                        for (int i = 0; i < leave_listArrays.size(); i++) {
                            leave_list.add(leave_listArrays.get(i).getName());
                            leave_id.add(leave_listArrays.get(i).getId());
                        }
                    }
                    arrayAdapter_typeofleave.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads faculty members into faculty_list and faculty_id behind spn_facultyname, with a
     * placeholder at index 0.
     */
    public void FacultyList() {
        progressDialoge.show();
        Call<FacultylogModel> responseCall = adminAPI.API_Faculty_Member();
        responseCall.enqueue(new retrofit2.Callback<FacultylogModel>() {
            @Override
            public void onResponse(Call<FacultylogModel> call, Response<FacultylogModel> response) {
                progressDialoge.show();
                dataArrayListfaculty.clear();
                faculty_list.clear();
                faculty_id.clear();
                FacultylogModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        dataArrayListfaculty.addAll(spinnerData.getData());
                        // The placeholder row gives spn_facultyname's listener its position-0 case
                        // and the id "0".
                        faculty_list.add("Select Faculty Name");
                        faculty_id.add("0");
                        for (int i = 0; i < dataArrayListfaculty.size(); i++) {
                            faculty_list.add(dataArrayListfaculty.get(i).getName());
                            faculty_id.add(dataArrayListfaculty.get(i).getId());
                        }
                    }
                    arrayAdapter_facultyname.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<FacultylogModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }

    /**
     * Picks the from date. The stored string is set on every pick, before the range check against
     * the to date, and put back when the check rejects the pick.
     */
    private void fromdate() {
        // The picker always opens on today's date, not on the date chosen earlier.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Kept so that a pick which fails the range check can restore the earlier
                        // accepted value.
                        final String previousfromdate = fromdate_to_be_send;
                        // monthOfYear is zero-based, so 1 is added; nothing is zero-padded. For
                        // example, monthOfYear 2 and dayOfMonth 5 store year-3-5.
                        fromdate_to_be_send = (year) + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // The default lenient parse accepts the unpadded numbers, so year-3-5
                        // still reads as the fifth of March.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // The order check runs only when a to date exists; otherwise any from date
                        // is accepted.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            Date fromDate1;
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                try {
                                    Date toDate1 = sdf.parse(todate_to_be_send);
                                    Log.e("todate", "" + fromDate1);
                                    Log.e("todate", "" + toDate1);
                                    Log.e("todate", "" + todate_to_be_send);
                                    Log.e("todate", "" + fromdate_to_be_send);
                                    // On rejection a toast appears, the field keeps its earlier
                                    // text and the stored string its earlier date.
                                    if (fromDate1.after(toDate1)) {
                                        Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                        fromdate_to_be_send = previousfromdate;
                                        Log.e("todate11111", "22222");
                                    } else {
                                        try {
                                            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                            // Parses the accepted string again into date1, only to
                                            // reformat it for display.
                                            date1 = sdf12.parse(fromdate_to_be_send);

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // The field shows day-month-year with padding, for example
                                        // year-3-5 shown as 05-03-year, while the unpadded
                                        // year-month-day string is what gets sent.
                                        edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                        Log.e("todate11111", "33333");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        } else {

                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // With no to date set, the pick is always accepted and shown in the
                            // same padded day-month-year form.
                            edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Mirror of fromdate for the to date: it sets todate_to_be_send on each pick, checks it
     * against the from date when one exists, and restores the earlier value if the check fails.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        final String previoustodate = todate_to_be_send;
                        // Same unpadded format as the from date, so both strings compare
                        // consistently after parsing; monthOfYear 11 and dayOfMonth 1 give
                        // year-12-1.
                        todate_to_be_send = (year) + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // Since the click handler only opens this picker when the from field has
                        // text, this branch normally runs.
                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                            Date fromDate1;
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                try {
                                    Date toDate1 = sdf.parse(todate_to_be_send);
                                    Log.e("todate", "" + fromDate1);
                                    Log.e("todate", "" + toDate1);
                                    Log.e("todate", "" + todate_to_be_send);
                                    Log.e("todate", "" + fromdate_to_be_send);
                                    // before is strict, so picking the same day as the from date
                                    // is accepted; only an earlier day is refused.
                                    if (toDate1.before(fromDate1)) {
                                        Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                        // After a refusal, the field keeps its earlier text and
                                        // the stored string goes back to its earlier date.
                                        todate_to_be_send = previoustodate;
                                        Log.e("todate11111", "22222");
                                    } else {
                                        try {
                                            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                            date1 = sdf12.parse(todate_to_be_send);

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                        Log.e("todate11111", "33333");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        } else {
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Shown as padded day-month-year, just like the accepted branch above.
                            edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Sends the current selections to the report endpoint. Any id whose spinner has never reported
     * a selection is still null, and a date not yet picked is an empty string.
     */
    public void Reports() {
        progressDialoge.show();
        // The values are passed by position: report id, user type id, user id, course id, from
        // date, faculty id, to date. Reordering them here changes which value lands in each slot
        // of API_get_mess_report.
        Call<AppModel> responseCall = adminAPI.API_get_mess_report(relationn_nameid, leave_nameid1, leave_nameid, course_nameid, fromdate_to_be_send, faculty_nameid, todate_to_be_send);
        responseCall.enqueue(new retrofit2.Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                // The dialog is shown again here, so the dismiss calls in the branches below are
                // what close it.
                progressDialoge.show();
                AppModel detailListData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // When the status is true, the reply's path is opened and its message is also
                    // shown; when it is false, only the message is shown.
                    if (detailListData.isStatus()) {
                        // The returned path is appended to a fixed base address, with nothing
                        // encoded or validated beforehand.
                        String url = "https://portal.example/home/masteradmin/" + detailListData.getPath();
                        // Only spaces are escaped, so a path like "a b.pdf" becomes "a%20b.pdf";
                        // other characters reach Uri.parse unchanged.
                        String encodedUrl=url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->",""+url);

                        i.setData(Uri.parse(encodedUrl));
                        // ACTION_VIEW hands the address to whichever installed app handles it, and
                        // this screen stays on the back stack behind that app.
                        startActivity(i);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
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
    }
}
