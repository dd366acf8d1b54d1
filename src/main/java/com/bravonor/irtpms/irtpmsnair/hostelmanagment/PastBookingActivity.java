/*
 * Shows a paged list of past hostel bookings fetched from the admin API, with per-row detail, edit
 * and delete actions. ComplaintList requests one page at a time and fills the shared
 * dataArrayList, which the CustomList adapter renders; the scroll listener asks for the next page
 * when the last row is visible. Each row opens DetailDialoge on tap, starts EditPastBokingAcivity
 * from its edit swipe action, and calls DeleteList after a confirmation dialog. The fields
 * pagecount, totalpage, loading and clearstatus are shared by the scroll listener and the request
 * callbacks. fetchid must run before the listener is attached and before the first request,
 * because both use the views it looks up.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.PastbookModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastBookingActivity extends AppCompatActivity{
    /**
     * The only backing list for the screen: paging appends to it, deletion removes from it, and
     * the adapter holds this same instance, so changes show up after notifyDataSetChanged.
     */
    List<PastbookModel.DataArray> dataArrayList = new ArrayList<>();
    CustomList adapter;
    ListView list;
    AppPref appPref;
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    private Dialog dialog_detail;
    SignUpModel loginModel;
    LinearLayout nodatalayout,listlayout;
    /**
     * pagecount is the last page requested. totalpage stays 0 until a successful response sets it,
     * so no further page can be requested until then.
     */
    int pagecount = 1,totalpage=0;
    /**
     * Starts true so the first response replaces the list contents; the scroll listener sets it to
     * false so later pages are appended.
     */
    boolean clearstatus=true;
    /**
     * True while a page request is in flight, so repeated scroll events cannot request the same
     * page twice.
     */
    boolean loading=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pastbook);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // Must come before the scroll listener and ComplaintList, which use list, nodatalayout and
        // listlayout.
        fetchid();
          // Load the next page once the last row is visible
          list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // For example, with totalpage 3 and 20 rows loaded from page 1, reaching row index
                // 19 while idle raises pagecount to 2 and requests page 2; once pagecount is 3 no
                // further request is made.
                if (!loading && lastVisiblePosition == totalListItems - 1 && pagecount < totalpage) {
                    pagecount++;
                    clearstatus = false;

                Log.e("page in create","-->"+pagecount);
                    ComplaintList(pagecount);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Only the first page goes through this connectivity check; later pages are requested
        // straight from the scroll listener.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        }else {
            Internet.noInternet(getApplicationContext());
        }
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        final ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Clears the edit flag that the row's edit action sets to "1" before opening the
                // edit screen.
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Past Booking list");
        // The title is shown in txttitle, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout =  (LinearLayout)findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);

    }

    /**
     * Requests one page of past bookings and shows or appends its rows. The blocking progress
     * dialog is shown only for page 1 or lower, so later pages load without interrupting
     * scrolling.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        // Set before the request is queued so the scroll listener stays idle until one of the
        // callbacks clears it.
        loading = true;
        String strpage = String.valueOf(page);
        Call<PastbookModel> ResponseCall = adminAPI.API_get_past_booking_list(strpage);
        ResponseCall.enqueue(new Callback<PastbookModel>() {
            @Override
            public void onResponse(Call<PastbookModel> call, Response<PastbookModel> response) {
                // Cleared before any other check, so every outcome, including an empty body,
                // allows the next page to be requested.
                loading = false;
                // The clear happens before the body is checked, so a first load with an empty body
                // still empties the list.
                if (clearstatus){
                dataArrayList.clear();
                }
                final PastbookModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the empty-state layout and leaves totalpage unchanged.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Refreshed on every successful page, so the server's current page count
                        // limits further paging.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // A single adapter is built on the first response and wraps dataArrayList.
                    // Later responses only refresh it, and DeleteList works through it.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Rolls the counter back so the same page is requested again on the next
                    // scroll. For example, if page 3 returns no body, pagecount goes from 3 to 2
                    // and the next scroll to the end requests 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<PastbookModel> call, Throwable t) {
                loading = false;
                // Same rollback as for an empty body, so a network failure does not skip a page.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Deletes one booking on the server by its id, then removes the row at pos from dataArrayList.
     * pos is the adapter position captured when the row was built. The local list changes only
     * when the server returns a true status.
     */
    public void DeleteList(String currentid, final int pos) {
        try {
            progressDialoge.show();
            Call<AppModel> ResponseCall = adminAPI.API_delete_current_booking_list(currentid);
            Log.e("params", "" + currentid);
            ResponseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            dataArrayList.remove(pos);
                            // Switches between the list and the empty-state layout based on the
                            // rows left after the removal.
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            // adapter is set by the first page response, and rows can only be
                            // deleted after that response has built them.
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
        }catch (Exception e){
            Log.e("EXCEPTION", "" + e);
        }
    }
    /**
     * Renders dataArrayList rows with tap, edit and delete actions; it reads the activity's fields
     * and methods directly.
     */
    public class CustomList extends BaseAdapter {
        /**
         * Replaced in the constructor by the caller's list, so the adapter shares the activity's
         * dataArrayList rather than a copy.
         */
        private List<PastbookModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;
        public CustomList(Context context, List<PastbookModel.DataArray> listData) {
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
        public long getItemId(int position) {return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final PastbookModel.DataArray rowItem = (PastbookModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_pastbooking, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Pads single-digit numbers with a leading space so the numbering lines up: position 0
            // gives " 1." and position 9 gives "10.".
            if ((position + 1) <= 9) {
                holder.txtid.setText(" " + (position + 1) + ".");
            } else {
                holder.txtid.setText((position + 1) + ".");
            }

            holder.txtCourse = (MyTextView) rowView.findViewById(R.id.txtCourse);
            holder.txtCourse.setText(listData.get(position).getCourse());
            holder.txtname = (MyTextView) rowView.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());
            holder.txtBulidingRoom = (MyTextView) rowView.findViewById(R.id.txtBulidingRoom);
            holder.txtBulidingRoom.setText(listData.get(position).getBuilding_room());
            holder.txtCheck = (MyTextView) rowView.findViewById(R.id.txtCheck);
            holder.txtCheck.setText(listData.get(position).getCheck_in_out());
            holder.txtCharge = (MyTextView) rowView.findViewById(R.id.txtCharge);
            holder.txtCharge.setText(listData.get(position).getTotal_charges());
            holder.txtPending = (MyTextView) rowView.findViewById(R.id.txtPending);
            holder.txtPending.setText(listData.get(position).getPending());
            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            // rowItem is captured per row, so the dialog shows the booking that was tapped even if
            // the list grows later.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailDialoge(rowItem);
                }
            });

            holder.swipeLayout=(SwipeLayout)rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel=(LinearLayout)rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit flag is stored in preferences before the edit screen starts, and
                    // the booking id is passed as the "currentid" extra.
                    appPref.setIsEdit("1");
                    Intent i = new Intent(PastBookingActivity.this, EditPastBokingAcivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("currentid",rowItem.getId());
                    Log.e("idcurremt","--->"+rowItem.getId());
                    startActivity(i);
                }
            });
            holder.delete_swipe_rel=(LinearLayout)rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation cannot be dismissed from outside, so only Yes or No closes
                    // it.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(PastBookingActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // DeleteList runs asynchronously, so the row stays visible
                                    // until its callback removes it; the refresh here redraws the
                                    // list as it is now.
                                    DeleteList(rowItem.getId(),position);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            return rowView;
        }

        /**
         * Holds the views of one inflated row while getView fills them.
         */
        class MyViewHolder {
            private MyTextView txtid, txtCourse, txtBulidingRoom, txtCheck, txtCharge, txtPending, txtname;
            LinearLayout clickedlayout,edit_swipe_rel,delete_swipe_rel;
            SwipeLayout swipeLayout;

        }
    }
    /**
     * Builds a new detail dialog on each call with the same six fields shown in the row. Because
     * it is not cancelable, only the close icon dismisses it.
     */
    public void DetailDialoge(PastbookModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogspastbooking);
        // Sets the window width to the full screen width and the height to fit the content, after
        // the content view has been set.
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView txtCourse = (MyTextView) dialog_detail.findViewById(R.id.txtCourse);
        MyTextView txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
        MyTextView txtBulidingRoom = (MyTextView) dialog_detail.findViewById(R.id.txtBulidingRoom);
        MyTextView txtCheck = (MyTextView) dialog_detail.findViewById(R.id.txtCheck);
        MyTextView txtCharge = (MyTextView) dialog_detail.findViewById(R.id.txtCharge);
        MyTextView txtPending = (MyTextView) dialog_detail.findViewById(R.id.txtPending);
        txtCourse.setText(rowItem.getCourse());
        txtname.setText(rowItem.getName());
        txtBulidingRoom.setText(rowItem.getBuilding_room());
        txtCheck.setText(rowItem.getCheck_in_out());
        txtCharge.setText(rowItem.getTotal_charges());
        txtPending.setText(rowItem.getPending());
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
