/*
 * Shows the faculty's mess-facility bookings for family and guests as a paged list, and opens a
 * dialog for entering a new booking. Each list page is fetched from the server and appended to a
 * shared list, and a row can be deleted or opened to show its details. The booking dialog takes a
 * date range, an office, family members and meal items. Each member's age gives a quantity weight,
 * and the sum of the weights times the number of days fills in the meal quantity. Quantity times
 * rate gives each meal's amount, and the row amounts are summed into the total. On save, the rows
 * are turned into JSON arrays and sent with the dates and totals, and a successful save reloads
 * page 1.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.bravonor.irtpms.irtpmsnair.model.AddFamilyBean;
import com.bravonor.irtpms.irtpmsnair.model.AddMealBean;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.MealItemModel;
import com.bravonor.irtpms.irtpmsnair.model.MessFacilityListModel;
import com.bravonor.irtpms.irtpmsnair.model.MessontraineeModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate sets up the API client, the preferences and the progress dialog, then fetchid binds the
 * list and asks for page 1. Everything after that runs in click, spinner, text and network
 * callbacks, which pass their values through the fields below rather than through arguments. The
 * dialog's view fields are null until ApplyForMessFacility has run once.
 */
public class MessfacultyActivity extends AppCompatActivity {
    private AppPref appPref;
    /**
     * One progress dialog is shared by every request in this screen. Each request shows it and
     * each of its callbacks dismisses it, so overlapping requests close it as soon as the first
     * one answers.
     */
    CustomProgressDialoge progressDialoge;
    private Spinner spn_relationn, spn_meal, spn_select;
    private Button btn_cancel, btn_applymessfacility, btn_savefamily, btn_savemeal, btn_save;
    EditText edtname, edtage, edtqty, edtrate, edtamount, edtfamilyremark, edtremark, edttotal, edtfromdate, edttodate;
    LinearLayout view_familymembers, view_mealitems, familylabel, meallabel;
    private Dialog dialog;
    LinearLayout nodatalayout, listlayout;
    private LinearLayout view_mealdetailslist;
    AdminAPI adminAPI;
    ListView list;
    CustomList adapter;

    /**
     * These hold the last parsed age and quantity. They are written only when the field is
     * non-empty, so an empty field keeps the earlier value, but the empty-field checks in the
     * click handlers come before these values are tested.
     */
    int agecheck = 0, qtycheckint = 0;
    float qtycheckfloat = 0;

    /**
     * Holds one bean for each family row shown in view_familymembers. The quantity weight is
     * summed from these beans, so a row and its bean are added together and removed together.
     */
    ArrayList<AddFamilyBean> beanMembers = new ArrayList<>();
    /**
     * The full meal catalogue from the last MealItemList response, before the items already added
     * are filtered out for the spinner.
     */
    List<MealItemModel.DataArray> dataArrayListMeal1 = new ArrayList<>();

    /**
     * pagecount is the last 1-based page requested and totalpage is the count reported by the
     * server. The scroll listener asks for another page only while pagecount is below totalpage.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * When true, the next list response replaces dataArrayList. When false, it is appended.
     * Scrolling sets it false and a successful booking sets it back to true.
     */
    boolean clearstatus = true;
    /**
     * True while a list request is in flight, so a second scroll to the bottom does not send the
     * same page again.
     */
    boolean loading = false;

    /**
     * Sum of the members' weights: 0.5 for ages 5 to 12 and 1 for ages over 12. Zero means no
     * weighted member, and calculateDays then puts the plain day count in the quantity field.
     */
    float totalqt = 0;
    /**
     * Inclusive day count as text, written only by calculateDays. The member handlers parse it as
     * a float, and it is sent unchanged with the booking.
     */
    private String totaldays;

    /**
     * Dates from the pickers in year-month-day form. The month is taken from the picker plus one
     * and has no leading zero. These are sent to the server, while the text fields show
     * dd-MM-yyyy.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    DatePickerDialog datePickerDialog;
    /**
     * Scratch date shared by both pickers, both for the date being parsed and for the date being
     * formatted back into a field.
     */
    Date date1;
    /**
     * mYear, mMonth and mDay are the picker's starting date, with a 0-based month. The
     * triple-letter set holds today's date.
     */
    int mYear, mDay, mMonth, mYearrr, mMonthhh, mDayyy;

    /**
     * Id and name of the chosen relation, copied from the parallel lists when the spinner changes.
     * At position 0 they hold the placeholder.
     */
    private String relationn_nameid, relationn_name;
    List<StaticSpinnerModel.DataObject.mess_on_trainee_relations_result> relationTypeArrays = new ArrayList<>();
    public int relationn_position = 0;
    public ArrayAdapter<String> arrayAdapter_relationn;
    public ArrayAdapter<String> arrayAdapter_office;
    /**
     * Parallel to course_list and course_id. Entry i holds the value sent as ct_id for the office
     * at spinner position i, and position 0 holds "0".
     */
    public ArrayList<String> list_ct = new ArrayList<>();
    /**
     * relationn_list and relationn_id are filled in step, so index i in each refers to the same
     * relation. Index 0 is the "Select Relation" prompt with id "00".
     */
    public ArrayList<String> relationn_list = new ArrayList<>();
    public ArrayList<String> relationn_id = new ArrayList<>();

    /**
     * str_Coursecode and str_Relationn are "1" once a real entry is chosen and "0" while the
     * prompt at position 0 is shown. Only str_Relationn is tested, when a member is added.
     */
    private String str_Coursecode, str_Meal, str_Relationn = "0";

    public ArrayAdapter<String> arrayAdapter_coursecode;
    public int coursecode_position = 0;
    public String course_nameid = "", course_name = "";
    private String ct_id;
    /**
     * course_list and course_id are filled in step with list_ct. Index 0 is the "Select office
     * name" prompt with id "0", so the server's entry k sits at index k+1.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();

    /**
     * Raw office entries from the last CourseList response, which the three parallel lists are
     * built from.
     */
    List<MessontraineeModel.DataArray> spinneronelist = new ArrayList<>();
    boolean spinnerclick = true;

    /**
     * meal_rate is filled in step with meal_list and meal_id, so a selected position yields a
     * name, id and rate together. The prompt at index 0 has id "0" and rate "0".
     */
    private String meal_nameid, meal_name, meal_rateid;
    public ArrayAdapter<String> arrayAdapter_meal;
    public ArrayList<String> meal_list = new ArrayList<>();
    public ArrayList<String> meal_id = new ArrayList<>();
    public ArrayList<String> meal_rate = new ArrayList<>();
    private int meal_position = 0;
    /**
     * JSON array texts built from the dialog's rows in the save handler just before
     * GetBookMessFacility, which reads them from these fields.
     */
    private String familyMemberToBeSend, mealsToBeSend;
    /**
     * "0" until a real meal item is chosen. The add-meal handler refuses to add a row while it is
     * "0".
     */
    private String str_strmeal = "0";

    /**
     * The same list instance is handed to CustomList. Changes made here reach the screen once
     * adapter.notifyDataSetChanged is called.
     */
    List<MessFacilityListModel.DataArray> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messfacility);
        // The API client and the progress dialog are created before fetchid, because fetchid may
        // enqueue the first list request immediately, and GetMessFacilityList uses both.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(MessfacultyActivity.this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
    }

    private void fetchid() {

        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        list = (ListView) findViewById(R.id.list);
        btn_applymessfacility = (Button) findViewById(R.id.btn_applymessfacility);
        btn_applymessfacility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyForMessFacility();
            }
        });

        // The adapter holds this same list, so the later clear, addAll and remove calls on
        // dataArrayList are what it displays.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        /*
        Function for pagination
         */
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            // This runs on each change of scroll state. If the last visible row is the final row
            // and more pages exist, the next page is requested in append mode. With 10 rows,
            // pagecount 1 and totalpage 3, stopping at row index 9 requests page 2.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if (lastVisiblePosition == totalListItems - 1) {
                    if (pagecount < totalpage && !loading) {
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        GetMessFacilityList(pagecount);
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // First load of page 1. With no connection, the list stays empty and only a notice is
        // shown.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            GetMessFacilityList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // The edit flag in AppPref is set to an empty string as the screen is left.
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess facility for Family/Guest(Faculty)");
        // The stock title is hidden because the custom title_l text view shows the heading
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @SuppressLint("RestrictedApi")
    public void ApplyForMessFacility() {
        // a new booking starts with none of the last one's members
        beanMembers.clear();
        // The quantity weight is reset with the member list, so the new dialog's quantity starts
        // from the day count alone.
        totalqt = 0;
        // A new dialog is built on each call, so the view fields below are rebound to the newest
        // dialog. Earlier dialogs are not referenced again.
        dialog = new Dialog(new ContextThemeWrapper(MessfacultyActivity.this,
                R.style.AppTheme));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_messtraineelist);

        // The dialog fills the screen's width while its height follows its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        spn_relationn = (Spinner) dialog.findViewById(R.id.spn_relationn);
        spn_select = (Spinner) dialog.findViewById(R.id.spn_select);
        spn_meal = (Spinner) dialog.findViewById(R.id.spn_meal);
        btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        view_familymembers = (LinearLayout) dialog.findViewById(R.id.view_items);
        view_mealitems = (LinearLayout) dialog.findViewById(R.id.view_meals);

        edtname = (EditText) dialog.findViewById(R.id.membername);
        edtage = (EditText) dialog.findViewById(R.id.age);
        edtqty = (EditText) dialog.findViewById(R.id.qty);
        view_mealdetailslist = (LinearLayout) dialog.findViewById(R.id.view_mealdetailslist);
        edtrate = (EditText) dialog.findViewById(R.id.rate);
        edtamount = (EditText) dialog.findViewById(R.id.amount);
        edtfamilyremark = (EditText) dialog.findViewById(R.id.familyremark);
        edtremark = (EditText) dialog.findViewById(R.id.remark);
        edttotal = (EditText) dialog.findViewById(R.id.total);
        familylabel = (LinearLayout) dialog.findViewById(R.id.familylabel);
        meallabel = (LinearLayout) dialog.findViewById(R.id.meallabel);

        btn_savefamily = (Button) dialog.findViewById(R.id.btn_savefamily);
        btn_savemeal = (Button) dialog.findViewById(R.id.btn_savemeal);
        btn_save = (Button) dialog.findViewById(R.id.btn_save);
        btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);


        edtfromdate = (EditText) dialog.findViewById(R.id.edtfromdate);
        edttodate = (EditText) dialog.findViewById(R.id.edttodate);

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

        // The to-date picker is blocked until a from date exists, since the from-date picker is
        // what first fills both date fields.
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

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The rows are counted from the containers themselves, which are also the source
                // of the JSON below.
                int familyItemCount = view_familymembers.getChildCount();
                int mealItemCount = view_mealitems.getChildCount();

                Log.e("member added count", familyItemCount + "");
                Log.e("meal added count", mealItemCount + "");

                Date dF = null, dT = null;

                Log.e("FROM date", fromdate_to_be_send + "");
                Log.e("To date", todate_to_be_send + "");
                // Both fields are parsed as dd-MM-yyyy. A failed parse leaves dF or dT null. The
                // else-if chain checks for empty text first, so the date comparison is reached
                // only when both fields hold text.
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
                } else if (spn_select.getSelectedItemPosition() <= 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Office Name");
                    spn_select.requestFocus();
                } else if (familyItemCount == 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Atleast 1 Family Member");
                    view_familymembers.requestFocus();
                } else if (mealItemCount == 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Atleast 1 Meal Item");
                    view_mealitems.requestFocus();
                } else {
                    /*
                    array for family members
                     */
                    JSONArray arrayItems = new JSONArray();
                    // Each family row is read back from its views. Name and age come from the
                    // text, the relation id from the tag on txtrelation, and the weight from the
                    // tag on txtage, both set in addOrRemoveItemsNEW. An 8-year-old gives an
                    // object with age "8" and qt "0.5".
                    for (int i = 0; i < view_familymembers.getChildCount(); i++) {
                        View itemView = view_familymembers.getChildAt(i);
                        TextView txtid = itemView.findViewById(R.id.txtid);
                        TextView txtname = itemView.findViewById(R.id.txtname);
                        TextView txtrelation = itemView.findViewById(R.id.txtrelation);
                        TextView txtage = itemView.findViewById(R.id.txtage);
                        ImageView deleteimg = itemView.findViewById(R.id.deleteimg);

                        String name = txtname.getText().toString().trim();
                        String relationid = txtrelation.getTag().toString().trim();
                        String age = txtage.getText().toString().trim();
                        String qt = txtage.getTag().toString().trim();

                        JSONObject object = new JSONObject();
                        try {
                            object.put("name", name);
                            object.put("relation", relationid);
                            object.put("age", age);
                            object.put("qt", qt);
                            arrayItems.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    familyMemberToBeSend = arrayItems.toString();
                    Log.e("FAMILY SEND", "-->" + familyMemberToBeSend);

                    /*
                    array for meals
                     */
                    JSONArray arrayMeals = new JSONArray();
                    // Each meal row is read back from its views, and the item id comes from the
                    // tag on txtname set in addOrRemoveMeals. Quantity, rate, amount and remark
                    // are sent as the text shown in the row.
                    for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                        View itemView = view_mealitems.getChildAt(i);
                        TextView txtid = itemView.findViewById(R.id.txtid);
                        TextView txtname = itemView.findViewById(R.id.txtname);
                        TextView txtqty = itemView.findViewById(R.id.txtqty);
                        TextView txtrate = itemView.findViewById(R.id.txtrate);
                        TextView txtamount = itemView.findViewById(R.id.txtamount);
                        TextView txtremarks = itemView.findViewById(R.id.txtremarks);
                        ImageView deleteimg = itemView.findViewById(R.id.deleteimg);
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
                    mealsToBeSend = arrayMeals.toString();
                    Log.e("MEAL SEND", "-->" + mealsToBeSend);

                    // Only remark and total are passed as arguments. The office, dates, day count
                    // and the two JSON texts are read from fields inside GetBookMessFacility.
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetBookMessFacility(edtremark.getText().toString().trim(), edttotal.getText().toString().trim());
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        btn_savefamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The age is parsed before the validation chain. An empty field leaves agecheck
                // unchanged, but the empty-age check below runs before agecheck is compared.
                if (!edtage.getText().toString().trim().equalsIgnoreCase("")) {
                    agecheck = Integer.parseInt(edtage.getText().toString().trim());
                }

                Date dF = null, dT = null;

                Log.e("FROM date", fromdate_to_be_send + "");
                Log.e("To date", todate_to_be_send + "");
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

                // The dates are checked again here, so members can be added only after a valid
                // range exists and calculateDays has set totaldays.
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
                } else if (edtname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Member Name");
                    edtname.requestFocus();
                } else if (str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Relation");
                    spn_relationn.requestFocus();
                } else if (edtage.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Age");
                    edtage.requestFocus();
                } else if (agecheck < 5) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Age Greater than or Equal to 5 Years");
                    edtage.requestFocus();
                } else {
                    AddFamilyBean item = new AddFamilyBean();
                    item.setName(edtname.getText().toString().trim());
                    item.setRelation(relationn_name);
                    item.setRelationID(relationn_nameid);
                    item.setAge(edtage.getText().toString().trim());


                    // The weight is stored as text in the bean and later in the row's tag. Age 8
                    // gives "0.5", age 12 gives "0.5" and age 13 gives "1".
                    int agenum = Integer.parseInt(edtage.getText().toString().trim());
                    if (agenum <= 12 && agenum >= 5) {
                        item.setQt("0.5");
                    } else if (agenum > 12) {
                        item.setQt("1");
                    } else {
                        item.setQt("0");
                    }

                    // The bean is stored before the row is built, because the row's delete handler
                    // removes this same bean object.
                    beanMembers.add(item);


                    addOrRemoveItemsNEW(item);
                    familylabel.setVisibility(View.VISIBLE);

                    // The total is summed again over every bean rather than updated one step at a
                    // time. Members aged 8 and 30 give 0.5 + 1 = 1.5.
                    float totalqtttt = 0;
                    for (int i = 0; i < beanMembers.size(); i++) {
                        float eachqt = Float.parseFloat(beanMembers.get(i).getQt());
                        totalqtttt = totalqtttt + eachqt;
                        Log.e("each total", "-->" + totalqtttt);
                    }

                    Log.e("all total", "-->" + totalqtttt);
                    totalqt = totalqtttt;
                    Log.e("all total days", "-->" + Float.parseFloat(totaldays));
                    // Weight times inclusive days gives the meal quantity. A weight of 1.5 over 3
                    // days gives 4.5.
                    float quantity = totalqt * Float.parseFloat(totaldays);
                    Log.e("all total quantity", "-->" + quantity);
                    String tobeset = String.valueOf(quantity);
                    // Setting the quantity fires the TextWatcher below, which recomputes the
                    // amount from the current rate.
                    edtqty.setText(tobeset);

                    hideSoftKeyboard();

                }
            }
        });

        btn_savemeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text without a decimal point is parsed as an int, and text with one is parsed as
                // a float. Each check below reads the variable that matches the form of the text.
                if (!edtqty.getText().toString().trim().equalsIgnoreCase("") && !edtqty.getText().toString().trim().contains(".")) {
                    qtycheckint = Integer.parseInt(edtqty.getText().toString().trim());
                }

                if (!edtqty.getText().toString().trim().equalsIgnoreCase("") && edtqty.getText().toString().trim().contains(".")) {
                    qtycheckfloat = Float.parseFloat(edtqty.getText().toString().trim());
                }

                Date dF = null, dT = null;

                Log.e("FROM date", fromdate_to_be_send + "");
                Log.e("To date", todate_to_be_send + "");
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

                // As in the member handler, the dates are validated first, so calculateDays below
                // has two parseable fields.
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
                } else if (str_strmeal.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Meal Item");
                    spn_meal.requestFocus();
                } else if (edtqty.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity");
                    edtqty.requestFocus();
                } else if (!edtqty.getText().toString().trim().equalsIgnoreCase("") && !edtqty.getText().toString().trim().contains(".") && qtycheckint < 0.5) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                    edtqty.requestFocus();
                } else if (!edtqty.getText().toString().trim().equalsIgnoreCase("") && edtqty.getText().toString().trim().contains(".") && qtycheckfloat < 0.5) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                    edtqty.requestFocus();
                } else if (edtrate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Rate");
                    edtrate.requestFocus();
                } else if (edtamount.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Amount");
                    edtamount.requestFocus();
                } else {
                    // The row's remark is taken from edtfamilyremark, which addOrRemoveMeals
                    // clears after the row is built.
                    AddMealBean item = new AddMealBean();
                    item.setItemname(meal_name);
                    item.setItemid(meal_nameid);
                    item.setItemqty(edtqty.getText().toString().trim());
                    item.setItemprice(edtrate.getText().toString().trim());
                    item.setItemamount(edtamount.getText().toString().trim());
                    item.setItemremark(edtfamilyremark.getText().toString().trim());
                    // Building the row also resets rate and amount to "0" and sets the meal
                    // spinner back to its prompt.
                    addOrRemoveMeals(item);
                    meallabel.setVisibility(View.VISIBLE);
                    // This restores the quantity to weight times days after the add. Because the
                    // rate is now "0", the TextWatcher sets the amount to 0.
                    calculateDays();


                    // The grand total is summed from the amount text of every meal row. Rows of
                    // 120.0 and 45.5 give 165.5.
                    float totalnum = 0;
                    for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                        View itemView = view_mealitems.getChildAt(i);
                        TextView txtamount = itemView.findViewById(R.id.txtamount);
                        float eachtotal = Float.parseFloat(txtamount.getText().toString().trim());
                        totalnum = totalnum + eachtotal;
                    }

                    Log.e("all total", "-->" + totalnum);
                    String totalstr = String.valueOf(totalnum);
                    edttotal.setText(totalstr);

                    hideSoftKeyboard();

                    // The catalogue is fetched again so the spinner is rebuilt without any item
                    // that now has a row.
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        MealItemList();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        edtqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                float quantity;

                // The trimmed text is read before the empty case is replaced below, so this pass
                // works with the empty string.
                String enteredQty = edtqty.getText().toString().trim();
                // Writing "0" into an empty field fires this watcher again, and the second pass
                // computes an amount of 0.
                if (edtqty.getText().length() == 0) {
                    edtqty.setText("0");
                }

                // A lone "." would not parse as a float, so it counts as zero.
                if (enteredQty.isEmpty() || enteredQty.equals(".")) {
                    quantity = 0;
                } else if (Float.parseFloat(enteredQty) == 0) {
                    quantity = 0;
                } else {
                    quantity = Float.parseFloat(enteredQty);
                }
                Log.e("edit text", "-" + quantity);
                // Amount is rate times quantity, so a rate of 40 and a quantity of 4.5 give 180.0.
                // The rate field must hold numeric text whenever the quantity changes.
                float amount = Float.parseFloat(edtrate.getText().toString().trim()) * quantity;

                String amt = String.valueOf(amount);
                edtamount.setText(amt);
            }
        });

        // All three lookups fill lists that the spinner adapters below are bound to. Their
        // callbacks run later on the main thread, after this method has attached the adapters they
        // notify.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            CourseList();
            MealItemList();
            StaticSpinnerList();

        } else {
            Internet.noInternet(getApplicationContext());
        }

        /*
        code for office names
         */
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_select.setAdapter(arrayAdapter_coursecode);
        spn_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes all three parallel office lists. Position 0 gives the
                // prompt's "0" id and ct_id and marks str_Coursecode "0".
                spinnerclick = true;
                course_name = course_list.get(position);
                course_nameid = course_id.get(position);
                coursecode_position = position;
                ct_id = list_ct.get(position);
                if (spn_select.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*
        code for relationn
         */
        arrayAdapter_relationn = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, relationn_list);
        arrayAdapter_relationn.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_relationn.setAdapter(arrayAdapter_relationn);
        spn_relationn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives the "00" prompt id, and str_Relationn "0" makes the add-member
                // handler refuse the entry.
                relationn_name = relationn_list.get(position);
                relationn_nameid = relationn_id.get(position);
                relationn_position = position;

                if (spn_relationn.getSelectedItemPosition() == 0) {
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

        /*
        code for ITEMS
         */
        arrayAdapter_meal = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, meal_list);
        arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_meal.setAdapter(arrayAdapter_meal);
        spn_meal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On a real item, its rate is copied into the rate field and the amount is
                // recomputed from the current quantity. A quantity of 3 and a rate of 50 give
                // 150.0.
                meal_name = meal_list.get(position);
                meal_nameid = meal_id.get(position);
                meal_rateid = meal_rate.get(position);
                meal_position = position;
                if (spn_meal.getSelectedItemPosition() == 0) {
                    str_strmeal = "0";
                    Log.e("backup", "" + str_strmeal);
                } else {
                    str_strmeal = "1";
                    edtrate.setText(meal_rateid);

                    String qtyText = edtqty.getText().toString().trim();
                    // An empty quantity counts as 0 here instead of failing to parse.
                    float qty = qtyText.isEmpty() ? 0 : Float.parseFloat(qtyText);
                    float rate = Float.parseFloat(edtrate.getText().toString().trim());
                    float amounttttt = qty * rate;
                    String amount = String.valueOf(amounttttt);
                    edtamount.setText(amount);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only closes the dialog. The member and meal lists are rebuilt when
                // ApplyForMessFacility runs again.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void CourseList() {
        progressDialoge.show();
        Call<MessontraineeModel> responseCall = adminAPI.API_faculty_name_mess_on();
        responseCall.enqueue(new Callback<MessontraineeModel>() {
            @Override
            public void onResponse(Call<MessontraineeModel> call, Response<MessontraineeModel> response) {
                progressDialoge.dismiss();
                // The lists are cleared before the body is checked. A missing body therefore
                // leaves them empty, and the adapter is not notified in that case.
                spinneronelist.clear();
                course_list.clear();
                list_ct.clear();
                course_id.clear();
                MessontraineeModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus() == true) {
                        spinneronelist.addAll(spinnerData.getData());
                        // The prompt goes in first so that spinner position 0 is never a real
                        // office and the server's entries start at index 1.
                        course_list.add("Select office name");
                        list_ct.add("0");
                        course_id.add("0");

                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                            list_ct.add(spinneronelist.get(i).getCt_id());
                        }
                    }
                    arrayAdapter_coursecode.notifyDataSetChanged();
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MessontraineeModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                relationTypeArrays.clear();
                relationn_list.clear();
                relationn_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus() == true) {
                        // The server's message is shown as a toast on success as well as on
                        // failure.
                        Internet.CustomToast(getApplicationContext(), spinnerData.getMessage() + "");
                        relationTypeArrays.addAll(spinnerData.getData().getMess_on_trainee_relations_result());

                        // The prompt's id is "00". The add-member check uses str_Relationn, not
                        // this id, to tell the prompt apart.
                        relationn_list.add("Select Relation");
                        relationn_id.add("00");

                        for (int i = 0; i < relationTypeArrays.size(); i++) {
                            relationn_list.add(relationTypeArrays.get(i).getName());
                            relationn_id.add(relationTypeArrays.get(i).getId());
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), spinnerData.getMessage() + "");
                    }
                    arrayAdapter_relationn.notifyDataSetChanged();
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
                Log.e("kkkkkkkk", t.toString());
            }
        });
    }

    public void MealItemList() {
        progressDialoge.show();
        // The catalogue is requested with an empty string as its only argument.
        Call<MealItemModel> responseCall = adminAPI.API_Item_mm("");
        responseCall.enqueue(new Callback<MealItemModel>() {
            @Override
            public void onResponse(Call<MealItemModel> call, Response<MealItemModel> response) {
                progressDialoge.dismiss();
                dataArrayListMeal1.clear();
                meal_list.clear();
                meal_id.clear();
                meal_rate.clear();
                MealItemModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus() == true) {
                        dataArrayListMeal1.addAll(spinnerData.getData());
                        meal_list.add("Select Meal Item");
                        meal_id.add("0");
                        meal_rate.add("0");

                        /*
                        collect the meal items already added, so they are left out of the spinner
                         */

                        List<String> addedIds = new ArrayList<>();
                        JSONArray arrayMeals = new JSONArray();
                        // The added meals are serialized here; the text is only logged below, and
                        // their ids are collected.
                        for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                            View itemView = view_mealitems.getChildAt(i);
                            TextView view = itemView.findViewById(R.id.txtid);
                            TextView txtname = itemView.findViewById(R.id.txtname);
                            TextView txtqty = itemView.findViewById(R.id.txtqty);
                            TextView txtrate = itemView.findViewById(R.id.txtrate);
                            TextView txtamount = itemView.findViewById(R.id.txtamount);
                            TextView txtremarks = itemView.findViewById(R.id.txtremarks);
                            ImageView deleteimg = itemView.findViewById(R.id.deleteimg);

                            String itemid = txtname.getTag().toString().trim();
                            addedIds.add(itemid);
                            String itemname = txtname.getText().toString().trim();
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
                                object.put("item_name", itemname);
                                arrayMeals.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        String addedMealsJson = arrayMeals.toString();
                        // With no meal rows, the whole catalogue is listed. Otherwise entries
                        // whose id is in addedIds are dropped. With catalogue ids 1, 2 and 3 and
                        // one row for id 2, the spinner shows the prompt, 1 and 3.
                        if (arrayMeals.length() == 0) {
                            for (int i = 0; i < dataArrayListMeal1.size(); i++) {
                                meal_list.add(dataArrayListMeal1.get(i).getItem_name());
                                meal_id.add(dataArrayListMeal1.get(i).getId());
                                meal_rate.add(dataArrayListMeal1.get(i).getRate());
                            }
                        } else {
                            for (int i = 0; i < dataArrayListMeal1.size(); i++) {
                                Log.e("AAAAAAAA", "array1->" + dataArrayListMeal1.get(i).getItem_name());
                                try {
                                    String mealItemName = dataArrayListMeal1.get(i).getItem_name();
                                    // The match is on the item id of the rows already added, so
                                    // only an item already added stays out of the spinner.
                                    if (!addedIds.contains(dataArrayListMeal1.get(i).getId())) {
                                        Log.e("AAAAAAAA", "array2->" + addedMealsJson);
                                        meal_list.add(dataArrayListMeal1.get(i).getItem_name());
                                        meal_id.add(dataArrayListMeal1.get(i).getId());
                                        meal_rate.add(dataArrayListMeal1.get(i).getRate());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Notification happens for any non-null body, so a false status leaves the
                    // spinner with no entries at all, not even the prompt.
                    arrayAdapter_meal.notifyDataSetChanged();
                } else {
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

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing is done.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Builds one family row. The relation id and the weight are stored as view tags, because the
     * save handler reads them back from the view and not from beanMembers.
     */
    private void addOrRemoveItemsNEW(final AddFamilyBean item) {
        final View itemView = getLayoutInflater().inflate(R.layout.custom_family_add, null);
        TextView view = itemView.findViewById(R.id.txtid);
        TextView txtname = itemView.findViewById(R.id.txtname);
        TextView txtrelation = itemView.findViewById(R.id.txtrelation);
        TextView txtage = itemView.findViewById(R.id.txtage);
        ImageView deleteimg = itemView.findViewById(R.id.deleteimg);

        txtname.setText(item.getName());
        txtrelation.setTag(item.getRelationID());
        txtrelation.setText(item.getRelation());
        txtage.setText(item.getAge());
        txtage.setTag(item.getQt());


        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The view and the bean are removed together, keeping the row count and the weight
                // sum in step.
                view_familymembers.removeView(itemView);
                // Removes this row's own bean, so the total below is taken without this member.
                beanMembers.remove(item);

                float totalqtttt = 0;
                for (int i = 0; i < beanMembers.size(); i++) {
                    float eachqt = Float.parseFloat(beanMembers.get(i).getQt());
                    totalqtttt = totalqtttt + eachqt;
                    Log.e("each total", "-->" + totalqtttt);
                }

                // The column header row is shown only while at least one member row exists.
                if (view_familymembers.getChildCount() == 0) {
                    familylabel.setVisibility(View.GONE);
                } else {
                    familylabel.setVisibility(View.VISIBLE);
                }

                Log.e("all total", "-->" + totalqtttt);
                totalqt = totalqtttt;
                // When no weight remains, calculateDays puts the plain day count in the quantity
                // field. Otherwise a remaining 0.5 over 4 days gives 2.0.
                if (totalqtttt == 0 || totalqtttt == 0.0) {
                    calculateDays();
                } else {
                    float quantity = totalqt * Float.parseFloat(totaldays);
                    String tobeset = String.valueOf(quantity);
                    edtqty.setText(tobeset);

                }

            }
        });
        view_familymembers.addView(itemView);

        // The inputs are cleared for the next member. Moving the relation spinner back to 0 sets
        // str_Relationn to "0" again through its listener.
        edtname.setText("");
        edtage.setText("");
        spn_relationn.setSelection(0);
    }

    /**
     * Builds one meal row. The item id is kept as the tag on txtname, which both the save handler
     * and MealItemList read.
     */
    private void addOrRemoveMeals(final AddMealBean item) {
        final View itemView = getLayoutInflater().inflate(R.layout.custom_meal_add, null);
        TextView view = itemView.findViewById(R.id.txtid);
        TextView txtname = itemView.findViewById(R.id.txtname);
        TextView txtqty = itemView.findViewById(R.id.txtqty);
        TextView txtrate = itemView.findViewById(R.id.txtrate);
        TextView txtamount = itemView.findViewById(R.id.txtamount);
        TextView txtremarks = itemView.findViewById(R.id.txtremarks);
        ImageView deleteimg = itemView.findViewById(R.id.deleteimg);
        ImageView editimg = itemView.findViewById(R.id.editimg);

        // Rows in this dialog can only be deleted, not edited.
        editimg.setVisibility(View.GONE);

        txtname.setText(item.getItemname());
        txtqty.setText(item.getItemqty());
        txtrate.setText(item.getItemprice());
        txtamount.setText(item.getItemamount());
        txtremarks.setText(item.getItemremark());
        txtname.setTag(item.getItemid());
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The refetch is only enqueued here. Its response is handled after this click
                // handler has removed the row, so the deleted item's id is missing from addedIds
                // and the item returns to the spinner.
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    MealItemList();
                } else {
                    Internet.noInternet(getApplicationContext());
                }

                arrayAdapter_meal.notifyDataSetChanged();
                // The total is reduced by this row's own amount instead of being summed again.
                // 165.5 minus a 45.5 row gives 120.0.
                float total = Float.parseFloat(edttotal.getText().toString().trim());
                float amount = Float.parseFloat(item.getItemamount());
                String strtotal = String.valueOf(total - amount);
                edttotal.setText(strtotal);
                view_mealitems.removeView(itemView);
                if (view_mealitems.getChildCount() == 0) {
                    meallabel.setVisibility(View.GONE);
                } else {
                    meallabel.setVisibility(View.VISIBLE);
                }
            }
        });
        view_mealitems.addView(itemView);

        // The rate and amount are reset to "0" so they stay parseable, and the meal spinner goes
        // back to its prompt. The quantity is left for calculateDays to set.
        edtrate.setText("0");
        edtamount.setText("0");
        edtfamilyremark.setText("");
        spn_meal.setSelection(0);
    }

    /**
     * Adds one read-only member row to whichever container view_mealdetailslist refers to.
     * DetailDialoge points it at its own dialog's container before calling this.
     */
    private void addMemberInDetails(final AddFamilyBean item) {
        final View itemView = getLayoutInflater().inflate(R.layout.custom_family_detaillist, null);
        TextView txtname = itemView.findViewById(R.id.txtname);
        TextView txtrelation = itemView.findViewById(R.id.txtrelation);
        TextView txtage = itemView.findViewById(R.id.txtage);

        txtname.setText(item.getName());
        txtrelation.setText(item.getRelation());
        txtage.setText(item.getAge());
        view_mealdetailslist.addView(itemView);
    }

    public void setOperatorRemoved(String name) {
        // Only the first bean whose name matches, ignoring case, is removed. Other members with
        // the same name stay.
        for (int i = 0; i < beanMembers.size(); i++) {
            if (beanMembers.get(i).getName().equalsIgnoreCase(name)) {
                Log.e("ItemID", name);
                beanMembers.remove(i);
                break;
            }
        }
    }

    /**
     * The picker opens on the date already in the from field, or on today when the field is empty.
     */
    private void fromdate() {
        int yearint, monthint, dateint;
        if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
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

            // The day, month and year are read back through format strings. The month is then
            // reduced by one because Calendar months are 0-based, so month text "03" becomes month
            // 2.
            yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            final Calendar c = Calendar.getInstance();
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
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picked date is written as both from and to, so choosing a from date
                        // turns the range into that single day until the to picker changes it.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                        // Year-month-day parsing also accepts the month and day without a leading
                        // zero, as the strings above are built.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        Calendar cc = Calendar.getInstance();

                        Date fromDate1 = null, toDate1;
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        if (!todate_to_be_send.equalsIgnoreCase("")) {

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

                                // With both strings just set to the same day, neither date is
                                // after the other. Both fields then show the picked date and
                                // calculateDays gives 1 day.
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
                                edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                // With a one-day range, the quantity becomes the weight times 1,
                                // or "1" when there are no members.
                                calculateDays();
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
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void todate() {
        // The picker opens on the current to date, or on today when that field is empty.
        if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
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
            final Calendar c = Calendar.getInstance();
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
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only the to date changes. The from date kept from the earlier pick is
                        // what it is compared against.
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date fromDate1 = null, toDate1;
                        Calendar c = Calendar.getInstance();
                        Calendar cc = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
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

                                // A to date before the from date is refused with a toast.
                                // todate_to_be_send is then restored from the date still shown in
                                // the field, so the field and the string to send stay in step.
                                if (toDate1.before(fromDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edttodate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    todate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");
                                } else {
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // An accepted to date is shown and the days and quantity are
                                    // recomputed. The same day as the from date is accepted.
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    calculateDays();
                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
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

    private void calculateDays() {

        Date dF = null, dT = null;

        Log.e("FROM date", fromdate_to_be_send + "");
        Log.e("To date", todate_to_be_send + "");
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // Both dates are read from the visible text fields, not from the strings to send.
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
        // The count is inclusive: the same day gives 1, and dates three days apart give 4.
        String days = String.valueOf(1 + dayDiff);
        Log.e("days", "" + days);

        totaldays = days;

        Log.e("QT", "-->" + totalqt);

        // With no weighted member, the quantity is the day count itself, such as "4". Otherwise a
        // weight of 1.5 over 4 days gives "6.0". Either write fires the quantity TextWatcher.
        if (totalqt == 0) {
            edtqty.setText(totaldays);
        } else {
            float quantity = totalqt * Float.parseFloat(days);
            String tobeset = String.valueOf(quantity);
            edtqty.setText(tobeset);
        }
    }

    /*
    list call
     */
    public void GetMessFacilityList(final int page) {
        Log.e("1st page", "" + page);
        // The blocking progress dialog is shown only for the first page. Later pages load while
        // the list stays usable.
        if (page <= 1) {
            progressDialoge.show();
        }
        // Set before enqueueing, and cleared on both response and failure, so the scroll listener
        // can ask again afterwards.
        loading = true;
        String strpage = String.valueOf(page);
        Call<MessFacilityListModel> responseCall = adminAPI.API_get_faculty_mess_on_mm(strpage);
        responseCall.enqueue(new Callback<MessFacilityListModel>() {
            @Override
            public void onResponse(Call<MessFacilityListModel> call, Response<MessFacilityListModel> response) {
                loading = false;
                progressDialoge.dismiss();

                // clearstatus is true only for a fresh load, so scrolled pages are appended to the
                // rows already shown.
                if (clearstatus) {
                    dataArrayList.clear();
                }

                MessFacilityListModel detailListData = response.body();
                Log.e("responseesifacility", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    if (detailListData.isStatus() == true) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is refreshed from each successful page, which bounds the
                        // scroll listener.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        // A false status hides the whole list whatever the page, not just the
                        // newly requested rows.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // pagecount is rolled back so the same page can be requested again. If page 3
                    // returns no body, pagecount becomes 2 and the next scroll to the bottom
                    // requests 3 again.
                    if (page > 1) pagecount = page - 1;
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MessFacilityListModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
                Log.e("yyyyyy", "----->" + t.toString());
            }
        });
    }

    /**
     * The row item and position are captured when the row is bound. Deletion goes through the
     * server, and the local list changes only in DeleteList's success callback.
     */
    private View.OnClickListener onDeleteListener(final MessFacilityListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                DeleteList(rowItem.getId(), position);
                adapter.notifyDataSetChanged();
            }
        };
    }

    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.API_delete_trainee_mess_on_mm(itemId);

            Log.e("params", "" + fromdate_to_be_send);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();

                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus() == true) {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                            // The row is removed by the position captured when the row was last
                            // bound.
                            dataArrayList.remove(position);
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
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

    /*
    booking call
     */
    public void GetBookMessFacility(String remarks, String total) {
        try {
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.API_add_mess_on_faculty_MM(course_nameid, ct_id, fromdate_to_be_send, todate_to_be_send, totaldays, total, familyMemberToBeSend, mealsToBeSend, remarks);

            Log.e("params", "" + fromdate_to_be_send);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();

                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus() == true) {
                            // On success the weight is reset, the dialog closes, and page 1 is
                            // reloaded in replace mode. A false status keeps the dialog open with
                            // its entries so they can be corrected.
                            totalqt = 0;
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                            dialog.dismiss();
                            pagecount = 1;
                            clearstatus = true;
                            if (Internet.isConnectingToInternet(getApplicationContext())) {
                                GetMessFacilityList(pagecount);
                            } else {
                                Internet.noInternet(getApplicationContext());
                            }
                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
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

    /*
List Adapter
 */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<MessFacilityListModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<MessFacilityListModel.DataArray> listData) {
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
            final MessFacilityListModel.DataArray rowItem = (MessFacilityListModel.DataArray) getItem(position);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated for every call. The holder only groups the views found
            // for this one row.
            rowView = inflater.inflate(R.layout.custom_messfacility, null);
            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", listData.size() + "");

            holder.txtid = rowView.findViewById(R.id.txtid);
            // Rows are numbered from 1 and single digits get a leading space. Position 0 shows "
            // 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtname = rowView.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());

            holder.txtfromdate = rowView.findViewById(R.id.txtfromdate);
            holder.txtfromdate.setText(listData.get(position).getDate());

            holder.txtdays = rowView.findViewById(R.id.txtdays);
            holder.txtdays.setText(listData.get(position).getDay());

            holder.txtamount = rowView.findViewById(R.id.txtamount);
            holder.txtamount.setText(listData.get(position).getAmount());

            holder.clickedlayout = rowView.findViewById(R.id.clickedlayout);

            holder.delete_layout = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) rowView.findViewById(R.id.bottom_wrapper);

            // The delete area and the row body get separate listeners: one deletes on the server,
            // the other opens the detail dialog.
            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem, position));

            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Size", "--->>" + listData.size());
                    DetailDialoge(rowItem);
                }
            });

            return rowView;
        }

        public void DetailDialoge(MessFacilityListModel.DataArray rowItem) {
            final Dialog dialog_detail = new Dialog(MessfacultyActivity.this);
            dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_detail.setCancelable(false);
            dialog_detail.setContentView(R.layout.dialogue_messfacilitydetail);
            dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            TextView name = dialog_detail.findViewById(R.id.name);
            TextView date = dialog_detail.findViewById(R.id.date);
            TextView days = dialog_detail.findViewById(R.id.days);
            TextView amount = dialog_detail.findViewById(R.id.amount);
            TextView remarks = dialog_detail.findViewById(R.id.remarks);
            // The activity's view_mealdetailslist field is pointed at this dialog's container,
            // which is where addMemberInDetails adds its rows.
            view_mealdetailslist = dialog_detail.findViewById(R.id.view_mealdetailslist);

            name.setText(rowItem.getName());
            date.setText(rowItem.getDate());
            days.setText(rowItem.getDay());
            amount.setText(rowItem.getAmount());
            remarks.setText(rowItem.getRemarks());

            // One bean is reused for every member. Each pass overwrites its fields and
            // addMemberInDetails copies them into a new row at once, so each row shows that pass's
            // member.
            final AddFamilyBean familyBean = new AddFamilyBean();
            for (int k = 0; k < rowItem.getFamily_details().size(); k++) {
                familyBean.setName(rowItem.getFamily_details().get(k).getName());
                familyBean.setRelation(rowItem.getFamily_details().get(k).getRelation());
                familyBean.setAge(rowItem.getFamily_details().get(k).getAge());
                addMemberInDetails(familyBean);
            }

            ImageView close = dialog_detail.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_detail.dismiss();
                }
            });
            dialog_detail.show();
        }

        /**
         * Groups the views found for one list row. Only the text views, the two layouts that get
         * listeners, and bottom_wrapper are assigned in getView.
         */
        class MyViewHolder {
            private TextView txtid;
            private TextView txtname;
            private TextView txtfromdate;
            private TextView txtdays;
            private TextView txtamount;
            CheckBox chk_full;
            CheckBox chk_break;
            CheckBox chk_lunch;
            CheckBox chk_dinner;
            private LinearLayout delete_layout, reject_layout, edit_layout, bottom_wrapper;
            LinearLayout clickedlayout;
        }
    }
}
