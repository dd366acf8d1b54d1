/*
 * Displays a mess arrival report. On startup it fills a course-code spinner and a food spinner
 * from two network calls. Two date pickers keep the from date no later than the to date. The
 * search button sends the chosen ids and dates to the server, and the HTML it returns is shown in
 * a WebView. Both spinners read from pairs of parallel name/id lists that the callbacks rebuild,
 * so fetchid must create the adapters before those calls are made. The two date strings survive
 * activity recreation through the saved instance state.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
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

public class ArrivalreportAcivity extends AppCompatActivity {
Spinner spn_coursecode,spn_food;
    private Button btn_serach;
    MyEditText edtfromdate,edttodate;
    private AppPref appPref;
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    private WebView webView;
    public int coursecode_position=0;
    public String course_nameid="";
    public String course_name="";
    public ArrayAdapter<String> arrayAdapter_coursecode;
    /**
     * Dates in the form sent to the server, year-month-day without zero padding; an empty string
     * means that date has not been picked yet.
     */
    String fromdate_to_be_send="";
    String todate_to_be_send="";
    private String str_Coursecode;
    /**
     * Scratch value shared by both pickers, used only to reformat the picked date for display.
     */
    Date date1;
    /**
     * course_list and course_id are parallel: index i in one matches index i in the other, and
     * index 0 is the "Select Course Code" placeholder with id "0".
     */
    public ArrayList<String> course_list=new ArrayList<>();
    public ArrayList<String> course_id=new ArrayList<>();
    /**
     * Raw course entries from the last successful response, cleared and refilled on each response.
     */
    List<SpinnerModelOne.DataArray> spinneronelist=new ArrayList<>();
    boolean spinnerclick=true;
    public int typeofleave_position=0;
    private String typeofleave_name;
    public ArrayAdapter<String> arrayAdapter_typeofleave;
    private String leave_nameid;
    public  String str_Typeofleave="";
    /**
     * Parallel food names and ids, with a placeholder at index 0 whose id is "00", filled by
     * StaticSpinnerList.
     */
    public ArrayList<String> leave_list=new ArrayList<>();
    public ArrayList<String> leave_id=new ArrayList<>();
    List<StaticSpinnerModel.DataObject.FoodTextArray> leaveTypeArrays=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fetchid runs before StaticSpinnerList and CourseList because their callbacks notify
        // adapters that are created in fetchid.
        setContentView(R.layout.activity_arrivalreport);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge=new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        setToolbar();
        fetchid();
        // Only the two date strings are restored here; the spinner lists are fetched again below.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // When offline, neither list is requested, so both spinners stay empty until the activity
        // is created again.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            CourseList();
        }else {
            Internet.noInternet(getApplicationContext());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    private void fetchid() {
        spn_coursecode=findViewById(R.id.spn_coursecode);
        spn_food=findViewById(R.id.spn_food);
        btn_serach=findViewById(R.id.btn_serach);
        edtfromdate=findViewById(R.id.edtfromdate);
        edttodate=findViewById(R.id.edttodate);
        webView=findViewById(R.id.webView1);

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromdate();

            }
        });


        // A to date can only be picked once the from field shows text, so the range check in
        // todate always has a from date to compare against when the field was set by fromdate.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtfromdate.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                }
                else {
                    todate();
                }

            }
        });


        // The adapter wraps course_list itself, so CourseList changes that list in place and then
        // calls notifyDataSetChanged instead of building a new adapter.
        arrayAdapter_coursecode=new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerclick=true;
                // The same position indexes both parallel lists, which is why they must be built
                // together in the same order.
                course_name=course_list.get(position);
                course_nameid=course_id.get(position);
                coursecode_position=position;


                // str_Coursecode is "0" while the placeholder is selected and "1" for any real
                // course.
                if(spn_coursecode.getSelectedItemPosition()==0){
                    str_Coursecode="0";
                }
                else{
                    str_Coursecode="1";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        arrayAdapter_typeofleave=new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner, leave_list);
        arrayAdapter_typeofleave.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_food.setAdapter(arrayAdapter_typeofleave);
        spn_food.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeofleave_name=leave_list.get(position);
                leave_nameid=leave_id.get(position);
                typeofleave_position=position;


                // Mirrors the course spinner: "0" for the placeholder, "1" for a real food entry.
                if(spn_food.getSelectedItemPosition()==0){
                    str_Typeofleave="0";
                    Log.e("backup",""+str_Typeofleave);
                }else {
                    str_Typeofleave="1";

                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        btn_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report request is sent only when a connection is available; otherwise the
                // no-internet message is shown.
                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    GET_PRINT();
                }else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle=findViewById(R.id.title_l);

        ImageView imgback=findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does the same as the system back action and also resets the edit
                // flag in preferences.
                onBackPressed();
                appPref.setIsEdit("");
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Arrival Report");
        // The built-in title is hidden so that only the custom title TextView set above is
        // visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void CourseList( ) {
        // The progress dialog is shared with StaticSpinnerList; whichever callback with a body
        // runs first dismisses it for both.
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                // The lists are cleared before rebuilding so that a repeated response replaces the
                // entries rather than appending duplicates.
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();

                SpinnerModelOne Data = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // A null body, as from a non-2xx HTTP response, leaves the lists cleared and shows
                // the empty-data message.
                if (Data != null) {
                    progressDialoge.dismiss();
                    if (Data.isStatus()) {
                        spinneronelist.addAll(Data.getData());
                        // The placeholder goes in first so that server entries start at index 1.
                        // For example, two courses give lists of size 3, and selecting position 2
                        // sends the second course's id.
                        course_list.add("Select Course Code");
                        course_id.add("0");

                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                        }
                    }


                    // The adapter is notified even when status is false, so the spinner then shows
                    // an empty list.
                    arrayAdapter_coursecode.notifyDataSetChanged();

                } else {

                    Internet.Dataisempty(getApplicationContext());

                }

            }

            @Override
            public void onFailure(Call<SpinnerModelOne> call, Throwable t) {
                // Network or parsing failures end here; the course lists keep whatever they held
                // before.
                progressDialoge.dismiss();

                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }



    private void fromdate() {
        // The picker always opens on today's date, not on the date chosen earlier.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);



        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // The previous value is kept so that a rejected pick can be rolled back.
                String previousFromdate = fromdate_to_be_send;
                // Month is zero-based from the picker, hence +1. For example, month index 2 and
                // day 7 give "...-3-7"; the lenient yyyy-MM-dd parse below still reads the single
                // digits.
                fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();


                    Log.e("todate", "" + todate_to_be_send);
                    Log.e("fromdate", "" + fromdate_to_be_send);

                    // The order check only applies once a to date exists; otherwise the pick is
                    // accepted as is.
                    if (!todate_to_be_send.equalsIgnoreCase("")) {

                        Date fromDate1 = null;
                        try {
                            fromDate1 = sdf.parse(fromdate_to_be_send);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Date toDate1 = null;
                        try {
                            toDate1 = sdf.parse(todate_to_be_send);
                            Log.e("todate", "" + fromDate1);
                            Log.e("todate", "" + toDate1);

                            Log.e("todate", "" + todate_to_be_send);
                            Log.e("todate", "" + fromdate_to_be_send);


                            // after is strict, so a from date equal to the to date is accepted.
                            if
                            (fromDate1.after(toDate1)) {
                                Toast toast = Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG);
                                toast.show();
                                Log.e("todate11111", "22222");
                                // On rejection the string reverts to the old from date and the
                                // field keeps its previous text, so the field and the string stay
                                // in step.
                                fromdate_to_be_send = previousFromdate;
                                return;
                            } else {
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // The field shows day-month-year with zero padding, while the
                                    // string keeps the server's year-first form.
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111", "33333");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no to date yet there is nothing to compare, so the date is only
                        // reformatted and shown.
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
     * Mirror of fromdate for the end of the range. It is only reached through the to-date field's
     * listener, after a from date has been shown.
     */
    private void todate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Saved so that a to date earlier than the from date can be undone.
                String previousTodate = todate_to_be_send;
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                    Log.e("todate", "" + todate_to_be_send);
                    Log.e("fromdate", "" + fromdate_to_be_send);

                    if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                        Date fromDate1 = null;
                        try {
                            fromDate1 = sdf.parse(fromdate_to_be_send);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Date toDate1 = null;
                        try {
                            toDate1 = sdf.parse(todate_to_be_send);

                            Log.e("todate", "" + fromDate1);
                            Log.e("todate", "" + toDate1);

                            Log.e("todate", "" + todate_to_be_send);
                            Log.e("todate", "" + fromdate_to_be_send);
                            // before is strict, so the same day for both ends is allowed.
                            if
                            (toDate1.before(fromDate1)) {
                                Toast toast = Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG);
                                toast.show();
                                Log.e("todate11111","22222");
                                // Rolls back to the last accepted to date, leaving the to field's
                                // text unchanged.
                                todate_to_be_send = previousTodate;
                                return;
                            } else {
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Shown in day-month-year form; todate_to_be_send keeps the
                                    // form sent to the server.
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111","33333");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Log.e("todate11111","4444");

                        // Reached only when fromdate_to_be_send is empty, for example after
                        // recreation restored an empty from string while the field still showed
                        // text.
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
        toDatePickerDialog.show();
    }


    /**
     * Shared by both pickers; they are overwritten with today's date each time a picker is opened.
     */
    DatePickerDialog datePickerDialog;
    int mYear;
    int mMonth;
    int mDay;


    /**
     * Loads the food choices into leave_list and leave_id with the same placeholder-first layout
     * as CourseList, using the food array nested inside the response data.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The dialog was already shown before the request, so showing it again here does
                // not add a second one.
                progressDialoge.show();
                leaveTypeArrays.clear();
                leave_list.clear();
                leave_id.clear();

                StaticSpinnerModel Data = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (Data != null) {
                    progressDialoge.dismiss();
                    if (Data.isStatus()) {

                        // Only the food array of the static data is used for this spinner.
                        leaveTypeArrays.addAll(Data.getData().getNFood_result());
                        // Placeholder at index 0 with id "00", so that real food ids start at
                        // position 1, matching the spinner positions.
                        leave_list.add("Select Food ");
                        leave_id.add("00");
                        for (int i = 0; i < leaveTypeArrays.size(); i++) {
                            leave_list.add(leaveTypeArrays.get(i).getName());
                            leave_id.add(leaveTypeArrays.get(i).getId());
                        }


                    }
                    // Runs even when status is false, so the spinner then shows an empty list.
                    arrayAdapter_typeofleave.notifyDataSetChanged();



                } else {
                    // Unlike CourseList, this branch dismisses the dialog before showing the
                    // empty-data message.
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
     * Sends the selected course id, food id and both date strings as they currently stand; nothing
     * here checks that a real entry or date was chosen.
     */
    public void GET_PRINT() {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_mess_arrival_mm(course_nameid,leave_nameid,fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                // The dialog is re-shown and then dismissed once a body arrives, so it stays up
                // only while the response is handled.
                progressDialoge.show();

                AppModel Data = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (Data != null) {
                    progressDialoge.dismiss();
                    // Status true shows the server message and renders the report; status false
                    // shows only the message.
                    if (Data.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + Data.getMessage()
                        );
                        String report_content = Data.getArrival_report();
                        // Removes every carriage return and line feed from the report, so the HTML
                        // is passed on as one line.
                        String final_content = report_content.replaceAll("(\\r|\\n)", "");
                        String mimeType = "text/html";
                        String encoding = "UTF-8";
                        // Wraps the server fragment in a minimal page with justified text; the
                        // fragment is inserted as is, not escaped.
                        String html_data = "<html><body  style=\"text-align:justify;\">";
                        html_data += final_content;
                        html_data += "</body></html>";

                        Log.e("leave_content", final_content);
                        Log.e("leave_content", "" + Data.getLeave_balance_print_report());


                        // The client is reset on every search so that taps on report links go
                        // through MyBrowser.
                        webView.setWebViewClient(new MyBrowser());
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setAllowContentAccess(false);
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        // JavaScript and DOM storage are enabled for the report page, while the
                        // file and content access settings above are turned off.
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        // Wide viewport with overview mode and built-in zoom lets a wide report
                        // fit the screen and be zoomed in.
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setBuiltInZoomControls(true);
                        // The HTML is loaded from a string with a null base URL, so relative links
                        // in the report have no server to resolve against.
                        webView.loadDataWithBaseURL(null, html_data, mimeType, encoding, null);

                    } else {
                        // On a false status the WebView keeps whatever report it showed before.
                        Internet.CustomToast(getApplicationContext(), "" + Data.getMessage()
                        );
                    }

                } else {
                    // A null body leaves the WebView unchanged and shows the empty-data message.
                    progressDialoge.dismiss();

                    Internet.Dataisempty(getApplicationContext());

                }

            }
            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {

                // On failure the dialog is closed and the error is shown as a toast; the WebView
                // is not touched.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    // Opens every link clicked in the report in an external app
    public class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is logged before being handed to another app.
            Log.e("MyURL", url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // startActivity is called without checking that an app can handle the URL.
            startActivity(i);
            // Returning true tells the WebView not to load the URL itself, so the report page
            // stays displayed.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only logs the URL of each page start; loading behaviour is left to the superclass.
            super.onPageStarted(view, url, favicon);
            Log.e(" page url", url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only logs the URL of each finished page; nothing waits on this event.
            Log.e("page url", url);
        }

    }
}
