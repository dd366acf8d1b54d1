/*
 * Lets a user pick a from date and a to date with date pickers, then asks the admin server for a
 * faculty engagement report over that range and opens the returned file in another app. Each
 * chosen date is kept twice: as an unpadded year-month-day string in a field that is sent to the
 * server and saved across recreation, and as dd-MM-yyyy text in an edit field that the button
 * handlers check for emptiness. Each picker callback compares the new date with the other stored
 * date and puts back the previous string when the range would run backwards. Print and Word call
 * the same endpoint and differ only in which path from the response they append to the base
 * address before starting a view intent.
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

public class FacultyengagementActivity extends AppCompatActivity {

    /**
     * Strings built by the picker callbacks with no zero padding, so month index 0 and day 7 end
     * in "-1-7". An empty string means no date has been chosen yet, which the pickers test before
     * comparing.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Holds the date most recently parsed by either picker; it is used only to reformat that date
     * for display.
     */
    Date date1;
    private MyEditText edtfromdate, edttodate;
    DatePickerDialog datePickerDialog;
    /**
     * Set to today's date each time a picker opens, so every dialog starts on the current day
     * rather than on the earlier choice.
     */
    int mYear, mMonth, mDay;
    Button btn_print, btn_word;
    CustomProgressDialoge progressDialoge;

    AppPref appPref;
    AdminAPI adminAPI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facultyengagement);
        // The API client and progress dialog are built before fetchid wires the buttons, because
        // the click handlers use both.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(FacultyengagementActivity.this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // The saved strings are read back after fetchid, so later picks compare against the dates
        // chosen before the activity was recreated.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or the dates are lost on rotation.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        ImageView leavelist = findViewById(R.id.leavelist);
        // The leavelist icon in the toolbar layout is hidden on this screen.
        leavelist.setVisibility(View.GONE);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Faculty Engagement Report");
        // The built-in action bar title is switched off so only the custom title text view shows.
        // This call must follow setSupportActionBar, which is what gives getSupportActionBar a
        // value.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /** True when both date fields show text; otherwise asks for the first empty one. */
    private boolean datesShown() {
        if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
            Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
            edtfromdate.requestFocus();
            return false;
        } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
            Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
            edttodate.requestFocus();
            return false;
        }
        return true;
    }

    private void fetchid() {
        edtfromdate = findViewById(R.id.edtfromdate);
        edttodate = findViewById(R.id.edttodate);
        btn_print = findViewById(R.id.btn_print);
        btn_word = findViewById(R.id.btn_word);


        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // datesShown checks the dd-MM-yyyy text in the fields, while the request sends the
                // stored year-month-day strings.
                if (datesShown()) {

                    // Connectivity is checked first, so offline taps get a notice instead of a
                    // progress dialog and a failed call.
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Facultyreport(fromdate_to_be_send, todate_to_be_send);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }


                }
            }
        });


        // Word checks that both fields show text before it calls the server, as Print does.
        btn_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!datesShown()) {
                    return;
                }
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Facultyreport1(fromdate_to_be_send, todate_to_be_send);
                } else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });


        edtfromdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                fromdate();

            }
        });
        edttodate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A to date can be picked only after the from field shows text, so todate normally
                // has a from date to compare with.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();

                } else {
                    todate();
                }
            }
        });
    }

    /**
     * Opens a picker on today's date. When a date is set, it stores the new from string, shows it
     * at once if there is no to date, and otherwise keeps it only when it is not after the to
     * date.
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Kept so the from string can be put back if the new pick lands after the to date.
                String previousfromdate = fromdate_to_be_send;
                // monthOfYear is zero-based, hence the +1. The missing padding still parses with
                // the yyyy-MM-dd pattern below, because SimpleDateFormat reads any number of
                // digits for numeric fields split by separators.
                fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c2 = Calendar.getInstance();
                c2.get(Calendar.MONTH);
                Calendar c3 = Calendar.getInstance();
                c3.get(Calendar.MONTH);
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
                // With no to date stored there is nothing to compare against, so the pick is
                // accepted as it is.
                if (todate_to_be_send.equalsIgnoreCase("")) {
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf1.parse(fromdate_to_be_send);
                    } catch (ParseException df) {
                        df.printStackTrace();

                    }


                    // The field shows a padded dd-MM-yyyy form, so month index 0 and day 7 appear
                    // as "07-01-" followed by the year.
                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                } else {
                    Date fromDate = null;
                    try {
                        fromDate = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        Date toDate = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate);
                        Log.e("todate", "" + toDate);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);

                        // after is strict, so a from date equal to the to date is accepted and
                        // gives a one-day range.
                        if (fromDate.after(toDate)) {

                            Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                            // Only the string is put back. setText is not called, so the field
                            // keeps showing the earlier accepted date.
                            fromdate_to_be_send = previousfromdate;
                            Log.e("todate11111", "22222");
                        } else {
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(fromdate_to_be_send);
                            } catch (ParseException df) {
                                df.printStackTrace();

                            }


                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            Log.e("todate11111", "33333");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
            }

        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Mirrors fromdate for the to date: it stores the new string, shows it if no from date is
     * stored, and otherwise keeps it only when it is not before the from date.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Kept so the to string can be put back when the new pick falls before the from
                // date.
                String previoustodate = todate_to_be_send;
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c2 = Calendar.getInstance();
                c2.get(Calendar.MONTH);
                Calendar c3 = Calendar.getInstance();
                c3.get(Calendar.MONTH);
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
                if (fromdate_to_be_send.equalsIgnoreCase("")) {
                    Log.e("todate11111", "4444");
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf1.parse(todate_to_be_send);
                    } catch (ParseException df) {
                        df.printStackTrace();

                    }


                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                } else {
                    Date fromDate = null;
                    try {
                        fromDate = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        Date toDate = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate);
                        Log.e("todate", "" + toDate);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);

                        // before is strict, so picking the same day as the from date is allowed.
                        if (toDate.before(fromDate)) {

                            Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                            // Only the string is put back, so the field still shows the last valid
                            // to date.
                            todate_to_be_send = previoustodate;
                            Log.e("todate11111", "22222");
                        } else {
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);
                            } catch (ParseException df) {
                                df.printStackTrace();

                            }


                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            Log.e("todate11111", "33333");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
            }

        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Shows a blocking dialog and enqueues the report request. Retrofit on Android runs these
     * callbacks on the main thread, which lets them touch the dialog, toasts and activities
     * directly.
     */
    public void Facultyreport(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_faculty_engagement_report(fromdate_to_be_send, todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();

                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                // Retrofit gives a null body for non-2xx responses or an empty payload, and that
                // case is reported as no data.
                if (detailListData != null) {
                    progressDialoge.dismiss();


                    if (detailListData.isStatus()) {
                        // getPath from the response is appended to the fixed report base address
                        // to build the file address for Print.
                        String url = "https://reports.example/home/masteradmin/" + detailListData.getPath();
                        // Only spaces are escaped; any other character in the path goes to
                        // Uri.parse as it is.
                        String escapedUrl = url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        i.setData(Uri.parse(escapedUrl));
                        // ACTION_VIEW hands the address to whatever app the system picks, such as
                        // a browser, to download or show the file.
                        startActivity(i);


                        // The server message is toasted in both branches, right after the viewer
                        // is started on success.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }


                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());

                }
            }

            // A network or parse failure closes the dialog and shows the error.
            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });


    }

    /**
     * Same request and handling as Facultyreport, but on success it opens getPrint_word instead of
     * getPath, which serves the Word version of the report.
     */
    public void Facultyreport1(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_faculty_engagement_report(fromdate_to_be_send, todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();

                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                if (detailListData != null) {
                    progressDialoge.dismiss();


                    if (detailListData.isStatus()) {
                        // The Word file path from the response is joined to the same base address
                        // used by Print.
                        String url = "https://reports.example/home/masteradmin/" + detailListData.getPrint_word();
                        String escapedUrl = url.replace(" ", "%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);
                        i.setData(Uri.parse(escapedUrl));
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

            // As in Facultyreport, a network or parse failure closes the dialog and shows the
            // error.
            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });


    }
}
