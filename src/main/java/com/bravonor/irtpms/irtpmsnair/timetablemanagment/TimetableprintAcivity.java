/*
 * Lets a user pick a date range and request one of seven timetable report files from the server,
 * then opens the returned file path in whatever app handles a web link. On start it fills two
 * spinners, course codes and classes, from two network calls and reads the initial from and to
 * dates from the launching intent, with any saved instance state taking precedence. The two date
 * fields open pickers that keep fromdate_to_be_send and todate_to_be_send in a yyyy-MM-dd style
 * form and reject a range whose start falls after its end. Each report button passes those two
 * strings to the same print request and differs only in which path field of the reply it opens.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.ClassTimetableModel;
import com.bravonor.irtpms.irtpmsnair.model.CoursecodeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the lookup lists, spinner selections and date strings in fields so the click listeners,
 * picker callbacks and Retrofit callbacks can all read and update them; Retrofit on Android
 * delivers these callbacks on the main thread, as the UI listeners run.
 */
public class TimetableprintAcivity extends AppCompatActivity {

    /**
     * Seven report buttons; fetchid wires each one to Facultyreport1 to Facultyreport7 in the
     * order declared here.
     */
    private Button btn_printtimetable, btn_printfaculty,btn_printexport,
    btn_facultyEngagement,btn_printfacultyexport,btn_printvl,btn_printvlexport;
    AdminAPI adminAPI;
    /**
     * One dialog is shared by both spinner loads and every report request; each request shows it
     * and each reply path dismisses it.
     */
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    private ArrayAdapter<String> arrayAdapter_class;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    /**
     * Class lookup state: classArray keeps the raw reply items, while class_list and class_id are
     * parallel lists where index 0 is the placeholder and index n+1 holds the name and id of
     * classArray item n.
     */
    List<ClassTimetableModel.DataArray> classArray = new ArrayList<>();
    /**
     * Bound directly to arrayAdapter_class, so it must be cleared and refilled in place rather
     * than replaced, or the spinner would keep showing the old list.
     */
    public ArrayList<String> class_list = new ArrayList<>();
    public ArrayList<String> class_id = new ArrayList<>();
    private Spinner spn_coursecode,spn_courseclass;
    /**
     * Name and id of the current class selection, taken from the same index of class_list and
     * class_id.
     */
    private String class_name, classname_id;
    /**
     * Dates sent with every report request. After a picker choice they are year-month-day with
     * month and day possibly single-digit; the empty string means no date chosen yet, and the
     * pickers then skip the range check.
     */
    String fromdate_to_be_send="",todate_to_be_send="";
    /**
     * Index last selected in the course code spinner; 0 is the placeholder entry.
     */
    private int coursecode_position = 0;
    int class_position = 0;

    /**
     * Course code counterpart of the class lists: raw reply items, then parallel name and id lists
     * led by a placeholder at index 0.
     */
    List<CoursecodeModel.DataArray>coursecodeArrays = new ArrayList<>();
    public ArrayList<String> coursecode_list = new ArrayList<>();
    public ArrayList<String> coursecode_id = new ArrayList<>();
    private String coursecode_name, coursecodename_id;
    /**
     * Each is set to "0" when its spinner shows the placeholder and to "1" for any real entry.
     */
    private String str_coursecode,str_class;
    /**
     * Current year, month index and day, refreshed each time a picker opens so the dialog starts
     * on today.
     */
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Last date parsed by a picker callback, used only to reformat the choice for display.
     */
    Date date1;
    /**
     * Only the from-date picker is kept in this field; todate builds its own local dialog.
     */
    DatePickerDialog datePickerDialog;
    /**
     * After a picker choice these fields show dd-MM-yyyy, while the string fields above hold the
     * year-first values that are sent.
     */
    MyEditText edtfromdate,edttodate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetableprint);
        // The API client has to exist before fetchid and the spinner loads, because the report
        // listeners and both loaders call it.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // setToolbar and fetchid look up views, so both must come after setContentView.
        setToolbar();
        fetchid();
        // Runs after fetchid has seeded the dates from the intent, so dates saved before a
        // recreation override the intent extras.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // Both lookups start only when a connection is detected; otherwise the spinners stay bound
        // to empty lists, and each report button checks the connection again on its own click.
        if (Internet.isConnectingToInternet(getApplicationContext())){
            Timetablechangespiner();
            Timetableclassspiner();
        }else{
           Internet.noInternet(getApplicationContext());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two date strings are written here; the spinner lists are fetched again in
        // onCreate.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    //=========================================SetToolbar======================

    private void setToolbar() {
        // The layout supplies its own title text and back arrow, so the action bar title is hidden
        // below and the leavelist icon is hidden on this screen.
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.GONE);
        // The custom back arrow behaves like the system back button.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Time Table Print");
        // Turns off the built-in title so only the custom title text view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Binds every view and listener. It must run before any network reply is handled, because the
     * spinner callbacks notify the adapters created here.
     */
    private void fetchid() {
        btn_printtimetable=findViewById(R.id.btn_printtimetable);
        btn_printfaculty=findViewById(R.id.btn_printfaculty);
        btn_printexport=findViewById(R.id.btn_printexport);
        btn_facultyEngagement=findViewById(R.id.btn_facultyEngagement);
        btn_printfacultyexport=findViewById(R.id.btn_printfacultyexport);
        btn_printvl=findViewById(R.id.btn_printvl);
        btn_printvlexport=findViewById(R.id.btn_printvlexport);

        // Each button checks the connection at click time and passes the date fields as they are
        // then, so a date changed after the screen opened is the one sent.
        btn_printtimetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    Facultyreport1(fromdate_to_be_send, todate_to_be_send);
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Same pattern; Facultyreport2 opens the path returned by getFaculyu_time_table.
        btn_printfaculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    Facultyreport2(fromdate_to_be_send, todate_to_be_send);
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Same pattern; Facultyreport3 opens the path returned by getWord_btn_time_table.
        btn_printexport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    Facultyreport3(fromdate_to_be_send, todate_to_be_send);
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Same pattern; Facultyreport4 opens the path returned by getPrint_btn_faculty_engage.
        btn_facultyEngagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    Facultyreport4(fromdate_to_be_send, todate_to_be_send);
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Same pattern; Facultyreport5 opens the path returned by getPrint_word_faculty_engage.
        btn_printfacultyexport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    Facultyreport5(fromdate_to_be_send, todate_to_be_send);
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Same pattern; Facultyreport6 opens the path returned by getPrint_btn_vl_engage.
        btn_printvl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    Facultyreport6(fromdate_to_be_send, todate_to_be_send);
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Same pattern; Facultyreport7 opens the path returned by getPrint_word_vl_engage.
        btn_printvlexport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    Facultyreport7(fromdate_to_be_send, todate_to_be_send);
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        edtfromdate = findViewById(R.id.edtfromdate);
        edttodate=findViewById(R.id.edttodate);
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        spn_courseclass = (Spinner) findViewById(R.id.spn_courseclass);
        // ArrayAdapter keeps a reference to class_list itself, so the clear and add calls made
        // later on that list are what the spinner shows once notifyDataSetChanged runs.
        arrayAdapter_class = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, class_list);
        arrayAdapter_class.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_courseclass.setAdapter(arrayAdapter_class);
        // Index i is valid in both parallel lists because Timetableclassspiner clears and fills
        // them together, placeholder first.
        spn_courseclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                class_name = class_list.get(i);
                classname_id = class_id.get(i);
                class_position = i;

                // This position equals i. Position 0 is the placeholder added by
                // Timetableclassspiner, so str_class marks whether a real class is chosen.
                // Example: with Select Class, A and B loaded, choosing B gives i = 2,
                // class_id.get(2) and str_class "1".
                if (spn_courseclass.getSelectedItemPosition() == 0) {
                    str_class = "0";
                    Log.e("backup", "" + str_class);
                }else{
                    str_class = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same adapter setup for course codes, bound to coursecode_list so in-place refills show
        // up after a notify.
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, coursecode_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                coursecode_name = coursecode_list.get(i);
                coursecodename_id = coursecode_id.get(i);
                coursecode_position = i;

                // Position 0 is the Select Course Code placeholder and gives "0"; any real code
                // gives "1".
                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_coursecode = "0";
                    Log.e("backup", "" + str_coursecode);
                }else{
                    str_coursecode = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The extras fill the visible text fields and the dates the report buttons send.
        Intent intent = getIntent();
        // A missing extra gives null; a TextView shows null as empty text, so getText then yields
        // "" and the pickers read that as no date chosen.
        String fromdate = intent.getStringExtra("fromdate");
        String todate = intent.getStringExtra("todate");
        edtfromdate.setText(fromdate);
        edttodate.setText(todate);
        // Read back from the fields rather than from the extras, so the stored values match the
        // shown text and are never null.
        fromdate_to_be_send = edtfromdate.getText().toString();
        todate_to_be_send = edttodate.getText().toString();

        // Tapping the from field opens a picker that starts on today.
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });


        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The to picker opens only when the from field shows some text; this check reads
                // the displayed text, not fromdate_to_be_send.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Select From Date First",Toast.LENGTH_LONG).show();
                }else{
                    todate();
                }

            }
        });
    }

    /**
     * Loads the course code list into coursecode_list and coursecode_id, with a placeholder first,
     * then refreshes the spinner.
     */
    public void Timetablechangespiner() {
        progressDialoge.show();
        // The call is asynchronous; the lists stay as they were until the callback below runs.
        Call<CoursecodeModel> responseCall = adminAPI.API_Course_Codechange();
        responseCall.enqueue(new Callback<CoursecodeModel>() {
            @Override
            public void onResponse(Call<CoursecodeModel> call, Response<CoursecodeModel> response) {
                progressDialoge.show();
                // All three lists are emptied on any reply, so a reply with a false status leaves
                // the spinner empty rather than holding old entries.
                coursecodeArrays.clear();
                coursecode_list.clear();
                coursecode_id.clear();
                CoursecodeModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // Retrofit gives a null body for a non-success HTTP status, which lands in the
                // else branch and shows the empty-data message.
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        coursecodeArrays.addAll(spinnerData.getData());
                        // The placeholder goes first so index n+1 in both lists matches
                        // coursecodeArrays item n, and the selection listener relies on position 0
                        // being this entry. Example: two codes in the reply give lists of size 3.
                        coursecode_list.add("Select Course Code");
                        coursecode_id.add("0");
                        for (int i = 0; i < coursecodeArrays.size(); i++) {
                            coursecode_list.add(coursecodeArrays.get(i).getName());
                            coursecode_id.add(coursecodeArrays.get(i).getId());

                        }

                    }
                    // Called for both status values, so a false status redraws the spinner with
                    // the emptied list.
                    arrayAdapter_coursecode.notifyDataSetChanged();
                } else {
                     progressDialoge.dismiss();
                     Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<CoursecodeModel> call, Throwable t) {
                // Network and conversion errors arrive here; the lists are left untouched.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });

    }
    /**
     * Same flow as Timetablechangespiner, filling class_list and class_id from the class lookup.
     */
    public void Timetableclassspiner() {
        progressDialoge.show();
        Call<ClassTimetableModel> responseCall = adminAPI.API_Class_Time_table();
        responseCall.enqueue(new Callback<ClassTimetableModel>() {
            @Override
            public void onResponse(Call<ClassTimetableModel> call, Response<ClassTimetableModel> response) {
                progressDialoge.show();
                classArray.clear();
                class_list.clear();
                class_id.clear();
                ClassTimetableModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        classArray.addAll(spinnerData.getData());
                        // Placeholder id "0" keeps class_id aligned index for index with
                        // class_list.
                        class_list.add("Select Class");
                        class_id.add("0");
                        for (int i = 0; i < classArray.size(); i++) {
                            class_list.add(classArray.get(i).getClass_name());
                            class_id.add(classArray.get(i).getClass_id());

                        }

                    }
                    // As with course codes, runs for either status so the spinner matches the
                    // refilled or emptied list.
                    arrayAdapter_class.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<ClassTimetableModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });

    }

    /**
     * Requests the report file paths for the two dates and opens the one for the timetable print
     * button. Facultyreport2 to Facultyreport7 repeat this flow and differ only in which path
     * getter of AppModel they append.
     */
    public void Facultyreport1(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        // The parameters shadow the fields of the same name; every caller passes those fields.
        Call<AppModel> responseCall = adminAPI.API_time_table_print(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                 AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // The dialog is dismissed on every path: here for any body, in the else branch for
                // a null body, and in onFailure.
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        // The path from the reply is appended to a fixed server prefix to form the
                        // file address.
                        String url = "https://timetable.example/home/masteradmin/" + detailListData.getTime_table_1();
                        // Only spaces are escaped before parsing. Example: a path ending in "Time
                        // Table.pdf" becomes "Time%20Table.pdf".
                        String escapedUrl=url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        // ACTION_VIEW with an https URI hands the file to whatever app handles web
                        // links, such as a browser.
                        i.setData(Uri.parse(escapedUrl));
                        startActivity(i);
                        // The server message is toasted for both status values, after the viewer
                        // has been started on success.
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());

                    }

                  } else {
                    // A null body leaves nothing to open, so only the empty-data message is shown.
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                // Network and conversion errors are reported through errortoast with the
                // Throwable.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }
    /**
     * Same flow as Facultyreport1, opening the path from getFaculyu_time_table.
     */
    public void Facultyreport2(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_time_table_print(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        String url = "https://timetable.example/home/masteradmin/" + detailListData.getFaculyu_time_table();
                        String escapedUrl=url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        i.setData(Uri.parse(escapedUrl));
                        startActivity(i);
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                                } else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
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
    /**
     * Same flow as Facultyreport1, opening the path from getWord_btn_time_table.
     */
    public void Facultyreport3(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_time_table_print(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        String url = "https://timetable.example/home/masteradmin/" + detailListData.getWord_btn_time_table();
                        String escapedUrl=url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        i.setData(Uri.parse(escapedUrl));
                        startActivity(i);
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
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
    /**
     * Same flow as Facultyreport1, opening the path from getPrint_btn_faculty_engage.
     */
    public void Facultyreport4(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_time_table_print(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        String url = "https://timetable.example/home/masteradmin/" + detailListData.getPrint_btn_faculty_engage();
                        String escapedUrl=url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        i.setData(Uri.parse(escapedUrl));
                        startActivity(i);
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());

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
    /**
     * Same flow as Facultyreport1, opening the path from getPrint_word_faculty_engage.
     */
    public void Facultyreport5(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_time_table_print(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
                                           @Override
                                           public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                                               progressDialoge.show();
                                               AppModel detailListData = response.body();
                                               Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                                               if (detailListData != null) {
                                                   progressDialoge.dismiss();
                                                   if (detailListData.isStatus()) {
                                                       String url = "https://timetable.example/home/masteradmin/" + detailListData.getPrint_word_faculty_engage();
                                                       String escapedUrl=url.replace(" ", "%20");
                                                       Intent i = new Intent(Intent.ACTION_VIEW);
                                                       Log.e("URL-->", "" + url);
                                                       i.setData(Uri.parse(escapedUrl));
                                                       startActivity(i);
                                                       Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                                                   } else {
                                                       Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());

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
    /**
     * Same flow as Facultyreport1, opening the path from getPrint_btn_vl_engage.
     */
    public void Facultyreport6(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_time_table_print(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        String url = "https://timetable.example/home/masteradmin/" + detailListData.getPrint_btn_vl_engage();
                        String escapedUrl=url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        i.setData(Uri.parse(escapedUrl));
                        startActivity(i);
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());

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
    /**
     * Same flow as Facultyreport1, opening the path from getPrint_word_vl_engage.
     */
    public void Facultyreport7(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_time_table_print(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        String url = "https://timetable.example/home/masteradmin/" + detailListData.getPrint_word_vl_engage();
                        String escapedUrl=url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        i.setData(Uri.parse(escapedUrl));
                        startActivity(i);
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());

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
    /**
     * Opens a picker for the from date, stores the choice in fromdate_to_be_send and shows it as
     * dd-MM-yyyy. When a to date is already stored and the new from date falls after it, the
     * previous value is restored and the field is left as it was.
     */
    private void fromdate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker starts on today each time, not on the date already chosen.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The listener runs only when the user confirms a date, so all checks and updates happen
        // inside it.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Kept so the stored value can be rolled back if the new from date is rejected.
                final String previousfromdate = fromdate_to_be_send;
                // DatePicker months are zero-based, hence the + 1. Example: year Y, monthOfYear 2
                // and dayOfMonth 5 give "Y-3-5" without zero padding; yyyy-MM-dd parsing still
                // accepts the single digits, and the field then shows "05-03-Y".
                fromdate_to_be_send=year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                // Creating SimpleDateFormat
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                // Creating current date
                Calendar currentCal1 = Calendar.getInstance();
                // Creating current date
                Calendar currentCal2 = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);


                // With no to date stored there is nothing to compare against, so the else branch
                // accepts the choice as is.
                if (!todate_to_be_send.equalsIgnoreCase("")) {

                    Date fromDate1 = null;
                    try {
                        // Parses the string just built from the picker values; the stored to date
                        // is parsed separately below.
                        fromDate1 = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {

                        e.printStackTrace();
                    }

                    try {

                        Date toDate1 = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate1);
                        Log.e("todate", "" + toDate1);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);
                        // after is strict, so a from date equal to the to date is accepted.
                        if (fromDate1.after(toDate1)){
                            Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                            // Restores the stored value; the field text is not changed, so it
                            // still shows the earlier from date.
                            fromdate_to_be_send = previousfromdate;
                            Log.e("todate11111", "22222");
                        } else {

                            try {

                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                // Parsed again only to format it for display; the stored value
                                // keeps its unpadded form.
                                date1 = sdf12.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            Log.e("todate11111", "33333");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // No to date yet: accept the choice and display it.
                    try {

                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf12.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                }

            }
        }, mYear, mMonth, mDay);
        // show returns at once; onDateSet runs later.
        datePickerDialog.show();

    }
    /**
     * Mirror of fromdate for the to date: stores the choice in todate_to_be_send and rejects it
     * when it falls before the stored from date.
     */
    private void todate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // A local dialog, unlike fromdate, which keeps its dialog in the datePickerDialog field.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Kept to roll back a rejected choice.
                final String previoustodate = todate_to_be_send;
                // Same zero-based month handling as the from picker, giving the same unpadded
                // year-month-day string.
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                // Creating SimpleDateFormat
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                // Creating current date
                Calendar currentCal1 = Calendar.getInstance();
                // Creating current date
                Calendar currentCal2 = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);

                // The field click already required visible from text, but this check reads the
                // stored string; when that is empty the comparison is skipped.
                if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                    Date fromDate1 = null;
                    try {
                        fromDate1 = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {

                        e.printStackTrace();
                    }

                    try {

                        Date toDate1 = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate1);
                        Log.e("todate", "" + toDate1);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);

                        // before is strict, so a to date equal to the from date is accepted.
                        // Example: from Y-3-5 with to Y-3-4 is rejected and todate_to_be_send goes
                        // back to its earlier value.
                        if (toDate1.before(fromDate1)){
                            Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                            // Only the stored value is restored; the to field keeps whatever it
                            // showed before this pick.
                            todate_to_be_send = previoustodate;
                            Log.e("todate11111", "22222");
                        } else {

                            try {

                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Display uses dd-MM-yyyy while the stored value stays in the form
                            // that is sent.
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            Log.e("todate11111", "33333");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // No from date stored: the choice is accepted without comparison.
                    Log.e("todate11111", "4444");

                    try {

                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf12.parse(todate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Shows the accepted to date in the same dd-MM-yyyy display form.
                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                }

            }
        }, mYear, mMonth, mDay);

        // show returns at once; the listener above runs only when a date is confirmed.
        datePickerDialog.show();


    }

}
