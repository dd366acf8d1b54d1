/*
 * Lets the user add a new mess GST rate with an effective date, or edit an existing one, and sends
 * it to the server through AdminAPI. onCreate binds the views, and if the shared AppPref edit flag
 * equals "1" it reads the rate id from the launching intent, loads that record into the form and
 * shows Update instead of Save. The date field opens a DatePickerDialog whose callback writes the
 * chosen date back into the field as dd-MM-yyyy; Save or Update then posts the field texts. Every
 * exit path (cancel, back arrow, hardware back, list icon, successful edit) resets the edit flag
 * to "" so the next launch starts in add mode.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.GstrateModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class GstrateActivity extends AppCompatActivity {
    AdminAPI adminAPI;
    EditText gstrate,edtdate;
    Button btn_update,btn_save,btn_cancel;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    /**
     * Initial year, zero-based month and day shown by the date picker, refreshed from the date
     * field each time it opens.
     */
    int mYear, mMonth, mDay;
    int mYearrr, mMonthhh, mDayyy;
    private DatePickerDialog datePickerDialog;
    /**
     * Last picked date as year-month-day text without zero padding; the to-date value is compared
     * against it but is not assigned anywhere in this class.
     */
    String fromdate_to_be_send="", todate_to_be_send="";
    /**
     * Parse result shared by fromdate() and its picker callback; each branch overwrites it before
     * formatting it back into text.
     */
    Date date1;
    List<GstrateModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Server id of the rate being edited, taken from the "rateid" extra in edit mode and replaced
     * by the id returned after a successful add.
     */
    private String rateId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gstrate);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // The views must be bound before the edit branch below, because the fetch callback and the
        // button visibility changes use them.
        fetchid();
        // Edit mode is chosen only when the preference is exactly "1", ignoring case; any other
        // value, including "", leaves the form in add mode with Save visible.
        if (appPref.getIsEdit().equalsIgnoreCase("1")){
            Intent intent = getIntent();
            // Edit mode assumes the caller put a "rateid" extra in the intent; this id is used by
            // both the fetch and the later update call.
            rateId = intent.getExtras().getString("rateid");
            Log.e("rateid","--->1"+rateId);
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidgstratelist();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Binds the form views and attaches the listeners; Save and Update run the same validation,
     * and they differ only in calling the add or edit request.
     */
    private void fetchid() {
        gstrate = (EditText) findViewById(R.id.gstrate);
        edtdate = (EditText) findViewById(R.id.edtdate);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        edtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation stops at the first empty field, rate before date, shows a toast and
                // moves focus there so the user can correct it without sending a request.
                if (gstrate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter GST Rate");
                    gstrate.requestFocus();
                } else if (edtdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtdate.requestFocus();
                } else {
                    String rate = gstrate.getText().toString().trim();
                    // The date is sent exactly as displayed, so the server receives dd-MM-yyyy
                    // text, not the unpadded year-month-day string built by the picker.
                    String date = edtdate.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Addgstrate(date, rate);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gstrate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter GST Rate");
                    gstrate.requestFocus();
                } else if (edtdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtdate.requestFocus();
                } else {
                    String rate = gstrate.getText().toString().trim();
                    String date = edtdate.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Update relies on rateId having been set in onCreate from the intent
                        // extra.
                        Editgstrate(date, rate);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // Clearing the flag after going back keeps the next launch of this screen in add
                // mode.
                appPref.setIsEdit("");
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        // The list icon is made visible here and opens the rate list; FLAG_ACTIVITY_CLEAR_TOP
        // reuses an existing list instance in the back stack instead of stacking a new one.
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(com.bravonor.irtpms.irtpmsnair.messmanagment.GstrateActivity.this, GstrateallistActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                appPref.setIsEdit("");
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("GST Rates");
        // The system title is hidden so that only the custom title view is shown in the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Opens the date picker at the date already in the field, or at today when the field is empty,
     * and handles the user's choice in the callback.
     */
    private void fromdate() {
        if (edtdate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                // The field is expected to hold dd-MM-yyyy text, which is the format this class
                // writes; text from the server must match it for the picker to open at that date.
                date1 = sdf12.parse(edtdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Year, month and day are read back by formatting date1 with single-field patterns and
            // parsing the digits, for example "07" becomes 7.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            final Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so the one-based month from the "MM" pattern is
            // reduced by one before it is stored for the picker.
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
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear from the picker is zero-based, so month index 2 with day 7
                        // becomes "...-3-7"; the yyyy-MM-dd parser below still accepts the
                        // unpadded parts.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date fromDate1 = null;
                        Date toDate1 = null;
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // The from/to range check runs only when a to-date string is set;
                        // otherwise the else branch at the end simply writes the picked date into
                        // the field.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // A from-date after the to-date is rejected: the field keeps its
                                // old text and fromdate_to_be_send is rebuilt from that text, now
                                // zero-padded as yyyy-MM-dd.
                                if (fromDate1.after(toDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    Log.e("todate11111", "22222");
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edtdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                } else {
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The accepted date is shown as dd-MM-yyyy, the format Save
                                    // and Update send and the one fromdate() parses when the
                                    // picker is reopened.
                                    edtdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    calculateDays();
                                    Log.e("todate11111", "33333");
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
                            // Without a to-date the picked value is always accepted and
                            // reformatted from yyyy-MM-dd to dd-MM-yyyy for display.
                            edtdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Parses the date field into two dates, rounds their millisecond difference to whole days and
     * writes the day count plus one, an inclusive count, back into the same field.
     */
    private void calculateDays() {
        Date dF = null, dT = null;
        Log.e("FROM date", "" + fromdate_to_be_send);
        Log.e("To date", "" + todate_to_be_send);
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF = dateFormatF.parse(edtdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(edtdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff", "" + diff);
        // Dividing as double and rounding absorbs differences that are not exact multiples of a
        // day; 23 hours, for example, becomes 1 day, giving "2" after the plus one.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        String days = String.valueOf(dayDiff + 1);
        Log.e("days", "" + days);
        edtdate.setText(days);
    }

    /**
     * Posts a new rate; the dialog is shown before the asynchronous call and dismissed on every
     * callback path so the non-cancelable dialog cannot stay open.
     */
    private void Addgstrate(String date, String rate) {
        {
            try {
                progressDialoge.show();
                Call<AppModel> responseCall = adminAPI.API_Add_Mess_GST(date,rate);
                responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                    @Override
                    public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                        AppModel appModel = response.body();
                        Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                        // A null body covers responses that Retrofit could not turn into an
                        // AppModel; the user gets the generic empty-data message instead of a
                        // crash.
                        if (appModel != null) {
                            progressDialoge.dismiss();
                            // Only a true status counts as success; otherwise the server message
                            // is shown and the form stays filled so the user can retry.
                            if (appModel.isStatus()) {
                                Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                                rateId = appModel.getGst_rate_id();
                                Intent it = new Intent(com.bravonor.irtpms.irtpmsnair.messmanagment.GstrateActivity.this,GstrateallistActivity.class);
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(it);
                                // After a successful add the list screen is opened and this screen
                                // is finished, so going back from the list does not return to the
                                // filled form.
                                finish();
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
                // Only exceptions raised while building or enqueuing the call land here; network
                // and conversion errors arrive in onFailure.
                Log.e("EXCEPTION", "" + e);
            }
        }
    }

    /**
     * Sends the edited rate and date for rateId; unlike the add path it shows no toast on success
     * and simply finishes back to the previous screen.
     */
    private void Editgstrate(String date, String rate) {
        {
            try {
                progressDialoge.show();
                Call<AppModel> responseCall = adminAPI.API_Edit_Mess_GST(date,rate,rateId);
                responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                    @Override
                    public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                        AppModel appModel = response.body();
                        Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                        if (appModel != null) {
                            progressDialoge.dismiss();
                            if (appModel.isStatus()) {
                                // The edit flag is cleared before finishing so that a later launch
                                // without a "rateid" extra opens in add mode.
                                appPref.setIsEdit("");
                                finish();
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
    }

    /**
     * Loads the record for rateId and fills the rate and date fields from the first entry of the
     * returned data list.
     */
    private void Getbyidgstratelist() {
        progressDialoge.show();
        Call<GstrateModel> responseCall = adminAPI.API_Get_By_Id_Mess_GST(rateId);
        responseCall.enqueue(new retrofit2.Callback<GstrateModel>() {
            @Override
            public void onResponse(Call<GstrateModel> call, Response<GstrateModel> response) {
                // The dialog is shown again here, but each branch below dismisses it before the
                // callback returns.
                progressDialoge.show();
                // The list is cleared first so that repeated loads do not accumulate old records.
                dataArrayList.clear();
                GstrateModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayList.addAll(detailListData.getData());
                        // A true status is expected to come with at least one data entry; only
                        // index 0 is shown in the form.
                        gstrate.setText(detailListData.getData().get(0).getGst_rate());
                        // effect_date is written into the field unchanged, so fromdate() can only
                        // read it if the server sends dd-MM-yyyy.
                        edtdate.setText(detailListData.getData().get(0).getEffect_date());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<GstrateModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Hardware back also resets the edit flag, so every way of leaving through back ends in add
     * mode on the next launch.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
