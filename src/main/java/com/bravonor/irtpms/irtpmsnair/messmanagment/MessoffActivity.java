/*
 * Runs a mess-off screen. It pages through mess-off entries from the server, filtered by a course
 * and a date range, and shows them in a swipeable list where a row can be deleted. It also opens a
 * dialog where an office name, a date range and one or more meal rows are assembled and posted as
 * a new entry. The pair fromdate_to_be_send and todate_to_be_send is shared by the filter pickers
 * and the dialog, so opening the dialog copies them into filterfrom_to_be_send and
 * filterto_to_be_send, and cancel or a successful post copies them back. Paging runs through
 * pagecount, totalpage, loading and clearstatus: the scroll listener sets them before calling
 * ComplaintList, and its callbacks reset them. MealItemList rebuilds the meal spinner after a row
 * is added or removed, so items already added are left out.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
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
import com.bravonor.irtpms.irtpmsnair.model.AddMealBean;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.MealItemModel;
import com.bravonor.irtpms.irtpmsnair.model.MessoffModel;
import com.bravonor.irtpms.irtpmsnair.model.OfficemessoffModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;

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
 * Holds the screen's state in fields shared by its listeners and network callbacks; Retrofit
 * delivers those callbacks on the main thread, so they touch the views and lists directly.
 */
public class MessoffActivity extends AppCompatActivity {

    /**
     * btn_save, btn_cancel and btn_savemeal are looked up in the dialog and rebound on each dialog
     * open; btn_mess and btn_serach belong to the main layout.
     */
    private Button btn_mess,btn_serach,btn_save,btn_cancel,btn_savemeal;
    AdminAPI adminAPI;
    private AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * Each adapter wraps one of the string lists below directly, so the loaders clear and refill
     * that list and then call notifyDataSetChanged instead of building a new adapter.
     */
    public ArrayAdapter<String> arrayAdapter_coursecode,arrayAdapter_meal,arrayAdapter_office;
    private Spinner spn_select,spn_meal,spn_selectname;
    /**
     * str_Coursecode, str_strmeal and str_office act as flags: "0" while their spinner is on its
     * placeholder row at position 0, "1" otherwise. str_strmeal starts as "0", so the save-meal
     * check refuses a row until a meal is chosen; str_Coursecode stays null until the course
     * spinner reports a selection.
     */
    private String str_Coursecode,str_strmeal = "0",str_office;
    private Dialog dialog;
    /**
     * edtfromdate and edttodate are the filter fields on the main layout; edtfromdate1 and
     * edttodate1 are the dialog's own fields, rebound on each open, and they show dates as
     * dd-MM-yyyy text.
     */
    private MyEditText edtfromdate,edttodate;
    private EditText edtfromdate1,edttodate1,edtamount,edttotal,edtfamilyremark;
    private EditText edtqty,edtrate;
    private LinearLayout meallabel,view_mealitems;
    /**
     * Created on the first successful list response and then kept for the activity's lifetime.
     */
    private CustomList adapter;
    /**
     * Page count reported by the last successful list response; the scroll listener asks for more
     * only while pagecount is below it.
     */
    int totalpage = 0;
    /**
     * true makes the next list response replace dataArrayList, false makes it append; search and a
     * successful post set it true, the scroll listener sets it false.
     */
    boolean clearstatus = true;
    /**
     * Set while a follow-up page request is in flight, so repeated scroll events do not request
     * the same page twice; both list callbacks clear it.
     */
    boolean loading = false;
    /**
     * Parallel lists indexed by meal spinner position; index 0 is the placeholder with id "0" and
     * rate "0".
     */
    public ArrayList<String> meal_list = new ArrayList<>();
    public ArrayList<String> meal_id = new ArrayList<>();
    public ArrayList<String> meal_rate = new ArrayList<>();
    private ListView list;
    /**
     * One-based number of the last requested page.
     */
    int pagecount = 1;
    private CustomList.MyViewHolder holder = null;
    public int coursecode_position = 0;
    public String course_nameid = "";
    public String course_name = "";
    /**
     * Parallel to course_list; index 0 holds the placeholder's "0".
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
    boolean spinnerclick= true;
    /**
     * Raw office entries from the last office-list response, mirrored into list_list and the other
     * list_ fields.
     */
    List<OfficemessoffModel.DataArray> dataArrayListMeal = new ArrayList<>();
    LinearLayout nodatalayout,listlayout;
    /**
     * The pickers write these as year-month-day without zero padding; for the picker's month index
     * 2 and day 5, the string ends in "-3-5". The dialog's save replaces them with the dialog
     * fields' dd-MM-yyyy text just before posting.
     */
    String fromdate_to_be_send= "" ,todate_to_be_send= "";
    /**
     * Snapshot of the filter's dates, taken when the dialog opens.
     */
    String filterfrom_to_be_send= "" ,filterto_to_be_send= "";
    // Dates and course id of the last first-page request. Later pages reuse them, so a date or
    // course picked without tapping search does not change the filter of appended pages.
    String listfrom_to_be_send= "" ,listto_to_be_send= "" ,listcourseid= "";
    /**
     * Backing list for the main ListView; the adapter holds this same list, so changes here show
     * after notifyDataSetChanged.
     */
    List<MessoffModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Shared by fromdate and fromdate1; todate and todate1 build a local picker instead.
     */
    DatePickerDialog datePickerDialog;
    /**
     * Start position handed to the next date picker; Calendar months are 0-based.
     */
    int mYear, mMonth, mDay;
    /**
     * Today's date, recomputed by fromdate1 and todate1.
     */
    private int mYearrr, mMonthhh, mDayyy;
    /**
     * Scratch date that the picker callbacks write before formatting it into a field.
     */
    Date date1;
    /**
     * Parallel lists indexed by office spinner position: name, id, ct id, hostel id and
     * nature-of-food value, each with a "0" placeholder at index 0.
     */
    public ArrayList<String> list_list = new ArrayList<>();
    public ArrayList<String> list_id = new ArrayList<>();
    public ArrayList<String> list_ct = new ArrayList<>();
    public ArrayList<String> list_hostel = new ArrayList<>();
    public ArrayList<String> list_nature = new ArrayList<>();
    /**
     * Raw meal catalogue from the last MealItemList response.
     */
    List<MealItemModel.DataArray> dataArrayListMeal1 = new ArrayList<>();
    /**
     * qtycheckint and qtycheckfloat hold the last quantity parsed by the save-meal button and keep
     * it between taps; the button parses whole-number text into the int and text with a dot into
     * the float.
     */
    private int meal_position=0,qtycheckint=0;
    float qtycheckfloat=0;
    /**
     * Quantity multiplier for calculateDays: 0 makes the quantity equal the day count, otherwise
     * the quantity is totalqt times the days. Cancel and a successful post reset it to 0.
     */
    private int totalqt;
    private String meal_nameid,meal_rateid,meal_name;
    private int office_position;
    /**
     * Taken from the selected office row; nature_id filters MealItemList and item_id goes into the
     * post.
     */
    private String nature_id,item_id;
    /**
     * Millisecond span between the dialog's to and from dates, written by calculateDays.
     */
    private long diff;
    /**
     * totaldays is the inclusive day count as text and mealsToBeSend the JSON array of meal rows;
     * GetBookMessOffTwo posts both.
     */
    private String totaldays,ct_id,hostel_id,mealsToBeSend,office_name;
    /**
     * Binds the layout, restores the saved filter dates, then starts the first list and course
     * requests. fetchid must run before the list request, because ComplaintList and its callback
     * use list, nodatalayout and listlayout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messoff);
        setToolbar();
        fetchid();
        // Only the two date strings come back; the filter fields' text is not refilled here, and
        // on a first launch the strings stay empty.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // The API, preferences and progress dialog are set up before the requests below, since
        // both requests show the progress dialog at once.
        adminAPI =  ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // Page 1 and the course list load together and show the same progress dialog, so the first
        // response to arrive dismisses it. The course spinner is still empty when page 1 is
        // requested, so that request carries an empty course id.
        if(Internet.isConnectingToInternet(getApplicationContext())){
            ComplaintList(pagecount);
            CourseList();
        }
        else{
            Internet.noInternet(getApplicationContext());
        }
        // Paging is checked only when the scroll state changes, such as when a drag or fling
        // starts or stops, not on each scroll position.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                // load the next page once the last row is reached
                if (lastVisiblePosition == (totalListItems - 1) && pagecount < totalpage && !loading) {
                    // pagecount moves forward before the request, and ComplaintList moves it back
                    // if that page fails, so the next scroll asks for the same page again.
                    // Example: with totalpage 3 and page 1 shown, reaching the last row requests
                    // page 2.
                    loading = true;
                    pagecount++;
                    // Makes the response append to the rows already shown.
                    clearstatus = false;

                    Log.e("page in create", "-->" + pagecount);
                    ComplaintList(pagecount);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Stores the filter's dates under the keys that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // While the mess-off dialog is open, its pickers use these strings and the filter's dates
        // are kept in filterfrom_to_be_send and filterto_to_be_send.
        boolean dialogopen = dialog != null && dialog.isShowing();
        outState.putString("fromdate_to_be_send", dialogopen ? filterfrom_to_be_send : fromdate_to_be_send);
        outState.putString("todate_to_be_send", dialogopen ? filterto_to_be_send : todate_to_be_send);
    }

    /**
     * Binds the main layout's views and wires the search button, the two filter date fields, the
     * mess-off button and the course spinner.
     */
    private void fetchid(){
        btn_serach= (Button) findViewById(R.id.btn_serach);
        btn_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order course, from date, to date, and the first failure toasts
                // and focuses that field. str_Coursecode is null until the spinner has reported a
                // selection, and that also counts as no course.
                if(str_Coursecode == null || str_Coursecode.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Course Code");
                    spn_select.requestFocus();
                }
                else if(edtfromdate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }
                else if(edttodate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                }
                else
                {
                    // A search restarts paging from page 1 and replaces the rows; ComplaintList
                    // captures the current dates and course id for this page and the ones after
                    // it.
                    pagecount = 1;
                    clearstatus = true;
                    if(Internet.isConnectingToInternet(getApplicationContext())){
                        ComplaintList(pagecount);
                    }
                    else{
                        Internet.noInternet(getApplicationContext());
                    }
                }

            }
        });

        list= (ListView) findViewById(R.id.list);
        nodatalayout= (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout= (LinearLayout) findViewById(R.id.listlayout);
        edtfromdate= (MyEditText) findViewById(R.id.edtfromdate);
        edttodate= (MyEditText) findViewById(R.id.edttodate);

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });
        // The to picker opens only once the from field has text.
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtfromdate.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                }
                else{
                    todate();
                }
            }
        });
        spn_select= (Spinner) findViewById(R.id.spn_select);
        btn_mess= (Button) findViewById(R.id.btn_mess);
        btn_mess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyForMessFacility();
            }
        });

        // The adapter is attached while course_list is still empty; CourseList fills the list
        // later and notifies the adapter.
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_select.setAdapter(arrayAdapter_coursecode);
        spn_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // The position indexes the parallel course lists. Position 0 is the placeholder,
                // so course_nameid becomes "0" and str_Coursecode "0"; another position marks a
                // course as chosen.
                spinnerclick = true;
                course_name = course_list.get(arg2);
                course_nameid = course_id.get(arg2);
                coursecode_position = arg2;
                if (spn_select.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });



    }

    /**
     * Uses the layout's toolbar with a custom title view and a back image.
     */
    private void setToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l) ;
        ImageView imgback= (ImageView) findViewById(R.id.back);
        // The back image leaves the screen through onBackPressed, then sets the AppPref edit value
        // to an empty string.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });

        // The built-in title is hidden because the title is shown in the layout's own text view.
        setSupportActionBar(toolbar);
        txttitle.setText("Mess Off");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * RestrictedApi is suppressed for the support-library ContextThemeWrapper used to theme the
     * dialog.
     */
    @SuppressLint("RestrictedApi")
    public void ApplyForMessFacility(){
        // Every open builds a fresh dialog and rebinds its views into the activity fields, so rows
        // from an earlier dialog are not kept. The dialog's pickers and save reuse the filter's
        // date strings, so the filter's are kept here and put back when the dialog closes.
        filterfrom_to_be_send = fromdate_to_be_send;
        filterto_to_be_send = todate_to_be_send;
        // The dialog gets AppTheme through the wrapper, has no title bar, and cannot be closed by
        // back or an outside touch, so only cancel or a successful post closes it.
        dialog = new Dialog( new ContextThemeWrapper(this,  R.style.AppTheme));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_messofftwo);
        // The width is set after setContentView, so the dialog spans the screen width and wraps
        // its content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Both loads start before the dialog's views are bound below. Their responses arrive on
        // the main thread after this method returns, so view_mealitems and the spinners are bound
        // by then. On the first open no office has been chosen, so nature_id is still null for
        // this meal request.
        if(Internet.isConnectingToInternet(getApplicationContext())){
            Meessoffspiner();
            MealItemList();
        }
        else{
            Internet.noInternet(getApplicationContext());
        }
        meallabel= (LinearLayout) dialog.findViewById(R.id.meallabel);
        view_mealitems= (LinearLayout) dialog.findViewById(R.id.view_meals);
        btn_savemeal= (Button) dialog.findViewById(R.id.btn_savemeal);
        btn_save= (Button) dialog.findViewById(R.id.btn_save);
        btn_cancel= (Button) dialog.findViewById(R.id.btn_cancel);
        spn_selectname= (Spinner) dialog.findViewById(R.id.spn_selectname);
        spn_meal= (Spinner) dialog.findViewById(R.id.spn_meal);
        edtfromdate1= (EditText)  dialog.findViewById(R.id.edtfromdate);
        edttodate1= (EditText)  dialog.findViewById(R.id.edttodate);
        edtamount= (EditText)  dialog.findViewById(R.id.amount);
        edttotal= (EditText)  dialog.findViewById(R.id.total);
        edtfamilyremark= (EditText)  dialog.findViewById(R.id.familyremark);
        edtqty= (EditText)  dialog.findViewById(R.id.qty);
        edtrate= (EditText)  dialog.findViewById(R.id.rate);
        // Recomputes the amount as rate times quantity on each quantity edit. Example: rate "40"
        // and quantity "3" give amount "120.0", which is the float's text form.
        edtqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String enteredQty=edtqty.getText().toString().trim();
                float quantity;
                // An emptied field is put back to "0"; this setText re-enters the watcher, which
                // then computes from "0".
                if(edtqty.getText().length()==0){
                    edtqty.setText("0");
                }

                // A lone dot counts as 0, so Float.parseFloat is not handed text it cannot read.
                if (enteredQty.isEmpty() || enteredQty.equals(".")) {
                    quantity = 0;
                }
                else if(Float.parseFloat(enteredQty)==0){
                    quantity = 0;
                }
                else {
                    quantity = Float.parseFloat(enteredQty);
                }
                Log.e("edit text","-"+quantity);
                String enteredRate=edtrate.getText().toString().trim();
                // An empty rate counts as 0, giving the amount "0.0".
                float amountttt=(enteredRate.isEmpty() ? 0 : Float.parseFloat(enteredRate))*quantity;
                String stringamount=String.valueOf(amountttt);
                edtamount.setText(stringamount);
            }
        });

        edtfromdate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate1();
            }

        });
        edttodate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The to picker opens only after the dialog's from date is set, and fromdate1 also
                // fills the to field with the same day.
                if (edtfromdate1.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),  "Please Select From Date First");
                }
                else{
                    todate1();
                }
            }
        });


        // The meal spinner shows meal_list, which MealItemList rebuilds.
        arrayAdapter_meal = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, meal_list);
        arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_meal.setAdapter(arrayAdapter_meal);
        spn_meal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Choosing a real item copies its catalogue rate into the rate field and
                // recomputes the amount from the current quantity; the placeholder leaves rate and
                // amount as they are. Writing the rate does not run the quantity watcher, so the
                // amount is computed here.
                meal_name = meal_list.get(arg2);
                meal_nameid = meal_id.get(arg2);
                meal_rateid= meal_rate.get(arg2);
                meal_position = arg2;
                if (spn_meal.getSelectedItemPosition() == 0) {
                    str_strmeal = "0";
                    Log.e("backup",""+str_strmeal);

                } else {
                    str_strmeal = "1";
                    edtrate.setText(meal_rateid);

                    String qtyText=edtqty.getText().toString().trim();
                    float qty=qtyText.isEmpty() ? 0 : Float.parseFloat(qtyText);
                    float rate=Float.parseFloat(edtrate.getText().toString().trim());
                    float amounttttt=qty*rate;
                    String amount=String.valueOf(amounttttt);
                    edtamount.setText(amount);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });


        // Choosing an office sets the ids used by the post and the nature_id used by the next
        // MealItemList call; the choice itself does not reload the meal spinner.
        arrayAdapter_office = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, list_list);
        arrayAdapter_office.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_selectname.setAdapter(arrayAdapter_office);
        spn_selectname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                office_name = list_list.get(arg2);
                item_id = list_id.get(arg2);
                ct_id = list_ct.get(arg2);
                hostel_id = list_hostel.get(arg2);
                nature_id=list_nature.get(arg2);
                office_position = arg2;
                // Position 0 is the placeholder row, whose ids are all "0".
                if (spn_selectname.getSelectedItemPosition() == 0) {
                    str_office = "0";
                    Log.e("backup",""+str_office);

                } else {
                    str_office = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // Validates the meal row. If it passes, the row is appended, the quantity is recounted
        // from the dates, the total is recomputed and the meal spinner is reloaded without the new
        // item.
        btn_savemeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whole-number text goes to qtycheckint and text with a dot to qtycheckfloat; the
                // other variable keeps its earlier value and is not consulted by the checks below.
                if(!edtqty.getText().toString().trim().equalsIgnoreCase("")&&!edtqty.getText().toString().trim().contains(".")) {
                    qtycheckint=Integer.parseInt(edtqty.getText().toString().trim());
                }
                if(!edtqty.getText().toString().trim().equalsIgnoreCase("")&&edtqty.getText().toString().trim().contains(".")) {
                    qtycheckfloat=Float.parseFloat(edtqty.getText().toString().trim());
                }

                Date dF=null,dT=null;
                Log.e("FROM date",""+fromdate_to_be_send);
                Log.e("To date",""+todate_to_be_send);
                // Both dialog fields are parsed as dd-MM-yyyy, the form the dialog pickers write.
                SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dF = dateFormatF.parse(edtfromdate1.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    dT = dateFormatT.parse(edttodate1.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The checks run in order from date, to date, date order, meal chosen, quantity
                // present, quantity at least 0.5, rate, amount; the first failure toasts and
                // returns focus.
                if (edtfromdate1.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate1.requestFocus();

                } else if (edttodate1.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate1.requestFocus();

                }
                else if (dF.after(dT)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                    edtfromdate1.requestFocus();
                }

                else if (dT.before(dF)) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                    edttodate1.requestFocus();
                }
                else if (str_strmeal.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(), "Please Select Meal Item");
                    spn_meal.requestFocus();
                }
                else if (edtqty.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity");
                    edtqty.requestFocus();
                }
                else if(!edtqty.getText().toString().trim().equalsIgnoreCase("")&&!edtqty.getText().toString().trim().contains(".")&&qtycheckint<0.5){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                    edtqty.requestFocus();
                }
                else if(!edtqty.getText().toString().trim().equalsIgnoreCase("")&&edtqty.getText().toString().trim().contains(".")&&qtycheckfloat<0.5){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                    edtqty.requestFocus();
                }
                else if (edtrate.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Rate");
                    edtrate.requestFocus();
                }
                else if (edtamount.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(), "Please Enter Amount");
                    edtamount.requestFocus();
                }
                else{
                    AddMealBean item = new AddMealBean();
                    item.setItemname(meal_name);
                    item.setItemid(meal_nameid);
                    item.setItemqty(edtqty.getText().toString().trim());
                    item.setItemprice(edtrate.getText().toString().trim());
                    item.setItemamount(edtamount.getText().toString().trim());
                    item.setItemremark(edtfamilyremark.getText().toString().trim());
                    // The serial number is the row count plus one, so with two rows shown the new
                    // row gets "3".
                    int countno = view_mealitems.getChildCount() + 1;
                    item.setItensrno(String.valueOf(countno));
                    // addOrRemoveMeals appends the row, disables the date and quantity fields, and
                    // resets rate, amount, remark and the meal spinner.
                    addOrRemoveMeals(item);
                    meallabel.setVisibility(View.VISIBLE);
                    // Rewrites the quantity from the dialog's dates, which also reruns the
                    // quantity watcher against the rate that was just reset to "0".
                    calculateDays();

                    // The total is rebuilt by summing every row's amount text; rows with "120.0"
                    // and "80.0" give "200.0".
                    float totalnum=0;
                    for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                        View itemView = view_mealitems.getChildAt(i);
                        TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);
                        float eachtotal= Float.parseFloat(txtamount.getText().toString().trim());
                        totalnum=totalnum+eachtotal;

                    }
                    Log.e("all total","-->"+totalnum);
                    String totalstr=String.valueOf(totalnum);
                    edttotal.setText(totalstr);

                    hideSoftKeyboard();
                    // Reloading the catalogue drops the newly added item from the spinner, since
                    // MealItemList skips ids already on a row.
                    if(Internet.isConnectingToInternet(getApplicationContext())){
                        MealItemList();
                    }
                    else{
                        Internet.noInternet(getApplicationContext());
                    }


                }
            }
        });
         // Validates the dialog, turns each meal row into a JSON object and posts the whole entry.
         btn_save.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Counted before validation; zero rows stops the save after the date checks.
                 int mealItemCount = view_mealitems.getChildCount();
                 Log.e("meal added count","" + mealItemCount);

                 Date dF=null,dT=null;
                 Log.e("FROM date",""+fromdate_to_be_send);
                 Log.e("To date",""+todate_to_be_send);
                 SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
                 try {
                     dF = dateFormatF.parse(edtfromdate1.getText().toString().trim());
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }
                 SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
                 try {
                     dT = dateFormatT.parse(edttodate1.getText().toString().trim());
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }
                 if (edtfromdate1.getText().toString().trim().equalsIgnoreCase("")) {
                     Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                     edtfromdate1.requestFocus();

                 } else if (edttodate1.getText().toString().trim().equalsIgnoreCase("")) {
                     Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                     edttodate1.requestFocus();
                 }
                 else if (dF.after(dT)) {
                     Internet.CustomToast(getApplicationContext(), "Please Enter Valid From Date");
                     edtfromdate.requestFocus();
                 }

                 else if (dT.before(dF)) {
                     Internet.CustomToast(getApplicationContext(), "Please Enter Valid To Date");
                     edttodate1.requestFocus();
                 }
                 else if(mealItemCount == 0)
                 {
                     Internet.CustomToast(getApplicationContext(), "Please Enter Atleast 1 Meal Item");
                     view_mealitems.requestFocus();
                 }

                 else {

                     // Each object carries item_id from the row name's tag, plus qty, item_price,
                     // amt and item_remark, all as text; two rows give an array of two such
                     // objects.
                     JSONArray  arrayMeals = new JSONArray();

                     for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                         View itemView = view_mealitems.getChildAt(i);
                         TextView view = (TextView) itemView.findViewById(R.id.txtid);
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

                     // The dialog's dd-MM-yyyy text replaces the shared date strings just before
                     // the post, and GetBookMessOffTwo reads the dates from these fields.
                     fromdate_to_be_send = edtfromdate1.getText().toString().trim();
                     todate_to_be_send = edttodate1.getText().toString().trim();

                     // The total sent is the dialog's total field text.
                     if (Internet.isConnectingToInternet(getApplicationContext())) {
                         GetBookMessOffTwo(edttotal.getText().toString().trim());

                     } else {
                         Internet.noInternet(getApplicationContext());
                     }
                 }
             }
         });


        // Closing without saving resets the quantity multiplier and hands the shared date strings
        // back to the filter.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                totalqt=0;
                fromdate_to_be_send = filterfrom_to_be_send;
                todate_to_be_send = filterto_to_be_send;
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Loads the course codes into the search spinner.
     */
    public void CourseList() {
        progressDialoge.show();

        Call<SpinnerModelOne> responseCall = adminAPI.API_Course_Code_mess_off();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();

                // A null body, such as from a non-2xx reply, leads to the empty-data toast, after
                // the course lists have already been cleared above.
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                if(spinnerData!=null) {
                    progressDialoge.dismiss();
                    if(spinnerData.isStatus()) {
                        // The lists become the placeholder followed by the server's courses, so
                        // two courses give three entries, with ids "0" and the two course ids.
                        spinneronelist.addAll(spinnerData.getData());
                        course_list.add("Select Course Code");
                        course_id.add("0");
                        for (int i=0;i<spinneronelist.size();i++){
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                        }
                    }
                    // The adapter is notified whatever the status, so a false status leaves the
                    // spinner empty.
                    arrayAdapter_coursecode.notifyDataSetChanged();

                }
                else {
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
     * Opens a picker at today's date for the filter's from date, and accepts the pick unless it
     * falls after the stored to date.
     */
    private void fromdate() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The earlier value is kept so that a refused pick can be undone.
                        final String previousfromdate = fromdate_to_be_send;
                        // The picker's month is 0-based, hence the +1; no zero padding is added.
                        fromdate_to_be_send = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        // yyyy-MM-dd parsing still reads the unpadded month and day parts.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal = Calendar.getInstance();
                        Date toDate1;
                        Date fromDate1;

                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        // With no to date yet, the picked from date is taken as is.
                        if (!todate_to_be_send.equalsIgnoreCase("")){
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);


                                // A from date after the stored to date is refused with a toast,
                                // and the field and the stored value keep their old date.
                                if (fromDate1.after(toDate1)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                    fromdate_to_be_send = previousfromdate;
                                    Log.e("todate11111", "22222");

                                }


                                else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Equal dates pass, since after is false for the same day; the
                                    // field then shows the date as dd-MM-yyyy.
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                                    Log.e("todate11111", "33333");

                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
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
     * Works like fromdate, but for the filter's to date: it opens at today and refuses a to date
     * before the stored from date, restoring the previous value.
     */
    private void todate() {

        // Get Current Date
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
                        todate_to_be_send = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal = Calendar.getInstance();
                        Date toDate1;
                        Date fromDate1;

                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        // With no stored from date, the pick is taken as is.
                        if (!fromdate_to_be_send.equalsIgnoreCase("")){
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);


                                // A to date on the same day as the from date passes.
                                if (toDate1.before(fromDate1)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                    todate_to_be_send = previoustodate;
                                    Log.e("todate11111", "22222");

                                }
                                else {
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edttodate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111", "33333");

                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }



    /**
     * Opens a picker for the dialog's from date, starting at the date already in the field or at
     * today, and sets both dialog dates to the picked day.
     */
    private void fromdate1() {
        if (edtfromdate1.getText().toString().trim().equalsIgnoreCase("")) {

            // Get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        else {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf1.parse(edtfromdate1.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The field's date is split by formatting it, and the month goes back to Calendar's
            // 0-based form; text starting "05-03-" yields day 5 and month 3, set as index 2.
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


        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Both strings get the picked day, so picking a from date also resets the
                        // to date and the range shrinks to one day.
                        fromdate_to_be_send = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        todate_to_be_send = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal = Calendar.getInstance();
                        Date toDate1;
                        Date fromDate1;

                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        // Since both strings hold the same day here, fromDate1.after(toDate1) is
                        // false, and the picked day is written to both fields.
                        if (!todate_to_be_send.equalsIgnoreCase("")){
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);

                                if (fromDate1.after(toDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");

                                    try {
                                        SimpleDateFormat sdf11 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf11.parse(edtfromdate1.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");
                                }
                                else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edtfromdate1.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111", "33333");

                                }

                                // The to field takes date1, the picked day, and calculateDays then
                                // counts 1 day, so a zero totalqt sets the quantity to "1".
                                edttodate1.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                calculateDays();

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        else{

                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate1.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            edttodate1.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();
                        }
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }

    /**
     * Opens a picker for the dialog's to date, starting at the field's date or at today; an
     * accepted pick updates the field and recounts the days.
     */
    private void todate1() {
        if (edttodate1.getText().toString().trim().equalsIgnoreCase("")) {

            // Get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        else {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf1.parse(edttodate1.getText().toString().trim());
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


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // No earlier value is saved here; a refused pick rebuilds the string from
                        // the field's current text instead.
                        todate_to_be_send = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal = Calendar.getInstance();
                        Date toDate1;
                        Date fromDate1;

                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        if (!fromdate_to_be_send.equalsIgnoreCase("")){
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);

                                // A to date before the from date is refused; the same day passes
                                // and gives a count of 1.
                                if (toDate1.before(fromDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");

                                    try {
                                        SimpleDateFormat sdf11 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf11.parse(edttodate1.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The string is rebuilt in zero-padded yyyy-MM-dd form from
                                    // the field, which keeps its text.
                                    todate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                    Log.e("todate11111", "22222");
                                }
                                else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Example: a from string ending "-3-5" and a pick of day 7 of
                                    // that month give a span of two days, so calculateDays reports
                                    // "3".
                                    edttodate1.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    calculateDays();
                                    Log.e("todate11111", "33333");

                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate1.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            calculateDays();

                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Requests one page of mess-off entries filtered by the dates and course id of the last
     * first-page request (page 1 takes the stored ones), with the page number sent as text.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);

        // Only page 1 shows the progress dialog; later pages load behind the rows already shown.
        if (page <= 1) {
            progressDialoge.show();
            listfrom_to_be_send = fromdate_to_be_send;
            listto_to_be_send = todate_to_be_send;
            listcourseid = course_nameid;
        }

        String strpage = String.valueOf(page);


        Call<MessoffModel> responseCall = adminAPI.API_get_mess_off_list_mm(listfrom_to_be_send,listto_to_be_send,listcourseid,strpage);
        responseCall.enqueue(new Callback<MessoffModel>() {
            @Override
            public void onResponse(Call<MessoffModel> call, Response<MessoffModel> response) {
                // The guard is cleared first so the scroll listener can ask for the next page
                // after this response.
                loading = false;
                // With clearstatus true, the old rows go before anything is added, so a new search
                // or a reload after posting replaces the list.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                MessoffModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if(detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage changes only on a successful response, and it bounds the
                        // scroll listener's next request.
                        totalpage = detailListData.getTotal_page();

                    }
                    else{
                        // A false status swaps the list for the no-data view.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }

                    // The adapter wraps dataArrayList itself and is built once, so later pages
                    // and removals in DeleteList show after notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);

                    adapter.notifyDataSetChanged();

                    Log.e("2nd page", "" + pagecount);
                } else {
                    // A failed follow-up page rolls pagecount back, so the next scroll asks for
                    // the same page; after a failed page 3, pagecount returns to 2.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MessoffModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Adapter over dataArrayList that inflates a new row on each getView call and binds number,
     * name, date, item, amount and remark, with a swipe-out delete action.
     */
    public class CustomList extends BaseAdapter {
        private Context context;

        /**
         * The constructor sets this to the activity's list, replacing the initial empty list at
         * once.
         */
        private List<MessoffModel.DataArray> listData = new ArrayList<>();
        private Date date;


        public CustomList(Context context, List<MessoffModel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }


        /**
         * Holds one row's views; getView stores a new holder in the activity's holder field for
         * each row it builds.
         */
        class MyViewHolder {
            private MyTextView txtdate,amount,remark,item,txtName,txtid;
            SwipeLayout swipeLayout;
            CheckBox checkboxtrainee;
            Button yes, noyes;
            LinearLayout delete_swipe_rel,edit_swipe_rel,clickedlayout;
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
         * The position doubles as the row id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            // rowItem and position are captured for this row's delete handler.
            final MessoffModel.DataArray rowItem = (MessoffModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // rowView is not reused, so scrolling builds a new row view each time.
            View view = mInflater.inflate(R.layout.custom_messoff, null);
            holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) view.findViewById(R.id.txtid);

            // Rows are numbered from 1, and numbers up to 9 get a leading space, so row 3 shows "
            // 3." and row 12 shows "12.".
            int pos = position +1;
            if(pos <=9)
            {
                holder.txtid.setText(" "+pos+".");
            }
            else
            {
                holder.txtid.setText(pos+".");
            }
            holder.txtName = (MyTextView) view.findViewById(R.id.txtname);
            holder.txtName.setText(listData.get(position).getName());

            holder.txtdate = (MyTextView) view.findViewById(R.id.txtdate);
            holder.txtdate.setText(listData.get(position).getDate());

            holder.item = (MyTextView) view.findViewById(R.id.item);
            holder.item.setText(listData.get(position).getItem_name());

            holder.amount = (MyTextView) view.findViewById(R.id.amount);
            holder.amount.setText(listData.get(position).getAmount());

            holder.remark = (MyTextView) view.findViewById(R.id.remark);
            holder.remark.setText(listData.get(position).getItem_remark());


            // Swiping reveals delete_swipe_rel, which asks for confirmation before deleting.
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.delete_swipe_rel = (LinearLayout)
                    view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The title and message are styled through Html.fromHtml font tags, and the
                    // dialog cannot be dismissed by back.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MessoffActivity.this);

                    // set title
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))

                            // set dialog message
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    // The row's server id and its list position at bind time go to
                                    // DeleteList.
                                    DeleteList(rowItem.getId(),position);
                                }
                            })
                            .setNegativeButton("No",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();

                    // show it
                    alertDialog.show();
                }});

            return view;
        }
    }
    /**
     * Deletes one entry on the server; on success it removes the entry from dataArrayList by
     * position and switches to the no-data view when none remain.
     */
    public void DeleteList(String itemId,final int position) {

        try{
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.API_delete_mess_off_mm(itemId);
            Log.e("params",""+itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    // A null body gives the empty-data toast and leaves the list as it is.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if(appModel.isStatus()) {


                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removal is local, by the position captured when the row was bound;
                            // the list is not reloaded.
                            dataArrayList.remove(position);
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }else
                            {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();

                        }
                        else {

                        // A false status shows the server's message and keeps the row; the
                        // progress dialog was already dismissed above.
                        Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }

                    }
                    else {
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
        }        catch(Exception e1){
            Log.e("EXCEPTION", "" + e1);
        }
    }
    /**
     * Loads the office names for the dialog's name spinner.
     */
    public void Meessoffspiner() {
        progressDialoge.show();

        Call<OfficemessoffModel> responseCall = adminAPI.API_user_name_mess_off();
        responseCall.enqueue(new Callback<OfficemessoffModel>() {
            @Override
            public void onResponse(Call<OfficemessoffModel> call, Response<OfficemessoffModel> response) {
                progressDialoge.show();
                // The raw list and the five parallel lists are cleared before the body is checked.
                dataArrayListMeal.clear();

                list_list.clear();
                list_id.clear();
                list_ct.clear();
                list_hostel.clear();
                list_nature.clear();

                OfficemessoffModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                if(spinnerData!=null) {
                    progressDialoge.dismiss();
                    if(spinnerData.isStatus()) {
                        if (spinnerData.isStatus()) {
                            dataArrayListMeal.addAll(spinnerData.getData());

                            // Index 0 is the placeholder, with "0" in every parallel list; two
                            // offices give three entries in each list.
                            list_list.add("Select Offfice Name");
                            list_id.add("0");
                            list_ct.add("0");
                            list_hostel.add("0");
                            list_nature.add("0");

                            for (int i = 0; i < dataArrayListMeal.size(); i++) {
                                list_list.add(dataArrayListMeal.get(i).getItem_name());
                                list_id.add(dataArrayListMeal.get(i).getId());
                                list_ct.add(dataArrayListMeal.get(i).getCt_id());
                                list_hostel.add(dataArrayListMeal.get(i).getHostel_id());
                                list_nature.add(dataArrayListMeal.get(i).getNature_of_food());
                            }
                        }
                        // Only a true status notifies the adapter; a false status shows the
                        // empty-data toast.
                        arrayAdapter_office.notifyDataSetChanged();
                    }
                    else{
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }
                else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }


            @Override
            public void onFailure(Call<OfficemessoffModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }


    /**
     * Loads the meal catalogue for nature_id and rebuilds the meal spinner from it, leaving out
     * items whose id is already on a row of the dialog.
     */
    public void MealItemList() {
        progressDialoge.show();

        // nature_id comes from the office chosen last, and is null until an office has been
        // picked.
        Call<MealItemModel> responseCall = adminAPI.API_Item_mm(nature_id);

        responseCall.enqueue(new Callback<MealItemModel>() {
            @Override
            public void onResponse(Call<MealItemModel> call, Response<MealItemModel> response) {
                progressDialoge.show();
                // The lists are cleared before the body is checked, so each response rebuilds them
                // from scratch.
                dataArrayListMeal1.clear();

                meal_list.clear();
                meal_id.clear();
                meal_rate.clear();

                MealItemModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));


                if(spinnerData!=null) {
                    progressDialoge.dismiss();
                    if(spinnerData.isStatus()) {
                        dataArrayListMeal1.addAll(spinnerData.getData());
                        meal_list.add("Select Meal Item");
                        meal_id.add("0");
                        meal_rate.add("0");
                        // The ids of the rows already added are collected so that each
                        // catalogue item can be checked against them.
                        List<String> addedIds = new ArrayList<>();
                        // The rows are also serialised to JSON, with item_name added; that JSON's
                        // text is only logged, and the filtering uses addedIds.
                        JSONArray  arrayMeals = new JSONArray();
                        for (int i = 0; i < view_mealitems.getChildCount(); i++) {
                            View itemView = view_mealitems.getChildAt(i);
                            TextView view = (TextView) itemView.findViewById(R.id.txtid);
                            TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
                            TextView txtqty = (TextView) itemView.findViewById(R.id.txtqty);
                            TextView txtrate = (TextView) itemView.findViewById(R.id.txtrate);
                            TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);
                            TextView txtremarks = (TextView) itemView.findViewById(R.id.txtremarks);
                            ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);

                            // The row's item id lives in the name view's tag, set by
                            // addOrRemoveMeals.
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

                        // items already added to the dialog are left out of the spinner
                        String addedMealsJson=arrayMeals.toString();
                        // With no rows, every catalogue item is listed after the placeholder.
                        if (arrayMeals.length()==0)
                        {
                            for (int i = 0; i < dataArrayListMeal1.size(); i++) {
                                meal_list.add(dataArrayListMeal1.get(i).getItem_name());
                                meal_id.add(dataArrayListMeal1.get(i).getId());
                                meal_rate.add(dataArrayListMeal1.get(i).getRate());
                            }
                        }
                        else{

                            // Example: catalogue ids 1, 2 and 3 with one row tagged "2" leave the
                            // placeholder, 1 and 3.
                            for (int i = 0; i < dataArrayListMeal1.size(); i++)
                            {
                                Log.e("AAAAAAAA","array1->"+dataArrayListMeal1.get(i).getItem_name());

                                try {
                                    String mealItemName=dataArrayListMeal1.get(i).getItem_name();
                                    // A catalogue item is left out only when its id is one of
                                    // the added rows' ids.
                                    if(!addedIds.contains(dataArrayListMeal1.get(i).getId()))
                                    {
                                        Log.e("AAAAAAAA","array2->"+addedMealsJson);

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
                    // The adapter is notified even when the status is false, which leaves the
                    // spinner empty.
                    arrayAdapter_meal.notifyDataSetChanged();

                }
                else{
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
     * Counts the days between the dialog's from and to fields and writes the quantity from that
     * count.
     */
    private void calculateDays() {
        Date dF=null,dT=null;
        Log.e("FROM date",""+fromdate_to_be_send);
        Log.e("To date",""+todate_to_be_send);
        // Reads the dialog fields' dd-MM-yyyy text, not the shared date strings.
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF = dateFormatF.parse(edtfromdate1.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(edttodate1.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Rounding rather than truncating keeps a span that crosses a daylight-saving change, such
        // as 47 hours, counted as 2 days.
        diff = dT.getTime() - dF.getTime();
        Log.e("diff",""+diff);

        // The day count is inclusive: the millisecond gap is rounded to whole days and one is
        // added. So 05-03-2024 to 07-03-2024 gives 2 + 1 = "3", and equal dates give "1".
        long dayDiff= Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        String days=String.valueOf(1L+dayDiff);
        Log.e("days",""+days);
        // GetBookMessOffTwo posts totaldays.
        totaldays=days;

        Log.e("QT","-->"+totalqt);
        // Setting the quantity text runs its watcher, which recomputes the amount from the current
        // rate.
        if(totalqt==0) {
            edtqty.setText(totaldays);
        }
        else{
            // Example: totalqt 2 and "3" days give "6.0".
            float quantity=totalqt*(Float.parseFloat(days));
            String tobeset=String.valueOf(quantity);
            edtqty.setText(tobeset);
        }
    }


    /**
     * Hides the keyboard through the focused view's window token; with no focused view it does
     * nothing.
     */
    public void hideSoftKeyboard() {
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Inflates one meal row from the bean, appends it to view_mealitems, wires its delete image
     * and resets the entry fields for the next item.
     */
    private void addOrRemoveMeals(final AddMealBean item) {

        // Inflated without a parent; addView below attaches it to the dialog's list.
        final View itemView = getLayoutInflater().inflate(R.layout.custom_meal_add, null);
        TextView txtid = (TextView) itemView.findViewById(R.id.txtid);
        TextView txtname = (TextView) itemView.findViewById(R.id.txtname);
        TextView txtqty = (TextView) itemView.findViewById(R.id.txtqty);
        TextView txtrate = (TextView) itemView.findViewById(R.id.txtrate);
        TextView txtamount = (TextView) itemView.findViewById(R.id.txtamount);
        TextView txtremarks = (TextView) itemView.findViewById(R.id.txtremarks);
        final ImageView deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);
        ImageView editimg = (ImageView) itemView.findViewById(R.id.editimg);
        editimg.setVisibility(View.GONE);
        txtid.setText(item.getItensrno());
        txtname.setText(item.getItemname());
        txtqty.setText(item.getItemqty());
        txtrate.setText(item.getItemprice());
        txtamount.setText(item.getItemamount());
        txtremarks.setText(item.getItemremark());
        // The item id is kept in the name view's tag, where the save button and MealItemList read
        // it back.
        txtname.setTag(item.getItemid());

        // Deleting a row reloads the meal catalogue so the item can be picked again. It also
        // subtracts the row's amount from the total, removes the row, and re-enables the date and
        // quantity fields once no rows are left.
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    MealItemList();
                } else {
                    Internet.noInternet(getApplicationContext());
                }

                adapter.notifyDataSetChanged();

                // Example: a total of "200.0" minus a row of "80.0" leaves "120.0".
                float total=Float.parseFloat(edttotal.getText().toString().trim());
                float amount=Float.parseFloat(item.getItemamount());
                String strtotal=String.valueOf(total-amount);
                edttotal.setText(strtotal);
                view_mealitems.removeView(itemView);

                if(view_mealitems.getChildCount()==0){
                    meallabel.setVisibility(View.GONE);
                    edtfromdate1.setEnabled(true);
                    edttodate1.setEnabled(true);
                    edtqty.setEnabled(true);
                }
                else{
                    meallabel.setVisibility(View.VISIBLE);
                    edtfromdate1.setEnabled(false);
                    edttodate1.setEnabled(false);
                    edtqty.setEnabled(false);
                }

            }
        });

        // Once a row is added, the quantity field and the edtfromdate1 and edttodate1 fields are
        // disabled.
        view_mealitems.addView(itemView);
        if(view_mealitems.getChildCount()==0){
            edtfromdate1.setEnabled(true);
            edttodate1.setEnabled(true);
            edtqty.setEnabled(true);
        }
        else{
            edtfromdate1.setEnabled(false);
            edttodate1.setEnabled(false);
            edtqty.setEnabled(false);
        }
        // Rate and amount drop to "0", the remark clears and the spinner returns to its
        // placeholder; the quantity field keeps its text.
        edtrate.setText("0");
        edtamount.setText("0");
        edtfamilyremark.setText("");
        spn_meal.setSelection(0);

    }


    /**
     * Posts the new mess-off entry with the office's item_id and ct_id, the shared date strings,
     * the day count, the total, the meal JSON and the quantity text, then reloads page 1 on
     * success.
     */
    public void GetBookMessOffTwo(String total){
        try{
            progressDialoge.show();

            // The date strings here hold the dialog's dd-MM-yyyy text, set by the save button just
            // before this call.
            Call<AppModel> responseCall = adminAPI.API_Add_Mess_off(item_id,ct_id,fromdate_to_be_send,todate_to_be_send,
                    totaldays,total,mealsToBeSend,
                    edtqty.getText().toString().trim());
            Log.e("paramsoff", "fromdate_to_be_send->"+fromdate_to_be_send);
            Log.e("paramsoff", "todate_to_be_send->"+todate_to_be_send);
            Log.e("paramsoff", "totaldays->"+totaldays);
            Log.e("paramsoff", "mealsToBeSend->"+mealsToBeSend);
            Log.e("paramsoff", "total->"+total);
            Log.e("paramsoff", "item_id->"+item_id);
            Log.e("paramsoff", "ct_id->"+ct_id);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if(appModel.isStatus()) {
                            // On success the multiplier resets, the dialog closes and the filter's
                            // dates come back before the reload, so page 1 is fetched with the
                            // filter's dates, not the dialog's.
                            totalqt=0;

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            dialog.dismiss();
                            fromdate_to_be_send = filterfrom_to_be_send;
                            todate_to_be_send = filterto_to_be_send;
                            pagecount = 1;
                            clearstatus = true;
                            if (Internet.isConnectingToInternet(getApplicationContext())) {
                               ComplaintList(pagecount);
                            } else {
                                Internet.noInternet(getApplicationContext());
                            }
                        }
                        else {

                            // A false status keeps the dialog open with its rows and shows the
                            // server's message.
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                        }

                    }
                    else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    // A failed call also leaves the dialog open with its rows.
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        }        catch(Exception e1){
            Log.e("EXCEPTION", "" + e1);
        }
    }

}
