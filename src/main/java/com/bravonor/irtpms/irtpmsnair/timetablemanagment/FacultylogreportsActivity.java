/*
 * Shows a faculty log report for one faculty member over a chosen date range. onCreate binds the
 * views, then FacultyList fetches the faculty names into a spinner. Two date pickers store the
 * range in fromdate_to_be_send and todate_to_be_send, and each picker restores its old value when
 * a new pick would put the start after the end. The print button checks the inputs, then
 * Get_Faculty sends the selected faculty id and both stored strings and renders the returned HTML
 * in a WebView. The stored strings are year-month-day without zero padding, while the edit texts
 * show zero-padded dd-MM-yyyy.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bravonor.irtpms.irtpmsnair.model.FacultylogModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacultylogreportsActivity extends AppCompatActivity {

    Spinner spn_facultyname;
    EditText edtfromdate, edttodate;
    Button btn_generate, btn_print, btn_faculty;
    private WebView webView;

    DatePickerDialog datePickerDialog;
    int mYear, mMonth, mDay;
    Date date1;
    CustomProgressDialoge progressDialoge;
    /**
     * Raw faculty entries from the most recent successful name response; cleared at the start of
     * every response so repeated loads do not pile up.
     */
    List<FacultylogModel.DataArray> dataArrayListfaculty = new ArrayList<>();
    /**
     * Start date in the form sent to the API: year, then the picker's zero-based month plus one,
     * then day, with no zero padding; an empty string means no start date has been accepted yet.
     */
    String fromdate_to_be_send = "";
    /**
     * End date in the same unpadded form as the start date; empty until a to-date is accepted, and
     * the from-date picker uses that emptiness to decide whether to check the range.
     */
    String todate_to_be_send = "";
    AppPref appPref;
    public ArrayAdapter<String> arrayAdapter_facultyname;
    /**
     * faculty_list and faculty_id are parallel: index i of one matches index i of the other, and
     * index 0 holds the placeholder name with id "0" whenever the list is filled.
     */
    public ArrayList<String> faculty_list = new ArrayList<String>();
    public ArrayList<String> faculty_id = new ArrayList<String>();
    private String facultyname_name;
    private String faculty_nameid;
    private int facultyname_position=0;
    /**
     * Set to "0" when the placeholder row is selected and "1" for a real faculty member; null
     * until the spinner first reports a selection, which the print check treats like the
     * placeholder.
     */
    private String str_Facultyname;
    AdminAPI adminAPI;  ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // fetchid must run before FacultyList, because the list response calls
        // notifyDataSetChanged on the adapter that fetchid creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facultylogreports);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Restoring the stored date strings lets a range check after recreation compare against
        // picks made before it.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // Names are only requested when the connectivity check passes; otherwise the spinner stays
        // empty and nothing here retries.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            FacultyList();
        } else
            Internet.noInternet(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or the stored range is lost on
        // recreation.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    /**
     * Binds the views and attaches every input listener; it relies on setContentView having run
     * first.
     */
    private void fetchid() {
        spn_facultyname = findViewById(R.id.spn_facultyname);
        edtfromdate = findViewById(R.id.edtfromdate);
        edttodate = findViewById(R.id.edttodate);
        webView = findViewById(R.id.webView1);
        btn_print = findViewById(R.id.btn_print);


        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

        // The adapter wraps faculty_list itself, so the list has to be changed in place with clear
        // and add rather than replaced, or the spinner would keep showing the old list.
        arrayAdapter_facultyname = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, faculty_list);
        arrayAdapter_facultyname.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_facultyname);
        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both lists are read at the same position, so they must stay the same length; the
                // spinner only reports positions once the adapter has rows.
                facultyname_name = faculty_list.get(position);
                faculty_nameid = faculty_id.get(position);
                facultyname_position = position;
                // position 0 is the "Select Faculty Name" placeholder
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

        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible from-date text gates the to-date picker, so an end date cannot be
                // chosen before a start date is shown.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(FacultylogreportsActivity.this.getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();

                } else {
                    todate();
                }
            }
        });


        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order (faculty, start date, end date); the first one that fails
                // shows a toast and moves focus to that field, and the request is sent only when
                // all three pass.
                if (str_Facultyname == null || str_Facultyname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Faculty Name ");
                    spn_facultyname.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Sends the stored unpadded strings, not the dd-MM-yyyy text shown in the
                        // fields.
                        Get_Faculty(fromdate_to_be_send, todate_to_be_send);
                    }
                    else
                        Internet.noInternet(getApplicationContext());

                }
            }
        });


    }

    /**
     * Uses a custom title TextView instead of the action bar title, which is hidden, and makes the
     * back image act like the system back button.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txttitle=(TextView)findViewById(R.id.title_l);
        ImageView imgback=(ImageView)findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FacultylogreportsActivity.this.onBackPressed();
            }
        });
        setSupportActionBar(toolbar);

        txttitle.setText("Faculty Log Reports");
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    /**
     * The picker always opens on today's date, because mYear, mMonth and mDay are reset from a
     * fresh Calendar before it is built.
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Kept so the start date can be restored if the new pick would come after the
                // current end date.
                String previousfromdate = fromdate_to_be_send;
                // DatePicker months are zero-based, so month index 0 becomes "1"; the yyyy-MM-dd
                // parser below still reads these unpadded numbers.
                fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar ctoday = Calendar.getInstance();
                Calendar.getInstance().setTime(ctoday.getTime());

                Log.e("todate", todate_to_be_send + "");
                Log.e("fromdate", fromdate_to_be_send + "");

                // only validate the range once a to-date has been picked
                if (!todate_to_be_send.equalsIgnoreCase("")) {
                    Date fromDate1 = null;
                    try {
                        fromDate1 = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        Date toDate1 = sdf.parse(todate_to_be_send);
                        Log.e("todate", fromDate1 + "");
                        Log.e("todate", toDate1 + "");
                        Log.e("todate", todate_to_be_send + "");
                        Log.e("todate", fromdate_to_be_send + "");

                        // after is strict, so a start equal to the end is accepted. On rejection
                        // the string is restored and the field keeps its old text, so both stay in
                        // step.
                        if (fromDate1.after(toDate1)) {
                            Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                            fromdate_to_be_send = previousfromdate;
                            Log.e("todate11111", "22222");
                        } else {


                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Re-parsing and formatting as dd-MM-yyyy gives the field zero-padded
                            // day and month, unlike the stored string.
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                            Log.e("todate11111", "33333");
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    // With no end date stored yet, any start date is accepted without a range
                    // check.
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf1.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Mirrors fromdate but updates the end date; it builds a local dialog rather than reusing the
     * datePickerDialog field.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Kept so the end date can be restored if the new pick falls before the start
                // date.
                String previoustodate = todate_to_be_send;
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar ctoday = Calendar.getInstance();
                Calendar.getInstance().setTime(ctoday.getTime());

                Log.e("todate", todate_to_be_send + "");
                Log.e("fromdate", fromdate_to_be_send + "");

                if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                    Date fromDate1 = null;
                    try {
                        fromDate1 = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        Date toDate1 = sdf.parse(todate_to_be_send);
                        Log.e("todate", fromDate1 + "");
                        Log.e("todate", toDate1 + "");
                        Log.e("todate", todate_to_be_send + "");
                        Log.e("todate", fromdate_to_be_send + "");
                        // before is strict, so an end equal to the start is accepted; on rejection
                        // the string is restored and the field is left unchanged.
                        if (toDate1.before(fromDate1)) {
                            Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                            todate_to_be_send = previoustodate;
                            Log.e("todate11111", "22222");
                        }

                        else {

                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Same reformatting as the start field: the stored string is parsed
                            // and shown zero-padded as dd-MM-yyyy.
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                            Log.e("todate11111", "33333");
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {

                    // Reached only when no start-date string is stored, so the end date is
                    // accepted without a range check.
                    Log.e("todate11111", "4444");
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf1.parse(todate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Requests the report for the faculty id from the last spinner selection and the two date
     * strings passed in; the progress dialog stays up until the callback dismisses it.
     */
    public void Get_Faculty(String fromdate, String todate) {
        progressDialoge.show();

        Call<AppModel> responseCall = adminAPI.API_get_faculty_log_report(faculty_nameid,fromdate,todate);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();

                AppModel Data = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // Retrofit gives a null body for an unsuccessful HTTP response, and that case
                // shows the empty-data message.
                if (Data != null) {
                    progressDialoge.dismiss();
                    // When status is false the dialog is closed but nothing new is loaded, so the
                    // WebView keeps any earlier report.
                    if(Data.isStatus())
                    {
                    // Removes carriage returns and line feeds from the server fragment, then wraps
                    // it in an html body with justified text.
                    String leave_content = Data.getFaculty_log().replaceAll("(\\r|\\n)", "");
                    String html = "<html><body  style=\"text-align:justify;\">";
                    html = html + leave_content;
                    html = html + "</body></html>";
                    Log.e("leave_content", leave_content);
                    Log.e("leave_content", Data.getLeave_balance_print_report());
                    // The settings are applied again on every response. JavaScript and DOM storage
                    // are on, file and content access are off, and wide-viewport overview mode
                    // with zoom controls fits the report to the screen.
                    webView.setWebViewClient(new MyBrowser());
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setBuiltInZoomControls(true);
                    // A null base URL loads the HTML with no origin of its own, and the "UTF-8"
                    // argument sets how the string is decoded.
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                }} else {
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
     * Keeps the report page in place and sends any link the user follows to another app.
     */
    public class MyBrowser extends WebViewClient {
        // links in the report open in an external viewer
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating; instead an ACTION_VIEW intent
            // carries the parsed URL to whatever app handles it.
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

    /**
     * Loads the faculty names and ids into the spinner's backing lists; it is called from onCreate
     * only when the connectivity check passes.
     */
    public void FacultyList() {

        progressDialoge.show();

        Call<FacultylogModel> responseCall = adminAPI.API_faculty_name_FL();
        responseCall.enqueue(new Callback<FacultylogModel>() {

            @Override
            public void onResponse(Call<FacultylogModel> call, Response<FacultylogModel> response) {
                progressDialoge.show();
                // All three lists are cleared before filling, so a repeated response replaces the
                // entries instead of duplicating them.
                dataArrayListfaculty.clear();
                faculty_list.clear();
                faculty_id.clear();
                FacultylogModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if(spinnerData.isStatus()) {
                        dataArrayListfaculty.addAll(spinnerData.getData());

                        // The placeholder row is added only when status is true, so the spinner's
                        // index 0 is always the prompt whenever any real names follow.
                        faculty_list.add("Select Faculty Name");
                        faculty_id.add("0");
                        for  (int i=0; i< dataArrayListfaculty.size(); i++)
                        {
                            faculty_list.add(dataArrayListfaculty.get(i).getName());
                            faculty_id.add(dataArrayListfaculty.get(i).getId());
                        }
                    }

                    // Runs whether or not status was true, so a false status leaves the spinner
                    // empty with no placeholder.
                    arrayAdapter_facultyname.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<FacultylogModel> call, Throwable t) {
                // On a network or conversion failure the lists are left as they were, and only the
                // dialog is closed and the error shown.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }
}
