/*
 * Shows a paged list of training-calendar entries fetched from the server, filtered by a from/to
 * date range, and offers per-row swipe actions to edit, delete, cancel or reactivate an entry.
 * ComplaintList fetches one page through Retrofit into the shared dataArrayList, which the
 * CustomList adapter reads directly. A new search clears the list before the response is added,
 * while scrolling to the last row appends the next page. The two date pickers keep the range as
 * year-month-day strings for the request and show it as day-month-year in the fields. On success,
 * the cancel and reactivate calls start this screen again instead of patching the row; the delete
 * call removes the row in place.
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.TranningModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainingcalendarListActivity extends AppCompatActivity {

    /**
     * Rows come from the CustomList adapter, which is created once on the first response that has
     * a body.
     */
    ListView list;
    AdminAPI adminAPI;
    SignUpModel loginModel;
    AppPref appPref;
    CustomList adapter;
    Dialog dialog;
    LinearLayout nodatalayout, listlayout;
    CustomProgressDialoge progressDialoge;
    /**
     * Owned by the activity and shared by reference with the adapter, so every clear, addAll or
     * remove here shows up after notifyDataSetChanged.
     */
    List<TranningModel.DataArray> dataArrayList = new ArrayList<>();
    Dialog dialog_detail, edit_dialog;
    /**
     * Range sent with every page request; an empty string means that end of the range has not been
     * picked yet, and the first load in onCreate sends both empty.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    DatePickerDialog datePickerDialog;
    int mYear;
    int mMonth;
    int mDay;
    MyEditText edtfromdate;
    MyEditText edttodate;
    Button btn_serach;
    Date date1;
    /**
     * Stays 0 until a successful response sets it, so scroll paging cannot start before the first
     * page has arrived.
     */
    int totalpage=0;
    /**
     * True means the next response replaces the list (a new search), false means it is appended
     * (next page from scrolling).
     */
    boolean clearstatus = true;
    /**
     * Set when a scroll-triggered request starts and reset in both callbacks, so only one
     * next-page request is in flight at a time.
     */
    boolean loading = false;
    /**
     * Last page requested; reset to 1 by a search, raised by scrolling, and rolled back when a
     * page request fails.
     */
    int pagecount = 1;
    /**
     * Reassigned by getView for every row it draws, so it holds only the most recently bound row.
     */
    CustomList.MyViewHolder holder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Toolbar and view lookups run before anything else because the first load and the scroll
        // listener use the list and layout fields they assign.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainingcalendarlist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // The saved range is restored before the first request so that, after recreation, page 1
        // is fetched with the same from/to strings.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // The first page is loaded without a search click, using whatever range is set, which is
        // empty on a fresh start.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);

        } else {
            Internet.noInternet(getApplicationContext());
        }
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs when the scroll state changes, not on every scrolled frame, so the
                // last-row check happens when scrolling starts or stops.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                // load the next page once the last row is visible
                if (lastVisiblePosition == totalListItems - 1) {
                    // With totalpage 3 and pagecount 1, two scrolls to the bottom load pages 2 and
                    // 3, and further scrolls do nothing because pagecount is no longer below
                    // totalpage.
                    if (pagecount<totalpage && !loading) {
                        loading = true;
                        pagecount++;
                        // Makes the coming response append to the rows already shown instead of
                        // replacing them.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        ComplaintList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //Do nothing, not interesting
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the request strings are saved here; the scroll position and the loaded rows are
        // rebuilt from the server by onCreate.
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }


    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        btn_serach = (Button) findViewById(R.id.btn_serach);
        btn_serach.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The check reads the field text, not the request strings, and trims it first, so
                // a field holding only spaces also counts as empty.
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // A search always starts again from page 1 and clears the old rows, whatever
                    // page scrolling had reached.
                    pagecount = 1;
                    clearstatus = true;
                    ComplaintList(pagecount);
                } else {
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
                // The to-date picker opens only after the from-date field has text, which lets
                // todate compare the new pick against a from-date.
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
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden so that only this TextView shows the screen name.
        txttitle.setText("Training Calender List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Fetches one page of entries for the current range and either replaces or appends them,
     * depending on clearstatus; the page number is sent as a string.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page",""+page);
        // Only the first page blocks the screen with the progress dialog; later pages load behind
        // the visible list.
        if (page<=1){
            progressDialoge.show();
        }
        String strpage=String.valueOf(page);
        Call<TranningModel> responseCall = adminAPI.API_GET_Training_calendar(fromdate_to_be_send, todate_to_be_send,strpage);
        responseCall.enqueue(new Callback<TranningModel>() {
            @Override
            public void onResponse(Call<TranningModel> call, Response<TranningModel> response) {
                // Cleared before anything else so that the next scroll can ask for another page
                // even if this response turns out to be empty.
                loading = false;
                if (clearstatus) {
                    dataArrayList.clear();
                }
                TranningModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status switches to the no-data layout and leaves totalpage at its
                    // previous value.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // The server's page count is re-read with every page, so the scroll guard
                        // always uses the latest total.
                        totalpage=detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built once on the shared list and later responses only
                    // refresh it, so the ListView keeps its position.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page",""+pagecount);
                } else {
                    // A missing body gives the page number back: if page 3 fails, pagecount
                    // returns to 2, and the next scroll asks for page 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TranningModel> call, Throwable t) {
                loading = false;
                // A network failure rolls the page back in the same way, so that page can be
                // requested again by the next scroll.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Sends the reactivate request for one entry id; on a true status it starts this screen again
     * so the list reflects the new state, otherwise it shows the server's message.
     */
    private void Addyesnostatuschangeyes(String id) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_reactive_training_calendar(id);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // FLAG_ACTIVITY_CLEAR_TOP targets this same activity, so the refreshed
                            // list replaces the current one in the back stack.
                            Intent intent = new Intent(TrainingcalendarListActivity.this, TrainingcalendarListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
     * Deletes one entry on the server and, on a true status, removes it locally by index; position
     * must still point to the same row when the response arrives.
     */
    public void DeleteList(String itemId, final int position) {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_training_calendar(itemId);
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
                            // Only the shown row is removed; no page is fetched again, so the
                            // later pages and totalpage stay as they were.
                            dataArrayList.remove(position);

                            // Removing the last remaining row switches to the no-data layout, just
                            // as an empty search result would.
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
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }


    }

    /**
     * Opens a date picker on today's date and, on a pick, sets the from-date, checking it against
     * an already chosen to-date.
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Kept so that a pick which comes after the to-date can be undone without changing
                // the shown field.
                final String previousfromdate = fromdate_to_be_send;
                // The month from the picker starts at 0, hence the plus one; the parts are not
                // zero-padded, so month index 2 and day 5 give "Y-3-5".
                fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                SimpleDateFormat sdf =
                        new SimpleDateFormat("yyyy-MM-dd");
                Calendar currentTime = Calendar.getInstance();
                Calendar date = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);

                // The order check is needed only once a to-date exists; without one, the else
                // branch accepts any from-date.
                if (!todate_to_be_send.equalsIgnoreCase("")) {
                    Date FromDate1 = null;
                    try {
                        // A numeric yyyy-MM-dd pattern in SimpleDateFormat also parses the
                        // unpadded parts built above, so "Y-3-5" parses as the fifth of March.
                        FromDate1 = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date ToDate1 = null;
                    try {
                        ToDate1 = sdf.parse(todate_to_be_send);

                        Log.e("todate", "" + FromDate1);
                        Log.e("todate", "" + ToDate1);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);


                        // after() is strict, so a from-date equal to the to-date is allowed. The
                        // field text changes only when the order is valid, and a rejected pick
                        // puts the previous fromdate_to_be_send back.
                        if (FromDate1.after(ToDate1)) {

                            Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                            fromdate_to_be_send = previousfromdate;
                            Log.e("todate11111", "22222");

                        } else {

                            try {
                                SimpleDateFormat sdff =
                                        new SimpleDateFormat("yyyy-MM-dd");
                                // The request string is parsed again only to show it as
                                // dd-MM-yyyy, so "Y-3-5" is shown as "05-03-Y".
                                date1 = sdff.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String myFormat = "dd-MM-yyyy";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat);
                            edtfromdate.setText("" + sdf1.format(date1));
                            Log.e("todate11111", "33333");

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    // With no to-date yet, the from-date is shown directly; the user is checked
                    // only later, when they pick the to-date.
                    try {
                        SimpleDateFormat sdff =
                                new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdff.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String myFormat = "dd-MM-yyyy";
                    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat);
                    edtfromdate.setText("" + sdf1.format(date1));
                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Mirror of fromdate for the end of the range: it opens on today, builds the request string,
     * and rejects a pick that falls before the chosen from-date.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Saved so that a rejected pick puts the previous to-date back, keeping the string
                // consistent with what the field shows.
                final String previoustodate = todate_to_be_send;
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar currentTime = Calendar.getInstance();
                Calendar date = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);

                // The click handler already requires the from-date field to have text, but this
                // branch checks the request string itself before comparing.
                if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                    Date FromDate1 = null;
                    try {
                        FromDate1 = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date ToDate1 = null;
                    try {
                        ToDate1 = sdf.parse(todate_to_be_send);

                        Log.e("todate", "" + FromDate1);
                        Log.e("todate", "" + ToDate1);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);


                        // before() is strict, so equal from and to dates pass. The field text
                        // changes only when the order is valid, and a rejected pick puts the
                        // previous todate_to_be_send back.
                        if (ToDate1.before(FromDate1)) {

                            Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                            todate_to_be_send = previoustodate;
                            Log.e("todate11111", "22222");
                        } else {

                            try {
                                SimpleDateFormat sdff =
                                        new SimpleDateFormat("yyyy-MM-dd");
                                // Display conversion as in fromdate: the unpadded request string
                                // is parsed and formatted as dd-MM-yyyy for the field.
                                date1 = sdff.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String myFormat = "dd-MM-yyyy";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat);
                            edttodate.setText("" + sdf1.format(date1));
                            Log.e("todate11111", "33333");
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.e("todate11111", "4444");
                    try {
                        SimpleDateFormat sdff =
                                new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdff.parse(todate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String myFormat = "dd-MM-yyyy";
                    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat);
                    edttodate.setText("" + sdf1.format(date1));

                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Sends the cancel request with the entry id and the text typed in the row dialog; on a true
     * status it starts this screen again, otherwise it shows the server's message.
     */
    private void Addyesnostatuschange(String itemId, String yesno) {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_cancle_training_calendar(itemId, yesno);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(TrainingcalendarListActivity.this, TrainingcalendarListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
     * Adapter over the activity's own dataArrayList; each row shows its number, code, name and
     * duration, plus swipe actions that call back into the activity's request methods.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<TranningModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<TranningModel.DataArray> listData) {
            this.context = context;
            // The reference is kept, not copied, so changes the activity makes to dataArrayList
            // reach this adapter after notifyDataSetChanged.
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
            // The position doubles as the id, so ids shift when DeleteList removes a row.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final TranningModel.DataArray rowItem = (TranningModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a new row and binds all its listeners from scratch, so a row's
            // buttons and visibility always come from rowItem at draw time.
            view = mInflater.inflate(R.layout.custom_traininglist, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) view.findViewById(R.id.txtid);
            // Rows are numbered from 1, and numbers up to 9 get a leading space so they line up
            // with two-digit ones: position 0 shows " 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtcode = (MyTextView) view.findViewById(R.id.txtcode);
            holder.txtcode.setText(listData.get(position).getCourse_code());
            holder.txtcoursename = (MyTextView) view.findViewById(R.id.txtcoursename);
            holder.txtcoursename.setText(listData.get(position).getProgram_name());
            holder.txtduration = (MyTextView) view.findViewById(R.id.txtduration);
            holder.txtduration.setText(listData.get(position).getDuration());
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit flag is set in preferences before opening the form, and the row's
                    // id travels as the "insertId" extra.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(TrainingcalendarListActivity.this, TrainingcalendarActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("insertId", rowItem.getId());
                    startActivity(intent);
                }
            });
            holder.noyes = (Button) view.findViewById(R.id.noyes);
            holder.yes = (Button) view.findViewById(R.id.yes);

            // A cancelled course ("1") shows the yes button, which reactivates it, and an active
            // one ("0") shows the other button, which cancels it. Any other value leaves both at
            // their layout visibility.
            if (rowItem.getCancle_status().equalsIgnoreCase("1")) {
                holder.yes.setVisibility(View.VISIBLE);
                holder.noyes.setVisibility(View.GONE);
            }
            if (rowItem.getCancle_status().equalsIgnoreCase("0")) {
                holder.noyes.setVisibility(View.VISIBLE);
                holder.yes.setVisibility(View.GONE);
            }
            holder.yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button hides at once, before the server answers, so it cannot be pressed
                    // twice while the request runs.
                    v.setVisibility(View.GONE);
                    Addyesnostatuschangeyes(rowItem.getId());
                }
            });
            holder.noyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //here we have create the dialog
                    dialog_detail = new Dialog(TrainingcalendarListActivity.this);
                    // The dialog's text field is sent as the second argument of the cancel request
                    // when Save is pressed.
                    dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_detail.setCancelable(true);
                    dialog_detail.setContentView(R.layout.dialog_yesnostatus);
                    dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    final MyEditText edit_textnoyes = (MyEditText) dialog_detail.findViewById(R.id.edit_textnoyes);
                    Button btn_save = (Button) dialog_detail.findViewById(R.id.btn_save);
                    Button btn_cancel = (Button) dialog_detail.findViewById(R.id.btn_cancel);
                    btn_save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String yesno = edit_textnoyes.getText().toString();
                            Log.e("id", "" + rowItem.getId());
                            Addyesnostatuschange(rowItem.getId(), yesno);

                        }
                    });

                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel starts this screen again and finishes the current instance,
                            // which also dismisses the dialog and reloads the list.
                            adapter.notifyDataSetChanged();

                            Intent it = new Intent(TrainingcalendarListActivity.this, TrainingcalendarListActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        }
                    });
                    dialog_detail.show();
                }
            });
            holder.delete_swipe_rel = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TrainingcalendarListActivity.this);
                    // Confirmation is required before deleting; setCancelable(false) means only
                    // Yes or No can close the dialog.
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // DeleteList runs asynchronously, so this refresh happens
                                    // before the row is removed; the removal itself is redrawn by
                                    // the notify in the success callback.
                                    DeleteList(rowItem.getId(), position);
                                    adapter.notifyDataSetChanged();
                                }

                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();

                                }

                            });


                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            return view;
        }


        /**
         * Plain holder for one row's views; getView fills a new one for every row it inflates.
         */
        class MyViewHolder {
            private MyTextView txtid, txtcode, txtcoursename, txtduration;
            LinearLayout edit_swipe_rel, delete_swipe_rel;
            SwipeLayout swipeLayout;
            Button yes, noyes;
        }

    }
}
