/*
 * Builds and submits a mess bill: the user picks a user type, then either a trainee officer or,
 * when that type has no officers, types a guest name, and then picks a payment mode and a bill
 * date. Meal rows are added one at a time, each with a date range, quantity, rate and amount. The
 * rows' amounts add up to a gross total, from which text watchers and recomputeFromTotal derive
 * the taxable amount, GST amount and net total. The save button sends all of it through
 * AdminAPI.CreateBill, with the rows as a JSON array. Spinner choices live in parallel string
 * lists and "0"/"1" flag strings that listeners write and the save checks read. In edit mode,
 * chosen by the launching intent, a chain of server answers restores and locks the bill's values,
 * and two paged lists for the same bill id are loaded.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.bravonor.irtpms.irtpmsnair.model.AddMealBean;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.ApprovedMessListModel;
import com.bravonor.irtpms.irtpmsnair.model.BillEditDetailModel;
import com.bravonor.irtpms.irtpmsnair.model.GenerateBillNoModel;
import com.bravonor.irtpms.irtpmsnair.model.HostelListMessModel;
import com.bravonor.irtpms.irtpmsnair.model.MealItemModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.model.TraineeOfficerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Almost all state is kept in fields that view listeners and Retrofit callbacks read and write.
 * Retrofit runs the enqueue callbacks on the Android main thread, so those reads and writes happen
 * one at a time, but the order in which answers arrive is not fixed unless one callback starts the
 * next request.
 */
public class CreatebillActivity extends AppCompatActivity {
    /**
     * The bill figures exist only as text in these fields. The watchers and recomputeFromTotal
     * parse them with Float.parseFloat each time they run, so the total, mess-off, taxable, GST,
     * GST amount, eca and hostel fields must hold a number whenever any of those computations
     * runs.
     */
    MyEditText edtbilldate, edtfromdate, edttodate, editbillno, edtrate, edtqty, edtamount, edtfamilyremark, edtremark, edttotal, edttaxamount, edtmessoff, edtgst, edtgstamount, edteca, edthostel, edtnettotal, edt_guestname;
    /**
     * spn_type, spn_trainee, spn_payment and spn_meal show user_list, trainee_list, payment_list
     * and meal_list. Each one's position also indexes the id lists that run parallel to its list.
     */
    Spinner spn_type, spn_trainee, spn_payment, spn_meal;
    /**
     * linear_guest and linear_trainee are switched by the officer-list answer, one visible and the
     * other gone. btn_save uses isShown on them to decide whether to demand an officer or a guest
     * name. view_mealitems holds the added meal rows, and meallabel is their header.
     */
    LinearLayout linear_guest, linear_trainee, view_mealitems, meallabel, linear_hostel, linear_approvedleave;
    /**
     * These two lists are bound to the hostel and approved adapters in fetchIds. They are filled
     * only in edit mode, page by page as the user scrolls.
     */
    ListView list_approvedleave, list_hostel;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    CustomListhostel adapter_hostel;
    CustomListapprovedleave adapter_approvedleave;
    /**
     * User type group: the position and the name and id of the current pick. str_usertype only
     * gives the two string fields below their first value. The spinner itself shows user_list,
     * which the static spinner answer fills.
     */
    public int usertype_position = 0;
    public String[] str_usertype = {"Select", "Trainee Officer", "Faculty Member"};
    public String usertype_name = str_usertype[usertype_position];
    /**
     * str_user is "1" once a non-placeholder user type is picked and "0" otherwise, and btn_save
     * refuses to save while it is "0". The same "0"/"1" scheme is used by str_traineename, str_pay
     * and str_strmeal, each checked by one of the two buttons.
     */
    public String str_user = "0";
    public String user_nameid = str_usertype[usertype_position];
    /**
     * user_list and user_id are parallel: the name at index i belongs to the id at index i. Index
     * 0 holds the placeholder with id "00", so a spinner position indexes both lists directly.
     */
    public ArrayList<String> user_list = new ArrayList<>();
    public ArrayList<String> user_id = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_usetype;
    /**
     * fromeditdate and toeditdate receive each loaded row's parsed dates in GetLeaveData. date1 is
     * scratch space shared by the three date pickers and the row loading, and it keeps its last
     * value when a parse fails.
     */
    Date fromeditdate, toeditdate, date1;
    DatePickerDialog datePickerDialog;
    /**
     * mYear, mMonth and mDay are the date a picker opens on, with the zero-based month that
     * DatePickerDialog expects. mYearrr, mMonthhh and mDayyy are set to today each time a picker
     * opens.
     */
    int mYear, mMonth, mDay;
    int mYearrr, mMonthhh, mDayyy;
    /**
     * Sent as the bill's user name. It is taken from the guest field only when the guest section
     * is visible at save time; otherwise it keeps its earlier value, which starts empty.
     */
    String bill_user_name = "";

    /**
     * pagecount and totalpage drive the scroll-to-end paging of the hostel list, and
     * approvedpagecount and approvedtotalpage that of the approved list.
     * clearstatus decides whether a page response replaces the list (true) or is appended to it
     * (false).
     */
    int pagecount = 1;
    int totalpage = 0;
    int approvedpagecount = 1;
    int approvedtotalpage = 0;
    boolean clearstatus = true;
    /**
     * loading and approvedloading are true while a page request for that list is in flight. They
     * are cleared on answer and on failure, so a scroll cannot ask for the next page of the same
     * list twice.
     */
    boolean loading = false;
    boolean approvedloading = false;


    /**
     * Trainee group: trainee_list, trainee_id, course_id, ct_id and course_code are five parallel
     * lists. They are filled together by TraineeOfficerList with a placeholder at 0, and the
     * trainee listener reads all five at the same position. str_trainee only gives the string
     * fields below their first value.
     */
    public int trainee_position = 0;
    public String[] str_trainee = {"Select", "Ms.Anna Sample", "Mr. Ben Sample"};
    public String trainee_name = str_trainee[trainee_position];
    public String str_traineename = "0";
    /**
     * Sent as the trainee id. It is "" while the placeholder is picked and also when the chosen
     * user type has no officers, which is the guest case.
     */
    public String trainee_nameid = "";
    /**
     * couresid and ctid are sent with every bill. They keep whatever the last trainee pick wrote,
     * including the placeholder's "0".
     */
    public String couresid = str_trainee[trainee_position];
    public String ctid = str_trainee[trainee_position];
    public String coursecode = str_trainee[trainee_position];
    public ArrayAdapter<String> arrayAdapter_trainee;
    public ArrayList<String> trainee_list = new ArrayList<>();
    public ArrayList<String> trainee_id = new ArrayList<>();
    public ArrayList<String> ct_id = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    public ArrayList<String> course_code = new ArrayList<>();

    /**
     * Payment group, following the same pattern: payment_list and payment_id are parallel with a
     * placeholder at 0, and payment_nameid is what CreateMessBill sends as the payment.
     */
    public int payment_position = 0;
    public String[] str_payment = {"Select", "Debit", "Cash"};
    public String payment_name = str_payment[payment_position];
    public String str_pay = "0";
    public String payment_nameid = str_payment[payment_position];
    public ArrayAdapter<String> arrayAdapter_payment;
    public ArrayList<String> payment_list = new ArrayList<>();
    public ArrayList<String> payment_id = new ArrayList<>();


    /**
     * Meal group: meal_list, meal_id and meal_rate are parallel, with placeholder id and rate "0".
     * These fields hold the pick that btn_savemeal turns into a row.
     */
    public int meal_position = 0;
    public String[] str_meal = {"Select", "BreakFast-veg", "Lunch-veg"};
    public String meal_name = str_meal[meal_position];
    public String str_strmeal = "0";
    public String meal_nameid = str_meal[meal_position];
    /**
     * The picked meal's rate as text. The meal listener copies it into the rate field.
     */
    public String meal_rateid = str_meal[meal_position];

    public ArrayList<String> meal_list = new ArrayList<>();
    public ArrayList<String> meal_id = new ArrayList<>();
    public ArrayList<String> meal_rate = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_meal;

    Button btn_save, btn_savemeal;
    AppPref appPref;

    /**
     * Raw server entries behind the spinners. Each answer clears its list and refills it before
     * the spinner's string lists are rebuilt from it.
     */
    List<MealItemModel.DataArray> dataArrayListMeal = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.UserTypeArray> userTypeArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.CDOresultArray> paymentArrays = new ArrayList<>();
    List<TraineeOfficerModel.DataArray> traineeOfficerArrays = new ArrayList<>();


    /**
     * The picker results as year-month-day with no zero padding. The validators and calculateDays
     * parse the dd-MM-yyyy field texts instead, so these strings serve the pickers' from/to order
     * checks, and bill_to_be_send is what the server receives as the bill date.
     */
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";
    String bill_to_be_send = "";
    /**
     * The inclusive day count of the current date range as text, written by calculateDays.
     */
    String totaldays = "";
    /**
     * A per-day multiplier for the quantity that calculateDays reads. Nothing in this class
     * changes it from 0, so the plain day count is what reaches the quantity field.
     */
    float totalqt = 0;
    /**
     * The milliseconds between the from and to dates, set by calculateDays.
     */
    private long diff;
    int agecheck = 0;

    /**
     * The last quantity parsed by btn_savemeal: qtycheckint for text without a dot and
     * qtycheckfloat for text with one. Each keeps its value between clicks.
     */
    int qtycheckint = 0;
    float qtycheckfloat = 0;

    /**
     * The JSON array text of all meal rows, built in btn_save just before CreateMessBill sends it.
     */
    String mealsToBeSend = "";
    /**
     * The bill id from the intent in edit mode, passed to the bill detail, hostel list and
     * approved list requests. It stays "" for a new bill.
     */
    String b_id = "";

    /**
     * Read from the intent in onCreate and cleared by the officer-list answer. While it is true,
     * the spinner answers restore the loaded bill's choices and the mess-off watcher does nothing.
     */
    boolean edit = false;

    /**
     * The adapters wrap these exact list objects, so the page callbacks only clear or append to
     * them and then notify.
     */
    List<HostelListMessModel.DataArray> hosteldataArrayList = new ArrayList<>();
    List<ApprovedMessListModel.DataArray> approveddataArrayList = new ArrayList<>();


    /**
     * The loaded bill's details. Only element 0 is read, by GetLeaveData and by the three spinner
     * answers in edit mode.
     */
    List<BillEditDetailModel.DataArray> dataArrayList = new ArrayList<>();

    /**
     * Sets up the screen and starts the first requests. Which requests start depends on the isedit
     * extra, and each later request is started by an earlier answer, as set out below.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createbill);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        // One dialog instance is shared by all requests. Each request shows it and each answer or
        // failure dismisses it, so the first reply to arrive hides it even while other requests
        // are still pending.
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchIds must run before any request, because it creates the adapters and binds the
        // lists that the callbacks fill and notify.
        fetchIds();
        // Only the send-format bill date is restored here, since it is not held in any view. It
        // was saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            bill_to_be_send = savedInstanceState.getString("bill_to_be_send", "");
        }

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle. isedit defaults to false when it is missing from that bundle.
        edit = getIntent().getExtras().getBoolean("isedit", false);
        if (edit) {
            Intent intent = getIntent();
            b_id = intent.getExtras().getString("b_id");

            // Both edit-only lists start at page 1 for this bill. Later pages are requested by the
            // scroll listeners.
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                GetHostelList(pagecount,b_id);
                GetApprovedList(pagecount,b_id);
            } else {
                Internet.noInternet(getApplicationContext());
            }
        }

        // In edit mode the spinner callbacks read dataArrayList.get(0), which only GetLeaveData
        // fills, and its meal rows reset the meal spinner. So the meal list's answer requests the
        // bill, and the bill's answer requests the spinner lists; the bill keeps its own number.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // For a new bill the user type list, the payment list and the next bill number are
            // requested independently. Their answers may arrive in any order, since none waits for
            // another.
            if (!edit) {
                StaticSpinnerList();
                StaticSpinnerListPayment();
                GenerateBillNo();
            }
            // Requested in both modes. In edit mode its answer is what starts the bill detail
            // load.
            MealItemList();
        } else {
            Internet.noInternet(getApplicationContext());
        }


    }

    /**
     * Keeps the picker's bill date across recreation, for example a rotation, so it can still be
     * sent after the activity is rebuilt.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bill_to_be_send", bill_to_be_send);
    }

    /**
     * Shows the custom title view instead of the action bar title and wires the back image.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isEdit preference is cleared after onBackPressed. Finishing the activity
                // does not stop this method, so the write still happens.
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        String str_title = "Mess Bill";
        txttitle.setText(str_title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Binds every view, attaches each spinner to its string list, and installs all listeners and
     * watchers. The ArrayAdapters and list adapters keep the field lists themselves, so a callback
     * only has to clear and refill those lists and call notifyDataSetChanged.
     */
    public void fetchIds() {
        linear_approvedleave = findViewById(R.id.linear_apprpvedleave);
        linear_hostel = findViewById(R.id.linear_hostel);
        list_approvedleave = (ListView) findViewById(R.id.list_approvedleave);
        list_hostel = (ListView) findViewById(R.id.list_hostel);

        view_mealitems = findViewById(R.id.view_meals);
        meallabel = findViewById(R.id.meallabel);
        linear_guest = findViewById(R.id.linear_guest);
        linear_trainee = findViewById(R.id.linear_trainee);

        editbillno = findViewById(R.id.editbillno);
        edtbilldate = findViewById(R.id.edtbilldate);
        edtrate = findViewById(R.id.rate);
        edtqty = findViewById(R.id.qty);
        edtamount = findViewById(R.id.amount);
        edtfromdate = findViewById(R.id.edtfromdate);
        edttodate = findViewById(R.id.edttodate);
        edtfamilyremark = findViewById(R.id.familyremark);
        edtremark = findViewById(R.id.remark);

        btn_savemeal = findViewById(R.id.btn_savemeal);
        btn_save = findViewById(R.id.btn_save);

        edttotal = findViewById(R.id.total);
        edtmessoff = findViewById(R.id.messoff);
        edttaxamount = findViewById(R.id.taxamount);
        edtgst = findViewById(R.id.gst);
        edtgstamount = findViewById(R.id.gstamount);
        edteca = findViewById(R.id.eca);
        edthostel = findViewById(R.id.hostel);
        edtnettotal = findViewById(R.id.nettotal);

        edt_guestname = findViewById(R.id.edt_guestname);

        spn_type = findViewById(R.id.spn_type);
        // The adapter is built on user_list, which is empty at this point. The static spinner
        // answer fills it later.
        arrayAdapter_usetype = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, user_list);
        arrayAdapter_usetype.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_type.setAdapter(arrayAdapter_usetype);

        spn_trainee = findViewById(R.id.spn_trainee);
        arrayAdapter_trainee = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, trainee_list);
        arrayAdapter_trainee.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_trainee.setAdapter(arrayAdapter_trainee);

        spn_payment = findViewById(R.id.spn_payment);
        arrayAdapter_payment = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, payment_list);
        arrayAdapter_payment.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_payment.setAdapter(arrayAdapter_payment);

        spn_meal = findViewById(R.id.spn_meal);
        arrayAdapter_meal = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, meal_list);
        arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_meal.setAdapter(arrayAdapter_meal);

        // The hostel and approved adapters share their lists with the activity fields, and
        // dividers are turned off for both lists.
        adapter_hostel = new CustomListhostel(getApplicationContext(), hosteldataArrayList);
        list_hostel.setAdapter(adapter_hostel);
        list_hostel.setDivider(null);

        adapter_approvedleave = new CustomListapprovedleave(getApplicationContext(), approveddataArrayList);
        list_approvedleave.setAdapter(adapter_approvedleave);
        list_approvedleave.setDivider(null);


        // Checked only when the scroll state changes. With 10 rows, when row index 9 is visible
        // and pagecount 1 is below totalpage 3 while nothing is loading, page 2 is requested and
        // appended.
        list_hostel.setOnScrollListener(new AbsListView.OnScrollListener() {
                                           @Override
                                           public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                                               int totalListItems = list_hostel.getCount();
                                               int lastVisiblePosition = list_hostel.getLastVisiblePosition();
                                               // An empty list has count 0 and last position -1,
                                               // which also matches. totalpage stays 0 until an
                                               // answer arrives, so the page check below stops any
                                               // request in that case.
                                               if (lastVisiblePosition == totalListItems-1    ) {
                                                   if (pagecount< totalpage && !loading) {
                                                       pagecount++;
                                                       // Set to false so the answer is appended after the
                                                       // rows already shown instead of replacing them.
                                                       clearstatus =false;
                                                       Log.e("page in create","-->"+pagecount);
                                                       GetHostelList(pagecount,b_id);
                                                   }
                                               }

                                           }

                                           @Override
                                           public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                           }

                                       }
        );



        // Same paging rule for the approved list, using its own approvedpagecount and approvedtotalpage fields.
        list_approvedleave.setOnScrollListener(new AbsListView.OnScrollListener() {
                                                  @Override
                                                  public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                                                      int totalListItems = list_approvedleave.getCount();
                                                      int lastVisiblePosition = list_approvedleave.getLastVisiblePosition();
                                                      if (lastVisiblePosition == totalListItems-1    ) {
                                                          if (approvedpagecount< approvedtotalpage && !approvedloading) {
                                                              approvedpagecount++;
                                                              clearstatus =false;
                                                              Log.e("page in create","-->"+approvedpagecount);
                                                              GetApprovedList(approvedpagecount,b_id);
                                                          }
                                                      }

                                                  }

                                                  @Override
                                                  public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                                  }

                                              }
        );



        // Picking a real meal copies its list rate into the rate field and sets amount = quantity
        // × rate. For example, quantity 3 and rate 40 give "120.0". The placeholder only lowers
        // the flag, which makes btn_savemeal refuse to add a row.
        spn_meal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                meal_name = meal_list.get(position);
                meal_nameid = meal_id.get(position);
                meal_rateid = meal_rate.get(position);
                meal_position = position;
                if (spn_meal.getSelectedItemPosition() == 0) {
                    str_strmeal = "0";
                    Log.e("backup", "" + str_strmeal);
                } else {
                    str_strmeal = "1";

                    // The rate field has no watcher, so the amount is recomputed here rather than
                    // left to the quantity watcher.
                    edtrate.setText(meal_rateid);
                    // The quantity field must already hold a number here. The quantity watcher
                    // rewrites an emptied field to "0", and calculateDays fills it with a day
                    // count.
                    float qty = Float.parseFloat(edtqty.getText().toString().trim());
                    float rate = Float.parseFloat(edtrate.getText().toString().trim());
                    float amounttttt = qty * rate;
                    String amount = String.valueOf(amounttttt);
                    edtamount.setText(amount);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The user type drives the officer list. The placeholder empties all five trainee lists so
        // that no officer from an earlier type can still be picked; any other type asks the server
        // for its officers using that type's id.
        spn_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                usertype_name = user_list.get(position);
                user_nameid = user_id.get(position);
                usertype_position = position;

                // In edit mode this runs when StaticSpinnerList's setSelection changes the
                // position, which is how the restored type leads to the officer request.
                if (spn_type.getSelectedItemPosition() == 0) {
                    str_user = "0";
                    traineeOfficerArrays.clear();
                    trainee_list.clear();
                    trainee_id.clear();
                    course_id.clear();
                    course_code.clear();
                    ct_id.clear();
                    arrayAdapter_trainee.notifyDataSetChanged();
                    // The trainee spinner is made unfocusable while no type is picked and
                    // focusable again once one is.
                    spn_trainee.setFocusable(false);

                    Log.e("backup", "" + str_user);
                } else {

                    // str_user becomes "1" before the officer list arrives, so btn_save's user
                    // type check passes even while that request is still in flight.
                    str_user = "1";
                    spn_trainee.setFocusable(true);
                    TraineeOfficerList(user_nameid);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Reads all five trainee lists at the same position, so they must stay the same length and
        // order. TraineeOfficerList builds them together to keep that true.
        spn_trainee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                trainee_name = trainee_list.get(position);
                trainee_nameid = trainee_id.get(position);
                Log.e("trainee_nameid", "------>" + trainee_nameid);
                couresid = course_id.get(position);
                Log.e("couresidspn", "------>" + couresid);
                ctid = ct_id.get(position);
                Log.e("ctidspn", "------>" + ctid);
                coursecode = course_code.get(position);

                trainee_position = position;
                // At the placeholder, couresid and ctid still take its "0" values, but
                // trainee_nameid is reset to "" and the flag blocks saving while the trainee
                // section is shown.
                if (spn_trainee.getSelectedItemPosition() == 0) {
                    str_traineename = "0";
                    trainee_nameid = "";
                    Log.e("backup", "" + str_traineename);
                } else {

                    trainee_nameid = trainee_id.get(position);
                    str_traineename = "1";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // payment_nameid takes the picked entry's id, or "00" at the placeholder, where str_pay
        // stays "0" and blocks saving.
        spn_payment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                payment_name = payment_list.get(position);
                payment_nameid = payment_id.get(position);

                payment_position = position;
                if (spn_payment.getSelectedItemPosition() == 0) {
                    str_pay = "0";
                    Log.e("backup", "" + str_pay);
                } else {

                    str_pay = "1";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The bill date is chosen only through the picker. In edit mode the field is disabled once
        // the loaded bill fills it.
        edtbilldate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getbilldate();
            }
        });

        // Recomputes amount = rate × quantity on every change. For example, rate 40 and "2.5" give
        // "100.0". It also runs when calculateDays or a row's edit icon writes the quantity.
        edtqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String enteredQty = edtqty.getText().toString().trim();
                // Writing "0" into an emptied field runs this watcher again at once with "0", so
                // the field does not stay empty. The outer run then goes on with the empty text
                // treated as 0.
                if (edtqty.getText().length() == 0) {
                    edtqty.setText("0");
                }
                float quantity;
                // A lone "." is what a user has typed partway through a decimal. It counts as 0
                // instead of failing the parse.
                if (enteredQty.isEmpty() || enteredQty.equals(".")) {
                    quantity = 0;
                } else {
                    if ((Float.parseFloat(enteredQty) == 0)) {
                        quantity = 0;
                    } else {
                        quantity = Float.parseFloat(enteredQty);
                    }
                }
                // The rate field must hold a number for the line that follows. It is "0" after
                // each row is added and holds the meal's rate after a meal is picked, so with rate
                // 0 any quantity gives "0.0".
                Log.e("edit text", "-" + quantity);
        /*
         *Business Logic for product price
         */
                float amount = Float.parseFloat(edtrate.getText().toString().trim()) * quantity;
                String amt = String.valueOf(amount);
                edtamount.setText(amt);

            }
        });


        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

        // A to date can only be picked once the from field has text, so the to picker's order
        // check always has a from date to compare with.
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

        // Mess off is taken off the gross total. For example, total 1000 and mess off 250 give
        // taxable "750.0". Net then adds the GST amount, eca and hostel as they stand; the GST
        // amount itself is not recomputed by this watcher.
        edtmessoff.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Skipped while edit is true, so that writing the loaded bill's mess-off value
                // does not overwrite the loaded taxable and net figures.
                if (!edit) {

                    String enteredmessoff = edtmessoff.getText().toString().trim();
                    if (edtmessoff.getText().length() == 0) {
                        edtmessoff.setText("0");
                    }
                    float messoff_value;
                    if (enteredmessoff.isEmpty() || enteredmessoff.equals(".")) {
                        messoff_value = 0;
                    } else {
                        if ((Float.parseFloat(enteredmessoff) == 0)) {
                            messoff_value = 0;
                        } else {
                            messoff_value = Float.parseFloat(enteredmessoff);
                        }
                    }
                    Log.e("edit text", "-" + messoff_value);

                    // The total field must hold a number. It is filled by btn_savemeal, by a row's
                    // delete icon and by GetLeaveData.
                    float taxable_amount = Float.parseFloat(edttotal.getText().toString().trim()) - messoff_value;
                    String amt = String.valueOf(taxable_amount);
                    edttaxamount.setText(amt);

                    // The net figure is built from the field texts, so it reads the taxable amount
                    // just written above.
                    float net_amount = Float.parseFloat(edttaxamount.getText().toString().trim()) + Float.parseFloat(edtgstamount.getText().toString().trim()) + Float.parseFloat(edteca.getText().toString().trim()) + Float.parseFloat(edthostel.getText().toString().trim());
                    edtnettotal.setText(String.valueOf(net_amount));

                }

            }
        });


        // The GST percent gives the GST amount: taxable 800 and GST 12 give "96.0". Net is then
        // taxable + GST amount + eca + hostel, so with eca and hostel at 0 it is "896.0".
        edtgst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String enteredgst = edtgst.getText().toString().trim();
                if (edtgst.getText().length() == 0) {
                    edtgst.setText("0");
                }
                float gst_value;
                if (enteredgst.isEmpty() || enteredgst.equals(".")) {
                    gst_value = 0;
                } else {
                    if ((Float.parseFloat(enteredgst) == 0)) {
                        gst_value = 0;
                    } else {
                        gst_value = Float.parseFloat(enteredgst);
                    }
                }
                Log.e("edit text", "-" + gst_value);

                // Dividing by 100 makes the entry a percent. An entry of 0, or an emptied field,
                // gives a GST amount of "0.0".
                float gst_amount = Float.parseFloat(edttaxamount.getText().toString().trim()) * gst_value / 100;
                String amt_gst = String.valueOf(gst_amount);
                edtgstamount.setText(amt_gst);

                // The GST amount field has no watcher, so net has to be rebuilt here after it
                // changes.
                float net_amount = Float.parseFloat(edttaxamount.getText().toString().trim()) + Float.parseFloat(edtgstamount.getText().toString().trim()) + Float.parseFloat(edteca.getText().toString().trim()) + Float.parseFloat(edthostel.getText().toString().trim());
                edtnettotal.setText(String.valueOf(net_amount));

            }
        });

        // Net is rebuilt with the parsed eca value rather than the field text. For example,
        // taxable 500, GST amount 25, hostel 0 and eca 15 give "540.0". A lone "." counts as 0
        // while the field still shows it.
        edteca.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String enteredeca = edteca.getText().toString().trim();
                if (edteca.getText().length() == 0) {
                    edteca.setText("0");
                }
                float eca_value;
                if (enteredeca.isEmpty() || enteredeca.equals(".")) {
                    eca_value = 0;
                } else {
                    if ((Float.parseFloat(enteredeca) == 0)) {
                        eca_value = 0;
                    } else {
                        eca_value = Float.parseFloat(enteredeca);
                    }
                }
                Log.e("edit text", "-" + eca_value);

                // Eca is added after GST, so it is not taxed. Net depends only on the current
                // taxable and GST amount fields plus the two add-ons.
                float eca_amount = Float.parseFloat(edttaxamount.getText().toString().trim()) + Float.parseFloat(edtgstamount.getText().toString().trim()) + Float.parseFloat(edthostel.getText().toString().trim()) + eca_value;
                edtnettotal.setText(String.valueOf(eca_amount));

            }
        });

        // Follows the same rules as the eca watcher, with the hostel amount as the value that was
        // just typed.
        edthostel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String enteredhostel = edthostel.getText().toString().trim();
                if (edthostel.getText().length() == 0) {
                    edthostel.setText("0");
                }
                float hostel_value;
                if (enteredhostel.isEmpty() || enteredhostel.equals(".")) {
                    hostel_value = 0;
                } else {
                    if ((Float.parseFloat(enteredhostel) == 0)) {
                        hostel_value = 0;
                    } else {
                        hostel_value = Float.parseFloat(enteredhostel);
                    }
                }
                Log.e("edit text", "-" + hostel_value);

                // Hostel, like eca, is added untaxed. Net is taxable + GST amount + eca + hostel.
                float hostel_amount = Float.parseFloat(edttaxamount.getText().toString().trim()) + Float.parseFloat(edtgstamount.getText().toString().trim()) + Float.parseFloat(edteca.getText().toString().trim()) + hostel_value;
                edtnettotal.setText(String.valueOf(hostel_amount));

            }
        });

        // Checks the meal entry form in a fixed order and stops at the first failure, focusing the
        // field that failed. On success it adds a row, rewrites the quantity from the date range,
        // rebuilds the gross total from every row, and recomputes the dependent figures.
        btn_savemeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Whole numbers are parsed with Integer.parseInt and decimals with
                 // Float.parseFloat, and each check below reads only the value that matches the
                 // current text. Whole quantities must be at least 1 and decimal ones at least
                 // 0.5, so "0" and "0.4" are refused while "1" and "0.5" pass.
                 if (!edtqty.getText().toString().trim().equalsIgnoreCase("") && !edtqty.getText().toString().trim().contains(".")) {
                    qtycheckint = Integer.parseInt(edtqty.getText().toString().trim());
                }
                if (!edtqty.getText().toString().trim().equalsIgnoreCase("") && edtqty.getText().toString().trim().contains(".")) {
                    qtycheckfloat = Float.parseFloat(edtqty.getText().toString().trim());
                }

                // The dates are parsed from the dd-MM-yyyy field texts, not from the picker
                // strings logged below. dF and dT stay null when a field is empty.
                Date dF = null, dT = null;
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



                // The empty-date checks come first, so dF and dT are compared only once both
                // fields have text.
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }
                else if (edttodate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                }
                else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate.requestFocus();

                } else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate.requestFocus();

                }



                else if (str_strmeal.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Meal Item");
                    spn_meal.requestFocus();
                }else if (edtqty.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity");
                    edtqty.requestFocus();
                }
                else if (!edtqty.getText().toString().trim().equalsIgnoreCase("") && !edtqty.getText().toString().trim().contains(".") && qtycheckint<0.5) {

                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                    edtqty.requestFocus();
                }
                else if (!edtqty.getText().toString().trim().equalsIgnoreCase("") && edtqty.getText().toString().trim().contains(".") && qtycheckfloat<0.5) {

                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                    edtqty.requestFocus();
                }

                else if (edtrate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Rate");
                    edtrate.requestFocus();
                }


                else if (edtamount.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Amount");
                    edtamount.requestFocus();
                } else {
                    // The bean keeps the form's values, including the dd-MM-yyyy dates, so that
                    // the row's edit icon can put them back into the form later.
                    AddMealBean item = new AddMealBean();
                    item.setItemname(meal_name);
                    item.setItemid(meal_nameid);
                    item.setItemqty(edtqty.getText().toString().trim());
                    item.setItemprice(edtrate.getText().toString().trim());
                    item.setItemamount(edtamount.getText().toString().trim());
                    item.setItemremark(edtfamilyremark.getText().toString().trim());
                    item.setItemfromdate(edtfromdate.getText().toString().trim());
                    item.setItemtodate(edttodate.getText().toString().trim());
                    // Adding the row also resets the rate and amount to "0" and the meal spinner
                    // to the placeholder, so the next row starts from a blank choice.
                    addOrRemoveMeals(item);
                    meallabel.setVisibility(View.VISIBLE);

                    // Overwrites the quantity with the inclusive day count of the current range.
                    // For example, a to date nine days after the from date gives 10. The quantity
                    // watcher then recomputes the amount with the reset rate of 0.
                    calculateDays();



                    // The gross total is rebuilt from the rows rather than adjusted. For example,
                    // rows of "120.0" and "75.5" give "195.5". Every row's amount text must parse
                    // as a number.
                    float totalnum = 0;
                    for (int i = 0; i < view_mealitems.getChildCount(); i++) {

                        // Get the specific row View
                        View itemView = view_mealitems.getChildAt(i);

                        TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);

                        String total = txtamount.getText().toString().trim();
                        float eachtotal = Float.parseFloat(total);

                        totalnum = totalnum + eachtotal;

                    }
                    Log.e("all total", "-->" + totalnum);
                    String totalstr = String.valueOf(totalnum);
                    edttotal.setText(totalstr);


                    // Taxable, GST and net follow the new total using the current mess-off, GST
                    // percent, eca and hostel.
                    recomputeFromTotal();


                    // The keyboard is hidden only after a row is added; a failed check leaves it
                    // open on the focused field.
                    hideSoftKeyboard();


                }
            }
        });


        // Checks the bill header and the rows in a fixed order and stops at the first failure. On
        // success it gathers the rows into JSON and sends the bill, unless there is no connection.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Counts rows already added to the layout. Values still sitting in the meal entry
                // form, not yet turned into a row, are not part of the bill.
                int mealItemCount = view_mealitems.getChildCount();

                Log.e("meal added count", "" + mealItemCount);
                Log.e("FROM date", "" + fromdate_to_be_send);
                Log.e("To date", "" + todate_to_be_send);
                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dateFormatF.parse(edtfromdate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dateFormatT.parse(edttodate.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }




                 // User type comes first, because the trainee and guest checks below depend on the
                 // sections that the type's officer answer shows.
                 if (str_user.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select User Type");
                    spn_type.requestFocus();
                }




                else if (linear_trainee.isShown() && str_traineename.equalsIgnoreCase("0")) {
                    // isShown is true only when the section and all of its parents are visible.
                    // After the officer answer only one of the trainee and guest sections is
                    // visible, so only one of these two checks can apply.
                    Internet.CustomToast(getApplicationContext(), "Please Select Trainee Officer");
                    spn_trainee.requestFocus();
                }

                else if (linear_guest.isShown() && edt_guestname.getText().toString().trim().equalsIgnoreCase("")) {
                    // A guest name is needed only when the chosen type had no officers, which is
                    // what makes the guest section visible.
                    Internet.CustomToast(getApplicationContext(), "Please Enter Guest Name");
                    edt_guestname.requestFocus();
                }








                else if (str_pay.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Payment");
                    spn_payment.requestFocus();
                }

               else if (editbillno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Bill No" );
                    editbillno.requestFocus();
                }
                else if (edtbilldate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Bill Date" );
                    edtbilldate.requestFocus();
                }
                else if(mealItemCount == 0){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Atleast 1 Meal Item" );
                    view_mealitems.requestFocus();
                }


                  else {

                     // In the trainee case bill_user_name is left as it is, and trainee_nameid
                     // identifies the user instead.
                     if (linear_guest.isShown()) {
                         bill_user_name = edt_guestname.getText().toString().trim();
                     }


                    // Each row becomes an object in row order, such as
                    // {"item_id":"7","qty":"3","item_price":"40","amt":"120.0","item_remark":""}.
                    // All values are sent as the row texts, with no reformatting.
                    JSONArray arrayMeals = new JSONArray();
                    for (int i = 0; i < view_mealitems.getChildCount(); i++) {

                        // Get the specific row View
                        View itemView = view_mealitems.getChildAt(i);
                        TextView txtid = (TextView) itemView.findViewById(R.id.txtid);
                        TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
                        TextView txtqty = (TextView) itemView.findViewById(R.id.txtqty);
                        TextView txtrate = (TextView) itemView.findViewById(R.id.txtrate);
                        TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);
                        TextView txtremarks = (TextView) itemView.findViewById(R.id.txtremarks);
                        ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);


                        // The meal id comes from the name view's tag, which addOrRemoveMeals sets,
                        // not from the id text view. A row without a tag would fail on
                        // getTag().toString().
                        String itemid = txtname.getTag().toString().trim();
                        String qty = txtqty.getText().toString().trim();
                        String rate = txtrate.getText().toString().trim();
                        String amount = txtamount.getText().toString().trim();
                        String remarks = txtremarks.getText().toString().trim();


                        JSONObject object = new JSONObject();
                        try {
                            object.put("item_id", itemid);
                            object.put("qty", qty);
                            object.put("item_price", rate);
                            object.put("amt", amount);
                            object.put("item_remark", remarks);

                            arrayMeals.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // The array's text becomes the single meals argument of CreateBill.
                    mealsToBeSend = arrayMeals.toString();
                    Log.e("MEAL SEND", "-->" + mealsToBeSend);

                    // Connectivity is checked only now, after every check has passed, so an
                    // offline save keeps the form as it is.
                    if (Internet.isConnectingToInternet(getApplicationContext())) {

                        // The ten texts are passed in CreateMessBill's parameter order: bill
                        // number, remark, total, mess off, taxable, GST percent, GST amount, eca,
                        // hostel, net.
                        CreateMessBill(editbillno.getText().toString().trim(), edtremark.getText().toString().trim(), edttotal.getText().toString().trim(), edtmessoff.getText().toString().trim(), edttaxamount.getText().toString().trim(), edtgst.getText().toString().trim(), edtgstamount.getText().toString().trim(), edteca.getText().toString().trim(), edthostel.getText().toString().trim(), edtnettotal.getText().toString().trim());
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }


                }
            }

        });

    }


    /**
     * Sends one create request with the selected ids and the given texts. On a true status it
     * opens the bill list with FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above that
     * list if it is already in the task, and then toasts the server message. A false status only
     * toasts the message and leaves the form filled.
     */
    public void CreateMessBill(String billno, String remarks, String total, String messoff, String taxamount, String gstrate, String gstamount, String ecaamount, String hostelamount, String nettotal) {
        /**
         * Progress Dialog for User Interaction
         */
        try {
            // Shown before the call is built and dismissed in every callback branch.
            progressDialoge.show();
            // trainee_nameid is "" for guests and for the trainee placeholder. bill_to_be_send is
            // the picker's unpadded year-month-day string, or the loaded bill's date in edit mode.
            Call<AppModel> responseCall = adminAPI.CreateBill(
                    user_nameid,
                    trainee_nameid,
                    bill_user_name,
                    payment_nameid,
                    billno,
                    bill_to_be_send,
                    total,
                    messoff,
                    taxamount,
                    gstrate,
                    gstamount,
                    ecaamount,
                    hostelamount,
                    nettotal,
                    remarks,
                    mealsToBeSend,
                    ctid,
                    couresid);

            Log.e("bill_user_name------>", "----->" + bill_user_name);
            Log.e("trainee_nameid=------>", "------>" + trainee_nameid);
            Log.e("total---->", total);
            Log.e("messoff---->", messoff);
            Log.e("taxamount---->", taxamount);
            Log.e("gstrate---->", gstrate);
            Log.e("gstamount---->", gstamount);
            Log.e("nettotal---->", nettotal);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    /**
                     * Initializing Model
                     */
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // A null body, for example from an HTTP error status, gives the generic
                    // empty-data toast instead of a server message.
                    if (appModel != null) {

                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Intent it = new Intent(CreatebillActivity.this,BilllisttraineeActivity.class);
                            // With the list already in the back stack, this screen is closed along
                            // with any others above the list.
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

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
                    // Transport failures, such as no network or an unparsable response, arrive
                    // here and leave the form as it was.
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            // The catch covers only building and queuing the call. The callbacks run later,
            // outside it.
            Log.e("EXCEPTION", "" + e);
        }
    }



    /*
     * Date picker function *
     */
    private void getbilldate() {

        // The picker opens on the field's date when the field has one, and on today otherwise.
        if (edtbilldate.getText().toString().trim().equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edtbilldate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The parsed date is split into numbers through three formats. The month is lowered by
            // one because Calendar months start at 0, so a field month of "03" becomes Calendar
            // month 2.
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
        // Today's date is taken fresh on each opening and used as the base for the earliest
        // allowed day.
        Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        Calendar c1 = Calendar.getInstance();
        // Day minus one relies on Calendar's lenient rollover: on the first of a month it becomes
        // the last day of the month before. c1 keeps the current time of day.
        c1.set(mYearrr, mMonthhh, mDayyy - 1);

        // Launch Date Picker Dialog
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox

                        bill_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // The picker month is zero-based, hence the + 1. The string has no zero
                        // padding, so a month of 3 and day of 5 end in "-3-5".
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        Calendar cc = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);


                        // The yyyy-MM-dd parser accepts the unpadded digits, and the field then
                        // shows the padded dd-MM-yyyy form that the rest of the screen parses.
                        try {
                            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf12.parse(bill_to_be_send);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edtbilldate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    }
                }, mYear, mMonth, mDay);
        // Dates before yesterday cannot be picked, so the bill date can be yesterday, today or
        // later.
        datePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());
        datePickerDialog.show();
    }


    private void fromdate() {

        // Opens on the field's date or on today, in the same way as the bill date picker, with no
        // earliest date set.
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
        c1.set(mYearrr, mMonthhh, mDayyy);

        // Launch Date Picker Dialog
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox

                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // Both strings get the picked day, so picking a from date also moves the
                        // to date to it. The comparison below then finds the two equal, and the
                        // else branch shows the picked day in both fields and sets the quantity to
                        // 1 day.
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        Calendar cc = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        if (todate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();

                        } else {
                            // Both strings are parsed with yyyy-MM-dd. fromDate1 stays null if its
                            // parse fails.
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

                                if (fromDate1.after(toDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edtfromdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");


                                } else {
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                                    Log.e("todate11111", "33333");

                                }


                                // date1 is the from date at this point, so the to field shows the
                                // same day, and calculateDays then counts that single day.
                                edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                calculateDays();


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void todate() {

        // Opens on the to field's date when it has one, otherwise on today.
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
        c1.set(mYearrr, mMonthhh, mDayyy);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox

                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        Calendar cc = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        // fromdate_to_be_send is empty when the from field got its text some other
                        // way, such as from a meal row's edit icon. In that case the pick is shown
                        // with no order check.
                        if (fromdate_to_be_send.equalsIgnoreCase("")) {
                            Log.e("todate11111", "4444");

                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();


                        } else {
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

                                // A to date before the from date is refused: the toast shows,
                                // todate_to_be_send is restored from the unchanged to field, and
                                // the quantity stays as it was. A to date on the same day as the
                                // from date is accepted and counts as 1 day.
                                if (toDate1.before(fromDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edttodate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Written back with zero padding, since it comes from
                                    // formatting a parsed date rather than from the picker's
                                    // numbers.
                                    todate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");


                                } else {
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


                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }




    /**
     * Fills the user type spinner from the static spinner endpoint: a placeholder "Select User
     * Type" with id "00", then one entry per type. In edit mode it selects the loaded bill's type
     * and disables the spinner.
     */
    public void StaticSpinnerList() {
        /**
         * Progress Dialog for User Interaction
         */
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                if (!isFinishing()) progressDialoge.show();
                // The lists are cleared even when the body turns out to be null, so a failed
                // answer leaves the spinner empty rather than showing old entries.
                userTypeArrays.clear();
                user_list.clear();
                user_id.clear();
                /**
                 * Initializing Model
                 */
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        userTypeArrays.addAll(spinnerData.getData().getUser_type());
                        // The placeholder id "00" does not take part in saving; the save check
                        // uses the str_user flag instead.
                        user_list.add("Select User Type");
                        user_id.add("00");
                        for (int i = 0; i < userTypeArrays.size(); i++) {
                            user_list.add(userTypeArrays.get(i).getName());
                            user_id.add(userTypeArrays.get(i).getId());
                        }
                    }

                    // If no id matches, position stays 0 and the placeholder is selected, yet the
                    // spinner is still disabled.
                    if (edit) {

                        Log.e("EDIT SPINNER", "-->" + user_id.toString());
                        int position = 0;

                        // dataArrayList.get(0) is read on every pass. In edit mode this request is
                        // only made from the payment answer, which GetLeaveData starts after
                        // filling the list.
                        for (int k = 0; k < user_id.size(); k++) {
                            Log.e("getArray", "-->" + user_id.toString());
                            String selectedId = dataArrayList.get(0).getUser_type();
                            Log.e("getSelectedName", "-->" + selectedId);
                            if (selectedId.equalsIgnoreCase(user_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }


                        // If the position changes, the user type listener runs and asks for that
                        // type's officers. That officer answer restores the trainee and ends edit
                        // mode.
                        spn_type.setSelection(position);
                        spn_type.setEnabled(false);
                    }

                    arrayAdapter_usetype.notifyDataSetChanged();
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
     * Uses the same endpoint as StaticSpinnerList but builds the payment spinner from its
     * c_d_o_result part, with placeholder "Select Payment" and id "00".
     */
    public void StaticSpinnerListPayment() {
        /**
         * Progress Dialog for User Interaction
         */
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                if (!isFinishing()) progressDialoge.show();
                paymentArrays.clear();
                payment_list.clear();
                payment_id.clear();
                /**
                 * Initializing Model
                 */
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        // Requested separately from the user types even though the same response
                        // carries both lists.
                        paymentArrays.addAll(spinnerData.getData().getC_d_o_result());
                        payment_list.add("Select Payment");
                        payment_id.add("00");
                        for (int i = 0; i < paymentArrays.size(); i++) {
                            payment_list.add(paymentArrays.get(i).getName());
                            payment_id.add(paymentArrays.get(i).getId());
                        }
                    }

                    if (edit){
                        Log.e("EDIT SPINNER", "-->" + payment_id.toString());
                        int position = 0;

                        for (int k = 0; k < payment_id.size(); k++) {
                            Log.e("getArray", "-->" + payment_id.toString());
                            String selectedId = dataArrayList.get(0).getC_d_o();
                            Log.e("getSelectedName", "-->" + selectedId);
                            if (selectedId.equalsIgnoreCase(payment_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_payment.setSelection(position);
                        spn_payment.setEnabled(false);
                        // Asked for only now: its trainee answer ends edit mode, after which this
                        // answer would no longer restore the payment.
                        StaticSpinnerList();
                    }
                        arrayAdapter_payment.notifyDataSetChanged();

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
     * Loads the officers for one user type id into the five trainee lists. The answer also decides
     * between the trainee section and the guest section, and it is the step that ends edit mode.
     */
    public void TraineeOfficerList(String user_type) {
        /**
         * Progress Dialog for User Interaction
         */
        progressDialoge.show();
        Call<TraineeOfficerModel> responseCall = adminAPI.GET_TRAINEE_OFFICER(user_type);
        responseCall.enqueue(new retrofit2.Callback<TraineeOfficerModel>() {
            @Override
            public void onResponse(Call<TraineeOfficerModel> call, Response<TraineeOfficerModel> response) {
                if (!isFinishing()) progressDialoge.show();
                // All five lists are cleared together so their indexes keep matching.
                traineeOfficerArrays.clear();
                trainee_list.clear();
                trainee_id.clear();
                course_id.clear();
                ct_id.clear();
                course_code.clear();
                /**
                 * Initializing Model
                 */
                TraineeOfficerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        traineeOfficerArrays.addAll(spinnerData.getData());


                        // A type with no officers switches the form to the guest section, and the
                        // trainee id sent becomes "".
                        if (traineeOfficerArrays.size() == 0) {
                            linear_guest.setVisibility(View.VISIBLE);
                            linear_trainee.setVisibility(View.GONE);
                            trainee_nameid = "";
                        } else {
                            linear_guest.setVisibility(View.GONE);
                            linear_trainee.setVisibility(View.VISIBLE);

                            // The placeholder gets "0" in all five lists, so the trainee listener
                            // can read them at position 0 without special cases.
                            trainee_list.add("Select");
                            trainee_id.add("0");
                            course_code.add("0");
                            course_id.add("0");
                            ct_id.add("0");
                            for (int i = 0; i < traineeOfficerArrays.size(); i++) {
                                trainee_list.add(traineeOfficerArrays.get(i).getName());
                                trainee_id.add(traineeOfficerArrays.get(i).getId());
                                course_id.add(traineeOfficerArrays.get(i).getCourse_id());
                                ct_id.add(traineeOfficerArrays.get(i).getCt_id());
                                course_code.add(traineeOfficerArrays.get(i).getCourse_code());
                            }

                        }
                    }

                    // In edit mode the loaded bill's user id picks the officer, and the spinner is
                    // then locked. With no match the placeholder stays selected.
                    if (edit) {

                        int position = 0;

                        for (int k = 0; k < trainee_id.size(); k++) {
                            Log.e("getArray", "-->" + trainee_id.toString());
                            String selectedId = dataArrayList.get(0).getUser_id();
                            Log.e("getSelectedName", "-->" + selectedId);
                            if (selectedId.equalsIgnoreCase(trainee_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }


                        spn_trainee.setSelection(position);
                        spn_trainee.setEnabled(false);
                    }

                    // Cleared after every answer that has a body, whatever its status. From then
                    // on the mess-off watcher recomputes again and later spinner answers no longer
                    // restore bill values.
                    edit = false;

                    arrayAdapter_trainee.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TraineeOfficerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }


    /**
     * Puts the server's next bill number into the bill number field. Not asked in edit mode, where
     * GetLeaveData writes that field.
     */
    public void GenerateBillNo() {
        // Requested only for a new bill, in parallel with the two spinner lists.
        progressDialoge.show();

        Call<GenerateBillNoModel> responseCall = adminAPI.Generate_Bill_NO();
        responseCall.enqueue(new retrofit2.Callback<GenerateBillNoModel>() {
            @Override
            public void onResponse(Call<GenerateBillNoModel> call, Response<GenerateBillNoModel> response) {
                if (!isFinishing()) progressDialoge.show();
                GenerateBillNoModel billData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (billData != null) {
                    progressDialoge.dismiss();
                    if (billData.isStatus()) {

                        // The field stays editable, so the suggested number can still be changed
                        // before saving.
                        editbillno.setText(billData.getData().getNext_mess_bill());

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
     * Fills the meal spinner with a placeholder that has id and rate "0", then one entry per meal
     * item with its rate. In edit mode its answer is the first link of the load chain.
     */
    public void MealItemList() {
        /**
         * Progress Dialog for User Interaction
         */
        progressDialoge.show();
        Call<MealItemModel> responseCall = adminAPI.GET_ALL_MEAL_ITEMS();
        responseCall.enqueue(new retrofit2.Callback<MealItemModel>() {
            @Override
            public void onResponse(Call<MealItemModel> call, Response<MealItemModel> response) {
                if (!isFinishing()) progressDialoge.show();
                // The three meal lists are cleared together so the spinner position keeps indexing
                // all of them.
                dataArrayListMeal.clear();
                meal_list.clear();
                meal_id.clear();
                meal_rate.clear();

                /**
                 * Initializing Model
                 */
                MealItemModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        dataArrayListMeal.addAll(spinnerData.getData());
                        meal_list.add("Select Meal Item");
                        meal_id.add("0");
                        meal_rate.add("0");

                        for (int i = 0; i < dataArrayListMeal.size(); i++) {
                            meal_list.add(dataArrayListMeal.get(i).getItem_name());
                            meal_id.add(dataArrayListMeal.get(i).getId());
                            meal_rate.add(dataArrayListMeal.get(i).getRate());

                        }
                    }

                    arrayAdapter_meal.notifyDataSetChanged();
                    // The bill is loaded only after the meal list exists, because rebuilding its
                    // rows resets the meal spinner.
                    if (edit) {
                        GetLeaveData();
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MealItemModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }






    /**
     * Counts the days from the from field to the to field, both ends included, and writes the
     * count into the quantity field. Both fields must hold parsable dd-MM-yyyy dates.
     */
    private void calculateDays() {

        Date dF = null, dT = null;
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

        ///Difference
        diff = dT.getTime() - dF.getTime();

        Log.e("diff", "" + diff);

        // Rounded to whole days, so an hour gained or lost to a clock change does not alter the count.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));

        // The + 1 counts both ends: equal dates give a diff of 0 and "1", and a to date three days
        // after the from date gives "4".
        String days = String.valueOf(dayDiff + 1);
        Log.e("days", "" + days);

        totaldays = days;

        Log.e("QT", "-->" + totalqt);

        // With totalqt at 0 the day count becomes the quantity itself; otherwise it would be
        // multiplied by totalqt.
        if (totalqt == 0) {
            edtqty.setText(totaldays);
        } else {
            float quantity = totalqt * (Float.parseFloat(days));
            String tobeset = String.valueOf(quantity);
            edtqty.setText(tobeset);
        }
    }


    /**
     * Appends one meal row built from the bean and wires its edit and delete icons to that same
     * bean. It then resets the entry form's rate, amount and meal choice.
     */
    private void addOrRemoveMeals(AddMealBean item) {
        View itemView = getLayoutInflater().inflate(R.layout.custom_meal_add, null);
        MyTextView txtid = (MyTextView) itemView.findViewById(R.id.txtid);
        MyTextView txtname = (MyTextView) itemView.findViewById(R.id.txtname);
        MyTextView txtqty = (MyTextView) itemView.findViewById(R.id.txtqty);
        MyTextView txtrate = (MyTextView) itemView.findViewById(R.id.txtrate);
        MyTextView txtamount = (MyTextView) itemView.findViewById(R.id.txtamount);
        MyTextView txtremarks = (MyTextView) itemView.findViewById(R.id.txtremarks);
        ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);
        ImageView editimg = (ImageView) itemView.findViewById(R.id.editimg);


        txtname.setText(item.getItemname());
        txtqty.setText(item.getItemqty());
        txtrate.setText(item.getItemprice());
        txtamount.setText(item.getItemamount());
        txtremarks.setText(item.getItemremark());
        // The tag carries the meal id that btn_save reads when it builds the JSON.
        txtname.setTag(item.getItemid());


        // Moves the row back into the entry form for changes: the form gets the row's values and
        // the row is removed. btn_savemeal then adds it again as a new last row.
        editimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtqty.setText(item.getItemqty());
                edtrate.setText(item.getItemprice());
                edtamount.setText(item.getItemamount());
                edtfamilyremark.setText(item.getItemremark());
                edtfromdate.setText(item.getItemfromdate());
                edttodate.setText(item.getItemtodate());


                // The first meal whose name matches, ignoring case, is selected. A change of
                // selection runs the meal listener, which writes that meal's current list rate and
                // recomputes the amount from the restored quantity.
                for (int i = 0; i < meal_list.size(); i++)

                {

                    if (meal_list.get(i).equalsIgnoreCase(item.getItemname())) {
                        spn_meal.setSelection(i);
                        break;
                    }

                }


                // The total field is not changed here. The next add rebuilds it from the rows that
                // remain.
                view_mealitems.removeView(itemView);

            }
        });

        // The delete icon removes its row together with that row's amount from the totals.
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gross total is reduced by the row's amount. For example, 1000 − 135
                // gives "865.0". The taxable, GST and net fields are then recomputed from it.
                float total = Float.parseFloat(edttotal.getText().toString().trim());
                float amount = Float.parseFloat(item.getItemamount());
                String strtotal = String.valueOf(total - amount);
                edttotal.setText(strtotal);
                recomputeFromTotal();
                view_mealitems.removeView(itemView);
                // The header is hidden when the last row goes.
                if(view_mealitems.getChildCount() == 0){
                    meallabel.setVisibility(View.GONE);
                }else {
                    meallabel.setVisibility(View.VISIBLE);
                }

            }
        });


        // Rows are appended at the end, and their order here is the item order in the JSON sent.
        view_mealitems.addView(itemView);


        // The reset lets the next meal start blank. Selecting the placeholder also sets
        // str_strmeal back to "0", so another meal must be picked before the next add.
        edtrate.setText("0");
        edtamount.setText("0");
        spn_meal.setSelection(0);

    }


    /**
     * Taxable, GST and net are recomputed from the gross total with the current mess-off, GST
     * percent, eca and hostel. For example, total 1000, mess off 100, GST 5, eca 20 and hostel 30
     * give 900.0, 45.0 and 995.0.
     */
    private void recomputeFromTotal() {
        // Each step reads back the field the step before it wrote, so the taxable, GST amount and
        // net writes must stay in this order.
        float taxable_amount = Float.parseFloat(edttotal.getText().toString().trim()) - Float.parseFloat(edtmessoff.getText().toString().trim());
        String taxamt = String.valueOf(taxable_amount);
        edttaxamount.setText(taxamt);

        float gst_amount = (Float.parseFloat(edttaxamount.getText().toString().trim())) * (Float.parseFloat(edtgst.getText().toString().trim())) / 100;
        Log.e("gst","--->"+gst_amount);
        edtgstamount.setText(String.valueOf(gst_amount));

        float net_amount = Float.parseFloat(edttaxamount.getText().toString().trim()) + Float.parseFloat(edtgstamount.getText().toString().trim()) + Float.parseFloat(edteca.getText().toString().trim()) + Float.parseFloat(edthostel.getText().toString().trim());
        edtnettotal.setText(String.valueOf(net_amount));
    }

    /**
     * Closes the keyboard only when a view has focus, using that view's window token.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }










    /////EDIT WORK START/////


    public void GetLeaveData() {

        // Loads the bill being edited by b_id. On a true status it fills the bill number, date,
        // rows and figures, and it starts the payment spinner request, which in turn asks for the
        // user types.
        progressDialoge.show();

        Call<BillEditDetailModel> responseCall = adminAPI.GET_BILL_TRAINEE_BYID(b_id);
        responseCall.enqueue(new retrofit2.Callback<BillEditDetailModel>() {
            @Override
            public void onResponse(Call<BillEditDetailModel> call, Response<BillEditDetailModel> response) {
                if (!isFinishing()) progressDialoge.show();
                // Cleared before the body is checked, so a failed load leaves no stale bill for
                // the spinner answers to read.
                dataArrayList.clear();
                Log.e("b_id---->",b_id);

                BillEditDetailModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {

                        dataArrayList.addAll(detailListData.getData());
                        // the payment list's answer asks for the user type list
                        StaticSpinnerListPayment();

                        // The bill number and date come from the stored bill and are locked, so an
                        // edit keeps them.
                        editbillno.setText(dataArrayList.get(0).getBill_no());
                        editbillno.setEnabled(false);

                        edtbilldate.setText(dataArrayList.get(0).getBill_date());
                        edtbilldate.setEnabled(false);
                        bill_to_be_send = dataArrayList.get(0).getBill_date();


                        // Each stored item becomes a row through the same method that the add
                        // button uses, so its edit and delete icons work as they do for new rows.
                        for (int i = 0; i < dataArrayList.get(0).getItem_bill_list().size(); i++) {

                            // Each row keeps its own bean, the row listeners read from it later
                            AddMealBean item = new AddMealBean();

                            item.setItemname(dataArrayList.get(0).getItem_bill_list().get(i).getItem_name());
                            item.setItemid(dataArrayList.get(0).getItem_bill_list().get(i).getItem_id());
                            item.setItemqty(dataArrayList.get(0).getItem_bill_list().get(i).getQty());
                            item.setItemprice(dataArrayList.get(0).getItem_bill_list().get(i).getRate());
                            item.setItemamount(dataArrayList.get(0).getItem_bill_list().get(i).getAmount());
                            item.setItemremark(dataArrayList.get(0).getItem_bill_list().get(i).getItem_remark());

                            // The server dates are yyyy-MM-dd. They are turned into dd-MM-yyyy,
                            // the form the edit icon, the date checks and calculateDays expect.
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                fromeditdate = sdf12.parse(dataArrayList.get(0).getItem_bill_list().get(i).getMess_from());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            item.setItemfromdate("" + new SimpleDateFormat("dd-MM-yyyy").format(fromeditdate));

                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                toeditdate = sdf12.parse(dataArrayList.get(0).getItem_bill_list().get(i).getMess_to());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            item.setItemtodate("" + new SimpleDateFormat("dd-MM-yyyy").format(toeditdate));
                            addOrRemoveMeals(item);

                        }

                        meallabel.setVisibility(View.VISIBLE);


                       edttotal.setText(dataArrayList.get(0).getBd_total());
                        // The order of these writes matters. Writing the GST percent, eca and
                        // hostel runs their watchers, which overwrite the GST amount and net, so
                        // those two are written after the watchers. The stored values are what
                        // remain on screen. Mess off's watcher does nothing while edit is true.
                        edtmessoff.setText(dataArrayList.get(0).getOff_amt());
                        edttaxamount.setText(dataArrayList.get(0).getBill_total());
                        edtgst.setText(dataArrayList.get(0).getGst_rate());
                        edtgstamount.setText(dataArrayList.get(0).getGst_amt());
                        edteca.setText(dataArrayList.get(0).getEca());
                        edthostel.setText(dataArrayList.get(0).getHostel());
                        edtnettotal.setText(dataArrayList.get(0).getTotal());



                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BillEditDetailModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });


    }


    /**
     * Fetches one page of the bill's hostel list. Page 1 shows the progress dialog, while later
     * pages load behind the list that is already on screen.
     */
    public void GetHostelList(final int page,String b_id) {
        Log.e("1st page", "" + page);
        // Only the first page shows the dialog, so scrolling for more rows does not block the
        // screen.
        if(page<=1) {
            progressDialoge.show();
        }
        // Set before the call and cleared in both callbacks, so the scroll listener waits until
        // this page is settled.
        loading = true;
        String   strpage = String.valueOf(page);



        Call<HostelListMessModel> responseCall = adminAPI.GET_HOSTEL_LIST(b_id,strpage);
        responseCall.enqueue(new retrofit2.Callback<HostelListMessModel>() {
            @Override
            public void onResponse(Call<HostelListMessModel> call, Response<HostelListMessModel> response) {
                loading = false;

                // The list is cleared before the body is checked. On a first-page answer the old
                // rows go away even if the body is null.
                if (clearstatus){
                    hosteldataArrayList.clear();

                }

                HostelListMessModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {

                        linear_hostel.setVisibility(View.VISIBLE);

                        if (detailListData.getData().size() == 0) {

                        }
                        // The server's total page count is refreshed with every page and sets how
                        // far scrolling can go.
                        hosteldataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();

                    } else {
                        // A false status hides the whole hostel section. The rows cleared above
                        // are not refilled.
                        linear_hostel.setVisibility(View.GONE);




                    }
                    adapter_hostel.notifyDataSetChanged();

                    Log.e("2nd page",""+pagecount);

                } else {
                    // Rolls pagecount back so that the next scroll to the end asks for the same
                    // page again. For example, page 3 failing leaves pagecount at 2, and the next
                    // scroll requests 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<HostelListMessModel> call, Throwable t) {
                loading = false;
                // On failure the page count is rolled back in the same way, so a failed page can
                // be retried.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });


    }





    /**
     * Same paging rules as GetHostelList, for the approved list, with its own page fields and
     * sharing clearstatus with it.
     */
    public void GetApprovedList(final int page,String b_id) {
        Log.e("1st page", "" + page);
        if(page<=1) {
            progressDialoge.show();
        }
        // Set before the call and cleared in both callbacks, so a scroll on the approved list
        // waits for this page.
        approvedloading = true;
        String   strpage = String.valueOf(page);



        Call<ApprovedMessListModel> responseCall = adminAPI.GET_APPROVEDMESS_LIST(b_id,strpage);
        responseCall.enqueue(new retrofit2.Callback<ApprovedMessListModel>() {
            @Override
            public void onResponse(Call<ApprovedMessListModel> call, Response<ApprovedMessListModel> response) {
                approvedloading = false;

                if (clearstatus){

                    approveddataArrayList.clear();

                }

                ApprovedMessListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {

                        linear_approvedleave.setVisibility(View.VISIBLE);
                        if (detailListData.getData().size() == 0) {

                        }
                        approveddataArrayList.addAll(detailListData.getData());
                        approvedtotalpage = detailListData.getTotal_page();

                    } else {
                        linear_approvedleave.setVisibility(View.GONE);




                    }
                    adapter_approvedleave.notifyDataSetChanged();

                    Log.e("2nd page",""+pagecount);

                } else {
                    // Rolls back approvedpagecount only; the hostel page count stays where it was.
                    if (page > 1) approvedpagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ApprovedMessListModel> call, Throwable t) {
                approvedloading = false;
                if (page > 1) approvedpagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });


    }


























    /**
     * Adapter for hostel rows. It holds the very list object it is given, not a copy, so changes
     * to hosteldataArrayList appear after notifyDataSetChanged.
     */
    public class CustomListhostel extends BaseAdapter {
        private List<HostelListMessModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        /**
         * The context given here, the application context from fetchIds, is used for inflating
         * rows.
         */
        public CustomListhostel(Context context, List<HostelListMessModel.DataArray> listData) {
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

        /**
         * Row ids are just positions, so an id changes whenever rows are inserted or removed
         * before it.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Inflates a fresh row on every call, without reusing rowView, and fills the serial
         * number, name, building/room and check-in from the item at that position.
         */
        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            final HostelListMessModel.DataArray item = (HostelListMessModel.DataArray) getItem(position);

            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = layoutInflater.inflate(R.layout.custom_hostellist, null);

            // The holder only groups the views found in this call and is not attached to the row.
            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());


            holder.txt_sr = rowView.findViewById(R.id.txt_srno);
            holder.txt_sr.setText(listData.get(position).getSr_no());

            holder.txt_name = rowView.findViewById(R.id.txt_name);
            holder.txt_name.setText(listData.get(position).getName());

            holder.txt_buildingroom = rowView.findViewById(R.id.txt_buildingroom);
            holder.txt_buildingroom.setText(listData.get(position).getBuilding_room());

            holder.txt_checkin = rowView.findViewById(R.id.checkin);
            holder.txt_checkin.setText(listData.get(position).getCheck_in());


            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);

            holder.delete_layout = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.cancel_layout = (LinearLayout) rowView.findViewById(R.id.cancel_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) rowView.findViewById(R.id.bottom_wrapper);

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);

            // A tap on the row only logs the list size.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Size", "--->>" + listData.size());
                }
            });


            return rowView;
        }

        /**
         * Groups one hostel row's views: four text fields, the swipe menu layouts and the swipe
         * container.
         */
        class MyViewHolder {

            private MyTextView txt_name, txt_checkin, txt_buildingroom,txt_sr;
            private LinearLayout delete_layout, cancel_layout, reject_layout, edit_layout, bottom_wrapper;
            LinearLayout clickedlayout;
            SwipeLayout swipeLayout;
        }
    }


    /**
     * Adapter for the approved rows, built in the same way as the hostel adapter. It holds
     * approveddataArrayList itself, not a copy.
     */
    public class CustomListapprovedleave extends BaseAdapter {
        private List<ApprovedMessListModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        /**
         * Keeps the given context and list. fetchIds passes the application context and the
         * activity's approved list.
         */
        public CustomListapprovedleave(Context context, List<ApprovedMessListModel.DataArray> listData) {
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


        /**
         * Inflates a fresh row on every call and fills the serial number, name, designation and
         * leave type from the item at that position.
         */
        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            final ApprovedMessListModel.DataArray item = (ApprovedMessListModel.DataArray) getItem(position);

            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // rowView from the list is replaced by a newly inflated row, so each row is built from
            // scratch.
            rowView = layoutInflater.inflate(R.layout.custom_approvedlist, null);

            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());


            holder.txt_id = rowView.findViewById(R.id.txt_id);
            holder.txt_id.setText(listData.get(position).getSr_no());

            holder.txt_name = rowView.findViewById(R.id.txt_name);
            holder.txt_name.setText(listData.get(position).getName());

            holder.txt_designation = rowView.findViewById(R.id.txt_designation);
            holder.txt_designation.setText(listData.get(position).getDesignation());

            holder.txt_type = rowView.findViewById(R.id.txt_type);
            holder.txt_type.setText(listData.get(position).getLeave_type());

            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);

            holder.delete_layout = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.cancel_layout = (LinearLayout) rowView.findViewById(R.id.cancel_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) rowView.findViewById(R.id.bottom_wrapper);

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);

            // A tap on the row only logs the list size.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Size", "--->>" + listData.size());
                }
            });


            return rowView;
        }

        /**
         * Groups one approved row's views: four text fields, the swipe menu layouts and the swipe
         * container.
         */
        class MyViewHolder {

            private MyTextView txt_name, txt_type, txt_designation,txt_id;
            private LinearLayout delete_layout, cancel_layout, reject_layout, edit_layout, bottom_wrapper;
            LinearLayout clickedlayout;
            SwipeLayout swipeLayout;
        }
    }

/////EDIT WORK END/////

}
