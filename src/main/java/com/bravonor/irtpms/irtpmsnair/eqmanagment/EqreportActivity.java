/*
 * Collects a date range for an EQ report, fills three drop-downs from the server, and on Print
 * requests the report and opens the returned path in a viewer app. onCreate wires the views and
 * adapters in fetchid, restores the two stored date strings, then starts three asynchronous loads
 * whose callbacks refill the label and id lists behind each spinner's adapter. Two date pickers
 * write the shared year-month-day strings, and each is checked against the other end of the range
 * before its text field is updated. Printall sends those two strings, so the Print handler first
 * checks that both fields are filled.
 */
package com.bravonor.irtpms.irtpmsnair.eqmanagment;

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

/**
 * Form state lives in fields shared by the click listeners, picker callbacks and Retrofit
 * callbacks below; on Android, Retrofit delivers enqueue callbacks on the main thread, so these
 * fields are only touched from that thread.
 */
public class EqreportActivity extends AppCompatActivity {

    private EditText edtfromdate, edttodate, edttrainno;
    /**
     * Dates in year-month-day order without zero padding, built in the picker callbacks; an empty
     * string means no date has been stored yet, and the other picker then skips its range check.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Reset to today's date each time a picker opens, so both dialogs start on the current day
     * rather than on the last pick.
     */
    int mYear, mMonth, mDay;
    DatePickerDialog datePickerDialog;
    /**
     * Scratch value reused by both pickers to reformat an accepted string as dd-MM-yyyy for
     * display.
     */
    Date date1;
    Button btn_print;
    CustomProgressDialoge progressDialoge;
    Spinner spn_code, spn_class,spn_booking;
    /**
     * Raw class and booking-status entries from the static-spinner reply; each response handler
     * clears and refills its own list.
     */
    List<StaticSpinnerModel.DataObject.ClassArray> floorArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.booking_status_result> floorArrays1 = new ArrayList<>();
    String leaveType = "";
    /**
     * Labels shown in the class spinner, kept index-aligned with floor_id; index 0 is the
     * placeholder, with id 0.
     */
    public ArrayList<String> floor_list = new ArrayList<>();
    public ArrayList<String> floor_id = new ArrayList<>();
    /**
     * Written by both the class and the booking listeners, so these hold the selection of
     * whichever of the two spinners fired last.
     */
    private String floor_name, str_floor, floorname_id;
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
    /**
     * Booking-status labels and ids, aligned by index in the same way as floor_list and floor_id.
     */
    public ArrayList<String> book_list = new ArrayList<>();
    public ArrayList<String> book_id = new ArrayList<>();
    public int floor_position = 0;
    /**
     * The adapters wrap the list fields themselves, so a callback that refills a list must call
     * notifyDataSetChanged on the matching adapter before the spinner shows the new entries.
     */
    public ArrayAdapter<String> arrayAdapter_floor;
    public ArrayAdapter<String> arrayAdapter_book;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    AppPref appPref;
    public int coursecode_position = 0;
    /**
     * Set to 0 while the placeholder course code is selected and to 1 for any real entry.
     */
    public String str_Coursecode = "";
    public String course_nameid = "";
    public String course_name = "";
    boolean spinnerclick = true;
    /**
     * Course code labels and ids, filled in the same loop so they share indexes.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    AdminAPI adminAPI;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eqreport);

        // Retrofit interface used for all four requests on this screen.
        adminAPI = ServiceGenerator.getAPIClass();

        appPref = new AppPref(getApplicationContext());

        // One dialog instance is shared by all four requests; it cannot be cancelled, so the user
        // waits until a callback dismisses it.
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);


        setToolbar();
        // Views and adapters must exist before the loads below start, because the load callbacks
        // call notifyDataSetChanged on these adapters.
        fetchid();
        // After recreation the stored strings come back, so a later pick is still range-checked
        // against the other end that was chosen earlier.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // The three loads run in parallel and each shows the same dialog; the first reply or
        // failure to arrive hides it, even while the other requests are still pending.
        if(Internet.isConnectingToInternet(getApplicationContext())){

            StaticSpinnerList();
            StaticSpinnerList1();
            CourseList();

        }else{

            Internet.noInternet(getApplicationContext());

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    private void setToolbar() {


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle =  (TextView) findViewById(R.id.title_l);
        ImageView imgback =  (ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setSupportActionBar has to come before getSupportActionBar below, so that the call
        // returns this toolbar.
        setSupportActionBar(toolbar);

        txttitle.setText("EQ Reports");
        //***Remove default title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    private void fetchid() {
        edtfromdate=(EditText)findViewById(R.id.edtfromdate);
        edttodate = (EditText) findViewById(R.id.edttodate);
        edttrainno = (EditText)findViewById(R.id.edttrainno);
        spn_code = (Spinner) findViewById(R.id.spn_code);
        spn_class= (Spinner)findViewById(R.id.spn_class);
        spn_booking= (Spinner)findViewById(R.id.spn_booking);
        btn_print = (Button) findViewById(R.id.btn_print);



        edtfromdate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });
        // The to picker opens only once the from field has text, so the range check in todate
        // normally has a from value to compare against.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtfromdate.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Select From Date First",Toast.LENGTH_LONG).show();
                }else {
                    todate();
                }

            }
        });






        // class
        arrayAdapter_floor = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, floor_list);
        arrayAdapter_floor.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_class.setAdapter(arrayAdapter_floor);
        spn_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes floor_list and floor_id together, which holds because both are
                // filled in one loop with the placeholder at 0.
                floor_name = floor_list.get(position);
                floorname_id = floor_id.get(position);
                floor_position = position;
                // str_floor becomes 0 for the placeholder and 1 for any real class.
                if (spn_class.getSelectedItemPosition() == 0) {
                    str_floor = "0";

                    Log.e("backup", "" + str_floor);
                } else {
                    str_floor = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        // booking status
        arrayAdapter_book = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, book_list);
        arrayAdapter_book.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_booking.setAdapter(arrayAdapter_book);
        spn_booking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reuses the class fields, so after this runs, floor_name and floorname_id
                // describe the booking status rather than the class.
                floor_name = book_list.get(position);
                floorname_id = book_id.get(position);
                floor_position = position;
                if (spn_booking.getSelectedItemPosition() == 0) {
                    str_floor = "0";

                    Log.e("backup", "" + str_floor);
                } else {
                    str_floor = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });







        //coursecode
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_code.setAdapter(arrayAdapter_coursecode);
        spn_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                spinnerclick = true;
                // Labels and ids share indexes, so position picks the matching id; position 0
                // gives the placeholder id 0.
                course_name = course_list.get(position);
                course_nameid = course_id.get(position);
                coursecode_position = position;
                if (spn_code.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Validation looks at the visible field text, but the request uses the stored strings,
        // which are set whenever a pick is accepted.
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else {

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Passes the stored strings rather than the displayed dd-MM-yyyy text, so
                        // the server receives the dates in year-month-day order.
                        Printall(fromdate_to_be_send,todate_to_be_send);
                    }else {

                        Internet.noInternet(getApplicationContext());
                    }

                }

            }
        });
    }
    /**
     * Requests the report for the given range. On a positive status it opens the returned path
     * under a fixed base address with an ACTION_VIEW intent and closes this screen. A negative
     * status only shows the server message and leaves the form open for another try, while a null
     * body or a network failure hides the dialog and shows a generic toast.
     */
    private void Printall(String fromdate_to_be_send, String todate_to_be_send) {


        // The try covers only building and enqueueing the call; exceptions thrown later inside the
        // callbacks are not caught here.
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_eq_report(fromdate_to_be_send, todate_to_be_send);

            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    final AppModel appModel = response.body();

                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    // Retrofit leaves body null for a non-2xx reply, so that case also ends up in
                    // the Dataisempty branch.
                    if (appModel != null) {

                        // Dismissed before either status branch, so the dialog never stays up
                        // after a parsed reply.
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // The server returns a relative path, which is appended to the fixed
                            // report base to form the address opened below.
                            String url = "https://reports.example/home/masteradmin/" + appModel.getPath();
                            Log.e("responseesi", "-->" + url);
                            Uri webpage = Uri.parse(url);
                            Intent i = new Intent(Intent.ACTION_VIEW, webpage);
                            startActivity(i);
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // finish closes this form once the viewer has been started, so leaving
                            // the viewer returns to the screen before this one.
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
    /**
     * Opens a picker on today. On a pick it stores the date as year-M-d, checks it against the
     * stored to date when there is one, and writes it to the from field as dd-MM-yyyy only if the
     * check passes.
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1; the parts are not
                        // zero-padded, so the ninth day of the third month becomes year-3-9, which
                        // the yyyy-MM-dd parser still reads because parsing ignores the digit
                        // count here.
                        String dt = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        // The picked value is stored before the range check. If the check below
                        // rejects it, the previous value is put back.
                        String previousFrom = fromdate_to_be_send;
                        fromdate_to_be_send = dt;

                        // Both stored strings are parsed with this one pattern, so the comparison
                        // is between midnights of the two calendar days.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal1 = Calendar.getInstance();
                        Calendar cal2 = Calendar.getInstance();

                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);


                        // With no to date stored there is nothing to compare against, so the else
                        // branch accepts the pick directly.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {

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

                                // Rejects only a from date strictly later than the to date, and
                                // equal days pass. Example: with a to date on day 10, picking day
                                // 12 of the same month is rejected, the stored value reverts, and
                                // the field keeps its old text.
                                if (fromDate.after(toDate)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                    fromdate_to_be_send = previousFrom;
                                    Log.e("todate11111", "22222");
                                } else {
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // date1 was just parsed from the accepted string, so the field
                                    // shows its zero-padded day-month-year form.
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111", "33333");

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
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Mirrors fromdate for the end of the range: it stores the pick, compares it with the stored
     * from date, and only then updates the to field.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String dt = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        // Stored before the range check. A rejected pick is undone, so Printall
                        // keeps the earlier value.
                        String previousTo = todate_to_be_send;
                        todate_to_be_send = dt;

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal1 = Calendar.getInstance();
                        Calendar cal2 = Calendar.getInstance();

                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);


                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {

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


                                // Rejects a to date earlier than the from date; a same-day range
                                // passes, for example from and to both on day 5.
                                if (toDate.before(fromDate)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                    todate_to_be_send = previousTo;
                                    Log.e("todate11111", "22222");
                                } else {
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(todate_to_be_send);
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
                            // No from date is stored here, so the pick is shown without a range
                            // check.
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
     * Loads the static lists and rebuilds the class spinner from the class part of the reply, with
     * a placeholder first; in edit mode it then selects the entry whose label matches leaveType.
     */
    public void StaticSpinnerList() {

        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();

        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // Shown again when the reply arrives and hidden in both branches below, so the
                // dialog ends up hidden after any reply.
                progressDialoge.show();
                // Clearing first means a repeated load replaces the entries instead of appending;
                // if the status is false, the lists stay empty, without even the placeholder.
                floorArrays.clear();
                floor_list.clear();
                floor_id.clear();

                StaticSpinnerModel spinnerData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                // A null body, which includes non-2xx replies, leaves the cleared lists empty and
                // shows the Dataisempty toast.
                if (spinnerData != null) {

                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {

                        floorArrays.addAll(spinnerData.getData().getEQ_Class_result());

                        // The placeholder goes in at index 0 with id 0 ahead of the server
                        // entries, so spinner position i maps to server entry i-1.
                        floor_list.add("Select Class");
                        floor_id.add("0");
                        for (int i = 0; i < floorArrays.size(); i++) {
                            floor_list.add(floorArrays.get(i).getName());
                            floor_id.add(floorArrays.get(i).getId());
                        }
                    }
                    // Matches leaveType against each label, ignoring case; with no match
                    // getPosition stays 0 and the placeholder remains selected.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {

                        int getPosition = 0;
                        for (int i = 0; i < floor_list.size(); i++) {
                            String getArray = floor_list.toString();
                            Log.e("getArray", "-->" + getArray);
                            String getSelectedName = leaveType;
                            Log.e("getSelectedName", "-->" + getSelectedName);
                            if (getSelectedName.equalsIgnoreCase(floor_list.get(i))) {
                                getPosition = i;
                                Log.e("checkPosition", "--->" + getPosition);
                                break;
                            }

                        }
                        spn_class.setSelection(getPosition);
                    }

                    // Notified after both the lists and the selection are set, so the spinner
                    // redraws with the new entries.
                    arrayAdapter_floor.notifyDataSetChanged();
                } else {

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
     * Sends the same request as StaticSpinnerList but uses only the booking-status part of the
     * reply, filling book_list and book_id behind a Select Booking Status placeholder at index 0;
     * it has no edit-mode selection step.
     */
    public void StaticSpinnerList1() {

        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();

        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                floorArrays1.clear();
                book_list.clear();
                book_id.clear();

                StaticSpinnerModel spinnerData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {

                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {

                        floorArrays1.addAll(spinnerData.getData().getBooking_status_result());

                        book_list.add("Select Booking Status");
                        book_id.add("0");
                        for (int i = 0; i < floorArrays1.size(); i++) {
                            book_list.add(floorArrays1.get(i).getName());
                            book_id.add(floorArrays1.get(i).getId());
                        }
                    }

                    arrayAdapter_book.notifyDataSetChanged();
                } else {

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
     * Loads course codes into course_list and course_id behind a placeholder at index 0, following
     * the same clear, fill and notify order as the static lists.
     */
    public void CourseList() {

        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {

                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {

                        spinneronelist.addAll(spinnerData.getData());


                        course_list.add("Select Course Code");
                        course_id.add("0");
                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());

                        }
                    }
                    arrayAdapter_coursecode.notifyDataSetChanged();
                } else {

                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());

                }

            }

            @Override
            public void onFailure(Call<SpinnerModelOne> call, Throwable t) {
                // A network or conversion failure hides the shared dialog and reports the error
                // through Internet.errortoast; the course lists keep their previous contents,
                // because the clearing happens only in onResponse.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }
}
