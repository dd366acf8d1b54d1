/*
 * Shows a faculty member's leave reports in a WebView. On start it fetches a year list and a
 * faculty list into two spinners. The spinner listeners copy the chosen name and id into fields,
 * and three buttons pass those fields to the API to request a balance, a yearly statement or a
 * date-range printout. Two date pickers fill the from and to fields and reject a from date later
 * than the to date. Each request shows the shared progress dialog; its Retrofit callback dismisses
 * it and, when the status is true, wraps the returned HTML fragment in a page and loads it into
 * the one WebView, whose MyBrowser client sends tapped links to an outside app.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultyReportModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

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
 * Keeps the selection state in fields that the listeners write and the request methods read.
 * Click, picker and Retrofit callbacks all arrive on the main thread, so these fields are only
 * touched from that thread.
 */
public class LeaveBalanceReportActivity extends AppCompatActivity {
    /**
     * Parsed from the stored login JSON in onCreate; its faculty info id is the user id sent with
     * the faculty list request.
     */
    SignUpModel loginModel;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    /**
     * Scratch date shared by both pickers: each parses its yyyy-MM-dd string into it, then formats
     * it as dd-MM-yyyy for the field.
     */
    Date date1;
    /**
     * Dates in the form the API receives, built by the pickers as year-month-day without zero
     * padding, e.g. 2018-3-5. An empty string means that date has not been picked, and each picker
     * tests the other's string for emptiness before comparing.
     */
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";
    DatePickerDialog datePickerDialog;
    EditText edtfromdate, edttodate, hedtfromdate, hedttodate, hedtfromtime, hedttotime;
    /**
     * Today's date, refreshed each time a picker opens, so the dialog starts on the current day
     * rather than on the last pick.
     */
    int mYear, mMonth, mDay;
    private Button btn_print, btn_balance, btn_statement;
    public ArrayAdapter<String> arrayAdapter_facultyname;
    public Spinner spn_facultyname;
    public int facultyname_position = 0;
    public String[] str_facultyname = {"Mr. abc", "Mr. xyz", "Mr. pqr"};
    public String facultyname_name = str_facultyname[0];
    public String str_Facultyname = "";
    /**
     * Id sent by all three report buttons. Until the faculty spinner reports a selection, it holds
     * str_facultyname[0].
     */
    public String faculty_nameid = str_facultyname[0];
    /**
     * Parallel lists backing the faculty spinner: index i of faculty_list is the name shown and
     * index i of faculty_id is the id sent. FacultyList clears and fills both together, and the
     * listener relies on that pairing.
     */
    public ArrayList<String> faculty_list = new ArrayList<String>();
    public ArrayList<String> faculty_id = new ArrayList<String>();

    public ArrayAdapter<String> arrayAdapter_year;
    public Spinner spn_year;
    public int year_position = 0;
    public String[] str_year = {"2015", "2016", "2017","2018"};
    /**
     * Year string sent with the statement request. StaticSpinnerList overwrites it with the first
     * server year, and the spinner listener overwrites it on each later pick.
     */
    public String year_name = str_year[0];
    public String str_Year = "";
    public String year_nameid = str_year[0];
    /**
     * Parallel lists for the year spinner, kept aligned by StaticSpinnerList in the same way as
     * the faculty lists.
     */
    public ArrayList<String> year_list = new ArrayList<String>();
    public ArrayList<String> year_id = new ArrayList<String>();
    WebView webView;

    /**
     * Raw server rows kept next to the string lists; only their names and ids are copied out for
     * the spinners.
     */
    List<FacultyReportModel.DataArray> dataArrayListfaculty = new ArrayList<FacultyReportModel.DataArray>();
    List<StaticSpinnerModel.DataObject.PassYearArray> dataArray_Year = new ArrayList<StaticSpinnerModel.DataObject.PassYearArray>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_balance_report);
        // API client used by all four request methods; it is assigned before any request below is
        // started.
        adminAPI = ServiceGenerator.getAPIClass();

        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // Any exception from reading or parsing the stored login JSON is caught and ignored here.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }
        // Both list requests are only enqueued here. Their callbacks run after onCreate returns,
        // by which time fetchid has built the adapters they notify. The two requests share one
        // progress dialog, so whichever finishes first dismisses it.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            FacultyList(loginModel.getData().getFaculity_info_id());
        } else {
            Internet.noInternet(getApplicationContext());
        }
        setToolbar();

        fetchid();
        // Restores only the API-form date strings. The pickers compare against these, so after a
        // recreation a new pick is still checked against the earlier range.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the two date strings under the same keys that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    /**
     * Binds the views and attaches adapters backed by the live list fields, so a later
     * clear-and-refill followed by notifyDataSetChanged redraws the spinners. It also wires every
     * listener and must run before any request callback touches the adapters.
     */
    private void fetchid() {
        edtfromdate = (EditText) findViewById(R.id.edtfromdate);
        edttodate = (EditText) findViewById(R.id.edttodate);
        webView = (WebView) findViewById(R.id.webView1);
        btn_print = (Button) findViewById(R.id.btn_print);
        btn_balance = (Button) findViewById(R.id.btn_balance);
        btn_statement = (Button) findViewById(R.id.btn_statement);
        spn_facultyname = (Spinner) findViewById(R.id.spn_facultyname);
        arrayAdapter_facultyname = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, faculty_list);
        arrayAdapter_facultyname.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_facultyname);
        spn_year = (Spinner) findViewById(R.id.spn_year);
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);

        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads both parallel lists at the same position, so the name shown and the id
                // sent come from the same server row.
                facultyname_name = faculty_list.get(position);
                faculty_nameid = faculty_id.get(position);
                facultyname_position = position;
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
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same pairing for years; the statement button sends year_name, not year_nameid.
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;
                if (spn_year.getSelectedItemPosition() == 0) {
                    str_Year = "0";
                } else {
                    str_Year = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the faculty id the spinner last reported; the balance request needs no
                // date or year.
                GETLEAVE_BALANCE(faculty_nameid);
            }
        });
        btn_statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the statement for the chosen faculty and the chosen year's name string.
                GET_STATEMENT(faculty_nameid, year_name);

            }
        });
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Parses the displayed dd-MM-yyyy texts only for the order check; the request
                // itself sends the yyyy-M-d strings stored by the pickers.
                Date dF = null, dT = null;
                Log.e("FROM date", "" + fromdate_to_be_send);
                Log.e("To date", "" + todate_to_be_send);

                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT = dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }

                // The empty checks come before the date comparison, so the comparison only runs
                // once both fields hold text. Example: from 10-03-2018 and to 05-03-2018 gives dF
                // after dT, and the from field gets focus. Equal dates pass, because after is
                // strict.
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                } else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                } else {
                    // Sends the stored picker strings rather than the field text. A picker updates
                    // its string and its field together on acceptance and changes neither on
                    // rejection, so both describe the same days.
                    GET_PRINT(fromdate_to_be_send, todate_to_be_send, faculty_nameid);

                }
            }
        });
        // The date fields open pickers on click instead of taking typed dates.
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });

        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The to picker opens only once a from date shows in the field, so its range check
                // normally has a stored from date to compare against.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {


                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                } else {
                    todate();

                }
            }
        });

    }

    /**
     * Opens a picker on today's date and builds the API string from the pick. If a to date is
     * stored, a from date later than it is rejected: the previous string is restored and the field
     * is left unchanged. Otherwise the pick is shown in dd-MM-yyyy.
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                String previous_fromdate = fromdate_to_be_send;
                // monthOfYear is zero-based, hence the +1: choosing 5 March 2018 gives monthOfYear
                // 2 and the string 2018-3-5.
                fromdate_to_be_send = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                // The yyyy-MM-dd pattern still parses the unpadded string, because
                // SimpleDateFormat accepts fewer digits than the pattern letters when parsing
                // numbers.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar toDate = Calendar.getInstance();
                toDate = Calendar.getInstance();
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);

                // With no to date stored there is nothing to compare, so the else branch displays
                // the pick directly.
                if (!todate_to_be_send.equalsIgnoreCase("")) {

                    try {
                        Date fromDate1 = sdf.parse(fromdate_to_be_send);

                        try {
                            Date toDate1 = sdf.parse(todate_to_be_send);
                            Log.e("todate", "" + fromDate1);
                            Log.e("todate", "" + toDate1);
                            Log.e("todate", "" + todate_to_be_send);
                            Log.e("todate", "" + fromdate_to_be_send);

                            // A strict after, so a from date equal to the to date is accepted.
                            if ((fromDate1.after(toDate1))) {
                                Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                // Rolling back keeps the stored string matching the field, which
                                // still shows the last accepted from date.
                                fromdate_to_be_send = previous_fromdate;
                                Log.e("todate11111", "22222");


                            } else {
                                try {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    // Reparses the accepted string into date1; for the 2018-3-5
                                    // example the field then shows 05-03-2018.
                                    date1 = sdf1.parse(fromdate_to_be_send);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
                                String formattedDate1 = df2.format(date1);
                                edtfromdate.setText("" + formattedDate1);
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
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf1.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
                    String formattedDate1 = df2.format(date1);
                    edtfromdate.setText("" + formattedDate1);

                }

            }
        }, mYear, mMonth, mDay);


        datePickerDialog.show();
    }


    /**
     * Mirror of fromdate for the end date: a to date earlier than the stored from date is
     * rejected, and any other pick is shown in dd-MM-yyyy.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(LeaveBalanceReportActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                String previous_todate = todate_to_be_send;
                // Same zero-based month correction as the from picker.
                todate_to_be_send = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Calendar fromDate = Calendar.getInstance();
                fromDate = Calendar.getInstance();
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
                if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                    try {
                        Date fromDate1 = sdf.parse(fromdate_to_be_send);
                        try {
                            Date toDate1 = sdf.parse(todate_to_be_send);
                            Log.e("todate", "" + fromDate1);
                            Log.e("todate", "" + toDate1);
                            Log.e("todate", "" + todate_to_be_send);
                            Log.e("todate", "" + fromdate_to_be_send);

                            // A strict before, so a to date on the same day as the from date is
                            // kept.
                            if ((toDate1.before(fromDate1))) {
                                Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                // Restores the prior to string without touching the field, so both
                                // still reflect the last accepted end date.
                                todate_to_be_send = previous_todate;
                                Log.e("todate11111", "22222");


                            } else {
                                try {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    date1 = sdf1.parse(todate_to_be_send);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
                                String formattedDate1 = df2.format(date1);
                                edttodate.setText("" + formattedDate1);
                                Log.e("todate11111", "33333");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no stored from date, the pick is shown without any range check.
                    Log.e("todate11111", "4444");
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf1.parse(todate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
                    String formattedDate1 = df2.format(date1);
                    edttodate.setText("" + formattedDate1);


                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Uses the layout's own title view and back image instead of the action bar title.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Leave Statements");
        // Must follow setSupportActionBar, because getSupportActionBar returns the toolbar
        // installed there.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    /**
     * Fetches the faculty names for the given user id and refills the faculty spinner. The lists
     * are cleared on every response. A null body clears them without notifying the adapter and
     * shows the empty-data notice; a false status notifies the adapter with empty lists.
     */
    public void FacultyList(String user_id) {
        progressDialoge.show();
        Call<FacultyReportModel> responseCall = adminAPI.GET_FACULTYNAME_REPORT(user_id);
        responseCall.enqueue(new Callback<FacultyReportModel>() {
            @Override
            public void onResponse(Call<FacultyReportModel> call, Response<FacultyReportModel> response) {
                progressDialoge.dismiss();
                dataArrayListfaculty.clear();
                faculty_list.clear();
                faculty_id.clear();

                FacultyReportModel spinnerData = response.body();
                Log.e("userid----->", user_id);
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {

                    if (spinnerData.isStatus()) {
                        dataArrayListfaculty.addAll(spinnerData.getData());
                        // Copies the name and id at the same index, keeping the parallel lists
                        // aligned for the spinner listener.
                        for (int i = 0; i < dataArrayListfaculty.size(); i++) {
                            faculty_list.add(dataArrayListfaculty.get(i).getName());
                            faculty_id.add(dataArrayListfaculty.get(i).getId());
                        }

                    }
                    arrayAdapter_facultyname.notifyDataSetChanged();
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<FacultyReportModel> call, Throwable t) {
                // A failure also dismisses the dialog, so the non-cancelable dialog does not stay
                // on screen.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }

    /**
     * Loads the year list from the static spinner endpoint; only its year_result1 array is used
     * here. It follows the same clear, refill and notify steps as FacultyList.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                dataArray_Year.clear();

                year_id.clear();
                year_list.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {

                    if (spinnerData.isStatus()) {
                        dataArray_Year.addAll(spinnerData.getData().getYear_result1());
                        // Defaults year_name to the first server year, so a statement can be
                        // requested before the spinner reports a pick.
                        year_name = dataArray_Year.get(0).getName();
                        for (int i = 0; i < dataArray_Year.size(); i++) {

                            year_list.add(dataArray_Year.get(i).getName());
                            year_id.add(dataArray_Year.get(i).getId());
                        }

                    }
                    arrayAdapter_year.notifyDataSetChanged();

                } else {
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
     * Requests the balance HTML for one faculty id and renders it. GET_STATEMENT and GET_PRINT
     * follow the same steps with a different endpoint and a different response field.
     */
    public void GETLEAVE_BALANCE(String id) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.GET_LEAVEBALANCE(id);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.dismiss();

                AppModel Data = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (Data != null) {

                    // With a false status nothing is loaded, and the WebView keeps whatever report
                    // it showed before.
                    if (Data.isStatus()) {
                        // Strips carriage returns and line feeds, then wraps the fragment in a
                        // page with justified text. Example: a body of <p>A</p>\r\n<p>B</p>
                        // becomes <p>A</p><p>B</p> inside the body tag.
                        String leave_content = Data.getLeave_balance().replaceAll("(\\r|\\n)", "");
                        String text = "<html><body  style=\"text-align:justify;\">";
                        text = text + leave_content;


                        text = text + "</body></html>";
                        Log.e("leave_content", leave_content);
                        Log.e("leave_content", Data.getLeave_balance());
                        // Installing MyBrowser before the load means a link tapped in the report
                        // is passed to an outside app instead of opening in this WebView.
                        webView.setWebViewClient(new MyBrowser());
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setAllowContentAccess(true);
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setBuiltInZoomControls(true);
                        // A null base URL loads the page straight from the string. The settings
                        // above are applied before this call, so they take effect for this load.
                        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                    }

                } else {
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
     * Requests the statement for a faculty id and a year string and renders its HTML the same way
     * as the balance report.
     */
    public void GET_STATEMENT(String id, String l_year) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.GET_STATEMENT(id, l_year);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.dismiss();

                AppModel Data = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (Data != null) {

                    if (Data.isStatus()) {
                        // Uses the statement field of the response; the cleanup and wrapping match
                        // the balance report.
                        String leave_content = Data.getLeave_balance_statement().replaceAll("(\\r|\\n)", "");
                        String text = "<html><body  style=\"text-align:justify;\">";
                        text = text + leave_content;


                        text = text + "</body></html>";
                        Log.e("leave_content", leave_content);
                        Log.e("leave_content", Data.getLeave_balance_statement());
                        webView.setWebViewClient(new MyBrowser());
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setAllowContentAccess(true);
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setBuiltInZoomControls(true);
                        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                    }

                } else {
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
     * Requests the date-range printout, given dates in the yyyy-M-d form stored by the pickers and
     * a faculty id.
     */
    public void GET_PRINT(String fromdate, String todate, String id) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.GET_PRINT(fromdate, todate, id);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.dismiss();

                AppModel Data = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (Data != null) {

                    if (Data.isStatus()) {
                        // Uses the print report field of the response, with the same cleanup and
                        // wrapping as the other two reports.
                        String leave_content = Data.getLeave_balance_print_report().replaceAll("(\\r|\\n)", "");
                        String text = "<html><body  style=\"text-align:justify;\">";
                        text = text + leave_content;


                        text = text + "</body></html>";
                        Log.e("leave_content", leave_content);
                        Log.e("leave_content", Data.getLeave_balance_print_report());
                        webView.setWebViewClient(new MyBrowser());
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setAllowContentAccess(true);
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setBuiltInZoomControls(true);
                        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                    }

                } else {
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

    // Opens links clicked inside the report in an external viewer.
    public class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("MyURL", url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(" page url", url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("page url", url);
        }

    }
}
