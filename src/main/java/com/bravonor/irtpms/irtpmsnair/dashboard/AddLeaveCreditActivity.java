/*
 * Shows a form for adding or editing one leave credit record and sends it to the server through
 * AdminAPI. The form has faculty, leave type, year, entry type and credit/debit spinners, plus a
 * day count and a date. Each spinner is backed by two parallel lists, names for display and ids
 * for sending, with a placeholder at index 0 whose id is "0"; Retrofit callbacks clear and refill
 * these lists and notify the adapters that fetchid built over them. The AppPref edit flag "1"
 * selects edit mode, where GetCreditData loads the stored record before the lists are requested.
 * Save and update share one validation chain and differ only in the endpoint they call and the
 * screen they open on success.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.leavemanagment.LeavecreditleavemagementAcivity;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultyReportModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveCreditByIdModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveCreditYearMOdel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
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

public class AddLeaveCreditActivity extends AppCompatActivity {
    /**
     * edit_credit holds the day count sent as the credit value. edt_date is what the user sees:
     * dd-MM-yyyy after a pick, or the server's text in edit mode. The value actually sent is kept
     * in fromdate_to_be_send.
     */
    EditText edit_credit,edt_date;
    /**
     * btn_save and btn_upadte run the same checks; in edit mode onCreate hides btn_save and shows
     * btn_upadte.
     */
    Button btn_save,btn_cancel,btn_upadte;

    DatePickerDialog datePickerDialog;
    boolean edit = false;
    /**
     * Record id read from the "id" intent extra in edit mode. It keys both the fetch in
     * GetCreditData and the update in GetEditLeaveCredit, and stays empty in add mode.
     */
    String  id = "";

    /**
     * Year, 0-based month and day that the date picker opens on, set by fromdate just before the
     * dialog is built.
     */
    int mYear, mMonth, mDay;
    int mYearrr, mMonthhh, mDayyy;
    /**
     * Date string sent to the server. After a pick it is year-month-day with no zero padding; in
     * edit mode it starts as the record's from_date exactly as received. onSaveInstanceState
     * writes it to the bundle, so a recreated activity keeps it.
     */
    String fromdate_to_be_send = "";
    /**
     * Working date shared by fromdate and the picker callback, overwritten on each successful
     * parse.
     */
    Date date1;

    /**
     * One progress dialog shared by every request on this screen; onCreate makes it non-cancelable
     * so the user cannot dismiss it while a call is pending.
     */
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    /**
     * Holds the edit flag and the stored login JSON that onCreate parses into loginModel.
     */
    AppPref appPref;
    SignUpModel loginModel;

    /*Typeofleave*/
    Spinner spn_typeofleave;
    public ArrayAdapter<String> arrayAdapter_typeofleave;
    public int typeofleave_position = 0;
    /**
     * Only element 0 of this array is read, to seed typeofleave_name and leave_nameid before any
     * server data arrives; the spinner itself shows leave_list.
     */
    public String[] str_typeofleave = { "Select", "LAP","LHAP", "CL ", "Special CL",
            "Paternity Leave", "Maternity Leave", "Ex-India Leave", "Study Leave",
            "CCL", "Tour", "HQ Leave","RH","Commuted LHAP" };
    public String typeofleave_name = str_typeofleave[0];
    public String leave_nameid = str_typeofleave[0];
    /**
     * Selection flag: "0" while the placeholder is chosen and "1" after a real row is selected.
     * The save and update checks read it.
     */
    public String str_Typeofleave = "0";
    /**
     * leave_list and leave_id are parallel: index i of one names the row whose id is at index i of
     * the other, so they are always cleared and filled together. The adapter wraps leave_list
     * itself, so the list is changed in place and never replaced.
     */
    public ArrayList<String> leave_list = new ArrayList<String>();
    public ArrayList<String> leave_id = new ArrayList<String>();
    private String leave_listId;

    /*Facultyname*/
    Spinner spn_facultyname;
    public ArrayAdapter<String> arrayAdapter_facultyname;
    public int facultyname_position = 0;
    /**
     * As with the other placeholder arrays below, only element 0 is read, to seed the name and id
     * fields until a spinner selection overwrites them.
     */
    public String[] str_facultyname = {"Mr. abc", "Mr. xyz", "Mr. pqr"};
    public String facultyname_name = str_facultyname[0];
    public String str_Facultyname = "0";
    public String faculty_nameid = str_facultyname[0];
    /**
     * Parallel name and id lists for the faculty spinner. They are kept aligned and changed in
     * place because arrayAdapter_facultyname wraps faculty_list.
     */
    public ArrayList<String> faculty_list = new ArrayList<String>();
    public ArrayList<String> faculty_id = new ArrayList<String>();

    /*Year*/
    Spinner spn_year;
    public ArrayAdapter<String> arrayAdapter_year;
    public int year_position = 0;
    public String[] str_year = {"Mr. abc", "Mr. xyz", "Mr. pqr"};
    public String year_name = str_year[0];
    public String str_yearname = "0";
    public String year_nameid = str_year[0];
    public ArrayList<String> year_list = new ArrayList<String>();
    public ArrayList<String> year_id = new ArrayList<String>();

    /*Credit debit*/
    Spinner spn_credit;
    public ArrayAdapter<String> arrayAdapter_credit;
    public int credit_position = 0;
    public String[] str_credit = {"Mr. abc", "Mr. xyz", "Mr. pqr"};
    /**
     * credit_name and credit_nameid are seeded from str_year[0]; StaticSpinnerCreditList and the
     * credit spinner listener overwrite both.
     */
    public String credit_name = str_year[0];
    public String str_creditname = "0";
    public String credit_nameid = str_year[0];
    public ArrayList<String> credit_list = new ArrayList<String>();
    public ArrayList<String> credit_id = new ArrayList<String>();

    /*Entrytype*/
    Spinner spn_entrytype;
    public ArrayAdapter<String> arrayAdapter_entrytype;
    public int entry_position = 0;
    public String[] str_entry = {"Mr. abc", "Mr. xyz", "Mr. pqr"};
    public String entry_name = str_entry[0];
    public String str_entryname = "0";
    public String entry_nameid = str_entry[0];
    public ArrayList<String> entry_list = new ArrayList<String>();
    public ArrayList<String> entry_id = new ArrayList<String>();

    /**
     * Values of the stored record, copied in GetCreditData. The list callbacks match fac_id,
     * leave_typeid, entry_typeid, l_yearid and c_id against their id lists to preselect each
     * spinner in edit mode.
     */
    String fac_id = "";
    String leave_typeid="";
    String days_id = "";
    String entry_typeid = "";
    String from_date ="";
    String l_yearid="";
    String c_id="";

    /**
     * Raw rows from the server, used only while building the name and id lists in the callbacks;
     * each is cleared at the start of its response.
     */
    List<StaticSpinnerModel.DataObject.leave_type_credit_resultArray> leaveTypeArrays = new ArrayList<>();
    List<FacultyReportModel.DataArray> dataArrayListfaculty = new ArrayList<>();
    List<LeaveCreditYearMOdel.DataArray> dataArray_yearlist = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.credit_debit_resultArray> credit_debitArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.entry_type_resultArray> entry_Arrays = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavecredit);

        // The API client, preferences and dialog are created first because the listeners installed
        // by fetchid and every request use them.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        setToolbar();
        // fetchid has to run before the edit branch, which changes btn_save and btn_upadte
        // visibility, and before any list callback, which calls notifyDataSetChanged on adapters
        // created there.
        fetchid();
        if (savedInstanceState != null) {
            // Restores the date to send after recreation; in edit mode GetCreditData overwrites it
            // again when its response arrives.
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
        }

        // In edit mode the stored record is fetched first, and GetCreditData asks for the five
        // spinner lists once it has arrived: each list callback preselects the record's value by
        // matching the ids that GetCreditData fills.
        if(appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            // Edit mode requires the launching intent to carry an "id" extra, because the extras
            // bundle is read directly.
            id = intent.getExtras().getString("id");
            Log.e("priceId","--->" + id);
            if(Internet.isConnectingToInternet(getApplicationContext())){
                GetCreditData();
            }else {
                Internet.noInternet(getApplicationContext());
            }
            // With save hidden, the only way to submit in edit mode is btn_upadte and so
            // GetEditLeaveCredit.
            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);

        }

        try {
            // The stored login JSON gives the faculty info id that FacultyList sends. Any parse
            // failure is caught and ignored, which leaves loginModel null.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id","->"+loginModel.getData().getFaculity_info_id());
        }catch (Exception e){

        }

        // In add mode the five lists are requested here at once. In edit mode this block makes no
        // calls, because GetCreditData's callback makes the same five requests.
        if(Internet.isConnectingToInternet(getApplicationContext())){
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            FacultyList(loginModel.getData().getFaculity_info_id());
            StaticSpinnerList();
            StaticSpinnerCreditList();
            StaticSpinnerEntryList();
            YearList();
            }

        }else {
            Internet.noInternet(getApplicationContext());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the date to send is written to the bundle, to be read back in onCreate.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
    }

    /**
     * Binds the views and installs every listener. The adapters are built over the still-empty
     * lists, which the network callbacks fill later.
     */
    private void fetchid() {
        btn_save = findViewById(R.id.btn_save);
        btn_cancel = findViewById(R.id.btn_cancel);
        edit_credit = findViewById(R.id.edit_credit);
        edt_date = findViewById(R.id.edt_date);
        spn_facultyname = findViewById(R.id.spn_facultyname);
        spn_typeofleave = findViewById(R.id.spn_typeofleave);
        spn_year = findViewById(R.id.spn_year);
        spn_entrytype = findViewById(R.id.spn_entrytype);
        spn_credit = findViewById(R.id.spn_credit);
        btn_upadte = findViewById(R.id.btn_update);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit as the toolbar back icon: it leaves the screen and clears the edit
                // flag, so the next launch starts in add mode.
                onBackPressed();
                appPref.setIsEdit("");
            }
        });

        edt_date.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The picker opens on the date already in the field, or on today if the field is
                // empty.
                fromdate();
            }
        });

                /*Faculty Name*/

        arrayAdapter_facultyname = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, faculty_list);
        arrayAdapter_facultyname.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_facultyname);

        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes faculty_list and faculty_id alike, so the name and id stay
                // paired. The listener runs when the user picks a row and when a callback's
                // setSelection moves the selection, which is how edit mode restores
                // faculty_nameid.
                facultyname_name = faculty_list.get(position);
                faculty_nameid = faculty_id.get(position);
                facultyname_position = position;
                // Position 0 is the placeholder, and "0" here makes the save and update checks
                // reject the form. The flag starts as "0" and becomes "1" once a real row is
                // selected.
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


                /*Type of leave*/

        arrayAdapter_typeofleave = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, leave_list);
        arrayAdapter_typeofleave.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_typeofleave.setAdapter(arrayAdapter_typeofleave);
        spn_typeofleave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reads the name and id at the same index of the parallel lists; picking the
                // placeholder sets leave_nameid to "0".
                typeofleave_name = leave_list.get(position);
                leave_nameid = leave_id.get(position);
                typeofleave_position = position;
                Log.e("position id",""+leave_nameid);
                Log.e("position name",""+typeofleave_name);
                if (spn_typeofleave.getSelectedItemPosition() == 0) {
                    str_Typeofleave = "0";
                    Log.e("backup",""+ str_Typeofleave);
                } else {
                    str_Typeofleave = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

                /*Year*/

        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // year_nameid is the id sent as the year; index 0 gives "0" and blocks the form
                // through str_yearname.
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;
                Log.e("position id",""+year_nameid);
                Log.e("position name",""+year_name);
                if (spn_year.getSelectedItemPosition() == 0) {
                    str_yearname = "0";
                    Log.e("backup",""+ str_Typeofleave);
                } else {
                    str_yearname = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*EntryType*/

        arrayAdapter_entrytype = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, entry_list);
        arrayAdapter_entrytype.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_entrytype.setAdapter(arrayAdapter_entrytype);
        spn_entrytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // entry_nameid is the id sent as the entry type; the placeholder at index 0 sets
                // str_entryname to "0".
                entry_name = entry_list.get(position);
                entry_nameid = entry_id.get(position);
                entry_position = position;
                Log.e("position id",""+entry_nameid);
                Log.e("position name",""+entry_name);
                if (spn_entrytype.getSelectedItemPosition() == 0) {
                    str_entryname = "0";
                    Log.e("backup",""+ str_Typeofleave);
                } else {
                    str_entryname = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*Credit*/

        arrayAdapter_credit = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, credit_list);
        arrayAdapter_credit.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_credit.setAdapter(arrayAdapter_credit);
        spn_credit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // credit_nameid is the id sent as the credit/debit value; index 0 keeps
                // str_creditname at "0".
                credit_name = credit_list.get(position);
                credit_nameid = credit_id.get(position);
                credit_position = position;
                Log.e("position id",""+credit_nameid);
                Log.e("position name",""+credit_name);
                if (spn_credit.getSelectedItemPosition() == 0) {
                    str_creditname = "0";
                    Log.e("backup",""+ str_Typeofleave);
                } else {
                    str_creditname = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The checks run in a fixed order and stop at the first failure, showing one toast.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str_Facultyname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please  select Faculty Name");
                    spn_facultyname.requestFocus();
                } else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please  select Type of leave");
                    spn_typeofleave.requestFocus();
                }else if (str_yearname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please  select Year");
                    spn_year.requestFocus();
                } else if (edit_credit.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Credit");
                    edit_credit.requestFocus();
                } else if (edt_date.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Date");
                    edt_date.requestFocus();
                } else if (str_entryname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Entry Type");
                    spn_entrytype.requestFocus();
                } else if (str_creditname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Credit/Debit");
                    spn_credit.requestFocus();
                } else {
                    String days = edit_credit.getText().toString().trim();
                    if(Internet.isConnectingToInternet(getApplicationContext())){
                        // Sends ids, not display names, in AddLeaveCredit's argument order:
                        // faculty, leave type, year, entry type, date to send, trimmed day text,
                        // credit/debit.
                        AddLeaveCredit(
                                faculty_nameid,
                                leave_nameid,
                                year_nameid,
                                entry_nameid,
                                fromdate_to_be_send,
                                edit_credit.getText().toString().trim(),
                                credit_nameid);
                    }else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });

        // The same validation chain as save, kept as a separate copy, so a rule added to one does
        // not apply to the other. Only the final call differs.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (str_Facultyname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please  select Faculty Name");
                    spn_facultyname.requestFocus();
                } else if (str_Typeofleave.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please  select Type of leave");
                    spn_typeofleave.requestFocus();
                }else if (str_yearname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please  select Year");
                    spn_year.requestFocus();
                } else if (edit_credit.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Credit");
                    edit_credit.requestFocus();
                }  else if (edt_date.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Date");
                    edt_date.requestFocus();
                } else if (str_entryname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Entry Type");
                    spn_entrytype.requestFocus();
                } else if (str_creditname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Credit/Debit");
                    spn_credit.requestFocus();
                } else {
                    String days = edit_credit.getText().toString().trim();
                    if(Internet.isConnectingToInternet(getApplicationContext())){
                        // Sends the same selected ids through GetEditLeaveCredit, which adds the
                        // record id.
                        GetEditLeaveCredit(days);
                    }else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

    }

    /**
     * Works out the picker's starting date from edt_date, then shows a DatePickerDialog whose
     * callback fills both the displayed text and fromdate_to_be_send.
     */
    private void fromdate() {

        if (edt_date.getText().toString().trim().equalsIgnoreCase("")) {

            // Empty field: the picker starts on today.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

        } else {

            SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
            // Non-lenient parsing rejects impossible values such as day 32 instead of rolling them
            // into the next month, so such text falls back to today.
            sdf12.setLenient(false);
            try {
                // onDateSet writes dd-MM-yyyy text into this field, but in edit mode the field
                // holds from_date exactly as the server sent it. If parsing fails, the picker
                // opens on today's date.
                date1 = sdf12.parse(edt_date.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
                date1 = new Date();
            }

            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            // Splits the parsed date into numbers by formatting it three times. For a field whose
            // day part is 07 and month part is 03, dateint is 7 and monthint is 3.
            String year = yearFormat.format(date1);
            int yearint = Integer.parseInt(year);

            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            String month = monthFormat.format(date1);
            int monthint = Integer.parseInt(month);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
            String day = dateFormat.format(date1);
            int dateint = Integer.parseInt(day);

            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            Calendar c = Calendar.getInstance();
            // Calendar months start at 0, so monthint 3 is stored as 2 and mMonth reads back 2,
            // which is the form DatePickerDialog expects.
            c.set(yearint, monthint - 1, dateint);

            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

        }

        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);


        // Launch Date Picker Dialog
        datePickerDialog = new DatePickerDialog(AddLeaveCreditActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based, hence the +1. No zero padding is added, so month
                        // index 2 and day 5 give a string ending in -3-5.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        Calendar CalendarNow = Calendar.getInstance();
                        Calendar CalendarLater = Calendar.getInstance();

                        Log.e("fromdate", "" + fromdate_to_be_send);

                        try {
                            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                            // The default lenient parser accepts the unpadded month and day. If
                            // parsing still failed, date1 would keep its previous value, and that
                            // value is what gets shown.
                            date1 = sdf12.parse(fromdate_to_be_send);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                        // The field shows dd-MM-yyyy, the pattern fromdate parses back the next
                        // time the picker opens.
                        edt_date.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    }
                }, mYear,mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Sets the custom toolbar title and back icon and hides the default action bar title, so only
     * the title_l text shows; the back icon also clears the edit flag.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Leave Credit");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Requests the faculty names for user_id and rebuilds faculty_list and faculty_id with the
     * placeholder first. In edit mode it then selects the row whose id equals fac_id.
     */
    public void FacultyList(final String user_id) {
        progressDialoge.show();
        Call<FacultyReportModel> responseCall = adminAPI.GET_FACULTYNAME_REPORT(user_id);
        responseCall.enqueue(new Callback<FacultyReportModel>() {
            @Override
            public void onResponse(Call<FacultyReportModel> call, Response<FacultyReportModel> response) {

                // Clearing happens before the body is checked, so a null body or a false status
                // leaves the faculty lists empty until another request succeeds.
                dataArrayListfaculty.clear();
                faculty_list.clear();
                faculty_id.clear();

                FacultyReportModel spinnerData = response.body();
                Log.e("userid----->",user_id);
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                // A non-null body dismisses the dialog even when status is false.
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if(spinnerData.isStatus()) {

                        dataArrayListfaculty.addAll(spinnerData.getData());

                        // The placeholder goes in first with id "0", so server row i lands at
                        // index i+1; two faculty rows give three entries.
                        faculty_list.add("Select Faculty Name ");
                        faculty_id.add("0");

                        // This reads the first server item, if there is one, before the loop.
                        if (!dataArrayListfaculty.isEmpty()) facultyname_name = dataArrayListfaculty.get(0).getName();

                        for (int i = 0; i < dataArrayListfaculty.size(); i++) {

                            faculty_list.add(dataArrayListfaculty.get(i).getName());
                            faculty_id.add(dataArrayListfaculty.get(i).getId());
                        }

                    } if(appPref.getIsEdit().equalsIgnoreCase("1")) {
                        String getSelectedName;
                        int checkPosition = 0;
                        for (int k = 0; k < faculty_id.size(); k++) {
                            Log.e("getArray", "-->" + faculty_id.toString());
                            getSelectedName = fac_id;
                            Log.e("getSelectedName","-->" + getSelectedName);
                            if (getSelectedName.equalsIgnoreCase(faculty_id.get(k))) {
                                checkPosition = k;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_facultyname.setSelection(checkPosition);
                    } arrayAdapter_facultyname.notifyDataSetChanged();

                } else {
                    // A missing body, as Retrofit gives for a non-2xx response, shows the
                    // empty-data message.
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<FacultyReportModel> call, Throwable t) {
                // Network or conversion failures dismiss the dialog and show the error; the lists
                // keep whatever they already held.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * GET_ALL_STATIC_SPINNER returns several arrays in one body. This method takes only the leave
     * types, while StaticSpinnerEntryList and StaticSpinnerCreditList send the same request again
     * for their own arrays.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // Every request shows the same dialog, and the first response with a body
                // dismisses it, so it can close while other requests are still pending.
                progressDialoge.show();
                leaveTypeArrays.clear();
                leave_list.clear();
                leave_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if(spinnerData.isStatus()) {

                        leaveTypeArrays.addAll(spinnerData.getData().getLeave_type_credit_result());

                        leave_list.add("Select Leave Type ");
                        leave_id.add("0");

                        // Seeds the leave name and id from the first server row; the spinner
                        // listener replaces them when a row is selected.
                        if (!leaveTypeArrays.isEmpty()) {
                            typeofleave_name = leaveTypeArrays.get(0).getName();
                            leave_nameid = leaveTypeArrays.get(0).getId();
                        }

                        for (int i = 0; i < leaveTypeArrays.size(); i++) {

                            leave_list.add(leaveTypeArrays.get(i).getName());
                            leave_id.add(leaveTypeArrays.get(i).getId());
                            Log.e("leaveid------>",leaveTypeArrays.get(i).getId());
                        }

                    } if(appPref.getIsEdit().equalsIgnoreCase("1")) {
                        String getSelectedName;
                        int checkPosition = 0;
                        for (int k = 0; k < leave_id.size(); k++) {
                            Log.e("getArray", "-->" + leave_id.toString());
                            getSelectedName = leave_typeid;
                            Log.e("getSelectedName","-->" + getSelectedName);
                            if (getSelectedName.equalsIgnoreCase(leave_id.get(k))) {
                                checkPosition = k;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_typeofleave.setSelection(checkPosition);
                    } arrayAdapter_typeofleave.notifyDataSetChanged();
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
     * Same request and structure as StaticSpinnerList, but it reads the entry type array and
     * matches entry_typeid in edit mode.
     */
    public void StaticSpinnerEntryList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                entry_Arrays.clear();
                entry_list.clear();
                entry_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if(spinnerData.isStatus()) {

                        entry_Arrays.addAll(spinnerData.getData().getEntry_type_result());

                        entry_list.add("Select Entry Type ");
                        entry_id.add("0");

                        // Only the id is seeded here; entry_name keeps its earlier value until a
                        // row is selected.
                        if (!entry_Arrays.isEmpty()) entry_nameid = entry_Arrays.get(0).getId();

                        for (int i = 0; i < entry_Arrays.size(); i++) {

                            entry_list.add(entry_Arrays.get(i).getName());
                            entry_id.add(entry_Arrays.get(i).getId());

                        }

                    } if(appPref.getIsEdit().equalsIgnoreCase("1")) {

                        String getSelectedName;
                        int checkPosition = 0;
                        for (int k = 0; k < entry_id.size(); k++) {
                            Log.e("getArray", "-->" + entry_id.toString());
                            getSelectedName = entry_typeid;
                            Log.e("getSelectedName","-->" + getSelectedName);
                            if (getSelectedName.equalsIgnoreCase(entry_id.get(k))) {
                                checkPosition = k;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_entrytype.setSelection(checkPosition);
                    } arrayAdapter_entrytype.notifyDataSetChanged();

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
     * Same pattern for credit/debit rows, preselecting the row whose id equals c_id.
     */
    public void StaticSpinnerCreditList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                credit_debitArrays.clear();
                credit_list.clear();
                credit_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if(spinnerData.isStatus()) {

                        credit_debitArrays.addAll(spinnerData.getData().getCredit_debit_result());

                        credit_list.add("Select  ");
                        credit_id.add("0");

                        if (!credit_debitArrays.isEmpty()) {
                            credit_name = credit_debitArrays.get(0).getName();
                            credit_nameid = credit_debitArrays.get(0).getId();
                        }

                        for (int i = 0; i < credit_debitArrays.size(); i++) {

                            credit_list.add(credit_debitArrays.get(i).getName());
                            credit_id.add(credit_debitArrays.get(i).getId());

                        }

                    } if(appPref.getIsEdit().equalsIgnoreCase("1")) {

                        String getSelectedName;
                        int checkPosition = 0;
                        for (int k = 0; k < credit_id.size(); k++) {
                            Log.e("getArray", "-->" + credit_id.toString());
                            getSelectedName = c_id;
                            Log.e("getSelectedName","-->" + getSelectedName);
                            if (getSelectedName.equalsIgnoreCase(credit_id.get(k))) {
                                checkPosition = k;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_credit.setSelection(checkPosition);
                    } arrayAdapter_credit.notifyDataSetChanged();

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
     * Loads years from GET_LEAVE_CREDIT_YEAR into year_list and year_id. In edit mode it
     * preselects the row whose id equals l_yearid.
     */
    public void YearList() {
        progressDialoge.show();
        Call<LeaveCreditYearMOdel> responseCall = adminAPI.GET_LEAVE_CREDIT_YEAR();
        responseCall.enqueue(new Callback<LeaveCreditYearMOdel>() {
            @Override
            public void onResponse(Call<LeaveCreditYearMOdel> call, Response<LeaveCreditYearMOdel> response) {
                progressDialoge.show();
                dataArray_yearlist.clear();
                year_list.clear();
                year_id.clear();

                LeaveCreditYearMOdel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if(spinnerData.isStatus()) {

                        dataArray_yearlist.addAll(spinnerData.getData());

                        year_list.add("Select  ");
                        year_id.add("0");

                        if (!dataArray_yearlist.isEmpty()) year_name = dataArray_yearlist.get(0).getName();

                        for (int i = 0; i < dataArray_yearlist.size(); i++) {

                            year_list.add(dataArray_yearlist.get(i).getName());
                            year_id.add(dataArray_yearlist.get(i).getId());

                        }

                    } if(appPref.getIsEdit().equalsIgnoreCase("1")) {
                        String getSelectedName;
                        int checkPosition = 0;
                        // The loop is bounded by year_list's size, while the match reads year_id;
                        // both lists are filled together, so their sizes are equal.
                        for (int k = 0; k < year_list.size(); k++) {
                            Log.e("getArray", "-->" + year_list.toString());
                            getSelectedName = l_yearid;
                            Log.e("getSelectedName","-->" + getSelectedName);
                            if (getSelectedName.equalsIgnoreCase(year_id.get(k))) {
                                checkPosition = k;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_year.setSelection(checkPosition);
                    }arrayAdapter_year.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaveCreditYearMOdel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Posts a new credit. On success it shows the server message, opens AddleavecreditListAcivity
     * and finishes this screen. A false status only shows the message and leaves the form as
     * filled.
     */
    public void AddLeaveCredit(final String user_id, String l_type,String l_year, String entry_type, String date, String c_days, String c_d) {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.Add_LeaveCredit(user_id,l_type,l_year,entry_type,date,c_days,c_d);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel appModel = response.body();
                Log.e("userid----->",user_id);
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (appModel != null) {
                    progressDialoge.dismiss();
                    if(appModel.isStatus()) {

                        Internet.CustomToast(getApplicationContext(), ""+appModel.getMessage());
                        leave_listId = appModel.getStaff_leave_list_id();
                        Intent it = new Intent(AddLeaveCreditActivity.this,
                                AddleavecreditListAcivity.class);
                        // CLEAR_TOP makes an existing instance of the list screen in the task come
                        // forward, with the activities above it removed, instead of a new one
                        // being stacked.
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it);
                        finish();

                    }else
                    {
                        Internet.CustomToast(getApplicationContext(), ""+appModel.getMessage());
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
    }

    /**
     * Fetches the record keyed by id and copies its ids into the fields the list callbacks match
     * against. It fills the day count and date, and only then requests the five lists.
     */
    public void GetCreditData() {
        progressDialoge.show();
        Call<LeaveCreditByIdModel> responseCall = adminAPI.GET_CREDIT_BY_ID(id);
        responseCall.enqueue(new Callback<LeaveCreditByIdModel>() {
            @Override
            public void onResponse(Call<LeaveCreditByIdModel> call, Response<LeaveCreditByIdModel> response) {
                progressDialoge.show();
                LeaveCreditByIdModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();

                    if(detailListData.isStatus()) {

                        // These assignments must come before the list requests below, because each
                        // list callback reads its id field when it runs.
                        fac_id = detailListData.getData().getFaculty_id();
                        leave_typeid = detailListData.getData().getLeave_type();
                        days_id = detailListData.getData().getDays();
                        entry_typeid = detailListData.getData().getEntry_type();
                        from_date = detailListData.getData().getFrom_date();
                        l_yearid = detailListData.getData().getL_year();
                        c_id = detailListData.getData().getC_d();

                        edit_credit.setText(detailListData.getData().getDays());
                        edt_date.setText(detailListData.getData().getFrom_date());
                        // The server's from_date is sent back unchanged on update unless the user
                        // picks a new date, which replaces it with the unpadded year-month-day
                        // form.
                        fromdate_to_be_send = detailListData.getData().getFrom_date();
                        // the lists are asked for now, so their answers restore the stored choices
                        FacultyList(loginModel.getData().getFaculity_info_id());
                        StaticSpinnerList();
                        StaticSpinnerCreditList();
                        StaticSpinnerEntryList();
                        YearList();

                    }else
                    {
                        Internet.CustomToast(getApplicationContext(), ""+detailListData.getMessage());
                    }

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaveCreditByIdModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Sends the record id with the currently selected ids, the date to send and the given day
     * text. Success clears the edit flag, opens LeavecreditleavemagementAcivity with CLEAR_TOP and
     * finishes this screen; a false status only shows the server message.
     */
    public void GetEditLeaveCredit(String  days){

        // The try covers only building and enqueuing the call; errors during the request arrive in
        // onFailure instead.
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_EDIT_CREDIT_LEAVE(
                    id,faculty_nameid,leave_nameid,year_nameid,entry_nameid,
                    fromdate_to_be_send,days,credit_nameid);

            Log.e("params", fromdate_to_be_send+"--"+leave_nameid);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();

                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            Intent intent = new Intent(AddLeaveCreditActivity.this,
                                    LeavecreditleavemagementAcivity.class);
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
            Log.e("EXCEPTION","" + e1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the flag on every back exit means onCreate takes the add path the next time
        // this screen opens, unless the caller sets the flag to "1" again.
        appPref.setIsEdit("");
    }
}
