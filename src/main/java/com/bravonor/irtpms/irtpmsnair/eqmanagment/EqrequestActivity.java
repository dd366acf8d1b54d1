/*
 * Shows a paged, searchable list of EQ request records fetched through AdminAPI, filtered by a
 * from/to date range and a free-text term. Every fetch goes through Geteqrequest, which either
 * replaces dataArrayList (clearstatus true, page 1) or appends to it (clearstatus false, later
 * pages requested by the scroll listener). The single CustomList adapter reads that same list
 * instance. The initial load, search box, search cancel and search button all reset pagecount to 1
 * before fetching, while the date pickers only store the chosen range for the next fetch. Row
 * swipe actions open a document URI, hand the row to the edit screen through AppPref, or delete it
 * through DeleteList, which removes the row locally once the server confirms.
 */
package com.bravonor.irtpms.irtpmsnair.eqmanagment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.bravonor.irtpms.irtpmsnair.model.EQrequestModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EqrequestActivity extends AppCompatActivity {

    /**
     * Listener notified when a list item is checked.
     */
    public interface OnItemChecked {
        void onItemCheckedListener();
    }

    /**
     * Length of the click lockout applied by preventMultiClick, in milliseconds.
     */
    private static final long DELAY_IN_MS = 500L;

    Dialog dialog,dialog_detail;
    Dialog edit_dialog;
    EditText edtfromdate, edttodate;
    LinearLayout nodatalayout;
    MyEditText edtsearch;
    Date date1;
    LinearLayout listlayout;
    /**
     * Start of the date range in the unpadded year-month-day form built by fromdate(). An empty
     * string means no start date has been chosen, and it is then sent to the server as empty. It
     * survives recreation through onSaveInstanceState.
     */
    String fromdate_to_be_send = "";
    /**
     * End of the date range, built by todate() in the same unpadded year-month-day form; empty
     * until a to-date is picked, and also saved across recreation.
     */
    String todate_to_be_send = "";
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * Backing list for the adapter. The same instance is cleared, appended to and removed from, so
     * each change must be followed by adapter.notifyDataSetChanged() for the ListView to match it.
     */
    List<EQrequestModel.DataArray> dataArrayList = new ArrayList<>();
    private ListView list;
    DatePickerDialog datePickerDialog;
    int mYear;
    int mMonth;
    int mDay;
    Button btn_search, btn_cancel, btn_print;
    CustomList adapter;
    /**
     * Current search term sent with every fetch; an empty string means no text filter.
     */
    String strtobesend="";
    ImageView searchimg;
    LinearLayout searchlayout;
    /**
     * Decides how the next response is merged: true clears dataArrayList first (a new search from
     * page 1), false appends (the next page asked for by the scroll listener).
     */
    boolean clearstatus=true;
    TextView txtcancel;
    /**
     * Page most recently requested, starting at 1. It is rolled back by one when a later page
     * fails, so that scrolling to the end again retries the same page.
     */
    int pagecount=1;
    /**
     * Page count reported by the last successful response. While it is 0 the condition pagecount <
     * totalpage is false, so the scroll listener never asks for more pages before a first success.
     */
    int totalpage=0;
    /**
     * True while a page requested by the scroll listener has not yet been answered.
     */
    boolean pageloading=false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eqrequest);
        // The API client, preferences and progress dialog must exist before fetchid wires
        // listeners and before the first Geteqrequest, which uses all three.
        adminAPI  = ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Only the date range is restored. The search term and page are not, so after recreation
        // the first fetch asks for page 1 with whatever strtobesend holds at that point, which is
        // its initial empty value.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        if (Internet.isConnectingToInternet(getApplicationContext())) {

            // Initial load of page 1 with the restored or empty dates; clearstatus starts true, so
            // the response replaces the list.
            Geteqrequest(fromdate_to_be_send, todate_to_be_send, pagecount,strtobesend);

        } else {
            Internet.noInternet(getApplicationContext());
        }


        // Paging: when scrolling changes state while the last row is visible and more pages
        // remain, the next page is fetched and appended. Example: pagecount 2, totalpage 3 and the
        // last row visible give pagecount 3 and a request for page 3; after that pagecount equals
        // totalpage and no further request is made.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // pageloading blocks a second request for the same page while the first is still
                // in flight; Geteqrequest clears it in both the response and failure callbacks.
                if (!pageloading && lastVisiblePosition == totalListItems - 1 && pagecount < totalpage) {
                    pageloading=true;
                    pagecount++;
                    // Set before the call so the response is appended to the rows already shown
                    // instead of replacing them.
                    clearstatus=false;
                    Log.e("page in create", "-->"+pagecount);
                    Geteqrequest(fromdate_to_be_send, todate_to_be_send, pagecount,strtobesend);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }



    /**
     * Binds the layout views and wires every control's listener. It runs once from onCreate after
     * setContentView and before the first fetch, because Geteqrequest, the scroll listener and the
     * adapter all use the views bound here.
     */
    private void fetchid() {
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        edtfromdate = (EditText) findViewById(R.id.edtfromdate);
        edttodate = (EditText) findViewById(R.id.edttodate);
        list = (ListView) findViewById(R.id.list);
        btn_print = (Button) findViewById(R.id.btn_print);
        btn_print.setVisibility(View.GONE);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        searchimg = (ImageView) findViewById(R.id.searchimg);
        searchlayout = (LinearLayout) findViewById(R.id.searchlayout);
        edtsearch = (MyEditText) findViewById(R.id.edtsearch);
        txtcancel = (TextView) findViewById(R.id.txtcancel);

        // Tapping the search icon reveals the search bar and hides the icon; txtcancel below
        // reverses this.
        searchimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preventMultiClick(view);
                searchlayout.setVisibility(View.VISIBLE);
                searchimg.setVisibility(View.INVISIBLE);
            }
        });

        edtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The term is trimmed, so spaces alone count as no filter and are sent as an empty
                // string. Every edit, including each typed character, sends a request starting
                // again from page 1.
                String enteredstr=edtsearch.getText().toString().trim();
                if(enteredstr.isEmpty()||enteredstr.equalsIgnoreCase("")){
                    strtobesend="";
                }else{
                    strtobesend=enteredstr;
                }


                Log.e("strtobesend filter", "-->"+strtobesend);
                // Any change of term restarts at page 1 and makes the response replace the current
                // rows.
                pagecount=1;
                clearstatus=true;

                if (Internet.isConnectingToInternet(getApplicationContext())) {


                    Geteqrequest(fromdate_to_be_send, todate_to_be_send, pagecount,strtobesend);

                } else {
                    Internet.noInternet(getApplicationContext());
                }
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Keeps the keyboard up after each request is sent so typing can continue.
                imm.showSoftInput(edtsearch, InputMethodManager.SHOW_FORCED);
            }
        });

        // cancel method for search view
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the search bar and drops the term, then reloads page 1 without a filter.
                preventMultiClick(view);
                searchimg.setVisibility(View.VISIBLE);
                searchlayout.setVisibility(View.GONE);
                strtobesend="";
                pagecount=1;
                clearstatus=true;
                // Clearing the text also fires the search box watcher above, which sends its own
                // page-1 request with an empty term, besides the explicit request that follows.
                edtsearch.setText("");
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Geteqrequest(fromdate_to_be_send, todate_to_be_send, pagecount,strtobesend);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
                hideSoftKeyboard();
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
            public void onClick(View view) {
                // The to-date picker is offered only once the from-date field shows text, so
                // todate() normally has a start date to compare against.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {

                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();

                } else {
                    todate();
                }
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen and resets the AppPref edit flag to empty; the back arrow in
                // setToolbar does the same two steps.
                onBackPressed();
                appPref.setIsEdit("");
            }
        });

        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation checks the displayed field text, while the request itself uses the
                // stored year-month-day strings that the pickers set together with that text.
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtfromdate.requestFocus();
                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter To Date");
                    edttodate.requestFocus();
                } else {
                    // A search by date always starts again from page 1 and replaces the list.
                    pagecount=1;
                    clearstatus=true;


                    if (Internet.isConnectingToInternet(getApplicationContext())) {


                        Geteqrequest(fromdate_to_be_send, todate_to_be_send, pagecount,strtobesend);

                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

    }

    /**
     * Installs the layout's toolbar as the action bar and shows the screen title in its own
     * TextView, with the default action bar title turned off so it does not appear twice.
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
        txttitle.setText("EQ Request");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Opens a date picker preset to today and, on a choice, stores and shows the start date unless
     * it would fall after an already stored end date.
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
                        // Kept so a rejected choice can be undone, since the field is overwritten
                        // before it is validated.
                        final String previousfromdate = fromdate_to_be_send;
                        // The picker's month is 0-based, hence the +1, and nothing is zero-padded:
                        // monthOfYear 2 and dayOfMonth 5 give "year-3-5", which the yyyy-MM-dd
                        // parser below still reads because each number ends at a dash.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        final Calendar cal1 = Calendar.getInstance();
                        Calendar cal2 = Calendar.getInstance();

                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        // With no end date stored there is nothing to compare against, so any
                        // start date is accepted.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {


                            try {
                                Date fromDate1 = sdf.parse(fromdate_to_be_send);
                                Date toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);

                                // after() is strict, so a start equal to the end is accepted. A
                                // rejected date leaves the field text showing the earlier choice,
                                // matching the restored string.
                                if (fromDate1.after(toDate1)) {
                                    fromdate_to_be_send = previousfromdate;
                                    Toast.makeText(getApplicationContext(), "Fromdate is After Todate",
                                            Toast.LENGTH_LONG).show();
                                    Log.e("todate11111", "22222");

                                } else {
                                    try {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        // date1 is a shared scratch field; it holds the parsed
                                        // date only long enough to format it for display.
                                        date1 = format.parse(fromdate_to_be_send);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Shown as day-month-year, while the stored string stays
                                    // year-month-day for the server.
                                    edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1) + "");
                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = format.parse(fromdate_to_be_send);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1) + "");


                        }

                    }

                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Mirror of fromdate() for the end date: presets today, stores the unpadded year-month-day
     * string in todate_to_be_send and rejects an end date earlier than the stored start.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        // A local variable; the datePickerDialog field keeps only the dialog created by
        // fromdate().
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Kept so a rejected choice can be undone, as the field is overwritten
                        // before the comparison.
                        final String previoustodate = todate_to_be_send;
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        final Calendar cal1 = Calendar.getInstance();
                        Calendar cal2 = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);

                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                Date fromDate1 = sdf.parse(fromdate_to_be_send);
                                Date toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + fromDate1);
                                Log.e("todate", "" + toDate1);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);

                                // before() is strict, so an end equal to the start is accepted; on
                                // rejection the previous end date and field text remain.
                                if (toDate1.before(fromDate1)) {
                                    todate_to_be_send = previoustodate;
                                    Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                    Log.e("todate11111", "22222");

                                } else {
                                    try {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = format.parse(todate_to_be_send);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1) + "");
                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Reached only when no start date string is stored; the end date is
                            // then accepted without a comparison.
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = format.parse(todate_to_be_send);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1) + "");

                        }


                    }

                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }


    /**
     * Fetches one page of EQ requests for the given range and term and merges it into
     * dataArrayList according to clearstatus. The strtobesend parameter shadows the field of the
     * same name, so the request uses the value passed in.
     */
    public void Geteqrequest(String start_date, String end_date,int page,String strtobesend) {

        Log.e("1st page", ""+page);

        // The blocking progress dialog is shown only for first-page loads; later pages load
        // quietly while the user scrolls.
        if(page<=1){
            progressDialoge.show();
        }
        String  strpage= String.valueOf(page);
        // The page number is sent as a string; an empty date or term string is passed through
        // unchanged.
        Call<EQrequestModel> responseCall = adminAPI.API_Get_eq_request(start_date,end_date,strpage,strtobesend);
        responseCall.enqueue(new Callback<EQrequestModel>() {
            @Override
            public void onResponse(Call<EQrequestModel> call, Response<EQrequestModel> response) {
                // Both flags are reset before any branch, so a response of any kind dismisses the
                // dialog and lets the scroll listener request again.
                progressDialoge.dismiss();
                pageloading=false;

                // Replacement happens when the response arrives, not when the request is sent, so
                // the old rows stay on screen until then.
                if(clearstatus==true){
                    dataArrayList.clear();
                }


                EQrequestModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {

                    // On a true status the new rows are appended after any clearing above, and
                    // totalpage is refreshed for the scroll listener.
                    if(detailListData.isStatus() == true){

                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);

                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    }
                    else
                    {
                        // A false status switches to the empty view; totalpage keeps its previous
                        // value.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built once over the same dataArrayList instance, not a
                    // copy. Rows later removed in DeleteList therefore disappear once
                    // notifyDataSetChanged is called.
                    if (adapter == null) {
                        // Created only on the first response that has a body; later responses just
                        // notify the same adapter.
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", ""+pagecount);

                } else {
                    // With no body, pagecount is rolled back so the page is asked for again on the
                    // next scroll; for example, page 3 failing leaves pagecount at 2.
                    if (page > 1) pagecount = page - 1;
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<EQrequestModel> call, Throwable t) {
                pageloading=false;
                // Same rollback on a transport failure, so pagecount never runs ahead of the pages
                // actually received.
                if (page > 1) pagecount = page - 1;

                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }


    /**
     * Asks the server to delete the record with itemId and, on a true status, removes the row at
     * position from dataArrayList. position is the index captured when the row was drawn, so it
     * refers to the right row only if the list has not changed between the tap and the response.
     */
    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Delete_EQ_Request(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    progressDialoge.dismiss();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {

                        if (appModel.isStatus() == true) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // The local removal follows only a confirmed delete; a false status or
                            // missing body leaves the list unchanged.
                            dataArrayList.remove(position);

                            // Switches to the empty view once the last row is gone, otherwise
                            // keeps the list visible.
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
        } catch (Exception ex) {
            // Catches only exceptions thrown while building or enqueuing the call; the callbacks
            // run later and are outside this try.
            Log.e("EXCEPTION", "" + ex);
        }
    }


    /**
     * Makes the view unclickable for DELAY_IN_MS and re-enables it through a delayed Runnable on
     * the view. A view that is already unclickable is left alone, so further taps inside the
     * window have no effect.
     */
    public void preventMultiClick(final View v) {
        if (v.isClickable()) {
            v.setClickable(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                }
            }, DELAY_IN_MS);
        }
    }

    /**
     * Adapter over the list passed in, which here is the activity's own dataArrayList and not a
     * copy, so its count and items follow every change made to that list. Row actions call the
     * activity's detail, edit and delete methods.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        public List<EQrequestModel.DataArray> listData;
        private Date date;
        private OnItemChecked onItemChecked;

        public CustomList(Context context, List<EQrequestModel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int pos) {
            return listData.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The position doubles as the item id; rows carry no stable ids.
            return pos;
        }

        class MyViewHolder {
            SwipeLayout swipeLayout;
            CardView card_view1;
            LinearLayout print_swipe_rel,edit_swipe_rel,delete_swipe_rel;
            CheckBox chk_item;
            private MyTextView txtcourse, txtname, txtmobile, txtjourney;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final EQrequestModel.DataArray rowItem = (EQrequestModel.DataArray) getItem(position);

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.custom_eqlist, null);

            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.chk_item = (CheckBox) view.findViewById(R.id.chk_item);
            // The selection checkbox is always hidden in this list.
            holder.chk_item.setVisibility(View.GONE);

            holder.card_view1 = (CardView) view.findViewById(R.id.card_view1);


            // Tapping the card opens the read-only detail dialog for this row.
            holder.card_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailDialoge(rowItem);
                }
            });

            holder.print_swipe_rel = (LinearLayout) view.findViewById(R.id.print_swipe_rel);
            holder.print_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Appends the row's path to a fixed base address and opens the result with
                    // whatever app handles ACTION_VIEW for that URI.
                    String  url = "https://portal.example/home/masteradmin/"+rowItem.getPath();
                    Log.e("responseesi", "-->" + url);

                    Uri uri = Uri.parse(url);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);

                }
            });

            holder.txtname = (MyTextView) view.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getFull_name());

            holder.txtmobile = (MyTextView) view.findViewById(R.id.txtmobile);
            holder.txtmobile.setText(listData.get(position).getMobile_no());

            holder.txtcourse = (MyTextView) view.findViewById(R.id.txtcourse);
            holder.txtcourse.setText(listData.get(position).getCourse_code());


            holder.txtjourney = (MyTextView) view.findViewById(R.id.txtjourney);
            holder.txtjourney.setText(listData.get(position).getJourney_date());


            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            // Swiping reveals the print, edit and delete actions wired below.
            holder.swipeLayout.setSwipeEnabled(true);


            holder.edit_swipe_rel=(LinearLayout)view.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row reaches the edit screen through AppPref rather than Intent extras;
                    // every value is written before startActivity is called.
                    Intent i = new Intent(EqrequestActivity.this, EditeqrequestActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    appPref.setcourse(rowItem.getCourse_code());
                    Log.e("fffff",""+rowItem.getCourse_code());

                    appPref.setname(rowItem.getFull_name());
                    Log.e("fffff",""+rowItem.getFull_name());

                    appPref.setmobile(rowItem.getMobile_no());
                    Log.e("fffff",""+rowItem.getMobile_no());

                    appPref.setdate((rowItem.getJourney_date()));
                    Log.e("fffff",""+rowItem.getJourney_date());

                    appPref.settrain((rowItem.getTrain_no()));
                    Log.e("fffff",""+rowItem.getTrain_no());

                    appPref.setclass((rowItem.getClass_type()));
                    Log.e("fffff",""+rowItem.getClass_type());

                    appPref.setpnrno((rowItem.getPnr_no()));
                    Log.e("fffff",""+rowItem.getPnr_no());

                    appPref.setbrith((rowItem.getNo_of_berth()));
                    Log.e("fffff",""+rowItem.getNo_of_berth());

                    appPref.setticket(rowItem.getTicket_status());
                    Log.e("fffff",""+rowItem.getTicket_status());

                    appPref.setId(rowItem.getId());
                    Log.e("fffff",""+rowItem.getId());

                    appPref.setfrom(rowItem.getFrom_place());
                    Log.e("fffff",""+rowItem.getFrom_place());

                    appPref.setto(rowItem.getTo_place());
                    Log.e("fffff",""+rowItem.getTo_place());

                    startActivity(i);

                }
            });
            holder.delete_swipe_rel=(LinearLayout)view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Confirmation before deleting; the dialog is not cancelable, so only Yes or
                    // No closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(EqrequestActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)

                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // DeleteList is asynchronous, so the notify just below runs
                                    // before the server answers; the row disappears only when the
                                    // success callback removes it.
                                    DeleteList(rowItem.getId(),position);

                                    adapter.notifyDataSetChanged();



                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    // create alert dialog
                    AlertDialog alertDialog = builder.create();

                    // show it
                    alertDialog.show();

                }
            });
            return view;

        }
    }
    public void hideSoftKeyboard() {
        // Uses the focused view's window token to hide the keyboard, and does nothing when no view
        // has focus.
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Builds a new full-width, title-less dialog on each call and fills its labels from the given
     * row. It is not cancelable, so only the close icon dismisses it. dialog_detail is overwritten
     * every time, and the close listener dismisses whichever dialog the field holds when it is
     * tapped.
     */
    public void DetailDialoge(EQrequestModel.DataArray rowItem) {

        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogeqlistdetails);
        // The width is set after setContentView so the dialog spans the screen width and wraps its
        // height to the content.
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyTextView txtcourse = (MyTextView) dialog_detail.findViewById(R.id.txtcourse);
        MyTextView  txtname= (MyTextView) dialog_detail.findViewById(R.id.txtname);
        MyTextView  txtmobile= (MyTextView) dialog_detail.findViewById(R.id.txtmobile);
        MyTextView txtjourney= (MyTextView) dialog_detail.findViewById(R.id.txtjourney);

        MyTextView  trainno= (MyTextView) dialog_detail.findViewById(R.id.trainno);
        MyTextView  fromto= (MyTextView) dialog_detail.findViewById(R.id.fromto);
        MyTextView  panno= (MyTextView) dialog_detail.findViewById(R.id.panno);
        MyTextView birth= (MyTextView) dialog_detail.findViewById(R.id.birth);
        MyTextView ticketstatus= (MyTextView) dialog_detail.findViewById(R.id.ticketstatus);
        MyTextView txtstatus= (MyTextView) dialog_detail.findViewById(R.id.status);



        txtcourse.setText(rowItem.getCourse_code());
        txtname.setText(rowItem.getFull_name());
        txtmobile.setText(rowItem.getMobile_no());
        txtjourney.setText(rowItem.getJourney_date());
        trainno.setText(rowItem.getTrain_no());
        fromto.setText(rowItem.getClass_type());
        panno.setText(rowItem.getPnr_no());
        birth.setText(rowItem.getNo_of_berth());
        ticketstatus.setText(rowItem.getTicket_status());


        ImageView close=(ImageView)dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_detail.dismiss();
            }
        });


        dialog_detail.show();


    }
}
