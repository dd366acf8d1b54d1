/*
 * Lets the signed-in user create, edit and submit a leave cancellation request for a subordinate,
 * confirmed by an OTP. onCreate picks new mode or edit mode from a shared preference flag. In edit
 * mode the saved record is fetched first and fills the form, and only then are the year,
 * leave-type, faculty and balance requests sent. Save posts a new record and keeps the returned id
 * in leaveID. After that, Update edits the record and Send requests an OTP, opens a dialog that
 * loads forward recipients, and submits the OTP, recipient and leaveID together. Dates are shown
 * as dd-MM-yyyy but kept for the server as yyyy-MM-dd strings, and the back, cancel and list paths
 * and each successful edit or send reset the edit flag.
 */
package com.bravonor.irtpms.irtpmsnair.subordinate;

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
import com.bravonor.irtpms.irtpmsnair.model.FacultyReportModel;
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
 * The ids and server-format dates sent on submit come from fields set by the spinner listeners and
 * date pickers. The day count and the reason are read from their views when a button is clicked.
 */
public class SubApplyToCancelLeaveActivity extends AppCompatActivity {

    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * Parsed from the stored login JSON in onCreate. Its data supplies the faculty info id and
     * contact number used by the balance, faculty, add, edit, OTP and send calls. It stays null if
     * parsing throws.
     */
    SignUpModel loginModel;
    CustomProgressDialoge progressDialoge;
    LinearLayout linearLayout;
    /**
     * Initial date for whichever picker opens next. fromdate and todate both overwrite these, and
     * mMonth is 0-based as Calendar and DatePickerDialog expect.
     */
    int mDay;
    int mMonth;
    MyTextViewMedium balance;
    int mYear;
    Dialog dialog_otp;
    int mYearrr;
    int mMonthhh;
    int mDayyy;
    Button btn_upadte,btn_cancel_otp,btn_submit_otp;
    CheckBox checkBox;
    /**
     * Scratch Date reused by the parse-then-format steps in GetCancellationLeaveData, fromdate and
     * todate. When a parse throws, the value left by the previous step is formatted instead.
     */
    Date date1;
    MyEditText edttodate, edtfromdate,hedttotime,hedtfromtime,edtreason,hedttodate,hedtfromdate,edtaddress,edtcalculatedays,editotp,headdays;
    Button btn_save, btn_cancel,btn_send;
    public Spinner spn_forward;
    public String[] str_typeofleave = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave", "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave","RH","Commuted LHAP"};
    DatePickerDialog datePickerDialog;
    private SmsVerifyCatcher smsVerifyCatcher;
    /**
     * Holds "1" once a real leave type is selected and "0" while the placeholder at position 0 is
     * showing. The submit handlers stop on "0". str_Year, str_Facultyname and str_Forward follow
     * the same rule for their own spinners.
     */
    public String str_Typeofleave = "0";
    /**
     * Parallel lists behind spn_typeofleave: a spinner position indexes both, and index 0 is the
     * placeholder, so they must be cleared and filled together.
     */
    public ArrayList<String> leave_list = new ArrayList<>();
    public ArrayList<String> leave_id = new ArrayList<>();
    public ArrayList<String> faculty_list = new ArrayList<>();
    public ArrayList<String> faculty_id = new ArrayList<>();
    List<FacultyReportModel.DataArray> dataArrayListfaculty = new ArrayList<>();
    /**
     * Server-format dates in yyyy-MM-dd while the edit texts show the same days as dd-MM-yyyy. An
     * empty value means that end has not been chosen, and the pickers use this to decide whether
     * to compare the two ends.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "", fromdate_to_be_sendHEAD = "", todate_to_be_sendHEAD = "",fromtime_to_be_sendHEAD="",totime_to_be_sendHEAD="",strcheckbox="";
    List<StaticSpinnerModel.DataObject.LeaveTypeArray> leaveTypeArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.PassYearArray> yearTypeArrays = new ArrayList<>();
    /**
     * Id of the cancellation record. It comes from the "leaveid" extra in edit mode, or from the
     * add response after Save. Update and Send both act on it.
     */
    String leaveID = "";
    List<LeaveListModel.DataArray> dataArrayList = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinnerdataone = new ArrayList<>();
    List<SpinnerModelTwo.DataArray> spinnerdatatwo = new ArrayList<>();
    /**
     * Filled from the loaded record in edit mode. The list handlers look up leaveType and yearType
     * by display name to preselect, while facultytype is matched against ids.
     */
    String leaveType = "";
    String yearType = "";
    String str_otp ="";

    public ArrayAdapter<String> arrayAdapter_typeofleave,arrayAdapter_year,arrayAdapter_forward,arrayAdapter_facultyname;
    /**
     * faculty_nameid is the faculty id sent by add and edit. It is set only by the faculty
     * spinner's selection listener.
     */
    private String facultyname_name,faculty_nameid,facultytype,str_Facultyname;
    /**
     * forward_nameid is the recipient id sent with the OTP. It is set by spn_forward's listener,
     * which OTPDialog attaches.
     */
    public String forward_name = "",forward_nameid = "",str_Forward="";
    public int forward_position=0,year_position=0;
    private int facultyname_position = 0;
    /**
     * year_nameid is the year id sent by add and edit. str_Year starts at "0", so the submit
     * buttons refuse until a real year is selected.
     */
    public String year_name = "",year_nameid = "",str_Year = "0";
    public ArrayList<String> forward_list = new ArrayList<>();
    public ArrayList<String> forward_id = new ArrayList<>();
    public ArrayList<String> year_list = new ArrayList<>();
    public ArrayList<String> year_id = new ArrayList<>();
    public Spinner spn_typeofleave,spn_year;
    private Spinner spn_facultyname;
    public int typeofleave_position = 0;
    /**
     * Until the leave spinner reports a selection, both hold the first entry of str_typeofleave.
     * The listener then replaces them with values taken from leave_list and leave_id.
     */
    public String typeofleave_name = str_typeofleave[0];
    public String leave_nameid = str_typeofleave[0];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_apply_to_cancel_leave);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        // A missing or malformed stored login only makes this block throw; the exception is
        // ignored and loginModel stays null.
        try {
            Gson gSon = new Gson();
            loginModel = gSon.fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());

        } catch (Exception e) {

        }
        // fetchid must run before any request is sent, because the callbacks update the adapters
        // and views it creates.
        setToolbar();
        fetchid();
        // Only the two server-format dates are restored on recreation. The spinner lists are
        // rebuilt by the requests sent below.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }

        // These four requests run at the same time and may complete in any order; in edit mode
        // GetCancellationLeaveData requests them once the record is loaded, for the preselection
        // in their handlers.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            YearSpinnerList();
            StaticSpinnerList();
            FacultyList();
            GetBalance();
            }
        } else {
            Internet.noInternet(getApplicationContext());
        }

        // Edit mode expects a "leaveid" extra on the launching intent. Update and Send replace
        // Save because the record already exists on the server.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            leaveID = intent.getExtras().getString("leaveid");

            if (Internet.isConnectingToInternet(getApplicationContext())) {
                GetCancellationLeaveData();
            } else {
                Internet.noInternet(getApplicationContext());
            }

            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here must match the ones read back in onCreate.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    /**
     * Binds the views, attaches adapters to the still-empty list fields and wires the click and
     * selection handlers. ArrayAdapter keeps the list object it is given, so the callbacks refill
     * these same lists and call notifyDataSetChanged rather than creating new adapters.
     */
    private void fetchid() {

        balance = (MyTextViewMedium)findViewById(R.id.balance);

        spn_facultyname = (Spinner) findViewById(R.id.spn_facultyname);
        arrayAdapter_facultyname = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner,
                faculty_list);
        arrayAdapter_facultyname.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_facultyname);
        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both faculty lists, which FacultyList fills together.
                // Position 0 is the "Select Faculty Name" entry whose id is "0".
                facultyname_name = faculty_list.get(position);
                faculty_nameid = faculty_id.get(position);
                facultyname_position = position;
                if (spn_facultyname.getSelectedItemPosition() == 0) {
                    str_Facultyname = "0";
                } else {
                    str_Facultyname = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_year = (Spinner) findViewById(R.id.spn_year);
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner,
                year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // year_list may have been filled by YearSpinnerList or by StaticSpinnerList,
                // whichever answered last. Both put a placeholder at index 0, so position 0 means
                // no year has been chosen.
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
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_upadte = (Button) findViewById(R.id.btn_update);
        btn_send = (Button) findViewById(R.id.btn_send);
        edtcalculatedays = (MyEditText)findViewById(R.id.edtcalculatedays);
        headdays = (MyEditText)findViewById(R.id.headdays);
        edtreason = (MyEditText)findViewById(R.id.editreason);
        edtfromdate=(MyEditText)findViewById(R.id.edtfromdate);
        edttodate=(MyEditText)findViewById(R.id.edttodate);

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });
        // The to-date picker is offered only once a from date is displayed, so todate has a start
        // to compare against.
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
        arrayAdapter_typeofleave = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner,
                leave_list);
        arrayAdapter_typeofleave.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_typeofleave.setAdapter(arrayAdapter_typeofleave);
        spn_typeofleave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the name and id at the same index of the parallel lists filled by
                // StaticSpinnerList. Index 0 gives the placeholder with id "00".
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

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dates are parsed from the displayed dd-MM-yyyy text, not from the server-format
                // fields, so the checks below test what the user sees.
                Date dF = null,dT = null;
                Log.e("FROM date",""+fromdate_to_be_send);
                Log.e("To date",""+todate_to_be_send);

                SimpleDateFormat dateFormatF=new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF=dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat dateFormatT=new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT=dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Checks run in this order, and only the first failing one is reported, with focus
                // moved to its control. Equal from and to dates pass, because after and before are
                // strict comparisons.
                if (str_Year.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Year");
                    spn_year.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else if(dF.after(dT)){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                } else if(dT.before(dF)){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                } else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                }

                else {
                    // Days come from the computed field and reason may be empty. Year, dates,
                    // leave type and faculty are sent from the fields that the spinners and
                    // pickers set.
                    String days = edtcalculatedays.getText().toString().trim();
                    String reason = edtreason.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetAddCancellationLeave(days, reason);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // Runs the same checks as Save, but updates the record identified by leaveID instead of
        // creating one.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date dF = null,dT = null;
                Log.e("FROM date",""+fromdate_to_be_send);
                Log.e("To date",""+todate_to_be_send);

                SimpleDateFormat dateFormatF=new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF=dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat dateFormatT=new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT=dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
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
                } else if(dF.after(dT)){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                } else if(dT.before(dF)){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                } else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                }

                else {
                    String days = edtcalculatedays.getText().toString().trim();
                    String reason = edtreason.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetEditCancellationLeave(days, reason);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // Runs the same checks as Save and then requests an OTP. GetSendBookLeave later submits
        // only the contact number, OTP, recipient and leaveID, so form changes not yet saved with
        // Update are not part of the send.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date dF = null,dT = null;
                Log.e("FROM date",""+fromdate_to_be_send);
                Log.e("To date",""+todate_to_be_send);

                SimpleDateFormat dateFormatF=new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF=dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat dateFormatT=new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT=dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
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
                } else if(dF.after(dT)){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();
                } else if(dT.before(dF)){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();
                } else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type of Leave");
                    spn_typeofleave.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetOTP();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // The send button is visible once a record exists, either in edit mode or after Save. In
        // that case the list activity is started with CLEAR_TOP and this one is finished;
        // otherwise the screen is simply left. The edit flag is reset on both paths so the next
        // launch starts in new mode.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn_send.getVisibility() == View.VISIBLE) {
                    appPref.setIsEdit("");
                    Intent intent = new Intent(SubApplyToCancelLeaveActivity.this, SubCancelLeaveListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    appPref.setIsEdit("");
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Back and the list icon both reset the edit flag. The list icon opens the cancellation list
     * with CLEAR_TOP but, unlike Cancel, does not finish this activity itself.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appPref.setIsEdit("");
                Intent it = new Intent(SubApplyToCancelLeaveActivity.this, SubCancelLeaveListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Subordinate for Cancel Leave");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Called from OTPDialog after arrayAdapter_forward has been created, and the
     * notifyDataSetChanged below depends on that order. No placeholder is inserted, so index 0 is
     * the first recipient returned by the server.
     */
    public void ForwardList() {
        progressDialoge.show();
        Call<SpinnerModelTwo> responseCall = adminAPI.GET_FORWARD_LIST_CANCEL();
        responseCall.enqueue(new Callback<SpinnerModelTwo>() {
            @Override
            public void onResponse(Call<SpinnerModelTwo> call, Response<SpinnerModelTwo> response) {
                progressDialoge.show();
                // The lists are cleared before the body is checked, so a response with no body
                // leaves them empty rather than holding the previous recipients.
                spinnerdatatwo.clear();
                forward_id.clear();
                forward_list.clear();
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
                    // A false status still reaches this call, and the spinner then shows the
                    // emptied list.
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
     * Loads the record by leaveID and copies the first entry of its data into the form. In edit
     * mode the list requests start only from here, so their handlers find leaveType, yearType and
     * facultytype already set when they preselect.
     */
    public void GetCancellationLeaveData() {
        progressDialoge.show();
        Call<LeaveListModel> responseCall = adminAPI.GET_CANCELLATION_LEAVE_BY_ID(leaveID);
        responseCall.enqueue(new Callback<LeaveListModel>() {
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {
                progressDialoge.show();
                dataArrayList.clear();
                LeaveListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayList.addAll(detailListData.getData());
                        try {
                            // The server sends yyyy-MM-dd and the field shows dd-MM-yyyy. The raw
                            // server strings are kept below as the values to send back unchanged.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getFrom());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edtfromdate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getTo());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edttodate.setText(""+ new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        // The stored day count is shown as sent and is not recomputed here, so it
                        // changes only when a date is picked again.
                        edtcalculatedays.setText(detailListData.getData().get(0).getDay());
                        edtreason.setText(detailListData.getData().get(0).getReason());
                        leaveType = detailListData.getData().get(0).getType();
                        yearType = detailListData.getData().get(0).getYear();
                        facultytype =detailListData.getData().get(0).getFaculty_id();
                        fromdate_to_be_send=detailListData.getData().get(0).getFrom();
                        todate_to_be_send=detailListData.getData().get(0).getTo();
                        YearSpinnerList();
                        StaticSpinnerList();
                        FacultyList();
                        GetBalance();
                    } else {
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
     * Opens a picker seeded with the displayed from date, or with today when the field is empty.
     * On confirmation the new date is checked against the chosen to date before it is accepted.
     */
    private void  fromdate(){
        if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edtfromdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The parts are read back out of the parsed Date as text. The 1-based month from MM
            // then loses one for Calendar, so a displayed month 12 becomes Calendar month 11.
            int yearint= Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint= Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint= Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR","-->"+yearint);
            Log.e("MONTH","-->"+monthint);
            Log.e("DATE","-->"+dateint);

            final Calendar c = Calendar.getInstance();
            c.set(yearint,monthint-1,dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        final Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr,mMonthhh,mDayyy);

        // No minimum or maximum date is set on the picker, so both past and future days can be
        // chosen.
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Built without zero padding: month index 2 and day 7 come out as 3 and 7,
                        // each a single digit. The yyyy-MM-dd parser below still reads these.
                        fromdate_to_be_send=year+"-"+(monthOfYear+ 1)+"-"+dayOfMonth;
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                        Date fromDate = null, toDate = null;

                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);


                        // With no to date yet there is nothing to compare, so the else branch just
                        // shows the date. The day count waits until both ends exist.
                        if (!todate_to_be_send.equalsIgnoreCase("")){
                            try {
                                fromDate = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                toDate=sdf.parse(todate_to_be_send);
                                Log.e("todate",""+fromDate);
                                Log.e("todate",""+toDate);
                                Log.e("todate",""+todate_to_be_send);
                                Log.e("todate",""+fromdate_to_be_send);
                                // A from date later than the to date is rejected and the field
                                // keeps its old text. A from date equal to the to date is accepted
                                // and yields a count of one day.
                                if (fromDate.after(toDate)){
                                    Internet.CustomToast(getApplicationContext(),"Fromdate must be before Todate");
                                    Log.e("todate11111","22222");
                                    // restore the previously shown from date
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edtfromdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    fromdate_to_be_send=new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                } else {
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The field must be written before calculateDays runs, because
                                    // calculateDays reads both displayed fields, not the
                                    // server-format strings.
                                    edtfromdate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    calculateDays();
                                    Log.e("todate11111","33333");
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
                            edtfromdate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Mirrors fromdate for the end of the range. The picker is seeded from the displayed to date
     * or today, and a pick earlier than the from date is rejected.
     */
    private void  todate(){

        if (edttodate.getText().toString().trim().equalsIgnoreCase("")){
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edttodate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int yearint= Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint= Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint= Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR","-->"+yearint);
            Log.e("MONTH","-->"+monthint);
            Log.e("DATE","-->"+dateint);

            final Calendar c = Calendar.getInstance();
            c.set(yearint,monthint-1,dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        final Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr,mMonthhh,mDayyy);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Uses the same unpadded year-month-day form as the from date.
                        todate_to_be_send=year+"-"+(monthOfYear+ 1)+"-"+dayOfMonth;
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                        Date fromDate = null, toDate = null;

                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);

                        if (!fromdate_to_be_send.equalsIgnoreCase("")){
                            try {
                                fromDate = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                toDate=sdf.parse(todate_to_be_send);
                                Log.e("todate",""+fromDate);
                                Log.e("todate",""+toDate);
                                Log.e("todate",""+todate_to_be_send);
                                Log.e("todate",""+fromdate_to_be_send);
                                // Only a to date strictly before the from date is refused, so
                                // choosing the same day is allowed.
                                if (toDate.before(fromDate)){
                                    Internet.CustomToast(getApplicationContext(),"Todate must be after Fromdate");
                                    // restore the previously shown to date
                                    try {
                                        // When the field is still empty this parse throws and the
                                        // catch clears the value. A rejected first pick therefore
                                        // leaves no to date at all.
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edttodate.getText().toString().trim());
                                        todate_to_be_send=new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        todate_to_be_send="";
                                    }
                                    Log.e("todate11111","22222");
                                } else {
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edttodate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    calculateDays();
                                    Log.e("todate11111","33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("todate11111","4444");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Counts days from the two displayed dates. A from date three days before the to date gives a
     * difference of 3 days and a result of 4, and the same date on both ends gives 1. It is called
     * from the pickers after they have written a field.
     */
    private void calculateDays() {
        Date  dF = null, dT= null;
        Log.e("FROM date",""+fromdate_to_be_send);
        Log.e("To date",""+todate_to_be_send);

        SimpleDateFormat dateFormatF=new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF=dateFormatF.parse(edtfromdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatT=new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT=dateFormatT.parse(edttodate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both dates are parsed at midnight, so the difference is a whole number of days apart
        // from clock changes: 3 days give 259,200,000 ms.
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff",""+diff);
        // Rounded to whole days, so an hour gained or lost to a clock change does not alter the gap.
        long dayDiff  = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // both ends of the range count as leave days
        String days=String.valueOf(dayDiff+1);

        Log.e("days",""+days);
        edtcalculatedays.setText(days);

    }

    /**
     * Resets the edit flag on each back navigation through this method, so edit mode does not
     * carry over to the next opening of the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }

    /**
     * Asks the server to send an OTP to the login contact number. The OTP dialog opens only when
     * the server reports success; otherwise the server's message is shown and no dialog appears.
     */
    public void GetOTP() {
        // Any exception raised while building the call, such as from a null loginModel, is caught
        // and only logged.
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
     * Shows the server's balance text for the logged-in faculty info id. On a false status the
     * label keeps its previous text.
     */
    public void GetBalance() {
        progressDialoge.show();
        Call<BalanceModel> responseCall = adminAPI.GET_CANCEL_BALANCE(loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new Callback<BalanceModel>() {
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
     * Fills the leave-type and year lists from one response, each with a placeholder at index 0
     * whose id is "00". YearSpinnerList also rebuilds year_list and year_id, so the year spinner
     * shows whichever of the two responses is handled last.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                leaveTypeArrays.clear();
                yearTypeArrays.clear();
                leave_list.clear();
                leave_id.clear();
                year_id.clear();
                year_list.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        leaveTypeArrays.addAll(spinnerData.getData().getLeave_type_result());
                        leave_list.add("Select Leave Type");
                        leave_id.add("00");
                        for (int i = 0; i < leaveTypeArrays.size(); i++) {
                            leave_list.add(leaveTypeArrays.get(i).getName());
                            leave_id.add(leaveTypeArrays.get(i).getId());
                        }

                        yearTypeArrays.addAll(spinnerData.getData().getYear_result1());
                        year_list.add("Select Year");
                        year_id.add("00");
                        for (int i = 0; i < yearTypeArrays.size(); i++) {
                            year_list.add(yearTypeArrays.get(i).getName());
                            year_id.add(yearTypeArrays.get(i).getId());
                        }
                    }

                    int position = 0;

                    // In edit mode the saved leave type is looked up by display name, ignoring
                    // case. With no match the position stays 0 and the placeholder is selected, so
                    // Save and Update ask for a type again.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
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
                        spn_typeofleave.setSelection(position);
                    }


                    // Reset so that the leave-type match does not carry over into the year search.
                    position = 0;

                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        for (int k = 0; k < year_list.size(); k++) {

                            Log.e("getArray", "-->" + year_list.toString());

                            String savedYear = yearType;
                            Log.e("getSelectedName", "-->" + savedYear);

                            if (savedYear.equalsIgnoreCase(year_list.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_year.setSelection(position);
                    }

                    // The adapters hold leave_list and year_list themselves, so this only tells
                    // the spinners to redraw.
                    arrayAdapter_typeofleave.notifyDataSetChanged();
                    arrayAdapter_year.notifyDataSetChanged();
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
     * Loads faculty names for the logged-in faculty info id, with a "Select Faculty Name"
     * placeholder whose id is "0". In edit mode facultytype is matched against the ids rather than
     * the names, because the record stores the faculty id.
     */
    public void FacultyList() {
        progressDialoge.show();
        Call<FacultyReportModel> responseCall = adminAPI.GET_FACULTYNAME_REPORT(loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new Callback<FacultyReportModel>() {
            @Override
            public void onResponse(Call<FacultyReportModel> call, Response<FacultyReportModel> response) {
                progressDialoge.show();
                dataArrayListfaculty.clear();
                faculty_list.clear();
                faculty_id.clear();
                FacultyReportModel spinnerData = response.body();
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
                    int position = 0;

                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        for (int k = 0; k < faculty_id.size(); k++) {

                            Log.e("getArray", "-->" + faculty_id.toString());

                            String savedFacultyId = facultytype;
                            Log.e("getSelectedName", "-->" + savedFacultyId);

                            if (savedFacultyId.equalsIgnoreCase(faculty_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        // With no matching id the selection falls back to the placeholder at 0,
                        // and str_Facultyname becomes "0".
                        spn_facultyname.setSelection(position);
                    }

                    arrayAdapter_facultyname.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<FacultyReportModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Rebuilds year_list and year_id from the year endpoint, using placeholder id "0". In edit
     * mode yearType is matched by display name, as StaticSpinnerList does.
     */
    public void YearSpinnerList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_YEAR_FOR_LEAVE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                spinnerdataone.clear();
                year_id.clear();
                year_list.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdataone.addAll(spinnerData.getData());
                        year_list.add("Select Year");
                        year_id.add("0");
                        for (int i = 0; i < spinnerdataone.size(); i++) {
                            year_list.add(spinnerdataone.get(i).getName());
                            year_id.add(spinnerdataone.get(i).getId());
                        }
                    }

                    int position = 0;
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        for (int k = 0; k < year_list.size(); k++) {

                            Log.e("getArray", "-->" + year_list.toString());

                            String savedYear = yearType;
                            Log.e("getSelectedName", "-->" + savedYear);

                            if (savedYear.equalsIgnoreCase(year_list.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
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
     * Builds a dialog that cannot be cancelled, so it closes only through its own cancel button or
     * after a successful send. The forward adapter is created here before ForwardList is called,
     * so the recipients can be shown when they arrive.
     */
    @SuppressLint("RestrictedApi")
    public void OTPDialog() {
        // Wrapping the context in AppTheme gives the dialog that theme's styling.
        dialog_otp = new Dialog(new ContextThemeWrapper(this, R.style.AppTheme));
        dialog_otp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_otp.setCancelable(false);
        dialog_otp.setContentView(R.layout.dialoge_otp);

        spn_forward = (Spinner) dialog_otp.findViewById(R.id.spn_forward);
        arrayAdapter_forward = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner,
                forward_list);
        arrayAdapter_forward.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_forward.setAdapter(arrayAdapter_forward);
        spn_forward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                forward_name = forward_list.get(position);
                forward_nameid = forward_id.get(position);
                forward_position = position;
                // Because the forward list has no placeholder, position 0 here is a real recipient
                // even though str_Forward is set to "0".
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

        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // Recipients are requested again each time the dialog is built.
            ForwardList();
        } else {
            Internet.noInternet(getApplicationContext());
        }

        btn_cancel_otp = (Button) dialog_otp.findViewById(R.id.btn_cancel_otp);
        btn_submit_otp = (Button) dialog_otp.findViewById(R.id.btn_submit_otp);
        editotp = (MyEditText) dialog_otp.findViewById(R.id.editotp);

        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input shorter than six characters after trimming, such as "12345", is rejected
                // locally and no request is sent. Longer input is passed on unchanged.
                if (editotp.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter OTP");
                    editotp.requestFocus();
                }
                else if (editotp.getText().toString().trim().length() < 6) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid OTP");
                    editotp.requestFocus();
                } else {
                    String strotp = editotp.getText().toString().trim();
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
                dialog_otp.dismiss();
            }
        });
        dialog_otp.show();

    }
    
    /**
     * Creates the record from the selected ids, the server-format dates, the typed days and
     * reason, and the login faculty info id. On success the returned id becomes leaveID and the
     * buttons switch to Update and Send, so the same screen can edit or submit the new record; the
     * edit flag itself is not set.
     */
    public void GetAddCancellationLeave(String days,String reason) {
        try {
            progressDialoge.show();
            // Arguments in order: year id, from, to, leave type id, days, reason, faculty id, then
            // the login faculty info id.
            Call<AppModel> responseCall = adminAPI.GET_ADD_CANCELLATION_LEAVE(year_nameid,fromdate_to_be_send,todate_to_be_send, leave_nameid,days,reason,faculty_nameid,loginModel.getData().getFaculity_info_id());
            Log.e("params",year_nameid+"/"+fromdate_to_be_send+"/"+todate_to_be_send+"/"+leave_nameid+"/"+days+"/"+reason+"/"+faculty_nameid+"/"+loginModel.getData().getFaculity_info_id());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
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
            Log.e("EXCEPTION", "" + e1);
        }
    }

    /**
     * Sends the same values as the add call, preceded by leaveID. On success the edit flag is
     * reset and the list activity replaces this one.
     */
    public void GetEditCancellationLeave(String days,String reason) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_EDIT_CANCELLATION_LEAVE(leaveID,year_nameid,fromdate_to_be_send,todate_to_be_send, leave_nameid,days,reason,faculty_nameid,loginModel.getData().getFaculity_info_id());
            Log.e("params",fromdate_to_be_send+"-"+todate_to_be_send+"-"+leave_nameid);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(),"" + appModel.getMessage());
                            Intent intent = new Intent(SubApplyToCancelLeaveActivity.this,SubCancelLeaveListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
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
     * Submits the OTP together with the login contact number, the chosen recipient id and leaveID.
     * On success the list is opened and the dialog and this activity are closed. On a false status
     * only the message is shown, so the dialog stays up and a different OTP can be tried.
     */
    public void GetSendBookLeave(String otp) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_SEND_CANCELLATION_LEAVE(loginModel.getData().getContact_no(), otp,forward_nameid,leaveID);
            Log.e("params",""+leaveID);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(),"" + appModel.getMessage());
                            Intent intent = new Intent(SubApplyToCancelLeaveActivity.this,SubCancelLeaveListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // The dialog is dismissed before finish so it is not left attached to
                            // a finishing activity's window.
                            dialog_otp.dismiss();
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
}
