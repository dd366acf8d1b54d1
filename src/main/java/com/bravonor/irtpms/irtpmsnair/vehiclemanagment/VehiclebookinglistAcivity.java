/*
 * Lets the user pick one date, asks the admin API for a booking-position document for that date,
 * and opens the returned path with ACTION_VIEW. The picker built in fromdate stores the chosen day
 * in fromdate_to_be_send as yyyy-M-d and shows it in edtdate as dd-MM-yyyy. btn_print sends
 * whatever fromdate_to_be_send holds at click time. That field is saved in onSaveInstanceState and
 * restored in onCreate, so a rotation after picking keeps the value that will be sent.
 */
package com.bravonor.irtpms.irtpmsnair.vehiclemanagment;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class VehiclebookinglistAcivity extends AppCompatActivity {
    private AppPref appPref;
    CustomProgressDialoge progressDialoge;

    AdminAPI adminAPI;
    Date date1;
    private DatePickerDialog datePickerDialog;
    /**
     * The mYear/mMonth/mDay fields seed the picker, with months 0-based as in Calendar and
     * DatePickerDialog.
     */
    int mYear, mMonth, mDay, mYearrr, mMonthhh, mDayyy;
    /**
     * fromdate_to_be_send is empty until a date is picked, and print sends it as it is, so
     * pressing print first sends an empty string.
     */
    String fromdate_to_be_send = "",todate_to_be_send = "";
    EditText edtdate;
Button  btn_print;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclebookinglist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        setToolbar();
        fetchid();
        // Restoring after fetchid is fine because the click listeners read the field only when
        // clicked.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
    }

    private void fetchid() {
   edtdate=(MyEditText)findViewById(R.id.edtdate);
   btn_print=(Button)findViewById(R.id.btn_print);
        edtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });
       btn_print.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (Internet.isConnectingToInternet(getApplicationContext())) {
                   Bookingpostion(fromdate_to_be_send);
               } else {
                   Internet.noInternet(getApplicationContext());
               }
           }
       });

    }
    /**
     * The parameter shadows the field of the same name. On a status-true reply the returned path
     * is appended to a fixed base address and handed to ACTION_VIEW, and the server message is
     * shown as a toast in both status cases.
     */
    private void Bookingpostion(String fromdate_to_be_send  ) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_get_vehicle_book_position(fromdate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                // The spinner is shown again here and dismissed once the body is checked.
                progressDialoge.show();

                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        String path="https://portal.example/home/masteradmin/"+detailListData.getPath();
                        Log.e("responseesi", "-->" +path);
                        Uri uri=Uri.parse(path);
                        // ACTION_VIEW lets any installed app that handles the URI open it;
                        // startActivity throws ActivityNotFoundException if none does.
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());

                    }
                    else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());

                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                // On failure the spinner is dismissed and the error is shown.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }

        });
    }
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Booking Postion");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Seeds the picker from the date already shown in edtdate, or from today when the field is
     * empty, then shows a DatePickerDialog whose callback stores and displays the choice.
     */
    private void fromdate() {

        if (edtdate.getText().toString().trim()
                .equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat fieldFormat = new SimpleDateFormat(
                        "dd-MM-yyyy");
                date1 = fieldFormat.parse(edtdate.getText().toString()
                        .trim());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The parsed date is turned back into numbers by formatting each field; for a shown
            // day 7 of month 11, monthint is 11, c.set gets 10, and mMonth becomes 10 because
            // Calendar months start at 0.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            final Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);

        datePickerDialog = new DatePickerDialog(VehiclebookinglistAcivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear from the picker is 0-based, so it gets +1, and nothing is
                        // zero-padded; month 3 day 5 gives "...-3-5", which the later yyyy-MM-dd
                        // parse still accepts because SimpleDateFormat parses numeric fields of
                        // any digit count.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-"
                                + dayOfMonth;


                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar now = Calendar.getInstance();
                        Calendar c12 = Calendar.getInstance();
                        Date fromDate = null, toDate = null;

                        Log.e("todate", ""+todate_to_be_send);
                        Log.e("fromdate", ""+fromdate_to_be_send);

                        // When a to-date is set, the pick is compared with it; a from-date after
                        // the to-date is refused with a toast.
                        if (!todate_to_be_send.equalsIgnoreCase("")){
                            try {
                                fromDate = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                toDate = sdf.parse(todate_to_be_send);
                                Log.e("todate", ""+fromDate);
                                Log.e("todate", ""+toDate);
                                Log.e("todate", ""+todate_to_be_send);
                                Log.e("todate", ""+fromdate_to_be_send);

                                if (fromDate.after(toDate)){
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    Log.e("todate11111","22222");
                                    try {
                                        SimpleDateFormat fieldFormat = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = fieldFormat.parse(edtdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // On refusal, fromdate_to_be_send is reset from the date still
                                    // shown in edtdate, so the value sent and the field agree
                                    // again.
                                    fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                }else {
                                    try {
                                        SimpleDateFormat sendFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sendFormat.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // An accepted pick is parsed and shown as dd-MM-yyyy, so month
                                    // 3 day 5 appears as "05-03-" followed by the year.
                                    edtdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111","33333");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else {

                            // Without a to-date the pick is shown directly, after the same parse
                            // and reformat as above.
                            try {
                                SimpleDateFormat sendFormat = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sendFormat.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);

        // The dialog opens on mYear/mMonth/mDay set above, that is, the shown date or today.
        datePickerDialog.show();
    }

}
