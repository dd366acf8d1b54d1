/*
 * Shows a paged server list of mess-facility bookings for a trainee's family or guests, and lets
 * the user delete a booking or create one through a dialog. The dialog collects a date range, an
 * office, family members and meal items, and adds each member and item as an inflated row. Member
 * ages become portion shares. The shares are summed and multiplied by the inclusive day count to
 * prefill the meal quantity. Quantity times rate gives each item's amount, and the amounts are
 * summed into a total. On save the rows are read back into two JSON arrays and posted with the
 * dates, day count and total, and success reloads page one. The listeners share state through
 * fields such as totalqt, totaldays, the two send-date strings and the spinner flags, so a from
 * date must be picked before members or meals can be added.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.annotation.SuppressLint;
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
import retrofit2.Response;

/**
 * All dialog widgets are activity fields, and ApplyForMessFacility rebinds them to fresh views
 * each time the dialog opens. Handlers therefore always act on the dialog currently open, while
 * plain state such as the date strings and lookup lists carries over between openings.
 */
public class MessTraineeActivity extends AppCompatActivity {

    private AppPref appPref;
    private Button btn_cancel;
    private Spinner spn_select;
    private Dialog dialog;
    /**
     * Inclusive day count as a decimal string, written by calculateDays. Every from-date pick ends
     * in calculateDays, so once the date checks in the add-member handler pass, this holds a
     * number that can be parsed.
     */
    private String totaldays;
    private Dialog dialog_detail;
    private Spinner spn_relationn;
    private Spinner spn_meal;
    CustomProgressDialoge progressDialoge;
    EditText edtname, edtage, edtqty, edtfromdate, edttodate, edtrate, edtamount, edtremark,
            edtfamilyremark, edttotal;
    AdminAPI adminAPI;
    CustomList adapter;
    LinearLayout view_familymembers, view_mealitems, familylabel, meallabel;
    private LinearLayout view_mealdetailslist;
    Button btn_savefamily, btn_savemeal, btn_save;
    LinearLayout nodatalayout, listlayout;
    private Button btn_applymessfacility;
    private ListView list;
    /**
     * JSON array strings built from the dialog rows by the save handler, then read by
     * GetBookMessFacility when it builds the request.
     */
    private String familyMemberToBeSend;
    /**
     * Last parsed age and quantity. They are kept between clicks and are only overwritten when the
     * matching field is non-empty, so the empty-field checks must run before these values are
     * compared.
     */
    int agecheck = 0, qtycheckint = 0;
    float qtycheckfloat = 0;
    /**
     * Mirror of the family rows in the dialog. It is summed to get totalqt, and a row's delete
     * handler removes exactly the bean that was added with that row.
     */
    ArrayList<AddFamilyBean> beanMembers = new ArrayList<>();
    List<MealItemModel.DataArray> dataArrayListMeal1 = new ArrayList<>();
    private String mealsToBeSend;
    List<MessFacilityListModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Sum of member portion shares, for example 1 + 1 + 0.5 = 2.5. A value of 0 tells
     * calculateDays to fill the quantity with the day count alone.
     */
    float totalqt = 0;
    Date date1;
    /**
     * Picked dates as year-month-day, built by concatenating ints, so month and day are not
     * zero-padded unless a to-date is restored from the field text. They are sent to the server as
     * they stand.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Initial year, month and day for the date pickers. The month is zero-based, matching both
     * Calendar and DatePickerDialog.
     */
    int mDay, mDayyy;
    int mMonth, mMonthhh;
    int mYear, mYearrr;
    List<StaticSpinnerModel.DataObject.mess_on_trainee_relations_result> relationTypeArrays = new ArrayList<>();
    private String str_Coursecode;
    DatePickerDialog datePickerDialog;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    public ArrayAdapter<String> arrayAdapter_office;
    /**
     * Selection flags: "0" while a spinner shows its placeholder row and "1" otherwise. The
     * validation checks read these flags, not the selected ids.
     */
    private String str_Relationn = "0";
    private String relationn_name;
    private String relationn_nameid;
    public int relationn_position = 0;
    /**
     * The office spinner's parallel lists share one index. Position 0 is the placeholder with id
     * "0", and the same index picks the name, id and ct id.
     */
    public ArrayList<String> list_ct = new ArrayList<String>();
    public ArrayList<String> relationn_list = new ArrayList<String>();
    public ArrayList<String> relationn_id = new ArrayList<String>();

    private String meal_name;
    public ArrayAdapter<String> arrayAdapter_meal;
    private String meal_nameid;
    private String meal_rateid;
    private String str_strmeal = "0";
    public ArrayAdapter<String> arrayAdapter_relationn;

    public int coursecode_position = 0;
    public String course_nameid = "";
    private String ct_id;
    public String course_name = "";
    public ArrayList<String> course_list = new ArrayList<String>();
    public ArrayList<String> course_id = new ArrayList<String>();
    List<MessontraineeModel.DataArray> spinneronelist = new ArrayList<>();
    boolean spinnerclick = true;
    /**
     * pagecount is the last page requested and totalpage is the page count the server last
     * reported. Scrolling requests a new page only while pagecount is below totalpage.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * When true, the next list response replaces the rows. When false it appends them. Scrolling
     * sets it to false, and only a successful booking sets it back to true.
     */
    boolean clearstatus = true;
    /**
     * True while a page request is in flight. It stops the scroll listener from firing a second
     * request for the next page.
     */
    boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The API client and progress dialog must exist before fetchid runs, because fetchid sends
        // the first list request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messtrainee);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
    }

    private int meal_position = 0;

    private void fetchid() {
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        list = (ListView) findViewById(R.id.list);
        btn_applymessfacility = (Button) findViewById(R.id.btn_applymessfacility);
        btn_applymessfacility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplyForMessFacility();
            }
        });
        // The adapter holds the same list object as dataArrayList. Network callbacks change that
        // list in place and then call notifyDataSetChanged to redraw.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // Load the next page once the last row is reached
                if (lastVisiblePosition == totalListItems - 1) {
                    // This is only evaluated on scroll-state changes. It asks for a new page only
                    // while more pages remain and no request is pending. clearstatus is set to
                    // false so the response is appended, not used as a replacement.
                    if (pagecount < totalpage && !loading) {
                        pagecount++;
                        clearstatus=false;
                        Log.e("page in create", "-->" + pagecount);
                        GetMessFacilityList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The first page is loaded once here, with clearstatus still true, so the list starts from
        // an empty state.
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
            public void onClick(View view) {
                onBackPressed();
                // Besides leaving the screen, back also resets the stored IsEdit preference to an
                // empty string.
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess facility for Family/Guest(Trainee)");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @SuppressLint("RestrictedApi")
    public void ApplyForMessFacility() {
        // a new booking starts with none of the last one's members
        beanMembers.clear();
        // totalqt is cleared along with the members, so the quantity of the new dialog starts from
        // days alone until a member is added.
        totalqt = 0;
        // The dialog is built without a title and cannot be cancelled, so only the cancel button
        // or a successful save closes it. Its width is set after setContentView so it spans the
        // screen.
        dialog = new Dialog(new ContextThemeWrapper(this, R.style.AppTheme));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_messtraineelist);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            public void onClick(View view) {
                fromdate();
            }
        });

        // The to-date picker compares against fromdate_to_be_send, so it is only opened once the
        // from field shows a date.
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

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The child counts of the two row containers stand for the numbers of members and
                // meals added. The rows themselves, not beanMembers, are the source of the data
                // sent.
                int familyItemCount = view_familymembers.getChildCount();
                int mealItemCount = view_mealitems.getChildCount();
                Log.e("member added count", familyItemCount + "");
                Log.e("meal added count", mealItemCount + "");
                // The parse results stay null when a field is empty. The empty-text checks come
                // first in the else-if chain, so the date comparisons only run once both fields
                // hold a picked date.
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
                    // Each family row is serialised from its views. The relation id comes from the
                    // relation label's tag, and the portion share comes from the age label's tag,
                    // both set in addOrRemoveItemsNEW. A row becomes an object like
                    // {"name":"A","relation":"3","age":"10","qt":"0.5"}.
                    JSONArray arrayItems = new JSONArray();
                    for (int i = 0; i < view_familymembers.getChildCount(); i++) {
                        View itemView = view_familymembers.getChildAt(i);
                        TextView txtid = (TextView) itemView.findViewById(R.id.txtid);
                        TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
                        TextView txtrelation = (TextView) itemView.findViewById(R.id.txtrelation);
                        TextView txtage = (TextView) itemView.findViewById(R.id.txtage);
                        ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);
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
                    JSONArray arrayMeals = new JSONArray();
                    // Each meal row gives its item id from the name label's tag, plus its
                    // quantity, rate, amount and remark exactly as displayed. Those are the
                    // strings that addOrRemoveMeals wrote.
                    for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                        View itemView = view_mealitems.getChildAt(i);
                        TextView txtid = (TextView) itemView.findViewById(R.id.txtid);
                        TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
                        TextView txtqty = (TextView) itemView.findViewById(R.id.txtqty);
                        TextView txtrate = (TextView) itemView.findViewById(R.id.txtrate);
                        TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);
                        TextView txtremarks = (TextView) itemView.findViewById(R.id.txtremarks);
                        ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);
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
                    // The remark and total are passed as arguments. The dates, day count, office
                    // and JSON arrays are read from fields inside GetBookMessFacility.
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
            public void onClick(View view) {
                // The age is parsed before validation because the minimum-age check below reads
                // agecheck. An empty field keeps the old value, but that case is rejected earlier
                // in the chain.
                if (!edtage.getText().toString().trim().equalsIgnoreCase("")) {
                    agecheck = Integer.parseInt(edtage.getText().toString().trim());
                }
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
                    int agenum = Integer.parseInt(edtage.getText().toString().trim());
                    // Members aged 5 to 12 count as half a portion
                    if (agenum <= 12 && agenum >= 5) {
                        item.setQt("0.5");
                    } else if (agenum > 12) {
                        item.setQt("1");
                    } else {
                        item.setQt("0");
                    }
                    beanMembers.add(item);
                    addOrRemoveItemsNEW(item);
                    familylabel.setVisibility(View.VISIBLE);
                    // The total is recomputed from the whole member list rather than added to.
                    // This keeps it equal to the list after any mix of adds and deletes.
                    float totalqtttt = 0;
                    for (int i = 0; i < beanMembers.size(); i++) {
                        float eachqt = Float.parseFloat(beanMembers.get(i).getQt());
                        totalqtttt += eachqt;
                        Log.e("each total", "-->" + totalqtttt);
                    }
                    Log.e("all total", "-->" + totalqtttt);
                    totalqt = totalqtttt;
                    Log.e("all total days", "-->" + Float.parseFloat(totaldays));
                    // Example: two adults and a 7-year-old give 2.5 shares. Over 3 days that makes
                    // 7.5, which is written as "7.5" to the quantity field. That write triggers
                    // the quantity watcher, which refreshes the amount.
                    float quantity = totalqt * Float.parseFloat(totaldays);
                    Log.e("all total quantity", "-->" + quantity);
                    String tobeset = String.valueOf(quantity);
                    edtqty.setText(tobeset);
                    hideSoftKeyboard();
                }
            }
        });

        btn_savemeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt rejects text such as "7.5", so quantities with a decimal point
                // are parsed as floats and the others as ints. Values written by the code through
                // String.valueOf(float) always contain a point, while the days-only value does
                // not.
                if ((!edtqty.getText().toString().trim().equalsIgnoreCase("")) && (!edtqty.getText().toString().trim().contains("."))) {
                    qtycheckint = Integer.parseInt(edtqty.getText().toString().trim());
                }
                if ((!edtqty.getText().toString().trim().equalsIgnoreCase("")) && (edtqty.getText().toString().trim().contains("."))) {
                    qtycheckfloat = Float.parseFloat(edtqty.getText().toString().trim());
                }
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
                } else if ((!edtqty.getText().toString().trim().equalsIgnoreCase("")) && (!edtqty.getText().toString().trim().contains(".")) && qtycheckint < 0.5) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                    edtqty.requestFocus();
                } else if ((!edtqty.getText().toString().trim().equalsIgnoreCase("")) && (edtqty.getText().toString().trim().contains(".")) && qtycheckfloat < 0.5) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                    edtqty.requestFocus();
                } else if (edtrate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Rate");
                    edtrate.requestFocus();
                } else if (edtamount.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Amount");
                    edtamount.requestFocus();
                } else {
                    // The item name and id come from the current meal spinner selection. The
                    // quantity, rate, amount and remark are taken from the fields as typed or
                    // computed.
                    AddMealBean item = new AddMealBean();
                    item.setItemname(meal_name);
                    item.setItemid(meal_nameid);
                    item.setItemqty(edtqty.getText().toString().trim());
                    item.setItemprice(edtrate.getText().toString().trim());
                    item.setItemamount(edtamount.getText().toString().trim());
                    item.setItemremark(edtfamilyremark.getText().toString().trim());
                    addOrRemoveMeals(item);
                    meallabel.setVisibility(View.VISIBLE);
                    // addOrRemoveMeals has already reset the rate and amount to 0. calculateDays
                    // then puts the default quantity back, so the next item starts from days times
                    // portions.
                    calculateDays();
                    float totalnum = 0;
                    // The total is rebuilt by summing the amount text of every meal row. For
                    // example, rows of 300.0 and 200.0 give "500.0".
                    for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                        View itemView = view_mealitems.getChildAt(i);
                        TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);
                        float eachtotal = Float.parseFloat(txtamount.getText().toString().trim());
                        totalnum += eachtotal;
                    }
                    Log.e("all total", "-->" + totalnum);
                    String totalstr = String.valueOf(totalnum);
                    edttotal.setText(totalstr);
                    hideSoftKeyboard();
                    // The meal list is fetched again so the item just added is left out of the
                    // spinner.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String enteredQty = edtqty.getText().toString().trim();
                // An emptied quantity is replaced with "0". This setText runs the watcher again,
                // and that second pass computes an amount of 0.
                if (edtqty.getText().length() == 0) {
                    edtqty.setText("0");
                }
                float quantity;
                // A lone "." cannot be parsed as a float, so it is treated as zero along with
                // empty text.
                if (enteredQty.isEmpty() || enteredQty.equals(".")) quantity = 0;
                else if (Float.parseFloat(enteredQty) == 0) quantity = 0;
                else {
                    quantity = Float.parseFloat(enteredQty);
                }
                Log.e("edit text", "-" + quantity);
                String enteredRate = edtrate.getText().toString().trim();
                // The amount is rate times quantity, with an empty rate counting as 0. For
                // example, a rate of 40 and a quantity of 7.5 give "300.0".
                float amount = (enteredRate.isEmpty() ? 0 : Float.parseFloat(enteredRate)) * quantity;
                String amt = String.valueOf(amount);
                edtamount.setText(amt);
            }
        });

        // The office, meal and relation lookups are fetched each time the dialog opens. Each shows
        // the shared progress dialog until its own response arrives.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            CourseList();
            MealItemList();
            StaticSpinnerList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // The adapters wrap the field lists that the lookup callbacks clear and refill. Because
        // these lists outlive the dialog, a reopened dialog shows the previous contents until the
        // responses come back.
        arrayAdapter_coursecode = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_select.setAdapter(arrayAdapter_coursecode);
        spn_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerclick = true;
                // The name, id and ct id are read at the same index from the three parallel lists
                // filled by CourseList.
                course_name = course_list.get(i);
                course_nameid = course_id.get(i);
                coursecode_position = i;

                ct_id = list_ct.get(i);
                if (spn_select.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The relation placeholder id is "00". Validation relies on str_Relationn, not on this id.
        arrayAdapter_relationn = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, relationn_list);
        arrayAdapter_relationn.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_relationn.setAdapter(arrayAdapter_relationn);
        spn_relationn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                relationn_name = relationn_list.get(i);
                relationn_nameid = relationn_id.get(i);
                relationn_position = i;
                if (spn_relationn.getSelectedItemPosition() == 0) {
                    str_Relationn = "0";
                    Log.e("backup", "" + str_Relationn);
                } else {
                    str_Relationn = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        arrayAdapter_meal = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, meal_list);
        arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_meal.setAdapter(arrayAdapter_meal);
        spn_meal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The meal name, id and rate are read from the parallel lists at the selected
                // index. Index 0 is the placeholder with rate "0".
                meal_name = meal_list.get(i);
                meal_nameid = meal_id.get(i);
                meal_rateid = meal_rate.get(i);
                meal_position = i;
                if (spn_meal.getSelectedItemPosition() == 0) {
                    str_strmeal = "0";
                    Log.e("backup", "" + str_strmeal);
                } else {
                    str_strmeal = "1";
                    // Choosing an item changes the rate without touching the quantity, so the
                    // amount is recomputed here as well as in the quantity watcher.
                    edtrate.setText(meal_rateid);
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
        // Cancel only dismisses the dialog. The members and meals are discarded because the next
        // opening builds new views and clears beanMembers.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fetches the office names for the office spinner.
     */
    public void CourseList() {
        progressDialoge.show();
        Call<MessontraineeModel> responseCall = adminAPI.API_officer_name_mess_on();
        responseCall.enqueue(new retrofit2.Callback<MessontraineeModel>() {
            public void onResponse(Call<MessontraineeModel> call, Response<MessontraineeModel> response) {
                progressDialoge.show();
                // All three parallel lists are cleared together and refilled in the same order,
                // keeping their indices aligned.
                spinneronelist.clear();
                course_list.clear();
                list_ct.clear();
                course_id.clear();
                MessontraineeModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // The placeholder is added first so that spinner position 0 stays the "Select"
                    // entry. If status is false the lists stay empty, but the adapter is still
                    // notified.
                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        course_list.add("Select Office Name");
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
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            public void onFailure(Call<MessontraineeModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Fetches the relation names for the relation spinner. The server's message is shown as a
     * toast whether status is true or false.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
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
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                        // Relation names and ids are appended after the placeholder in the same
                        // order, so spinner position i maps to relationn_id at index i.
                        relationTypeArrays.addAll(spinnerData.getData().getMess_on_trainee_relations_result());
                        relationn_list.add("Select Relation");
                        relationn_id.add("00");
                        for (int i = 0; i < relationTypeArrays.size(); i++) {
                            relationn_list.add(relationTypeArrays.get(i).getName());
                            relationn_id.add(relationTypeArrays.get(i).getId());
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                    }
                    arrayAdapter_relationn.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
                Log.e("kkkkkkkk", t.toString());
            }
        });
    }

    /**
     * Parallel lists behind the meal spinner. Index 0 is the placeholder with id and rate "0", and
     * each later index holds one server item not already added to the dialog.
     */
    public ArrayList<String> meal_list = new ArrayList<String>();
    public ArrayList<String> meal_id = new ArrayList<String>();
    public ArrayList<String> meal_rate = new ArrayList<String>();

    public void MealItemList() {
        progressDialoge.show();
        // Fetches the meal items with an empty-string argument, then rebuilds the meal spinner
        // lists.
        Call<MealItemModel> responseCall = adminAPI.API_Item_mm("");
        responseCall.enqueue(new retrofit2.Callback<MealItemModel>() {
            public void onResponse(Call<MealItemModel> call, Response<MealItemModel> response) {
                progressDialoge.show();
                dataArrayListMeal1.clear();
                meal_list.clear();
                meal_id.clear();
                meal_rate.clear();
                MealItemModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        dataArrayListMeal1.addAll(spinnerData.getData());
                        meal_list.add("Select Meal Item");
                        meal_id.add("0");
                        meal_rate.add("0");
                        // The ids of the rows already in the dialog are collected so that each
                        // server item can be checked against them.
                        List<String> addedIds = new ArrayList<>();
                        // The rows already in the dialog are also serialised here. The length of
                        // that array decides between listing every item and filtering against
                        // addedIds.
                        JSONArray arrayMeals = new JSONArray();
                        for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                            View itemView = view_mealitems.getChildAt(i);
                            TextView txtid = (TextView) itemView.findViewById(R.id.txtid);
                            TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
                            TextView txtqty = (TextView) itemView.findViewById(R.id.txtqty);
                            TextView txtrate = (TextView) itemView.findViewById(R.id.txtrate);
                            TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);
                            TextView txtremarks = (TextView) itemView.findViewById(R.id.txtremarks);
                            ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);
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
                        // Offer only the meal items that have not been added yet
                        if (arrayMeals.length() == 0) {
                            for (int i = 0; i < dataArrayListMeal1.size(); i++) {
                                meal_list.add(dataArrayListMeal1.get(i).getItem_name());
                                meal_id.add(dataArrayListMeal1.get(i).getId());
                                meal_rate.add(dataArrayListMeal1.get(i).getRate());
                            }
                        } else {
                            // Items whose id matches an added row are skipped. An exception on any
                            // one item is logged and the loop moves on to the next item.
                            for (int i = 0; i < dataArrayListMeal1.size(); i++) {
                                Log.e("AAAAAAAA", "array1->" + dataArrayListMeal1.get(i).getItem_name());
                                try {
                                    String mealItemName = dataArrayListMeal1.get(i).getItem_name();
                                    // Membership is a comparison of the item id against the ids
                                    // of the rows already added.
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
                    // The adapter is notified even when status is false. In that case the spinner
                    // shows an empty list, because the lists were cleared above.
                    arrayAdapter_meal.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            public void onFailure(Call<MealItemModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Opens the from-date picker at the date currently shown, or at today if the field is empty.
     */
    private void fromdate() {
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
            // The shown date is split into numbers by formatting each part. One is subtracted from
            // the month because Calendar months are zero-based, so "07" becomes 6.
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
        datePickerDialog = new DatePickerDialog(MessTraineeActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear from the picker is zero-based, hence the +1. Both send dates are set
                // to the picked day, so picking a from date also resets the to date.
                fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                Date date = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar.getInstance();
                Calendar.getInstance();
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
                // Both strings were just set from the same pick, so they are equal and the
                // after-check is false. The else branch writes the from field, and the to field
                // below gets the same day.
                if (!todate_to_be_send.equalsIgnoreCase("")) {
                    try {
                        date = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        Date toDate = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + date);
                        Log.e("todate", "" + toDate);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);
                        if (date.after(toDate)) {
                            Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = sdf12.parse(edtfromdate.getText().toString().trim());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                            fromdate_to_be_send = sdf1.format(date1);
                            Log.e("todate11111", "22222");
                        } else {
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                            edtfromdate.setText("" + sdf1.format(date1));
                            Log.e("todate11111", "33333");
                        }
                        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                        edttodate.setText("" + sdf2.format(date1));
                        // With both fields on the same day, calculateDays yields "1", and the
                        // quantity becomes 1 or 1 times the current portions.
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
                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                    edtfromdate.setText("" + sdf2.format(date1));
                    edttodate.setText("" + sdf2.format(date1));
                    calculateDays();
                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Opens the to-date picker at the date currently shown, or at today if the field is empty.
     */
    private void todate() {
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
        DatePickerDialog datePickerDialog = new DatePickerDialog(MessTraineeActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the to date is replaced. The from date keeps the value from the last
                // from-date pick, which may come from an earlier opening of the dialog, since the
                // field is never cleared.
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                Date date = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar.getInstance();
                Calendar.getInstance();
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
                if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                    try {
                        date = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        Date toDate = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + date);
                        Log.e("todate", "" + toDate);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);
                        // A to date earlier than the from date is refused. The field text is left
                        // unchanged, and the send string is restored from that text in zero-padded
                        // yyyy-MM-dd form. A to date on the same day is accepted, because before
                        // is strict.
                        if (toDate.before(date)) {
                            Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = sdf12.parse(edttodate.getText().toString().trim());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                            todate_to_be_send = sdf1.format(date1);
                            Log.e("todate11111", "22222");
                        } else {
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf12.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                            // An accepted date is written to the field, and calculateDays
                            // recomputes the day count and default quantity.
                            edttodate.setText("" + sdf2.format(date1));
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
                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                    edttodate.setText("" + sdf2.format(date1));
                    calculateDays();
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Both dates are read back from the dd-MM-yyyy fields, not from the send strings, so the count
     * matches what the user sees.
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
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff", "" + diff);
        // Rounded to whole days, so an hour gained or lost to a clock change does not alter the count.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // The count is inclusive. A from date on day 5 and a to date on day 7 differ by 2 days,
        // which gives "3".
        String days = String.valueOf(dayDiff + 1);
        Log.e("days", "" + days);
        totaldays = days;
        Log.e("QT", "-->" + totalqt);
        // With no members the quantity is the day count, such as "3". Otherwise it is portions
        // times days, such as 2.5 × 3 = "7.5". Either setText triggers the quantity watcher, which
        // recomputes the amount.
        if (totalqt == 0) {
            edtqty.setText(totaldays);
        } else {
            float quantity = totalqt * Float.parseFloat(days);
            String tobeset = String.valueOf(quantity);
            edtqty.setText(tobeset);
        }
    }

    /**
     * The keyboard is hidden using the window token of the focused view. If nothing has focus,
     * nothing is done.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void addOrRemoveItemsNEW(final AddFamilyBean item) {
        final View itemView = getLayoutInflater().inflate(R.layout.custom_family_add, null);
        final TextView txtid = (TextView) itemView.findViewById(R.id.txtid);
        final TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
        final TextView txtrelation = (TextView) itemView.findViewById(R.id.txtrelation);
        final TextView txtage = (TextView) itemView.findViewById(R.id.txtage);
        final ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);
        txtname.setText(item.getName());
        // The relation id and portion share are stored as view tags. The save handler can then
        // rebuild the member JSON from the rows alone.
        txtrelation.setTag(item.getRelationID());
        txtrelation.setText(item.getRelation());
        txtage.setText(item.getAge());
        txtage.setTag(item.getQt());
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_familymembers.removeView(itemView);
                // The bean added with this row is the one removed.
                beanMembers.remove(item);
                // After a delete the shares are summed again from beanMembers, which keeps totalqt
                // in step with the remaining rows.
                float totalqtttt = 0;
                for (int i = 0; i < beanMembers.size(); i++) {
                    float eachqt = Float.parseFloat(beanMembers.get(i).getQt());
                    totalqtttt += eachqt;
                    Log.e("each total", "-->" + totalqtttt);
                }
                if (view_familymembers.getChildCount() == 0) {
                    familylabel.setVisibility(View.GONE);
                } else {
                    familylabel.setVisibility(View.VISIBLE);
                }
                Log.e("all total", "-->" + totalqtttt);
                totalqt = totalqtttt;
                // When no members remain, calculateDays sets the quantity to the day count alone.
                // Otherwise the remaining shares are multiplied by totaldays.
                if ((totalqtttt == 0) || (totalqtttt == 0.0)) {
                    calculateDays();
                } else {
                    float quantity = totalqt * Float.parseFloat(totaldays);
                    String tobeset = String.valueOf(quantity);
                    edtqty.setText(tobeset);
                }

            }
        });
        view_familymembers.addView(itemView);
        // The inputs are cleared for the next member. Setting the spinner to 0 triggers its
        // listener, which puts str_Relationn back to "0".
        edtname.setText("");
        edtage.setText("");
        spn_relationn.setSelection(0);
    }


    private void addOrRemoveMeals(final AddMealBean item) {
        final View itemView = getLayoutInflater().inflate(R.layout.custom_meal_add, null);
        final TextView txtid = (TextView) itemView.findViewById(R.id.txtid);
        final TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
        final TextView txtqty = (TextView) itemView.findViewById(R.id.txtqty);
        final TextView txtrate = (TextView) itemView.findViewById(R.id.txtrate);
        final TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);
        final TextView txtremarks = (TextView) itemView.findViewById(R.id.txtremarks);
        final ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);
        final ImageView editimg = (ImageView) itemView.findViewById(R.id.editimg);
        // The edit icon of the row layout is hidden, so meal rows can only be deleted.
        editimg.setVisibility(View.GONE);
        txtname.setText(item.getItemname());
        txtqty.setText(item.getItemqty());
        txtrate.setText(item.getItemprice());
        txtamount.setText(item.getItemamount());
        txtremarks.setText(item.getItemremark());
        // The item id is kept as the name label's tag. The save handler reads it for item_id, and
        // MealItemList reads it to filter the spinner.
        txtname.setTag(item.getItemid());
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // Retrofit delivers the response on the main thread after this click handler
                    // returns. By then the row below has been removed, so the refreshed spinner
                    // offers the deleted item again.
                    MealItemList();
                } else {
                    Internet.noInternet(getApplicationContext());
                }
                arrayAdapter_meal.notifyDataSetChanged();
                // The total is reduced by this row's amount instead of being summed again. For
                // example, 500.0 − 300.0 gives "200.0".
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
        // After an item is added, the rate and amount return to 0 and the meal spinner returns to
        // its placeholder, which sets str_strmeal to "0". The quantity is left for calculateDays
        // to reset.
        edtrate.setText("0");
        edtamount.setText("0");
        edtfamilyremark.setText("");
        spn_meal.setSelection(0);
    }

    /**
     * Appends a read-only member row to whatever container view_mealdetailslist points to.
     * DetailDialoge points it at the detail dialog before calling this.
     */
    private void addMemberInDetails(AddFamilyBean item) {
        final View itemView = getLayoutInflater().inflate(R.layout.custom_family_detaillist, null);
        final TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
        final TextView txtrelation = (TextView) itemView.findViewById(R.id.txtrelation);
        final TextView txtage = (TextView) itemView.findViewById(R.id.txtage);
        txtname.setText(item.getName());
        txtrelation.setText(item.getRelation());
        txtage.setText(item.getAge());
        view_mealdetailslist.addView(itemView);
    }

    /**
     * Removes only the first member whose name matches, ignoring case, and then stops. It does not
     * touch the dialog rows.
     */
    public void setOperatorRemoved(String name) {
        for (int i = 0; i < beanMembers.size(); i++) {
            if (beanMembers.get(i).getName().equalsIgnoreCase(name)) {
                Log.e("ItemID", name);
                beanMembers.remove(i);
                break;
            }
        }
    }

    /**
     * List adapter over the booking list it is given. Each row shows a number, name, date, days
     * and amount, with tap and delete actions.
     */
    public class CustomList extends BaseAdapter {
        private List<MessFacilityListModel.DataArray> listData = new ArrayList<>();
        private Context context;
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
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MessFacilityListModel.DataArray rowItem = (MessFacilityListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a fresh row, and the holder only groups the looked-up views while
            // the row is being bound.
            View view = mInflater.inflate(R.layout.custom_messfacility, null);
            final MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (TextView) view.findViewById(R.id.txtid);
            int pos = position + 1;
            // Numbers up to 9 get a leading space so one-digit and two-digit labels line up, such
            // as " 3." and "12.".
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }
            holder.txtname = (TextView) view.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());
            holder.txtfromdate = (TextView) view.findViewById(R.id.txtfromdate);
            holder.txtfromdate.setText(listData.get(position).getDate());
            holder.txtdays = (TextView) view.findViewById(R.id.txtdays);
            holder.txtdays.setText(listData.get(position).getDay());
            holder.txtamount = (TextView) view.findViewById(R.id.txtamount);
            holder.txtamount.setText(listData.get(position).getAmount());
            holder.clickedlayout = (LinearLayout) view.findViewById(R.id.clickedlayout);
            holder.delete_layout = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) view.findViewById(R.id.bottom_wrapper);
            // The delete listener captures this row's item and position. DeleteList removes from
            // the shared list at that position once the server confirms.
            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem,position));
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Size", "--->>" + listData.size());
                    DetailDialoge(rowItem);
                }
            });
            return view;
        }

        class MyViewHolder {
            CheckBox chk_break, chk_lunch, chk_dinner, chk_full;
            private LinearLayout edit_layout, delete_layout, reject_layout, bottom_wrapper;
            private TextView txtid, txtname, txtamount, txtfromdate, txtdays;
            LinearLayout clickedlayout;
        }


        /**
         * Shows the full details of one booking in its own dialog, listing the family members
         * under it.
         */
        public void DetailDialoge(MessFacilityListModel.DataArray rowItem) {
            dialog_detail = new Dialog(MessTraineeActivity.this);
            dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_detail.setCancelable(false);
            dialog_detail.setContentView(R.layout.dialogue_messfacilitydetail);
            dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView name = (TextView) dialog_detail.findViewById(R.id.name);
            TextView date = (TextView) dialog_detail.findViewById(R.id.date);
            TextView days = (TextView) dialog_detail.findViewById(R.id.days);
            TextView amount = (TextView) dialog_detail.findViewById(R.id.amount);
            TextView remarks = (TextView) dialog_detail.findViewById(R.id.remarks);
            // view_mealdetailslist is pointed at the detail dialog's container so that
            // addMemberInDetails writes its rows there.
            view_mealdetailslist = (LinearLayout) dialog_detail.findViewById(R.id.view_mealdetailslist);
            name.setText(rowItem.getFullname());
            date.setText(rowItem.getDate());
            days.setText(rowItem.getDay());
            amount.setText(rowItem.getAmount());
            remarks.setText(rowItem.getRemarks());
            // One bean is reused for all members. This works because addMemberInDetails copies its
            // values into new TextViews straight away and keeps no reference to it.
            AddFamilyBean familyBean = new AddFamilyBean();
            for (int k = 0; k < rowItem.getFamily_details().size(); k++) {
                familyBean.setName(rowItem.getFamily_details().get(k).getName());
                familyBean.setRelation(rowItem.getFamily_details().get(k).getRelation());
                familyBean.setAge(rowItem.getFamily_details().get(k).getAge());
                addMemberInDetails(familyBean);
            }
            ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_detail.dismiss();
                }
            });
            dialog_detail.show();
        }
    }

    /**
     * Requests one page of bookings. Whether the rows replace or extend the list depends on
     * clearstatus at the time the response arrives.
     */
    public void GetMessFacilityList(final int page) {
        Log.e("1st page", "" + page);
        // Only the first page shows the blocking progress dialog, so loading more pages while
        // scrolling does not interrupt the user.
        if(page <= 1) {
            progressDialoge.show();
        }
        loading = true;
        String strpage = String.valueOf(page);
        Call<MessFacilityListModel> responseCall = adminAPI.API_get_trainee_mess_on_mm(strpage);
        responseCall.enqueue(new retrofit2.Callback<MessFacilityListModel>() {
            public void onResponse(Call<MessFacilityListModel> call, Response<MessFacilityListModel> response) {
                loading = false;
                if(clearstatus) {
                    dataArrayList.clear();
                }
                MessFacilityListModel detailListData = response.body();
                Log.e("responseesifacility", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the empty-state layout in place of the list.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // The server's page count limits how far the scroll listener will request.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // When a later page fails, pagecount goes back one step so the next scroll
                    // requests the same page again. For example, a failed page 3 sets pagecount to
                    // 2.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            public void onFailure(Call<MessFacilityListModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
                Log.e("yyyyyy", "----->" + t.toString());
            }
        });
    }

    private View.OnClickListener onDeleteListener(final MessFacilityListModel.DataArray rowItem,final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteList(rowItem.getId(),position);
                // The adapter is refreshed at once, but the row only disappears when the delete
                // response removes it from the list.
                adapter.notifyDataSetChanged();
            }
        };
    }

    public void DeleteList(final String itemId,final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_trainee_mess_on_mm(itemId);
            Log.e("params", "" + fromdate_to_be_send);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // On success the entry is removed locally at the captured position,
                            // not by fetching the list again. The empty view is then shown or
                            // hidden to match the count that remains.
                            dataArrayList.remove(position);
                            if(dataArrayList.size()==0) {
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
     * Posts the new booking. It sends the office id and ct id from the office spinner, the two
     * picked dates, the day count, the total, both JSON arrays and the remark.
     */
    public void GetBookMessFacility(final String remarks, final String total) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_add_mess_on_trainee_MM(course_nameid, ct_id,
                    fromdate_to_be_send, todate_to_be_send, totaldays, total,
                    familyMemberToBeSend, mealsToBeSend, remarks);
            Log.e("params", "" + fromdate_to_be_send);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // After a successful booking, totalqt is cleared and the dialog
                            // closed. The list is reloaded from page 1 with clearstatus set to
                            // true, so it is replaced, not extended.
                            totalqt = 0;
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            dialog.dismiss();
                            pagecount = 1;
                            clearstatus = true;
                            if (Internet.isConnectingToInternet(getApplicationContext())) {
                                GetMessFacilityList(pagecount);
                            } else {
                                Internet.noInternet(getApplicationContext());
                            }
                        } else {
                            // When the server refuses the booking, its message is shown and the
                            // dialog stays open, so the entries can be corrected and saved again.
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }
}
