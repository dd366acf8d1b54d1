/*
 * Lists timetable rows between two dates, optionally filtered by course code, and lets the user
 * act on them: view details, edit, delete one or several, switch holiday and note status, send a
 * single or double transfer, and submit a class and course change for the range. Date pickers fill
 * the send-form dates, the search loads page one, and the scroll listener appends later pages into
 * the list the adapter reads. Checkbox state lives on the row models, and getCheckedtime turns it
 * into the id string the bulk actions send. After most server changes the activity starts itself
 * again, so onNewIntent repeats the search.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.ClassTimetableModel;
import com.bravonor.irtpms.irtpmsnair.model.CoursecodeModel;
import com.bravonor.irtpms.irtpmsnair.model.TimetablechangeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the search range in two forms: the text fields show dd-MM-yyyy, while fromdate_to_be_send
 * and todate_to_be_send carry the year-month-day form that every request sends. The AppPref edit
 * flag, when it equals "1", puts the screen in edit mode. The cancel and back paths reset that
 * flag before leaving.
 */
public class TimetablechangeActivity extends AppCompatActivity {
    /**
     * Shown instead of btn_cancel only in edit mode. It clears the edit flag and returns to the
     * yearly status screen.
     */
    Button btn_cancel1;
    LinearLayout nodatalayout;
    MyEditText edtfromdate, edttodate;
    Spinner spn_coursecode, spn_courseclass, spn_coursecode1;
    Button btn_serach, btn_cancel, btn_update, btn_mail, btn_add, btn_Single, btn_delete, btn_Double;
    CustomList adapter;
    /**
     * Read from the launching intent only in edit mode. It is copied into each self-restart
     * intent, so the extra travels with the activity when it starts itself again.
     */
    private String yearidtime;
    AdminAPI adminAPI;
    AppPref appPref;
    private Dialog dialog_detail;
    CustomProgressDialoge progressDialoge;
    public ArrayAdapter<String> arrayAdapter_coursecode1;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    String mail = "";
    /**
     * Dates in year-month-day order as sent to the server. They are seeded from the intent's text
     * in fetchid, overwritten by saved state or by the pickers, and checked by the Update button.
     * The pickers append month and day as plain ints, so single-digit parts are not zero padded.
     */
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";
    private String coursecodename_id1;
    private String str_coursecode1;
    private String coursecode_name1;
    private int coursecode_position1 = 0;
    private String coursecodename_id;
    /**
     * A selection flag, not an id: "0" while the placeholder is chosen and "1" otherwise. Starting
     * at "0" means a search made before any course is picked sends an empty course id.
     */
    private String str_coursecode = "0";
    private int coursecode_position = 0;
    private String coursecode_name;
    /**
     * The one list behind the row adapter. CustomList keeps this same reference, so any add,
     * remove or clear here needs notifyDataSetChanged before the screen shows it.
     */
    List<TimetablechangeModel.DataArray> dataArrayList = new ArrayList<>();
    ListView list;
    /**
     * Page count from the last page response with a true status. The scroll listener asks for more
     * only while pagecount is below it.
     */
    int totalpage = 0;
    /**
     * True for a fresh search, so the next list response replaces the rows. The scroll listener
     * sets it to false so later pages are appended, and TimetableDelete also reads it.
     */
    boolean clearstatus = true;
    /**
     * Stops a second page request while one is in flight. The scroll listener sets it, and both
     * list callbacks clear it.
     */
    boolean loading = false;
    int pagecount = 1;
    /**
     * Last date parsed by a picker. It is used only to format the matching text field as
     * dd-MM-yyyy.
     */
    Date date1;
    LinearLayout listlayout, listviewlayout;

    int mYear, mMonth, mDay;
    DatePickerDialog datePickerDialog;
    int class_position = 0;

    private ArrayAdapter<String> arrayAdapter_class;
    List<CoursecodeModel.DataArray> coursecodeArrays = new ArrayList<>();
    List<ClassTimetableModel.DataArray> classArray = new ArrayList<>();
    /**
     * Parallel to coursecode_id: index i of the names matches index i of the ids. After a load
     * with a true status, index 0 is the placeholder with id "0", and the selection listener reads
     * both lists at the same position.
     */
    public ArrayList<String> coursecode_list = new ArrayList<>();
    public ArrayList<String> coursecode_id = new ArrayList<>();
    /**
     * Class names and ids kept in step the same way as the course lists, with the placeholder
     * "Select Class" at index 0 after a successful load.
     */
    public ArrayList<String> class_list = new ArrayList<>();
    public ArrayList<String> class_id = new ArrayList<>();
    List<CoursecodeModel.DataArray> coursecodeArrays1 = new ArrayList<>();
    /**
     * Course lists for the update form, filled without a date range. They use the same
     * placeholder-first layout as the filter lists.
     */
    public ArrayList<String> coursecode_list1 = new ArrayList<>();
    public ArrayList<String> coursecode_id1 = new ArrayList<>();
    /**
     * Comma-separated, de-duplicated ids of the rows checked when Single, Double or Delete was
     * last pressed. TimetableDelete reads it later, after the user confirms.
     */
    private String timeID;

    private String class_name;
    private String classname_id;
    private String str_class;
    /**
     * Overwritten by CustomList.getView each time a row is built, so it refers to the views of the
     * row inflated last.
     */
    CustomList.MyViewHolder holder = null;
    private String msgBuffer = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetablechange);
        // One API object and one progress dialog serve every request on this screen. A callback
        // dismisses the dialog whatever the outcome.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // A non-cancelable dialog keeps the screen blocked until a callback dismisses it.
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchid must run before anything else touches the view fields. It also copies the
        // intent's dates into the send fields, and the saved-state restore just below then
        // overrides them after recreation.
        fetchid();
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // The three spinner loads start only when online. Offline, the class and update-course
        // lists stay empty, and so does the filter list, since the placeholder is added only in
        // this branch.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // Adding the placeholder before the load gives the filter spinner a position 0 at
            // once. The new adapter replaces the one fetchid set on the same list, and
            // Timetablechangespiner later clears and refills that list in place.
            coursecode_list.add("Select Course Code");
            coursecode_id.add("0");
            arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, coursecode_list);
            arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
            spn_coursecode.setAdapter(arrayAdapter_coursecode);
            Timetableclassspiner();
            Timetablechangespiner1();
        } else {
            Internet.noInternet(getApplicationContext());

        }
        // Edit mode expects the launching intent to carry a yearidtime extra. The screen then
        // offers btn_cancel1 in place of btn_cancel.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            yearidtime = intent.getExtras().getString("yearidtime");
            Log.e("priceId", "--->" + yearidtime);
            btn_cancel1.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
        }
        // Paging is driven by scroll-state changes, not by onScroll. Example: with totalpage 3 and
        // pagecount 1, stopping a scroll with the last row visible sets pagecount to 2 and calls
        // ComplaintList(2) in append mode.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // Check if the last view is visible
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                if (lastVisiblePosition == totalListItems - 1) {
                    // loading blocks a repeat while a page is in flight. If that page fails, the
                    // callback sets pagecount back, so the next scroll to the bottom asks for the
                    // same page again.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount = pagecount + 1;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        ComplaintList(pagecount);
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when the activity restarts itself with SINGLE_TOP after a change. Clicking
        // search re-checks the date fields and reloads page one with the dates already held. The
        // new intent's extras are not read here, and getIntent still returns the first intent.
        btn_serach.performClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the two send-form dates across recreation. onCreate reads them back after fetchid
        // has set its own values.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    /**
     * Finds the views and attaches every click and selection listener. It must run before any
     * field that holds a view is read, and it seeds the send dates from the intent's fromdate and
     * todate extras.
     */
    private void fetchid() {
        listviewlayout = findViewById(R.id.listviewlayout);
        btn_cancel1 = findViewById(R.id.btn_cancel1);
        btn_cancel1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving edit mode: the flag is reset first, and CLEAR_TOP brings back an
                // existing yearly status screen in the task instead of stacking a new one.
                appPref.setIsEdit("");
                Intent it = new Intent(TimetablechangeActivity.this, YearlytimetablestatusActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        list = findViewById(R.id.list);
        nodatalayout = findViewById(R.id.nodatalayout);
        spn_coursecode1 = findViewById(R.id.spn_coursecode1);
        listlayout = findViewById(R.id.listlayout);
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        spn_courseclass = (Spinner) findViewById(R.id.spn_courseclass);
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        btn_serach = (Button) findViewById(R.id.btn_serach);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_mail = (Button) findViewById(R.id.btn_mail);
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_Single = (Button) findViewById(R.id.btn_Single);
        btn_Double = (Button) findViewById(R.id.btn_Double);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        // The adapter is built over dataArrayList before any data arrives, so the list starts
        // empty and fills through notifyDataSetChanged.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add opens the form in add mode, also when this screen was opened for a week's edit.
                appPref.setIsEdit("");
                Intent it = new Intent(TimetablechangeActivity.this, Timetableadddata.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        btn_Single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single and Double run the same steps and differ only in the kind sent: "single"
                // here and "double" in the handler below.
                String values = "single";
                String addressIDid = getCheckedtime();
                // An empty string means no row is checked, so the user gets a prompt and nothing
                // is sent.
                if (!addressIDid.equals("") && !addressIDid.equals(null)) {
                    if (addressIDid.equals(timeID)) {
                        Internet.CustomToast(getApplicationContext(), "Please Select Two Check Box");
                    } else {
                        Log.e("Checked address", "-->" + addressIDid);
                        List<String> idList = new ArrayList<>();
                        // split drops trailing empty strings, so a string such as 7,8, (checked
                        // rows, last list row unchecked) yields just 7 and 8.
                        idList.addAll(Arrays.asList(addressIDid.split(",")));

                        // Passing the ids through a HashSet removes repeats, but it does not keep
                        // row order, so the ids may be sent in another order than the rows.
                        Set<String> idSet = new HashSet<>();
                        idSet.addAll(idList);

                        idList.clear();
                        idList.addAll(idSet);

                        Log.e("cancelsizes", "-->" + idList.toString());
                        // The list's toString gives [7, 8]. Removing spaces and both brackets
                        // turns that into 7,8, the comma form the server call takes.
                        timeID = idList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                        Log.e("timeID", "-->" + timeID);
                        TimetableSingletransfer(values, timeID, mail);
                    }
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Check Box");

                }
            }
        });
        btn_Double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as Single; only the transfer kind differs.
                String values = "double";
                String addressIDid = getCheckedtime();
                if (!addressIDid.equals("") && !addressIDid.equals(null)) {
                    if (addressIDid.equals(timeID)) {
                        Internet.CustomToast(getApplicationContext(), "Please Select Two Check Box");
                    } else {
                        Log.e("Checked address", "-->" + addressIDid);
                        List<String> idList = new ArrayList<>();
                        idList.addAll(Arrays.asList(addressIDid.split(",")));

                        Set<String> idSet = new HashSet<>();
                        idSet.addAll(idList);

                        idList.clear();
                        idList.addAll(idSet);

                        Log.e("cancelsizes", "-->" + idList.toString());
                        timeID = idList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                        Log.e("timeID", "-->" + timeID);
                        TimetableSingletransfer(values, timeID, mail);
                    }
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Check Box");

                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addressIDid = getCheckedtime();
                // Delete checks only for an empty string. The ids are then de-duplicated in the
                // same way as for Single and Double before the confirm dialog opens.
                if (addressIDid.equals("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Check Box");
                    return;
                }
                Log.e("Checked address", "-->" + addressIDid);
                List<String> idList = new ArrayList<>();
                idList.addAll(Arrays.asList(addressIDid.split(",")));

                Set<String> idSet = new HashSet<>();
                idSet.addAll(idList);

                idList.clear();
                idList.addAll(idSet);

                Log.e("cancelsizes", "-->" + idList.toString());
                // timeID is stored now and read by TimetableDelete once the user confirms.
                // Choosing No leaves it set but sends nothing.
                timeID = idList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                Log.e("timeID", "-->" + timeID);

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        TimetablechangeActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(
                                Html.fromHtml(
                                        "<font color='#40C8C4'>Are you sure to delete?</font>"))

                        .setCancelable(false).setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        TimetableDelete();

                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first gap, focusing that field. The
                // flags start as null until a spinner reports a selection, and "1".equals(...)
                // treats null as not selected instead of throwing.
                if (!"1".equals(str_class)) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Class");
                    spn_courseclass.requestFocus();
                } else if (!"1".equals(str_coursecode1)) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Code");
                    spn_coursecode1.requestFocus();
                } else if (fromdate_to_be_send.equals("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (todate_to_be_send.equals("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // Sends the chosen class id and the update spinner's course id, not the search
                    // filter's course id.
                    Timetablechange();
                } else {
                    Internet.noInternet(getApplicationContext());

                }
            }
        });

        Intent intent = getIntent();
        // The from and to text fields are prefilled from intent extras, as the server gives them.
        final String fromdate = intent.getStringExtra("fromdate");
        String todate = intent.getStringExtra("todate");
        edtfromdate.setText(fromdate);
        edttodate.setText(todate);
        // The search sends these, so a week handed on by the yearly status is searched as shown.
        fromdate_to_be_send = edtfromdate.getText().toString();
        todate_to_be_send = edttodate.getText().toString();
        arrayAdapter_class = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, class_list);
        arrayAdapter_class.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_courseclass.setAdapter(arrayAdapter_class);
        spn_courseclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Reads both parallel lists at the same position, so class_list and class_id must
                // always be the same length. Position 0 is the placeholder and marks the class as
                // not selected.
                class_name = class_list.get(position);
                classname_id = class_id.get(position);
                class_position = position;

                if (spn_courseclass.getSelectedItemPosition() == 0) {
                    str_class = "0";
                    Log.e("backup", "" + str_class);
                } else {
                    str_class = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Adapter over coursecode_list, which Timetablechangespiner refills after a to date is
        // picked. When online, onCreate replaces this adapter with another over the same list, and
        // the listener below stays on the spinner.
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, coursecode_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Name and id come from the parallel lists at the same index. Position 0 is the
                // placeholder, so str_coursecode turns "0" and the search sends no course filter.
                coursecode_name = coursecode_list.get(position);
                coursecodename_id = coursecode_id.get(position);
                coursecode_position = position;

                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_coursecode = "0";
                    Log.e("backup", "" + str_coursecode);
                } else {
                    str_coursecode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        arrayAdapter_coursecode1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, coursecode_list1);
        arrayAdapter_coursecode1.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode1.setAdapter(arrayAdapter_coursecode1);
        spn_coursecode1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The update form's course spinner, filled by Timetablechangespiner1. Its flag
                // str_coursecode1 gates the Update button.
                coursecode_name1 = coursecode_list1.get(position);
                coursecodename_id1 = coursecode_id1.get(position);
                coursecode_position1 = position;

                if (spn_coursecode1.getSelectedItemPosition() == 0) {
                    str_coursecode1 = "0";
                    Log.e("backup", "" + str_coursecode);
                } else {
                    str_coursecode1 = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Cancel resets the visible state and the edit flag before finishing. It also
                // clears dataArrayList without notifying the adapter, since the activity is
                // closing.
                btn_mail.setVisibility(View.GONE);
                listlayout.setVisibility(View.GONE);
                edtfromdate.setText("");
                edttodate.setText("");
                dataArrayList.clear();
                arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, coursecode_list);
                arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
                spn_coursecode.setAdapter(arrayAdapter_coursecode);
                appPref.setIsEdit("");
                finish();
            }

        });

        btn_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the text fields but sends the send-form dates. Resetting pagecount to 1
                // and clearstatus to true makes the response replace the rows rather than append
                // to them.
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else {

                    btn_mail.setVisibility(View.VISIBLE);
                    listlayout.setVisibility(View.VISIBLE);


                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        pagecount = 1;
                        clearstatus = true;
                        ComplaintList(pagecount);
                        // The from date stored in AppPref is the send-form value, in
                        // year-month-day order, and it is stored as soon as the request is queued.
                        appPref.setdate(fromdate_to_be_send);
                    } else {
                        Internet.noInternet(getApplicationContext());

                    }

                }

            }
        });

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The to-date picker opens only once the from field has text, so todate normally
                // has a from date to compare against.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();

                } else {
                    todate();
                }


            }
        });

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back, finish and the flag reset run together. The onBackPressed override below
                // resets the flag as well, so it is cleared by either route.
                onBackPressed();
                finish();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Change Time Table");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    private void fromdate() {

        // The picker opens on today's date, not on the current from date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Kept so a rejected pick can be undone. The new value is written first so
                        // the comparison below can parse it.
                        final String previousfromdate = fromdate_to_be_send;
                        // DatePicker months are zero-based, hence the + 1: picker month 0 becomes
                        // 1. Neither part is zero padded.
                        fromdate_to_be_send = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        Calendar cal_todate = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // With no to date yet, any from date is accepted. Otherwise the from date
                        // must not be after the to date; equal dates pass, since after() is
                        // strict.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                Date fromDate = null;
                                try {

                                    // When parsing, SimpleDateFormat ignores how many pattern
                                    // letters a numeric field has, so the unpadded year-month-day
                                    // string still parses with yyyy-MM-dd.
                                    fromDate = sdf.parse(fromdate_to_be_send);


                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Date toDate = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate);
                                Log.e("todate", "" + toDate);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // A rejected pick restores the previous send value and leaves the
                                // text field as it was. Example: with the to date on day 10,
                                // picking day 12 of the same month shows the toast and keeps the
                                // old from date.
                                if (fromDate.after(toDate)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                    fromdate_to_be_send = previousfromdate;
                                    Log.e("todate11111", "22222");
                                } else {
                                    try {

                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = formatter.parse(fromdate_to_be_send);


                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The field shows dd-MM-yyyy, while the send value stays in
                                    // unpadded year-month-day form. The two differ in order and
                                    // padding, and only the send value reaches the server.
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));


                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {

                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = formatter.parse(fromdate_to_be_send);


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));


                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    private void todate() {

        // Mirrors fromdate: the picker opens on today, and the new value is written before it is
        // compared.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        final String previoustodate = todate_to_be_send;
                        todate_to_be_send = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        Calendar cal_todate = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                Date fromDate = null;
                                try {

                                    fromDate = sdf.parse(fromdate_to_be_send);


                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Date toDate = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate);
                                Log.e("todate", "" + toDate);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // before() is strict, so a to date equal to the from date is
                                // accepted. A rejected pick restores the previous to date and
                                // leaves the field unchanged.
                                if (toDate.before(fromDate)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                    todate_to_be_send = previoustodate;
                                    Log.e("todate11111", "22222");
                                } else {
                                    try {

                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = formatter.parse(todate_to_be_send);


                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The course filter list depends on the range, so it is
                                    // fetched again only after a to date is accepted. Picking a
                                    // new from date alone does not refresh it.
                                    Timetablechangespiner();
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));


                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no from date in the send field, the to date is accepted without
                            // a comparison, and the course codes load with an empty from date.
                            Log.e("todate11111", "4444");
                            try {

                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = formatter.parse(todate_to_be_send);


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Timetablechangespiner();
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));


                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Fetches the course codes for the current send-form range and rebuilds the filter spinner's
     * lists in place. Because the same list objects are refilled, notifyDataSetChanged is enough
     * to show them.
     */
    public void Timetablechangespiner() {
        progressDialoge.show();
        Call<CoursecodeModel> responseCall;
        responseCall = adminAPI.API_time_table_course_code(fromdate_to_be_send, todate_to_be_send);
        // Retrofit on Android delivers these callbacks on the main thread, which is what allows
        // the view and adapter updates inside them.
        responseCall.enqueue(new Callback<CoursecodeModel>() {
            @Override
            public void onResponse(Call<CoursecodeModel> call, Response<CoursecodeModel> response) {
                progressDialoge.show();
                // The lists are cleared on every response, before the body is checked. A false
                // status leaves the spinner empty; after a null body the lists are empty too, but
                // the adapter is not notified.
                coursecodeArrays.clear();
                coursecode_list.clear();
                coursecode_id.clear();
                CoursecodeModel spinnerData = response.body();
                Log.e("kkkkkajjjjj", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        coursecodeArrays.addAll(spinnerData.getData());
                        // Placeholder first, so list index i + 1 holds server item i in both
                        // lists.
                        coursecode_list.add("Select Course Code");
                        coursecode_id.add("0");
                        for (int i = 0; i < coursecodeArrays.size(); i++) {
                            coursecode_list.add(coursecodeArrays.get(i).getName());
                            coursecode_id.add(coursecodeArrays.get(i).getId());
                        }


                    }
                    arrayAdapter_coursecode.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<CoursecodeModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads one page of rows for the send-form dates. The page argument is captured by the
     * callbacks, so a failed request can roll pagecount back to page - 1.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        // Only page one shows the blocking dialog; later pages load while the list stays usable.
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<TimetablechangeModel> responseCall;

        // The filter flag decides, not the id: with the placeholder selected an empty course id is
        // sent, otherwise the id picked in the filter spinner.
        if (str_coursecode.equalsIgnoreCase("0")) {
            responseCall = adminAPI.API_get_time_table_list(fromdate_to_be_send, todate_to_be_send, "", strpage);

        } else {
            responseCall = adminAPI.API_get_time_table_list(fromdate_to_be_send, todate_to_be_send, coursecodename_id, strpage);
        }
        responseCall.enqueue(new Callback<TimetablechangeModel>() {
            @Override
            public void onResponse(Call<TimetablechangeModel> call, Response<TimetablechangeModel> response) {
                loading = false;
                // clearstatus chooses replace or append: it is true after a search and false for
                // scroll pages.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                TimetablechangeModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is updated only on a true status; a false status keeps the
                        // previous value and shows the no-data layout.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();
                    btn_mail.setVisibility(View.VISIBLE);
                    listlayout.setVisibility(View.VISIBLE);
                    listviewlayout.setVisibility(View.VISIBLE);
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // A null body on a later page undoes the page increment; page one has nothing
                    // to undo. Example: page 3 returning no body leaves pagecount at 2.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TimetablechangeModel> call, Throwable t) {
                loading = false;
                // Same rollback on a network failure, so paging can retry the page that failed.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Row adapter over dataArrayList. getView inflates a fresh row on every call and wires each
     * listener to that row's model and position, so row state such as the checkbox lives on the
     * models, not on views.
     */
    public class CustomList extends BaseAdapter {
        private List<TimetablechangeModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<TimetablechangeModel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final TimetablechangeModel.DataArray rowItem = (TimetablechangeModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_timetblechangeslist, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Numbers are 1-based, and one-digit numbers get a leading space: position 0 shows "
            // 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");

            }
            holder.clickedlayout = rowView.findViewById(R.id.clickedlayout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailDialoge(rowItem);

                }
            });

            holder.chkitem = (CheckBox) rowView.findViewById(R.id.chkitem);
            // A click flips the flag on the model. The check mark is set from that flag each time
            // the row is built, so it stays right after redraws.
            holder.chkitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listData.get(position).isCheckedtime()) {
                        listData.get(position).setCheckedtime(false);
                        Log.e("kkkk", "-->" + listData.get(position).isCheckedtime());
                    } else {
                        listData.get(position).setCheckedtime(true);
                        Log.e("kkkk", "-->" + listData.get(position).isCheckedtime());
                    }


                }
            });
            holder.chkitem.setChecked(listData.get(position).isCheckedtime());

            holder.txtcourse = (MyTextView) rowView.findViewById(R.id.txtcourse);
            holder.txtcourse.setText(listData.get(position).getCourse_code());
            holder.txtclass = (MyTextView) rowView.findViewById(R.id.txtclass);
            holder.txtclass.setText(listData.get(position).getClass_name());
            holder.txtsession = (MyTextView) rowView.findViewById(R.id.txtsession);
            holder.txtsession.setText(listData.get(position).getSession_id());
            holder.txtfaculty = (MyTextView) rowView.findViewById(R.id.txtfaculty);
            holder.txtfaculty.setText(listData.get(position).getDesignation_code());
            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);

            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit sets the edit flag to "1" first, then hands the row id to
                    // Timetableadddata as timeId.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(TimetablechangeActivity.this, Timetableadddata.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("timeId", rowItem.getId());
                    startActivity(intent);
                }
            });

            holder.noyesholiday = (Button) rowView.findViewById(R.id.noyesholiday);
            holder.yesholiday = (Button) rowView.findViewById(R.id.yesholiday);
            holder.noyesnote = (Button) rowView.findViewById(R.id.noyesnote);
            holder.yesnote = (Button) rowView.findViewById(R.id.yesnote);

            // Status "Yes" shows yesholiday and "No" shows noyesholiday, compared without regard
            // to case. Any other value leaves both buttons as the layout defines them.
            if (rowItem.getHoliday_status().equalsIgnoreCase("Yes")) {
                holder.yesholiday.setVisibility(View.VISIBLE);
                holder.noyesholiday.setVisibility(View.GONE);

            }
            if (rowItem.getHoliday_status().equalsIgnoreCase("No")) {
                holder.noyesholiday.setVisibility(View.VISIBLE);
                holder.yesholiday.setVisibility(View.GONE);


            }
            // yesholiday sends "active" and noyesholiday sends "deactive". After a successful
            // change the list is reloaded rather than updated in this row.
            holder.yesholiday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btn_mail.setVisibility(View.VISIBLE);
                    listlayout.setVisibility(View.VISIBLE);
                     Addyesnostatusholiday(rowItem.getId(), "active");

                }
            });

            holder.noyesholiday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btn_mail.setVisibility(View.VISIBLE);
                    listlayout.setVisibility(View.VISIBLE);
                    Addyesnostatusholiday(rowItem.getId(), "deactive");
                }

            });

            // Same two-button choice for the note status; a value other than Yes or No leaves the
            // layout's defaults.
            if (rowItem.getNote_status().equalsIgnoreCase("Yes")) {
                holder.yesnote.setVisibility(View.VISIBLE);
                holder.noyesnote.setVisibility(View.GONE);

            }
            if (rowItem.getNote_status().equalsIgnoreCase("No")) {
                holder.noyesnote.setVisibility(View.VISIBLE);
                holder.yesnote.setVisibility(View.GONE);

            }

            holder.yesnote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btn_mail.setVisibility(View.VISIBLE);
                    listlayout.setVisibility(View.VISIBLE);
                     Addyesnostatusnote(rowItem.getId(), "active");
                }

            });

            holder.noyesnote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btn_mail.setVisibility(View.VISIBLE);
                    listlayout.setVisibility(View.VISIBLE);
                     Addyesnostatusnote(rowItem.getId(), "deactive");
                }
            });

            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-row delete asks first. DeleteList removes the row locally only after
                    // the server reports success.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            TimetablechangeActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(
                                    Html.fromHtml(
                                            "<font color='#40C8C4'>Are you sure to delete?</font>"))

                            .setCancelable(false).setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            // position is the one captured when this row was
                                            // built, and DeleteList removes that index on success.
                                            DeleteList(rowItem.getId(), position);
                                            // This notify runs before the server replies, so it
                                            // redraws the unchanged list. The removal shows after
                                            // the callback's own notify.
                                            adapter.notifyDataSetChanged();
                                        }
                                    })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                }
            });
            return rowView;
        }

        class MyViewHolder {
            private MyTextView txtcourse, txtid, txtclass, txtfaculty, txtsession;
            LinearLayout clickedlayout;
            LinearLayout edit_swipe_rel, delete_swipe_rel;
            SwipeLayout swipeLayout;
            CheckBox chkitem;
            Button yesholiday, noyesholiday, yesnote, noyesnote;
        }
    }

    /**
     * Deletes one row on the server and, on a true status, removes it from dataArrayList and
     * switches between the list and the no-data layout.
     */
    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;
            responseCall = adminAPI.API_delete_time_table_list(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removes by the index captured when the row was built, so the list
                            // must keep its order until the reply arrives.
                            dataArrayList.remove(position);
                            // Deleting the last remaining row shows the no-data layout.
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }

                            adapter.notifyDataSetChanged();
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
            // Only exceptions thrown while building or enqueuing the call land here; the callbacks
            // run later, outside this try.
            Log.e("EXCEPTION", "" + e1);
        }
    }

    /**
     * Loads every course code, with no date range, into the update form's lists, using the same
     * clear, placeholder and refill steps as the filter loader.
     */
    public void Timetablechangespiner1() {
        progressDialoge.show();
        Call<CoursecodeModel> responseCall;
        responseCall = adminAPI.API_Course_Codechange();
        responseCall.enqueue(new Callback<CoursecodeModel>() {
            @Override
            public void onResponse(Call<CoursecodeModel> call, Response<CoursecodeModel> response) {
                progressDialoge.show();
                coursecodeArrays1.clear();
                coursecode_list1.clear();
                coursecode_id1.clear();
                CoursecodeModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        coursecodeArrays1.addAll(spinnerData.getData());
                        coursecode_list1.add("Select Course Code");
                        coursecode_id1.add("0");
                        for (int i = 0; i < coursecodeArrays1.size(); i++) {
                            coursecode_list1.add(coursecodeArrays1.get(i).getName());
                            coursecode_id1.add(coursecodeArrays1.get(i).getId());
                        }


                    }
                    arrayAdapter_coursecode1.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<CoursecodeModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads the classes for the update form into class_list and class_id, using the same clear,
     * placeholder and refill steps as the course loaders.
     */
    public void Timetableclassspiner() {
        progressDialoge.show();
        Call<ClassTimetableModel> responseCall;
        responseCall = adminAPI.API_Class_Time_table();
        responseCall.enqueue(new Callback<ClassTimetableModel>() {
            @Override
            public void onResponse(Call<ClassTimetableModel> call, Response<ClassTimetableModel> response) {
                progressDialoge.show();
                classArray.clear();
                class_list.clear();
                class_id.clear();
                ClassTimetableModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        classArray.addAll(spinnerData.getData());
                        class_list.add("Select Class");
                        class_id.add("0");
                        for (int i = 0; i < classArray.size(); i++) {
                            class_list.add(classArray.get(i).getClass_name());
                            class_id.add(classArray.get(i).getClass_id());
                        }


                    }
                    arrayAdapter_class.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ClassTimetableModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Submits the class and course code chosen in the update form for the send-form range. On
     * success it only shows the mail button and the list area; the rows are not reloaded here.
     */
    public void Timetablechange() {
        progressDialoge.show();
        Call<AppModel> responseCall;
        responseCall = adminAPI.API_edit_time_table_class(classname_id, coursecodename_id1, fromdate_to_be_send, todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel appModel = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (appModel != null) {
                    progressDialoge.dismiss();
                    if (appModel.isStatus()) {
                        btn_mail.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.VISIBLE);


                    } else {
                        // A false status shows the server's message and changes nothing else.
                        Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                    }
                    adapter.notifyDataSetChanged();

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
     * Shows the fields of one row in a dialog that back and outside touches cannot dismiss; only
     * the close icon closes it. Each call builds a new Dialog and stores it in dialog_detail,
     * where the close listener finds it.
     */
    public void DetailDialoge(final TimetablechangeModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_timetablechange);
        // Set after the content view so the dialog spans the full width, with its height fitted to
        // the content.
        dialog_detail.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        MyTextView txtcourse = (MyTextView) dialog_detail.findViewById(R.id.txtcourse);
        MyTextView txtdate = (MyTextView) dialog_detail.findViewById(R.id.txtdate);
        MyTextView txtsession = (MyTextView) dialog_detail.findViewById(R.id.txtsession);
        MyTextView txtclass = (MyTextView) dialog_detail.findViewById(R.id.txtclass);
        MyTextView txttopicname = (MyTextView) dialog_detail.findViewById(R.id.txttopicname);
        MyTextView txthour = (MyTextView) dialog_detail.findViewById(R.id.txthour);
        MyTextView txtfaculty = (MyTextView) dialog_detail.findViewById(R.id.txtfaculty);
        MyTextView txtvl = (MyTextView) dialog_detail.findViewById(R.id.txtvl);
        MyTextView txtholiday = (MyTextView) dialog_detail.findViewById(R.id.txtholiday);
        MyTextView txtnote = (MyTextView) dialog_detail.findViewById(R.id.txtnote);
        txtcourse.setText(rowItem.getCourse_code());
        txtdate.setText(rowItem.getDate());
        txtsession.setText(rowItem.getSession_id());
        txtclass.setText(rowItem.getClass_name());
        txttopicname.setText(rowItem.getTopic_name());
        txthour.setText(rowItem.getTopic_hours());
        txtfaculty.setText(rowItem.getDesignation_code());
        txtvl.setText(rowItem.getVl_name());
        txtholiday.setText(rowItem.getHoliday_status());
        txtnote.setText(rowItem.getNote_status());


        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }


    /**
     * Sends the holiday status for one row, "active" or "deactive" as chosen by the tapped button.
     */
    private void Addyesnostatusholiday(String itemId, final String yesno) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;
            responseCall = adminAPI.API_edit_time_table_holiday_status(itemId, yesno);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // After a successful status change, this activity is started again
                            // with CLEAR_TOP and SINGLE_TOP, so onNewIntent runs the search again
                            // and the list is reloaded from the server instead of being patched
                            // locally.
                            Intent intent = new Intent(TimetablechangeActivity.this, TimetablechangeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("yearidtime", yearidtime);
                            btn_mail.setVisibility(View.VISIBLE);
                            listlayout.setVisibility(View.VISIBLE);
                            startActivity(intent);

                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }

                        // Runs for both true and false statuses; after a success, the restart's
                        // reload replaces the rows anyway.
                        adapter.notifyDataSetChanged();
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
     * Same flow as Addyesnostatusholiday, for the note status: a success shows the message and
     * restarts the activity so the search runs again.
     */
    private void Addyesnostatusnote(String itemId, final String yesno) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;
            responseCall = adminAPI.API_edit_time_table_note_status(itemId, yesno);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(TimetablechangeActivity.this, TimetablechangeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("yearidtime", yearidtime);
                            btn_mail.setVisibility(View.VISIBLE);
                            listlayout.setVisibility(View.VISIBLE);
                            startActivity(intent);

                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }

                        adapter.notifyDataSetChanged();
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
     * Sends the transfer kind and the comma-separated row ids; the third value is always an empty
     * string. On success the activity restarts itself, and onNewIntent reloads the list.
     */
    public void TimetableSingletransfer(String value, String ids, String mail) {
        progressDialoge.show();
        Call<AppModel> responseCall;


        responseCall = adminAPI.API_single_double_transfer_time_table_change(value, ids, "");
        Log.e("responseesi", "-->" + value + ids);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel appModel = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (appModel != null) {
                    progressDialoge.dismiss();
                    if (appModel.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        holder.chkitem.setChecked(false);
                        Intent intent = new Intent(TimetablechangeActivity.this, TimetablechangeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("yearidtime", yearidtime);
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
    }


    /**
     * Walks dataArrayList in row order and joins the ids of checked rows. A comma follows each
     * checked id except one in the last row: with ids 7, 8 and 9 and rows 7 and 8 checked, the
     * result is 7,8, with a trailing comma, and with none checked it is empty.
     */
    public String getCheckedtime() {
        String text = "";
        for (int i = 0; i < dataArrayList.size(); i++) {
            if (dataArrayList.get(i).isCheckedtime()) {
                text = text + dataArrayList.get(i).getId();
                if (i != dataArrayList.size() - 1) {
                    text = text + ",";
                }
            }
        }
        return text;
    }


    private void TimetableDelete() {
        // Sends the comma-separated timeID built when Delete was pressed. Delete only gets here
        // with at least one row checked.
        Call<AppModel> responseCall = adminAPI.API_delete_multiple_time_table_change(timeID);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                // Clears the local rows when clearstatus is true, which a search sets and a scroll
                // page unsets; the restart below reloads them.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        holder.chkitem.setChecked(false);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());

                    }
                    // Restarts whenever a body arrives, with a true or false status, so the list
                    // is reloaded in both cases.
                    Intent intent = new Intent(TimetablechangeActivity.this, TimetablechangeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("yearidtime", yearidtime);
                    startActivity(intent);
                    holder.chkitem.setChecked(false);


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

    @Override
    public void onBackPressed() {
        // Leaving by back resets the edit flag. The toolbar back icon comes through here too, then
        // finishes and resets the flag again.
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
