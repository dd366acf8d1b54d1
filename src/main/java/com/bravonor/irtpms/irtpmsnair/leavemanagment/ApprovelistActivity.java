/*
 * Runs a form for booking a leave request, editing it and sending it on with an OTP. onCreate
 * binds every view and listener through fetchid, restores the server-format date strings after a
 * recreation, and, when the stored edit flag is "1", loads an existing leave by the id passed in
 * the intent. It then enqueues the year, leave type, balance and binary requests, whose callbacks
 * refill the parallel name and id lists behind each spinner. Save calls GetBookLeave, which keeps
 * the returned leave id and shows Update and Send. Send asks for an OTP, and its success opens
 * OTPDialog, which loads the forward list and submits the OTP with the chosen recipient and leave
 * id. The date and time pickers write both the visible fields and the matching *_to_be_send
 * strings, and the request methods read those strings.
 */
package com.bravonor.irtpms.irtpmsnair.leavemanagment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.BalanceModel;
import com.bravonor.irtpms.irtpmsnair.model.BinaryModel;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view field below is null until onCreate calls fetchid, and the click listeners and
 * Retrofit callbacks all read this shared instance state rather than taking it as parameters.
 */
public class ApprovelistActivity extends AppCompatActivity {
    /**
     * Retrofit service interface from ServiceGenerator. Each request method builds one Call from
     * it and enqueues it, so responses arrive on the main thread through Retrofit's Android
     * callback executor.
     */
    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * One progress dialog shared by every request. Each request shows it and each callback
     * dismisses it, whatever the other requests are doing.
     */
    CustomProgressDialoge progressDialoge;
    /**
     * Parsed from the stored login JSON in onCreate. It supplies the faculty id and contact number
     * that the booking, balance, OTP, forward list and send requests pass to the server.
     */
    SignUpModel loginModel;
    Spinner spn_binary;
    MyTextViewMedium balance;
    private ArrayAdapter<String> arrayAdapter_binary;
    /**
     * Label and id of the binary spinner's current row, taken from binary_list and binary_id at
     * the same index. Each request that sends a binary value uses binary_nameid.
     */
    private String binary_name;
    private String binary_nameid;
    /**
     * "0" while the binary spinner is on its placeholder row and "1" otherwise. The listener sets
     * it, and the save, update and send checks do not read it.
     */
    private String str_binary;
    public Spinner spn_typeofleave, spn_year, spn_forward;
    Button btn_save, btn_send, btn_cancel, btn_upadte;
    Button btn_submit_otp, btn_cancel_otp;
    Dialog dialog_otp;
    CheckBox checkBox;
    MyEditText edtfromdate, edttodate, edtcalculatedays, edtreason, edtaddress;
    MyEditText editotp;
    /**
     * mYear, mMonth and mDay hold the date a picker opens on, with a zero-based month as
     * DatePickerDialog expects. Each picker method sets them just before it builds its dialog. The
     * triple-letter copies receive today's date in the same methods.
     */
    int mYear, mMonth, mDay, mYearrr, mMonthhh, mDayyy;
    LinearLayout linearLayout;
    MyEditText hedtfromdate, hedttodate, hedtfromtime, hedttotime, headdays;
    /**
     * Scratch date reused by every parse-and-format step in this class. Each step assigns it and
     * reads it right away, so no value is carried from one method to the next through it.
     */
    Date date1;
    DatePickerDialog datePickerDialog;
    public int typeofleave_position = 0;
    /**
     * Fixed labels. Element 0 only seeds typeofleave_name and leave_nameid until the leave type
     * spinner reports its first selection, after which both hold values from leave_list and
     * leave_id.
     */
    public String[] str_typeofleave = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave",
            "Maternity Leave", "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String typeofleave_name = str_typeofleave[0];
    public String leave_nameid = str_typeofleave[0];
    /**
     * "0" means the leave type spinner is on its placeholder row and "1" means a real type is
     * chosen. The save, update and send handlers refuse to continue while it is "0".
     */
    public String str_Typeofleave = "0";

    public ArrayAdapter<String> arrayAdapter_typeofleave;
    public ArrayAdapter<String> arrayAdapter_year;
    /**
     * leave_list feeds the spinner adapter and leave_id holds the server id at the same index.
     * Both are cleared and refilled together in StaticSpinnerList, so index i of one always
     * matches index i of the other.
     */
    public ArrayList<String> leave_list = new ArrayList<>();
    public ArrayList<String> leave_id = new ArrayList<>();
    List<BinaryModel.DataArray> binaryArrayList = new ArrayList<>();
    /**
     * Dates in the server's year-month-day form, built by the date pickers or copied from a loaded
     * leave. They are sent in requests, while the visible fields hold day-month-year text.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * HQ dates and times in server form. They are filled by the HQ pickers and time pickers or by
     * GetLeaveData, and they are sent only as request parameters.
     */
    String fromdate_to_be_sendHEAD = "", todate_to_be_sendHEAD = "";
    String fromtime_to_be_sendHEAD = "", totime_to_be_sendHEAD = "";
    /**
     * Starts as "" and becomes "0" or "1" when the HQ checkbox is clicked or a loaded leave is an
     * HQ leave. It is sent unchanged as the HQ flag, and only "1" turns on the HQ field checks.
     */
    String strcheckbox = "";
    List<StaticSpinnerModel.DataObject.LeaveTypeArray> leaveTypeArrays = new ArrayList<>();
    /**
     * Id of the leave being worked on. It comes from the intent extra in edit mode or from the
     * save response. GET_EDIT_LEAVE and GET_SEND_LEAVE both need it.
     */
    String leaveID = "";
    List<LeaveListModel.DataArray> dataArrayList = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinnerdataone = new ArrayList<>();
    List<SpinnerModelTwo.DataArray> spinnerdatatwo = new ArrayList<>();
    /**
     * Label text of the loaded leave's type and year. The spinner callbacks compare them
     * case-insensitively with the fetched labels to preselect a row in edit mode.
     */
    String leaveType = "";
    String yearType = "";
    String str_otp = "";

    /**
     * State of the forward spinner shown in the OTP dialog. forward_nameid is the recipient id
     * passed to GET_SEND_LEAVE, and it stays "" until that spinner reports a selection.
     */
    public int forward_position = 0;
    public String str_Forward = "";
    public String forward_nameid = "";
    public String forward_name = "";
    public ArrayAdapter<String> arrayAdapter_forward;
    public ArrayList<String> forward_list = new ArrayList<>();
    public ArrayList<String> forward_id = new ArrayList<>();

    /**
     * str_Year is "0" while the placeholder row is selected, and the save, update and send checks
     * reject that value.
     */
    public int year_position = 0;
    public String str_Year = "0";
    public String year_nameid = "";
    public String year_name = "";
    public ArrayList<String> year_list = new ArrayList<>();
    public ArrayList<String> year_id = new ArrayList<>();

    /**
     * Binary id of the loaded leave. GetLeaveData matches it against binary_id to pick the spinner
     * row.
     */
    private String getBinary_id;
    int binary_position = 0;
    public ArrayList<String> binary_list = new ArrayList<>();
    public ArrayList<String> binary_id = new ArrayList<>();

    private SmsVerifyCatcher smsVerifyCatcher;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbar and fetchid, because both look up views in it.
        setContentView(R.layout.activity_apply_for_leave);
        setToolbar();
        // The API client is created before any request method runs, since each of them
        // dereferences adminAPI at once.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Not cancelable, so the user cannot dismiss the overlay with Back while a request is in
        // flight.
        progressDialoge.setCancelable(false);
        // Any failure to parse the stored login data is caught and ignored, which leaves
        // loginModel unset.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }

        // Must run before the edit-mode block below, which changes button visibility, and before
        // the requests, whose callbacks use the adapters created here.
        fetchid();
        // Restores the six server-format strings written by onSaveInstanceState, so a picker's
        // order check or a save after rotation still sees the earlier choices. Missing keys fall
        // back to "".
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
            fromdate_to_be_sendHEAD = savedInstanceState.getString("fromdate_to_be_sendHEAD", "");
            fromtime_to_be_sendHEAD = savedInstanceState.getString("fromtime_to_be_sendHEAD", "");
            todate_to_be_sendHEAD = savedInstanceState.getString("todate_to_be_sendHEAD", "");
            totime_to_be_sendHEAD = savedInstanceState.getString("totime_to_be_sendHEAD", "");
        }

        // Edit mode is driven by the shared preference flag, and the leave id comes from the
        // "leaveid" extra of the launching intent.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            leaveID = intent.getExtras().getString("leaveid");

            if (Internet.isConnectingToInternet(getApplicationContext())) {
                // Enqueues the load of the existing leave, whose callback fills the form fields
                // and the server-format strings.
                GetLeaveData();
            } else {
                Internet.noInternet(getApplicationContext());
            }

            // In edit mode the form starts in its saved state, so Save is hidden and Update and
            // Send are shown, the same state a successful save produces.
            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);
        }


        // The four list requests are enqueued together and finish in any order. Each callback
        // refills only its own lists and adapter.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            YearSpinnerList();
            StaticSpinnerList();
            GetBalance();
            Binarylist();


        } else {
            Internet.noInternet(getApplicationContext());
        }


    }

    /**
     * Persists only the server-format date and time strings, under the same keys onCreate reads
     * back. Renaming a key on one side alone would silently lose the value after a recreation.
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
     * Binds all form views and attaches every listener. The spinner adapters are created here over
     * the still-empty shared lists, so the later network callbacks only need to refill those lists
     * and call notifyDataSetChanged.
     */
    private void fetchid() {
        balance = findViewById(R.id.balance);

        spn_binary = (Spinner) findViewById(R.id.spn_binary);
        // The position indexes binary_list and binary_id together, which relies on Binarylist
        // filling both lists in the same order.
        spn_binary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                binary_name = binary_list.get(position);
                binary_nameid = binary_id.get(position);
                binary_position = position;
                if (spn_binary.getSelectedItemPosition() == 0) {
                    str_binary = "0";
                } else {
                    str_binary = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter is given binary_list itself, so Binarylist clearing and refilling that list
        // changes what the spinner shows once it calls notifyDataSetChanged.
        arrayAdapter_binary = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, binary_list);

        arrayAdapter_binary.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_binary.setAdapter(arrayAdapter_binary);


        spn_year = (Spinner) findViewById(R.id.spn_year);

        // Backed by year_list, which YearSpinnerList refills in place.
        arrayAdapter_year = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        // Keeps the year label, its id and the placeholder flag in step with the selected row. The
        // selected id is the year value sent with the booking and edit requests.
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;
                if (spn_year.getSelectedItemPosition() == 0) {
                    str_Year = "0";
                } else {
                    str_Year = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_save = findViewById(R.id.btn_save);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_upadte = findViewById(R.id.btn_update);
        btn_send = findViewById(R.id.btn_send);
        edtcalculatedays = findViewById(R.id.edtcalculatedays);
        headdays = findViewById(R.id.headdays);
        edtreason = findViewById(R.id.editreason);
        edtaddress = findViewById(R.id.editaddress);

        edtfromdate = findViewById(R.id.edtfromdate);
        edttodate = findViewById(R.id.edttodate);

        hedtfromdate = findViewById(R.id.hedtfromdate);
        hedtfromtime = findViewById(R.id.hedtfromtime);
        hedttodate = findViewById(R.id.hedttodate);
        hedttotime = findViewById(R.id.hedttotime);

        // Both HQ time fields open a 24-hour picker rather than taking typed input.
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

        // Opens the HQ start date picker, which checks the choice against any HQ end date already
        // picked.
        hedtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdateHEAD();
            }
        });
        // An HQ end date can only be picked once an HQ start date is shown, so the picker's order
        // check has a start date to compare with and calculateDaysHEAD has both fields to read.
        hedttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hedtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select From Date First");
                } else {
                    todateHEAD();
                }

            }
        });

        // Opens the leave start date picker, which checks the choice against any end date already
        // picked.
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });
        // The end date picker opens only when the From field has text, so calculateDays, which
        // parses both fields, has a start date to read.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select From Date First");
                } else {
                    todate();
                }

            }
        });


        spn_typeofleave = (Spinner) findViewById(R.id.spn_typeofleave);
        // Backed by leave_list, which StaticSpinnerList refills with a placeholder row followed by
        // the server's leave types.
        arrayAdapter_typeofleave = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, leave_list);
        arrayAdapter_typeofleave.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_typeofleave.setAdapter(arrayAdapter_typeofleave);
        spn_typeofleave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder row carries the id "00", so leave_nameid holds that value until
                // a real type is chosen.
                typeofleave_name = leave_list.get(position);
                leave_nameid = leave_id.get(position);
                typeofleave_position = position;
                Log.e("position id", "" + leave_nameid);
                Log.e("position name", "" + typeofleave_name);


                if (spn_typeofleave.getSelectedItemPosition() == 0) {
                    str_Typeofleave = "0";
                    Log.e("backup", "" + str_Typeofleave);
                } else {
                    str_Typeofleave = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Container of the HQ date, time and day fields. It is visible only while the HQ checkbox
        // is checked.
        linearLayout = (LinearLayout) findViewById(R.id.headquaterslayout);
        checkBox = (CheckBox) findViewById(R.id.chk_item);
        // A click has already toggled the checkbox, so its new state decides both the section's
        // visibility and strcheckbox. The setChecked calls repeat that state.
        checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    linearLayout.setVisibility(View.GONE);
                    strcheckbox = "0";
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                    strcheckbox = "1";
                }
            }
        });


        // Validates the form and books a new leave. The dates are parsed first so the order checks
        // have Date objects, then one chain of checks shows the first problem with a toast and
        // moves focus to its field.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date dF = null;
                Date dT = null;
                Date dFHQ = null;
                Date dTHQ = null;
                Log.e("FROM date", "" + fromdate_to_be_send);
                Log.e("To date", "" + todate_to_be_send);
                // The visible fields hold day-month-year text, so they are parsed with that
                // pattern. A field that does not parse leaves its Date null.
                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT = dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }


                // With HQ checked, the HQ order checks compare the two HQ fields as entered.
                if (strcheckbox.equalsIgnoreCase("1")) {
                    SimpleDateFormat dateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = dateFormatFHQ.parse(hedtfromdate.getText().toString().trim());
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse(hedttodate.getText().toString().trim());
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    // With HQ unchecked, two fixed dates a day apart are parsed instead, so the HQ
                    // order checks further down compare non-null dates and pass.
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = format.parse("19-11-1994");
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = format1.parse("20-11-1994");
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                }


                // The order of these checks matters. The empty-field checks for the start and end
                // dates come before the comparisons, so dF and dT are only compared after both
                // fields have text.
                if (str_Year.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Year");
                    spn_year.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                } else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                } else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromtime.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Time");
                    hedtfromtime.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Date");
                    hedttodate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttotime.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Time");
                    hedttotime.requestFocus();
                } else if (dFHQ.after(dTHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (dTHQ.before(dFHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ To Date");
                    hedttodate.requestFocus();
                } else {
                    // The day counts are read from the fields that calculateDays and
                    // calculateDaysHEAD fill, not computed again here.
                    String days = edtcalculatedays.getText().toString().trim();
                    String hdays = headdays.getText().toString().trim();
                    String reason = edtreason.getText().toString().trim();
                    String address = edtaddress.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // On success GetBookLeave stores the new leave id and switches the buttons
                        // to Update and Send.
                        GetBookLeave(days, hdays, reason, address);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }


                }
            }
        });


        // Runs the same checks as Save, then sends the changes for the stored leaveID instead of
        // creating a new leave.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date dF = null;
                Date dT = null;
                Date dFHQ = null;
                Date dTHQ = null;
                Log.e("FROM date", "" + fromdate_to_be_send);
                Log.e("To date", "" + todate_to_be_send);
                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT = dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }


                if (strcheckbox.equalsIgnoreCase("1")) {
                    SimpleDateFormat dateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = dateFormatFHQ.parse(hedtfromdate.getText().toString().trim());
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse(hedttodate.getText().toString().trim());
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = format.parse("19-11-1994");
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = format1.parse("20-11-1994");
                    } catch (ParseException e2) {
                        e2.printStackTrace();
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
                } else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                } else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                } else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromtime.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Time");
                    hedtfromtime.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Date");
                    hedttodate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttotime.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Time");
                    hedttotime.requestFocus();
                } else if (dFHQ.after(dTHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (dTHQ.before(dFHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ To Date");
                    hedttodate.requestFocus();
                } else {
                    String days = edtcalculatedays.getText().toString().trim();
                    String hdays = headdays.getText().toString().trim();
                    String reason = edtreason.getText().toString().trim();
                    String address = edtaddress.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // On success GetEditBookLeave clears the edit flag and returns to the
                        // leave list.
                        GetEditBookLeave(days, hdays, reason, address);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }


                }
            }
        });


        // Runs the same checks as Save but sends nothing from the form. It asks the server for an
        // OTP, and the OTP dialog then submits the leave id with a recipient.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date dF = null;
                Date dT = null;
                Date dFHQ = null;
                Date dTHQ = null;
                Log.e("FROM date", "" + fromdate_to_be_send);
                Log.e("To date", "" + todate_to_be_send);
                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT = dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }


                if (strcheckbox.equalsIgnoreCase("1")) {
                    SimpleDateFormat dateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = dateFormatFHQ.parse(hedtfromdate.getText().toString().trim());
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse(hedttodate.getText().toString().trim());
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = format.parse("19-11-1994");
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = format1.parse("20-11-1994");
                    } catch (ParseException e2) {
                        e2.printStackTrace();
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
                } else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                } else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                } else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedtfromtime.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ From Time");
                    hedtfromtime.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Date");
                    hedttodate.requestFocus();
                } else if (strcheckbox.equalsIgnoreCase("1") && hedttotime.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter HQ To Time");
                    hedttotime.requestFocus();
                } else if (dFHQ.after(dTHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ From Date");
                    hedtfromdate.requestFocus();
                } else if (dTHQ.before(dFHQ)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid HQ To Date");
                    hedttodate.requestFocus();
                } else {


                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Only a successful OTP response opens the OTP dialog.
                        GetOTP();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }


                }
            }
        });

        // Send is visible only in edit mode or after a successful save. In that case Cancel opens
        // the leave list with CLEAR_TOP and finishes this screen, and otherwise it simply goes
        // back. Both paths clear the edit flag first.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (btn_send.getVisibility() == View.VISIBLE) {
                    appPref.setIsEdit("");
                    Intent it = new Intent(ApprovelistActivity.this, LeaveListActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                    finish();

                } else {
                    appPref.setIsEdit("");
                    onBackPressed();
                }


            }
        });
    }

    /**
     * Builds and shows the OTP dialog. Its forward spinner shares forward_list with the
     * ForwardList callback. Submitting needs at least six characters and calls GetSendBookLeave,
     * and Cancel only closes the dialog, so Send can start the flow again.
     */
    @SuppressLint("RestrictedApi")
    public void OTPDialog() {
        // The dialog gets the app theme through the support ContextThemeWrapper, and the
        // RestrictedApi lint warning on that class is suppressed at the method level.
        dialog_otp = new Dialog(new ContextThemeWrapper(ApprovelistActivity.this, R.style.AppTheme));
        dialog_otp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_otp.setCancelable(false);
        dialog_otp.setContentView(R.layout.dialoge_otp);
        // The spinner and its adapter are built again each time the dialog opens, but they are
        // always backed by the same forward_list.
        spn_forward = (Spinner) dialog_otp.findViewById(R.id.spn_forward);
        arrayAdapter_forward = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, forward_list);
        arrayAdapter_forward.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_forward.setAdapter(arrayAdapter_forward);
        // The chosen row's id goes to forward_nameid, which GET_SEND_LEAVE sends as the recipient.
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The recipient list is fetched each time the dialog opens, and its callback notifies the
        // adapter created just above.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ForwardList();
        } else {
            Internet.noInternet(getApplicationContext());
        }


        btn_cancel_otp = (Button) dialog_otp.findViewById(R.id.btn_cancel_otp);
        btn_submit_otp = (Button) dialog_otp.findViewById(R.id.btn_submit_otp);
        editotp = dialog_otp.findViewById(R.id.editotp);


        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // An empty entry and an entry shorter than six characters are rejected with
                // different messages. For example "12345" is refused, while "123456" and anything
                // longer are submitted.
                if (editotp.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter OTP");
                    editotp.requestFocus();
                } else if (editotp.getText().toString().trim().length() < 6) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid OTP");
                    editotp.requestFocus();
                } else {
                    String strotp = editotp.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // The dialog stays open while this request runs. Only a successful
                        // response dismisses it.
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
                // Dismissing keeps leaveID and the form as they are, so Send can ask for a new
                // OTP.
                dialog_otp.dismiss();
            }
        });


        dialog_otp.show();
    }

    /**
     * Creates a new leave from the current form. On a true status it keeps the returned leave id
     * and shows Update and Send, so later changes go through GetEditBookLeave and sending goes
     * through the OTP flow. A false status shows the server's message, a null body shows the
     * empty-data notice and a network failure shows the error toast.
     */
    public void GetBookLeave(final String days, final String hdays, final String reason, final String address) {

        try {
            progressDialoge.show();
            // Arguments are positional and must follow GET_BOOK_LEAVE's parameter order. The
            // faculty id is passed in two positions and the day count in two positions.
            Call<AppModel> responseCall = adminAPI.GET_BOOK_LEAVE(year_nameid, fromdate_to_be_send, todate_to_be_send, leave_nameid, days, strcheckbox, fromdate_to_be_sendHEAD, fromtime_to_be_sendHEAD, todate_to_be_sendHEAD, totime_to_be_sendHEAD, hdays, reason, address, loginModel.getData().getFaculity_info_id(), loginModel.getData().getFaculity_info_id(), days, binary_nameid);
            Log.e("params", year_nameid + "/" + fromdate_to_be_send + "/" + todate_to_be_send + "/" + leave_nameid + "/" + days + "/" + strcheckbox + "/" + fromdate_to_be_sendHEAD + "/" + fromtime_to_be_sendHEAD + "/" + todate_to_be_sendHEAD + totime_to_be_sendHEAD + "/" + hdays + "/" + reason + "/" + address + "/" + loginModel.getData().getFaculity_info_id() + "/" + loginModel.getData().getFaculity_info_id());

            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    // Retrofit gives a null body for non-success HTTP codes, and that case is
                    // handled by the empty-data branch below.
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {

                            // This id is what the edit and send requests refer to later, so it
                            // must be stored before the buttons are switched.
                            leaveID = appModel.getLeave_id();

                            btn_save.setVisibility(View.GONE);
                            btn_upadte.setVisibility(View.VISIBLE);
                            btn_send.setVisibility(View.VISIBLE);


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
        } catch (Exception e1) {
            // Catches exceptions thrown while building or enqueuing the call. Errors during the
            // request arrive in onFailure instead.
            Log.e("EXCEPTION", "" + e1);
        }


    }


    /**
     * Updates the leave with id leaveID from the current form. Success clears the edit flag, shows
     * the server's message and opens the leave list with CLEAR_TOP before finishing this screen. A
     * false status shows the server's message and keeps the form open.
     */
    public void GetEditBookLeave(final String days, final String hdays, final String reason, final String address) {

        try {
            progressDialoge.show();
            // Same positional fields as the booking request but led by leaveID, with the day count
            // passed once.
            Call<AppModel> responseCall = adminAPI.GET_EDIT_LEAVE(leaveID, year_nameid, fromdate_to_be_send, todate_to_be_send, leave_nameid, days, strcheckbox, fromdate_to_be_sendHEAD, fromtime_to_be_sendHEAD, todate_to_be_sendHEAD, totime_to_be_sendHEAD, hdays, reason, address, loginModel.getData().getFaculity_info_id(), loginModel.getData().getFaculity_info_id(), binary_nameid);
            Log.e("params", fromdate_to_be_send + "-" + todate_to_be_send + "-" + leave_nameid);

            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {

                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                            Intent it = new Intent(ApprovelistActivity.this, LeaveListActivity.class);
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
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }


    }


    /**
     * Submits the OTP with the user's contact number, the chosen recipient id and leaveID. Success
     * clears the edit flag, closes the OTP dialog and returns to the leave list. A false status
     * leaves the dialog open so another OTP can be tried.
     */
    public void GetSendBookLeave(String otp) {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_SEND_LEAVE(loginModel.getData().getContact_no(), otp, forward_nameid, leaveID);
            Log.e("params", "" + leaveID);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {

                            appPref.setIsEdit("");

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // The dialog is dismissed before finishing, so it is closed before the
                            // activity goes away.
                            dialog_otp.dismiss();
                            Intent it = new Intent(ApprovelistActivity.this, LeaveListActivity.class);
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
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }


    }


    /**
     * Fetches the leave types and rebuilds the leave type spinner as a placeholder row plus one
     * row per server entry. In edit mode it then selects the row whose label matches leaveType.
     */
    public void StaticSpinnerList() {

        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {

                progressDialoge.dismiss();
                // The lists are cleared before the body is checked, so repeated calls do not
                // duplicate rows, and a failed response leaves the spinner empty.
                leaveTypeArrays.clear();
                leave_list.clear();
                leave_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {

                    if (spinnerData.isStatus()) {

                        leaveTypeArrays.addAll(spinnerData.getData().getLeave_type_result());

                        // The placeholder row takes index 0 with the id "00". The listener treats
                        // position 0 as no selection, which keeps the save checks working.
                        leave_list.add("Select Leave Type");
                        leave_id.add("00");
                        for (int i = 0; i < leaveTypeArrays.size(); i++) {
                            leave_list.add(leaveTypeArrays.get(i).getName());
                            leave_id.add(leaveTypeArrays.get(i).getId());
                        }
                    }

                    // Case-insensitive label match. With leaveType "cl" and labels Select Leave
                    // Type, LAP and CL, the loop stops at index 2. With no match the position
                    // stays 0, the placeholder.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < leave_list.size(); k++) {
                            Log.e("getArray", "-->" + leave_list.toString());
                            String savedLeaveType = leaveType;
                            Log.e("getSelectedName", "-->" + savedLeaveType);
                            if (savedLeaveType.equalsIgnoreCase(leave_list.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        // Setting the selection fires the spinner's listener, which updates
                        // leave_nameid and str_Typeofleave for the preselected row.
                        spn_typeofleave.setSelection(position);
                    }

                    // Called after the lists are refilled so the spinner reads the new rows.
                    arrayAdapter_typeofleave.notifyDataSetChanged();


                } else {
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
     * Fetches the leave years and rebuilds the year spinner as a "Select Year" placeholder with id
     * "0" plus the server's entries. In edit mode it selects the row whose label matches yearType,
     * and it falls back to the placeholder when none matches.
     */
    public void YearSpinnerList() {

        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_YEAR_FOR_LEAVE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {

                progressDialoge.dismiss();
                // Clearing first keeps repeated calls from stacking duplicate rows.
                spinnerdataone.clear();
                year_id.clear();
                year_list.clear();

                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {

                    if (spinnerData.isStatus()) {

                        spinnerdataone.addAll(spinnerData.getData());

                        year_list.add("Select Year");
                        year_id.add("0");
                        for (int i = 0; i < spinnerdataone.size(); i++) {
                            year_list.add(spinnerdataone.get(i).getName());
                            year_id.add(spinnerdataone.get(i).getId());
                        }
                    }

                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < year_list.size(); k++) {
                            Log.e("getArray", "-->" + year_list.toString());
                            String savedYear = yearType;
                            Log.e("getSelectedName", "-->" + savedYear);
                            // Matches by label text, so yearType must hold the same wording as a
                            // server year name, compared without regard to case.
                            if (savedYear.equalsIgnoreCase(year_list.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        // This selection fires the year listener, which sets year_nameid, the
                        // value the booking and edit requests send.
                        spn_year.setSelection(position);
                    }

                    arrayAdapter_year.notifyDataSetChanged();


                } else {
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
     * Fetches the leave balance for the logged-in faculty id and shows the returned text unchanged
     * in the balance view. A false status leaves the view as it was.
     */
    public void GetBalance() {

        progressDialoge.show();
        Call<BalanceModel> responseCall = adminAPI.GET_LEAVE_BALANCE(loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {

                progressDialoge.dismiss();

                BalanceModel balanceData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (balanceData != null) {

                    if (balanceData.isStatus()) {
                        balance.setText(balanceData.getData());
                    }
                } else {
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
     * Fetches the recipients for the OTP dialog's forward spinner, using the login type, the
     * faculty id and the fixed "tto" argument. Unlike the other lists it adds no placeholder row,
     * so index 0 is a real recipient.
     */
    public void ForwardList() {

        progressDialoge.show();
        Call<SpinnerModelTwo> responseCall = adminAPI.GET_FORWARD_LIST(loginModel.getFaculty_details().getLogin_type(), loginModel.getData().getFaculity_info_id(), "tto");
        responseCall.enqueue(new Callback<SpinnerModelTwo>() {
            @Override
            public void onResponse(Call<SpinnerModelTwo> call, Response<SpinnerModelTwo> response) {

                progressDialoge.dismiss();
                // Cleared first so reopening the dialog does not duplicate recipients.
                spinnerdatatwo.clear();
                forward_id.clear();
                forward_list.clear();

                SpinnerModelTwo spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {

                    if (spinnerData.isStatus()) {

                        spinnerdatatwo.addAll(spinnerData.getData());


                        for (int i = 0; i < spinnerdatatwo.size(); i++) {
                            forward_list.add(spinnerdatatwo.get(i).getName());
                            forward_id.add(spinnerdatatwo.get(i).getId());
                        }
                    }

                    // Notifies the adapter that OTPDialog built over forward_list, and the spinner
                    // then reports its first row, which sets forward_nameid.
                    arrayAdapter_forward.notifyDataSetChanged();


                } else {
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
     * Loads the leave with id leaveID and fills the form from the first returned entry. Server
     * dates in year-month-day form become day-month-year display text, and the raw server strings
     * are kept as the *_to_be_send values. The type and year labels are stored for the spinner
     * callbacks, and an HQ leave also fills the HQ section.
     */
    public void GetLeaveData() {

        progressDialoge.show();
        Call<LeaveListModel> responseCall = adminAPI.GET_LEAVE_BY_ID(leaveID);
        responseCall.enqueue(new Callback<LeaveListModel>() {
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {

                progressDialoge.dismiss();
                // Cleared before refilling so a repeat load does not keep stale entries.
                dataArrayList.clear();

                LeaveListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {

                    if (detailListData.isStatus()) {

                        dataArrayList.addAll(detailListData.getData());


                        try {
                            // The From value is parsed with the server pattern and shown with the
                            // display pattern. The raw string itself is what fromdate_to_be_send
                            // receives below.
                            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getFrom());
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                        edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));


                        try {
                            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getTo());
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                        edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        // Day count, reason and address are shown exactly as the server sent them.
                        // calculateDays runs only when a date is picked.
                        edtcalculatedays.setText(detailListData.getData().get(0).getDay());
                        edtreason.setText(detailListData.getData().get(0).getReason());
                        edtaddress.setText(detailListData.getData().get(0).getL_address());
                        // These labels are matched later by StaticSpinnerList and YearSpinnerList
                        // against their own rows.
                        leaveType = detailListData.getData().get(0).getType();
                        yearType = detailListData.getData().get(0).getYear();
                        // The server's own strings are kept, so an update without new date picks
                        // resends the stored dates unchanged.
                        fromdate_to_be_send = detailListData.getData().get(0).getFrom();
                        todate_to_be_send = detailListData.getData().get(0).getTo();

                        getBinary_id = detailListData.getData().get(0).getBinary_id();
                        Log.e("jjjjjj", "-->" + getBinary_id);


                        // Selects the binary row by id rather than by label. With no matching id
                        // the position stays 0, the "Select Binary" placeholder.
                        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                            int position = 0;
                            for (int k = 0; k < binary_id.size(); k++) {
                                Log.e("getArray", "-->" + binary_id.toString());
                                String savedBinaryId = getBinary_id;
                                Log.e("jjjjjj", "-->" + savedBinaryId);
                                if (savedBinaryId.equalsIgnoreCase(binary_id.get(k))) {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_binary.setSelection(position);
                        }


                        // Only the exact label "HQ Leave", compared without case, turns on the HQ
                        // section. Any other value leaves the checkbox and strcheckbox as they
                        // were.
                        if (detailListData.getData().get(0).getHql_leave().equalsIgnoreCase("HQ Leave")) {
                            checkBox.setChecked(true);
                            linearLayout.setVisibility(View.VISIBLE);
                            strcheckbox = "1";

                            try {
                                // HQ values carry a date and a time in one string. A stored time
                                // of 14:30:00 shows as "14:30" in the time field and is kept as
                                // "14:30:00" for sending.
                                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                date1 = sdf.parse(detailListData.getData().get(0).getHql_from_date());
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }

                            hedtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            hedtfromtime.setText(new SimpleDateFormat("HH:mm").format(date1));
                            // The date and time parts are split into separate server strings
                            // because the requests send HQ date and time as separate fields.
                            fromdate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format((date1));
                            fromtime_to_be_sendHEAD = new SimpleDateFormat("HH:mm:ss").format(date1);

                            try {
                                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                date1 = sdf.parse(detailListData.getData().get(0).getHql_to_date());
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                            hedttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            hedttotime.setText(new SimpleDateFormat("HH:mm").format(date1));
                            todate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format((date1));
                            totime_to_be_sendHEAD = new SimpleDateFormat("HH:mm:ss").format(date1);

                            // The HQ day count is shown as stored. calculateDaysHEAD changes it
                            // only after a new HQ date is picked.
                            headdays.setText(detailListData.getData().get(0).getHql_days());


                            // Repeats the binary selection with the same id read directly from the
                            // response.
                            if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                                int position = 0;
                                for (int k = 0; k < binary_id.size(); k++) {
                                    Log.e("getArray", "-->" + binary_list.toString());
                                    String savedBinaryId = detailListData.getData().get(0).getBinary_id();
                                    Log.e("getSelectedName", "-->" + savedBinaryId);
                                    if (savedBinaryId.equalsIgnoreCase(binary_id.get(k))) {
                                        position = k;
                                        Log.e("checkPosition", "--->" + position);
                                        break;
                                    }
                                }
                                spn_binary.setSelection(position);
                            }

                        }


                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }

                } else {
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
     * Opens a date picker on the date in the From field, or on today when it is empty. The chosen
     * date is accepted only if it is not after an already chosen end date. When accepted, the
     * field is updated and the day count is recalculated if an end date exists.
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
            // The field's date is split into numbers by formatting it. The month is reduced by one
            // because Calendar months start at 0. A field month of 03 becomes index 2.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            Calendar c = Calendar.getInstance();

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
        c1.set((mYearrr), (mMonthhh), mDayyy);
        // launch datepicker dialog
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1. Month and day are not
                // zero-padded, so month index 2 and day 5 end with "-3-5". Parsing with yyyy-MM-dd
                // still accepts one-digit fields.
                fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date fromDate = null;
                Date toDate = null;
                Calendar cFromDate = Calendar.getInstance();
                Calendar cToDate = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);

// The order check runs only when an end date has already been picked.
if(!todate_to_be_send.equalsIgnoreCase("")) {
    try {


        try {
            fromDate = sdf.parse(fromdate_to_be_send);
        } catch (ParseException e3) {
            e3.printStackTrace();
        }
        toDate = sdf.parse(todate_to_be_send);
        Log.e("todate", "" + fromDate);
        Log.e("todate", "" + toDate);
        Log.e("todate", "" + todate_to_be_send);
        Log.e("todate", "" + fromdate_to_be_send);


        // A strict after, so the same day for start and end is accepted and counts as one day.
        if (fromDate.after(toDate)) {
            Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");


            Log.e("todate11111", "22222");


            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edtfromdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Rejecting the pick restores the stored string from the unchanged From field, so the
            // earlier start date stays in both the field and the value that gets sent.
            fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf12.parse(fromdate_to_be_send);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The field must be updated before calculateDays, which reads the From and To fields
            // rather than the server strings.
            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

            calculateDays();
            Log.e("todate11111", "33333");
        }

    } catch (ParseException e2) {
        e2.printStackTrace();
    }
}else {
    try {
        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
        date1 = sdf12.parse(fromdate_to_be_send);
    } catch (ParseException e) {
        e.printStackTrace();
    }

    // With no end date yet there is nothing to count, so only the field is updated.
    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

}

            }
        }, mYear, mMonth, mDay);


        datePickerDialog.show();
    }


    /**
     * Same flow as fromdate for the end date. It opens on the current To value or today, rejects
     * an end before the start, and on acceptance updates the To field and the day count.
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
        c1.set((mYearrr), (mMonthhh), mDayyy);
        // launch datepicker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Zero-based picker month plus one, written without padding. todate_to_be_send
                // therefore holds the picked date until the order check below decides whether to
                // keep it.
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date toDate = null;
                Date fromDate = null;
                Calendar cFromDate = Calendar.getInstance();
                Calendar cToDate = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
// fromdate_to_be_send outlives a recreation through the saved state, as the From field does, so
// it is empty here only if the From field was filled some other way. In that case the To date is
// accepted without an order check.
if(!fromdate_to_be_send.equalsIgnoreCase("")) {
    try {


        try {
            fromDate = sdf.parse(fromdate_to_be_send);
        } catch (ParseException e3) {
            e3.printStackTrace();
        }
        toDate = sdf.parse(todate_to_be_send);

        Log.e("todate", "" + fromDate);
        Log.e("todate", "" + toDate);
        Log.e("todate", "" + todate_to_be_send);
        Log.e("todate", "" + fromdate_to_be_send);
        // A strict before, so an end date equal to the start date is accepted.
        if (toDate.before(fromDate)) {
            Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");


            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edttodate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Rejecting the pick restores the stored end date from the To field. If that field is
            // still empty, the stored value goes back to "", so no end date is recorded.
            todate_to_be_send = edttodate.getText().toString().trim().equalsIgnoreCase("") ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date1);
            Log.e("todate11111", "22222");
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf12.parse(todate_to_be_send);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The To field is set before calculateDays, because that method reads both display
            // fields.
            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
            calculateDays();
            Log.e("todate11111", "33333");


        }

    } catch (ParseException e3) {
        e3.printStackTrace();
    }
}else {
    Log.e("todate11111", "4444");
    try {
        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
        date1 = sdf12.parse(todate_to_be_send);
    } catch (ParseException e3) {
        e3.printStackTrace();
    }
    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
    // The To field's click handler opens this picker only when the From field has text, so
    // calculateDays has a start date to parse here.
    calculateDays();


}

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * HQ counterpart of fromdate. It fills the HQ start field and fromdate_to_be_sendHEAD, rejects
     * a start after an already picked HQ end date, and recounts HQ days through calculateDaysHEAD
     * when an HQ end date exists.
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
        c1.set((mYearrr), (mMonthhh), mDayyy);
        // launch datepicker dialog
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Zero-based month plus one, unpadded, in the same form as the main start date
                // string.
                fromdate_to_be_sendHEAD = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date fromDate = null;
                Date toDate = null;
                Calendar cFromDate = Calendar.getInstance();
                Calendar cToDate = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_sendHEAD);
                Log.e("fromdate", "" + fromdate_to_be_sendHEAD);
if(!todate_to_be_sendHEAD.equalsIgnoreCase("")) {
    try {


        try {
            fromDate = sdf.parse(fromdate_to_be_sendHEAD);
        } catch (ParseException e3) {
            e3.printStackTrace();
        }
        toDate = sdf.parse(todate_to_be_sendHEAD);
        Log.e("todate", "" + fromDate);
        Log.e("todate", "" + toDate);
        Log.e("todate", "" + todate_to_be_sendHEAD);
        Log.e("todate", "" + fromdate_to_be_sendHEAD);


        // A strict after, so an HQ start equal to the HQ end is accepted as one day.
        if (fromDate.after(toDate)) {
            Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");


            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(hedtfromdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Rejecting the pick rebuilds the stored HQ start date from the HQ field, which still
            // shows the earlier choice.
            fromdate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format(date1);
            Log.e("todate11111", "22222");
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf12.parse(fromdate_to_be_sendHEAD);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The field is set before calculateDaysHEAD, which parses the HQ display fields.
            hedtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
            calculateDaysHEAD();
            Log.e("todate11111", "33333");
        }

    } catch (ParseException e2) {
        e2.printStackTrace();
    }
}else{

    try {
        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
        date1 = sdf12.parse(fromdate_to_be_sendHEAD);
    } catch (ParseException e2) {
        e2.printStackTrace();
    }

    hedtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

}
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * HQ counterpart of todate. It fills the HQ end field and todate_to_be_sendHEAD, rejects an
     * end before the HQ start, and recounts HQ days on acceptance or when no HQ start string is
     * stored.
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
        c1.set((mYearrr), (mMonthhh), mDayyy);
        // launch datepicker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                todate_to_be_sendHEAD = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date toDate = null;
                Date fromDate = null;
                Calendar cFromDate = Calendar.getInstance();
                Calendar cToDate = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_sendHEAD);
                Log.e("fromdate", "" + fromdate_to_be_sendHEAD);
                if(!fromdate_to_be_sendHEAD.equalsIgnoreCase("")) {
                    try {


                        try {
                            fromDate = sdf.parse(fromdate_to_be_sendHEAD);
                        } catch (ParseException e3) {
                            e3.printStackTrace();
                        }
                        toDate = sdf.parse(todate_to_be_sendHEAD);

                        Log.e("todate", "" + fromDate);
                        Log.e("todate", "" + toDate);
                        Log.e("todate", "" + todate_to_be_sendHEAD);
                        Log.e("todate", "" + fromdate_to_be_sendHEAD);
                        // A strict before, so an HQ end equal to the HQ start is accepted.
                        if (toDate.before(fromDate)) {
                            Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");


                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = sdf12.parse(hedttodate.getText().toString().trim());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Rejecting the pick restores the stored HQ end date from the HQ end
                            // field as it was before this pick.
                            todate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                            Log.e("todate11111", "22222");
                        } else {
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_sendHEAD);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            hedttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                            // Runs after the field update because calculateDaysHEAD reads
                            // hedtfromdate and hedttodate.
                            calculateDaysHEAD();
                            Log.e("todate11111", "33333");
                        }

                    } catch (ParseException e3) {
                        e3.printStackTrace();
                    }
                }else {

                    Log.e("todate11111", "4444");
                    try {
                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf12.parse(todate_to_be_sendHEAD);
                    } catch (ParseException e3) {
                        e3.printStackTrace();
                    }
                    hedttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    calculateDaysHEAD();
                }


            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Opens a 24-hour time picker set to the current time. The chosen time is shown as
     * hour:minutes and stored as HH:mm:ss by parsing the shown text back. Hour 9 and minute 5 show
     * as "9:05" and are stored as "09:00:05" style padded text, "09:05:00".
     */
    public void setFromTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {


                // Minutes below 10 would otherwise print as "9:5". Prefixing "0" makes it "9:05".
                if (selectedMinute < 10) {
                    hedtfromtime.setText(selectedHour + ":0" + selectedMinute);
                } else {
                    hedtfromtime.setText(selectedHour + ":" + selectedMinute);
                }

                // Parsing the shown text with HH:mm and formatting it with HH:mm:ss adds hour
                // padding and zero seconds, which is the form GetLeaveData also produces.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    date1 = sdf.parse(hedtfromtime.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                fromtime_to_be_sendHEAD = new SimpleDateFormat("HH:mm:ss").format(date1);


            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }

    /**
     * Same as setFromTime for the HQ end time, storing the result in totime_to_be_sendHEAD.
     */
    public void setToTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Minutes below 10 get a leading zero, so minute 7 shows as ":07" and parses back
                // correctly.
                if (selectedMinute < 10) {
                    hedttotime.setText(selectedHour + ":0" + selectedMinute);
                } else {
                    hedttotime.setText(selectedHour + ":" + selectedMinute);
                }
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    date1 = sdf.parse(hedttotime.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Stored as HH:mm:ss, so "18:07" becomes "18:07:00".
                totime_to_be_sendHEAD = new SimpleDateFormat("HH:mm:ss").format(date1);
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }

    /**
     * Sets up the custom toolbar. Its list icon opens the leave list without finishing this
     * screen, and its back icon leaves through onBackPressed. Both clear the edit flag first. The
     * title comes from a TextView, so the action bar's own title is hidden.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        ImageView leavelist = findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);

        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appPref.setIsEdit("");
                Intent it = new Intent(ApprovelistActivity.this, LeaveListActivity.class);
                // CLEAR_TOP brings an existing list screen in the back stack to the front instead
                // of stacking a new one on top.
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
        // The toolbar must become the support action bar before getSupportActionBar can be used
        // below.
        setSupportActionBar(toolbar);


        txttitle.setText("Leave / Tour Management");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // Shows the number of days between the two dates, both days included

    private void calculateDays() {
        // Reads the day-month-year display fields rather than the server strings, so callers must
        // set both fields before calling it.
        Date dF = null;
        Date dT = null;
        Log.e("FROM date", "" + fromdate_to_be_send);
        Log.e("To date", "" + todate_to_be_send);
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF = dateFormatF.parse(edtfromdate.getText().toString().trim());
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(edttodate.getText().toString().trim());
        } catch (ParseException e2) {
            e2.printStackTrace();
        }

//in milliseconds
        long diff = dT.getTime() - dF.getTime();

        Log.e("diff", "" + diff);
        // The difference is rounded to whole days, so an hour gained or lost to a clock change
        // does not alter it. The +1 counts both end days: from the 1st to the 3rd gives 2 days of
        // difference and shows 3.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        String days = String.valueOf(dayDiff + 1);
        Log.e("days", "" + days);
        edtcalculatedays.setText(days);


    }

    /**
     * Counts HQ days from the HQ display fields, both days included, and writes the result into
     * headdays.
     */
    private void calculateDaysHEAD() {
        Date dF = null;
        Date dT = null;
        Log.e("FROM date", "" + fromdate_to_be_sendHEAD);
        Log.e("To date", "" + todate_to_be_sendHEAD);
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF = dateFormatF.parse(hedtfromdate.getText().toString().trim());
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(hedttodate.getText().toString().trim());
        } catch (ParseException e2) {
            e2.printStackTrace();
        }

//in milliseconds
        long diff = dT.getTime() - dF.getTime();

        Log.e("diff", "" + diff);
        // Rounded to whole days in the same way as calculateDays. Equal start and end dates give 0
        // plus 1, which shows 1.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        String days = String.valueOf(dayDiff + 1);
        Log.e("days", "" + days);
        headdays.setText(days);
    }


    /**
     * Clears the edit flag after the default back handling, so a later visit to this screen starts
     * as a new booking unless the flag is set again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");


    }


    /**
     * Asks the server to send an OTP to the logged-in user's contact number. A true status shows
     * the server's message and opens OTPDialog. A false status only shows the message, so nothing
     * is sent and Send can be tried again.
     */
    public void GetOTP() {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_OTP_GENERAL(loginModel.getData().getContact_no());
            Log.e("params", "" + loginModel.getData().getContact_no());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {


                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // The dialog opens only after the progress dialog is dismissed above.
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
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }


    }

    /**
     * Fetches the binary options and rebuilds the binary spinner as a "Select Binary" placeholder
     * with id "00" plus the server's entries. Edit-mode preselection is done in GetLeaveData by
     * matching binary ids.
     */
    public void Binarylist() {

        progressDialoge.show();
        Call<BinaryModel> responseCall = adminAPI.API_binary_data();
        responseCall.enqueue(new Callback<BinaryModel>() {
            @Override
            public void onResponse(Call<BinaryModel> call, Response<BinaryModel> response) {

                progressDialoge.dismiss();
                // All three lists are cleared together, which keeps the name and id lists the same
                // length.
                binaryArrayList.clear();
                binary_id.clear();
                binary_list.clear();

                BinaryModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {

                    if (spinnerData.isStatus()) {

                        binaryArrayList.addAll(spinnerData.getData());


                        binary_list.add("Select Binary");
                        binary_id.add("00");

                        for (int i = 0; i < binaryArrayList.size(); i++) {
                            binary_list.add(binaryArrayList.get(i).getName());
                            binary_id.add(binaryArrayList.get(i).getId());
                        }
                    }


                    // Tells the adapter built in fetchid over binary_list that its rows changed.
                    arrayAdapter_binary.notifyDataSetChanged();


                } else {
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
