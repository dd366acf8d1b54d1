/*
 * Shows a paged list of every trainee's leave records fetched from AdminAPI, with a detail dialog,
 * delete and report actions for each row. onCreate wires the views and requests page 1, and the
 * scroll listener requests later pages while pagecount is below totalpage. Each response is added
 * to dataArrayList, which the single CustomList adapter reads directly, so changing that list and
 * calling notifyDataSetChanged is how the screen updates. The loading and clearstatus flags decide
 * whether a scroll may start a request and whether a response replaces or extends the list. Row
 * swipes call DeleteList, which removes the row locally once the server confirms, or Leavereport,
 * which opens the row's print report. Every network callback dismisses the shared progress dialog.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.CheckBox;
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
import com.bravonor.irtpms.irtpmsnair.model.LeavelistallModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LeavelistAllActivity extends AppCompatActivity {
    private ListView list;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomList adapter;
    CustomProgressDialoge progressDialoge;
    LinearLayout nodatalayout, listlayout;
    /**
     * Page count from the most recent successful list response. It stays 0 until one arrives, so
     * scroll paging cannot start before page 1 has loaded.
     */
    int totalpage = 0;
    private Dialog dialog_detail;
    /**
     * Overwritten on every getView call, so it only ever refers to the most recently bound row.
     */
    private CustomList.MyViewHolder holder = null;
    /**
     * True until the first scroll-triggered load sets it false, and nothing resets it. While it is
     * true, a response empties dataArrayList before adding to it.
     */
    boolean clearstatus = true;
    /**
     * Passed by reference to the adapter, so adding or removing here and then calling
     * notifyDataSetChanged is enough to redraw the ListView.
     */
    List<LeavelistallModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * One-based number of the last page requested. The callbacks roll it back when a later page
     * fails.
     */
    int pagecount = 1;
    /**
     * Set true just before a scroll-triggered request and cleared in both callbacks, so only one
     * extra page is in flight at a time.
     */
    boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavelistall);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Connectivity is checked only here. When offline, page 1 is never requested, and
        // totalpage stays 0, so scrolling cannot start paging either.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }

        // Load the next page once the last row becomes visible
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs on scroll state changes, not on every scrolled pixel. With 20 rows,
                // the next page loads when the state changes while the last visible position is
                // 19.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if (lastVisiblePosition == totalListItems - 1) {
                    // Example: with totalpage 3 and pagecount 1, page 2 is requested. Once
                    // pagecount reaches 3, the condition fails and paging stops.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount += 1;
                        // Makes this page's response append to the rows already shown instead of
                        // replacing them.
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
     * The title is drawn in the custom title_l view, so the action bar's own title is turned off
     * to avoid showing it twice.
     */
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
        txttitle.setText("Leave List ALL Trainee");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
    }

    /**
     * Fetches one page and attaches the adapter on the first non-null response. Only page 1 or
     * lower shows the blocking progress dialog; later pages load without it.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<LeavelistallModel> responseCall = adminAPI.API_all_trainee_leavelist_of_tm(strpage);
        responseCall.enqueue(new retrofit2.Callback<LeavelistallModel>() {
            @Override
            public void onResponse(Call<LeavelistallModel> call, Response<LeavelistallModel> response) {
                // Cleared before the body is checked, so a null body still lets a later scroll try
                // again.
                loading = false;
                // The clear happens before the body is checked for null.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                LeavelistallModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage changes only on responses whose status is true. A false status
                        // keeps the previous page limit.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // One adapter over the same dataArrayList is attached on the first non-null
                    // response, including the no-data branch, and refreshed on later ones.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Rolls back the counter so the same page is asked for again. Example: page 3
                    // returns no body, pagecount goes back to 2, and the next scroll to the end
                    // requests page 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeavelistallModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Sends the row's key to the delete endpoint. On a true status, it removes index pos from
     * dataArrayList, which is the same list the adapter shows, and switches to the no-data layout
     * if nothing is left. On a false status, it shows only the server's message.
     */
    public void DeleteList(String key, final int pos) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_trainee_approve_leave_list_tm(key);
            Log.e("params", "" + key);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel AppModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (AppModel != null) {
                        progressDialoge.dismiss();
                        if (AppModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + AppModel.getMessage());
                            // Because the adapter wraps this same list, getCount shrinks with it.
                            // Removing the last remaining row brings up the no-data layout.
                            dataArrayList.remove(pos);
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + AppModel.getMessage());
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
     * Builds a new dialog on each tap. Because it is not cancelable, back presses and outside
     * touches do not close it, and only the close icon does. Each date and days field shows two
     * lines: the plain value above its hql_ counterpart.
     */
    public void DetailDialoge(LeavelistallModel.DataArray rowItem) {
        dialog_detail = new Dialog(LeavelistAllActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogsleavelist);
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
        MyTextView txttype = (MyTextView) dialog_detail.findViewById(R.id.txttype);

        MyTextView txtfrom = (MyTextView) dialog_detail.findViewById(R.id.txtfrom);
        MyTextView txttO = (MyTextView) dialog_detail.findViewById(R.id.txttO);
        MyTextView txtdays = (MyTextView) dialog_detail.findViewById(R.id.txtdays);
        MyTextView txtreason = (MyTextView) dialog_detail.findViewById(R.id.txtreason);
        MyTextView txtstatus = (MyTextView) dialog_detail.findViewById(R.id.txtstatus);

        txtname.setText(rowItem.getName());
        txttype.setText(rowItem.getLeave_type());
        txtfrom.setText(rowItem.getFrom_date() + "\n" + rowItem.getHql_from_date());
        txttO.setText(rowItem.getTo_date() + "\n" + rowItem.getHql_to_date());
        txtdays.setText(rowItem.getDays() + "\n" + rowItem.getHql_days());
        txtreason.setText(rowItem.getReason());
        txtstatus.setText(rowItem.getL_status_lbl());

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
     * Reads the list handed to its constructor without copying it. Positions in getView therefore
     * index straight into dataArrayList, which is what DeleteList depends on.
     */
    public class CustomList extends BaseAdapter {
        private List<LeavelistallModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<LeavelistallModel.DataArray> listData) {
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
            // The row position is used as the id, so ids shift whenever a row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            final LeavelistallModel.DataArray rowItem = (LeavelistallModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowLayout = mInflater.inflate(R.layout.custom_leavelistall, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) rowLayout.findViewById(R.id.txtid);
            // The id text is immediately replaced by a one-based row number. Numbers 1 to 9 get a
            // leading space so they line up with two-digit ones: position 0 gives " 1." and
            // position 9 gives "10.".
            holder.txtid.setText(listData.get(position).getId());
            int pos=(position + 1);
            if (pos <=9) {
                holder.txtid.setText(" "+pos+".");
            }else {
                holder.txtid.setText(pos+".");
            }
            holder.txttype = (MyTextView) rowLayout.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getLeave_type());

            holder.txtname = (MyTextView) rowLayout.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());

            holder.txtdays = (MyTextView) rowLayout.findViewById(R.id.txtdays);
            holder.txtdays.setText(listData.get(position).getDays() + "\n" + listData.get(position).getHql_days());

            holder.txtstatus = (MyTextView) rowLayout.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getL_status_lbl());

            holder.clickedlayout = (LinearLayout) rowLayout.findViewById(R.id.clickedlayout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rowItem is captured when the row is bound, so the dialog shows the data this
                    // row had at that moment.
                    DetailDialoge(rowItem);
                }
            });
            holder.swipeLayout = (SwipeLayout) rowLayout.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) rowLayout.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the activity's current pagecount, not this row's page, to
                    // Leavereport. Only the response's status and message are used there; the
                    // report path comes from rowItem.
                    Leavereport(pagecount, rowItem.getPrint_report());
                }
            });

            holder.delete_swipe_rel = (LinearLayout) rowLayout.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(LeavelistAllActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // DeleteList is asynchronous, so the notify call that follows
                                    // runs before the server replies. The row is only removed
                                    // later, in DeleteList's success callback.
                                    DeleteList(rowItem.getId(), position);
                                    adapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
            });
            return rowLayout;
        }

        /**
         * Holds the views of a single row. getView creates a new one for each row it binds rather
         * than storing it on the row view.
         */
        class MyViewHolder {
            private MyTextView txtid, txtname, txtdays, txttype, txtstatus;
            CheckBox chkitem;
            LinearLayout clickedlayout;
            SwipeLayout swipeLayout;
            LinearLayout delete_swipe_rel, edit_swipe_rel, reject_swipe_rel;
            Button yes, noyes;
        }
    }

// report
    public void Leavereport(int i, String print_report) {
        Log.e("1st page", "" + i);
        if (i <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(i);
        Call<LeavelistallModel> responseCall = adminAPI.API_all_trainee_leavelist_of_tm(strpage);
        responseCall.enqueue(new retrofit2.Callback<LeavelistallModel>() {
            @Override
            public void onResponse(Call<LeavelistallModel> call, Response<LeavelistallModel> response) {
                LeavelistallModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        // The report path is built by adding the row's print_report value to a
                        // fixed base address.
                        String path = "https://portal.example/home/masteradmin/"+print_report;
                        Log.e("responseesi", "-->" +path);
                        Uri uri = Uri.parse(path);
                        // ACTION_VIEW hands the address to whichever installed app handles that
                        // URI. The toast below is shown after the launch.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {

                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                    Log.e("2nd page", "" + pagecount);
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeavelistallModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

}
