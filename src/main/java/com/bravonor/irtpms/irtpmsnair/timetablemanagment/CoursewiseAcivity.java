/*
 * Lets the user pick a from date and a to date, keeps them in order, and asks the server for a
 * course-wise log report over that range, then opens the returned file path in an external viewer.
 * onCreate builds the API client, the progress dialog, the toolbar and the click handlers. The
 * date fields open pickers whose callbacks store each choice as a year-month-day string in shared
 * fields and show it as dd-MM-yyyy. The view button checks both fields and connectivity, then
 * passes the stored strings to CourseWisereport, whose Retrofit callback either launches a view
 * intent or shows the server's message. The stored strings are carried across activity recreation
 * through the saved instance state.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursewiseAcivity extends AppCompatActivity {

    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    DatePickerDialog datePickerDialog;
    MyEditText edtfromdate, edttodate;
    Button btn_view;


    /**
     * Dates in the form sent to the API, built from the picker as year, month and day joined by
     * dashes without zero padding: month index 2 and day 5 give a string ending in -3-5. An empty
     * string means no date has been chosen yet.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Today's date, used only as the picker's initial selection and refreshed each time a picker
     * opens.
     */
    int mYear, mMonth, mDay;
    /**
     * Last parsed date, shared by both pickers. It only serves to reformat the chosen date for
     * display.
     */
    Date date1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursewise);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Non-cancelable, so every path in CourseWisereport's callback has to dismiss it or it
        // stays over the screen.
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Restores the strings so that the order checks in the pickers and the request still see
        // earlier choices after recreation, such as a rotation.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    private void fetchid() {
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        btn_view = findViewById(R.id.btn_view);
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromdate();
            }
        });
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The to picker opens only once the from field shows text, so a to date cannot be
                // chosen first.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(),
                            "Please Select From Date First",
                            Toast.LENGTH_LONG).show();
                } else {
                    todate();
                }
            }
        });
        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks look at the field text, but the request sends the stored strings. The
                // two agree because a field is only set when its string is accepted.
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    CourseWisereport(fromdate_to_be_send,todate_to_be_send);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
    }

    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Kept so that a pick which breaks the order can be undone.
                        String previousfromdate = fromdate_to_be_send;
                        // monthOfYear is zero-based, hence the +1. Parsing with yyyy-MM-dd still
                        // accepts the unpadded one-digit month and day.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-"
                                + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar now = Calendar.getInstance();
                        Calendar today = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // The order is checked only when a to date already exists. Otherwise any
                        // from date is accepted.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            Date fromDate;
                            try {
                                fromDate = sdf.parse(fromdate_to_be_send);

                                Date toDate = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate);
                                Log.e("todate", "" + toDate);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // after is strict, so equal from and to dates are allowed.
                                if (fromDate.after(toDate)) {
                                    Toast.makeText(getApplicationContext(),
                                            "Fromdate is After Todate",
                                            Toast.LENGTH_LONG).show();
                                    // On rejection the string goes back to its earlier value and
                                    // the field text is left as it was, so the two stay matched.
                                    fromdate_to_be_send = previousfromdate;
                                    Log.e("todate11111", "22222");

                                } else {
                                    try {
                                        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                                        // Parses the accepted string again so it can be shown
                                        // zero-padded, for example month 3 and day 5 appear as
                                        // 05-03-.
                                        date1 = date.parse(fromdate_to_be_send);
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
                            // No to date yet, so the first from date is shown without any
                            // comparison.
                            try {
                                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = date.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void todate() {
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Kept so that a to date earlier than the from date can be rolled back.
                        String previoustodate = todate_to_be_send;
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-"
                                + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar now = Calendar.getInstance();
                        Calendar today = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        // The from string is normally set here, because this picker opens only
                        // after the from field has text.
                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                            Date fromDate;
                            try {
                                fromDate = sdf.parse(fromdate_to_be_send);

                                Date toDate = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate);
                                Log.e("todate", "" + toDate);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // before is strict, so a to date equal to the from date is
                                // accepted.
                                if (toDate.before(fromDate)) {
                                    Toast.makeText(getApplicationContext(),
                                            "Fromdate is Greater than Todate",
                                            Toast.LENGTH_LONG).show();
                                    // Restores the earlier to date. The field keeps showing that
                                    // earlier value, or stays empty if none was accepted.
                                    todate_to_be_send = previoustodate;
                                    Log.e("todate11111", "22222");
                                } else {
                                    try {
                                        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                                        // Reparses the accepted to string so the field shows it as
                                        // dd-MM-yyyy.
                                        date1 = date.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111", "33333");

                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Reached only if the from string is empty while its field has text.
                            // The to date is then shown without any order check.
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = date.parse(todate_to_be_send);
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
     * Replaces the default action bar title with the layout's own title view and wires the back
     * image to the normal back behaviour.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoursewiseAcivity.this.onBackPressed();
            }
        });
        // Must run before getSupportActionBar below, which returns the bar set here.
        setSupportActionBar(toolbar);
        txttitle.setText("Course Wise Log Reports");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Shows the progress dialog and sends the report request asynchronously. The callbacks run
     * later on the main thread, which lets them touch views and start activities.
     */
    public void CourseWisereport(String fromdate,String todate) {
        progressDialoge.show();
        // Both strings are passed in the unpadded year-month-day form built by the pickers.
        Call<AppModel> responseCall = adminAPI.API_course_wise_log_report(fromdate,todate);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                // The body is null when the call returned no parsable content, for example on an
                // unsuccessful HTTP status. That case goes to the else branch below.
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // The status flag decides between opening the report and only showing the
                    // server's message.
                    if (detailListData.isStatus()) {

                        // The returned path is appended to a fixed base address to form the report
                        // location.
                        String url = "https://reports.example/home/masteradmin/" + detailListData.getPath();
                        // Spaces in the path would break the URI, so each one is replaced with
                        // %20. Other characters are passed through unchanged.
                        String escapedUrl = url.replace(" ", "%20");

                        // ACTION_VIEW hands the address to whatever installed app handles it, such
                        // as a browser or a file viewer.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        i.setData(Uri.parse(escapedUrl));
                        startActivity(i);
                        // The server's message is shown even on success, after the viewer has been
                        // launched.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    // The dialog is dismissed here too, because it cannot be cancelled by the
                    // user.
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                // On a network failure the dialog is closed and the error is shown.
                progressDialoge.dismiss();
                // Failure covers errors such as no connection, a timeout or a body that cannot be
                // converted. The throwable is handed to the shared error toast.
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
