/*
 * Builds a form screen that adds or edits a trainee mess receipt through Retrofit calls to a
 * remote service. At start it loads two dropdown lists, one of trainee/officer names and one of
 * pay-by types, and each list gets a leading placeholder entry with id "0". Picking a real name
 * fetches that person's outstanding amount into the receipt text view. A shared preference edit
 * flag picks the mode: with "1" the stored receipt is loaded by bill_id and user_id, the form is
 * filled, both lists are reloaded so their answers can preselect the stored ids, and Update
 * replaces Save. The back arrow, system back, Cancel and a successful save or update all clear the
 * flag.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultyModel;
import com.bravonor.irtpms.irtpmsnair.model.GenerateBillNoModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineereceiptModel;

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
 * The callbacks of this activity share state through its fields. The spinner listeners write the
 * selected ids and the "0"/"1" selection markers, the load-by-id callback writes userType, payType
 * and dataArrayList, and Save/Update read all of these when the request is built.
 */
public class TraineeRecepitActivity extends AppCompatActivity {

    /**
     * spn_officename lists trainee/officer names from API_trainee_officer_name_mm. spn_type lists
     * the pay_by_result entries of the static spinner response.
     */
    private Spinner spn_officename, spn_type ;
    ListView list;
    private CheckBox checkBox;
    TextView txtreceipt;
    /**
     * Despite their names, edtfromdate holds the receipt number and edttodate holds the receipt
     * date as dd-MM-yyyy. Both are sent as the third and fourth request arguments.
     */
    MyEditText edtfromdate,edtamount,edttransaction,edtremarks,edttodate;
    private Button btn_save, btn_update, btn_cancel;

    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * str_office and str_Relationn are "0" while a spinner shows its placeholder and "1" for a
     * real entry. Until a listener has run they are null, and the Save/Update checks treat null
     * like "0". strcheckbox mirrors the due checkbox as "1" or "0" and stays null until the box is
     * clicked or a loaded record has due "1".
     */
    private String Inserted,strcheckbox,str_office,str_Relationn;
    /**
     * Id of the selected name, taken from faculty_id at the selected position. It is the first
     * request argument and the key for the outstanding-amount query.
     */
    private String facultyname_id ;
    private String relationn_nameid ;
    private String balnce;
    private String payType;
    /**
     * userType and payType hold the user id and pay-by id of the loaded receipt. The spinner
     * responses compare them against their id lists to find the preselected position. Outside edit
     * mode they stay null, and the preselection search is not run.
     */
    private String userType;
    /**
     * Both come from the intent extras when the edit flag is "1" or "2". In plain add mode they
     * remain null, so Add then sends a null bill_id.
     */
    private String bill_id,user_id;

    private LinearLayout listlayout;
    private LinearLayout nodatalayout;

    // ...... for Spinner ......

    private String faculty_name;
    public ArrayAdapter<String> arrayAdapter_faculty;
    List<FacultyModel.DataArray> facultyArrays = new ArrayList<>();

    /**
     * faculty_list and faculty_id are parallel: label k belongs to id k, and index 0 is the
     * placeholder with id "0". The adapter wraps faculty_list itself, so refilling the list and
     * calling notifyDataSetChanged updates the spinner.
     */
    public ArrayList<String> faculty_list = new ArrayList<>();
    public ArrayList<String> faculty_id = new ArrayList<>();
    private int faculty_position = 0;

    List<StaticSpinnerModel.DataObject.pay_by_result> relationTypeArrays = new ArrayList<>();
    boolean spinnerclick = true;
    private String relationn_name;
    /**
     * relationn_list and relationn_id are parallel in the same way as the name lists, with
     * placeholder "Select Type " at index 0 and id "0".
     */
    public ArrayList<String> relationn_list = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_meal;
    public ArrayList<String> relationn_id = new ArrayList<>();
    private int relationn_position = 0;

    // ...Date Picker Dialog ....
    DatePickerDialog datePickerDialog;
    /**
     * Date the picker opens on. The month is zero-based, as in Calendar.
     */
    int mDay;
    int mYear;
    int mMonth;
    Date  date1;
    Date toeditdate;
    Date fromeditdate;
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";
    /**
     * The picked date as year-month-day without zero padding, for example monthOfYear 2 and
     * dayOfMonth 5 give "<year>-3-5". It is only an intermediate value for re-parsing.
     */
    String bill_to_be_send = "";

    int totalpage = 0;
    int  mYearrr;
    int mDayyy;
    int mMonthhh;
    boolean clearstatus = true;

    /**
     * Receipt records from the load-by-id response. Update reads the bill id of element 0, so it
     * depends on that load having filled this list.
     */
    List<TraineereceiptModel.DataArray> dataArrayList = new ArrayList<>();
    int pagecount = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traineerecepit);
        // appPref must exist before fetchid, which reads the stored bill value. fetchid must run
        // before the spinner loads, because their callbacks notify the adapters that fetchid
        // creates.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();

        // The two spinner loads start here in add mode; in edit mode GetbyidRecepittrainee
        // requests them once the record has arrived, for the preselection in their answers.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            Facultyspiner();
            StaticSpinnerList ();
            }
        } else {
            Internet.noInternet(getApplicationContext());
        }

        // Flag "2" only takes the ids from the extras. The lists were loaded above as in add mode,
        // Save stays visible, and the add request sends this bill_id.
        if (appPref.getIsEdit().equalsIgnoreCase("2")) {
            Intent i = getIntent();
            bill_id = i.getExtras().getString("bill_id");
            user_id = i.getExtras().getString("user_id");
        }

        // Edit mode: the record is fetched first, and its callback triggers both spinner loads.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent i = getIntent();
            bill_id = i.getExtras().getString("bill_id");
            user_id = i.getExtras().getString("user_id");
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                GetbyidRecepittrainee ();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // Edit mode offers Update instead of Save. Both buttons run the same spinner checks.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wires the custom toolbar: a back arrow, a button that opens the receipt list, and the title
     * text.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });

        // Opens the list screen with CLEAR_TOP. If a list activity already sits lower in the back
        // stack, it is brought forward and the activities above it are finished. The edit flag is
        // left unchanged here.
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
          leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(TraineeRecepitActivity.this, TraineeRecepitlistActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);

            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Mess Receipt(Trainee)");
        // The built-in title is hidden because the custom title TextView shows it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Binds the views, attaches the click listeners and connects both spinners to their adapters
     * over the still-empty label lists.
     */
    private void fetchid() {
        txtreceipt = (TextView) findViewById (R.id.txtreceipt);
        checkBox = (CheckBox) findViewById(R.id.chk_item);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so this branch only records the new state
                // as "1" or "0" in strcheckbox.
                if (checkBox.isChecked() == false) {
                    checkBox.setChecked(false);
                    strcheckbox = "0";
                } else {
                    checkBox.setChecked(true);
                    strcheckbox = "1";
                }
            }
        });
       spn_officename = (Spinner) findViewById(R.id.spn_officename);
       spn_type = (Spinner) findViewById(R.id.spn_type);

        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        edtamount = (MyEditText) findViewById(R.id.edtamount);
        // The receipt-number field starts from the bill value kept in preferences. In edit mode
        // the loaded record later replaces it.
        edtfromdate.setText(appPref.getbill());
        edtremarks = (MyEditText) findViewById(R.id.edtremarks);
        edttransaction = (MyEditText) findViewById(R.id.edttransaction);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);


        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date field opens a picker instead of accepting typed input.
                getbilldate();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "0" marks the placeholder entry of the spinner
                if (str_office == null || str_office.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Office name");
                    spn_officename.requestFocus();
                }
                else if (str_Relationn == null || str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type");
                    spn_type.requestFocus();
                }
                else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        AddRecepittrainee ();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks and messages as Save, followed by the edit request.
                if (str_office == null || str_office.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Office name");
                    spn_officename.requestFocus();
                }
                else if (str_Relationn == null || str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type");
                    spn_type.requestFocus();
                }
                else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        EditRecepittrainee ();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the screen and clears the edit flag, the same as back.
                finish();
                appPref.setIsEdit("");
            }
        });






                                            // ...... spinner1 ......

        arrayAdapter_faculty = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, faculty_list);
                                  arrayAdapter_faculty.setDropDownViewResource(R.layout.spinner_dropdownsize);
          spn_officename.setAdapter(arrayAdapter_faculty);
                spn_officename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The label and id are read at the same index of the parallel lists.
                // facultyname_id must be set before Outamountstanding runs, because that request
                // sends it.
                faculty_name = faculty_list.get(position);
                facultyname_id = faculty_id.get(position);
                faculty_position = position;

                if (spn_officename.getSelectedItemPosition() == 0) {
                    str_office = "0";
                    Log.e("backup", "" + str_office);
                } else {
                    // Every real-name selection, whether by the user or by the edit-mode
                    // preselection, triggers a new outstanding-amount fetch that rewrites
                    // txtreceipt.
                    Outamountstanding();
                    str_office = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

  // ...... spinner2 ......


        arrayAdapter_meal = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, relationn_list);
                             arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
             spn_type.setAdapter(arrayAdapter_meal);
              spn_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                 // The pay-by id is read at the same index. Position 0 marks "0" so that
                 // Save/Update refuse the placeholder.
                 relationn_name = relationn_list.get(position);
                 relationn_nameid = relationn_id.get(position);
                 relationn_position = position;

                if (spn_type.getSelectedItemPosition() == 0) {
                      str_Relationn = "0";
                      Log.e("backup", "" + str_Relationn);
                } else {
                    str_Relationn = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


// ....... work on spinner1 ......

    public void Facultyspiner() {
        // Loads the name list. The callback rebuilds the parallel lists, preselects the stored
        // user in edit mode and refreshes the adapter.
        progressDialoge.show();
        Call<FacultyModel> responseCall = adminAPI.API_trainee_officer_name_mm();
        responseCall.enqueue(new Callback<FacultyModel>() {
            @Override
            public void onResponse(Call<FacultyModel> call, Response<FacultyModel> response) {
                // The lists are emptied before the body is checked. A false status leaves them
                // empty without even the placeholder, and a null body leaves them empty without an
                // adapter refresh.
                facultyArrays.clear();
                faculty_list.clear();
                faculty_id.clear();
                FacultyModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        facultyArrays.addAll(spinnerData.getData());
                        faculty_list.add("Select Office Name");
                        faculty_id.add("0");

                        for (int i = 0; i < facultyArrays.size(); i++) {
                            faculty_list.add(facultyArrays.get(i).getName());
                            faculty_id.add(facultyArrays.get(i).getId());
                        }
                    }
                    // Searches faculty_id case-insensitively for userType, and no match keeps
                    // position 0. Example: ids ["0","12","15"] with userType "15" select position
                    // 2. When the selection changes, the listener runs as for a user choice, so
                    // str_office becomes "1" and the outstanding amount is fetched.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        Log.e("EDIT SPINNER", "-->" + faculty_list.toString());
                        int position = 0;
                        for (int k = 0; k < faculty_id.size(); k++) {
                            Log.e("getArray", "-->" + faculty_list.toString());
                            String selectedId = userType;
                            Log.e("getSelectedName", "-->" + selectedId);
                            if (faculty_id.get(k).equalsIgnoreCase(selectedId)) {
                                position = k;

                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_officename.setSelection(position);
                    }
                    // The refresh runs whether or not the status was true, so the spinner shows
                    // the rebuilt contents.
                    arrayAdapter_faculty.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<FacultyModel> call, Throwable t) {
                progressDialoge.dismiss();
                Log.e("exxx", "" + t.toString());
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }


  //........ work on spinner2 ......

    public void StaticSpinnerList() {
        // Loads the pay-by types from the static spinner endpoint. Only its pay_by_result list is
        // used.
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The dialog shown again here is dismissed in both branches below.
                progressDialoge.show();
                relationTypeArrays.clear();
                relationn_list.clear();
                relationn_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        relationTypeArrays.addAll(spinnerData.getData().getPay_by_result());
                        relationn_list.add("Select Type ");
                        relationn_id.add("0");

                        for (int i = 0; i < relationTypeArrays.size(); i++) {

                            relationn_list.add(relationTypeArrays.get(i).getName());
                            relationn_id.add(relationTypeArrays.get(i).getId());
                        }
                    }

                    // Same case-insensitive id search as the name list, this time against payType.
                    // With no match the placeholder stays selected and str_Relationn stays "0",
                    // which blocks Update.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        Log.e("EDIT SPINNER", "-->" + relationn_list.toString());
                        int position = 0;
                        for (int k = 0; k < relationn_id.size(); k++) {
                            Log.e("getArray", "-->" + relationn_list.toString());
                            String selectedId = payType;
                            Log.e("getSelectedName", "-->" + selectedId);
                            if (relationn_id.get(k).equalsIgnoreCase(selectedId)) {
                                position = k;

                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_type.setSelection(position);
                    }


                    arrayAdapter_meal.notifyDataSetChanged();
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
     * Asks the service for the next mess bill number. On a true status it writes that number into
     * the receipt-number field.
     */
    public void GenerateBillNo () {
        progressDialoge.show();
        Call<GenerateBillNoModel> responseCall = adminAPI.Generate_Bill_NO();
        responseCall.enqueue(new Callback<GenerateBillNoModel>() {
            @Override
            public void onResponse(Call<GenerateBillNoModel> call, Response<GenerateBillNoModel> response) {
                progressDialoge.show();
                GenerateBillNoModel billData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (billData != null) {
                    progressDialoge.dismiss();
                    if (billData.isStatus()) {
                        edtfromdate.setText(billData.getData().getNext_mess_bill());
                    }
                }
                else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }
            @Override
            public void onFailure(Call<GenerateBillNoModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }




    /**
     * Opens the date picker on the date already in the field, or on today when the field is empty.
     * Days before yesterday cannot be chosen.
     */
    private void getbilldate() {
        if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {

            try {
                // The field holds dd-MM-yyyy, the same pattern the picker callback writes.
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edttodate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The parsed date is split into year, month 1-12 and day, and the month is lowered by
            // one for Calendar. Example: "05-03-<year>" gives day 5, month 3, and Calendar month
            // 2.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            Calendar c = Calendar.getInstance();
            c.set(yearint, (monthint - 1), dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);
        Calendar c1 = Calendar.getInstance();
        // This yields today minus one day. Calendar's default lenient mode rolls day 0 back to the
        // last day of the previous month. The time of day stays the current one.
        c1.set(mYearrr, mMonthhh, (mDayyy - 1));

        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. The lenient parse
                        // accepts the unpadded digits, and the dd-MM-yyyy output pads them, so day
                        // 5 and month 3 show as "05-03-<year>".
                        bill_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar todateee = Calendar.getInstance();
                        Calendar fromdateee = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        try {


                            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf12.parse(bill_to_be_send);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                    }
                }, mYear, mMonth, mDay);
        // The earliest selectable day is yesterday, measured from the current time of day.
        datePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());
        datePickerDialog.show();
    }

   // -------- for Add work ---------


    private void AddRecepittrainee () {

        // Sends the form in this order: name id, pay-by id, receipt number, receipt date, bill_id,
        // remarks, transaction number, due flag string and amount. The try block covers only
        // building and queuing the call; network errors arrive in onFailure.
        try {

            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_add_trainee_mess_receipt(facultyname_id , relationn_nameid, edtfromdate.getText().toString().trim(), edttodate.getText().toString().trim(), bill_id, edtremarks.getText().toString().trim(),edttransaction.getText().toString().trim(), strcheckbox,edtamount.getText().toString().trim());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // On success the flag is cleared and the list screen is opened with
                        // CLEAR_TOP. This activity does not call finish itself.
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Inserted = appModel.getInserted_id();
                            appPref.setIsEdit("");
                            Intent intent = new Intent(TraineeRecepitActivity.this , TraineeRecepitlistActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent );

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


// ------------- for Get work by id ------------

    private void GetbyidRecepittrainee () {

        // Loads one receipt by bill_id and user_id and fills the form from the first record of the
        // response data.
        progressDialoge.show();
        Call<TraineereceiptModel> responseCall = adminAPI.API_get_by_id_trainee_mess_receipt(bill_id ,user_id);
        responseCall.enqueue(new Callback<TraineereceiptModel>() {
            @Override
            public void onResponse(Call<TraineereceiptModel> call, Response<TraineereceiptModel> response) {
                progressDialoge.show();
                dataArrayList.clear();
                TraineereceiptModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();


                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        dataArrayList.addAll(detailListData.getData());

                        // Record fields go to the form: amount, remarks, receipt number into
                        // edtfromdate and receipt date into edttodate.
                        edtamount.setText(detailListData.getData().get(0).getAmount());
                        edtremarks.setText(detailListData.getData().get(0).getRemarks());
                        edtfromdate.setText(detailListData.getData().get(0).getReceipt_no());
                        edttodate.setText(detailListData.getData().get(0).getReceipt_date());
                        userType = detailListData.getData().get(0).getUser_id();
                        payType = detailListData.getData().get(0).getPay_by();
                        // the lists are asked for now, so their answers select the stored person and type
                        Facultyspiner();
                        StaticSpinnerList();
                        // Shows the stored balance. An outstanding-amount fetch started by the
                        // name preselection can overwrite it when its answer arrives.
                        txtreceipt.setText(detailListData.getData().get(0).getBalance());
                        Log.e("kkkkkkk", "---->"+userType+"--------"+payType);
                        edttransaction.setText(detailListData.getData().get(0).getTxn_no());
                        // Only due "1" checks the box. Any other value leaves the box and
                        // strcheckbox as they were.
                        if (detailListData.getData().get(0).getDue().equalsIgnoreCase("1")){
                            checkBox.setChecked(true);
                             strcheckbox = "1" ;
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                }
                else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<TraineereceiptModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);            }
        });
    }

    // -------- for Edit work ---------
    private void EditRecepittrainee () {
        try {
            progressDialoge.show();
            // bill_id (the receipt's id here) is the last argument; the fifth is the receipt's bill.
            // The checkbox value is sent as the "1"/"0" string kept in strcheckbox.
            Call<AppModel> responseCall = adminAPI.API_edit_trainee_mess_receipt(facultyname_id,relationn_nameid ,edtfromdate.getText().toString().trim(),edttodate.getText().toString().trim(),dataArrayList.get(0).getBill_id(),edtremarks.getText().toString().trim(),edttransaction.getText().toString().trim(),strcheckbox,edtamount.getText().toString().trim(),bill_id);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                            // On success the flag is cleared and the screen finishes, which
                            // returns to the screen that opened it.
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

    // -------- for get outstanding amount work ---------
    private void Outamountstanding () {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_get_outstanding_amount_mr(facultyname_id);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            txtreceipt.setText(appModel.getOutstanding_amount());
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
        }
        catch (Exception e) {
            Log.e("EXCEPTION", "" + e); }
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared after the default back handling. onCreate reads the flag, so the
        // next launch of this screen starts in add mode unless the caller sets the flag again.
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
