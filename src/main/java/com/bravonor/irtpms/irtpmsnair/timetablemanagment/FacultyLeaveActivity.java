/*
 * Shows a paged list of staff leave entries from the admin API for an optional from/to date range,
 * and lets each row be edited or deleted by swiping. onCreate loads page 1, the search button
 * reloads page 1 with the chosen dates, and scrolling to the last row loads the next page until
 * totalpage is reached. Responses land in dataArrayList, which the single CustomList adapter
 * shares by reference, so changing that list in place and calling notifyDataSetChanged refreshes
 * the screen. The pagecount, clearstatus and loading fields carry paging state between the scroll
 * listener, the search button and the asynchronous callbacks. Two date pickers keep the range
 * ordered and store dates in the form sent to the server, apart from the dd-MM-yyyy text shown.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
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
import com.bravonor.irtpms.irtpmsnair.model.Facultyleavetourmodel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The adapter is an inner class so each row can reach appPref, adapter and DeleteList directly.
 */
public class FacultyLeaveActivity extends AppCompatActivity {
    DatePickerDialog datePickerDialog;
    ListView list;
    CustomList adapter;
    AppPref appPref;
    private Button btn_serach;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    LinearLayout listlayout;
    LinearLayout nodatalayout;
    ImageView generalarrow;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so scroll paging
     * cannot start before then.
     */
    int totalpage = 0;
    /**
     * True means the next response replaces dataArrayList and false means it is appended; the
     * search button sets it true, the scroll listener sets it false, and nothing else changes it.
     */
    boolean clearstatus = true;
    /**
     * Set only by the scroll listener and cleared in both ComplaintList callbacks, so scrolling
     * does not start another page request while one is pending.
     */
    boolean loading = false;


    //--------------- To get current date-----------------------
    int mYear, mMonth, mDay;
    /**
     * Scratch holder for the last parsed picker date, shared by both pickers and used only to
     * format the displayed text.
     */
    Date date1;
    /**
     * Dates passed to the leave-list request in year-month-day form without zero padding; empty
     * means no bound was chosen, and the empty string is sent as it is.
     */
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";
    MyEditText edtfromdate, edttodate;

    //Paginationss
    int pagecount = 1;
    /**
     * Backing list for the adapter; CustomList holds this same instance, so it must be changed in
     * place rather than replaced.
     */
    List<Facultyleavetourmodel.DataArray> dataArrayList = new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facultyleave);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(FacultyLeaveActivity.this);
        // Not cancelable, so the user waits for the first page or a delete request to finish or
        // fail before using the screen.
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Only the date strings sent to the server are restored here, so after recreation the
        // reload below filters on the same range.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // The first page is requested at once, with clearstatus still at its initial true so the
        // response replaces the list.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With threshold 1 and, say, 20 rows, the next page is requested when the last
                // visible position is 19; this is checked only when the scroll state changes, not
                // on every scroll frame.
                int threshold = 1;
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // load the next page once the last row is visible
                if (lastVisiblePosition == (totalListItems - threshold)) {
                    // Example: with totalpage 3 and pagecount 2 one more request for page 3 is
                    // allowed; after that pagecount equals totalpage and further scrolls do
                    // nothing.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount = pagecount + 1;
                        // Appending mode, so the new page is added below the rows already shown.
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    /**
     * Binds views and wires click handlers; it runs before the first ComplaintList call because
     * the callbacks use list and the two layouts.
     */
    private void fetchid() {

        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        btn_serach = (Button) findViewById(R.id.btn_serach);
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });
        generalarrow = (ImageView) findViewById(R.id.generalarrow);
        generalarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens LeaveTourManagement without touching the AppPref edit flag or passing an
                // id, unlike the row edit action.
                Intent it = new Intent(FacultyLeaveActivity.this, LeaveTourManagement.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The to-date picker opens only once a from date is displayed, so in the usual
                // flow todate has a from date to compare against.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                } else {
                    todate();
                }
            }
        });
        btn_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // A search always restarts at page 1 and replaces the list, using whatever
                    // date strings the pickers last accepted.
                    pagecount = 1;
                    clearstatus = true;
                    ComplaintList(pagecount);
                } else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView plus = (ImageView) findViewById(R.id.plus);
        // The plus icon is hidden, so its click handler only matters if something makes it visible
        // again.
        plus.setVisibility(View.GONE);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(FacultyLeaveActivity.this, LeaveTourManagement.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }

        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Leave Management");
        // The title shows in the custom txttitle view, so the action bar's own title is turned off
        // to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Opens a picker starting at today; the chosen date becomes the from bound only if it is not
     * after an existing to bound.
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
                        // Kept so a rejected choice can be undone, leaving the previous range in
                        // force.
                        String previousfromdate = fromdate_to_be_send;
                        // DatePicker months start at 0, so picking the third month gives
                        // monthOfYear 2 and the part "3"; month and day are not zero-padded, which
                        // the lenient yyyy-MM-dd parse still accepts.
                        fromdate_to_be_send = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal1 = Calendar.getInstance();
                        Calendar cal2 = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // Ordering is checked only when a to date already exists; otherwise any
                        // from date is accepted.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {

                            try {
                                Date d1 = null;
                                Date d2 = null;
                                try {
                                    d1 = sdf.parse(fromdate_to_be_send);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                d2 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + d1);
                                Log.e("todate", "" + d2);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // Equal dates pass because after() is false for them; only a from
                                // date later than the to date is rejected, and the field keeps its
                                // old text.
                                if (d1.after(d2)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                    fromdate_to_be_send = previousfromdate;
                                    Log.e("todate11111", "22222");
                                } else {
                                    try {
                                        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = form.parse(fromdate_to_be_send);
                                    } catch (ParseException d) {
                                        d.printStackTrace();
                                    }
                                    // The field shows day-month-year while fromdate_to_be_send
                                    // keeps the year-first form for the API.
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = form.parse(fromdate_to_be_send);
                            } catch (ParseException d) {
                                d.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Mirror of fromdate for the upper bound: opens a picker at today and accepts the date only if
     * it is not before an existing from bound.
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
                        // Kept so a rejected choice can be undone without losing the earlier to
                        // date.
                        String previoustodate = todate_to_be_send;
                        todate_to_be_send = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal1 = Calendar.getInstance();
                        Calendar cal2 = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        // Here the comparison runs only when a from date exists, the reverse of
                        // the check in fromdate.
                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                Date d1 = null;
                                Date d2 = null;
                                try {
                                    d1 = sdf.parse(fromdate_to_be_send);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                d2 = sdf.parse(todate_to_be_send);
                                Log.e("todate", "" + d1);
                                Log.e("todate", "" + d2);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // A to date equal to the from date is accepted; an earlier one is
                                // rejected and the previous to date restored, leaving the field
                                // unchanged.
                                if (d2.before(d1)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                    todate_to_be_send = previoustodate;
                                    Log.e("todate11111", "22222");
                                } else {
                                    try {
                                        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = form.parse(todate_to_be_send);
                                    } catch (ParseException d) {
                                        d.printStackTrace();
                                    }
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                                    Log.e("todate11111", "33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no from date there is nothing to compare, so the to date is
                            // accepted as picked.
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = form.parse(todate_to_be_send);
                            } catch (ParseException d) {
                                d.printStackTrace();
                            }
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    //-----------------------------To get leave list-------------------------------------
    public void ComplaintList(final int page) {
        // Requests one page of leave entries for the current date strings; page is captured by the
        // callbacks so they can roll pagecount back for that exact request.
        Log.e("1st page", "" + page);
        // The blocking progress dialog is shown only for the first page, so scroll-loaded pages
        // arrive without interrupting the list.
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<Facultyleavetourmodel> responseCall;
        responseCall = adminAPI.API_Get_staff_leave_list_time_table(fromdate_to_be_send, todate_to_be_send, strpage);
        responseCall.enqueue(new retrofit2.Callback<Facultyleavetourmodel>() {
            @Override
            public void onResponse(Call<Facultyleavetourmodel> call, Response<Facultyleavetourmodel> response) {
                // Cleared first on every response so a later scroll can request again, even when
                // the body turns out empty.
                loading = false;
                // Clearing happens before the body is checked, so a replacing request that returns
                // no body still empties the old entries.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                Facultyleavetourmodel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status hides the list and shows the empty view, even if earlier
                    // pages are still held in dataArrayList.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Refreshed on each successful page, so the scroll limit follows what the
                        // server last reported for this range.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is set once, wrapping dataArrayList, and refreshed on later
                    // responses.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    // Applied on every response; the rows supply their own spacing without list
                    // dividers.
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    // Rolling pagecount back to the previous page makes the next scroll to the end
                    // retry this page; for page 1 it stays 1.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<Facultyleavetourmodel> call, Throwable t) {
                loading = false;
                // Same rollback as for an empty body, so a failed page can be retried by scrolling
                // to the end again.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    //------------------------Delete a leave entry------------------------------------------
    public void DeleteList(String itemId, final int position) {
        // Deletes one entry on the server by id and, only after a true status, removes the row at
        // the position captured when that row was drawn.
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;
            responseCall = adminAPI.API_Delete_staff_leave_list_time_table(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removing from the shared list and notifying the adapter shifts every
                            // later row up by one, so their shown numbers change too.
                            dataArrayList.remove(position);
                            // An emptied list switches to the no-data view without reloading from
                            // the server.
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
            // Exceptions thrown while building or queuing the request are only logged.
            Log.e("EXCEPTION", "" + e);
        }
    }

    //list adapter
    public class CustomList extends BaseAdapter {
        /**
         * Replaced in the constructor by the activity's dataArrayList, so the adapter always reads
         * the live list.
         */
        private List<Facultyleavetourmodel.DataArray> listData = new ArrayList<>();
        private Date date;
        private Context context;

        public CustomList(Context context, List<Facultyleavetourmodel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }

        public int getCount() {
            return listData.size();
        }

        public Object getItem(int position) {
            return listData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a row, fills its text from the entry, and attaches edit and delete actions that
         * capture this row's item and position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Facultyleavetourmodel.DataArray rowItem = (Facultyleavetourmodel.DataArray) getItem(position);
            // each row is inflated fresh, the recycled view is not reused
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.custom_facultyleave, null);
            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            int pos = position + 1;
            // Numbers 1 to 9 get a leading space so they line up with two-digit numbers: position
            // 0 shows " 1." and position 9 shows "10.".
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }
            holder.txtname = (MyTextView) rowView.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());

            holder.txttype = (MyTextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getTt_leave_type());

            holder.txtfrom = (MyTextView) rowView.findViewById(R.id.txtfrom);
            // From and to dates are shown as the server sends them, not reformatted like the
            // picker fields.
            holder.txtfrom.setText(listData.get(position).getFrom_date());

            holder.txtto = (MyTextView) rowView.findViewById(R.id.txtto);
            holder.txtto.setText(listData.get(position).getTo_date());

            holder.txtdays = (MyTextView) rowView.findViewById(R.id.txtdays);
            holder.txtdays.setText(listData.get(position).getDays());

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit flag in AppPref and the row id under the SaffId extra together tell
                    // LeaveTourManagement which entry to open for editing.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(FacultyLeaveActivity.this, LeaveTourManagement.class);
                    // CLEAR_TOP, set as the only flag, removes any activities above an existing
                    // LeaveTourManagement in the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("SaffId", rowItem.getId());
                    startActivity(intent);
                }
            });

            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion asks for confirmation first; only Yes sends the request, and the
                    // dialog is not cancelable, so back or an outside tap cannot dismiss it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FacultyLeaveActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    DeleteList(rowItem.getId(), position);
                                    // This refresh runs right after the request is queued, before
                                    // any response; the row disappears only when DeleteList's
                                    // callback removes it.
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

            return rowView;
        }

        /**
         * Holds the looked-up views for one row; a fresh holder is made on each getView call and
         * is not attached to the row view.
         */
        class MyViewHolder {
            private MyTextView txtid;
            private MyTextView txtname;
            private MyTextView txttype;
            private MyTextView txtfrom;
            private MyTextView txtto;
            private MyTextView txtdays;
            SwipeLayout swipeLayout;
            LinearLayout edit_swipe_rel,delete_swipe_rel;
            Button yes, noyes;
        }
    }


}
