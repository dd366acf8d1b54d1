/*
 * Lets a user record a faculty leave or tour entry, or change an existing one. The user picks a
 * faculty and a leave type from server-filled spinners and a from/to date range, and the screen
 * counts the days in that range inclusively. The AppPref edit flag picks the mode. In add mode
 * both lists load at once and Save posts a new entry. In edit mode the entry whose id arrives in
 * the intent loads first; its dates and days fill the form, its faculty and leave-type ids are
 * parked in AppPref, and only then do the two lists load and preselect those ids, with Update
 * posting the changes. The date pickers keep two forms in step: the dd-MM-yyyy text shown in the
 * fields, from which days are counted, and the year-month-day strings sent to the server.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import com.bravonor.irtpms.irtpmsnair.model.EditfacultytourModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultysaffleaveModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity for one leave or tour entry. The AppPref edit flag is "1" in edit mode; the back arrow,
 * the Cancel button, the system back press and a successful update each reset it to empty.
 */
public class LeaveTourManagement extends AppCompatActivity {
    AdminAPI adminAPI;
    AppPref appPref;
   /**
    * Id of the entry being edited, read from the "SaffId" intent extra in edit mode and sent first
    * by Editleavetour; it stays null in add mode until a successful add assigns it.
    */
   private String SaffId;
    private Spinner spn_facultyname, spn_typeleave;
    private Button btn_save, btn_update, btn_cancel;
    DatePickerDialog datePickerDialog;
    String tobeset;
    /**
     * Start date for the next picker, with the month zero-based as Calendar and DatePickerDialog
     * use it; fromdate() and todate() both overwrite these before showing their dialog.
     */
    int mYear, mMonth, mDay;
    int mYearrr, mMonthhh, mDayyy;
    private MyEditText edtfromdate, edttodate;
    private MyEditText edit_days;
    /**
     * Inclusive day count as a string, sent with both add and update. It comes from calculateDays,
     * from the saved instance state, or in edit mode from the loaded entry.
     */
    private String days;
    /**
     * Scratch date shared by both pickers and their callbacks; each use first parses into it, and
     * a failed parse leaves whatever value it held before.
     */
    Date date1;
    /**
     * Dates as sent to the server, in year-month-day order with no zero padding. They stay empty
     * until a date picker sets them, or in edit mode until the loaded entry fills them.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Leave types from the last StaticSpinnerList response. days_list and days_id are filled in
     * step from it behind a placeholder at index 0 whose id is "0", so one spinner position
     * indexes both lists.
     */
    List<StaticSpinnerModel.DataObject.leave_type_tf_result> daysArrays = new ArrayList<>();
    public ArrayList<String> days_list = new ArrayList<>();
    public ArrayList<String> days_id = new ArrayList<>();
    public int days_position = 0;
    private String daysname_id;
    private String days_name;
    public ArrayAdapter<String> arrayAdapter_days;

    /**
     * Faculty records from the last facultytitle response; title_list and title_id mirror it the
     * same way, behind a "Select Course Title" placeholder with id "0".
     */
    List<FacultysaffleaveModel.DataArray> titleArrays = new ArrayList<>();
    public ArrayList<String> title_list = new ArrayList<>();
    public ArrayList<String> title_id = new ArrayList<>();
    private int title_position = 0;
    public ArrayAdapter<String> arrayAdapter_title;
    /**
     * Flags, "0" or "1", for whether a real faculty (str_title) or leave type (str_days) is
     * selected rather than the placeholder; Save and Update refuse to send while either is "0".
     */
    private String str_title = "0";
    private String title_name, titlename_id,str_days = "0";
    /**
     * One dialog shared by every request on this screen, made non-cancelable in onCreate; each
     * request shows it and each of its callback paths dismisses it.
     */
    CustomProgressDialoge progressDialoge;
    /**
     * Copy of days as last computed by calculateDays, which is the text written into the days
     * field.
     */
    String totaldays = "";
    float totalqt = 0;
    /**
     * Records returned when loading an entry for editing; Getbyidleavetour reads the first one
     * straight from the response body.
     */
    List<EditfacultytourModel.DataArray> dataArrayslist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavetour);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // Views and listeners must exist before the edit-mode branch below hides Save and shows
        // Update, and before any list response notifies the adapters created in fetchid.
        fetchid();
        // Restores the strings the pickers built, so a recreated screen keeps the dates and count
        // it will send; in edit mode the reload below overwrites them once the entry arrives.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
            days = savedInstanceState.getString("days");
        }

        // Edit mode reads the entry id from the intent, loads that entry, and swaps the Save
        // button for Update; without a connection the form stays empty but still shows Update.
        if(appPref.getIsEdit().equalsIgnoreCase("1")){
            Intent intent=getIntent();
            SaffId=intent.getExtras().getString("SaffId");
            Log.e("priceId","--->"+SaffId);
            if(Internet.isConnectingToInternet(getApplicationContext())){
                Getbyidleavetour(SaffId);
            }else{
                Internet.noInternet(getApplicationContext());
            }

            // Only one of Save and Update is visible, which decides whether the same validation
            // ends in an add or an edit request.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }


        // In add mode both spinner lists load here. In edit mode Getbyidleavetour requests them once
        // the entry has arrived, and their callbacks pick the entry's faculty and leave type.
        if(Internet.isConnectingToInternet(getApplicationContext())){
            // The negated check keeps edit mode from loading the lists twice, since
            // Getbyidleavetour requests them itself.
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            StaticSpinnerList();
            facultytitle();
            }
        }else{
            Internet.noInternet(getApplicationContext());
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
        outState.putString("days", days);
    }

    /**
     * Looks up the form views and wires all listeners. The two spinner adapters are bound to lists
     * that start empty; the list requests later fill those same lists in place and notify the
     * adapters.
     */
    private void fetchid() {
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        spn_facultyname = (Spinner) findViewById(R.id.spn_facultyname);
        spn_typeleave = (Spinner) findViewById(R.id.spn_typeleave);
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        edit_days = (MyEditText) findViewById(R.id.edit_days);

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });
        // The to picker opens only once a from date is shown, since todate() compares against the
        // from date and calculateDays reads both fields.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();

                } else {
                    todate();

                }



            }
        });

        arrayAdapter_days = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, days_list);
        arrayAdapter_days.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_typeleave.setAdapter(arrayAdapter_days);
        spn_typeleave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                days_name = days_list.get(position);
                daysname_id = days_id.get(position);
                days_position = position;
                // The chosen id is stored in AppPref. The edit-mode preselection in
                // StaticSpinnerList reads the loaded entry's id, which Getbyidleavetour stores there.
                appPref.setleaveype(daysname_id);
                // Position 0 is the placeholder, so str_days records whether a real leave type is
                // chosen; in that case daysname_id is "0".
                if (spn_typeleave.getSelectedItemPosition() == 0) {
                    str_days = "0";
                    Log.e("backup", "" + str_days);
                } else {
                    str_days = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });



        arrayAdapter_title = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, title_list);
        arrayAdapter_title.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_title);
        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                title_name = title_list.get(position);
                titlename_id = title_id.get(position);
                title_position = position;
                // The chosen faculty id goes to AppPref, the place facultytitle's edit-mode
                // preselection looks it up from.
                appPref.setfacultyname(titlename_id);
                // Same rule as the leave-type spinner: position 0 is the placeholder, and
                // titlename_id, which Save and Update send, is then "0".
                if (spn_facultyname.getSelectedItemPosition() == 0) {
                    str_title = "0";
                    Log.e("backup", "" + str_title);
                } else {
                    str_title = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        // Checks run in a fixed order and stop at the first failure: faculty, leave type, from
        // date, to date. Only then, and only with a connection, is the entry posted. The day count
        // is not checked on its own; every picker path that fills the to field also runs
        // calculateDays.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (str_title.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Faculty Name ");
                    spn_facultyname.requestFocus();
                } else if (str_days.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave ");
                    spn_typeleave.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                }else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");

                }
                else {


                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Addleavetour();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }

        });

        // Same checks as Save, in the same order, but the request updates the entry loaded by id
        // instead of adding one.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (str_title.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Faculty Name ");
                    spn_facultyname.requestFocus();
                } else if (str_days.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave ");
                    spn_typeleave.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                }else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");

                }

                else {


                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Editleavetour();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }

        });


        // Leaves the screen as a back press would, and clears the edit flag again after
        // onBackPressed has already cleared it.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
                finish();
            }
        });

    }
    /**
     * Installs the layout's toolbar as the action bar and shows the screen title in its own
     * TextView, turning off the built-in title.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        // The back arrow leaves like a back press and clears the edit flag.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
                finish();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Leave / Tour Management");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Opens the from-date picker. Choosing a date sets both send strings and both fields to that
     * day, so the range restarts as a single day, and calculateDays then counts 1.
     */
    private void fromdate() {
        // start the picker at the entered from date, or today if none
        if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
            Calendar c = Calendar.getInstance();

            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                // The field text is dd-MM-yyyy; its year, month and day are read back as numbers
                // to seed the picker.
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edtfromdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so "05-03-2024" yields 2024, 3 and 5, and the picker
            // opens on Calendar month 2, which is March.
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

        // date picker dialog
        datePickerDialog = new DatePickerDialog(LeaveTourManagement.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based and is stored plus one, without zero
                        // padding: 5 March 2024 arrives as 2024, 2, 5 and becomes "2024-3-5".
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // The to string is set to the same day, so both dates compared below are
                        // equal.
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar todateselect = Calendar.getInstance();
                        Calendar fromdteselect = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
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

                                if (fromDate1.after(toDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edtfromdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");
                                }
                                else{

                                    // The picked date is parsed back from its send string to show
                                    // it as dd-MM-yyyy in the from field.
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));


                                    Log.e("todate11111", "33333");
                                }
                                // The to field receives the same date as the from field, and
                                // calculateDays reads both fields, so the count becomes "1".
                                edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                calculateDays();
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
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Counts the days from the from field to the to field inclusively, using the displayed
     * dd-MM-yyyy texts rather than the send strings, and writes the result to days, totaldays and
     * the days field.
     */
    private void calculateDays()
    {
        Date dF = null,dT = null;
        Log.e("FROM date", ""+fromdate_to_be_send);
        Log.e("To date", ""+todate_to_be_send);
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // Both fields are parsed with the display pattern, the form every path that fills them
            // writes.
            dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try
        {
            dT = dateFormatT.parse(edttodate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff", ""+diff);
        // Rounded to whole days, so an hour gained or lost to a clock change does not alter the count.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // Adding one makes the range inclusive: 05-03-2024 to 07-03-2024 differ by 172800000 ms,
        // which is 2 days, so days becomes "3".
        days = String.valueOf(dayDiff+1);
        Log.e("days", ""+days);

        totaldays = days;
        Log.e("QT","-->"+totalqt);

        // While totalqt is 0 the days field shows the plain inclusive count.
        if(totalqt==0) {
            edit_days.setText(totaldays);
        }else{
            float scaledDays=totalqt*Float.parseFloat(days);
            tobeset= String.valueOf(scaledDays);
            edit_days.setText(tobeset);
        }
    }
    /**
     * Opens the to-date picker. A picked date earlier than the from date is refused with a toast
     * and leaves the field and count as they were; otherwise the to field is set and the count is
     * recomputed.
     */
    private void todate() {
        // start the picker at the entered to date, or today if none
        if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR); // current year
            mMonth = c.get(Calendar.MONTH); // current month
            mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edttodate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            Calendar c = Calendar.getInstance();
            // Same month shift as in fromdate(): "07-03-2024" opens the picker on Calendar month
            // 2, day 7.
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
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(LeaveTourManagement.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only the to date changes here. fromdate_to_be_send keeps whatever the
                        // from picker or the loaded entry last set.
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar todateselect = Calendar.getInstance();
                        Calendar fromdteselect = Calendar.getInstance();

                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // When no from date is set yet, the to date is accepted without comparison.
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
                                // Equal dates pass and give a one-day range; only a strictly
                                // earlier to date is refused.
                                if (toDate1.before(fromDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edttodate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Rolls the send string back to the date still shown, now
                                    // zero-padded: a shown "07-03-2024" becomes "2024-03-07".
                                    todate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                                    Log.e("todate11111", "22222");
                                } else {
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // On acceptance the field and the send string name the same
                                    // day, and the count is recomputed from both fields.
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    calculateDays();
                                    Log.e("todate11111", "33333");

                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Without a from send string the picked date is shown and counted
                            // against whatever the from field holds.
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

//api call for leave type list
    public void StaticSpinnerList() {
        // Fetches the leave types and rebuilds the leave-type spinner behind its placeholder; edit
        // mode also picks the loaded entry's type.
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();

        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The dialog is shown again only while the screen is not finishing, then dismissed
                // below once a body has arrived.
                if (!isFinishing()) progressDialoge.show();
                // The three lists are cleared together, keeping names and ids at matching indexes
                // even when a false status adds nothing back.
                daysArrays.clear();
                days_list.clear();
                days_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // With a false status the lists stay empty, without even the placeholder.
                    if (spinnerData.isStatus()) {
                        daysArrays.addAll(spinnerData.getData().getLeave_type_tf_result());
                        days_list.add("Select Type of Leave ");
                        days_id.add("0");
                        for (int i = 0; i < daysArrays.size(); i++) {
                            days_list.add(daysArrays.get(i).getName());
                            days_id.add(daysArrays.get(i).getId());
                        }
                    }

                    // The loaded entry's leave-type id in AppPref is matched against days_id. With
                    // no match, position stays 0 and the placeholder stays selected.
                    if(appPref.getIsEdit().equalsIgnoreCase("1")){
                        int position=0;
                        // For example, a saved id "7" with days_id holding "0", "4", "7" stops the
                        // loop at position 2.
                        for(int k=0;k<days_list.size();k++){
                            Log.e("getArray","-->"+days_id.toString());
                            String savedId=appPref.getleaveype();
                            Log.e("getSelectedName","-->"+savedId);
                            if(savedId.equalsIgnoreCase(days_id.get(k))){
                                position=k;
                                Log.e("checkPosition","--->"+position);
                                break;
                            }
                        }
                        // The selection is set in the same callback that filled the lists, before
                        // the adapter is notified.
                        spn_typeleave.setSelection(position);
                    }
                    arrayAdapter_days.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    // A response with no body, as Retrofit gives for an unsuccessful HTTP status,
                    // ends with the empty-data message.
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                // Network errors and response-conversion errors arrive here instead of onResponse.
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
//    api call for  faculty list

    public void facultytitle() {
        // Fetches the faculty names and rebuilds the faculty spinner; each record's
        // faculity_info_id becomes the id sent for that faculty.
        progressDialoge.show();
        Call<FacultysaffleaveModel> responseCall = adminAPI.API_faculty_name_staff_leave_ttf();

        responseCall.enqueue(new retrofit2.Callback<FacultysaffleaveModel>() {
            @Override
            public void onResponse(Call<FacultysaffleaveModel> call, Response<FacultysaffleaveModel> response) {
                if (!isFinishing()) progressDialoge.show();
                // Cleared together for the same reason as the leave-type lists, so title_list and
                // title_id stay index-aligned.
                titleArrays.clear();
                title_list.clear();
                title_id.clear();
                FacultysaffleaveModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        titleArrays.addAll(spinnerData.getData());
                        title_list.add("Select Course Title");
                        title_id.add("0");
                        for (int i = 0; i < titleArrays.size(); i++) {
                            title_list.add(titleArrays.get(i).getName());
                            title_id.add(titleArrays.get(i).getFaculity_info_id());
                        }
                    }

                    // Same preselection as the leave-type list, matched on the loaded entry's
                    // faculty id.
                    if(appPref.getIsEdit().equalsIgnoreCase("1")){
                        int position=0;
                        for(int k=0;k<title_list.size();k++){
                            Log.e("getArray","-->"+title_id.toString());
                            String savedId=appPref.getfacultyname();
                            Log.e("getSelectedName","-->"+savedId);
                            if(savedId.equalsIgnoreCase(title_id.get(k))){
                                position=k;
                                Log.e("checkPosition","--->"+position);
                                break;
                            }
                        }
                        // The loaded entry's faculty id from AppPref picks the spinner position;
                        // with no match the placeholder at 0 stays selected.
                        spn_facultyname.setSelection(position);
                    }
                    arrayAdapter_title.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<FacultysaffleaveModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

/*
* funtion to add leave
*
* */
    private void Addleavetour() {
        // The try covers only building and enqueuing the request; the callbacks run later and are
        // outside it.
        try {
            progressDialoge.show();

            // Sends the faculty id, the two year-month-day strings, the day count and the
            // leave-type id, each as last set by the spinners and pickers.
            Call<AppModel> responseCall = adminAPI.API_Add_staff_leave_list_time_table(titlename_id,fromdate_to_be_send,todate_to_be_send,days,daysname_id);
            Log.e("kkkkk","-->"+titlename_id+"-"+fromdate_to_be_send+"-"+todate_to_be_send+"-"+days+"-"+daysname_id);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            SaffId=appModel.getStaff_leave_list_id();
                            // On success the faculty leave list is started with CLEAR_TOP, which
                            // closes any activities above an existing instance of it in the task,
                            // and this screen finishes.
                            Intent it=new Intent(LeaveTourManagement.this,FacultyLeaveActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        } else {
                            // A false status keeps the form open and shows the server's message.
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
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }
    }

    /*
    *
    * api call fo updating leave details
    * */
    private void Editleavetour() {
        try {
            progressDialoge.show();
            // The update sends the id from the intent together with the date strings and days. The
            // dates and days are those Getbyidleavetour loaded unless a picker has changed them.
            Call<AppModel> responseCall = adminAPI.API_edit_staff_leave_list_time_table(SaffId,titlename_id,fromdate_to_be_send,todate_to_be_send,days,daysname_id);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // A successful update clears the edit flag and returns to the previous
                        // screen without starting another activity.
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            finish();

                        } else {
                            // A false status leaves the edit flag set and the form open with the
                            // server's message.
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

    /**
     * Loads an entry for editing. Only the first record of the response is used. Its faculty and
     * leave type go to AppPref, from which the two lists requested here restore their spinners.
     */
    private void Getbyidleavetour(String SaffId) {
        // Shows the shared dialog; the two list requests started from the callback show it again
        // while they run.
        progressDialoge.show();
        Call<EditfacultytourModel> responseCall = adminAPI.API_get_by_id_staff_leave_list_time_table(SaffId);
        Log.e("responseesi", "-->" + SaffId);
        responseCall.enqueue(new retrofit2.Callback<EditfacultytourModel>() {
            @Override
            public void onResponse(Call<EditfacultytourModel> call, Response<EditfacultytourModel> response) {
                if (!isFinishing()) progressDialoge.show();
                dataArrayslist.clear();
                EditfacultytourModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayslist.addAll(detailListData.getData());
                        // The server's year-month-day strings are kept as the values to send and
                        // shown as dd-MM-yyyy, the form fromdate(), todate() and calculateDays
                        // parse the fields in.
                        try {
                            edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(detailListData.getData().get(0).getFrom_date())));
                            edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(detailListData.getData().get(0).getTo_date())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        fromdate_to_be_send = detailListData.getData().get(0).getFrom_date();
                        todate_to_be_send = detailListData.getData().get(0).getTo_date();
                        // The stored day count is shown and sent unchanged, not recomputed from
                        // the dates.
                        edit_days.setText(detailListData.getData().get(0).getDays());
                        days = detailListData.getData().get(0).getDays();
                        // These AppPref values are what the list callbacks match against, so they
                        // are written before the lists are requested below.
                        appPref.setfacultyname(detailListData.getData().get(0).getF_id());
                        appPref.setleaveype(detailListData.getData().get(0).getTt_leave_type());
                        // The lists are requested only after the entry has arrived, so their
                        // preselection finds the entry's ids already stored.
                        StaticSpinnerList();
                        facultytitle();

                    } else {
                        // With a false status the lists are not requested, so in edit mode both
                        // spinners stay empty.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<EditfacultytourModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing here covers the system back button, which does not pass through the toolbar or
        // Cancel handlers.
        appPref.setIsEdit("");
    }
}
