/*
 * Shows a paged list of yearly timetable weeks fetched from the server and loads further pages as
 * the user scrolls to the bottom. onCreate binds the CustomList adapter to the shared
 * dataArrayList and requests page 1. ComplaintList either replaces or appends to that list,
 * depending on clearstatus, and stores totalpage from each response, which bounds later scroll
 * loads. Each row can open a detail dialog, open the edit screen, or be deleted through
 * DeleteList, which removes it by position once the server confirms. The detail dialog's approve
 * buttons call Addyesnostatuschange, which on success relaunches this activity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.YearlyModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YearlytimetablestatusActivity extends AppCompatActivity {



    /**
     * Page count reported by the last successful response. It stays 0 until then, so the scroll
     * check pagecount < totalpage (1 < 0) cannot start paging before the first page arrives.
     */
    int totalpage = 0;
    /**
     * When true, the next response replaces the list instead of appending to it. The scroll
     * listener sets it to false and nothing here sets it back, so every page after the first
     * scroll load appends.
     */
    boolean clearstatus = true;
    /**
     * Prevents overlapping page requests. It is set just before a scroll-triggered request and
     * cleared in both callbacks, whatever the outcome.
     */
    boolean loading = false;
    /**
     * One-based index of the most recently requested page. Callbacks roll it back when a request
     * fails, so the same page is asked for again on the next scroll.
     */
    int pagecount = 1;
    ListView list;
    CustomList adapter;
    AppPref appPref;
    LinearLayout nodatalayout, listlayout;
    /**
     * The same list instance is handed to the adapter, so every change made here must be followed
     * by adapter.notifyDataSetChanged() to reach the screen.
     */
    List<YearlyModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * getView overwrites this on every call, so it only ever holds the views of the most recently
     * built row.
     */
    CustomList.MyViewHolder holder = null;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    /**
     * The most recent detail dialog. Addyesnostatuschange dismisses it after a successful status
     * change.
     */
    private Dialog dialog_detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yearlytimetablestatus);

        adminAPI = ServiceGenerator.getAPIClass();

        appPref=new AppPref(getApplicationContext());

        // The progress dialog is non-cancelable, so the user cannot interact with the screen while
        // a request it covers is in flight.
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        setToolbar();
        // Must run before the adapter setup below, because list is still null until fetchid
        // assigns it.
        fetchid();

        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // onScrollStateChanged fires when the scroll state changes (start, fling, stop),
                // not on every frame. The check below compares the last visible row with the last
                // index: with 20 rows and lastVisiblePosition 19, pagecount 1, totalpage 3 and no
                // load running, page 2 is requested.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();


                // if here is already last visible...
                if (lastVisiblePosition == totalListItems - 1) {
                    if (pagecount < totalpage && !loading) {

                        loading = true;
                        pagecount++;

                        // From here on, responses append, so page 2 is added after page 1 rather
                        // than replacing it.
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

        // Page 1 is requested only when a connection is present. Otherwise a notice is shown and
        // this method does not retry.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }

    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
    }


    /**
     * TOOLBAR FUNCTION
     **/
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
        txttitle.setText("Yearly Time Table Status");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Requests one page of yearly timetable rows, passing the page number as a string. The
     * callback either merges the rows into dataArrayList or rolls pagecount back on failure.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        // The blocking progress dialog is shown only for the first page. Later pages load behind
        // the visible list.
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<YearlyModel> responseCall = adminAPI.API_get_time_table_yearly(strpage);
        responseCall.enqueue(new Callback<YearlyModel>() {
            @Override
            public void onResponse(Call<YearlyModel> call, Response<YearlyModel> response) {
                // Cleared before anything else so that a null body or a status-false response
                // still allows the next scroll load.
                loading = false;
                // True only until the first scroll-triggered load, so this clears the list only
                // for the initial page 1 response.
                if (clearstatus == true) {
                    dataArrayList.clear();
                }
                YearlyModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // response.body() is null for non-2xx replies or an empty body, and that case
                // falls through to the rollback in the else branch.
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {

                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);


                        dataArrayList.addAll(detailListData.getData());

                        // Refreshed on every page, so a changed total on the server moves the
                        // paging limit.
                        totalpage = detailListData.getTotal_page();




                    } else {

                        // A status-false reply hides the list but leaves dataArrayList as it was,
                        // apart from the clear above.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    // Rolls back the increment so the page is retried. For example, if page 3
                    // fails, pagecount becomes 2 and the next scroll to the bottom asks for page 3
                    // again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<YearlyModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }


    /**
     * position is the row's adapter index captured when the row was built. The row is removed
     * locally only after the server reports success.
     */
    public void DeleteList(String itemId, final int position) {

        // The try only covers building and enqueuing the call. The callbacks run later, outside
        // this block.
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_time_table_yearly(itemId);
            Log.e("params", "" +itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");

                            // Removing by index shifts every later row down by one, so the row
                            // numbers shown by getView renumber after notifyDataSetChanged.
                            dataArrayList.remove(position);
                            // Switches to the no-data layout when the last row has been deleted,
                            // and back to the list otherwise.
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
        }catch (Exception e){
            Log.e("EXCEPTION",""+e);
        }

    }


    /**
     * An inner class, so its click listeners can call the activity's DeleteList and DetailDialoge
     * methods and use appPref directly.
     */
    public class CustomList extends BaseAdapter {


        private List<YearlyModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<YearlyModel.DataArray> listData) {
            this.context = context;
            // Keeps the caller's list reference rather than a copy, which is why changes made in
            // the activity show up after notifyDataSetChanged.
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
            // The id is simply the position, so it changes whenever rows before it are removed.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {


            // Captured as final so the click listeners below act on this row's data.
            final YearlyModel.DataArray rowItem = (YearlyModel.DataArray) getItem(position);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh view is inflated on every call and rowView is ignored, so rows are never
            // recycled.
            View view = inflater.inflate(R.layout.custom_yearlylist, null);
            holder = new CustomList.MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) view.findViewById(R.id.txtid);
            // Row numbers are one-based, and single digits get a leading space so they line up
            // with two-digit numbers. Position 0 shows " 1." and position 9 shows "10.".
            int pos = (position +1);
            if(pos <=9){
            holder.txtid.setText(" "+pos+".");
            }else{
                holder.txtid.setText(pos+".");
            }
            holder.txtweekno = (MyTextView) view.findViewById(R.id.txtweekno);
            holder.txtweekno.setText(listData.get(position).getWeekno());

            holder.txtstratdate = (MyTextView) view.findViewById(R.id.txtstratdate);
            holder.txtstratdate.setText(listData.get(position).getStart_date());

            holder.txtenddate = (MyTextView) view.findViewById(R.id.txtenddate);
            holder.txtenddate.setText(listData.get(position).getEnd_date());

            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);
            holder.clickedlayout = (LinearLayout) view.findViewById(R.id.clickedlayout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailDialoge(rowItem);
                }
            });

            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the edit flag in preferences before the change screen opens, then
                    // passes it this row's start date, end date and id.
                    appPref.setIsEdit("1");
                    Intent intent=new Intent(YearlytimetablestatusActivity.this,TimetablechangeActivity.class);
                    intent.putExtra("fromdate",rowItem.getStart_date());
                    intent.putExtra("todate",rowItem.getEnd_date());
                    intent.putExtra("yearidtime",rowItem.getId());
                    startActivity(intent);
                }
            });

            holder.delete_swipe_rel = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(YearlytimetablestatusActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Sends the delete request for this row. The notify call that
                                    // follows runs before the response arrives, while the list is
                                    // still unchanged; the actual removal happens in DeleteList's
                                    // callback.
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
         * Holds the row's views. It is only filled and read inside getView and is not stored as a
         * view tag.
         */
        class MyViewHolder {

            private MyTextView txtweekno, txtstratdate, txtenddate,txtid;
            SwipeLayout swipeLayout;
            LinearLayout edit_swipe_rel, delete_swipe_rel, clickedlayout;
        }
    }


    /**
     * Sends the row id together with "active" or "deactive" to the approval endpoint. On success
     * it closes the detail dialog and relaunches this activity.
     */
    private void Addyesnostatuschange(String itemId, String yesno) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Approve_Time_Table_Yearly(itemId, yesno);

            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // The dialog is closed only on success, so after a status-false reply
                            // it stays open and the user can try again.
                            dialog_detail.dismiss();

                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                            Intent intent = new Intent(YearlytimetablestatusActivity.this, YearlytimetablestatusActivity
                                    .class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing
                            // instance of this activity in the task are cleared.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);


                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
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
        }catch (Exception e){
            Log.e("EXCEPTION",""+e);
        }

    }


    /**
     * Builds a new dialog on every call and replaces dialog_detail, so only the latest dialog can
     * be dismissed by Addyesnostatuschange.
     */
    public void DetailDialoge(final YearlyModel.DataArray rowItem) {

        dialog_detail = new Dialog(YearlytimetablestatusActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable: only the close icon or a successful status change dismisses it.
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogyearlytime);

        // The width is set after setContentView so the dialog fills the screen horizontally and
        // wraps its height.
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        MyTextView txtweekno = (MyTextView) dialog_detail.findViewById(R.id.txtweekno);
        MyTextView txtdate = (MyTextView) dialog_detail.findViewById(R.id.txtdate);
        MyTextView txtenddate = (MyTextView) dialog_detail.findViewById(R.id.txtenddate);
        Button genertedyes = (Button) dialog_detail.findViewById(R.id.genertedyes);
        genertedyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        Button noyes = (Button) dialog_detail.findViewById(R.id.noyes);
        final Button yes = (Button) dialog_detail.findViewById(R.id.yes);
        // The approval value decides which single button is shown. "Yes" shows the yes button,
        // which sends "active", and "No" shows noyes, which sends "deactive". Any other value
        // leaves both buttons with their layout visibility.
        if (rowItem.getApprive_timetable().equalsIgnoreCase("Yes")) {
            yes.setVisibility(View.VISIBLE);
            noyes.setVisibility(View.GONE);
        }
        if (rowItem.getApprive_timetable().equalsIgnoreCase("No")) {
            noyes.setVisibility(View.VISIBLE);
            yes.setVisibility(View.GONE);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Addyesnostatuschange(rowItem.getId(),"active");
            }
        });
        noyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Addyesnostatuschange(rowItem.getId(),"deactive");
            }
        });
        Button btn_print=(Button)dialog_detail.findViewById(R.id.btn_print);
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The print screen receives only this row's start and end dates, not its id.
                Intent i=new Intent(YearlytimetablestatusActivity.this,TimetableprintAcivity.class);
                i.putExtra("fromdate",rowItem.getStart_date());
                i.putExtra("todate",rowItem.getEnd_date());
                startActivity(i);
            }
        });

        txtweekno.setText(rowItem.getWeekno());
        txtdate.setText(rowItem.getStart_date());
        txtenddate.setText(rowItem.getEnd_date());

        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_detail.dismiss();
            }
        });

        dialog_detail.show();

    }

}
