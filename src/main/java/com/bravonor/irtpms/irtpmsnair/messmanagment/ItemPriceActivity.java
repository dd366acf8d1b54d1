/*
 * Lets the user add a new price for an item or edit an existing one, sending the item id, an
 * effective date and the price to the admin API. onCreate starts loading the logged-in user's
 * items into a spinner and wires the views in fetchid. When AppPref's isEdit flag is "1", it also
 * reads the "priceid" extra, fetches that record with Getbyiditemprice, and swaps the Save button
 * for Update. The item list and the price record arrive asynchronously in either order, so both
 * callbacks try to select the record's item in the spinner. Leaving through back, cancel or the
 * toolbar list icon resets isEdit to "".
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
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.Itemmodel;
import com.bravonor.irtpms.irtpmsnair.model.ItempriceModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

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

public class ItemPriceActivity extends AppCompatActivity {
    Button btn_save, btn_update, btn_cancel;
    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * Page number passed to itemspiner. It stays 1 here, so only the first page of items is
     * requested.
     */
    int pagecount = 1;
    EditText edtdate;
    EditText edt_price;
    private String str_itemname;
    Spinner spn_item;
    CustomProgressDialoge progressDialoge;
    SignUpModel loginModel;
    private DatePickerDialog datePickerDialog;
    /**
     * fromdate_to_be_send holds the picked date as year-month-day with no zero padding. For
     * example, month index 2 and day 5 end as "-3-5". todate_to_be_send is only compared and
     * parsed in this class, and it starts as "".
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Shared parse target reused by fromdate and the picker listener. A failed parse leaves
     * whatever it held before.
     */
    Date date1;
    public ArrayAdapter<String> arrayAdapter_item;
    public int build_position = 0;
    /**
     * item_list and item_id are parallel: index i of each describes the same spinner row. Once a
     * successful response is loaded, row 0 is the "Select Item Name" placeholder with id "0".
     */
    public ArrayList<String> item_list = new ArrayList<>();
    public ArrayList<String> item_id = new ArrayList<>();
    /**
     * pid is the item id of the price record being edited. It is set by Getbyiditemprice and read
     * by itemspiner's edit-mode preselection.
     */
    private String item_nameid, item_name, pid;
    public int item_position = 0;
    int mYear, mMonth, mDay, mYearrr, mMonthhh, mDayyy;
    List<Itemmodel.DataArray> dataArrayListC = new ArrayList<>();
    private String priceId;
    /**
     * Holds the records returned by Getbyiditemprice; only element 0 is shown.
     */
    List<ItempriceModel.DataArray> dataArrayslist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemprice);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // If the stored login JSON cannot be parsed, the exception is swallowed and loginModel
        // keeps its previous value. itemspiner then dereferences it for the user id.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id11", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }
        // The item request is queued before fetchid creates the adapter. Retrofit delivers
        // callbacks on the main thread, so the response cannot be handled until onCreate has
        // returned and arrayAdapter_item exists.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            itemspiner(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
        setToolbar();
        // Must run before the edit-mode block, because btn_save and btn_update are only assigned
        // here.
        fetchid();
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            // Edit mode expects the launching intent to carry a "priceid" extra. Editprice later
            // sends this priceId.
            priceId = intent.getExtras().getString("priceid");
            Log.e("priceId", "--->" + priceId);
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyiditemprice(priceId);
            } else {
                Internet.noInternet(getApplicationContext());
            }
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }
    }

    private void fetchid() {
        edt_price = findViewById(R.id.edt_price);
        edtdate = findViewById(R.id.edtdate);
        spn_item = findViewById(R.id.spn_item);
        btn_update = findViewById(R.id.btn_update);
        btn_save = findViewById(R.id.btn_save);
        btn_cancel = findViewById(R.id.btn_cancel);
        edtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });
        // The adapter wraps item_list itself, so itemspiner can clear and refill the list and then
        // call notifyDataSetChanged to refresh the spinner.
        arrayAdapter_item = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, item_list);
        arrayAdapter_item.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_item.setAdapter(arrayAdapter_item);
        spn_item.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes both parallel lists. item_nameid therefore becomes the
                // id sent by Save and Update, "0" for the placeholder.
                item_name = item_list.get(position);
                item_nameid = item_id.get(position);
                Log.e("item_nameid", "" + item_nameid);
                item_position = position;
                Log.e("item_nameid", "" + item_position);
                // str_itemname is "0" while the placeholder is selected and null before the first
                // selection callback. Both save and update refuse either value.
                if (spn_item.getSelectedItemPosition() == 0) {
                    str_itemname = "0";
                } else {
                    str_itemname = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order item, price, date. The first failure shows a toast,
                // focuses that field and sends nothing.
                if (str_itemname == null || str_itemname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Item Name");
                    spn_item.requestFocus();
                } else if (edt_price.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Price");
                    edt_price.requestFocus();
                } else if (edtdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtdate.requestFocus();
                } else {
                    // The date is sent exactly as shown in the field: dd-MM-yyyy after using the
                    // picker, or the server's text in edit mode.
                    String date = edtdate.getText().toString().trim();
                    String rate = edt_price.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Additemprice(item_nameid, date, rate);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks as Save. On success, Editprice sends priceId together with the
                // currently selected item id.
                if (str_itemname == null || str_itemname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Item Name");
                    spn_item.requestFocus();
                } else if (edt_price.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter price");
                    edt_price.requestFocus();

                } else if (edtdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtdate.requestFocus();
                } else {
                    String date = edtdate.getText().toString().trim();
                    String rate = edt_price.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Editprice(item_nameid, date, rate);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed is overridden below to clear isEdit after the default handling.
                // The following two lines repeat that reset and finish.
                ItemPriceActivity.this.onBackPressed();
                appPref.setIsEdit("");
                finish();
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so isEdit is cleared there and again
                // on the next line.
                onBackPressed();
                appPref.setIsEdit("");
                finish();
            }
        });
        ImageView leavelist = findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With FLAG_ACTIVITY_CLEAR_TOP, an ItempricelistActivity already in the task is
                // brought forward and everything above it is finished. Otherwise a new one is
                // started. isEdit is cleared so a later visit opens in add mode.
                Intent it = new Intent(ItemPriceActivity.this, ItempricelistActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Item Price");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fetches one page of items for the logged-in user's id and rebuilds the spinner's lists from
     * the response.
     */
    public void itemspiner(int page) {
        progressDialoge.show();
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<Itemmodel> responseCall = adminAPI.API_Get_Item(loginModel.getData().getFaculity_info_id(), strpage);
        responseCall.enqueue(new Callback<Itemmodel>() {
            @Override
            public void onResponse(Call<Itemmodel> call, Response<Itemmodel> response) {
                // The lists are emptied before the body is checked. A null body or a false status
                // therefore leaves the spinner with no rows at all, not even the placeholder.
                dataArrayListC.clear();
                item_list.clear();
                item_id.clear();
                Itemmodel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // Items are appended after the placeholder, so item i of the response lands at
                    // spinner row i + 1 in both lists.
                    if (spinnerData.isStatus()) {
                        dataArrayListC.addAll(spinnerData.getData());
                        item_list.add("Select Item Name");
                        item_id.add("0");
                        for (int i = 0; i < dataArrayListC.size(); i++) {
                            item_list.add(dataArrayListC.get(i).getItem_name());
                            item_id.add(dataArrayListC.get(i).getId());
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                    }
                    int position = 0;
                    // In edit mode this preselects the spinner row whose id matches pid
                    // (case-insensitive, first match wins). pid comes from Getbyiditemprice, and
                    // position stays 0, the placeholder, when nothing matches (or pid has not
                    // come yet: Getbyiditemprice then selects it).
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        for (int k = 0; k < item_id.size(); k++) {
                            Log.e("getArray", "-->" + item_id.toString());
                            // pid is null until Getbyiditemprice has answered. equalsIgnoreCase
                            // then returns false for every row and position stays 0.
                            String selectedId = pid;
                            Log.e("getSelectedName", "-->" + selectedId);
                            if (item_id.get(k).equalsIgnoreCase(selectedId)) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_item.setSelection(position);
                    }
                    // Runs after setSelection so the spinner redraws with the rebuilt item_list.
                    arrayAdapter_item.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<Itemmodel> call, Throwable t) {
                // On a network failure the lists keep their previous contents and only an error
                // toast is shown.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Opens a date picker seeded from the date field, or from today when the field is empty. The
     * chosen date is written back as dd-MM-yyyy.
     */
    private void fromdate() {
        if (edtdate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

        } else {
            try {
                // The field is expected in dd-MM-yyyy. On a ParseException, date1 keeps its
                // earlier value and the year, month and day below are taken from that.
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edtdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // "MM" gives a 1-based month while Calendar uses 0-based months. For example, "05"
            // yields 5 and is stored as index 4 on the next lines.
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
        final Calendar cc = Calendar.getInstance();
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
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date fromDate = null;
                        Date toDate = null;
                        Calendar cFrom = Calendar.getInstance();
                        Calendar cTo = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // This branch only runs when a to-date string is present. It compares the
                        // two dates and rejects a from-date that falls after the to-date.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                fromDate = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                toDate = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate);
                                Log.e("todate", "" + toDate);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);


                                // The rejected pick is discarded. fromdate_to_be_send is rebuilt
                                // from the text still in the field, which is left unchanged.
                                if (fromDate.after(toDate)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    Log.e("todate11111", "22222");
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                                        date1 = sdf12.parse(edtdate.getText().toString().trim());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The field's dd-MM-yyyy date is re-expressed as yyyy-MM-dd so
                                    // both strings keep one format.
                                    fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                } else {
                                    try {
                                        SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf12.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The field is first set to the padded date. calculateDays
                                    // then parses that same text for both ends, gets a difference
                                    // of 0, and replaces the field's text with "1".
                                    edtdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    calculateDays();
                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy-MM-dd");
                                // yyyy-MM-dd parsing accepts the unpadded month and day.
                                // Reformatting pads them, so month 3 and day 5 display as "05-03-"
                                // followed by the year.
                                date1 = sdf12.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Counts the days between two dates, both read from edtdate, and writes the inclusive count
     * back into that same field.
     */
    private void calculateDays() {
        Date dF = null;
        Date dT = null;
        Log.e("FROM date", "" + fromdate_to_be_send);
        Log.e("To date", "" + todate_to_be_send);
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF = dateFormatF.parse(edtdate.getText().toString().trim());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(edtdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves dF or dT null, and this subtraction then throws.
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff", "" + diff);
        // Rounded to whole days, so an hour gained or lost to a clock change does not alter the count.
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // Adding one makes the count inclusive of both ends. For example, equal dates give 0 ms,
        // so dayDiff is 0 and the text becomes "1".
        String days = String.valueOf((dayDiff + 1));
        Log.e("days", "" + days);
        edtdate.setText(days);
    }

    /**
     * Sends a new price. On success it shows the server message, keeps the returned id, opens the
     * price list and closes this screen. On a false status only the message is shown, so the form
     * stays filled for another try.
     */
    private void Additemprice(String item_nameid, String date, String price) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Add_Item_price(item_nameid, date, price);
            Log.e("responseesi", "-->" + item_nameid);
            Log.e("responseesi", "-->" + date);
            Log.e("responseesi", "-->" + price);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // The dialog is dismissed on every outcome (null body, false status or
                    // failure) so the non-cancelable dialog does not stay up.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            priceId = appModel.getItem_price_id();
                            Intent it = new Intent(ItemPriceActivity.this, ItempricelistActivity.class);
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
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }
    }

    /**
     * Sends an update for the record priceId from the intent extra, using the given item id, date
     * and rate. On success it clears isEdit before returning to the list, so the next open of this
     * screen starts in add mode.
     */
    private void Editprice(String item_nameid, String date, String rate) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Edit_Item_price(priceId, item_nameid, date, rate);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            Intent it = new Intent(ItemPriceActivity.this, ItempricelistActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        } else {
                            // On a false status the screen stays in edit mode with the user's
                            // input, so Update can be pressed again.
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
     * Loads one price record by id and copies its first entry into the price field, the date field
     * and pid. isStatus being true is taken to mean getData holds at least one element.
     */
    private void Getbyiditemprice(String priceId) {
        progressDialoge.show();
        Call<ItempriceModel> responseCall = adminAPI.API_Get_By_Id_Item_price(priceId);
        Log.e("responseesi", "-->" + priceId);
        responseCall.enqueue(new Callback<ItempriceModel>() {
            @Override
            public void onResponse(Call<ItempriceModel> call, Response<ItempriceModel> response) {
                progressDialoge.show();
                dataArrayslist.clear();
                ItempriceModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayslist.addAll(detailListData.getData());
                        edt_price.setText(detailListData.getData().get(0).getPrice());
                        // The server's effective date is put into the field as-is. fromdate later
                        // parses this text as dd-MM-yyyy when the picker is opened.
                        edtdate.setText(detailListData.getData().get(0).getEffect_date());
                        pid = detailListData.getData().get(0).getP_id();
                        // Covers the case where the item list arrived first. The contains check
                        // keeps indexOf from returning -1 to setSelection. If the items arrive
                        // later, itemspiner does the selection instead.
                        if (item_id.contains(pid)) spn_item.setSelection(item_id.indexOf(pid));
                        Log.e("kkk", "kkkkk" + pid);
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ItempriceModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
                Log.e("llllll", "--->" + t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity. isEdit is cleared afterwards, so the back
        // arrow and Cancel both pass through this reset.
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
