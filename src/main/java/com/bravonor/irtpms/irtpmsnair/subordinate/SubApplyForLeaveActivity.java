/*
 * Files a subordinate's leave request, edits a saved one, and sends it on with an OTP. Spinners
 * for year, faculty, leave type and binary are filled from server lists. Date and time pickers
 * fill a main range and an optional HQ range, and day counts are worked out from the chosen dates.
 * In create mode, Save posts a new leave and then switches the screen to Update and Send, using
 * the returned leave id. In edit mode, which an app preference flags, the leave named in the
 * intent is loaded first and the spinner lists then restore its selections. Send requests an OTP,
 * then a dialog collects the OTP and a forward target and submits the leave by its id.
 */
package com.bravonor.irtpms.irtpmsnair.subordinate;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.CustomTimePickerDialog;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.SmsVerifyCatcher;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewMedium;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.BalanceModel;
import com.bravonor.irtpms.irtpmsnair.model.BinaryModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelTwo;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.model.SubfacultyModel;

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
 * Each spinner is backed by two parallel lists, display names and request ids, both indexed by
 * spinner position. The selection listeners copy the chosen name, id and position into fields.
 * They also set a "0"/"1" flag, and the Save, Update and Send checks read some of these flags
 * before any request is made.
 */
public class SubApplyForLeaveActivity extends AppCompatActivity {
    public Spinner spn_typeofleave;
    /**
     * Position of the selected leave type; 0 is the "Select Leave Type" prompt that
     * StaticSpinnerList puts first.
     */
    public int typeofleave_position=0;
    /**
     * Stays "0" while the prompt is selected and becomes "1" for a real leave type; the submit
     * checks refuse to continue while it is "0".
     */
    public String str_Typeofleave="0";
    public ArrayAdapter<String> arrayAdapter_typeofleave;
    /**
     * leave_list and leave_id grow together in StaticSpinnerList, so index i of one always pairs
     * with index i of the other and with spinner position i.
     */
    public ArrayList<String> leave_list=new ArrayList<>();
    public ArrayList<String> leave_id=new ArrayList<>();
    private String typeofleave_name,leave_nameid;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    DatePickerDialog datePickerDialog;
    MyEditText edtfromdate,edttodate,editotp,edtcalculatedays,edtreason,edtaddress,headdays,hedtfromdate,hedtfromtime,hedttodate,hedttotime;
    /**
     * Server-format values kept beside the visible fields: dates as year-month-day strings, times
     * as HH:mm:ss. An empty string means not picked yet. strcheckbox starts as "" and becomes "1"
     * or "0" when the HQ checkbox is clicked or when a loaded leave is an HQ leave; only "1" turns
     * on the HQ checks and parsing.
     */
    String fromdate_to_be_send="",todate_to_be_send="",fromdate_to_be_sendHEAD="",todate_to_be_sendHEAD="",fromtime_to_be_sendHEAD="",totime_to_be_sendHEAD="",strcheckbox="";
    /**
     * Parsed from the stored login JSON in onCreate; its faculty info id and contact number are
     * arguments of most requests in this class.
     */
    SignUpModel loginModel;
    Button btn_cancel,btn_submit_otp,btn_cancel_otp,btn_save,btn_upadte,btn_send;
    List<StaticSpinnerModel.DataObject.LeaveTypeArray> leaveTypeArrays=new ArrayList<>();
    private SmsVerifyCatcher smsVerifyCatcher;
    /**
     * Empty until GetBookLeave stores the id returned for a new leave, or edit mode reads it from
     * the intent; GetLeaveData, GetEditBookLeave and GetSendBookLeave all identify the leave by
     * it.
     */
    String leaveID="";
    /**
     * Built anew by each OTPDialog call; GetSendBookLeave dismisses it after a successful send,
     * and its own cancel button dismisses it otherwise.
     */
    Dialog dialog_otp;
    List<LeaveListModel.DataArray> dataArrayList=new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinnerdataone=new ArrayList<>();
    List<SpinnerModelTwo.DataArray> spinnerdatatwo=new ArrayList<>();

    /**
     * Leave type and year names taken from the loaded leave; the list callbacks match them against
     * display names, not ids, to restore the spinner selections.
     */
    String leaveType="",yearType="";

    /**
     * Faculty id of the loaded leave; FacultyList compares it with faculty_id entries, not with
     * names.
     */
    String facultytype="";
    List<SubfacultyModel.DataArray> dataArrayListfaculty=new ArrayList<>();
    /**
     * Scratch Date shared by the date, time and load handlers; each one assigns it and formats it
     * straight away, so its value means nothing between calls.
     */
    Date date1;
    String str_otp="";

    MyTextViewMedium balance;

    /**
     * The forward spinner lives inside the OTP dialog and is looked up again each time the dialog
     * is built.
     */
    public Spinner spn_forward;
    public ArrayAdapter<String> arrayAdapter_forward;
    public int forward_position=0;
    public String str_Forward="";
    /**
     * forward_nameid is what GetSendBookLeave sends as the forward target; it starts empty and is
     * set by the spinner listener once ForwardList has filled the list.
     */
    public String forward_nameid="",forward_name="";
    public ArrayList<String> forward_list=new ArrayList<>();
    public ArrayList<String> forward_id=new ArrayList<>();

    public Spinner spn_year;
    public ArrayAdapter<String> arrayAdapter_year;
    public int year_position=0;
    /**
     * "0" while the "Select Year" prompt is selected; the first check in every submit handler
     * stops on it.
     */
    public String str_Year="0";
    public String year_nameid="",year_name="";
    public ArrayList<String> year_list=new ArrayList<>();
    public ArrayList<String> year_id=new ArrayList<>();
    /**
     * Faculty names and ids filled together by FacultyList, with the "Select Faculty Name" prompt
     * and id "0" at index 0.
     */
    public ArrayList<String> faculty_list=new ArrayList<>();
    public ArrayList<String> faculty_id=new ArrayList<>();

    private Spinner spn_facultyname;
    public ArrayAdapter<String> arrayAdapter_facultyname;
    private String str_Facultyname;
    /**
     * Name and id of the selected faculty and binary entries; faculty_nameid and binary_nameid are
     * sent with new and edited leaves.
     */
    private String facultyname_name,faculty_nameid,binary_name,binary_nameid;
    private int facultyname_position=0;

    LinearLayout linearLayout;
    CheckBox checkBox;

    /**
     * Binary spinner state; Binarylist fills binary_list and binary_id with the "Select Binary"
     * prompt and id "00" at index 0.
     */
    int binary_position=0;
    public ArrayList<String> binary_list=new ArrayList<>();
    public ArrayList<String> binary_id=new ArrayList<>();
    List<BinaryModel.DataArray> binaryArrayList=new ArrayList<>();

    /**
     * getBinary_id holds the binary id of the loaded leave in edit mode, and Binarylist matches it
     * against binary_id.
     */
    private String str_binary,getBinary_id;
    private Spinner spn_binary;
    private ArrayAdapter<String> arrayAdapter_binary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, because every view lookup reads
        // from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_apply_for_leave);

        // One API client and one preference store serve all the requests and the edit flag for the
        // life of this screen.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());

        // Not cancelable, so the user cannot close it while a request runs; each request closes it
        // in its callbacks.
        progressDialoge =new CustomProgressDialoge(SubApplyForLeaveActivity.this);
        progressDialoge.setCancelable(false);

        setToolbar();

        try {
            // Gson maps the stored login JSON to SignUpModel; any exception here is caught, so
            // onCreate goes on.
            loginModel=new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        }
        catch (Exception e){}

        // All five lists load at the same time; in edit mode GetLeaveData requests them once the
        // leave is loaded, so that each restores its selection. Retrofit delivers its callbacks on
        // the main thread after onCreate returns, so the adapters created below already exist when
        // any response is handled. The requests share one progress dialog, so it closes on the
        // first response that carries a body, not when all of them have finished.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            YearSpinnerList();
            FacultyList();
            StaticSpinnerList();
            GetBalance();
            Binarylist();
            }
        } else {
            Internet.noInternet(getApplicationContext());
        }

        // The adapter wraps binary_list itself, so Binarylist can clear and refill that list and
        // call notifyDataSetChanged without creating a new adapter.
        spn_binary=(Spinner)findViewById(R.id.spn_binary);
        arrayAdapter_binary = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner, binary_list);
        arrayAdapter_binary.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_binary.setAdapter(arrayAdapter_binary);

        spn_binary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both parallel lists; they are filled together in Binarylist, so
                // the id always matches the name shown.
                binary_name = binary_list.get(position);
                binary_nameid = binary_id.get(position);
                binary_position = position;
                // Position 0 is the "Select Binary" prompt, so str_binary is "0" there and "1" for
                // any real entry.
                if(spn_binary.getSelectedItemPosition() == 0){
                    str_binary = "0";
                }else{
                    str_binary = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Balance text view, filled by GetBalance when the server reports success.
        balance=(MyTextViewMedium)findViewById(R.id.balance);
        spn_year=(Spinner)findViewById(R.id.spn_year);

        spn_typeofleave=(Spinner)findViewById(R.id.spn_typeofleave);
        // Like the binary adapter, this one wraps leave_list directly, so StaticSpinnerList
        // refreshes it in place.
        arrayAdapter_typeofleave = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner, leave_list);
        arrayAdapter_typeofleave.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_typeofleave.setAdapter(arrayAdapter_typeofleave);

        spn_typeofleave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener also runs when edit-mode restore calls setSelection, so the name,
                // id and position follow the restored leave type as well as user picks.
                typeofleave_name = leave_list.get(position);
                leave_nameid = leave_id.get(position);
                typeofleave_position = position;
                Log.e("position id",""+leave_nameid);
                Log.e("position name",""+typeofleave_name);
                // Only position 0, the prompt, leaves the flag at "0"; any real leave type sets
                // "1" and lets the leave-type check pass.
                if(spn_typeofleave.getSelectedItemPosition() == 0){
                    str_Typeofleave = "0";
                    Log.e("backup",""+str_Typeofleave);
                }else{
                    str_Typeofleave = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_facultyname=(Spinner)findViewById(R.id.spn_facultyname);
        // Wraps faculty_list in place, so FacultyList refreshes the spinner by mutating that list
        // and notifying the adapter.
        arrayAdapter_facultyname = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner, faculty_list);
        arrayAdapter_facultyname.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_facultyname);


        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // faculty_nameid gets "0" when the prompt is selected, and that id is what a save
                // or update then sends.
                facultyname_name = faculty_list.get(position);
                faculty_nameid = faculty_id.get(position);
                facultyname_position = position;
                if(spn_facultyname.getSelectedItemPosition() == 0){
                    str_Facultyname = "0";
                }else{
                    str_Facultyname = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The year adapter wraps year_list, which YearSpinnerList clears and refills.
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner,year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);

        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps year_nameid, the id sent with the leave, in step with the shown name; the
                // prompt maps to id "0".
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;
                if(spn_year.getSelectedItemPosition() == 0){
                    str_Year = "0";
                }else {
                    str_Year = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Save builds Date values for both ranges, then runs an ordered chain of checks. Only the
        // first failing check shows a toast and moves focus. When every check passes, GetBookLeave
        // posts the new leave.
        btn_save=(Button)findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Date dF = null ;Date dT = null;Date dFHQ = null;Date dTHQ = null;

                Log.e("FROM date", ""+fromdate_to_be_send);
                Log.e("To date", ""+todate_to_be_send);


                // The fields hold dd-MM-yyyy text written by the pickers or by GetLeaveData, so
                // that pattern is needed to read them back.
                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT = dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // HQ dates are read from their fields only when the HQ section is on.
                if(strcheckbox.equalsIgnoreCase("1")){
                    SimpleDateFormat dateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = dateFormatFHQ.parse(hedtfromdate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse(hedttodate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {

                    // With HQ off, two fixed dates one day apart are parsed, so dFHQ and dTHQ are
                    // set and in order, and the two HQ order checks at the end pass.
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = format.parse("19-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = format1.parse("20-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // The checks run in this order: year, from date, to date, range order, leave type,
                // the four HQ fields when HQ is on, then HQ range order.
                if (str_Year.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Year");
                    spn_year.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                        Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                        edttodate.requestFocus();
                }else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                }else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                }else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromdate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromtime.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Time");
                    hedtfromtime.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttodate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Date");
                    hedttodate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttotime.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Time");
                    hedttotime.requestFocus();
                }else if (dFHQ.after(dTHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ From Date");
                    hedtfromdate.requestFocus();
                }else if (dTHQ.before(dFHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ To Date");
                    hedttodate.requestFocus();
                }else {

                    // Reason and address are not checked; empty text is sent as is.
                    String reason=edtreason.getText().toString().trim();
                    String address=edtaddress.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {

                        GetBookLeave(reason,address);

                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });

        // Cancel first goes back through onBackPressed, which also clears the edit flag.
        btn_cancel=(Button)findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btn_upadte=(Button)findViewById(R.id.btn_update);
        btn_send=(Button)findViewById(R.id.btn_send);
        // These views are looked up after the Save listener is attached; this works because that
        // listener reads them only on a click, by which point onCreate has assigned them.
        edtcalculatedays=(MyEditText)findViewById(R.id.edtcalculatedays);
        headdays=(MyEditText)findViewById(R.id.headdays);
        edtreason=(MyEditText)findViewById(R.id.editreason);
        edtaddress=(MyEditText)findViewById(R.id.editaddress);

        edtfromdate=(MyEditText)findViewById(R.id.edtfromdate);
        edttodate=(MyEditText)findViewById(R.id.edttodate);
        hedtfromdate=(MyEditText)findViewById(R.id.hedtfromdate);
        hedtfromtime=(MyEditText)findViewById(R.id.hedtfromtime);
        hedttodate=(MyEditText)findViewById(R.id.hedttodate);
        hedttotime=(MyEditText)findViewById(R.id.hedttotime);

        // The HQ time fields open time pickers rather than taking typed text; the pickers also
        // fill the HH:mm:ss send strings.
        hedtfromtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setFromTime();

            }
        });

        hedttotime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setToTime();

            }
        });

        hedtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fromdateHEAD();

            }
        });

        // The HQ to-date picker opens only once an HQ from date is shown, so todateHEAD's order
        // check has a from date to compare against in normal use.
        hedttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (hedtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                }else{
                    todateHEAD();
                }
            }
        });

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fromdate();

            }
        });

        // The to-date picker opens only after a from date is shown; the from date gives todate a
        // lower bound.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select From Date First");
                }else{
                    todate();
                }
            }
        });

        linearLayout = (LinearLayout) findViewById(R.id.headquaterslayout);

        // The checkbox controls the HQ section: visibility and strcheckbox follow it.
        checkBox = (CheckBox) findViewById(R.id.chk_item);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When onClick runs, the click has already toggled isChecked, so this branch
                // follows the new state; the setChecked calls keep that same state.
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    linearLayout.setVisibility(View.GONE);
                    strcheckbox="0";

                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                    strcheckbox="1";
                }
            }
        });

        // Update runs the same checks as Save, then sends the changes for the leave identified by
        // leaveID through GetEditBookLeave.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Date dF = null ;Date dT = null;Date dFHQ = null;Date dTHQ = null;

                Log.e("FROM date", ""+fromdate_to_be_send);
                Log.e("To date", ""+todate_to_be_send);


                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT = dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(strcheckbox.equalsIgnoreCase("1")){
                    SimpleDateFormat dateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = dateFormatFHQ.parse(hedtfromdate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse(hedttodate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {

                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = format.parse("19-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = format1.parse("20-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                if (str_Year.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Year");
                    spn_year.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                }else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                }else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                }else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromdate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromtime.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Time");
                    hedtfromtime.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttodate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Date");
                    hedttodate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttotime.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Time");
                    hedttotime.requestFocus();
                }else if (dFHQ.after(dTHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ From Date");
                    hedtfromdate.requestFocus();
                }else if (dTHQ.before(dFHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ To Date");
                    hedttodate.requestFocus();
                }else {

                    // Unlike GetBookLeave, GetEditBookLeave receives the two day counts and the
                    // texts from the caller; both counts come from the fields that calculateDays
                    // and calculateDaysHEAD write.
                    String days=edtcalculatedays.getText().toString().trim();
                    String hdays=headdays.getText().toString().trim();
                    String reason=edtreason.getText().toString().trim();
                    String address=edtaddress.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {

                        GetEditBookLeave(days,hdays,reason,address);

                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });

        // Send repeats the same checks, then asks for an OTP. GetSendBookLeave identifies the
        // leave only by leaveID, so this path submits what was last saved or updated, not the
        // fields as they are now shown.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Date dF = null ;Date dT = null;Date dFHQ = null;Date dTHQ = null;

                Log.e("FROM date", ""+fromdate_to_be_send);
                Log.e("To date", ""+todate_to_be_send);


                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT = dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(strcheckbox.equalsIgnoreCase("1")){
                    SimpleDateFormat dateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = dateFormatFHQ.parse(hedtfromdate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse(hedttodate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {

                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = format.parse("19-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = format1.parse("20-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                if (str_Year.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Year");
                    spn_year.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                }else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                }else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                }else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromdate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromtime.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Time");
                    hedtfromtime.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttodate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Date");
                    hedttodate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttotime.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Time");
                    hedttotime.requestFocus();
                }else if (dFHQ.after(dTHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ From Date");
                    hedtfromdate.requestFocus();
                }else if (dTHQ.before(dFHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ To Date");
                    hedttodate.requestFocus();
                }else  {

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetOTP();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // When Send is visible, a leave has been saved or loaded, so Cancel goes to the leave list
        // with CLEAR_TOP and finishes this screen; otherwise it clears the edit flag and goes
        // back.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(btn_send.getVisibility()==View.VISIBLE){
                    appPref.setIsEdit("");
                    Intent it = new Intent(SubApplyForLeaveActivity.this, subLeaveListActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                    finish();
                }
                else
                {
                    appPref.setIsEdit("");
                    onBackPressed();
                }

            }
        });


        // Edit mode is set elsewhere through AppPref and must come with the "leaveid1" extra,
        // which names the leave to load.
        if(appPref.getIsEdit().equalsIgnoreCase("1")){

            Intent intent = getIntent();
            leaveID = intent.getExtras().getString("leaveid1");

            if (Internet.isConnectingToInternet(getApplicationContext())) {

                GetLeaveData();

            } else {
                Internet.noInternet(getApplicationContext());
            }

            // In edit mode the leave already exists, so Save is hidden and Update and Send are
            // shown from the start.
            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);

        }

        // Restores the six send strings that onSaveInstanceState stored, so a recreated screen
        // still sends the picked dates and times.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
            fromdate_to_be_sendHEAD = savedInstanceState.getString("fromdate_to_be_sendHEAD", "");
            fromtime_to_be_sendHEAD = savedInstanceState.getString("fromtime_to_be_sendHEAD", "");
            todate_to_be_sendHEAD = savedInstanceState.getString("todate_to_be_sendHEAD", "");
            totime_to_be_sendHEAD = savedInstanceState.getString("totime_to_be_sendHEAD", "");
        }

    }

    /**
     * Only the server-format strings are stored here; the visible field texts, spinner lists and
     * leaveID are not written into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
        outState.putString("fromdate_to_be_sendHEAD", fromdate_to_be_sendHEAD);
        outState.putString("fromtime_to_be_sendHEAD", fromtime_to_be_sendHEAD);
        outState.putString("todate_to_be_sendHEAD", todate_to_be_sendHEAD);
        outState.putString("totime_to_be_sendHEAD", totime_to_be_sendHEAD);
    }

    /**
     * Initial year, month index and day for the next date picker, shared by the four date methods;
     * each method overwrites them before opening its dialog.
     */
    int mYear, mMonth, mDay,mYearrr, mMonthhh, mDayyy;
    /**
     * Opens the from-date picker at the date already shown, or today if the field is empty. On a
     * pick, the date is checked against any to date before the field and day count are updated.
     */
    private void fromdate() {
        if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edtfromdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The field date is split into numbers to seed the picker; for example, month text
            // "07" gives 7, which becomes Calendar month index 6 on the next line because Calendar
            // months count from 0.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            Calendar c = Calendar.getInstance();
            c.set(yearint, monthint-1, dateint);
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

        // The picker starts at mYear, mMonth, mDay as worked out above.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The picker reports months from 0, hence the +1; there is no zero padding, so
                // month index 2 and day 5 give the year followed by "-3-5", which the yyyy-MM-dd
                // parser below still accepts.
                fromdate_to_be_send=  year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final Calendar cal = Calendar.getInstance();
                final Calendar cal1 = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);

                // The order is checked only once a to date has been picked; comparing the two send
                // strings, not the field texts.
                if(!todate_to_be_send.equalsIgnoreCase("")){
                    try {
                        Date fromDate1 = sdf.parse(fromdate_to_be_send);
                        Date toDate1 = sdf.parse(todate_to_be_send);



                        Log.e("todate", "" + fromDate1);
                        Log.e("todate", "" + toDate1);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);

                        // A from date after the to date is rejected: the field keeps its old text
                        // and the send string is rebuilt from it in padded yyyy-MM-dd form.
                        if (fromDate1.after(toDate1)) {
                            Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                            Log.e("todate11111", "22222");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = sdf12.parse(edtfromdate.getText().toString().trim());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                        }else{

                            // Accepted: the picked string is parsed and shown as dd-MM-yyyy, then
                            // the inclusive day count is recomputed from both fields.
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();

                            Log.e("todate11111", "33333");

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{

                    // With no to date yet, only the field is set; there is nothing to count days
                    // against, so calculateDays is not called.
                    try {
                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf12.parse(fromdate_to_be_send);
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
     * Same flow as fromdate, applied to the HQ from date and its send string, with
     * calculateDaysHEAD filling headdays.
     */
    private void fromdateHEAD() {
        if (hedtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(hedtfromdate.getText().toString().trim());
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
            c.set(yearint, monthint-1, dateint);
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

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                fromdate_to_be_sendHEAD=  year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final Calendar cal = Calendar.getInstance();
                final Calendar cal1 = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_sendHEAD);
                Log.e("fromdate", "" + fromdate_to_be_sendHEAD);

                // As in fromdate, order is checked only once an HQ to date string exists.
                if(!todate_to_be_sendHEAD.equalsIgnoreCase("")){
                    try {
                        Date fromDate1 = sdf.parse(fromdate_to_be_sendHEAD);
                        Date toDate1 = sdf.parse(todate_to_be_sendHEAD);



                        Log.e("todate", "" + fromDate1);
                        Log.e("todate", "" + toDate1);
                        Log.e("todate", "" + todate_to_be_sendHEAD);
                        Log.e("todate", "" + fromdate_to_be_sendHEAD);

                        // A picked HQ from date after the HQ to date is rejected and the send
                        // string is rebuilt from the text still in the field.
                        if (fromDate1.after(toDate1)) {
                            Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = sdf12.parse(hedtfromdate.getText().toString().trim());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            fromdate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                            Log.e("todate11111", "22222");
                        }else{

                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(fromdate_to_be_sendHEAD);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            hedtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                            // Recomputes the HQ day count only when both HQ dates are set and in
                            // order.
                            calculateDaysHEAD();

                            Log.e("todate11111", "33333");

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{

                    try {
                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf12.parse(fromdate_to_be_sendHEAD);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    hedtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                }

            }

        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Opens the to-date picker seeded from the field or today; a pick earlier than the from date
     * is refused, and otherwise the field and day count are updated.
     */
    private void todate() {

        if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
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
            c.set(yearint, monthint-1, dateint);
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

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Same unpadded year-month-day form as the from date; the month index is shifted
                // by 1.
                todate_to_be_send=  year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final Calendar cal = Calendar.getInstance();
                final Calendar cal1 = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);

                // The comparison uses fromdate_to_be_send, which the from picker, GetLeaveData or
                // a restored bundle can fill.
                if(!fromdate_to_be_send.equalsIgnoreCase("")){
                    try {
                        Date fromDate1 = sdf.parse(fromdate_to_be_send);
                        Date toDate1 = sdf.parse(todate_to_be_send);



                        Log.e("todate", "" + fromDate1);
                        Log.e("todate", "" + toDate1);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);

                        // before is strict, so a to date equal to the from date is accepted and
                        // counts as one day.
                        if (toDate1.before(fromDate1)) {
                            Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                // On the first pick the to field is still empty, so this parse
                                // throws; the send string is then cleared and the callback
                                // returns, leaving no to date.
                                date1 = sdf12.parse(edttodate.getText().toString().trim());
                            } catch (ParseException e) {
                                e.printStackTrace();
                                todate_to_be_send = "";
                                return;
                            }
                            todate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                            Log.e("todate11111", "22222");
                        }else{

                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                            calculateDays();

                            Log.e("todate11111", "33333");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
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


    /**
     * HQ counterpart of todate, using the HQ fields and send strings and refreshing headdays.
     */
    private void todateHEAD() {

        if (hedttodate.getText().toString().trim().equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(hedttodate.getText().toString().trim());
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
            c.set(yearint, monthint-1, dateint);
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

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                todate_to_be_sendHEAD=  year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final Calendar cal = Calendar.getInstance();
                final Calendar cal1 = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_sendHEAD);
                Log.e("fromdate", "" + fromdate_to_be_sendHEAD);

                if(!fromdate_to_be_sendHEAD.equalsIgnoreCase("")){
                    try {
                        Date fromDate1 = sdf.parse(fromdate_to_be_sendHEAD);
                        Date toDate1 = sdf.parse(todate_to_be_sendHEAD);



                        Log.e("todate", "" + fromDate1);
                        Log.e("todate", "" + toDate1);
                        Log.e("todate", "" + todate_to_be_sendHEAD);
                        Log.e("todate", "" + fromdate_to_be_sendHEAD);

                        // A picked HQ to date earlier than the HQ from date is refused; the send
                        // string is rebuilt from the text the field already holds.
                        if (toDate1.before(fromDate1)) {
                            Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = sdf12.parse(hedttodate.getText().toString().trim());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            todate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                            Log.e("todate11111", "22222");
                        }else{

                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_sendHEAD);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            hedttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                            calculateDaysHEAD();

                            Log.e("todate11111", "33333");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    Log.e("todate11111", "4444");
                    try {
                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf12.parse(todate_to_be_sendHEAD);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    hedttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                    calculateDaysHEAD();
                }


            }

        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }



    /**
     * Opens a time picker at the current hour and minute and writes the picked HQ start time
     * twice: as display text and as an HH:mm:ss send string.
     */
    public void setFromTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(SubApplyForLeaveActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Minutes below 10 get a leading "0", so 9:05 does not show as 9:5.
                if (selectedMinute < 10) {
                    hedtfromtime.setText(selectedHour + ":0" + selectedMinute);
                }else {
                    hedtfromtime.setText(selectedHour + ":" + selectedMinute);
                }

                // The display hour is not padded, so 9 hours 5 minutes shows as "9:05". HH:mm
                // still parses it, and the send string becomes "09:05:00".
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    date1 = sdf.parse(hedtfromtime.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                fromtime_to_be_sendHEAD  = new SimpleDateFormat("HH:mm:ss").format(date1);

            }
        }, hour, minute, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }

    /**
     * Same as setFromTime, for the HQ end time and totime_to_be_sendHEAD.
     */
    public void setToTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(SubApplyForLeaveActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Pads minutes under 10, as in setFromTime, so the HH:mm parse below reads the
                // intended minute.
                if (selectedMinute < 10) {
                    hedttotime.setText(selectedHour + ":0" + selectedMinute);
                }else {
                    hedttotime.setText(selectedHour + ":" + selectedMinute);
                }

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    date1 = sdf.parse(hedttotime.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                totime_to_be_sendHEAD  = new SimpleDateFormat("HH:mm:ss").format(date1);
            }
        }, hour, minute, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }

    /**
     * Wires the custom toolbar: a list icon that opens the leave list and a back icon. Both clear
     * the edit flag first, so the next visit to this screen starts in create mode unless the flag
     * is set again.
     */
    private void setToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback=(ImageView) findViewById(R.id.back);

        ImageView leavelist=(ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appPref.setIsEdit("");
                Intent it = new Intent(SubApplyForLeaveActivity.this, subLeaveListActivity.class);
                // CLEAR_TOP with no finish call: if the list activity is already in the task, the
                // activities above it, this one included, are cleared.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appPref.setIsEdit("");
                onBackPressed();
            }
        });


        setSupportActionBar(toolbar);
        txttitle.setText(" Subordinate Leave Application");
        // The built-in title is hidden, so only the custom title TextView shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Works out the inclusive HQ day count from the two HQ field texts, not from the send strings,
     * and writes it into headdays, which the save and update requests send.
     */
    private void calculateDaysHEAD(){

        Date dF = null ;Date dT = null;
        SimpleDateFormat dateFormatF = null;

        Log.e("FROM date", ""+fromdate_to_be_sendHEAD);
        Log.e("To date", ""+todate_to_be_sendHEAD);

        dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF = dateFormatF.parse(hedtfromdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(hedttodate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both dates are parsed as midnight in the default time zone, so diff is a whole number of
        // days apart from any daylight-saving shift between them.
        long diff = dT.getTime() - dF.getTime();

        Log.e("diff",""+diff);

        // inclusive day count
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // dayDiff is whole days, rounded. Equal dates give diff 0, so the count is 1. A to date
        // two days later gives 172800000 ms, which is 2 days, so the count is 3.
        String days = String.valueOf(dayDiff + 1);

        Log.e("days",""+days);
        headdays.setText(days);
    }

    /**
     * Main-range counterpart of calculateDaysHEAD; fills edtcalculatedays, which GetBookLeave
     * sends and GetEditBookLeave receives.
     */
    private void calculateDays(){

        Date dF = null ;Date dT = null;
        SimpleDateFormat dateFormatF = null;

        Log.e("FROM date", ""+fromdate_to_be_send);
        Log.e("To date", ""+todate_to_be_send);

        dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(edttodate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = dT.getTime() - dF.getTime();

        Log.e("diff",""+diff);

        // inclusive day count
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // Rounding absorbs a daylight-saving hour: a three-day span that loses an hour gives
        // 255600000 ms, which is 2.958 days; that rounds to 3, so the count is 4.
        String days = String.valueOf(dayDiff + 1);

        Log.e("days",""+days);
        edtcalculatedays.setText(days);
    }

    /**
     * Loads the year list into year_list and year_id behind the "Select Year" prompt. In edit mode
     * it then selects the entry whose name equals yearType.
     */
    public void YearSpinnerList(){
        progressDialoge.show();

            Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_YEAR_FOR_LEAVE();
            responseCall.enqueue(new retrofit2.Callback<SpinnerModelOne>() {

                @Override
                public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                    // The dialog is shown again here and closed on both the body and no-body
                    // branches, so it ends closed whatever the response.
                    progressDialoge.show();
                    // The lists are cleared before refilling, so a repeat call replaces the
                    // entries instead of adding a second copy.
                    spinnerdataone.clear();
                    year_id.clear();
                    year_list.clear();

                    SpinnerModelOne spinnerData = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (spinnerData != null) {
                        progressDialoge.dismiss();
                        if (spinnerData.isStatus()) {

                            spinnerdataone.addAll(spinnerData.getData());

                            // The prompt takes index 0 with id "0"; that is the value the year
                            // check treats as "nothing chosen".
                            year_list.add("Select Year");
                            year_id.add("0");

                            for (int i = 0; i < spinnerdataone.size(); i++) {
                                year_list.add(spinnerdataone.get(i).getName());
                                year_id.add(spinnerdataone.get(i).getId());
                            }

                        }

                        // Restores by display name, compared case-insensitively; with no match,
                        // position stays 0 and the prompt is selected.
                        if(appPref.getIsEdit().equalsIgnoreCase("1")){
                            int position=0;
                            for (int k = 0; k < year_list.size(); k++) {
                                Log.e("getArray","-->"+year_list.toString());

                                String savedYear=yearType;
                                Log.e("getSelectedName","-->"+savedYear);
                                if(savedYear.equalsIgnoreCase(year_list.get(k))) {
                                    position = k;
                                    Log.e("checkPosition","--->"+position);
                                    break;
                                }
                            }

                            spn_year.setSelection(position);
                        }

                        arrayAdapter_year.notifyDataSetChanged();

                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<SpinnerModelOne> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });

    }

    /**
     * Loads the faculty names and ids; the request passes the logged-in faculty info id as both
     * arguments. In edit mode it selects the entry whose id equals facultytype.
     */
    public void FacultyList(){
        progressDialoge.show();
        Call<SubfacultyModel> responseCall = adminAPI.API_faculty_name_sub_leavelist(loginModel.getData().getFaculity_info_id(), loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new retrofit2.Callback<SubfacultyModel>() {

            @Override
            public void onResponse(Call<SubfacultyModel> call, Response<SubfacultyModel> response) {
                progressDialoge.show();
                dataArrayListfaculty.clear();
                faculty_list.clear();
                faculty_id.clear();

                SubfacultyModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {

                        dataArrayListfaculty.addAll(spinnerData.getData());

                        faculty_list.add("Select Faculty Name");
                        faculty_id.add("0");

                        for (int i = 0; i < dataArrayListfaculty.size(); i++) {
                            faculty_list.add(dataArrayListfaculty.get(i).getName());
                            faculty_id.add(dataArrayListfaculty.get(i).getId());
                        }

                    }


                    // Matching is by id rather than name, so renamed faculty entries still
                    // restore; with no match the prompt stays selected.
                    if(appPref.getIsEdit().equalsIgnoreCase("1")){
                        int position=0;
                        for (int k = 0; k < faculty_id.size(); k++) {
                            Log.e("getArray","-->"+faculty_id.toString());

                            String savedFacultyId=facultytype;
                            Log.e("getSelectedName","-->"+savedFacultyId);
                            if(savedFacultyId.equalsIgnoreCase(faculty_id.get(k))) {
                                position = k;
                                Log.e("checkPosition","--->"+position);
                                break;
                            }
                        }

                        spn_facultyname.setSelection(position);
                    }

                    arrayAdapter_facultyname.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<SubfacultyModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Loads the leave types from the static spinner endpoint, puts a prompt in front, and in edit
     * mode reselects the type named by leaveType.
     */
    public void StaticSpinnerList(){
        progressDialoge.show();

        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {

            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                leaveTypeArrays.clear();

                leave_list.clear();
                leave_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        // Leave types sit one level down, in the data object's leave type result
                        // list.
                        leaveTypeArrays.addAll(spinnerData.getData().getLeave_type_result());

                        leave_list.add("Select Leave Type");
                        // The prompt's id is "00"; the leave-type check reads str_Typeofleave, not
                        // this id.
                        leave_id.add("00");

                        for (int i = 0; i < leaveTypeArrays.size(); i++) {
                            leave_list.add(leaveTypeArrays.get(i).getName());
                            leave_id.add(leaveTypeArrays.get(i).getId());
                        }
                    }


                    // Like the year list, leave types are restored by display name; with no match,
                    // the prompt stays selected and the leave-type check will block submitting.
                    if(appPref.getIsEdit().equalsIgnoreCase("1")){
                        int position=0;
                        for (int k = 0; k < leave_list.size(); k++) {
                            Log.e("getArray","-->"+leave_list.toString());

                            String savedLeaveType=leaveType;
                            Log.e("getSelectedName","-->"+savedLeaveType);
                            if(savedLeaveType.equalsIgnoreCase(leave_list.get(k))) {
                                position = k;
                                Log.e("checkPosition","--->"+position);
                                break;
                            }
                        }

                        spn_typeofleave.setSelection(position);
                    }

                    arrayAdapter_typeofleave.notifyDataSetChanged();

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
     * Posts a new leave built from the selected ids, the send strings, both day counts and the
     * given texts. On success the returned id becomes leaveID and the screen switches to Update
     * and Send; the screen stays open.
     */
    public void GetBookLeave(final String reason, final String address){
        try {
            progressDialoge.show();

            // Argument order: year id, from and to dates, leave type id, day count, HQ flag, HQ
            // from date and time, HQ to date and time, HQ day count, reason, address, selected
            // faculty id, the user's own faculty info id, the day count again, binary id.
            Call<AppModel> responseCall = adminAPI.GET_BOOK_LEAVE(year_nameid,fromdate_to_be_send,todate_to_be_send,leave_nameid,edtcalculatedays.getText().toString().trim(),strcheckbox,fromdate_to_be_sendHEAD,fromtime_to_be_sendHEAD,todate_to_be_sendHEAD,totime_to_be_sendHEAD,headdays.getText().toString().trim(),reason,address,faculty_nameid,loginModel.getData().getFaculity_info_id(),edtcalculatedays.getText().toString().trim(),binary_nameid);
            Log.e("params",year_nameid+"/"+fromdate_to_be_send+"/"+todate_to_be_send+"/"+leave_nameid+"/"+edtcalculatedays.getText().toString().trim()+"/"+strcheckbox+"/"+fromdate_to_be_sendHEAD+"/"+fromtime_to_be_sendHEAD+"/"+todate_to_be_sendHEAD+totime_to_be_sendHEAD+"/"+headdays.getText().toString().trim()+"/"+reason+"/"+address+"/"+faculty_nameid+"/"+loginModel.getData().getFaculity_info_id());
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            // From here on Update edits this record and Send submits it, so Save
                            // is hidden to stop a second post of the same leave.
                            leaveID=appModel.getLeave_id();
                            btn_save.setVisibility(View.GONE);
                            btn_upadte.setVisibility(View.VISIBLE);
                            btn_send.setVisibility(View.VISIBLE);

                        } else {
                            // On a false status the server's message is shown and the buttons stay
                            // as they are, so Save can be pressed again.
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
        }catch (Exception e){
            // Exceptions thrown while building or enqueuing the request are caught and logged, not
            // passed up to the click handler.
            Log.e("EXCEPTION", ""+e);
        }

    }


    /**
     * Sends the edited fields for leaveID. On success it clears the edit flag and returns to the
     * leave list, finishing this screen.
     */
    public void GetEditBookLeave(final String days, final String hdays,final String reason, final String address){
        try {
            progressDialoge.show();

            // Same values as GET_BOOK_LEAVE, with leaveID first and the day count passed once.
            Call<AppModel> responseCall = adminAPI.GET_EDIT_LEAVE(leaveID,year_nameid,fromdate_to_be_send,todate_to_be_send,leave_nameid,days,strcheckbox,fromdate_to_be_sendHEAD,fromtime_to_be_sendHEAD,todate_to_be_sendHEAD,totime_to_be_sendHEAD,hdays,reason,address,faculty_nameid,loginModel.getData().getFaculity_info_id(),binary_nameid);
            Log.e("params",fromdate_to_be_send+"-"+todate_to_be_send+"-"+leave_nameid);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            // The flag is cleared before leaving, so the next open of this screen
                            // starts in create mode.
                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                            Intent it = new Intent(SubApplyForLeaveActivity.this, subLeaveListActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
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
        }catch (Exception e){
            Log.e("EXCEPTION", ""+e);
        }

    }

    /**
     * Submits the saved leave with the OTP the user typed, the user's contact number and the
     * chosen forward target. On success it closes the OTP dialog, clears the edit flag and goes to
     * the leave list.
     */
    public void GetSendBookLeave(final String otp){
        try {
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.GET_SEND_LEAVE(loginModel.getData().getContact_no(),otp,forward_nameid,leaveID);
            Log.e("params",""+leaveID);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            // dialog_otp was set by OTPDialog; this request is made only from that
                            // dialog's submit button, so the dialog exists here.
                            dialog_otp.dismiss();
                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                            Intent it = new Intent(SubApplyForLeaveActivity.this, subLeaveListActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();

                        } else {
                            // On failure the OTP dialog stays open, so the user can correct the
                            // code or choose another target and submit again.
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
        }catch (Exception e){
            Log.e("EXCEPTION", ""+e);
        }

    }

    /**
     * Asks the server to send an OTP to the user's contact number; the OTP dialog opens only if
     * the server reports success.
     */
    public void GetOTP(){
        try {
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.GET_OTP_GENERAL(loginModel.getData().getContact_no());
            Log.e("params",""+loginModel.getData().getContact_no());
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // The dialog is built only after the OTP request succeeds, so a failed
                            // request shows the server message and no dialog.
                            OTPDialog();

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
        }catch (Exception e){
            Log.e("EXCEPTION", ""+e);
        }

    }


    /**
     * Builds the OTP dialog with the app theme, fills its forward spinner through ForwardList, and
     * submits through GetSendBookLeave once the OTP field passes its checks.
     */
    @SuppressLint("RestrictedApi")
    public void OTPDialog() {

        dialog_otp = new Dialog(new ContextThemeWrapper(SubApplyForLeaveActivity.this,
                R.style.AppTheme));
        dialog_otp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches do not close it; only its cancel
        // button or a successful send does.
        dialog_otp.setCancelable(false);
        dialog_otp.setContentView(R.layout.dialoge_otp);

        spn_forward=(Spinner)dialog_otp.findViewById(R.id.spn_forward);
        // Each dialog gets a new adapter over the shared forward_list, which ForwardList clears
        // and refills for this dialog.
        arrayAdapter_forward = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner,forward_list);
        arrayAdapter_forward.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_forward.setAdapter(arrayAdapter_forward);

        spn_forward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                forward_name = forward_list.get(position);
                forward_nameid = forward_id.get(position);
                forward_position = position;
                if(spn_forward.getSelectedItemPosition() == 0){
                    str_Forward ="0";
                }else {
                    str_Forward ="1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The forward list is fetched again each time the dialog opens, so the targets come from
        // the latest server data.
        if (Internet.isConnectingToInternet(getApplicationContext())) {

            ForwardList();

        } else {
            Internet.noInternet(getApplicationContext());
        }


        btn_cancel_otp=(Button)dialog_otp.findViewById(R.id.btn_cancel_otp);

        btn_submit_otp=(Button)dialog_otp.findViewById(R.id.btn_submit_otp);
        editotp=(MyEditText)dialog_otp.findViewById(R.id.editotp);

        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editotp.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter OTP");
                    editotp.requestFocus();
                }else if(editotp.getText().toString().trim().length() < 6){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid OTP");
                    editotp.requestFocus();
                }
                else {

                    String strotp=editotp.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetSendBookLeave(strotp);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }

            }
        });

        btn_cancel_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the saved leave and leaveID are kept, so Send can
                // be pressed again.
                dialog_otp.dismiss();
            }
        });

        dialog_otp.show();
    }

    /**
     * Fetches the forward targets for the OTP dialog using the user's login type and faculty info
     * id plus a fixed string argument. No prompt is added, so the first target is selected by
     * default.
     */
    public void ForwardList(){
        progressDialoge.show();

        Call<SpinnerModelTwo> responseCall = adminAPI.GET_FORWARD_LIST(loginModel.getFaculty_details().getLogin_type(),loginModel.getData().getFaculity_info_id(),"tto");
        responseCall.enqueue(new retrofit2.Callback<SpinnerModelTwo>() {

            @Override
            public void onResponse(Call<SpinnerModelTwo> call, Response<SpinnerModelTwo> response) {
                progressDialoge.show();
                spinnerdatatwo.clear();

                forward_id.clear();
                forward_list.clear();

                SpinnerModelTwo spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdatatwo.addAll(spinnerData.getData());

                        // Without a prompt entry, spinner position 0 is a real target, and its id
                        // becomes forward_nameid once the listener runs.
                        for (int i = 0; i < spinnerdatatwo.size(); i++) {
                            forward_list.add(spinnerdatatwo.get(i).getName());
                            forward_id.add(spinnerdatatwo.get(i).getId());
                        }

                    }

                    // arrayAdapter_forward is created in OTPDialog before this request is sent, so
                    // it exists when the response comes back.
                    arrayAdapter_forward.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModelTwo> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Clears the edit flag on every back press, including those from the cancel and toolbar back
     * buttons, after the normal back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }

    /**
     * Requests the user's leave balance and shows the returned data text in the balance view when
     * the status is true; a false status leaves the view unchanged.
     */
    public void GetBalance(){
        progressDialoge.show();

        Call<BalanceModel> responseCall = adminAPI.GET_LEAVE_BALANCE(loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new retrofit2.Callback<BalanceModel>() {

            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                progressDialoge.show();

                BalanceModel balanceData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (balanceData != null) {
                    progressDialoge.dismiss();
                    if (balanceData.isStatus()) {
                        balance.setText(balanceData.getData());
                    }

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Loads the leave named by leaveID and fills the fields from the first record returned. It
     * then requests the spinner lists, so their callbacks find the saved names and ids to restore.
     */
    public void GetLeaveData(){
        progressDialoge.show();

        Call<LeaveListModel> responseCall = adminAPI.GET_LEAVE_BY_ID(leaveID);
        responseCall.enqueue(new retrofit2.Callback<LeaveListModel>() {

            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {
                progressDialoge.show();
                dataArrayList.clear();

                LeaveListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {

                        // Only index 0 of the returned data is read; the whole list is still kept
                        // in dataArrayList.
                        dataArrayList.addAll(detailListData.getData());

                        try{
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getFrom());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The server sends dates as yyyy-MM-dd; they are shown as dd-MM-yyyy, the
                        // pattern the pickers and checks read.
                        edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getTo());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        // The stored day count is shown as sent by the server, without calling
                        // calculateDays.
                        edtcalculatedays.setText(detailListData.getData().get(0).getDay());

                        edtreason.setText(detailListData.getData().get(0).getReason());
                        edtaddress.setText(detailListData.getData().get(0).getL_address());

                        // These four values must be set before the list requests below, because
                        // each list callback reads one of them to pick its selection.
                        facultytype=detailListData.getData().get(0).getFaculty_id();
                        leaveType=detailListData.getData().get(0).getType();
                        yearType=detailListData.getData().get(0).getYear();

                        getBinary_id=detailListData.getData().get(0).getBinary_id();

                        Log.e("jjjjjj", "-->"+getBinary_id);

                        // The raw server dates become the send strings, so an update without new
                        // picks resends them, and the pickers compare new picks against them.
                        fromdate_to_be_send=detailListData.getData().get(0).getFrom();
                        todate_to_be_send=detailListData.getData().get(0).getTo();
                        // These requests are sent only after a successful load, so in edit mode a
                        // failed load leaves the spinners unfilled.
                        YearSpinnerList();
                        FacultyList();
                        StaticSpinnerList();
                        GetBalance();
                        Binarylist();

                        // The HQ section is turned on only when the leave's HQ text equals "HQ
                        // Leave", ignoring case; otherwise the section and strcheckbox keep their
                        // current state.
                        if(detailListData.getData().get(0).getHql_leave().equalsIgnoreCase("HQ Leave")) {
                            checkBox.setChecked(true);
                            linearLayout.setVisibility(View.VISIBLE);
                            strcheckbox = "1";


                            try {
                                // HQ bounds arrive as one date-time string each; they are split
                                // into a date field, a time field, and the matching date and time
                                // send strings.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                date1 = sdf.parse(detailListData.getData().get(0).getHql_from_date());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            hedtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            hedtfromtime.setText(new SimpleDateFormat("HH:mm").format(date1));
                            fromdate_to_be_sendHEAD  = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                            fromtime_to_be_sendHEAD  = new SimpleDateFormat("HH:mm:ss").format(date1);


                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                date1 = sdf.parse(detailListData.getData().get(0).getHql_to_date());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            hedttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            hedttotime.setText(new SimpleDateFormat("HH:mm").format(date1));
                            todate_to_be_sendHEAD  = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                            totime_to_be_sendHEAD  = new SimpleDateFormat("HH:mm:ss").format(date1);


                            // As with the main range, the stored HQ day count is shown unchanged
                            // rather than recomputed.
                            headdays.setText(detailListData.getData().get(0).getHql_days());
                        }


                    } else {
                        // On a false status only the server message is shown; the fields stay
                        // empty and no lists are requested.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaveListModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }


    /**
     * Loads the binary entries behind the "Select Binary" prompt and, in edit mode, reselects the
     * entry whose id matches the loaded leave's binary id.
     */
    public void Binarylist(){
        progressDialoge.show();
        Call<BinaryModel> responseCall = adminAPI.API_binary_data();
        responseCall.enqueue(new retrofit2.Callback<BinaryModel>() {

            @Override
            public void onResponse(Call<BinaryModel> call, Response<BinaryModel> response) {
                progressDialoge.show();
                binaryArrayList.clear();
                binary_id.clear();
                binary_list.clear();

                BinaryModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {

                        binaryArrayList.addAll(spinnerData.getData());
                        binary_list.add("Select Binary");
                        // Prompt id "00" is what binary_nameid holds, and what gets sent, while
                        // the prompt stays selected.
                        binary_id.add("00");

                        for (int i = 0; i < binaryArrayList.size(); i++) {

                            binary_list.add(binaryArrayList.get(i).getName());
                            binary_id.add(binaryArrayList.get(i).getId());


                        }
                    }

                    // The binary spinner is matched by id against binary_id; GetLeaveData has
                    // set getBinary_id before this list is requested in edit mode.
                    if(appPref.getIsEdit().equalsIgnoreCase("1")){
                        int position=0;
                        for (int k = 0; k < binary_id.size(); k++) {
                            Log.e("getArray","-->"+binary_id.toString());

                            String savedBinaryId=getBinary_id;
                            Log.e("jjjjjj", "-->"+savedBinaryId);
                            if(binary_id.get(k).equalsIgnoreCase(savedBinaryId)) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }

                        // With no match, position stays 0, so the prompt is selected and
                        // binary_nameid becomes "00" again.
                        spn_binary.setSelection(position);
                    }

                    arrayAdapter_binary.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BinaryModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

}
