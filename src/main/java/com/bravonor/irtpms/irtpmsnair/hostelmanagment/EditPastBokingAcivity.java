/*
 * Loads one booking by id, lets the user change its in- and out-dates and dues flag, and posts the
 * edited values back through AdminAPI. onCreate reads an edit mode from AppPref. Mode "2" loads
 * the id from the "currentid1" extra and swaps in the save and second close buttons, and mode "1"
 * loads from the "currentid" extra. Each loader fills the form from the first returned row and
 * sets the date strings that are sent later. Each date field keeps two forms of its date: a
 * yyyy-MM-dd string to send and a dd-MM-yyyy text to show, and every accepted pick reruns the
 * inclusive day count. Save and update both post through Editpassbook, and leaving by back or a
 * close button clears the edit mode.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewBold;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.EditpastbookingModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in fields shared by the pickers, the two loaders and Editpassbook; Retrofit on
 * Android runs these callbacks on the main thread, so they do not overlap with the click handlers.
 */
public class EditPastBokingAcivity extends AppCompatActivity {
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * Receives every row of a successful load; it is cleared at the start of each load response.
     */
    ArrayList<EditpastbookingModel.DataArray> dataArrayList =new ArrayList<>();
    Button btn_close,btn_close1;
    /**
     * currentid is the booking id that Editpassbook sends; currentid1 is read only by
     * Getbyidpastbook1, and in mode "2" both hold the same extra.
     */
    private String currentid,currentid1;
    private String totaldays;
    MyTextViewBold name,name1;
    CheckBox chkitem;
    /**
     * Initial year, zero-based month and day for the next date picker, taken from the field's
     * current text or from today.
     */
    int mYear, mMonth, mDay;
    /**
     * Current clock time, used as the starting position of either time picker.
     */
    private int mHour, mMinute;
    private int mYearrr, mMonthhh, mDayyy;
     /**
      * Scratch date shared by both pickers and their listeners; each step overwrites it with the
      * date it last parsed, so it holds no lasting value between picks.
      */
     Date date1;
    /**
     * todate_to_be_send holds the last picked date string from either picker; calculateDays only
     * logs it.
     */
    String fromdate_to_be_send = "",todate_to_be_send="" ;
    private String fromdate_to_be_send1 = "";
    DatePickerDialog datePickerDialog ;
    /**
     * Multiplier for the day count in calculateDays; while it is 0 the plain count is shown.
     */
    private float totalqt;
    /**
     * Dues flag sent by Editpassbook: "1" after a load with dues cleared or a tick, "0" after an
     * untick, and still empty if neither happened.
     */
    private String strcheckbox = "";
    Button btn_save,btn_update;
    MyEditText edtfromdate,edtfromdate1,edttime,edttime1,edttotaldays,edtcharge,edtreceipt,edttotalcharge;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editpastboking);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());

        progressDialoge = new CustomProgressDialoge(EditPastBokingAcivity.this);
        // Stops the user from dismissing the dialog while a request runs; every callback path
        // dismisses it instead.
        progressDialoge.setCancelable(false);
        // Views must be bound before the mode checks below change button visibility and before any
        // load response writes into them.
        fetchid();
        setToolbar();
        // In mode "2" the id comes from a different extra, and the save and second close buttons
        // replace update and the first close.
        if(appPref.getIsEdit().equalsIgnoreCase("2")){
            Intent intent = getIntent();
            // Both ids get the same value, so the later save posts the id that Getbyidpastbook1
            // loaded.
            currentid = currentid1 = intent.getExtras().getString("currentid1");
            if(Internet.isConnectingToInternet(getApplicationContext())){
                Getbyidpastbook1();
            }else {
                Internet.noInternet(getApplicationContext());
            }
            btn_save.setVisibility(View.VISIBLE);
            btn_update.setVisibility(View.GONE);
            btn_close.setVisibility(View.GONE);
            btn_close1.setVisibility(View.VISIBLE);
        }
        // In mode "1" the buttons keep the visibility the layout gives them; any other mode value
        // loads nothing and leaves the form empty.
        if(appPref.getIsEdit().equalsIgnoreCase("1")){
            Intent intent = getIntent();
            currentid = intent.getExtras().getString("currentid");
            if(Internet.isConnectingToInternet(getApplicationContext())){
                Getbyidpastbook();
            }else {
                Internet.noInternet(getApplicationContext());
            }
        }
    }
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed finishes this screen and clears the edit mode first;
                // PastBookingActivity is then started with CLEAR_TOP.
                onBackPressed();
                Intent intent =new Intent(EditPastBokingAcivity.this,PastBookingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden below, so only this custom title text shows.
        txttitle.setText("Checkout From");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    private void fetchid() {
        btn_close1 = (Button)findViewById(R.id.btn_close1);
        name = (MyTextViewBold)findViewById(R.id.name);
        name1 = (MyTextViewBold)findViewById(R.id.name1);
        btn_close = (Button)findViewById(R.id.btn_close);
        btn_save = (Button)findViewById(R.id.btn_save);
        btn_update = (Button)findViewById(R.id.btn_update);
        edtfromdate = (MyEditText)findViewById(R.id.edtfromdate);
        edtfromdate1 = (MyEditText)findViewById(R.id.edtfromdate1);
        edttime = (MyEditText)findViewById(R.id.edttime);
        edttime1 = (MyEditText)findViewById(R.id.edttime1);
        edttotaldays = (MyEditText)findViewById(R.id.edttotaldays);
        edtcharge = (MyEditText)findViewById(R.id.edtcharge);
        edtreceipt = (MyEditText)findViewById(R.id.edtreceipt);
        edttotalcharge = (MyEditText)findViewById(R.id.edttotalcharge);
        chkitem = (CheckBox)findViewById(R.id.chkitem);
        edttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);
                // The final false asks for a 12-hour dialog; the listener still gets hourOfDay in
                // 0 to 23, so 3 PM shows as "15:0".
                TimePickerDialog timePickerDialog = new TimePickerDialog(EditPastBokingAcivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Shown only: the time is not sent, and the in-date to be sent stays as it
                        // is. The value is hour:minute without zero padding, so 9:05 shows as "9:5".
                        edttime.setText(hourOfDay+":"+minute);
                    }
                }, mHour, mMinute , false);

                timePickerDialog.show();
            }
        });
        edttime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(EditPastBokingAcivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Shown only, as the in-time: the out-date to be sent stays as it is.
                        edttime1.setText(hourOfDay+":"+minute);
                    }
                }, mHour, mMinute , false);

                timePickerDialog.show();
            }
        });
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });

        edtfromdate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate1();
            }
        });
        // Clears the edit mode, then returns to the past booking list.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appPref.setIsEdit("");
                onBackPressed();
                Intent intent =new Intent(EditPastBokingAcivity.this,PastBookingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Same as btn_close, but returns to the current booking list, which is the screen mode "2"
        // swaps this button in for.
        btn_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appPref.setIsEdit("");
                onBackPressed();
                Intent intent =new Intent(EditPastBokingAcivity.this,CurrentBookinglistActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Update and save run the same request; only which button is visible differs by mode.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Internet.isConnectingToInternet(getApplicationContext())){
                    Editpassbook();
                }else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Internet.isConnectingToInternet(getApplicationContext())){
                    Editpassbook();
                }else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        chkitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so this reads the new state and mirrors
                // it into strcheckbox as "0" or "1".
                if(chkitem.isChecked() == false){
                    chkitem.setChecked(false);
                    strcheckbox ="0";
                }else {
                    chkitem.setChecked(true);
                    strcheckbox ="1";
                }
            }
        });
    }
    /**
     * Fetches the booking for currentid and fills the form. A false status shows the server
     * message and leaves the fields empty.
     */
    private void Getbyidpastbook() {
        progressDialoge.show();
        Call<EditpastbookingModel> responseCall = adminAPI.API_get_by_id_past_booking_list(currentid);
        responseCall.enqueue(new Callback<EditpastbookingModel>() {
            @Override
            public void onResponse(Call<EditpastbookingModel> call, Response<EditpastbookingModel> response) {
                progressDialoge.show();
                dataArrayList.clear();
                EditpastbookingModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // Retrofit gives a null body for a non-success HTTP code or an empty reply; that
                // case gets the empty-data toast.
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if(detailListData.isStatus()){
                        Log.e("oooooo","--->"+detailListData.getData().get(0).getCharge());
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                        dataArrayList.addAll(detailListData.getData());

                        name.setText(detailListData.getData().get(0).getName());
                        name1.setText(detailListData.getData().get(0).getRoom_name());
                        // fromdate_to_be_send and fromdate_to_be_send1 hold the in- and out-dates
                        // that Editpassbook sends until a date picker changes them.
                        fromdate_to_be_send = detailListData.getData().get(0).getIn_date();
                        edtfromdate.setText(shown(detailListData.getData().get(0).getIn_date()));
                        edttime.setText(detailListData.getData().get(0).getIn_time());
                        edtfromdate1.setText(shown(detailListData.getData().get(0).getOut_date()));
                        fromdate_to_be_send1 = detailListData.getData().get(0).getOut_date();
                        edttime1.setText(detailListData.getData().get(0).getOut_time());
                        edttotaldays.setText(detailListData.getData().get(0).getDays());
                        edtcharge.setText(detailListData.getData().get(0).getCharge());
                        edtreceipt.setText(detailListData.getData().get(0).getReceipt_no());
                        edttotalcharge.setText(detailListData.getData().get(0).getTotal_charges());
                        // Only a dues value of "1" ticks the box; any other value leaves the box
                        // and strcheckbox as they were.
                        if (detailListData.getData().get(0).getDues_clear().equalsIgnoreCase("1")){
                            chkitem.setChecked(true);
                            strcheckbox = "1";
                        }
                    }else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    }
                }else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<EditpastbookingModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }
    /**
     * Sends currentid, the in- and out-dates, the trimmed text of the days, charge,
     * total and receipt fields, and strcheckbox. On a true status it opens
     * CurrentBookinglistActivity with CLEAR_TOP and finishes this screen. On a false status it
     * stays here so the user can retry.
     */
    private void Editpassbook() {
        try {
            progressDialoge.show();
            // Argument order is id, in-date, out-date, days, charge, total, receipt, dues flag;
            // the dates come from the send strings, not from the shown dd-MM-yyyy texts.
            Call<AppModel> responseCall = adminAPI.API_edit_past_booking_list(currentid,fromdate_to_be_send,fromdate_to_be_send1,edttotaldays.getText().toString().trim(),edtcharge.getText().toString().trim(),edttotalcharge.getText().toString().trim(),edtreceipt.getText().toString().trim(),strcheckbox);
            Log.e("oooooo","--->"+edttotalcharge.getText().toString().trim());
            Log.e("datekkkkk",""+fromdate_to_be_send +"------>"+fromdate_to_be_send1);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                            bookingId = appModel.getBooking_id();
                            Intent it = new Intent(EditPastBokingAcivity.this,CurrentBookinglistActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            // Finishing removes this screen, so back from the list does not return
                            // to the submitted form.
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());

                    }
                }
                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                    Log.e("eeeeee", "" + t.toString());
                }
            });
        } catch (Exception e){
            // An exception while building or queuing the call is only logged here; no toast is
            // shown.
            Log.e("EXCEPTION", "" + e);
        }
    }
    private String bookingId;
    /**
     * Same loading steps as Getbyidpastbook, but keyed by currentid1, which onCreate sets only in
     * mode "2".
     */
    private void Getbyidpastbook1() {
        progressDialoge.show();
        Call<EditpastbookingModel> responseCall = adminAPI.API_get_by_id_past_booking_list(currentid1);
        responseCall.enqueue(new Callback<EditpastbookingModel>() {
            @Override
            public void onResponse(Call<EditpastbookingModel> call, Response<EditpastbookingModel> response) {
                progressDialoge.show();
                dataArrayList.clear();
                EditpastbookingModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if(detailListData.isStatus()){
                        Log.e("oooooo","--->"+detailListData.getData().get(0).getCharge());
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                        dataArrayList.addAll(detailListData.getData());

                        name.setText(detailListData.getData().get(0).getName());
                        name1.setText(detailListData.getData().get(0).getRoom_name());
                        fromdate_to_be_send = detailListData.getData().get(0).getIn_date();
                        edtfromdate.setText(shown(detailListData.getData().get(0).getIn_date()));
                        edttime.setText(detailListData.getData().get(0).getIn_time());
                        edtfromdate1.setText(shown(detailListData.getData().get(0).getOut_date()));
                        fromdate_to_be_send1 = detailListData.getData().get(0).getOut_date();
                        edttime1.setText(detailListData.getData().get(0).getOut_time());
                        edttotaldays.setText(detailListData.getData().get(0).getDays());
                        edtcharge.setText(detailListData.getData().get(0).getCharge());
                        edtreceipt.setText(detailListData.getData().get(0).getReceipt_no());
                        edttotalcharge.setText(detailListData.getData().get(0).getTotal_charges());
                        if (detailListData.getData().get(0).getDues_clear().equalsIgnoreCase("1")){
                            chkitem.setChecked(true);
                            strcheckbox = "1";
                        }
                    }else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    }
                }else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<EditpastbookingModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }
    /**
     * Opens the in-date picker. An accepted pick becomes both the in-date and the out-date, so the
     * day count restarts at 1.
     */
    private void fromdate() {
        if(edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }else {

            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                // The shown text is dd-MM-yyyy, the format the loaders and the listener below
                // write.
                date1 = sdf12.parse(edtfromdate.getText().toString().trim());
            } catch (ParseException e){
                e.printStackTrace();
            }
            // Reading the parts back through format gives a one-based month: a text with month 03
            // gives monthint 3, and the set call below passes 2 because Calendar counts months
            // from 0.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR","-->"+yearint);
            Log.e("MONTH","-->"+monthint);
            Log.e("DATE","-->"+dateint);

            final Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);
        final Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);

        // The dialog opens on the date held in the field, or on today when the field is empty.
        datePickerDialog = new DatePickerDialog(EditPastBokingAcivity.this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Built without zero padding: month index 2 and day 5 give "year-3-5", which the
                // lenient yyyy-MM-dd parse below still reads as the 5th of March.
                fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                todate_to_be_send  = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date fromDate = Calendar.getInstance().getTime();
                Date toDate = Calendar.getInstance().getTime();
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
                if(!todate_to_be_send.equalsIgnoreCase("")){
                    try {
                        fromDate = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        toDate = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate);
                        Log.e("todate", "" + toDate);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);

                        // Both dates are parsed from the same picked string, so they are equal,
                        // and the picked date is shown in the in-date field.
                        if (fromDate.after(toDate)) {
                            Internet.CustomToast(getApplicationContext(),"Fromdate must be before Todate");
                            try {
                                SimpleDateFormat  sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = sdf12.parse(edtfromdate.getText().toString().trim());
                            } catch (ParseException e){
                                e.printStackTrace();
                            }
                            fromdate_to_be_send  = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                            Log.e("todate11111", "22222");
                        }else{
                            try {
                                SimpleDateFormat  sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(fromdate_to_be_send);
                            } catch (ParseException e){
                                e.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            Log.e("todate11111", "33333");
                        }

                        // The out-date is set to the same day, padded this time, so the sent
                        // out-date reads "year-03-05" while the in-date keeps "year-3-5".
                        edtfromdate1.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        fromdate_to_be_send1 = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                        calculateDays();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {

                    try {
                        SimpleDateFormat  sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf12.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    edtfromdate1.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    calculateDays();

                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Opens the out-date picker. A pick earlier than the in-date is rejected, and the previous
     * out-date is restored.
     */
    private void fromdate1() {
        if(edtfromdate1.getText().toString().trim().equalsIgnoreCase("")){
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }else {

            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edtfromdate1.getText().toString().trim());
            } catch (ParseException e){
                e.printStackTrace();
            }
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR","-->"+yearint);
            Log.e("MONTH","-->"+monthint);
            Log.e("DATE","-->"+dateint);

            final Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);
        final Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);

        datePickerDialog = new DatePickerDialog(EditPastBokingAcivity.this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Unpadded like the in-date string; it stays only if the pick is accepted.
                fromdate_to_be_send1 = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                todate_to_be_send  = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date fromDate = Calendar.getInstance().getTime();
                Date toDate = Calendar.getInstance().getTime();
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send1);
                if(!todate_to_be_send.equalsIgnoreCase("")){
                    try {
                        // Compares against the in-date to be sent; if none is set yet, the pick is
                        // compared with itself and so is accepted.
                        fromDate = fromdate_to_be_send.equals("") ? sdf.parse(todate_to_be_send) : sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        toDate = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate);
                        Log.e("todate", "" + toDate);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send1);

                        // With an in-date on the 10th, picking the 8th of the same month is
                        // rejected, while picking the 10th is allowed because after is strict,
                        // giving 1 day.
                        if (fromDate.after(toDate)) {
                            Internet.CustomToast(getApplicationContext(),"Fromdate must be before Todate");
                            try {
                                SimpleDateFormat  sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = sdf12.parse(edtfromdate1.getText().toString().trim());
                            } catch (ParseException e){
                                e.printStackTrace();
                            }
                            // On rejection, date1 holds the previously shown out-date, so the send
                            // string goes back to that date, padded.
                            fromdate_to_be_send1  = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                            Log.e("todate11111", "22222");
                        }else{
                            try {
                                SimpleDateFormat  sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(fromdate_to_be_send1);
                            } catch (ParseException e){
                                e.printStackTrace();
                            }
                            edtfromdate1.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            Log.e("todate11111", "33333");
                        }

                        // In both branches date1 is the date that now stands as the out-date, so
                        // the field shows the accepted pick or the previous value.
                        edtfromdate1.setText(""+ new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        calculateDays();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {

                    try {
                        SimpleDateFormat  sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf12.parse(fromdate_to_be_send1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    edtfromdate1.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    calculateDays();

                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /** A loaded yyyy-MM-dd date as the date fields show it (dd-MM-yyyy). */
    private static String shown(String date) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            // Text that does not parse as yyyy-MM-dd is shown exactly as it arrived.
            return date;
        }
    }

    /**
     * Counts the stay from the two shown date texts and writes the result into the days field,
     * where Editpassbook reads it.
     */
    private void calculateDays() {
        Date dF = null, dT = null;
        Log.e("FROM date", "" + fromdate_to_be_send);
        Log.e("To date", "" + todate_to_be_send);
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // Reads the dd-MM-yyyy texts rather than the send strings, so the count follows what
            // the user sees.
            dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(edtfromdate1.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff", "" + diff);
        // Rounded to whole days, so a 47-hour gap across a clock change counts as 2 days. A
        // to-date before the from-date gives a negative count.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // The count is inclusive: in-date on the 10th and out-date on the 12th give a difference
        // of 2 and show 3.
        String days = String.valueOf(dayDiff + 1);
        Log.e("days", "" + days);
        totaldays = days;
        Log.e("QT", "-->" + totalqt);
        // With a nonzero totalqt, the count is multiplied and shown as a float, so 1.5 times 3
        // days shows "4.5".
        if (totalqt == 0) {
            edttotaldays.setText(totaldays);
        } else {
            edttotaldays.setText(String.valueOf(totalqt * Float.parseFloat(days)));
        }
    }

    @Override
    public void onBackPressed() {
        // The edit mode is cleared after finishing, so opening this screen later loads nothing
        // unless the caller sets the mode again.
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
