/*
 * Builds a form that either creates a new training calendar entry or edits an existing one. The
 * mode comes from AppPref's edit flag: "1" means edit, which fetches the record whose id arrives
 * in the launching intent. The record fills the text fields and date fields, and its ids are kept
 * so that the days, title, director and chief director spinners can be preselected when their
 * server lists arrive. Spinner listeners copy the chosen id into fields and AppPref, and set
 * "0"/"1" flags that Save and Update check before posting through AdminAPI. Each way out of the
 * screen except the list icon clears the edit flag.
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
import com.bravonor.irtpms.irtpmsnair.model.CourseTitleModel;
import com.bravonor.irtpms.irtpmsnair.model.CoursedirectorModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.model.TranningcanlenderModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainingcalendarActivity extends AppCompatActivity {
    Button btn_save, btn_update, btn_cancel;
    MyEditText edit_coursecode, edit_programnameenglish, edit_programnamehindi, edit_eligibility;
    MyEditText edit_duration, edit_available, edtfromdate, edttodate;
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    Spinner spn_coursetitle, spn_coursedirector, spn_coursechiefdirector, spn_days;
    AppPref appPref;
    /**
     * insertId is the record id: read from the intent extras in edit mode, then sent to the
     * get-by-id and update calls. After a successful add it is overwritten with the server's
     * insert_id just before the screen finishes.
     */
    String insertId, update_id;
    /**
     * Day entries as received from the static spinner endpoint; days_list and days_id are rebuilt
     * from these on each response.
     */
    List<StaticSpinnerModel.DataObject.days_result_trainee_calendar> daysArrays = new ArrayList<StaticSpinnerModel.DataObject.days_result_trainee_calendar>();
    /**
     * Each adapter wraps one of the name lists below directly. A list request clears and refills
     * its list in place, then calls notifyDataSetChanged, so the spinner shows the new entries
     * without a new adapter.
     */
    public ArrayAdapter<String> arrayAdapter_days, arrayAdapter_title, arrayAdapter_director, arrayAdapter_directorchief;
    /**
     * Parallel lists: index i of days_list is shown in the spinner, and index i of days_id is the
     * id sent for it. Index 0 is always the placeholder with id "0" whenever the list is
     * non-empty.
     */
    public ArrayList<String> days_list = new ArrayList<String>();
    public ArrayList<String> days_id = new ArrayList<String>();
    /**
     * Last selected index of each spinner, written by its listener.
     */
    public int days_position = 0;
    public int title_position = 0;
    public int director_position = 0;
    public int directorchief_position = 0;
    /**
     * Unit word cut from the end of the fetched record's duration in edit mode. It is matched
     * case-insensitively against the day names, not the ids, to preselect the days spinner.
     */
    String arr1;
    /**
     * For each spinner the trio is the shown name, the id that gets sent, and a "0"/"1" flag. The
     * flag starts at "0", so validation fails until the user or an edit-mode preselection picks a
     * real entry.
     */
    private String days_name, daysname_id, str_days = "0";
    private String title_name, titlename_id, str_title = "0";
    private String director_name, directorname_id, str_director = "0";
    /**
     * getCourse_title, getCcd and getCd hold the title, chief director and director ids from the
     * fetched record. They are compared with the id lists when those lists arrive, so they must be
     * set before the list requests run.
     */
    private String directorchief_name, directornamechief_id, str_directorchief = "0", getCourse_title, getCcd, getCd;
    DatePickerDialog datePickerDialog;
    /**
     * Today's year, month and day, used only as the starting date of each picker.
     */
    int mYear, mMonth, mDay;
    /**
     * Holds the records from the get-by-id response; only the first one is read.
     */
    ArrayList<TranningcanlenderModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Scratch date parsed from a yyyy-M-d send string so it can be reformatted as dd-MM-yyyy for
     * display.
     */
    Date date1;

    /**
     * Title entries and the parallel name and id lists, laid out the same way as the day lists.
     */
    List<CourseTitleModel.DataArray> titleArrays = new ArrayList<CourseTitleModel.DataArray>();
    public ArrayList<String> title_list = new ArrayList<String>();
    public ArrayList<String> title_id = new ArrayList<String>();


    List<CoursedirectorModel.DataArray> directorArrays = new ArrayList<CoursedirectorModel.DataArray>();
    public ArrayList<String> director_list = new ArrayList<String>();
    public ArrayList<String> director_id = new ArrayList<String>();


    /**
     * The chief director spinner is filled from the same director endpoint as the director
     * spinner. It has its own lists so that each spinner can hold a different selection.
     */
    List<CoursedirectorModel.DataArray> directorchiefArrays = new ArrayList<CoursedirectorModel.DataArray>();
    public ArrayList<String> directorchief_list = new ArrayList<String>();
    public ArrayList<String> directorchief_id = new ArrayList<String>();
    /**
     * Dates in the form sent to the server. They are written by the pickers or by the fetched
     * record, and are separate from the displayed dd-MM-yyyy text. Empty means not chosen yet.
     */
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";

    /**
     * Sets up shared helpers and binds the views, then branches on the edit flag. In edit mode it
     * swaps Save for Update and fetches the record. In add mode it requests the four spinner lists
     * directly.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainingcalendar);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // The dialog cannot be dismissed by the user, so it stays up until a callback dismisses
        // it.
        progressDialoge.setCancelable(false);
        setToolbar();
        // Views and adapters must exist before any request is queued, because every callback
        // writes into these views and notifies these adapters.
        fetchid();
        // The send strings live only in fields, so after a configuration change they are restored
        // here. Otherwise the submitted dates would be empty even though the date fields still
        // show text.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // The edit flag is set by whichever screen opened this one; any value other than "1" means
        // a new entry.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            insertId = intent.getExtras().getString("insertId");
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidtranningcanlender();
            } else {
                Internet.noInternet(getApplicationContext());
            }

            // Only one of the two buttons is visible, so Save posts an add and Update posts a
            // change to insertId.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }


        // The four list requests are queued at once, and their responses can arrive in any order.
        // Each one rebuilds only its own list and adapter. In edit mode Getbyidtranningcanlender
        // requests them once the record has arrived, for the preselection in their answers.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            StaticSpinnerList();
            Coursetitle();
            Coursedirector();
            Coursedirectorchief();
            }
        } else {
            Internet.noInternet(getApplicationContext());
        }

    }

    /**
     * Stores both send strings so that onCreate can restore them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    /**
     * Looks up every view and wires all listeners and adapters. The four spinner adapters start on
     * empty lists and are filled later by the list requests.
     */
    private void fetchid() {
        edit_coursecode = (MyEditText) findViewById(R.id.edit_coursecode);
        edit_programnameenglish = (MyEditText) findViewById(R.id.edit_programnameenglish);
        edit_programnamehindi = (MyEditText) findViewById(R.id.edit_programnamehindi);
        edit_eligibility = (MyEditText) findViewById(R.id.edit_eligibility);
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        edit_duration = (MyEditText) findViewById(R.id.edit_duration);
        edit_available = (MyEditText) findViewById(R.id.edit_available);
        spn_coursetitle = (Spinner) findViewById(R.id.spn_coursetitle);
        spn_coursedirector = (Spinner) findViewById(R.id.spn_coursedirector);
        spn_coursechiefdirector = (Spinner) findViewById(R.id.spn_coursechiefdirector);

        spn_days = (Spinner) findViewById(R.id.spn_days);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

        // The to-date picker opens only once the from-date field has text. This lets todate
        // compare against a from date in the usual case.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                } else {
                    todate();
                }
            }
        });

        // The custom_spinner layout is used for the closed spinner and spinner_dropdownsize for
        // the open list.
        arrayAdapter_days = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, days_list);
        arrayAdapter_days.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_days.setAdapter(arrayAdapter_days);
        spn_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes both the name list and the id list, which are always rebuilt
                // together and have equal lengths.
                days_name = days_list.get(pos);
                daysname_id = days_id.get(pos);
                days_position = pos;
                appPref.setdays(daysname_id);
                // str_days is "0" until an entry other than the placeholder is selected, "1" then.
                // Save and Update refuse to send while it is "0".
                if (spn_days.getSelectedItemPosition() == 0) {
                    str_days = "0";
                    Log.e("backup", "" + str_days);
                } else {
                    str_days = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        arrayAdapter_title = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, title_list);
        arrayAdapter_title.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursetitle.setAdapter(arrayAdapter_title);
        spn_coursetitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Follows the same pattern as the days spinner. The chosen title id goes to
                // titlename_id and AppPref, and str_title becomes "1" only for a real entry past
                // the placeholder.
                title_name = title_list.get(i);
                titlename_id = title_id.get(i);
                title_position = i;
                appPref.settitle(titlename_id);

                // Position 0 is the "Select Course Title" placeholder, so choosing it resets the
                // flag and blocks Save and Update again.
                if (spn_coursetitle.getSelectedItemPosition() == 0) {
                    str_title = "0";
                    Log.e("backup", "" + str_title);
                } else {
                    str_title = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        arrayAdapter_director = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, director_list);
        arrayAdapter_director.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursedirector.setAdapter(arrayAdapter_director);
        spn_coursedirector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // directorname_id is the value sent as the course director on add and update.
                director_name = director_list.get(pos);
                directorname_id = director_id.get(pos);
                director_position = pos;
                appPref.setdirector(directorname_id);

                // Position 0 is the placeholder, so the flag returns to "0" and validation asks
                // for a director again.
                if (spn_coursedirector.getSelectedItemPosition() == 0) {
                    str_director = "0";
                    Log.e("backup", "" + str_director);
                } else {
                    str_director = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        arrayAdapter_directorchief = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, directorchief_list);
        arrayAdapter_directorchief.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursechiefdirector.setAdapter(arrayAdapter_directorchief);
        spn_coursechiefdirector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // directornamechief_id is sent as the chief course director. It is chosen from the
                // same list of people as the director.
                directorchief_name = directorchief_list.get(pos);
                directornamechief_id = directorchief_id.get(pos);
                directorchief_position = pos;
                appPref.setdirectorchief(directornamechief_id);

                // Position 0 is the chief director placeholder, so the flag returns to "0".
                if (spn_coursechiefdirector.getSelectedItemPosition() == 0) {
                    str_directorchief = "0";
                    Log.e("backup", "" + str_directorchief);
                } else {
                    str_directorchief = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Clears the edit flag so that the next time this screen opens it starts in add mode. The
        // overridden onBackPressed also clears the flag.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
                appPref.setIsEdit("");
            }
        });


        // Checks run in a fixed order, and only the first failing one shows its message and takes
        // focus, so each tap reports one problem. The English and Hindi program names are not
        // checked and may be sent empty. Dates are checked by their displayed text, but the values
        // sent are the send strings.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_coursecode.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Course Code");
                    edit_coursecode.requestFocus();
                } else if (str_title.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Title ");
                    spn_coursetitle.requestFocus();
                } else if (str_director.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Director ");
                    spn_coursedirector.requestFocus();
                } else if (str_directorchief.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Chief  Course Director ");
                    spn_coursechiefdirector.requestFocus();
                } else if (edit_eligibility.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Eligibility");
                    edit_eligibility.requestFocus();
                } else if (edit_duration.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Duration");
                    edit_duration.requestFocus();
                } else if (str_days.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Days ");
                    spn_days.requestFocus();
                } else if (edit_available.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Avalable Seats");
                    edit_available.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else {
                    // The four spinner ids are not passed here; Addtranningcalender reads them
                    // from the fields the listeners keep current.
                    String coursecode = edit_coursecode.getText().toString().trim();
                    String programnameenglish = edit_programnameenglish.getText().toString().trim();
                    String programnamehindi = edit_programnamehindi.getText().toString().trim();
                    String eligibility = edit_eligibility.getText().toString().trim();
                    String duration = edit_duration.getText().toString().trim();
                    String available = edit_available.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Addtranningcalender(coursecode, programnameenglish, programnamehindi, eligibility, duration, available, fromdate_to_be_send, todate_to_be_send);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // Runs the same checks in the same order as Save. The one difference is that it calls
        // Updatetranningcalender, which also sends insertId.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edit_coursecode.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Course Code");
                    edit_coursecode.requestFocus();
                } else if (str_title.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Title ");
                    spn_coursetitle.requestFocus();
                } else if (str_director.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Director ");
                    spn_coursedirector.requestFocus();
                } else if (str_directorchief.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Chief  Course Director ");
                    spn_coursechiefdirector.requestFocus();
                } else if (edit_eligibility.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Eligibility");
                    edit_eligibility.requestFocus();
                } else if (edit_duration.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Duration");
                    edit_duration.requestFocus();
                } else if (str_days.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Days ");
                    spn_days.requestFocus();
                } else if (edit_available.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Avalable Seats");
                    edit_available.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else {
                    String coursecode = edit_coursecode.getText().toString().trim();
                    String programnameenglish = edit_programnameenglish.getText().toString().trim();
                    String programnamehindi = edit_programnamehindi.getText().toString().trim();
                    String eligibility = edit_eligibility.getText().toString().trim();
                    String duration = edit_duration.getText().toString().trim();
                    String available = edit_available.getText().toString().trim();

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Updatetranningcalender(coursecode, programnameenglish, programnamehindi, eligibility, duration, available, fromdate_to_be_send, todate_to_be_send);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

    }


    /**
     * Sets the custom toolbar title and its two icons. It hides the default action bar title so
     * that only the title_l text shows.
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
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above the list screen if it is
                // already in the task, otherwise it starts a new one. This path leaves the edit
                // flag as it is.
                Intent it = new Intent(TrainingcalendarActivity.this, TrainingcalendarListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed already clears the edit flag; it is cleared again here before
                // finish.
                TrainingcalendarActivity.this.onBackPressed();
                appPref.setIsEdit("");

                finish();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Training Calendar");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Loads the day choices. In edit mode it also preselects the one whose name equals arr1. It is
     * called from onCreate in add mode and from the get-by-id callback in edit mode.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            // Lists are cleared before refilling, so a repeated call never adds entries twice.
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                daysArrays.clear();
                days_list.clear();
                days_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // A null body, as Retrofit gives for a non-2xx response or an empty body, leaves
                // the day lists empty and shows the empty-data message.
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    // The placeholder and entries are added only when status is true. On false the
                    // lists stay empty and the spinner shows nothing.
                    if (spinnerData.isStatus() == true) {
                        daysArrays.addAll(spinnerData.getData().getDays_result_trainee_calendar());
                        days_list.add("Select Days");
                        days_id.add("0");
                        for (int k = 0; k < daysArrays.size(); k++) {
                            days_list.add(daysArrays.get(k).getName());
                            days_id.add(daysArrays.get(k).getId());

                        }

                    }

                    // Searches names rather than ids, because the record gives the unit as text.
                    // For example, if arr1 is "Days" and days_list is "Select Days", "Days",
                    // "Weeks", the loop stops at j = 1. With no match checkPosition stays 0, so
                    // the placeholder is selected and str_days stays "0".
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        String savedName;
                        int checkPosition = 0;
                        for (int j = 0; j < days_list.size(); j++) {
                            Log.e("getArray", "-->" + days_id.toString());
                            savedName = arr1;
                            Log.e("fff1", "-->" + savedName);
                            if (savedName.equalsIgnoreCase(days_list.get(j))) {
                                checkPosition = j;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_days.setSelection(checkPosition);
                    }

                    // Runs after setSelection, on the list that was refilled above.
                    arrayAdapter_days.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            // Reached on network or conversion errors; the lists keep their cleared or earlier
            // contents.
            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads course titles with the same clear, placeholder and fill steps as the day list. In edit
     * mode it preselects by comparing the record's title id with title_id.
     */
    public void Coursetitle() {
        progressDialoge.show();
        Call<CourseTitleModel> responseCall = adminAPI.API_Course_title();
        responseCall.enqueue(new Callback<CourseTitleModel>() {
            @Override
            public void onResponse(Call<CourseTitleModel> call, Response<CourseTitleModel> response) {
                titleArrays.clear();
                title_list.clear();
                title_id.clear();
                CourseTitleModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    // The placeholder id "0" is never a real title id, so while the placeholder is
                    // selected str_title stays "0".
                    if (spinnerData.isStatus() == true) {
                        titleArrays.addAll(spinnerData.getData());
                        title_list.add("Select Course Title");
                        title_id.add("0");
                        for (int k = 0; k < titleArrays.size(); k++) {
                            title_list.add(titleArrays.get(k).getName());
                            title_id.add(titleArrays.get(k).getId());

                        }

                    }

                    // getCourse_title comes from the fetched record, which is why edit mode
                    // requests this list only after that record has arrived. An id missing from
                    // the list leaves index 0 selected.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        String savedId;
                        int checkPosition = 0;
                        for (int j = 0; j < title_id.size(); j++) {
                            Log.e("getArray", "-->" + title_id.toString());
                            savedId = getCourse_title;
                            Log.e("lkkkk1", "-->" + savedId);
                            Log.e("lkkkk2", "-->" +  title_id.get(j));
                            if (savedId.equalsIgnoreCase( title_id.get(j))) {
                                checkPosition = j;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_coursetitle.setSelection(checkPosition);
                    }

                    arrayAdapter_title.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            // progressDialoge is a single shared dialog, so this dismiss acts on the same dialog
            // the other requests show.
            @Override
            public void onFailure(Call<CourseTitleModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Loads the director list, reusing the clear, placeholder and fill steps. In edit mode it
     * preselects by comparing getCd with director_id.
     */
    public void Coursedirector() {
        progressDialoge.show();
        Call<CoursedirectorModel> responseCall = adminAPI.API_cource_director();
        responseCall.enqueue(new Callback<CoursedirectorModel>() {
            @Override
            public void onResponse(Call<CoursedirectorModel> call, Response<CoursedirectorModel> response) {
                progressDialoge.show();
                directorArrays.clear();
                director_list.clear();
                director_id.clear();
                CoursedirectorModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus() == true) {
                        directorArrays.addAll(spinnerData.getData());
                        director_list.add("Select Course Director");
                        director_id.add("0");
                        for (int k = 0; k < directorArrays.size(); k++) {
                            director_list.add(directorArrays.get(k).getName());
                            director_id.add(directorArrays.get(k).getId());

                        }

                    }

                    // The match is on ids, case-insensitive. No match keeps index 0, the
                    // placeholder, which leaves str_director at "0".
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        String savedId;
                        int checkPosition = 0;
                        for (int j = 0; j < director_id.size(); j++) {
                            Log.e("getArray", "-->" + director_id.toString());
                            savedId = getCd;
                            Log.e("getSelectedName", "-->" + savedId);
                            if (savedId.equalsIgnoreCase(director_id.get(j))) {
                                checkPosition = j;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_coursedirector.setSelection(checkPosition);
                    }

                    arrayAdapter_director.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<CoursedirectorModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Calls the same director endpoint again but fills the chief director lists. Its placeholder
     * text differs, and it preselects by getCcd.
     */
    public void Coursedirectorchief() {
        progressDialoge.show();
        Call<CoursedirectorModel> responseCall = adminAPI.API_cource_director();
        responseCall.enqueue(new Callback<CoursedirectorModel>() {
            @Override
            public void onResponse(Call<CoursedirectorModel> call, Response<CoursedirectorModel> response) {
                progressDialoge.show();
                directorchiefArrays.clear();
                directorchief_list.clear();
                directorchief_id.clear();
                CoursedirectorModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus() == true) {
                        directorchiefArrays.addAll(spinnerData.getData());
                        directorchief_list.add("Select Chief Course Director ");
                        directorchief_id.add("0");
                        for (int k = 0; k < directorchiefArrays.size(); k++) {
                            directorchief_list.add(directorchiefArrays.get(k).getName());
                            directorchief_id.add(directorchiefArrays.get(k).getId());

                        }

                    }
                    // Searches directorchief_id for the record's chief director id. Index 0 is
                    // kept when none matches.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        String savedId;
                        int checkPosition = 0;
                        for (int j = 0; j < directorchief_id.size(); j++) {
                            Log.e("getArray", "-->" + directorchief_list.toString());
                            savedId = getCcd;
                            Log.e("getSelectedName", "-->" + savedId);
                            if (savedId.equalsIgnoreCase(directorchief_id.get(j))) {
                                checkPosition = j;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        spn_coursechiefdirector.setSelection(checkPosition);
                    }


                    arrayAdapter_directorchief.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<CoursedirectorModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Opens a date picker on today's date. The chosen date is checked against the to date when one
     * exists and then shown in the from-date field.
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Kept so that a rejected choice can be undone, leaving the send string
                        // equal to the date still displayed.
                        final String previousfromdate = fromdate_to_be_send;
                        // DatePicker months are zero-based, so 1 is added. Month and day are not
                        // zero-padded: picking the third month's fifth day gives a string ending
                        // "-3-5".
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        java.util.Date fromDate1 = null, toDate1 = null;
                        Calendar cal;
                        cal = Calendar.getInstance();
                        cal = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        // With no to date yet there is nothing to compare, and any from date is
                        // accepted in the else branch.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                // The yyyy-MM-dd pattern accepts the unpadded month and day
                                // because hyphens separate the fields.
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);

                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // after is strict, so equal from and to dates pass. A from date
                                // later than the to date is rejected, the old send string is
                                // restored, and the field text is left unchanged.
                                if (fromDate1.after(toDate1)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is After Todate",
                                            Toast.LENGTH_LONG).show();
                                    fromdate_to_be_send = previousfromdate;
                                    Log.e("todate11111", "22222");
                                } else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(fromdate_to_be_send);
                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                    }
                                    // The send string stays yyyy-M-d, while the field shows the
                                    // same day as dd-MM-yyyy.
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
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }

                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Mirrors fromdate for the end date: opens a picker on today, rejects a to date earlier than
     * the from date, and otherwise shows it as dd-MM-yyyy.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        // Kept so that a rejected choice can restore the send string to the date
                        // still shown.
                        final String previoustodate = todate_to_be_send;
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        java.util.Date fromDate1 = null, toDate1 = null;
                        Calendar cal;
                        cal = Calendar.getInstance();
                        cal = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        // The click handler only opens this picker when the from-date field has
                        // text. This empty check covers the case where the field has text but the
                        // send string does not.
                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);

                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // before is strict, so a to date equal to the from date is
                                // accepted.
                                if (toDate1.before(fromDate1)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate",
                                            Toast.LENGTH_LONG).show();
                                    // Rolls back only the send string; edttodate keeps its earlier
                                    // text.
                                    todate_to_be_send = previoustodate;
                                    Log.e("todate11111", "22222");
                                } else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(todate_to_be_send);
                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                    }
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {

                            // No from date to compare with, so the chosen to date is accepted and
                            // displayed.
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }

                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Posts a new entry. The three spinner ids come from fields, and the dates come in as the
     * yyyy-M-d send strings. On success it shows the server message and returns to the list
     * screen. On a false status it shows the message and the form stays open for correction.
     */
    private void Addtranningcalender(String coursecode, String programnameenglish, String programnamehindi, String eligibility, String duration, String available, String fromdate, String todate) {
        // The try covers only building and queueing the call. The callbacks run later and are
        // outside it.
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Add_training_calendar(coursecode, titlename_id, programnameenglish, programnamehindi, directorname_id, directornamechief_id, eligibility, duration, daysname_id, available, fromdate, todate);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus() == true) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            insertId = appModel.getInsert_id();
                            // CLEAR_TOP reuses the list screen if it is already in the task, so
                            // the new entry appears there. finish then removes this form.
                            Intent it = new Intent(TrainingcalendarActivity.this, TrainingcalendarListActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }


    /**
     * Fetches the record for insertId and copies its first element into the form. It then requests
     * the four spinner lists, because their preselection needs the ids stored here. On a false
     * status only the message is shown and the lists are not requested.
     */
    private void Getbyidtranningcanlender() {
        progressDialoge.show();
        Call<TranningcanlenderModel> responseCall = adminAPI.API_get_by_id_training_calendar(insertId);
        responseCall.enqueue(new Callback<TranningcanlenderModel>() {
            @Override
            public void onResponse(Call<TranningcanlenderModel> call, Response<TranningcanlenderModel> response) {
                progressDialoge.show();
                dataArrayList.clear();
                TranningcanlenderModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();

                    if (detailListData.isStatus() == true) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        dataArrayList.addAll(detailListData.getData());
                        edit_coursecode.setText(detailListData.getData().get(0).getCourse_code());
                        edit_programnameenglish.setText(detailListData.getData().get(0).getProgram_name());
                        edit_eligibility.setText(detailListData.getData().get(0).getEligibility());
                        getCourse_title = detailListData.getData().get(0).getCourse_title_id();
                        Log.e("lkkkk", "---->" + getCourse_title);
                        getCd = detailListData.getData().get(0).getCd_id();
                        getCcd = detailListData.getData().get(0).getCcd_id();

                        edit_programnamehindi.setText(detailListData.getData().get(0).getProgram_name_hindi());
                        // The record's date strings go unchanged into both the fields and the send
                        // strings. They are only reformatted if the user picks a new date.
                        edtfromdate.setText(detailListData.getData().get(0).getFrom_date());
                        fromdate_to_be_send = detailListData.getData().get(0).getFrom_date();
                        edttodate.setText(detailListData.getData().get(0).getTo_date());
                        todate_to_be_send = detailListData.getData().get(0).getTo_date();
                        edit_available.setText(detailListData.getData().get(0).getNo_of_seat());
                        // duration comes as "<value> <unit>": value goes to the field, unit selects the days spinner
                        String txt = detailListData.getData().get(0).getDuration();
                        // Everything before the last space is the value, and the word after it is
                        // the unit. For example, "3 Days" gives "3" and arr1 "Days", and "1 2
                        // Weeks" gives "1 2" and "Weeks".
                        String durationValue = txt.substring(0, txt.lastIndexOf(' '));
                        arr1 = txt.substring(txt.lastIndexOf(" ") + 1);
                        edit_duration.setText(durationValue);
                        Log.e("ffff", "---->" + durationValue);
                        Log.e("ffff", "---->" + arr1);
                        // Queued only here in edit mode, after getCourse_title, getCd, getCcd and
                        // arr1 are set, so each list response can preselect from them.
                        StaticSpinnerList();
                        Coursetitle();
                        Coursedirector();
                        Coursedirectorchief();
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            // On failure no lists are requested, so the spinners stay empty in edit mode.
            @Override
            public void onFailure(Call<TranningcanlenderModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }


    /**
     * Sends the edited form for insertId, with the same field order as add but the id first. On
     * success it clears the edit flag and finishes, returning to whichever screen opened this one.
     * On a false status it shows the message and keeps the form.
     */
    private void Updatetranningcalender(String coursecode, String programnameenglish, String programnamehindi, String eligibility, String duration, String available, String fromdate, String todate) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_update_training_calendar(insertId, coursecode, titlename_id, programnameenglish, programnamehindi, directorname_id, directornamechief_id, eligibility, duration, daysname_id, available, fromdate, todate);
            Log.e("param","------"+insertId);
            Log.e("param","------"+coursecode);
            Log.e("param","------"+titlename_id);
            Log.e("param","------"+programnameenglish);
            Log.e("param","------"+programnamehindi);
            Log.e("param","------"+directorname_id);
            Log.e("param","------"+directornamechief_id);
            Log.e("param","------"+eligibility);
            Log.e("param","------"+duration);
            Log.e("param","------"+daysname_id);
            Log.e("param","------"+available);
            Log.e("param","------"+todate);
            Log.e("param","------"+fromdate);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus() == true) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Cleared before finish so that the next time the form opens it starts
                            // in add mode.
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

    /**
     * The system back path also clears the edit flag, so leaving by back never leaves the form
     * marked for editing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
