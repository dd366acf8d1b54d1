/*
 * Shows a screen listing staff leave records fetched from a server, optionally filtered by a
 * from/to date range. Two date pickers write the range into year-month-day strings and reject any
 * choice that would put the start after the end, restoring the previous value. These strings
 * survive activity recreation through the saved-state bundle. On creation and on each search tap,
 * when a connection exists, ComplaintList sends both strings with a page number, then refills the
 * shared row list, rebuilds the adapter and switches between the list and a no-data layout.
 * Tapping a row opens a dialog with that record's full details.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.bravonor.irtpms.irtpmsnair.model.ActualleaveModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActualleavelistActivity extends AppCompatActivity {
    ListView list;
    CustomList adapter;
    Button btn_serach;
    AdminAPI adminAPI;
    AppPref appPref;
    SignUpModel loginModel;
    Dialog dialog_detail, edit_dialog, dialog;
    /**
     * Backing rows shared with the adapter: CustomList keeps this same list instance, so clearing
     * or appending here changes what the ListView shows.
     */
    List<ActualleaveModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Page number sent by both onCreate and the search button; at 1 it also makes ComplaintList
     * show the progress dialog.
     */
    int pagecount = 1;
    MyEditText edtfromdate, edttodate;
    /**
     * Range bounds as built by the pickers, e.g. "year-3-5" with no zero padding; an empty string
     * means no bound chosen and is sent to the API as is.
     */
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";
    DatePickerDialog datePickerDialog;
    CustomProgressDialoge progressDialoge;
    int mYear, mMonth, mDay;
    LinearLayout nodatalayout, listlayout;
    /**
     * Page total from the last response whose status was true; a false status leaves the earlier
     * value.
     */
    int totalpage = 0;
    /**
     * While true, each response replaces the rows instead of appending to them.
     */
    boolean clearstatus = true;
    /**
     * Scratch value shared by both pickers, holding the last parsed choice so it can be
     * reformatted for display.
     */
    Date date1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualleavelist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Restoring happens before the first load, so after recreation the first request already
        // carries the chosen range.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
        // Without a connection no request is made and the list stays empty until a search tap.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    // Here we set toolbar
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Actual Leave List");
        // The built-in title is hidden because the custom title_l view carries the screen title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // Here we fetch id
    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        btn_serach = (Button) findViewById(R.id.btn_serach);
        btn_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search reuses pagecount, which stays at 1 here, so each search shows the
                // progress dialog and replaces the list.
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    ComplaintList(pagecount);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The to-date picker opens only once the from field shows text, so a to date is
                // normally chosen against an existing start.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                } else {
                    todate();
                }
            }
        });
    }

    // In this method we select from date.
    private void fromdate() {
        // The picker always opens on today's date, not on a date chosen earlier.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The old value is kept so an invalid choice can be rolled back without touching
                // the field text.
                String previousfromdate = fromdate_to_be_send;
                // The picker month is zero-based, hence the +1; month index 2 and day 5 give
                // "...-3-5", which the yyyy-MM-dd parser still reads because the dashes separate
                // the numeric fields.
                fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                Calendar c1 = Calendar.getInstance();
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
                // A from date can only conflict with an end that exists, so the comparison runs
                // only when a to date is stored.
                if (!todate_to_be_send.equalsIgnoreCase("")) {
                    Date fromDate1 = null;
                    try {
                        fromDate1 = sdf.parse(fromdate_to_be_send);
                        Date toDate1 = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate1);
                        Log.e("todate", "" + toDate1);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);
                        // after() is strict, so a from date equal to the to date is accepted.
                        if (fromDate1.after(toDate1)) {
                            Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                            // Rolling back restores the string sent to the API; the field keeps
                            // showing the earlier accepted date.
                            fromdate_to_be_send = previousfromdate;
                            Log.e("todate11111", "22222");

                        } else {
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Display uses zero-padded day-month-year, while the string sent to
                            // the API stays year first.
                            edtfromdate.setText("" + (new SimpleDateFormat("dd-MM-yyyy").format(date1)));
                            Log.e("todate11111", "33333");

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no to date stored, any from date is accepted.
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf1.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    edtfromdate.setText("" + (new SimpleDateFormat("dd-MM-yyyy").format(date1)));
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    // In this method we select to date.
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Mirrors fromdate, but writes todate_to_be_send and the to field.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Saved so a to date earlier than the start can be undone.
                String previoustodate = todate_to_be_send;
                // Same zero-based month adjustment and unpadded format as the from picker.
                todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                Calendar c1 = Calendar.getInstance();
                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);
                if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                    Date fromDate1 = null;
                    try {
                        fromDate1 = sdf.parse(fromdate_to_be_send);
                        Date toDate1 = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate1);
                        Log.e("todate", "" + toDate1);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);
                        // before() is strict, so a to date on the same day as the from date
                        // passes.
                        if (toDate1.before(fromDate1)) {
                            Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                            // Only the string is restored; the to field still shows the last
                            // accepted value.
                            todate_to_be_send = previoustodate;
                            Log.e("todate11111", "22222");

                        } else {
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Shown in day-month-year order to match the from field.
                            edttodate.setText("" + (new SimpleDateFormat("dd-MM-yyyy").format(date1)));
                            Log.e("todate11111", "33333");

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no from date stored, any to date is accepted without comparison.
                    Log.e("todate11111", "4444");
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sdf1.parse(todate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    edttodate.setText("" + (new SimpleDateFormat("dd-MM-yyyy").format(date1)));

                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    // In this method we write code for load list from api
    public void ComplaintList(int page) {
        Log.e("1st page", "" + page);
        // Only the first page blocks the screen; each callback branch dismisses the dialog again.
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        // Both bounds and the page go as strings; unset bounds go as empty strings.
        Call<ActualleaveModel> responseCall = adminAPI.API_Get_staff_leave_list(fromdate_to_be_send, todate_to_be_send, strpage);
        responseCall.enqueue(new Callback<ActualleaveModel>() {
            @Override
            public void onResponse(Call<ActualleaveModel> call, Response<ActualleaveModel> response) {
                // Clearing runs before the body is examined, so each response starts from an empty
                // list while clearstatus is true.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                // body() is null when the call was not successful or had no content, which leads
                // to the Dataisempty branch.
                ActualleaveModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (null != detailListData) {
                    progressDialoge.dismiss();
                    // A false status switches to the no-data layout without adding rows, so with
                    // clearing on the list ends up empty.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Stored for paging; this screen only ever asks for the page held in
                        // pagecount.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // A new adapter wraps the same shared list after every response, so the
                    // ListView always shows the current rows.
                    adapter = new CustomList(getApplicationContext(), dataArrayList);
                    list.setAdapter(adapter);
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ActualleaveModel> call, Throwable t) {
                // Covers transport errors and failures to convert the reply; the list is left as
                // it was.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    // In this class we generate our adapter
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<ActualleaveModel.DataArray> listData = new ArrayList<>();
        /**
         * Declared for formatting but not read by any method of this adapter.
         */
        private Date date;

        public CustomList(Context context, List<ActualleaveModel.DataArray> listData) {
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
            // Row ids are just positions, so an id names a slot, not a leave record.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final ActualleaveModel.DataArray rowItem = (ActualleaveModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and the recycled rowView is not reused, so each
            // visible row gets fresh views and a fresh holder.
            rowView = mInflater.inflate(R.layout.custom_actualleave, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());


            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Numbering is 1-based and single-digit numbers get a leading space to line up with
            // two-digit ones: position 0 shows " 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }
            holder.txtname = (MyTextView) rowView.findViewById(R.id.txtname);
            // Text fields are filled straight from the record's getters, and dates are shown as
            // the server sends them, without the dd-MM-yyyy reformatting used in the filter
            // fields.
            holder.txtname.setText(listData.get(position).getName());

            holder.txttype = (MyTextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getLeave_type());
            holder.txtfrom = (MyTextView) rowView.findViewById(R.id.txtfrom);
            holder.txtfrom.setText(listData.get(position).getFrom_date());
            holder.txtto = (MyTextView) rowView.findViewById(R.id.txtto);
            holder.txtto.setText(listData.get(position).getTo_date());
            holder.txtstatus = (MyTextView) rowView.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getL_status());
            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            // rowItem is final so the listener keeps the record of this position after getView
            // returns.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailDialoge(rowItem);
                }
            });


            return rowView;
        }

        // In this class we declare variable
        class MyViewHolder {
            /**
             * Only the text views and clickedlayout are assigned in getView; the buttons and swipe
             * layout stay null.
             */
            private MyTextView txtid, txtname, txttype, txtfrom, txtto, txtstatus;
            Button noyes, yes;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;
        }
    }

    // In this method we write code for load data to dialog
    public void DetailDialoge(ActualleaveModel.DataArray rowItem) {
        // A new dialog is built on every tap and kept in a field so the close listener can dismiss
        // it.
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close this dialog; only the close image does.
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogactuallistleave);
        // The width is set after setContentView so the dialog spans the screen while its height
        // follows the content.
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MyTextView txtname, txttype, txtfrom, txtto, textdays, txtreason, txtstaus;
        txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
        txttype = (MyTextView) dialog_detail.findViewById(R.id.txttype);
        txtfrom = (MyTextView) dialog_detail.findViewById(R.id.txtfrom);
        txtto = (MyTextView) dialog_detail.findViewById(R.id.txtto);
        textdays = (MyTextView) dialog_detail.findViewById(R.id.textdays);
        txtreason = (MyTextView) dialog_detail.findViewById(R.id.txtreason);
        txtstaus = (MyTextView) dialog_detail.findViewById(R.id.txtstaus);


        // These fields show the record exactly as received, adding days and reason, which the list
        // rows do not show.
        txtname.setText(rowItem.getName());
        txttype.setText(rowItem.getLeave_type());
        txtfrom.setText(rowItem.getFrom_date());
        txtto.setText(rowItem.getTo_date());
        textdays.setText(rowItem.getDays());
        txtreason.setText(rowItem.getReason());
        txtstaus.setText(rowItem.getL_status());

        ImageView close;
        close = (ImageView) dialog_detail.findViewById(R.id.close);
        // Dismissing is the only way out, and the dialog is rebuilt from scratch on the next tap.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }
}
