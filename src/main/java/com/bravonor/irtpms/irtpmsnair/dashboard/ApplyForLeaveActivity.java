/*
 * Drives a leave application form: the user picks leave dates, an optional headquarters section
 * with its own dates and times, a leave type, a year and a binary entry, then saves, updates or
 * sends the leave through AdminAPI calls. Date pickers write each chosen date twice, once to a
 * visible dd-MM-yyyy field and once to a server-format string field, and the save and update
 * requests carry those string fields. Spinner contents come from server calls that refill the
 * ArrayLists the adapters were built over. A stored edit flag in AppPref switches the screen to
 * edit mode, where the stored leave is loaded first and the spinner lists are requested only after
 * it arrives, so their selections can be restored. Sending asks the server for an OTP, then opens
 * a dialog where the user picks a forwarding recipient and submits the code.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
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
 * Keeps all form state in instance fields shared by the view listeners and the Retrofit callbacks.
 * Retrofit delivers enqueue callbacks on the Android main thread, so those callbacks update views
 * and adapters directly.
 */
public class ApplyForLeaveActivity extends AppCompatActivity {
    /**
     * Built once in onCreate from ServiceGenerator; every request method below goes through it.
     */
    AdminAPI adminAPI;
    /**
     * Wraps stored preferences: the saved login JSON, and an edit flag where "1" selects edit
     * mode. Every exit path from this screen resets the flag to an empty string, so the next visit
     * opens in create mode unless the caller sets it again.
     */
    AppPref appPref;
    /**
     * Parsed from the stored login JSON in onCreate. Its data supplies the faculty id and the
     * contact number, and its faculty details supply the login type sent with the forward-list
     * request.
     */
    SignUpModel loginModel;
    MyTextViewMedium balance;
    /**
     * The plain from and to fields show dates as dd-MM-yyyy and open pickers on tap. The
     * h-prefixed fields belong to the headquarters section that the checkbox reveals.
     * edtcalculatedays and headdays receive inclusive day counts from calculateDays and
     * calculateDaysHEAD. editotp is found in the OTP dialog, not in the main layout.
     */
    MyEditText edtcalculatedays, headdays, edtreason, edtaddress, edtfromdate, edttodate,
            hedtfromdate, hedtfromtime, hedttodate, hedttotime, editotp;
    /**
     * btn_save creates a new leave, btn_upadte edits the current one and btn_send starts the OTP
     * flow. btn_submit_otp and btn_cancel_otp are looked up again each time OTPDialog builds its
     * dialog.
     */
    Button btn_save, btn_cancel, btn_send, btn_upadte,btn_submit_otp,btn_cancel_otp;
    public Spinner spn_typeofleave, spn_year,spn_forward;
    public ArrayAdapter<String> arrayAdapter_typeofleave, arrayAdapter_year,arrayAdapter_forward;
    DatePickerDialog datePickerDialog;
    CheckBox checkBox;
    LinearLayout linearLayout;
    /**
     * Read only as the initial hour and minute of the two HQ clock-face time pickers. Nothing in
     * this class assigns them, so they hold 0 and those pickers open at 12:00 AM.
     */
    private int CalendarHour, CalendarMinute;
    /**
     * Scratch AM/PM suffix, written by the HQ time listeners just before they format the chosen
     * time.
     */
    private String format;
    /**
     * Shared scratch value. The date pickers, GetLeaveData and the time setters parse into it and
     * then format from it. When a parse throws, the value from the previous parse stays in place
     * and is what gets formatted.
     */
    Date date1;
    /**
     * mYear, mMonth and mDay seed each date picker; mMonth is zero-based, as Calendar and
     * DatePickerDialog expect. The picker methods fill the triple-letter copies with today's date.
     */
    int mDay, mMonth, mYear, mDayyy, mMonthhh, mYearrr;
    private int mHour, mMinute;
    public int typeofleave_position = 0;
    /**
     * Fixed leave names. The type spinner itself is filled from the server into leave_list, and
     * only element 0 of this array seeds the two fields below.
     */
    public String[] str_typeofleave = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave",
            "Maternity Leave", "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String typeofleave_name = str_typeofleave[0];
    public String leave_nameid = str_typeofleave[0];
    /**
     * Flag set by the type spinner: "0" while position 0 (the placeholder) is selected, "1"
     * otherwise. All three action buttons refuse to go on while it is "0".
     */
    public String str_Typeofleave = "0";
    /**
     * Parallel lists: leave_list[i] is the name shown in the spinner and leave_id[i] is the id
     * sent as leave_nameid. The adapter is built over this exact ArrayList, so it must be refilled
     * in place and never replaced.
     */
    public ArrayList<String> leave_list = new ArrayList<>();
    public ArrayList<String> leave_id = new ArrayList<>();
    /**
     * The four date strings and the two time strings below are the values sent to the server. Date
     * pickers store them unpadded as year-month-day, so the fifth of March ends in "-3-5", while
     * GetLeaveData stores the server's own strings. onSaveInstanceState keeps all six across
     * recreation.
     */
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";
    String fromdate_to_be_sendHEAD = "";
    String todate_to_be_sendHEAD = "";
    /**
     * HQ times. The clock-face picker stores text such as "03:00 PM", while GetLeaveData and the
     * 24-hour setters store HH:mm:ss. The form that is sent therefore depends on how the time was
     * last set.
     */
    String fromtime_to_be_sendHEAD = "";
    String totime_to_be_sendHEAD = "";
    /**
     * HQ flag. It is "" until the checkbox is first clicked or a loaded leave is marked as HQ
     * leave, then "1" when ticked and "0" when not. Only "1" makes the validators read the HQ
     * fields; the value is also sent to the server as it stands.
     */
    String strcheckbox = "";
    List<StaticSpinnerModel.DataObject.LeaveTypeArray> leaveTypeArrays = new ArrayList<>();
    /**
     * Id of the leave being worked on. In edit mode it comes from the launching intent; otherwise
     * it comes from the save response. Update and send both identify the leave by this value.
     */
    String leaveID = "";
    List<LeaveListModel.DataArray> dataArrayList = new ArrayList<>();
    List<SpinnerModelTwo.DataArray> spinnerdatatwo = new ArrayList<SpinnerModelTwo.DataArray>();
    List<StaticSpinnerModel.DataObject.PassYearArray> spinnerdataone = new ArrayList<>();
    /**
     * leaveType and yearType hold the loaded leave's type name and year id. GetLeaveData fills
     * them, and the spinner loaders use them to restore selections in edit mode.
     */
    String leaveType = "", yearType = "",str_otp="";
    /**
     * One dialog shared by every request. Each request shows it and each response or failure
     * dismisses it, so when several requests are in flight, the first reply hides it.
     */
    CustomProgressDialoge progressDialoge;
    /**
     * Forwarding recipient state. ForwardList fills the lists, the spinner in the OTP dialog sets
     * the selection, and forward_nameid is sent with the OTP. This list has no placeholder entry,
     * so position 0 is a real recipient.
     */
    public int forward_position = 0;
    public String str_Forward = "";
    public String forward_nameid = "";
    public String forward_name = "";
    public ArrayList<String> forward_list = new ArrayList<>();
    public ArrayList<String> forward_id = new ArrayList<>();
    /**
     * Year state. year_list and year_id run in parallel and are filled by YearSpinnerList, and
     * year_nameid is sent with save and update. No placeholder is added, so "0" in str_Year only
     * marks the first year.
     */
    public int year_position = 0;
    public String str_Year = "";
    public String year_nameid = "";
    public String year_name = "";
    public ArrayList<String> year_list = new ArrayList<>();
    public ArrayList<String> year_id = new ArrayList<>();
    /**
     * Binary state. Binarylist puts a "Select Binary" entry with id "0" ahead of the server
     * entries. binary_nameid is sent with save and update, and getBinary_id carries the loaded
     * leave's id so its selection can be restored.
     */
    int binary_position = 0;
    public ArrayList<String> binary_list = new ArrayList<>();
    public ArrayList<String> binary_id = new ArrayList<>();
    Spinner spn_binary;
    private ArrayAdapter<String> arrayAdapter_binary;
    private String binary_nameid, binary_name, str_binary, getBinary_id;
    private SmsVerifyCatcher smsVerifyCatcher;
    Dialog dialog_otp;
    List<BinaryModel.DataArray> binaryArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_leave);
        // setToolbar reads appPref only inside click listeners, so it is enough that appPref is
        // built a few lines later, before any click can happen.
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Not cancelable, so the screen stays blocked until a response or failure callback
        // dismisses it.
        progressDialoge.setCancelable(false);
        try {
            // A parse failure here is swallowed and leaves loginModel null; the request methods
            // below all read from it.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }
        // Must run before the edit branch and the list requests. The edit branch changes button
        // visibility, and the list callbacks fill adapters that fetchid creates.
        fetchid();
        // Only the hidden request strings need restoring here. The EditTexts bring back their own
        // text through saved view state, so after a rotation the visible values and the sent
        // values stay paired.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
            fromdate_to_be_sendHEAD = savedInstanceState.getString("fromdate_to_be_sendHEAD", "");
            fromtime_to_be_sendHEAD = savedInstanceState.getString("fromtime_to_be_sendHEAD", "");
            todate_to_be_sendHEAD = savedInstanceState.getString("todate_to_be_sendHEAD", "");
            totime_to_be_sendHEAD = savedInstanceState.getString("totime_to_be_sendHEAD", "");
        }
        // Edit mode expects the launching intent to carry the leave id under "leaveid". Loading
        // starts here, and the list requests wait until the leave has arrived.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            leaveID = intent.getExtras().getString("leaveid");
            // The connectivity check only decides whether to request the leave; the buttons below
            // switch to the edit state either way.
            if (Internet.isConnectingToInternet(getApplicationContext()))
                GetLeaveData();
            else
                Internet.noInternet(getApplicationContext());
            // The same button state a successful first save reaches: saving again is hidden, while
            // update and send are offered.
            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);
        }
        // In edit mode GetLeaveData requests these four once the leave is loaded, so that each
        // list restores the edited leave's selection from the loaded fields.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // Create mode has nothing to restore, so all four lists load at once and each spinner
            // starts at position 0.
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
                YearSpinnerList();
                StaticSpinnerList();
                GetBalance();
                Binarylist();
            }
        } else
            Internet.noInternet(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the six request strings under the keys onCreate reads back. A key that differs
        // between the two methods would restore an empty string instead.
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
        outState.putString("fromdate_to_be_sendHEAD", fromdate_to_be_sendHEAD);
        outState.putString("fromtime_to_be_sendHEAD", fromtime_to_be_sendHEAD);
        outState.putString("todate_to_be_sendHEAD", todate_to_be_sendHEAD);
        outState.putString("totime_to_be_sendHEAD", totime_to_be_sendHEAD);
    }

    /**
     * Looks up every view in the main layout and attaches all listeners. The spinner adapters are
     * created here over the list fields, so the loaders can later refill those lists and just
     * notify the adapters.
     */
    private void fetchid() {
        balance = (MyTextViewMedium) findViewById(R.id.balance);
        spn_binary = (Spinner) findViewById(R.id.spn_binary);
        spn_binary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Name and id are read by position from the parallel lists, so both lists must
                // always have the same length and order.
                binary_name = binary_list.get(position);
                binary_nameid =  binary_id.get(position);
                binary_position = position;
                // Once the list has loaded, position 0 is the "Select Binary" placeholder, so "0"
                // here means nothing is chosen. None of the validators check this flag.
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

        // ArrayAdapter keeps a reference to binary_list rather than a copy. That is why Binarylist
        // clears and refills this same list and then calls notifyDataSetChanged.
        arrayAdapter_binary = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, binary_list);
        arrayAdapter_binary.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_binary.setAdapter(arrayAdapter_binary);

        spn_year = (Spinner) findViewById(R.id.spn_year);
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;
                // Unlike the type and binary lists, the year list has no placeholder, so "0" here
                // just marks the first year.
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

        edtcalculatedays = (MyEditText) findViewById(R.id.edtcalculatedays);
        headdays = (MyEditText) findViewById(R.id.headdays);
        edtreason = (MyEditText) findViewById(R.id.editreason);
        edtaddress = (MyEditText) findViewById(R.id.editaddress);
        // Long-pressing the reason or address field first tidies the clipboard through
        // clipboard(), before the field's own long-press actions such as paste.
        edtreason.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clipboard();
                // Returning false leaves the long press unconsumed. The EditText still shows its
                // usual text actions and pastes whatever clipboard() left on the clipboard.
                return false;

            }
        });
        edtaddress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clipboard();
                return false;

            }
        });
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        hedtfromdate = (MyEditText) findViewById(R.id.hedtfromdate);
        hedtfromtime = (MyEditText) findViewById(R.id.hedtfromtime);
        hedttodate = (MyEditText) findViewById(R.id.hedttodate);
        hedttotime = (MyEditText) findViewById(R.id.hedttotime);
        // Opens a 12-hour picker for the HQ start time and stores the result, as text such as
        // "03:00 PM", in both the field and fromtime_to_be_sendHEAD.
        hedtfromtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar mcurrentTime = Calendar.getInstance();
                mcurrentTime.set(Calendar.HOUR, 0);
                mcurrentTime.set(Calendar.MINUTE, 0);
                TimePickerDialog timepickerdialog = new TimePickerDialog(ApplyForLeaveActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Both branches map the 24-hour value the same way; only the
                                // suffix spelling differs. The dots of "A.M." and "P.M." are
                                // stripped when the string is built, so the stored text is the
                                // same either way.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    // Converts to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM,
                                    // 13 to 23 lose 12 and become PM, and 1 to 11 stay AM. For
                                    // example, 15:30 becomes hour 3 with PM.
                                    if (hourOfDay == 0) {
                                        hourOfDay += 12;
                                        format = "A.M.";
                                    } else if (hourOfDay == 12) {
                                        format = "P.M.";
                                    } else if (hourOfDay > 12) {
                                        hourOfDay -= 12;
                                        format = "P.M.";
                                    } else {
                                        format = "A.M.";
                                    }
                                } else {
                                    if (hourOfDay == 0) {
                                        hourOfDay += 12;
                                        format = "AM";
                                    } else if (hourOfDay == 12) {
                                        format = "PM";
                                    } else if (hourOfDay > 12) {
                                        hourOfDay -= 12;
                                        format = "PM";
                                    } else {
                                        format = "AM";
                                    }
                                }
                                // %02d pads the hour and the minute, then the dots are removed.
                                // Hour 3, minute 5 and "P.M." give "03:05 P.M." and finally "03:05
                                // PM".
                                fromtime_to_be_sendHEAD = new StringBuilder().append(String.format("%02d:%02d %s", hourOfDay, minute, format)).toString().trim().replace(".", "");
                                hedtfromtime.setText(fromtime_to_be_sendHEAD);
                            }
                        }, ApplyForLeaveActivity.this.CalendarHour, ApplyForLeaveActivity.this.CalendarMinute, false);
                timepickerdialog.show();

            }
        });
        // Mirrors the start-time listener for the HQ end time, writing to totime_to_be_sendHEAD
        // and hedttotime.
        hedttotime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar mcurrentTime = Calendar.getInstance();
                mcurrentTime.set(Calendar.HOUR, 0);
                mcurrentTime.set(Calendar.MINUTE, 0);
                TimePickerDialog timepickerdialog = new TimePickerDialog(ApplyForLeaveActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    if (hourOfDay == 0) {
                                        hourOfDay += 12;
                                        format = "A.M.";
                                    } else if (hourOfDay == 12) {
                                        format = "P.M.";
                                    } else if (hourOfDay > 12) {
                                        hourOfDay -= 12;
                                        format = "P.M.";
                                    } else {
                                        format = "A.M.";
                                    }
                                } else {
                                    if (hourOfDay == 0) {
                                        hourOfDay += 12;
                                        format = "AM";
                                    } else if (hourOfDay == 12) {
                                        format = "PM";
                                    } else if (hourOfDay > 12) {
                                        hourOfDay -= 12;
                                        format = "PM";
                                    } else {
                                        format = "AM";
                                    }
                                }
                                // Same padding and dot removal as the start time; for example,
                                // hour 0 and minute 0 become "12:00 AM".
                                totime_to_be_sendHEAD = new StringBuilder().append(String.format("%02d:%02d %s", hourOfDay, minute, format)).toString().trim().replace(".", "");
                                hedttotime.setText(totime_to_be_sendHEAD);
                            }
                        }, ApplyForLeaveActivity.this.CalendarHour, ApplyForLeaveActivity.this.CalendarMinute, false);
                timepickerdialog.show();
            }
        });
        hedtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdateHEAD();
            }
        });
        // The HQ end date can only be picked after a start date is shown, which gives todateHEAD a
        // start date to compare against.
        hedttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hedtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select From Date First");
                } else {
                    todateHEAD();
                }
            }
        });
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });
        // Likewise, the main to date needs a from date first, so todate normally has
        // fromdate_to_be_send to check against.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select From Date First");
                } else {
                    todate();
                }
            }
        });

        spn_typeofleave = (Spinner) findViewById(R.id.spn_typeofleave);
        // Adapter over leave_list itself; StaticSpinnerList refills that list in place.
        arrayAdapter_typeofleave = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, leave_list);
        arrayAdapter_typeofleave.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_typeofleave.setAdapter(arrayAdapter_typeofleave);
        spn_typeofleave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeofleave_name = leave_list.get(position);
                leave_nameid= leave_id.get(position);
                typeofleave_position = position;
                // After loading, position 0 is the "Select Leave Type" placeholder. The three
                // button validators reject the form while this flag is "0".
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

        linearLayout = (LinearLayout) findViewById(R.id.headquaterslayout);
        checkBox = (CheckBox) findViewById(R.id.chk_item);
        // OnClickListener runs after the box has toggled, so isChecked already holds the new
        // state. Calling setChecked from code, as GetLeaveData does, does not fire this listener,
        // which is why GetLeaveData sets the layout and strcheckbox itself.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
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

        // Validates the form and, when every check passes, creates the leave through GetBookLeave.
        // The checks run in a fixed order and stop at the first failure, which is shown as a
        // toast, and the offending view gets focus.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dF = null;
                Date dT = null;
                Date dFHQ = null;
                Date dTHQ = null;
                Log.e("FROM date", "" + fromdate_to_be_send);
                Log.e("To date", "" + todate_to_be_send);
                // Parses the visible dd-MM-yyyy text. An empty or malformed field throws
                // ParseException, which is printed and leaves that Date null.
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
                // When the HQ section is ticked, its dates are parsed from the visible fields.
                // Otherwise two fixed literals in ascending order are parsed, so the HQ order
                // checks below always pass while the section is unticked.
                if (strcheckbox.equalsIgnoreCase("1")) {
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
                } else {
                    SimpleDateFormat DateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = DateFormatFHQ.parse("19-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse("20-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The emptiness checks come before the date comparisons, so a null Date from an
                // empty field is never compared.
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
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
                    // The day and HQ day counts are taken from the computed fields as shown.
                    // Reason and address may be empty, since nothing here checks them.
                    String days = edtcalculatedays.getText().toString().trim();
                    String hdays = headdays.getText().toString().trim();
                    String reason = edtreason.getText().toString().trim();
                    String address = edtaddress.getText().toString().trim();
                    // Connectivity is checked just before sending; without it a toast is shown and
                    // nothing is sent.
                    if (Internet.isConnectingToInternet(getApplicationContext()))
                        GetBookLeave(days, hdays, reason, address);
                    else
                        Internet.noInternet(getApplicationContext());
                }
            }
        });

        // The same checks in the same order as btn_save, but a passing form goes to
        // GetEditBookLeave for the leave in leaveID.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dF = null;
                Date dT = null;
                Date dFHQ = null;
                Date dTHQ = null;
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
                if (strcheckbox.equalsIgnoreCase("1")) {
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
                } else {
                    SimpleDateFormat DateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = DateFormatFHQ.parse("19-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse("20-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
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
                    if (Internet.isConnectingToInternet(getApplicationContext()))
                        GetEditBookLeave(days, hdays, reason, address);
                    else
                        Internet.noInternet(getApplicationContext());

                }
            }
        });
        // The same checks again, but a passing form only requests an OTP. The later send request
        // carries just the contact number, the OTP, the recipient and leaveID, so field changes
        // made since the last save or update are not part of it.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dF = null;
                Date dT = null;
                Date dFHQ = null;
                Date dTHQ = null;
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
                if (strcheckbox.equalsIgnoreCase("1")) {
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
                } else {
                    SimpleDateFormat DateFormatFHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dFHQ = DateFormatFHQ.parse("19-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dateFormatTHQ = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        dTHQ = dateFormatTHQ.parse("20-11-1994");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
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
                    if (Internet.isConnectingToInternet(getApplicationContext()))
                        GetOTP();
                    else
                        Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Cancel clears the edit flag before leaving, as every exit path from this screen does.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                onBackPressed();
            }
        });
    }

    /**
     * Builds a fresh OTP dialog that can't be cancelled, each time GetOTP succeeds, and stores it
     * in dialog_otp so GetSendBookLeave can dismiss it. The forward spinner and its adapter are
     * created against the dialog's layout, and the recipient list is requested right away.
     */
    @SuppressLint("RestrictedApi")
    public void OTPDialog() {
        // The support-library ContextThemeWrapper applies AppTheme to the dialog. Lint treats that
        // class as restricted, hence the annotation on this method.
        dialog_otp = new Dialog(new ContextThemeWrapper(this, R.style.AppTheme));
        dialog_otp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_otp.setCancelable(false);
        dialog_otp.setContentView(R.layout.dialoge_otp);

        spn_forward = (Spinner) dialog_otp.findViewById(R.id.spn_forward);
        // A new adapter is made over the same forward_list each time. ForwardList refills that
        // list and notifies whichever adapter arrayAdapter_forward points to at that moment.
        arrayAdapter_forward = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, forward_list);
        arrayAdapter_forward.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_forward.setAdapter(arrayAdapter_forward);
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
        // Requested only after the adapter exists, because the callback notifies it.
        if (Internet.isConnectingToInternet(getApplicationContext()))
            ForwardList();
        else
            Internet.noInternet(getApplicationContext());

        btn_cancel_otp = (Button) dialog_otp.findViewById(R.id.btn_cancel_otp);
        btn_submit_otp = (Button) dialog_otp.findViewById(R.id.btn_submit_otp);
        editotp = (MyEditText) dialog_otp.findViewById(R.id.editotp);

        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP must be non-empty and at least six characters long; longer input is
                // accepted as it is.
                if (editotp.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter OTP");
                    editotp.requestFocus();
                } else if (editotp.getText().toString().trim().length() < 6) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid OTP");
                    editotp.requestFocus();
                } else {
                    // The same trimmed text that passed the checks above is what gets sent.
                    String strotp = editotp.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext()))
                        GetSendBookLeave(strotp);
                    else
                        Internet.noInternet(getApplicationContext());

                }
            }
        });
        btn_cancel_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing leaves the saved leave unchanged. Send can be pressed again, which
                // requests a new OTP and builds a new dialog.
                dialog_otp.dismiss();
            }
        });
        dialog_otp.show();
    }

    /**
     * Creates a new leave from the current form. On success, the returned id is kept and the
     * screen stays open so the leave can then be updated or sent; a false status toasts the
     * server's message.
     */
    public void GetBookLeave(String days, String hdays, String reason, String address) {
        try {
            progressDialoge.show();
            // The dates passed are the *_to_be_send strings, not the visible fields. They stay in
            // step through the date pickers, GetLeaveData and the saved state across a
            // recreation, so any other way of setting a field would send stale dates.
            Call<AppModel> responseCall = adminAPI.GET_BOOK_LEAVE(year_nameid, fromdate_to_be_send,
                    todate_to_be_send, leave_nameid, String.valueOf(days), strcheckbox, fromdate_to_be_sendHEAD,
                    fromtime_to_be_sendHEAD, todate_to_be_sendHEAD, totime_to_be_sendHEAD, hdays, reason,
                    address, loginModel.getData().getFaculity_info_id(), loginModel.getData().getFaculity_info_id(),
                    String.valueOf(days), binary_nameid);
            Log.e("ooooo", year_nameid + "/" + fromdate_to_be_send
                    + "/" + todate_to_be_send + "/" + leave_nameid + "/" + days + "/" +
                    strcheckbox + "/" + fromdate_to_be_sendHEAD + "/" + fromtime_to_be_sendHEAD + "/" +
                    todate_to_be_sendHEAD + totime_to_be_sendHEAD + "/" + hdays + "/" + reason + "/" +
                    address + "/" + loginModel.getData().getFaculity_info_id() + "/" + loginModel.getData().getFaculity_info_id());
            // enqueue runs the request off the main thread and delivers onResponse or onFailure
            // back on it.
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    progressDialoge.dismiss();
                    // A null body comes from a non-2xx reply or an empty reply. A false status
                    // carries the server's message, which is toasted while the form stays as it
                    // is.
                    if (appModel != null) {
                        if (appModel.isStatus()) {
                            // From here on the form refers to this leave: update edits it and send
                            // forwards it by this id.
                            leaveID = appModel.getLeave_id();
                            btn_save.setVisibility(View.GONE);
                            btn_upadte.setVisibility(View.VISIBLE);
                            btn_send.setVisibility(View.VISIBLE);

                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    } else {
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                    Log.e("khhh", "--->" + t.toString());
                }
            });

        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Sends the form again for the existing leaveID. On success it clears the edit flag, returns
     * to LeaveListActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen, so pressing back
     * does not reopen the form.
     */
    public void GetEditBookLeave(String days, String hdays, String reason, String address) {
        try {
            progressDialoge.show();
            // The argument order must match the parameters of GET_EDIT_LEAVE. The list is
            // GET_BOOK_LEAVE's list with leaveID first and without the trailing repeated day
            // count.
            Call<AppModel> responseCall = adminAPI.GET_EDIT_LEAVE(leaveID,year_nameid, fromdate_to_be_send,
                    todate_to_be_send, leave_nameid, days, strcheckbox,fromdate_to_be_sendHEAD,
                    fromtime_to_be_sendHEAD, todate_to_be_sendHEAD, totime_to_be_sendHEAD, hdays, reason, address,
                    loginModel.getData().getFaculity_info_id(), loginModel.getData().getFaculity_info_id(),binary_nameid);
            Log.e("params", fromdate_to_be_send + "-" + todate_to_be_send + "-" + leave_nameid );
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    progressDialoge.dismiss();
                    if (appModel != null) {
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(ApplyForLeaveActivity.this, LeaveListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    } else {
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
     * Final step of sending: it passes the contact number from the login data, the typed OTP, the
     * chosen recipient id and leaveID. On success the OTP dialog closes, the edit flag clears, and
     * the screen returns to LeaveListActivity and finishes; on a false status the dialog stays
     * open so another code can be tried.
     */
    public void GetSendBookLeave(String otp) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_SEND_LEAVE(loginModel.getData().getContact_no(),otp,forward_nameid,leaveID);
            Log.e("params", ""+leaveID );
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    progressDialoge.dismiss();
                    if (appModel != null) {
                        if (appModel.isStatus()) {
                            dialog_otp.dismiss();
                            appPref.setIsEdit("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(ApplyForLeaveActivity.this, LeaveListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    } else {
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
     * Fills the leave-type spinner from the shared static-spinner endpoint. The lists are cleared
     * first, so a repeated call does not duplicate entries, and a placeholder with id "00" is put
     * at position 0 ahead of the server's types.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                leaveTypeArrays.clear();
                leave_list.clear();
                leave_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // With a null body the lists stay empty after the clear above, and only a toast
                // appears.
                if (spinnerData != null) {
                    if (spinnerData.isStatus()) {
                        // getLeave_type_result provides the entries. Names and ids are appended in
                        // the same order, so index i lines up in both lists.
                        leaveTypeArrays.addAll(spinnerData.getData().getLeave_type_result());
                        leave_list.add("Select Leave Type");
                        leave_id.add("00");
                        for (int i = 0; i < leaveTypeArrays.size(); i++) {
                            leave_list.add(leaveTypeArrays.get(i).getName());
                            leave_id.add(leaveTypeArrays.get(i).getId());
                        }
                    }
                    // In edit mode the loaded type is matched by name against the display names,
                    // ignoring case, and the placeholder is included in the search. With entries
                    // "Select Leave Type", "LAP", "CL" and a leaveType of "cl", the loop stops at
                    // k = 2. With no match, position stays 0, str_Typeofleave returns to "0", and
                    // the form can't be saved until a type is picked.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < leave_list.size(); k++) {
                            Log.e("getArray", "-->" + leave_list.toString());
                            String selectedValue = leaveType;
                            Log.e("getSelectedName", "-->" + selectedValue);
                            if (selectedValue.equalsIgnoreCase(leave_list.get(k))) {
                                {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                        }
                        // When the selection changes, the spinner's listener copies the matching
                        // name and id into the fields sent on update.
                        spn_typeofleave.setSelection(position);
                    }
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
     * Fills the year spinner from the same endpoint as StaticSpinnerList, taking the year part of
     * the reply. Each method makes its own request, so the endpoint is called twice per load.
     */
    public void YearSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                spinnerdataone.clear();
                year_id.clear();
                year_list.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus()) {
                        // Year names and ids come from getYear_result1 and are appended in step,
                        // so each index lines up in both lists.
                        spinnerdataone.addAll(spinnerData.getData().getYear_result1());
                        for (int i = 0; i < spinnerdataone.size(); i++) {
                            year_list.add(spinnerdataone.get(i).getName());
                            year_id.add(spinnerdataone.get(i).getId());
                        }
                    }
                    // Years are matched by id rather than by name, comparing yearType with
                    // year_id. With no match, the first year stays selected.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < year_id.size(); k++) {
                            Log.e("getArray", "-->" + year_id.toString());
                            String selectedValue = yearType;
                            Log.e("getSelectedName", "-->" + selectedValue);
                            if (selectedValue.equalsIgnoreCase(year_id.get(k))) {
                                {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                        }
                        spn_year.setSelection(position);
                    }
                    arrayAdapter_year.notifyDataSetChanged();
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
     * Fetches the faculty member's leave balance and shows the returned text, as it arrives, in
     * the balance view. The server's message is toasted whether the status is true or false.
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
                        Internet.CustomToast(getApplicationContext(), "" + balanceData.getMessage());
                        balance.setText(balanceData.getData());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + balanceData.getMessage());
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
     * Loads the forwarding recipients for the OTP dialog, using the login type, the faculty id and
     * the fixed string "tto". No placeholder is added, so the first recipient is what the spinner
     * shows by default.
     */
    public void ForwardList() {
        progressDialoge.show();
        Call<SpinnerModelTwo> responseCall = adminAPI.GET_FORWARD_LIST(loginModel.getFaculty_details().getLogin_type(),
                loginModel.getData().getFaculity_info_id(), "tto");
        responseCall.enqueue(new Callback<SpinnerModelTwo>() {
            @Override
            public void onResponse(Call<SpinnerModelTwo> call, Response<SpinnerModelTwo> response) {
                progressDialoge.dismiss();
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
                    // Notifies the adapter of the current dialog; every adapter that OTPDialog has
                    // created wraps the list refilled above.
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
     * Loads the leave being edited and copies its first record into the form. The four list
     * requests are issued from inside this callback, after leaveType, yearType and getBinary_id
     * are set, because their callbacks restore selections from those fields. Calling them any
     * earlier would restore against empty values.
     */
    public void GetLeaveData() {
        Log.e("11", "-->11");
        progressDialoge.show();
        Call<LeaveListModel> responseCall = adminAPI.GET_LEAVE_BY_ID(leaveID);
        responseCall.enqueue(new Callback<LeaveListModel>() {
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {
                Log.e("22", "-->22");
                progressDialoge.dismiss();
                dataArrayList.clear();
                LeaveListModel detailListData = response.body();
                Log.e("llll", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    if (detailListData.isStatus()) {
                        // The reply's records are copied into dataArrayList, which is cleared
                        // first so a second load does not stack records. Only the first record is
                        // read below, so the reply is expected to hold at least one.
                        dataArrayList.addAll(detailListData.getData());
                        Log.e("33", "-->33");

                        Log.e("kkkkkiiii", "--->" + dataArrayList.get(0).getDay());
                        edtcalculatedays.setText(dataArrayList.get(0).getDay());
                        try {
                            // Server dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy, so
                            // "yyyy-03-05" is shown as "05-03-yyyy".
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(dataArrayList.get(0).getFrom());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // date1 is reused as scratch: the to date parsed next overwrites it once
                        // the from field has been set.
                        edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(dataArrayList.get(0).getTo());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        edtreason.setText(dataArrayList.get(0).getReason());
                        edtaddress.setText(dataArrayList.get(0).getL_address());
                        leaveType = dataArrayList.get(0).getType();
                        yearType = dataArrayList.get(0).getYear();
                        // The raw server strings become the request values. An untouched edit
                        // therefore sends the dates back in the server's own zero-padded form,
                        // while newly picked dates go out unpadded.
                        fromdate_to_be_send = dataArrayList.get(0).getFrom();
                        todate_to_be_send = dataArrayList.get(0).getTo();
                        getBinary_id = dataArrayList.get(0).getBinary_id();
                        Log.e("jjjjjj", "-->" + getBinary_id);

                        YearSpinnerList();
                        StaticSpinnerList();
                        GetBalance();
                        Binarylist();

                        // The loaded HQ state is applied by hand. setChecked from code does not
                        // run the checkbox's click listener, so the layout and strcheckbox are set
                        // here as well.
                        if (dataArrayList.get(0).getHql_leave().equalsIgnoreCase("HQ Leave")) {
                            checkBox.setChecked(true);
                            linearLayout.setVisibility(View.VISIBLE);
                            strcheckbox = "1";
                            try {
                                // HQ timestamps arrive as yyyy-MM-dd HH:mm:ss and are split. The
                                // fields show dd-MM-yyyy and a 24-hour HH:mm, while the request
                                // strings keep yyyy-MM-dd and HH:mm:ss; a time part of 10:30:00
                                // shows as 10:30 and is sent as 10:30:00.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                date1 = sdf.parse(dataArrayList.get(0).getHql_from_date());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            hedtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            hedtfromtime.setText(new SimpleDateFormat("HH:mm").format(date1));
                            fromdate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                            fromtime_to_be_sendHEAD = new SimpleDateFormat("HH:mm:ss").format(date1);

                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                date1 = sdf.parse(dataArrayList.get(0).getHql_to_date());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            hedttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            hedttotime.setText(new SimpleDateFormat("HH:mm").format(date1));
                            todate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                            totime_to_be_sendHEAD = new SimpleDateFormat("HH:mm:ss").format(date1);
                            Log.e("44", "-->44");
                            // The HQ day count comes from the server as stored; it is not
                            // recalculated here.
                            headdays.setText(dataArrayList.get(0).getHql_days());
                            Log.e("55", "-->55");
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
     * Fills the binary spinner: a "Select Binary" placeholder with id "0" goes first, followed by
     * the server's entries in order.
     */
    public void Binarylist() {
        progressDialoge.show();
        Call<BinaryModel> responseCall = adminAPI.API_binary_data();
        responseCall.enqueue(new Callback<BinaryModel>() {
            @Override
            public void onResponse(Call<BinaryModel> call, Response<BinaryModel> response) {
                progressDialoge.dismiss();
                binaryArrayList.clear();
                binary_id.clear();
                binary_list.clear();
                BinaryModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus()) {
                        binaryArrayList.addAll(spinnerData.getData());
                        binary_list.add("Select Binary");
                        binary_id.add("0");
                        for (int i = 0; i < binaryArrayList.size(); i++) {
                            binary_list.add(binaryArrayList.get(i).getName());
                            binary_id.add(binaryArrayList.get(i).getId());
                        }
                    }
                    // The binary selection is restored by id against binary_id; getBinary_id is
                    // loaded by GetLeaveData before this list is requested in edit mode.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        // The list entry is on the left of equalsIgnoreCase, so a null
                        // getBinary_id matches nothing and the placeholder at position 0 stays
                        // selected.
                        for (int k = 0; k < binary_id.size(); k++) {
                            Log.e("getArray", "-->" + binary_id.toString());
                            String selectedValue = getBinary_id;
                            Log.e("jjjjjj", "-->" + selectedValue);
                            if (binary_id.get(k).equalsIgnoreCase(selectedValue)) {
                                {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                        }
                        spn_binary.setSelection(position);
                    }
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
    /**
     * Opens the picker for the main from date, starting at the date already shown or at today. A
     * chosen date is checked against the existing to date; if it falls after it, a toast is shown
     * and fromdate_to_be_send is set back to the shown date, so the field and the request value
     * keep agreeing.
     */
    private void fromdate() {
        if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
            // An empty field opens the picker on today's date.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf1.parse(edtfromdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The shown date is split into numbers and rebuilt in a Calendar. monthint - 1 turns
            // the 1-based MM into Calendar's 0-based month, so text with MM "03" gives monthint 3,
            // and the picker receives month index 2, which it shows as March.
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
        this.mYearrr = cc.get(Calendar.YEAR);
        this.mMonthhh = cc.get(Calendar.MONTH);
        this.mDayyy = cc.get(Calendar.DAY_OF_MONTH);
        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);
        datePickerDialog = new DatePickerDialog(ApplyForLeaveActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based, hence the + 1, and no zero padding is added.
                        // Picking the fifth of March stores the year followed by "-3-5", which
                        // SimpleDateFormat with yyyy-MM-dd still parses, because numeric fields
                        // accept fewer digits.
                        fromdate_to_be_send = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar fromdate = Calendar.getInstance();
                        Calendar todate = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // With no to date yet there is nothing to compare or count, so the field
                        // is just filled; the day count is computed once the to date is picked.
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
                                // On rejection the field text stays as it was, and the request
                                // string is rebuilt from it, undoing the assignment at the top of
                                // this listener.
                                if (fromDate1.after(toDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    Log.e("todate11111", "22222");
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf1.parse(edtfromdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    return;
                                }
                                try {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    date1 = sdf1.parse(fromdate_to_be_send);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The field is rewritten through a Date, so the unpadded request
                                // value is shown zero-padded as dd-MM-yyyy. calculateDays then
                                // reads both visible fields.
                                edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                calculateDays();
                                Log.e("todate11111", "33333");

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

                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Same flow as fromdate for the HQ section: it works on the HEAD strings and the h-prefixed
     * fields, and recounts with calculateDaysHEAD.
     */
    private void fromdateHEAD() {
        if (hedtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf1.parse(hedtfromdate.getText().toString().trim());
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
        this.mYearrr = cc.get(Calendar.YEAR);
        this.mMonthhh = cc.get(Calendar.MONTH);
        this.mDayyy = cc.get(Calendar.DAY_OF_MONTH);
        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);
        datePickerDialog = new DatePickerDialog(ApplyForLeaveActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Same unpadded year-month-day building as fromdate; the month index gets
                        // + 1 in the same way.
                        fromdate_to_be_sendHEAD = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar fromdate = Calendar.getInstance();
                        Calendar todate = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_sendHEAD);
                        Log.e("fromdate", "" + fromdate_to_be_sendHEAD);
                        if (!todate_to_be_sendHEAD.equalsIgnoreCase("")) {
                            Date fromDate1 = null;
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_sendHEAD);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                Date toDate1 = sdf.parse(todate_to_be_sendHEAD);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);

                                Log.e("todate", "" + todate_to_be_sendHEAD);
                                Log.e("todate", "" + fromdate_to_be_sendHEAD);
                                if (fromDate1.after(toDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf1.parse(hedtfromdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    fromdate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");
                                    return;
                                }
                                try {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    date1 = sdf1.parse(fromdate_to_be_sendHEAD);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                hedtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                calculateDaysHEAD();
                                Log.e("todate11111", "33333");

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(fromdate_to_be_sendHEAD);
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
     * Opens the picker for the main to date. A chosen date earlier than the from date is refused
     * with a toast, and todate_to_be_send is restored from the shown field. An accepted date
     * updates the field and the inclusive day count.
     */
    private void todate() {
        if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf1.parse(edttodate.getText().toString().trim());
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
        this.mYearrr = cc.get(Calendar.YEAR);
        this.mMonthhh = cc.get(Calendar.MONTH);
        this.mDayyy = cc.get(Calendar.DAY_OF_MONTH);
        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);
        DatePickerDialog datePickerDialog = new DatePickerDialog(ApplyForLeaveActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        todate_to_be_send = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar fromdate = Calendar.getInstance();
                        Calendar todate = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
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
                                // Equal dates are accepted; only a strictly earlier to date is
                                // refused.
                                if (toDate1.before(fromDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf1.parse(edttodate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        // A refused first pick has no earlier to date to fall back
                                        // to, so the request string is emptied to match the
                                        // still-empty field.
                                        todate_to_be_send = "";
                                        return;
                                    }
                                    todate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");
                                    return;
                                }
                                try {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    date1 = sdf1.parse(todate_to_be_send);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                calculateDays();
                                Log.e("todate11111", "33333");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);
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
     * HQ counterpart of todate: it works on the HEAD strings and the h-prefixed fields, and
     * recounts with calculateDaysHEAD.
     */
    private void todateHEAD() {
        if (hedttodate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf1.parse(hedttodate.getText().toString().trim());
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
        this.mYearrr = cc.get(Calendar.YEAR);
        this.mMonthhh = cc.get(Calendar.MONTH);
        this.mDayyy = cc.get(Calendar.DAY_OF_MONTH);
        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);
        DatePickerDialog datePickerDialog = new DatePickerDialog(ApplyForLeaveActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        todate_to_be_sendHEAD = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar fromdate = Calendar.getInstance();
                        Calendar todate = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_sendHEAD);
                        Log.e("fromdate", "" + fromdate_to_be_sendHEAD);
                        if (!fromdate_to_be_sendHEAD.equalsIgnoreCase("")) {
                            Date fromDate1 = null;
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_sendHEAD);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                Date toDate1 = sdf.parse(todate_to_be_sendHEAD);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_sendHEAD);
                                Log.e("todate", "" + fromdate_to_be_sendHEAD);
                                if (toDate1.before(fromDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf1.parse(hedttodate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    todate_to_be_sendHEAD = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");
                                    return;
                                }
                                try {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    date1 = sdf1.parse(todate_to_be_sendHEAD);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                hedttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                calculateDaysHEAD();
                                Log.e("todate11111", "33333");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_sendHEAD);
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
     * HQ start-time setter using a 24-hour CustomTimePickerDialog opened at the current time. Only
     * the minute is padded in the shown text, so 9 and 5 show "9:05"; that text is parsed as HH:mm
     * and stored as "09:05:00" in fromtime_to_be_sendHEAD.
     */
    public void setFromTime() {

        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(ApplyForLeaveActivity.this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        if (selectedMinute < 10) {
                            hedtfromtime.setText(selectedHour + ":0" + selectedMinute);
                        } else
                            hedtfromtime.setText(selectedHour + ":" + selectedMinute);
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
     * Same as setFromTime, for the HQ end time, hedttotime and totime_to_be_sendHEAD.
     */
    public void setToTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(ApplyForLeaveActivity.this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        if (selectedMinute < 10) {
                            hedttotime.setText(selectedHour + ":0" + selectedMinute);
                        } else
                            hedttotime.setText(selectedHour + ":" + selectedMinute);
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            date1 = sdf.parse(hedttotime.getText().toString().trim());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        totime_to_be_sendHEAD = new SimpleDateFormat("HH:mm:ss").format(date1);
                    }
                }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Sets up the custom toolbar; the title is drawn by the layout's own TextView, so the
     * action-bar title is hidden. Both icons clear the edit flag first. The list icon opens
     * LeaveListActivity with FLAG_ACTIVITY_CLEAR_TOP without finishing this screen, and the back
     * icon goes through onBackPressed.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);

        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                Intent it = new Intent(ApplyForLeaveActivity.this, LeaveListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Leave Application");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Counts the days of the main leave from the visible fields rather than the request strings,
     * and writes the count to edtcalculatedays, where the save and update handlers read it.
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
        // Inclusive day count: the millisecond gap is rounded to whole days, then 1 is added so
        // both end days count. From the 1st to the 3rd of a month the gap is 2 × 86,400,000 =
        // 172,800,000 ms, which is 2 days, shown as 3. The same day on both ends gives 0, shown as
        // 1. Rounding keeps an hour gained or lost to a clock change from altering the count.
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff", "" + diff);
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        String days = String.valueOf(1 + dayDiff);
        Log.e("days", "" + days);
        edtcalculatedays.setText(days);
    }

    /**
     * Same inclusive count for the HQ section, written to headdays: from the 5th to the 12th of a
     * month is 7 days apart, shown as 8.
     */
    private void calculateDaysHEAD() {
        Date dF = null;
        Date dT = null;
        Log.e("FROM date", "" + fromdate_to_be_sendHEAD);
        Log.e("To date", "" + todate_to_be_sendHEAD);
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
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
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff", "" + diff);
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        String days = String.valueOf(1 + dayDiff);
        Log.e("days", "" + days);
        headdays.setText(days);
    }

    /**
     * Clears the edit flag after the default back handling, so leaving by the system back button
     * also resets the mode.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }

    /**
     * Asks the server to send an OTP to the logged-in contact number. Only a true status opens
     * OTPDialog; otherwise the server's message is toasted and the leave stays unsent.
     */
    public void GetOTP() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_OTP_GENERAL(loginModel.getData().getContact_no());
            Log.e("params", ""+loginModel.getData().getContact_no() );
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    progressDialoge.dismiss();
                    if (appModel != null) {

                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            OTPDialog();

                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    } else {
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
    public void GetVerify(String otp) {
    }

    /**
     * Normalises a copied phone number in place. The text of the first clipboard item has "+91 ",
     * spaces and "+91" removed, and the result is written back only when it is exactly ten digits,
     * so "+91 12345 67890" becomes "1234567890".
     */
    private void clipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String paste_data = "";
        Log.e("CLIP BOARD data", "" + paste_data);
        if (clipboard.hasPrimaryClip()) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            CharSequence clipText = item.getText();
            // A clip item with no text, such as one holding only a URI, gives null here, which
            // skips all the cleaning.
            paste_data = clipText == null ? null : clipText.toString();
            Log.e("paste data ORIGINAL", "" + paste_data);

            if (paste_data != null) {
                Log.d("Paste", paste_data);

                // "+91 " is removed before the spaces and the bare "+91" after them, so the prefix
                // is gone whether or not a space followed it.
                paste_data = paste_data.replace("+91 ", "");
                paste_data = paste_data.replace(" ", "");
                paste_data = paste_data.replace("+91", "");
                Log.e("paste data 1111", "" + paste_data);

                // Anything that is not exactly ten digits after cleaning is left on the clipboard
                // as it was, so free text such as "Hello world" still pastes into these fields.
                if (paste_data.length() != 10) {
                    paste_data = "";
                    Log.e("paste data 22222", "" + paste_data);

                } else {
                    // The pattern accepts digits only, so a ten-character result such as
                    // "12345-6789" is left on the clipboard unchanged.
                    String pattern = "^[0-9]*$";
                    if (!paste_data.matches(pattern)) {
                        paste_data = "";
                        Log.e("paste data 3333", "" + paste_data);

                    }
                }

                // Only a cleaned ten-digit number is written back.
                ClipData clip = ClipData.newPlainText("simple text", paste_data);
                Log.e("FINAL CLIP", "" + clip);
                if (!paste_data.isEmpty()) clipboard.setPrimaryClip(clip);
            }
        }
    }
}
