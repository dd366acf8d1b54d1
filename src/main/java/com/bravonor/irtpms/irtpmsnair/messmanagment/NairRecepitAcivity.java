/*
 * Form for a mess receipt: an office name and a pay-by type picked from two server-filled
 * spinners, a receipt number, a receipt date, an amount, remarks, a transaction number and a due
 * flag, all sent through AdminAPI with Retrofit. The mode comes from AppPref.getIsEdit(). With
 * "1", an existing receipt is loaded by bill_id and user_id, the form is filled, both spinners are
 * then loaded so their answers preselect the stored ids, and Update replaces Save. With any other
 * value, the spinners load at once and Save creates a receipt. Spinner listeners keep the chosen
 * ids and "0"/"1" selection flags, which both buttons check before sending. Choosing an office
 * name also requests its outstanding amount.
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

public class NairRecepitAcivity extends AppCompatActivity {
    /**
     * One dialog instance serves every request on this screen; onCreate makes it non-cancelable,
     * so it stays up until a callback dismisses it, and with two requests running at once the
     * first answer to arrive hides it.
     */
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    AdminAPI adminAPI;
    private Spinner spn_officename, spn_type;
    public ArrayAdapter<String> arrayAdapter_faculty, arrayAdapter_meal;
    DatePickerDialog datePickerDialog;
    Date date1;
    private CheckBox checkBox;
    MyEditText edtfromdate, edttodate, edtamount, edtremarks, edttransaction;
    private Button btn_update, btn_save, btn_cancel;
    int mYear, mMonth, mDay, mYearrr, mMonthhh, mDayyy;
    /**
     * str_office and str_Relationn are selection flags, not ids: "0" while a spinner shows its
     * placeholder, "1" otherwise, and null until that spinner first reports a selection; the Save
     * and Update checks treat null like "0". bill_id and user_id are read from the intent extras
     * in modes "1" and "2".
     */
    private String str_office, str_Relationn,bill_id,user_id;
    String fromdate_to_be_send = "", todate_to_be_send = "", bill_to_be_send = "";
    List<FacultyModel.DataArray> facultyArrays = new ArrayList<>();
    /**
     * faculty_list and faculty_id are parallel: index i holds a name and its id, and index 0 is
     * the placeholder with id "0". The spinner adapter wraps faculty_list itself, so the list must
     * be refilled in place and never reassigned.
     */
    public ArrayList<String> faculty_list = new ArrayList<String>();
    public ArrayList<String> faculty_id = new ArrayList<String>();
    List<StaticSpinnerModel.DataObject.pay_by_result> relationTypeArrays = new ArrayList<>();
    /**
     * facultyname_id and relationn_nameid are the ids actually sent to the server; userType and
     * payType hold the ids of a loaded receipt for preselection; Inserted keeps the id returned by
     * a successful add.
     */
    private String faculty_name, facultyname_id, relationn_name, relationn_nameid, Inserted,userType,payType;
    private int faculty_position = 0;
    boolean spinnerclick = true;
    /**
     * "1" marks the receipt as due and "0" as not due; it stays null until the box is clicked or a
     * loaded receipt is due.
     */
    private String strcheckbox;
    public ArrayList<String> relationn_list = new ArrayList<String>();
    public ArrayList<String> relationn_id = new ArrayList<String>();
    private int relationn_position = 0;

    ListView list;
    int totalpage = 0;
    boolean clearstatus = true;
    /**
     * Filled only by GetbyidRecepittrainee; EditRecepittrainee reads the bill id from its first
     * element.
     */
    List<TraineereceiptModel.DataArray> dataArrayList = new ArrayList<>();
    private LinearLayout listlayout, nodatalayout;
    int pagecount = 1;
    /**
     * Shows a money amount: either the stored balance of a loaded receipt or the outstanding
     * amount of the chosen office name, whichever answer arrived last.
     */
    TextView txtreceipt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nairrecepit);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // Both calls must come before any request is started, because the callbacks write into the
        // views, adapters and buttons bound here.
        setToolbar();
        fetchid();
        // Both spinner requests start here in add mode; in edit mode GetbyidRecepittrainee
        // requests them once the receipt has arrived, for the preselection in their answers.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // Mode "1" is editing; every other value, including the empty string set on leaving,
            // means the spinners can be filled at once.
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            Facultyspiner();
            StaticSpinnerList();
            }
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // Mode "2" is a new receipt tied to an existing bill: the ids read here let
        // AddRecepittrainee send bill_id. In plain add mode both stay null. getExtras() must not
        // be null in either mode.
        if (appPref.getIsEdit().equalsIgnoreCase("2")){
            Intent intent = getIntent();
            bill_id = intent.getExtras().getString("bill_id");
            user_id = intent.getExtras().getString("user_id");
        }

        // The ids are read before GetbyidRecepittrainee, which sends them; Save is hidden so an
        // edited receipt can only go out through Update.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            bill_id = intent.getExtras().getString("bill_id");
            user_id = intent.getExtras().getString("user_id");
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                GetbyidRecepittrainee();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);

        }


    }


    /**
     * Replaces the default action bar title with a custom title view and wires the back and list
     * icons.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // The edit mode lives in AppPref rather than in the intent, so it is reset when
                // leaving here, in btn_cancel and after a successful save or edit. Otherwise the next
                // opening would start in edit mode again.
                appPref.setIsEdit("");
            }
        });

        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(NairRecepitAcivity.this,NairRecepitlistAcivity.class);
                // With CLEAR_TOP, an existing list screen lower in the task is brought forward and
                // the activities above it, this one included, are finished; otherwise a new list
                // screen is started on top. The edit flag is not reset on this path.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);

            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess Receipt(Nair Member)");
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    /**
     * Binds every view and wires its listener; the spinner adapters are attached here to empty
     * lists that the network callbacks fill later.
     */
    private void fetchid() {
        txtreceipt = (TextView) findViewById(R.id.txtreceipt);
        checkBox = (CheckBox) findViewById(R.id.chk_item);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so an unchecked state here means the user
                // just cleared it and "0" is stored.
                if (!checkBox.isChecked()) {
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
        // Despite its name this field holds a receipt number: prefilled from the bill value stored
        // in AppPref, and replaced by the stored receipt number in edit mode.
        edtfromdate.setText(appPref.getbill());
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        edtamount = (MyEditText) findViewById(R.id.edtamount);
        edtremarks = (MyEditText) findViewById(R.id.edtremarks);
        edttransaction = (MyEditText) findViewById(R.id.edttransaction);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        // The date field is set only through the picker and holds the date as dd-MM-yyyy.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getbilldate();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the two spinner flags are checked; the text fields go to the server as
                // typed, after trimming.
                if (str_office == null || str_office.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Office name");
                    spn_officename.requestFocus();
                } else if (str_Relationn == null || str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type");
                    spn_type.requestFocus();
                } else {

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        AddRecepittrainee();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }

            }
        });


        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks as Save, but the request goes to EditRecepittrainee.
                if (str_office == null || str_office.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Office name");
                    spn_officename.requestFocus();
                } else if (str_Relationn == null || str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Type");
                    spn_type.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        EditRecepittrainee();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() does not stop this method, so the edit flag is still reset after it.
                finish();
                appPref.setIsEdit("");
            }
        });


        // ArrayAdapter keeps a reference to faculty_list, so filling that list in Facultyspiner
        // and calling notifyDataSetChanged is enough to update the spinner.
        arrayAdapter_faculty = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.custom_spinner, faculty_list);
        arrayAdapter_faculty.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_officename.setAdapter(arrayAdapter_faculty);
        spn_officename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // One position indexes both parallel lists; position 2, for example, gives the
                // second server entry's name and id, since position 0 is the placeholder.
                faculty_name = faculty_list.get(position);
                facultyname_id = faculty_id.get(position);
                faculty_position = position;

                // Position 0 is the placeholder. Any other position starts a request for the new
                // id's outstanding amount. setSelection in Facultyspiner also reaches this
                // listener, so in edit mode that amount replaces the balance shown from the loaded
                // receipt.
                if (spn_officename.getSelectedItemPosition() == 0) {
                    str_office = "0";
                    Log.e("backup", "" + str_office);
                } else {
                    str_office = "1";
                    Outamountstanding();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        arrayAdapter_meal = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.custom_spinner, relationn_list);
        arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_type.setAdapter(arrayAdapter_meal);
        spn_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same parallel-list pattern as the office spinner, but choosing a type makes no
                // server call.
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

    /**
     * Fetches the office names for the first spinner; in edit mode it also selects the entry whose
     * id equals userType.
     */
    public void Facultyspiner() {
        progressDialoge.show();
        Call<FacultyModel> responseCall = adminAPI.API_NAIR_Member_Namename_mm();

        responseCall.enqueue(new Callback<FacultyModel>() {
            @Override
            public void onResponse(Call<FacultyModel> call, Response<FacultyModel> response) {
                progressDialoge.show();
                // All three lists are cleared before filling, so they stay the same length and in
                // step when this runs more than once.
                facultyArrays.clear();
                faculty_list.clear();
                faculty_id.clear();
                FacultyModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        facultyArrays.addAll(spinnerData.getData());
                        // The placeholder takes index 0 with id "0"; the selection listener maps
                        // that index to the "0" flag.
                        faculty_list.add("Select Office Name");
                        faculty_id.add("0");
                        for (int i = 0; i < facultyArrays.size(); i++) {
                            faculty_list.add(facultyArrays.get(i).getName());
                            faculty_id.add(facultyArrays.get(i).getId());
                        }
                    }
                   // Finds userType in faculty_id. For ids ["0","12","15"] and userType "15", the
                   // loop stops at k = 2 and the third row is selected.
                   if (appPref.getIsEdit().equalsIgnoreCase("1")){
                       Log.e("EDIT SPINNER","-->"+faculty_list.toString());
                       int position;
                       position=0;
                        for (int k = 0; k < faculty_id.size(); k++) {
                            Log.e("getArray","-->"+faculty_list.toString());
                            String selectedId = userType;
                            Log.e("getSelectedName","-->"+selectedId);
                            if (faculty_id.get(k).equalsIgnoreCase(selectedId)) {
                                position = k;
                                Log.e("checkPosition","--->"+position);
                                break;
                            }
                        }
                        // If no id matches, position stays 0, the placeholder stays selected, and
                        // Update asks for an office name until one is picked.
                        spn_officename.setSelection(position);
                    }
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

    /**
     * Fetches the pay-by types from the static spinner data and, in edit mode, selects the entry
     * whose id equals payType.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();

        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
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
                    // Same lookup as Facultyspiner, matching payType against relationn_id; with no
                    // match the "Select Type " placeholder stays selected.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")){
                        Log.e("EDIT SPINNER","-->"+relationn_list.toString());
                        int position;
                        position=0;
                        for (int k = 0; k < relationn_id.size(); k++) {
                            Log.e("getArray","-->"+relationn_list.toString());
                            String selectedId = payType;
                            Log.e("getSelectedName","-->"+selectedId);
                            if (relationn_id.get(k).equalsIgnoreCase(selectedId)) {
                                position = k;
                                Log.e("checkPosition","--->"+position);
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
     * Requests the next mess bill number and writes it into the receipt number field, only when
     * the answer's status is true.
     */
    public void GenerateBillNo() {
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
                } else {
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
     * Opens the date picker at the date already in the field, or at today when the field is empty.
     */
    private void getbilldate() {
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
            // The parsed date is split back into numbers by formatting; text with month "03" gives
            // monthint 3.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);


            Calendar c = Calendar.getInstance();
            // Calendar months start at 0, so monthint 3 becomes month 2, which is also what
            // DatePickerDialog expects.
            c.set(yearint, monthint - 1, dateint);

            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        // earliest selectable date is yesterday
        Calendar c1 = Calendar.getInstance();
        // Calendar is lenient, so on the first of a month day 0 rolls back to the last day of the
        // previous month.
        c1.set(mYearrr, mMonthhh, mDayyy - 1);


        datePickerDialog = new DatePickerDialog(NairRecepitAcivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based, hence +1. The string is unpadded, such as "-3-7"
                        // for the seventh day of the third month; SimpleDateFormat still parses
                        // it, and the field then gets the padded dd-MM-yyyy form "07-03-…".
                        bill_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar mytoDate = Calendar.getInstance();
                        Calendar myfromDate = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        try {
                            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf12.parse(bill_to_be_send);
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                        edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                    }
                }, mYear, mMonth, mDay);
        // The limit is in milliseconds from c1, which keeps the current time of day, so days
        // before that date cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Sends a new receipt. The fifth argument is the bill the receipt was taken from (mode "2"),
     * and the office and type ids are the ones stored by the spinner listeners. On success, Inserted
     * keeps the returned id, the edit flag is cleared and the list screen is opened.
     */
    private void AddRecepittrainee() {
        try {
            progressDialoge.show();
            // The receipt number and the dd-MM-yyyy date are sent as they appear in the form;
            // strcheckbox is sent even when it is still null.
            Call<AppModel> responseCall = adminAPI.API_add_trainee_mess_receipt(
                    facultyname_id,
                    relationn_nameid,
                    edtfromdate.getText().toString().trim(),
                    edttodate.getText().toString().trim(),
                    bill_id,
                    edtremarks.getText().toString().trim(),
                    edttransaction.getText().toString().trim(),
                    strcheckbox,
                    edtamount.getText().toString().trim());

            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // Retrofit gives a null body for non-2xx answers, which ends up in the
                    // Dataisempty branch; network errors go to onFailure.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Inserted = appModel.getInserted_id();
                            appPref.setIsEdit("");
                            Intent intent = new Intent(NairRecepitAcivity.this, NairRecepitlistAcivity.class);
                            // This activity is not finished directly; it closes only if CLEAR_TOP
                            // finds the list screen lower in the task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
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
     * Loads one receipt by bill_id and user_id and copies its first record into the form.
     */
    private void GetbyidRecepittrainee() {
        progressDialoge.show();
        Call<TraineereceiptModel> responseCall = adminAPI.API_get_by_id_trainee_mess_receipt(
                bill_id,user_id
                );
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
                       // The records are kept because EditRecepittrainee later sends the bill id
                       // of the first one.
                       dataArrayList.addAll(detailListData.getData());
                        edtamount.setText(detailListData.getData().get(0).getAmount());
                        edtremarks.setText(detailListData.getData().get(0).getRemarks());
                        edtfromdate.setText(detailListData.getData().get(0).getReceipt_no());
                        edttodate.setText(detailListData.getData().get(0).getReceipt_date());
                        // These ids are compared with faculty_id and relationn_id when the spinner
                        // answers arrive.
                        userType = detailListData.getData().get(0).getUser_id();
                        payType = detailListData.getData().get(0).getPay_by();
                        // the lists are asked for now, so their answers select the stored person and type
                        Facultyspiner();
                        StaticSpinnerList();
                        // This balance stays on screen only until the office preselection triggers
                        // Outamountstanding.
                        txtreceipt.setText(detailListData.getData().get(0).getBalance());
                        Log.e("kkkkkkk","---->"+userType+"--------"+payType);
                        edttransaction.setText(detailListData.getData().get(0).getTxn_no());
                        // Only a due value of "1" changes the box; otherwise strcheckbox keeps
                        // whatever value it had.
                        if (detailListData.getData().get(0).getDue().equalsIgnoreCase("1")) {
                            checkBox.setChecked(true);
                            strcheckbox = "1";
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TraineereceiptModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Needs GetbyidRecepittrainee to have filled dataArrayList first, since the bill id is taken
     * from its first record.
     */
    private void EditRecepittrainee() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_edit_trainee_mess_receipt(
                    facultyname_id,
                    relationn_nameid,
                    edtfromdate.getText().toString().trim(),
                    edttodate.getText().toString().trim(),
                    dataArrayList.get(0).getBill_id(),
                    edtremarks.getText().toString().trim(),
                    edttransaction.getText().toString().trim(),
                    strcheckbox,
                    edtamount.getText().toString().trim(),
                    bill_id
                   );

            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            appPref.setIsEdit("");
                            // On success the screen is closed, returning to whatever opened it,
                            // instead of opening the list as an add does.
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
     * Requests the outstanding amount for the currently selected facultyname_id and shows it in
     * txtreceipt.
     */
    private void Outamountstanding() {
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
                            // Both a successful and a refused answer show the server's message;
                            // only a successful one updates the amount.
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
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }


    @Override
    public void onBackPressed() {
        // Runs for the system back key and, through the toolbar icon, for the back arrow too; the
        // flag is reset after the base call.
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
