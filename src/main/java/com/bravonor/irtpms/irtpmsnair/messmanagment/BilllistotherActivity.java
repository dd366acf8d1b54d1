/*
 * Shows a paged list of mess bills fetched from the server with Retrofit, filtered by a from-date,
 * a to-date and a spinner choice whose options also come from the server. onCreate binds the
 * views, requests the spinner options, and installs a scroll listener that asks for the next page
 * when the last row is on screen; the search button restarts at page 1. ComplaintList loads every
 * page: pagecount, totalpage, loading and clearstatus decide which page is requested and whether
 * its rows replace or extend dataArrayList, the list shown by the one CustomList adapter. Each row
 * can toggle its due flag, open a detail dialog, open the edit or receipt screen, or be deleted,
 * and the network results update dataArrayList and refresh the adapter.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bravonor.irtpms.irtpmsnair.model.BillotherModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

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
 * All list, paging and filter state lives in fields shared by the view listeners and the Retrofit
 * callbacks; on Android, enqueue delivers those callbacks on the main thread, so they run one at a
 * time with the listeners.
 */
public class BilllistotherActivity extends AppCompatActivity {
    MyEditText edtfromdate,edttodate;
    Button btn_serach;
    private LinearLayout listlayout;
    ListView list;
    private LinearLayout nodatalayout;
    public int yes_position=0;
    public String str_yesname="";
    Spinner spn_yes;
    public String[] str_yes = {"Select", "yes", "no"};
    /**
     * Both begin as the placeholder text "Select" taken from str_yes. The spinner listener
     * overwrites yes_nameid, and a first-page request snapshots it as the filter id, so a search
     * made before any selection sends that initial text.
     */
    public String yes_name = str_yes[0];
    public String yes_nameid = str_yes[0];
    /**
     * yes_list and yes_id are parallel: the label at index i belongs to the id at index i, with
     * the placeholder "Select"/"00" at index 0. yes_list is also the backing list of
     * arrayAdapter_yes, so it is cleared and refilled in place rather than replaced.
     */
    public ArrayList<String> yes_list = new ArrayList<>();
    public ArrayList<String> yes_id = new ArrayList<>();
    /**
     * Raw spinner options from the last successful static-spinner response; they are copied into
     * yes_list and yes_id.
     */
    List<StaticSpinnerModel.DataObject.Trainee_bill_due_resultArray> yesArrays = new ArrayList<>();
    Button btn_bil;
    private String str_coursename;
    /**
     * Dates as picked, in the unpadded year-month-day form the pickers build; an empty string
     * means no date has been chosen. Both survive recreation through onSaveInstanceState.
     */
    String fromdate_to_be_send = "",todate_to_be_send = "";
    // Dates and filter id of the last first-page request. Later pages reuse them, so a date or
    // filter picked without tapping search does not change the filter of appended pages.
    String listfrom_to_be_send = "",listto_to_be_send = "",listyesid = "";
 public ArrayAdapter<String> arrayAdapter_yes;
 CustomProgressDialoge progressDialoge;
 AdminAPI adminAPI;
 AppPref appPref;
 CustomList adapter;
 private CustomList.MyViewHolder holder = null;
 /**
  * Page count reported by the last successful list response. It stays 0 until one arrives, which
  * keeps the scroll listener from paging.
  */
 int totalpage = 0;
    /**
     * True for a search, where the response replaces the rows; false for a scroll-triggered page,
     * where the response is appended.
     */
    boolean clearstatus = true;
    /**
     * Set while a list request is outstanding so scrolling cannot start a second one; both list
     * callbacks reset it.
     */
    boolean loading = false;
    List<BillotherModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Page most recently requested, counting from 1.
     */
    int pagecount = 1;
    DatePickerDialog datePickerDialog;
    int mYear, mMonth, mDay;
    private Dialog dialog_detail;
    /**
     * Scratch date reused by both pickers to format the picked value for display.
     */
    Date date1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billother);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // The user cannot cancel the progress dialog, so it stays up until a network callback
        // dismisses it.
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Only the two query dates are restored. The list is not reloaded here and stays empty
        // until search is tapped again.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // Without a connection the spinner options are not requested, so the spinner stays empty
        // until the activity is created again.
        if (Internet.isConnectingToInternet(getApplicationContext())){
            StaticSpinnerYESList();
        }else {
            Internet. noInternet(getApplicationContext());
        }

        // Paging is driven from scroll-state changes, not from onScroll, so the end-of-list test
        // runs when a scroll starts, flings or settles.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // Example: with 20 rows loaded and row 19 visible, the test passes. On an empty
                // list both sides are -1, but totalpage is still 0 then, so no page is requested.
                if (lastVisiblePosition == (totalListItems - 1)) {

                    // Example: with totalpage 3 and pagecount 2, page 3 is requested. If that
                    // request fails, ComplaintList puts pagecount back to 2, so the next scroll to
                    // the end asks for page 3 again.
                    if (pagecount < totalpage && !loading) {
                        pagecount++;
                        // Cleared so the new page's rows are appended below the current ones
                        // instead of replacing them.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        ComplaintList(pagecount);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Keeps the picked dates across recreation such as a rotation; onCreate reads them back under
     * the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    /**
     * Binds the views and attaches their listeners. onCreate calls it before StaticSpinnerYESList
     * and before adding the scroll listener, because both use list and arrayAdapter_yes, which are
     * assigned here.
     */
    private void fetchid() {
        edtfromdate = (MyEditText)findViewById(R.id.edtfromdate);
        edttodate = (MyEditText)findViewById(R.id.edttodate);
        btn_serach = (Button)findViewById(R.id.btn_serach);
        list = (ListView)findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        btn_bil = (Button)findViewById(R.id.btn_bil);
        // Opens the bill form for a new bill with the "edit" extra set to false.
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of that form in
        // the task.
        btn_bil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(BilllistotherActivity.this,CreatebillActivity.class);
                it.putExtra("edit",false);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);

            }
        });

        // A search restarts paging at page 1 with clearstatus true. ComplaintList then takes a
        // fresh snapshot of the dates and filter, and its response replaces the rows.
        btn_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet.isConnectingToInternet(getApplicationContext())){
                    pagecount = 1;
                    clearstatus = true;
                    ComplaintList(pagecount);
                }else {
                    Internet.noInternet(getApplicationContext());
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
                // Checks the displayed field text, not fromdate_to_be_send. todate() makes its own
                // order check against fromdate_to_be_send.
                if(edtfromdate.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Select From Date First",Toast.LENGTH_LONG).show();
                }else {
                    todate();
                }

            }
        });
        spn_yes =(Spinner) findViewById(R.id.spn_yesno);
        // The adapter shows yes_list directly, so StaticSpinnerYESList only has to refill that
        // list and notify the adapter.
        arrayAdapter_yes = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, yes_list);
        arrayAdapter_yes.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_yes.setAdapter(arrayAdapter_yes);
        spn_yes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Label and id are read at the same position of the parallel lists. For the
                // placeholder at position 0, yes_name is then blanked and str_yesname becomes "0",
                // while yes_nameid keeps "00", which a later search sends. Any other position sets
                // str_yesname to "1".
                yes_name = yes_list.get(position);
                yes_nameid=  yes_id.get(position);
                yes_position = position;
                if (spn_yes.getSelectedItemPosition() == 0) {
                    str_yesname = "0";
                    yes_name ="";
                    Log.e("backup", "" + str_coursename);
                } else {
                    str_yesname = "1";
                    yes_name = yes_list.get(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The bar's own title is hidden, so only the custom title TextView shows the screen name.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess Bill Management - NAIR Members / Others");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * Loads the spinner options behind the progress dialog. The three lists are cleared before the
     * body is checked. On a true status they are rebuilt with the placeholder first, then the
     * server's names and ids in server order. On a false status they stay empty, the server
     * message is shown, and the adapter is still notified.
     */
    public void StaticSpinnerYESList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                yesArrays.clear();
                yes_list.clear();
                yes_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());

                        // Example: two entries from the server give yes_list ["Select", first
                        // name, second name] and yes_id ["00", first id, second id].
                        yesArrays.addAll(spinnerData.getData().getTrainee_bill_due_result());
                        yes_list.add("Select");
                        yes_id.add("00");
                        for (int i = 0; i < yesArrays.size(); i++) {
                            yes_list.add(yesArrays.get(i).getName());
                            yes_id.add(yesArrays.get(i).getId());
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                    }

                    arrayAdapter_yes.notifyDataSetChanged();
                } else {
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
     * Opens a date picker preset to today, not to the previously picked date. The picked date
     * becomes fromdate_to_be_send in unpadded form. DatePicker months are zero-based, so the fifth
     * day of month index 2 gives "year-3-5".
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
       datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Kept so the old value can be restored when the new one is rejected.
                        String previousfromdate = fromdate_to_be_send;
                        fromdate_to_be_send = (year) + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
                        // SimpleDateFormat's numeric fields accept unpadded digits, so the
                        // "yyyy-MM-dd" pattern parses the picker's string.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date fromDate1 = null;
                        Date toDate1 = null;
                        Calendar fromcal = Calendar.getInstance();
                        Calendar tocal = Calendar.getInstance();
                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);

                        // The order check runs only when a to-date is already set; otherwise any
                        // from-date is accepted.
                        if(!todate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                toDate1 = sdf.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                return;
                            }
                            Log.e("todate",""+ fromDate1);
                            Log.e("todate", "" + toDate1);
                            Log.e("todate",""+todate_to_be_send);
                            Log.e("todate",""+fromdate_to_be_send);

                            // after() is strict, so a from-date equal to the to-date is accepted.
                            // On rejection the previous value is restored, and the field keeps its
                            // earlier text.
                            if (fromDate1.after(toDate1)) {
                                Toast.makeText(getApplicationContext(),"Fromdate is After Todate",Toast.LENGTH_LONG).show();
                                fromdate_to_be_send = previousfromdate;
                                Log.e("todate11111","22222");
                            }else {
                                try {

                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                     date1 = sdf1.parse(fromdate_to_be_send);


                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The field shows a zero-padded day-month-year form, such as
                                // 05-03-year, while fromdate_to_be_send keeps the unpadded form
                                // sent to the server.
                                edtfromdate.setText(""  + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                Log.e("todate11111","33333");
                            }


                        }else {
                            try {

                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                 date1 = sdf1.parse(fromdate_to_be_send);


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText(""  + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }

                     }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Works like fromdate() for the end of the range: the same picker, parsing and display. Here
     * the order check runs only when a from-date is stored.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
      DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Kept for restoring when the picked to-date falls before the from-date.
                        String previoustodate = todate_to_be_send;
                        todate_to_be_send = (year) + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date fromDate1 = null;
                        Date toDate1 = null;
                        Calendar fromcal = Calendar.getInstance();
                        Calendar tocal = Calendar.getInstance();
                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);

                        if(!fromdate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                toDate1 = sdf.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                return;
                            }
                            Log.e("todate",""+ fromDate1);
                            Log.e("todate", "" + toDate1);
                            Log.e("todate",""+todate_to_be_send);
                            Log.e("todate",""+fromdate_to_be_send);

                            // before() is strict, so a to-date on the same day as the from-date is
                            // accepted. An earlier one is rejected with a toast, and the previous
                            // to-date is restored.
                            if (toDate1.before(fromDate1)) {
                                Toast.makeText(getApplicationContext(),"Fromdate is Greater than Todate",Toast.LENGTH_LONG).show();
                                todate_to_be_send = previoustodate;
                                Log.e("todate11111","22222");
                            }else {
                                try {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    date1 = sdf1.parse(todate_to_be_send);


                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                edttodate.setText(""  + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                                Log.e("todate11111","33333");
                            }


                        }else {
                            // With no from-date stored, the to-date is accepted without
                            // comparison.
                            Log.e("todate11111","4444");
                            try {

                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText(""  + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        }

               }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Loads one page of bills for the filters of the last first-page request (page 1 takes the
     * current ones). Whether it replaces or extends dataArrayList depends on clearstatus.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page",""+page);
        // Only the first page shows the blocking progress dialog; later pages load without it
        // while the user scrolls.
        if(page<=1) {
            progressDialoge.show();
            listfrom_to_be_send = fromdate_to_be_send;
            listto_to_be_send = todate_to_be_send;
            listyesid = yes_nameid;
        }
        // Set before the request is queued, so a scroll event that arrives before the response
        // cannot queue the same page again.
        loading = true;
        String strpage = String.valueOf(page);
        // The dates go to the server in the unpadded year-month-day form built by the pickers, and
        // the filter id comes from the spinner, as they were at the last first-page request.
        Call<BillotherModel> responseCall = adminAPI.API_get_mess_bill_other_list(listfrom_to_be_send,listto_to_be_send,listyesid,strpage);
        responseCall.enqueue(new Callback<BillotherModel>() {
            @Override
            public void onResponse(Call<BillotherModel> call, Response<BillotherModel> response) {
                // Reset first, so the scroll listener may request another page once this response
                // is handled.
                loading = false;
                progressDialoge.dismiss();
                // Rows are cleared only when the response arrives, so the old results stay on
                // screen while a new search loads.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                BillotherModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Updated from each successful page, so paging stops once pagecount
                        // reaches the latest total.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        // A false status swaps the empty-state layout in for the list.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built once around dataArrayList and refreshed on later responses.
                    // DeleteList and CheckList then refresh through this adapter field.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page",""+pagecount);
                } else {
                    // A null body on a later page rolls pagecount back, so scrolling to the end
                    // requests that page again. Page 1 has nothing to roll back.
                    if (page > 1) pagecount = page - 1;
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BillotherModel> call, Throwable t) {
                loading = false;
                // Same rollback as for a null body: the page that failed is requested again on the
                // next scroll to the end.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * The adapter keeps the very list it is given, dataArrayList, so removed rows and appended
     * pages appear once notifyDataSetChanged is called. getView inflates a fresh row each time and
     * stores the row's views in the activity-level holder field, which each new row overwrites.
     */
    public  class CustomList extends BaseAdapter {
        private List<BillotherModel.DataArray> listData = new ArrayList<>();
        private Context context;

        public CustomList(Context activity, List<BillotherModel.DataArray> listItems) {
            this.context = activity;
            this.listData = listItems;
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
            // The row id is simply its position.
            return i;
        }

        @Override
        public View getView(final int position, View rowView, final ViewGroup parent) {
            final BillotherModel.DataArray rowItem = (BillotherModel.DataArray) getItem(position);



            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The recycled rowView passed in is ignored, so every call inflates and binds a new
            // row with new listeners.
            rowView = mInflater.inflate(R.layout.custom_billother, null);
            holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtName = (MyTextView) rowView.findViewById(R.id.txtname);
            holder.txtName.setText(listData.get(position).getName());

            holder.txt_billno = (MyTextView) rowView.findViewById(R.id.txt_billno);
            holder.txt_billno.setText(listData.get(position).getBill_no());

            holder.txtbill = (MyTextView) rowView.findViewById(R.id.txtbill);
            holder.txtbill.setText(listData.get(position).getTotal());

            holder.txtrecevied = (MyTextView) rowView.findViewById(R.id.txtrecevied);
            holder.txtrecevied.setText(listData.get(position).getReceived());

            holder.txtpending = (MyTextView) rowView.findViewById(R.id.txtpending);
            holder.txtpending.setText(listData.get(position).getPending());



            holder.chkitem = (CheckBox) rowView.findViewById(R.id.chkitem);
            // Sets the initial checked state from due: "0" leaves the box unchecked, and any other
            // value checks it.
            if (listData.get(position).getDue().equalsIgnoreCase("0")) {
                Log.e("true","--->true");
                holder.chkitem.setChecked(false);
            } else {
                Log.e("false","--->false");
                holder.chkitem.setChecked(true);
            }
            holder.chkitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request sends the opposite of the row's due value: "0" to clear a
                    // checked row and "1" to mark an unchecked one.
                    if (!"0".equals(listData.get(position).getDue())) {

                        // CheckList sends the request asynchronously, while the local checkedbill
                        // flag is flipped at once, before the server answers.
                        CheckList(rowItem,position, "0");

                        listData.get(position).setCheckedbill(false);
                        Log.e("kkkk", "-->" +  listData.get(position).isCheckedbill());
                    } else {
                        CheckList(rowItem,position, "1");

                        listData.get(position).setCheckedbill(true);
                        Log.e("kkkk", "-->" + listData.get(position).isCheckedbill());
                    }
                }
            });
            // Tapping the row body opens the read-only detail dialog for that row.
            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailDialoge(rowItem);
                }
            });
            // This replaces the due-based state set above, so the box shows checkedbill. The due
            // value only decides which value the next click sends.
            holder.chkitem.setChecked(listData.get(position).isCheckedbill());

            // Swiping the row reveals its edit, receipt and delete actions.
            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout)rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BilllistotherActivity.this,CreatebillActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance of the
                    // form in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // As from the trainee bill list: the bill's id under "b_id", and "isedit".
                    intent.putExtra("b_id",rowItem.getB_id());
                    intent.putExtra("isedit",true);
                    startActivity(intent);
                }
            });
            holder.reject_swipe_rel = (LinearLayout)rowView.findViewById(R.id.reject_swipe_rel);
            holder.reject_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "2" flag is written to AppPref before the receipt screen opens, so it is
                    // already set when that screen starts. The toolbar back button and a saved
                    // receipt reset it to "".
                    appPref.setIsEdit("2");
                    Intent intent = new Intent(BilllistotherActivity.this,NairRecepitAcivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The receipt screen receives the bill id under "bill_id".
                    intent.putExtra("bill_id",rowItem.getB_id());
                    startActivity(intent);
                }
            });
            holder.delete_swipe_rel = (LinearLayout)rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion asks for confirmation first. The dialog cannot be dismissed by back
                    // or by an outside tap, only by its buttons. "Yes" passes this row's bill id
                    // and position to DeleteList, and the row leaves the list only after the
                    // server confirms.
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(BilllistotherActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false).setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    DeleteList(rowItem.getB_id(),position);
                                    // Runs straight after the request is queued, before any row
                                    // has been removed; DeleteList refreshes the adapter again on
                                    // success.
                                    adapter.notifyDataSetChanged();
                                }
                            })

                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    final android.support.v7.app.AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            return rowView;
        }


        /**
         * Plain container for a row's views; getView fills a new one each time it binds a row.
         */
        class MyViewHolder {

            private MyTextView txtName, txt_billno, txtrecevied,txtpending, txtbill, txtid;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;
            LinearLayout delete_swipe_rel,edit_swipe_rel,reject_swipe_rel;
            Button noyes;
            Button yes;
            CheckBox chkitem;

            public MyViewHolder() {

            }

        }


    }
    /**
     * Sends the row's bill id and the new due value, "0" or "1", to the due endpoint. Whenever the
     * body is non-null, whatever its status, value is written to the row's due and the adapter is
     * refreshed. A null body or a failed call leaves due unchanged. Example: with due "0", the
     * click sends "1" and the response stores "1", so the next click sends "0".
     */
    public void CheckList(final BillotherModel.DataArray rowItem, final int position, final String value) {

        // The catch covers only exceptions thrown while building and queuing the call; it does not
        // cover errors inside the callbacks.
        try {
            progressDialoge.show();
            Log.e("value","value->"+value);
            Call<AppModel> responseCall = adminAPI.API_mess_bill_due(rowItem.getB_id(),value);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    progressDialoge.dismiss();
                    if (appModel != null) {
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                            adapter.notifyDataSetChanged();
                            Log.e("CCCC", "CHECK NAME->" +  rowItem.getB_id());
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                        rowItem.setDue(value);
                        adapter.notifyDataSetChanged();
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
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);
        }
    }

    /**
     * Builds a new untitled dialog on each tap. It shows the row's name, bill number, bill date,
     * total, received and pending amounts, with the pending amount in txtoffice. It is not
     * cancelable, so only the close icon dismisses it.
     */
    public void DetailDialoge(BillotherModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogsbillother);
        // Stretches the dialog to the full screen width and sizes its height to its content.
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyTextView txtname, txt_billno, txt_billdate,txtbill,textrecevied,txtoffice;
        txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
        txt_billno = (MyTextView) dialog_detail.findViewById(R.id.txt_billno);
        txt_billdate = (MyTextView) dialog_detail.findViewById(R.id.txt_billdate);
        txtbill = (MyTextView) dialog_detail.findViewById(R.id.txtbill);
        textrecevied = (MyTextView) dialog_detail.findViewById(R.id.textrecevied);
        txtoffice = (MyTextView) dialog_detail.findViewById(R.id.txtoffice);

        txtname.setText(rowItem.getName());
        txt_billno.setText(rowItem.getBill_no());
        txt_billdate.setText(rowItem.getBill_date());
        txtbill.setText(rowItem.getTotal());
        textrecevied.setText(rowItem.getReceived());
        txtoffice.setText(rowItem.getPending());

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
     * Asks the server to delete the bill by id. Only a true status removes the row at position
     * from dataArrayList and shows or hides the empty-state layout; a false status only shows the
     * server message.
     */
    public void DeleteList(String itemId,final int position) {
        try {
            progressDialoge.show();
                Call<AppModel> responseCall = adminAPI.GET_DELETE_MESSBILLTRAINEE(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    progressDialoge.dismiss();
                    if (appModel != null) {
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removes by index, using the position the row had when its view was
                            // bound.
                            dataArrayList.remove(position);
                            // After the last row is removed, the empty-state layout replaces the
                            // list.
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
}
