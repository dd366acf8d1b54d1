/*
 * Lists, books and deletes the signed-in user's mess requests through the server. onCreate reads
 * the user id from the stored login and wires the list, which loads page by page as the user
 * scrolls. The booking button builds a dialog whose date pickers, person rows and meal rows feed
 * shared fields (totaldays, totalqt). Those fields drive the quantity, amount and total boxes.
 * Saving sends persons and meals as JSON strings and reloads the list on success. Each row's
 * delete asks first, then drops that row once the server confirms.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.MealItemModel;
import com.bravonor.irtpms.irtpmsnair.model.MessFacilityListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
 * The signed-in user's own mess facility for family and guests: lists the requests of the user,
 * books a new one (dates, persons and meal items) and deletes one. Built like
 * messmanagment/MessfacultyActivity and reusing its row and dialog layouts; the office spinner of
 * the shared booking dialog is hidden, since the request is always for the signed-in user.
 */
public class MessFacilityActivity extends AppCompatActivity {
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    /**
     * Login answer rebuilt from AppPref; its only use here is the user id.
     */
    SignUpModel loginModel;

    ListView list;
    CustomList adapter;
    LinearLayout listlayout, nodatalayout;
    Button btn_applymessfacility;

    /**
     * Rows shown in the list, filled page by page; the adapter reads this same list object.
     */
    List<MessFacilityListModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * pagecount is the last page asked for. totalpage comes from the server and stays 0 until the
     * first good answer, which blocks paging until then.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * True makes the next list answer replace the rows (first load and reloads); scrolling sets it
     * false so pages are appended.
     */
    boolean clearstatus = true;
    /**
     * Set while a list request is out, so scrolling to the end cannot fire a second request for
     * the same page.
     */
    boolean loading = false;

    // Booking dialog
    private Dialog dialog;
    /**
     * Views of the booking dialog, rebound each time ApplyForMessFacility builds a new dialog. The
     * helpers below read them, so they only work once a dialog has been built.
     */
    private Spinner spn_relationn, spn_meal;
    EditText edtfromdate, edttodate, edtname, edtage, edtqty, edtrate, edtamount, edtfamilyremark, edtremark, edttotal;
    LinearLayout view_familymembers, view_mealitems, familylabel, meallabel;

    /**
     * Dates as sent to the server (yyyy-M-d, not padded), like the faculty screen sends them.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Inclusive day count of the chosen range, 0 until both dates are set.
     */
    long totaldays = 0;
    /**
     * Sum of the portion weights of the persons added: 0.5 for ages 5 to 12, 1 above 12.
     */
    float totalqt = 0;

    /**
     * Parallel lists behind the relation spinner; index 0 is the placeholder.
     */
    public ArrayAdapter<String> arrayAdapter_relationn;
    /**
     * A relation's name and id share an index, so spinner position pos reads
     * relationn_list.get(pos) and relationn_id.get(pos).
     */
    public ArrayList<String> relationn_list = new ArrayList<>();
    public ArrayList<String> relationn_id = new ArrayList<>();

    /**
     * Parallel lists behind the meal spinner; index 0 is the placeholder with id and rate "0".
     */
    public ArrayAdapter<String> arrayAdapter_meal;
    /**
     * Filled in step, so index i of all three lists describes one meal item and the selection
     * listener can read meal_rate at the spinner position.
     */
    public ArrayList<String> meal_list = new ArrayList<>();
    public ArrayList<String> meal_id = new ArrayList<>();
    public ArrayList<String> meal_rate = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_facility);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        try {
            // If the stored login is missing or cannot be parsed, the empty catch leaves
            // loginModel null and userId() sends "".
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }
        // Both need the layout set just above.
        setToolbar();
        fetchid();
    }

    /**
     * The signed-in user's id, or "" when no login is stored.
     */
    private String userId() {
        if (loginModel != null && loginModel.getData() != null) {
            return loginModel.getData().getFaculity_info_id();
        }
        return "";
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess Facility for Family/Guest");
        // The toolbar's own title is switched off so only title_l shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Binds the list views, wires the booking button and the paging scroll listener, then requests
     * page 1.
     */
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

        // The adapter wraps dataArrayList itself, so every change to that list shows after
        // notifyDataSetChanged.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Fires only when the scroll state changes, so the check runs once per gesture. With
            // 10 rows from page 1 and totalpage 3, stopping on row 10 asks for page 2.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Next page once the last row is visible, while the server reports more pages and
                // no page request is pending.
                if (list.getLastVisiblePosition() == list.getCount() - 1 && pagecount < totalpage && !loading) {
                    pagecount++;
                    clearstatus = false;
                    GetMessFacilityList(pagecount);
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Without a connection the first page is never requested, and the list stays as it is
        // until a reload.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            GetMessFacilityList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * Reloads the list from the first page.
     */
    private void reloadList() {
        // clearstatus true makes page 1 replace what is shown instead of adding to it.
        pagecount = 1;
        clearstatus = true;
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            GetMessFacilityList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /*
    list call
     */
    public void GetMessFacilityList(final int page) {
        // Only the first page blocks the screen with the progress dialog; later pages load behind
        // the list.
        if (page <= 1) {
            progressDialoge.show();
        }
        loading = true;
        // User id and page number go as strings; pages count from 1.
        Call<MessFacilityListModel> responseCall = adminAPI.GET_ALL_MESS_FACILITY_LIST(userId(), String.valueOf(page));
        responseCall.enqueue(new Callback<MessFacilityListModel>() {
            @Override
            public void onResponse(Call<MessFacilityListModel> call, Response<MessFacilityListModel> response) {
                loading = false;
                progressDialoge.dismiss();
                // Clearing happens on any answer, even a null body, so a reload whose answer has
                // no body leaves the list empty.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                MessFacilityListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    // A false status adds nothing and keeps the old totalpage, but the view still
                    // switches between list and empty state.
                    if (detailListData.isStatus()) {
                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    }
                    showListOrEmpty();
                } else {
                    // Rolling pagecount back lets the next scroll to the end ask for the same page
                    // again.
                    if (page > 1) pagecount = page - 1;
                    showListOrEmpty();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MessFacilityListModel> call, Throwable t) {
                loading = false;
                // Same rollback on a network failure; the shown rows are left as they were.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    private void showListOrEmpty() {
        // Swaps the empty-state layout and the list by whether any row is held, then redraws the
        // rows.
        if (dataArrayList.size() == 0) {
            nodatalayout.setVisibility(View.VISIBLE);
            listlayout.setVisibility(View.GONE);
        } else {
            nodatalayout.setVisibility(View.GONE);
            listlayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /*
    delete call
     */
    public void DeleteList(String mo_id, final int position) {
        // position is the row's index when it was drawn and is used only to drop the row locally;
        // mo_id alone names the record to the server.
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.GET_DELETE_MESS_FACILITY(mo_id);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.dismiss();
                AppModel appModel = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (appModel != null) {
                    Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                    // The row is removed only on a true status. The size check skips removal when
                    // the list has since shrunk below that index. Later rows move up and are
                    // renumbered on the redraw.
                    if (appModel.isStatus() && position < dataArrayList.size()) {
                        dataArrayList.remove(position);
                        showListOrEmpty();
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
    }

    /**
     * Builds the booking dialog (shared layout of the mess-on screens) and binds its fields.
     */
    @SuppressLint("RestrictedApi")
    public void ApplyForMessFacility() {
        // Each call builds a new dialog and rebinds all dialog fields. Back and outside taps do
        // not close it; only Cancel or a successful save do.
        dialog = new Dialog(new ContextThemeWrapper(MessFacilityActivity.this, R.style.AppTheme));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_messtraineelist);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The request is for the signed-in user, so the office name spinner is not used here.
        // Its label, the view just before it, is hidden with it.
        View spn_select = dialog.findViewById(R.id.spn_select);
        // The null check covers a layout without the spinner. The label is hidden only when it is
        // a TextView directly before the spinner in the same parent.
        if (spn_select != null) {
            spn_select.setVisibility(View.GONE);
            ViewGroup selectParent = (ViewGroup) spn_select.getParent();
            int index = selectParent.indexOfChild(spn_select);
            if (index > 0 && selectParent.getChildAt(index - 1) instanceof TextView) {
                selectParent.getChildAt(index - 1).setVisibility(View.GONE);
            }
        }
        spn_relationn = (Spinner) dialog.findViewById(R.id.spn_relationn);
        spn_meal = (Spinner) dialog.findViewById(R.id.spn_meal);
        view_familymembers = (LinearLayout) dialog.findViewById(R.id.view_items);
        view_mealitems = (LinearLayout) dialog.findViewById(R.id.view_meals);
        familylabel = (LinearLayout) dialog.findViewById(R.id.familylabel);
        meallabel = (LinearLayout) dialog.findViewById(R.id.meallabel);
        edtfromdate = (EditText) dialog.findViewById(R.id.edtfromdate);
        edttodate = (EditText) dialog.findViewById(R.id.edttodate);
        edtname = (EditText) dialog.findViewById(R.id.membername);
        edtage = (EditText) dialog.findViewById(R.id.age);
        edtqty = (EditText) dialog.findViewById(R.id.qty);
        edtrate = (EditText) dialog.findViewById(R.id.rate);
        edtamount = (EditText) dialog.findViewById(R.id.amount);
        edtfamilyremark = (EditText) dialog.findViewById(R.id.familyremark);
        edtremark = (EditText) dialog.findViewById(R.id.remark);
        edttotal = (EditText) dialog.findViewById(R.id.total);
        Button btn_savefamily = (Button) dialog.findViewById(R.id.btn_savefamily);
        Button btn_savemeal = (Button) dialog.findViewById(R.id.btn_savemeal);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

        // Shared booking state is reset because an earlier dialog may have left dates, days and
        // portions set.
        fromdate_to_be_send = "";
        todate_to_be_send = "";
        totaldays = 0;
        totalqt = 0;
        edtrate.setText("0");
        edtamount.setText("0");
        edttotal.setText("0");
        familylabel.setVisibility(View.GONE);
        meallabel.setVisibility(View.GONE);

        // Not focusable, so a tap opens the date picker instead of the keyboard.
        edtfromdate.setFocusable(false);
        edttodate.setFocusable(false);
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to-date picker needs a from date to compare against, so it waits until one
                // is set.
                if (fromdate_to_be_send.equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select From Date First");
                } else {
                    pickDate(false);
                }
            }
        });

        // The lists are cleared now and filled when StaticSpinnerList and MealItemList answer;
        // until then the spinners are empty.
        relationn_list.clear();
        relationn_id.clear();
        arrayAdapter_relationn = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, relationn_list);
        arrayAdapter_relationn.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_relationn.setAdapter(arrayAdapter_relationn);

        meal_list.clear();
        meal_id.clear();
        meal_rate.clear();
        arrayAdapter_meal = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, meal_list);
        arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_meal.setAdapter(arrayAdapter_meal);
        // The placeholder at index 0 carries rate "0", so going back to it brings the amount to 0.
        spn_meal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an item copies its rate; the amount follows from the quantity.
                edtrate.setText(meal_rate.get(position));
                updateAmount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // One watcher serves both quantity and rate. Any change to either, typed or set by code
        // such as updateQty or the meal spinner, recomputes the amount.
        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmount();
            }
        };
        edtqty.addTextChangedListener(amountWatcher);
        edtrate.addTextChangedListener(amountWatcher);

        btn_savefamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtname.getText().toString().trim();
                String age = edtage.getText().toString().trim();
                // A non-numeric age parses as 0 and so fails the under-5 check below.
                int agenum = parseInt(age);
                if (name.equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Member Name");
                } else if (spn_relationn.getSelectedItemPosition() <= 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Relation");
                } else if (age.equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Age");
                } else if (agenum < 5) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Age Greater than or Equal to 5 Years");
                } else {
                    // Age 8 gives qt "0.5", and age 13 gives "1".
                    int pos = spn_relationn.getSelectedItemPosition();
                    // Ages 5 to 12 count as half a portion, older persons as one.
                    String qt = agenum <= 12 ? "0.5" : "1";
                    addPerson(name, relationn_list.get(pos), relationn_id.get(pos), age, qt);
                    edtname.setText("");
                    edtage.setText("");
                    // The form clears for the next person; addPerson has already updated totalqt
                    // and the quantity box.
                    spn_relationn.setSelection(0);
                }
            }
        });

        btn_savemeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: both dates, a real meal item, an item id not already added,
                // a quantity above 0 (non-numbers count as 0), then a non-empty rate.
                int pos = spn_meal.getSelectedItemPosition();
                if (fromdate_to_be_send.equalsIgnoreCase("") || todate_to_be_send.equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select From Date and To Date");
                } else if (pos <= 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Meal Item");
                } else if (isMealAdded(meal_id.get(pos))) {
                    Internet.CustomToast(getApplicationContext(), "Meal Item Already Added");
                } else if (parseFloat(edtqty.getText().toString()) <= 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Quantity More Than Zero");
                } else if (edtrate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Rate");
                } else {
                    // The row takes the amount box as it stands, which is quantity times rate as
                    // last computed by updateAmount.
                    addMeal(meal_id.get(pos), meal_list.get(pos), edtqty.getText().toString().trim(),
                            edtrate.getText().toString().trim(), edtamount.getText().toString().trim(),
                            edtfamilyremark.getText().toString().trim());
                    edtfamilyremark.setText("");
                    // Resetting to the placeholder brings the rate back to "0" through the
                    // selection listener. updateQty then rewrites the quantity from the days and
                    // portions.
                    spn_meal.setSelection(0);
                    updateQty();
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dates, at least one person row and at least one meal row are needed before
                // the booking is sent.
                if (fromdate_to_be_send.equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                } else if (todate_to_be_send.equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                } else if (view_familymembers.getChildCount() == 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Atleast 1 Family Member");
                } else if (view_mealitems.getChildCount() == 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Atleast 1 Meal Item");
                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // The total box already holds the sum of the meal rows' amounts from
                    // updateTotal.
                    GetBookMessFacility(personsJson(), mealsJson(), edttotal.getText().toString().trim(),
                            edtremark.getText().toString().trim());
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The two lookups run side by side and share one progress dialog, which the first answer
        // dismisses.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            MealItemList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
        dialog.show();
    }

    /**
     * Opens a date picker for the from date (from true) or the to date. A from date after the to
     * date moves the to date along; a to date before the from date is refused.
     */
    private void pickDate(final boolean from) {
        // The picker opens on the field's current date, on the from date when the to date is
        // unset, or else on today.
        final Calendar c = Calendar.getInstance();
        Date shown = parseSend(from ? fromdate_to_be_send : todate_to_be_send);
        if (shown == null && !from) {
            shown = parseSend(fromdate_to_be_send);
        }
        if (shown != null) {
            c.setTime(shown);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is 0-based, hence the +1: March 5th becomes "year-3-5",
                // stored without zero padding.
                String picked = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                Date pickedDate = parseSend(picked);
                if (from) {
                    fromdate_to_be_send = picked;
                    // The field shows dd-MM-yyyy, while the stored string keeps the form sent to
                    // the server.
                    edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(pickedDate));
                    Date to = parseSend(todate_to_be_send);
                    // An unset to date, or one now before the new from date, is set equal to it,
                    // giving a one-day range.
                    if (to == null || to.before(pickedDate)) {
                        todate_to_be_send = picked;
                        edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(pickedDate));
                    }
                } else {
                    // The from date is always set here, as the to field opens a picker only after
                    // one is chosen. The same day is accepted, since before is strict.
                    if (pickedDate.before(parseSend(fromdate_to_be_send))) {
                        Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                        // A refused pick leaves the to date and the day count unchanged.
                        return;
                    }
                    todate_to_be_send = picked;
                    edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(pickedDate));
                }
                calculateDays();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * The yyyy-MM-dd pattern also reads the unpadded strings built in onDateSet, because
     * SimpleDateFormat does not demand two digits when parsing. Empty, null or unreadable input
     * gives null.
     */
    private Date parseSend(String value) {
        if (value == null || value.equalsIgnoreCase("")) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Inclusive day count of the range: the 1st to the 4th is 4 days.
     */
    private void calculateDays() {
        Date dF = parseSend(fromdate_to_be_send);
        Date dT = parseSend(todate_to_be_send);
        if (dF == null || dT == null) {
            totaldays = 0;
        } else {
            // Rounding rather than truncating keeps a day that is an hour short or long across a
            // clock change from being miscounted.
            totaldays = 1 + Math.round((dT.getTime() - dF.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
        }
        updateQty();
    }

    /**
     * Quantity for the next meal item: portions of the persons added times the days, or just the
     * days while no person is added.
     */
    private void updateQty() {
        // With no day count yet, the quantity box is left as it is.
        if (totaldays == 0) {
            return;
        }
        // Two adults and a child of 8 give totalqt 2.5, so over 4 days the quantity is "10.0".
        // With no persons, 4 days give "4".
        if (totalqt == 0) {
            edtqty.setText(String.valueOf(totaldays));
        } else {
            edtqty.setText(String.valueOf(totalqt * totaldays));
        }
    }

    private void updateAmount() {
        // An unreadable quantity or rate counts as 0. Quantity 10.0 at rate 40 gives "400.0".
        float amount = parseFloat(edtqty.getText().toString()) * parseFloat(edtrate.getText().toString());
        edtamount.setText(String.valueOf(amount));
    }

    private void updateTotal() {
        float total = 0;
        // Reads the amount text back from each meal row, so after any add or delete the total
        // matches the rows on screen.
        for (int i = 0; i < view_mealitems.getChildCount(); i++) {
            TextView txtamount = view_mealitems.getChildAt(i).findViewById(R.id.txtamount);
            total = total + parseFloat(txtamount.getText().toString());
        }
        edttotal.setText(String.valueOf(total));
        // The meal column labels show only while at least one meal row exists.
        meallabel.setVisibility(view_mealitems.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void updatePortions() {
        float total = 0;
        // Sums the portion weight kept in each age view's tag by addPerson: 1 + 1 + 0.5 gives 2.5.
        for (int i = 0; i < view_familymembers.getChildCount(); i++) {
            TextView txtage = view_familymembers.getChildAt(i).findViewById(R.id.txtage);
            total = total + parseFloat(txtage.getTag().toString());
        }
        totalqt = total;
        familylabel.setVisibility(view_familymembers.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        // A new portion total rewrites the quantity, which in turn updates the amount through the
        // watcher.
        updateQty();
    }

    /**
     * Adds a person row; the relation id and the portion weight ride in the view tags.
     */
    private void addPerson(String name, String relation, String relationid, String age, String qt) {
        final View itemView = getLayoutInflater().inflate(R.layout.custom_family_add, null);
        TextView txtid = itemView.findViewById(R.id.txtid);
        TextView txtname = itemView.findViewById(R.id.txtname);
        TextView txtrelation = itemView.findViewById(R.id.txtrelation);
        TextView txtage = itemView.findViewById(R.id.txtage);
        ImageView deleteimg = itemView.findViewById(R.id.deleteimg);
        // Numbers the new row after the existing ones; deleting a row does not renumber the rest.
        txtid.setText((view_familymembers.getChildCount() + 1) + ".");
        txtname.setText(name);
        txtrelation.setText(relation);
        txtrelation.setTag(relationid);
        txtage.setText(age);
        txtage.setTag(qt);
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the row and then recomputing keeps totalqt equal to the rows that
                // remain.
                view_familymembers.removeView(itemView);
                updatePortions();
            }
        });
        view_familymembers.addView(itemView);
        updatePortions();
    }

    /**
     * Adds a meal row; the item id rides in the name view's tag. Meals can only be deleted and
     * added again, so the edit icon is hidden.
     */
    private void addMeal(String itemid, String itemname, String qty, String rate, String amount, String remark) {
        final View itemView = getLayoutInflater().inflate(R.layout.custom_meal_add, null);
        TextView txtid = itemView.findViewById(R.id.txtid);
        TextView txtname = itemView.findViewById(R.id.txtname);
        TextView txtqty = itemView.findViewById(R.id.txtqty);
        TextView txtrate = itemView.findViewById(R.id.txtrate);
        TextView txtamount = itemView.findViewById(R.id.txtamount);
        TextView txtremarks = itemView.findViewById(R.id.txtremarks);
        ImageView deleteimg = itemView.findViewById(R.id.deleteimg);
        ImageView editimg = itemView.findViewById(R.id.editimg);
        editimg.setVisibility(View.GONE);
        txtid.setText((view_mealitems.getChildCount() + 1) + ".");
        txtname.setText(itemname);
        // This id tag is what isMealAdded compares and what mealsJson sends.
        txtname.setTag(itemid);
        txtqty.setText(qty);
        txtrate.setText(rate);
        txtamount.setText(amount);
        txtremarks.setText(remark);
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total is recomputed from the remaining rows, and the same meal can then be
                // added again because isMealAdded no longer finds it.
                view_mealitems.removeView(itemView);
                updateTotal();
            }
        });
        view_mealitems.addView(itemView);
        updateTotal();
    }

    /**
     * Compares with the item id tags of the rows on screen, so a meal item can appear only once in
     * a booking.
     */
    private boolean isMealAdded(String itemid) {
        for (int i = 0; i < view_mealitems.getChildCount(); i++) {
            TextView txtname = view_mealitems.getChildAt(i).findViewById(R.id.txtname);
            if (itemid.equals(txtname.getTag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Persons as sent in bill_person: name, relation id, age and portion weight.
     */
    private String personsJson() {
        // Builds the array from the rows on screen, in their order. A row whose put fails is
        // logged and left out.
        JSONArray array = new JSONArray();
        for (int i = 0; i < view_familymembers.getChildCount(); i++) {
            View itemView = view_familymembers.getChildAt(i);
            TextView txtname = itemView.findViewById(R.id.txtname);
            TextView txtrelation = itemView.findViewById(R.id.txtrelation);
            TextView txtage = itemView.findViewById(R.id.txtage);
            JSONObject object = new JSONObject();
            try {
                object.put("name", txtname.getText().toString().trim());
                // The relation id from the tag is sent, not the relation name that is shown.
                object.put("relation", txtrelation.getTag().toString());
                object.put("age", txtage.getText().toString().trim());
                object.put("qt", txtage.getTag().toString());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * Meal items as sent in item_log: item id, quantity, price, amount and remark.
     */
    private String mealsJson() {
        // Quantity, rate and amount go as the text shown, for example "10.0", "40" and "400.0".
        JSONArray array = new JSONArray();
        for (int i = 0; i < view_mealitems.getChildCount(); i++) {
            View itemView = view_mealitems.getChildAt(i);
            TextView txtname = itemView.findViewById(R.id.txtname);
            TextView txtqty = itemView.findViewById(R.id.txtqty);
            TextView txtrate = itemView.findViewById(R.id.txtrate);
            TextView txtamount = itemView.findViewById(R.id.txtamount);
            TextView txtremarks = itemView.findViewById(R.id.txtremarks);
            JSONObject object = new JSONObject();
            try {
                object.put("item_id", txtname.getTag().toString());
                object.put("qty", txtqty.getText().toString().trim());
                object.put("item_price", txtrate.getText().toString().trim());
                object.put("amt", txtamount.getText().toString().trim());
                object.put("item_remark", txtremarks.getText().toString().trim());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * Any failure, null text included, gives 0, which the callers treat as unset or invalid.
     */
    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Any failure, null or non-numeric text included, gives 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /*
    booking call
     */
    public void GetBookMessFacility(String persons, String meals, String total, String remarks) {
        progressDialoge.show();
        // The dates go in their unpadded form, and the day count is the inclusive totaldays.
        Call<AppModel> responseCall = adminAPI.GET_ADD_MESS_FACILITY(fromdate_to_be_send, todate_to_be_send,
                String.valueOf(totaldays), persons, meals, total, remarks, userId());
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.dismiss();
                AppModel appModel = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (appModel != null) {
                    Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                    // Only a true status closes the dialog and reloads from page 1. Otherwise the
                    // dialog stays open with its entries for another try.
                    if (appModel.isStatus()) {
                        dialog.dismiss();
                        reloadList();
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
    }

    /**
     * Loads the relations behind spn_relationn, the placeholder first.
     */
    public void StaticSpinnerList() {
        // Each answer rebuilds the lists from scratch, so opening the dialog again does not
        // duplicate entries.
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                relationn_list.clear();
                relationn_id.clear();
                // The placeholder is added even when the answer has no body or a false status, so
                // position 0 is always the "not chosen" entry.
                relationn_list.add("Select Relation");
                relationn_id.add("00");
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus() && spinnerData.getData() != null) {
                        List<StaticSpinnerModel.DataObject.mess_on_trainee_relations_result> relations =
                                spinnerData.getData().getMess_on_trainee_relations_result();
                        for (int i = 0; i < relations.size(); i++) {
                            relationn_list.add(relations.get(i).getName());
                            relationn_id.add(relations.get(i).getId());
                        }
                    }
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
                // The adapter wraps these lists, so notifying it shows the new entries.
                arrayAdapter_relationn.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads the meal items behind spn_meal, the placeholder (id and rate "0") first.
     */
    public void MealItemList() {
        progressDialoge.show();
        Call<MealItemModel> responseCall = adminAPI.GET_ALL_MEAL_ITEMS();
        responseCall.enqueue(new Callback<MealItemModel>() {
            @Override
            public void onResponse(Call<MealItemModel> call, Response<MealItemModel> response) {
                progressDialoge.dismiss();
                // The three lists are cleared together so their indexes stay aligned.
                meal_list.clear();
                meal_id.clear();
                meal_rate.clear();
                meal_list.add("Select Meal Item");
                meal_id.add("0");
                meal_rate.add("0");
                MealItemModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus()) {
                        for (int i = 0; i < spinnerData.getData().size(); i++) {
                            meal_list.add(spinnerData.getData().get(i).getItem_name());
                            meal_id.add(spinnerData.getData().get(i).getId());
                            meal_rate.add(spinnerData.getData().get(i).getRate());
                        }
                    }
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
                arrayAdapter_meal.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<MealItemModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /*
    List Adapter
     */
    public class CustomList extends BaseAdapter {
        /**
         * Adapter over the activity's dataArrayList. Each row opens the detail dialog on a tap and
         * has its own delete control.
         */
        private Context context;
        private List<MessFacilityListModel.DataArray> listData;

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
            final MessFacilityListModel.DataArray rowItem = listData.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call instead of reusing rowView, so the listeners
            // below always capture this row's item and position.
            rowView = inflater.inflate(R.layout.custom_messfacility, null);

            TextView txtid = rowView.findViewById(R.id.txtid);
            int pos = position + 1;
            // Single-digit numbers get a leading space to line up with two-digit ones: " 9." is
            // followed by "10.".
            txtid.setText(pos <= 9 ? " " + pos + "." : pos + ".");
            TextView txtname = rowView.findViewById(R.id.txtname);
            txtname.setText(rowItem.getName());
            TextView txtfromdate = rowView.findViewById(R.id.txtfromdate);
            txtfromdate.setText(rowItem.getDate());
            TextView txtdays = rowView.findViewById(R.id.txtdays);
            txtdays.setText(rowItem.getDay());
            TextView txtamount = rowView.findViewById(R.id.txtamount);
            txtamount.setText(rowItem.getAmount());

            LinearLayout clickedlayout = rowView.findViewById(R.id.clickedlayout);
            clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailDialoge(rowItem);
                }
            });

            LinearLayout delete_layout = rowView.findViewById(R.id.delete_swipe_rel);
            delete_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MessFacilityActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false).setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface d, int id) {
                                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                                        // Passes the row's position at draw time, which DeleteList
                                        // uses to remove the row locally once the server confirms.
                                        DeleteList(rowItem.getId(), position);
                                    } else {
                                        Internet.noInternet(getApplicationContext());
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface d, int id) {
                                    d.cancel();
                                }
                            });
                    builder.create().show();
                }
            });
            return rowView;
        }
    }

    /**
     * Shows one request with its persons; only the close icon dismisses it.
     */
    public void DetailDialoge(MessFacilityListModel.DataArray rowItem) {
        // Fills the summary fields from the row and adds one row per family member into
        // view_mealdetailslist.
        final Dialog dialog_detail = new Dialog(MessFacilityActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_messfacilitydetail);
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView name = dialog_detail.findViewById(R.id.name);
        TextView date = dialog_detail.findViewById(R.id.date);
        TextView days = dialog_detail.findViewById(R.id.days);
        TextView amount = dialog_detail.findViewById(R.id.amount);
        TextView remarks = dialog_detail.findViewById(R.id.remarks);
        LinearLayout view_mealdetailslist = dialog_detail.findViewById(R.id.view_mealdetailslist);

        name.setText(rowItem.getName());
        date.setText(rowItem.getDate());
        days.setText(rowItem.getDay());
        amount.setText(rowItem.getAmount());
        remarks.setText(rowItem.getRemarks());

        // One inflated row per person, in the order the server sent them.
        for (MessFacilityListModel.DataArray.FamilyDetailArray person : rowItem.getFamily_details()) {
            View itemView = getLayoutInflater().inflate(R.layout.custom_family_detaillist, null);
            TextView txtname = itemView.findViewById(R.id.txtname);
            TextView txtrelation = itemView.findViewById(R.id.txtrelation);
            TextView txtage = itemView.findViewById(R.id.txtage);
            txtname.setText(person.getName());
            txtrelation.setText(person.getRelation());
            txtage.setText(person.getAge());
            view_mealdetailslist.addView(itemView);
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
}
