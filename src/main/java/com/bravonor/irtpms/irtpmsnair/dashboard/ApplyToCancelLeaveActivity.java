/*
 * Builds and submits a request to cancel leave. The user picks a year and a leave type from
 * spinners filled by the server, then picks a from and a to date, and the inclusive day count is
 * filled in from those dates. In new-record mode the save button stores the record and keeps its
 * returned id in leaveID. When the preference flag getIsEdit is "1", the screen loads an existing
 * record by the id in the intent and fills the form from it. Once a record id exists, update
 * rewrites that record, and send requests an OTP and then opens a dialog where the code and a
 * forward recipient are entered for the final submission. Dates are held twice: as dd-MM-yyyy text
 * in the fields for display and checks, and as year-month-day strings in fromdate_to_be_send and
 * todate_to_be_send for the API.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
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

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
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
import com.bravonor.irtpms.irtpmsnair.model.LeaveListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelTwo;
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
 * Form state lives in fields because spinner listeners, date picker callbacks and Retrofit
 * callbacks write it, and the button handlers read it later on the main thread.
 */
public class ApplyToCancelLeaveActivity extends AppCompatActivity {
    /**
     * Holds only the from-date picker; todate builds its own local dialog instead.
     */
    DatePickerDialog datePickerDialog;
    CheckBox checkBox;
    LinearLayout linearLayout;
    /*  spinner  */
    public int typeofleave_position = 0;
    public Spinner spn_typeofleave;
    /**
     * Supplies only the initial values of typeofleave_name and leave_nameid; the spinner itself
     * shows leave_list, which StaticSpinnerList fills from the server.
     */
    public String[] str_typeofleave = new String[]{"Select", "LAP","LHAP","CL ","Special CL","Paternity Leave","Maternity Leave","Ex-India Leave","Study Leave","CCL","Tour","HQ Leave","RH","Commuted LHAP"};
    public String typeofleave_name = str_typeofleave[0];
    public String leave_nameid = str_typeofleave[0];
    /**
     * Validation flag: "0" while the placeholder at index 0 is selected and "1" for any real leave
     * type; the save, update and send handlers refuse to continue while it is "0".
     */
    public String str_Typeofleave = "0";
    /**
     * leave_list and leave_id are parallel: the label at index i belongs to the id at index i, so
     * the spinner listener reads both lists with the same position.
     */
    public ArrayList<String> leave_list = new ArrayList<>();
    public ArrayList<String> leave_id = new ArrayList<>();
    /**
     * Wraps leave_list itself rather than a copy, so clearing and refilling that list and then
     * calling notifyDataSetChanged is enough to update the spinner.
     */
    public ArrayAdapter<String> arrayAdapter_typeofleave;

    MyEditText edtcalculatedays,headdays,edtreason,hedtfromdate,hedttodate,hedtfromtime,hedttotime,editotp;
    MyEditText edtaddress,edtfromdate,edttodate;
    /**
     * The first two strings hold the dates exactly as sent to the API in year-month-day order,
     * apart from the dd-MM-yyyy text shown in the date fields; onSaveInstanceState keeps them
     * across recreation.
     */
    String fromdate_to_be_send = "",todate_to_be_send = "",fromdate_to_be_sendHEAD = "",todate_to_be_sendHEAD = "",fromtime_to_be_sendHEAD = "",totime_to_be_sendHEAD = "";
    /**
     * Scratch date shared by fromdate, todate and GetCancellationLeaveData; each parse overwrites
     * it, and the value is read right after the parse that set it.
     */
    Date date1;
    Button btn_save,btn_cancel,btn_upadte,btn_send,btn_submit_otp,btn_cancel_otp;
    AdminAPI adminAPI;
    SignUpModel loginModel ;
    CustomProgressDialoge progressDialoge;
    String strcheckbox = "";
    /**
     * mYear, mMonth and mDay seed the date picker with a zero-based month; the triple-letter set
     * holds today's date.
     */
    int mYear,mMonth,mDay,mYearrr,mMonthhh,mDayyy;
    List<StaticSpinnerModel.DataObject.LeaveTypeArray> leaveTypeArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.PassYearArray> yearTypeArrays = new ArrayList<>();
    MyTextViewMedium balance;
    /**
     * Empty until filled from the intent extra in edit mode or from the add response;
     * GetEditCancellationLeave and GetSendBookLeave both target the record with this id.
     */
    String leaveID = "";
    AppPref appPref;
    List<LeaveListModel.DataArray> dataArrayList = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinnerdataone = new ArrayList<>();
    List<SpinnerModelTwo.DataArray> spinnerdatatwo = new ArrayList<>();
    /**
     * Names, not ids, of the loaded record's leave type and year; StaticSpinnerList matches them
     * against the spinner labels to preselect them in edit mode.
     */
    String  leaveType = "",yearType = "";
    public ArrayAdapter<String> arrayAdapter_year;
    public Spinner spn_year;
    public int year_position = 0;
    /**
     * Same validation role as str_Typeofleave: "0" while the year placeholder is selected.
     */
    public String str_Year = "0";
    public String year_nameid = "";
    public String year_name = "";
    /**
     * year_list and year_id are parallel lists in the same way as leave_list and leave_id.
     */
    public ArrayList<String> year_list = new ArrayList<>();
    public ArrayList<String> year_id = new ArrayList<>();

    /*   otp    */
    Dialog dialog_otp;
    String str_otp = "";

    /*   otp bottom    spinner */
    public int forward_position = 0;
    /**
     * Recipient spinner inside the OTP dialog; it is looked up again each time OTPDialog builds a
     * new dialog.
     */
    public Spinner spn_forward;
    public ArrayAdapter<String> arrayAdapter_forward;
    public String str_Forward = "";
    /**
     * Id of the chosen recipient, passed to GetSendBookLeave as the forward target.
     */
    public String forward_nameid = "";
    public String forward_name = "";
    /**
     * forward_list and forward_id are parallel lists filled by ForwardList.
     */
    public ArrayList<String> forward_list = new ArrayList<>();
    public ArrayList<String> forward_id = new ArrayList<>();
    private SmsVerifyCatcher smsVerifyCatcher;

    /**
     * Binds the views, restores the API date strings, then picks a mode. In edit mode it loads the
     * record, and the spinner lists follow from that load. In new-record mode it loads the spinner
     * lists directly. The balance is fetched in both modes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_cancel_leave);
        setToolbar();
        // One API client serves every request this screen makes.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        // One progress dialog is shared by every request, and it cannot be dismissed by the user
        // while a request runs.
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        //Get Profile Info
        try {
            // The logged-in profile is parsed from the stored login JSON; its faculty id and
            // contact number are sent with the save, update, balance and OTP requests, and any
            // parse failure is swallowed here.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class) ;
            Log.e("user id", "->"+loginModel.getData().getFaculity_info_id());
        }catch (Exception e){ }
        // Must run before the edit-mode branch below, which changes the visibility of buttons that
        // only exist once fetchid has bound them.
        fetchid();
        // Only the two API date strings are restored; spinner lists and edit-mode data are fetched
        // again by the calls below.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // Edit mode is decided by the shared preference flag rather than by the intent, so every
        // exit path of this screen clears that flag to stop the next opening from entering edit
        // mode.
        if (appPref.getIsEdit().equalsIgnoreCase("1")){
            Intent intent  = getIntent();
            // In edit mode the intent must carry a "leaveid" extra, because the record is loaded
            // by that id.
            leaveID = intent.getExtras().getString("leaveid");
            if(Internet.isConnectingToInternet(getApplicationContext())){
                // StaticSpinnerList is requested once this response has filled leaveType and
                // yearType, so that its preselection finds them.
                GetCancellationLeaveData();
            }else {Internet.noInternet(getApplicationContext());}
            // An existing record is changed with update or submitted with send; save is hidden
            // because it would create a second record.
            btn_save.setVisibility(View.GONE); btn_upadte.setVisibility(View.VISIBLE); btn_send.setVisibility(View.VISIBLE);
        }
        // Edit mode skips the spinner request here so that the lists are loaded only after
        // leaveType and yearType are known.
        if(Internet.isConnectingToInternet(getApplicationContext())){
            //GET SPINNER LIST
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) StaticSpinnerList();
            GetBalance();
        }else {Internet.noInternet(getApplicationContext());}
    }
    /**
     * Saves only the two API date strings; both are needed by the date pickers' ordering checks
     * and by the save and update requests.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }
    /**
     * Binds every form view and wires the listeners. The spinner adapters are backed by lists that
     * start empty; StaticSpinnerList fills them later and notifies the adapters.
     */
    private void fetchid() {
        balance = findViewById(R.id.balance);
        spn_year = findViewById(R.id.spn_year);
        /*  YEAR   */
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        // Copies the label and id at the chosen position into fields that the save and update
        // requests send.
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;
                // Index 0 is always the "Select Year" placeholder once the list is filled, so only
                // a later index counts as a real choice.
                if (spn_year.getSelectedItemPosition() == 0) {
                    str_Year = "0";
                } else {
                    str_Year = "1";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        btn_save = findViewById(R.id.btn_save);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_upadte = findViewById(R.id.btn_update);
        btn_send = findViewById(R.id.btn_send);
        edtcalculatedays = findViewById(R.id.edtcalculatedays);
        headdays = findViewById(R.id.headdays);
        edtreason = findViewById(R.id.editreason);
        edtfromdate = findViewById(R.id.edtfromdate);
        edttodate = findViewById(R.id.edttodate);
        // Opens the from-date picker, seeded with the current field value or today.
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });
        edttodate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                // The to date can only be picked after the from-date field has text, so the
                // to-date picker has a from date to compare against.
                if(edtfromdate.getText().toString().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Select From Date First");
                }else { todate(); }
            }
        });
        //spinner list here
        spn_typeofleave = findViewById(R.id.spn_typeofleave);
        // Same pattern as the year adapter: the spinner reflects leave_list after each
        // notifyDataSetChanged.
        arrayAdapter_typeofleave = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, leave_list);
        arrayAdapter_typeofleave.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_typeofleave.setAdapter(arrayAdapter_typeofleave);

        // Stores the chosen leave id for the API and marks the choice valid unless the placeholder
        // is selected.
        spn_typeofleave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeofleave_name = leave_list.get(position);
                leave_nameid = leave_id.get(position);
                typeofleave_position = position;
                Log.e("position id",""+leave_nameid);
                Log.e("position name",""+typeofleave_name);
                if (spn_typeofleave.getSelectedItemPosition() == 0) {
                    str_Typeofleave = "0";
                    Log.e("backup",""+str_Typeofleave);
                } else {
                    str_Typeofleave = "1";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Creates a new cancellation record. Checks run in a fixed order (year, from date, to
        // date, date order, leave type); the first one that fails shows a toast, focuses its view
        // and stops.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dF = null,dT = null;
                Log.e("FROM date",""+fromdate_to_be_send);
                Log.e("To date",""+todate_to_be_send);
                // The dates are re-read from the displayed dd-MM-yyyy text, not from the API
                // strings, so the order check matches what the user sees.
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
                // The year check comes first, so an unselected year is reported before any date
                // problem.
                if(str_Year.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Year");
                    spn_year.requestFocus();
                }else  if(edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }else if(edttodate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                }else if(dF.after(dT))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                }
                else if(dT.before(dF))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Valid To Date");
                    edttodate.requestFocus();
                }else if(str_Typeofleave.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                }else {
                    // The day count is taken as already shown in the field, where calculateDays
                    // put it when the dates were picked.
                    String days = edtcalculatedays.getText().toString().trim();
                    String reason = edtreason.getText().toString().trim();
                    if(Internet.isConnectingToInternet(getApplicationContext())){
                        // Reached only when every check passes; the request itself runs
                        // asynchronously and switches the screen into update mode on success.
                        GetAddCancellationLeave(days,reason);
                    }else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        // Same checks and order as save, but rewrites the record identified by leaveID instead of
        // creating one.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dF = null,dT = null;
                Log.e("FROM date",""+fromdate_to_be_send);
                Log.e("To date",""+todate_to_be_send);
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
                if(str_Year.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Year");
                    spn_year.requestFocus();
                }else  if(edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }else if(edttodate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                }else if(dF.after(dT))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                }
                else if(dT.before(dF))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Valid To Date");
                    edttodate.requestFocus();
                }else if(str_Typeofleave.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                }else {
                    String days = edtcalculatedays.getText().toString().trim();
                    String reason = edtreason.getText().toString().trim();
                    if(Internet.isConnectingToInternet(getApplicationContext())){
                        // On success this request clears the edit flag and returns to the list
                        // screen.
                        GetEditCancellationLeave(days,reason);
                    }else {Internet.noInternet(getApplicationContext());}
                }
            }
        });
        // Same checks as save. The record is not sent from here: this step only requests an OTP,
        // and the actual submission happens from the OTP dialog once a code is entered.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dF = null,dT = null;
                Log.e("FROM date",""+fromdate_to_be_send);
                Log.e("To date",""+todate_to_be_send);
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
                if(str_Year.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Year");
                    spn_year.requestFocus();
                }else if(edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }else if(edttodate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                }else if(dF.after(dT))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                }
                else if(dT.before(dF))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Valid To Date");
                    edttodate.requestFocus();
                }else if(str_Typeofleave.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                }else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // On a successful OTP response, GetOTP opens the dialog that collects the
                        // code and the recipient.
                        GetOTP();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        // A visible send button means a record already exists (edit mode or after a save), so the
        // user is taken to the list screen with this screen finished; otherwise it simply goes
        // back. Both paths clear the edit flag first.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_send.getVisibility() == View.VISIBLE){
                    appPref.setIsEdit("");
                    Intent intent = new Intent(ApplyToCancelLeaveActivity.this,CancelLeaveListActivity.class);
                    // With CLEAR_TOP, any activities above an existing list screen in the task are
                    // removed and that list screen is brought to the front.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else {
                    appPref.setIsEdit("");
                    onBackPressed();
                }
            }
        });
    }


    /**
     * Builds a new OTP dialog on every call. It binds a recipient spinner, starts ForwardList to
     * fill it, and wires submit and cancel.
     */
    @SuppressLint("RestrictedApi")
    public void OTPDialog() {
        // Themed with the app theme so the dialog's widgets match the rest of the app.
        dialog_otp=new Dialog(new ContextThemeWrapper(ApplyToCancelLeaveActivity.this, R.style.AppTheme));
        dialog_otp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Closing is left to the cancel button or to a successful send; taps outside the dialog
        // and the back key do not close it.
        dialog_otp.setCancelable(false);
        dialog_otp.setContentView(R.layout.dialoge_otp);
        spn_forward = dialog_otp.findViewById(R.id.spn_forward);
        // Backed by forward_list, which ForwardList clears and refills, then notifies this
        // adapter.
        arrayAdapter_forward = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, forward_list);
        arrayAdapter_forward.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_forward.setAdapter(arrayAdapter_forward);
        // Keeps the chosen recipient's id in forward_nameid for GetSendBookLeave.
        spn_forward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                forward_name = forward_list.get(position);
                forward_nameid = forward_id.get(position);
                forward_position = position;
                if (spn_forward.getSelectedItemPosition() == 0) {
                    str_Forward = "0";
                } else {
                    str_Forward = "1";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // The recipient list is requested again for each new dialog, so it reflects the server's
        // current list.
        if(Internet.isConnectingToInternet(getApplicationContext())){
            //GET SPINNER LIST
            ForwardList();
        }else {Internet.noInternet(getApplicationContext());}
        btn_cancel_otp = dialog_otp.findViewById(R.id.btn_cancel_otp);
        btn_submit_otp = dialog_otp.findViewById(R.id.btn_submit_otp);
        editotp = dialog_otp.findViewById(R.id.editotp);
        // The trimmed code must be non-empty and at least 6 characters long; longer codes are
        // accepted and sent as typed.
        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editotp.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter OTP");
                    editotp.requestFocus();
                }else if(editotp.getText().toString().trim().length()<6){
                    Internet.CustomToast(getApplicationContext(),"Please Enter Valid OTP");
                    editotp.requestFocus();
                }else {
                    String strotp = editotp.getText().toString().trim();
                    if(Internet.isConnectingToInternet(getApplicationContext())){
                        //GET LEAVE REQUEST SEND
                        GetSendBookLeave(strotp);
                    }else {Internet.noInternet(getApplicationContext());}
                }
            }
        });
        btn_cancel_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing leaves the saved record unsent; pressing send again requests a new
                // OTP.
                dialog_otp.dismiss();
            }
        });
        dialog_otp.show();
    }


    //ADD CANCELLATION LEAVE
    public void GetAddCancellationLeave(String days, String reason) {
        try {
            progressDialoge.show();
            // The API date strings are sent rather than the displayed text, so the server receives
            // year-month-day order.
            Call<AppModel> responseCall = adminAPI.GET_ADD_CANCELLATION_LEAVE(year_nameid,fromdate_to_be_send,todate_to_be_send,leave_nameid,days,reason,loginModel.getData().getFaculity_info_id(),loginModel.getData().getFaculity_info_id());
            Log.e("params", year_nameid +"/"+ fromdate_to_be_send +"/"+ todate_to_be_send+"/"+leave_nameid+"/"+days+"/"+reason+"/"+loginModel.getData().getFaculity_info_id()+"/"+loginModel.getData().getFaculity_info_id());
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // Retrofit leaves the body null when the HTTP status is not successful or
                    // nothing could be converted, which is reported as empty data.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // Keeping the new id lets update and send act on this same record
                            // without reloading the screen.
                            leaveID = appModel.getLeave_id();
                            // Switches the screen into the same button layout as edit mode.
                            btn_save.setVisibility(View.GONE); btn_upadte.setVisibility(View.VISIBLE); btn_send.setVisibility(View.VISIBLE);
                        }else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    }else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext()); }
                }
                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    // Network or conversion failures dismiss the progress dialog before reporting,
                    // so the screen does not stay blocked.
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                }
            });
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }
    }

    //EDIT CANCELLATION LEAVE
    public void GetEditCancellationLeave(String days, String reason) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_EDIT_CANCELLATION_LEAVE(leaveID,year_nameid,fromdate_to_be_send,todate_to_be_send,leave_nameid,days,reason,loginModel.getData().getFaculity_info_id(),loginModel.getData().getFaculity_info_id());
            Log.e("params", ""+ fromdate_to_be_send + "-" + todate_to_be_send + "-" +leave_nameid);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // The edit flag is cleared before leaving, so the next opening of this
                            // screen starts in new-record mode.
                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(ApplyToCancelLeaveActivity.this, CancelLeaveListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // Finishing removes this form from the back stack, so back from the
                            // list does not return to a stale form.
                            finish();
                        }
                        else {
                            // On a rejected update the server's message is shown and the form
                            // stays open for another try.
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    }
                    else {progressDialoge.dismiss(); Internet.Dataisempty(getApplicationContext()); }
                }
                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                }
            });
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }
    }


    //SEND CANCELLATION LEAVE REQUEST
    public void GetSendBookLeave(String otp) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_SEND_CANCELLATION_LEAVE(loginModel.getData().getContact_no(),otp,forward_nameid,leaveID);
            Log.e("params", ""+leaveID);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // Same exit path as a successful update: clear the edit flag, then
                            // open the list screen with CLEAR_TOP.
                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(ApplyToCancelLeaveActivity.this, CancelLeaveListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // The dialog is dismissed before finish so its window is not left
                            // attached to the finishing activity.
                            dialog_otp.dismiss();
                            finish();
                        }else {
                            // On a rejected submission the dialog stays open, so the user can
                            // correct the code or pick another recipient.
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    }else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext()); }
                }
                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                }
            });
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }
    }


    //    spinner Static
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // All four lists are emptied before refilling, so a repeated call does not
                // duplicate entries; if the status is false they stay empty.
                leaveTypeArrays.clear(); yearTypeArrays.clear();
                leave_list.clear(); leave_id.clear();
                year_id.clear(); year_list.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        //for Leave Type
                        leaveTypeArrays.addAll(spinnerData.getData().getLeave_type_result());
                        // The placeholder sits at index 0 with id "00", which is what keeps the
                        // validation flags at "0" until the user picks a real entry.
                        leave_list.add("Select Leave Type");
                        leave_id.add("00");
                        for (int i = 0; i < leaveTypeArrays.size(); i++) {
                            leave_list.add(leaveTypeArrays.get(i).getName());
                            leave_id.add(leaveTypeArrays.get(i).getId());
                        }
                    //for Year Type
                        yearTypeArrays.addAll(spinnerData.getData().getYear_result1());
                        year_list.add("Select Year");
                        year_id.add("00");
                        for (int i = 0; i < yearTypeArrays.size(); i++) {
                            year_list.add(yearTypeArrays.get(i).getName());
                            year_id.add(yearTypeArrays.get(i).getId());
                        }
                    }

                    // Edit Set Spinner Position
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < leave_list.size(); k++) {
                            Log.e("getArray", "-->" + leave_list.toString());
                            String selectedValue = leaveType;
                            Log.e("getSelectedName", "-->" + selectedValue);
                            if (selectedValue.equalsIgnoreCase(leave_list.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_typeofleave.setSelection(position);
                    }

                    // The year is matched the same way against year_list, using yearType from the
                    // loaded record.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < year_list.size(); k++) {
                            Log.e("getArray", "-->" + year_list.toString());
                            String selectedValue = yearType;
                            Log.e("getSelectedName", "-->" + selectedValue);
                            if (selectedValue.equalsIgnoreCase(year_list.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_year.setSelection(position);
                    }

                    // Notifying both adapters makes the spinners show the refilled lists.
                    arrayAdapter_typeofleave.notifyDataSetChanged();
                    arrayAdapter_year.notifyDataSetChanged();
                }else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }


    //spinner Static Forward list for OTP
    public void ForwardList() {
        progressDialoge.show();
        Call<SpinnerModelTwo> responseCall = adminAPI.GET_FORWARD_LIST_CANCEL();
        responseCall.enqueue(new retrofit2.Callback<SpinnerModelTwo>() {
            @Override
            public void onResponse(Call<SpinnerModelTwo> call, Response<SpinnerModelTwo> response) {
                progressDialoge.show();
                // Cleared before refilling so that opening the dialog more than once does not
                // duplicate recipients.
                spinnerdatatwo.clear();forward_id.clear(); forward_list.clear();
                SpinnerModelTwo spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdatatwo.addAll(spinnerData.getData());
                        for (int i = 0; i < spinnerdatatwo.size(); i++) {
                            forward_list.add(spinnerdatatwo.get(i).getName());
                            forward_id.add(spinnerdatatwo.get(i).getId());
                        }
                    }
                    // Updates the adapter of the dialog that is currently built, since OTPDialog
                    // creates that adapter before calling this method.
                    arrayAdapter_forward.notifyDataSetChanged();

                }else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<SpinnerModelTwo> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }


    //GET CANCELLATION LEAVE LIST Data By ID
    public void GetCancellationLeaveData() {
        progressDialoge.show();
        Call<LeaveListModel> responseCall = adminAPI.GET_CANCELLATION_LEAVE_BY_ID(leaveID);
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
                        // The whole returned list is kept in dataArrayList, but only element 0 is
                        // used to fill the form.
                        dataArrayList.addAll(detailListData.getData());

                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // The server date arrives as yyyy-MM-dd and is reformatted to
                            // dd-MM-yyyy for the field, the same format the pickers and
                            // calculateDays read.
                            date1 = sdf.parse(detailListData.getData().get(0).getFrom());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy")
                                .format(date1));

                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getTo());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edttodate.setText(new SimpleDateFormat("dd-MM-yyyy")
                                .format(date1));

                        // The day count is shown as the server stored it; it is recalculated only
                        // when a date is picked again.
                        edtcalculatedays.setText(detailListData.getData().get(0).getDay());
                        edtreason.setText(detailListData.getData().get(0).getReason());
                        // Names are kept, not ids, because StaticSpinnerList finds the positions
                        // by label.
                        leaveType =  detailListData.getData().get(0).getType();
                        yearType =  detailListData.getData().get(0).getYear();
                        // The raw server strings become the API dates, so an update sent without
                        // touching the pickers keeps the loaded range.
                        fromdate_to_be_send = detailListData.getData().get(0).getFrom();
                        todate_to_be_send = detailListData.getData().get(0).getTo();
                        StaticSpinnerList();
                    }
                    else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    }
                }
                else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<LeaveListModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }


    /**
     * Opens the from-date picker seeded with the current field date, or today when the field is
     * empty. A pick either sets the from date or is rejected when it falls after an existing to
     * date.
     */
    private void fromdate() {
        if(edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
            /* GET CURRENT DATES */
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            // The field holds dd-MM-yyyy text, so it is parsed with that pattern to recover the
            // date shown.
            try {
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edtfromdate.getText().toString().trim());

            } catch (ParseException e) {
                e.printStackTrace();
            }
            @SuppressLint("SimpleDateFormat")
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            @SuppressLint("SimpleDateFormat")
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            @SuppressLint("SimpleDateFormat")
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so the extracted month 3 is stored as 2, the value
            // DatePickerDialog expects.
            c.set(yearint, monthint -1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

        }


        /* GET CURRENT DATES */
        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr,mMonthhh,mDayyy);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, so 1 is added. No padding is applied:
                        // a month index of 2 and day 5 give month 3 and day 5 as single digits,
                        // which the yyyy-MM-dd parser below still reads.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar .getInstance();
                        Calendar cal1 = Calendar.getInstance();
                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);
                        // With no to date yet there is nothing to compare or count, so the pick is
                        // only shown in the field.
                        if(todate_to_be_send.equalsIgnoreCase("")){
                            try {
                                @SuppressLint("SimpleDateFormat")
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy")
                                    .format(date1));
                        }
                        else {
                            Date fromDate1 = null;
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                Date toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate",""+fromDate1);
                                Log.e("todate",""+toDate1);
                                Log.e("todate",""+todate_to_be_send);
                                Log.e("todate",""+fromdate_to_be_send);
                                // A from date after the to date is rejected. The field still shows
                                // the previous from date, so the API string is rebuilt from that
                                // text and the two stay in step.
                                if (fromDate1.after(toDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    Log.e("todate11111","22222");
                                    try {
                                        @SuppressLint("SimpleDateFormat")
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edtfromdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd")
                                            .format(date1);
                                }
                                else {
                                    try {
                                        @SuppressLint("SimpleDateFormat")
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy")
                                            .format(date1));
                                    calculateDays();
                                    Log.e("todate11111","33333");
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
     * Mirrors fromdate for the to date. A pick is accepted unless it falls before the API from
     * date, and every accepted pick recalculates the day count.
     */
    private void todate() {
        // An empty field seeds the picker with today; otherwise it opens on the date already
        // shown.
        if(edttodate.getText().toString().trim().equalsIgnoreCase("")){
            /* GET CURRENT DATES */
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edttodate.getText().toString().trim());

            } catch (ParseException e) {
                e.printStackTrace();
            }
            @SuppressLint("SimpleDateFormat")
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            @SuppressLint("SimpleDateFormat")
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            @SuppressLint("SimpleDateFormat")
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            Calendar c = Calendar.getInstance();
            // Same 1-based to 0-based month shift as in fromdate.
            c.set(yearint, monthint -1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

        }
        /* GET CURRENT DATES */
        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);
        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr,mMonthhh,mDayyy);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Built the same way as the from-date string: month index plus 1, without
                        // padding.
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        Calendar cal1 = Calendar.getInstance();
                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);
                        // With no API from date to compare against, the pick is shown and counted
                        // directly; calculateDays reads both displayed fields.
                        if(fromdate_to_be_send.equalsIgnoreCase("")){
                            Log.e("todate11111","4444");
                            try {
                                @SuppressLint("SimpleDateFormat")
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy")
                                    .format(date1));
                            calculateDays();
                        }
                        else  {
                            Date fromDate1 = null;
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                Date toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate",""+fromDate1);
                                Log.e("todate",""+toDate1);
                                Log.e("todate",""+todate_to_be_send);
                                Log.e("todate",""+fromdate_to_be_send);
                                // Equal dates pass this test, so a one-day range is allowed.
                                if (toDate1.before(fromDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");

                                    try {
                                        @SuppressLint("SimpleDateFormat")
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edttodate.getText().toString().trim());
                                        // The rejected pick is undone by rebuilding the API string
                                        // from the date still shown; if the field was empty the
                                        // parse fails and the string is cleared instead.
                                        todate_to_be_send = new SimpleDateFormat("yyyy-MM-dd")
                                                .format(date1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        todate_to_be_send = "";
                                    }
                                    Log.e("todate11111","22222");
                                }
                                else {
                                    try {
                                        @SuppressLint("SimpleDateFormat")
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy")
                                            .format(date1));
                                    calculateDays();
                                    Log.e("todate11111","33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    //setToolbar
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        // The list icon is hidden by default in the shared toolbar layout and shown only on this
        // screen.
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                Intent it =new Intent(ApplyToCancelLeaveActivity.this,CancelLeaveListActivity.class);
                // Unlike the cancel button, this path does not finish this screen, so it stays
                // below the list unless CLEAR_TOP removes it.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                // onBackPressed below clears the flag again after going back.
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Application for Cancel Leave");
        // The default action bar title is hidden so only the custom title view is visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Computes the inclusive number of days between the two displayed dates and writes it into the
     * day-count field. Both fields must hold dd-MM-yyyy text.
     */
    private void calculateDays() {
        Date dF = null;
        Date dT = null;
        Log.e("FROM date", "" + fromdate_to_be_send);
        Log.e("To date", "" + todate_to_be_send);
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

        long diff = dT.getTime() - dF.getTime();
        Log.e("diff", "" + diff);
        // Rounded to whole days, so an hour gained or lost to a clock change does not alter the count.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // One is added because both ends count: equal dates give 0 + 1 = "1", and a two-day gap
        // gives "3".
        String days = String.valueOf(dayDiff + 1);
        Log.e("days", "" + days);
        edtcalculatedays.setText(days);

    }

    /**
     * Clears the edit flag on every back press, so the next opening of this screen defaults to
     * new-record mode.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }


    //GET OTP
    public void GetOTP() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_OTP_GENERAL(loginModel.getData().getContact_no());
            Log.e("params", ""+loginModel.getData().getContact_no());
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // The dialog is built only after the server confirms the OTP request;
                            // a rejected request shows the server message and opens nothing.
                            OTPDialog();
                        }else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    }else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext()); }
                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                }
            });
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }
    }


    /**
     * Fetches the user's cancellation balance by faculty id and shows the returned text in the
     * balance view.
     */
    public void GetBalance() {
        progressDialoge.show();
        Call<BalanceModel> responseCall = adminAPI.GET_CANCEL_BALANCE(loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new retrofit2.Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                progressDialoge.show();
                BalanceModel balanceData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (balanceData != null) {
                    progressDialoge.dismiss();
                    if (balanceData.isStatus()) {
                        // The view changes only when the status is true; otherwise it keeps its
                        // layout value and no message is shown.
                        balance.setText(balanceData.getData());
                    }

                }else {
                    // A null body shows the same empty-data message used by the other requests.
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }
}
