/*
 * Shows a paged list of GST rates fetched from the admin API for the faculty id in the stored
 * login data, with swipe actions to edit or delete each row. onCreate binds the views, parses the
 * login JSON, installs a scroll listener and requests page 1. ComplaintList appends each page into
 * the shared dataArrayList. The scroll listener asks for the next page when the last row is
 * visible and no request is running. pagecount, totalpage, loading and clearstatus are shared
 * between that listener and the network callbacks. DeleteList removes a row from the same list
 * only after the server reports success.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.GstrateModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GstrateallistActivity extends AppCompatActivity {
    ListView list;
    LinearLayout nodatalayout, listlayout;
    /**
     * Single backing list for the screen; the adapter holds this same reference, so changes here
     * show after notifyDataSetChanged.
     */
    List<GstrateModel.DataArray> dataArrayList = new ArrayList<>();
    CustomList adapter;
    AppPref appPref;
    SignUpModel loginModel;

    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;

    /**
     * Pages are 1-based; the value is the last page requested.
     */
    int pagecount = 1;
    /**
     * Stays 0 until a successful response, so the scroll listener cannot page before page 1 has
     * loaded.
     */
    int totalpage = 0;
    /**
     * True only for the first load; paging sets it false and nothing sets it back, so later
     * responses append instead of replacing.
     */
    boolean clearstatus = true;
    /**
     * Set while a page request is in flight so repeated scroll events do not enqueue duplicate
     * requests.
     */
    boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gstratelist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        // A missing or unparsable login string is ignored here, leaving loginModel null.
        try {
            Gson gson = new Gson();
            loginModel = gson.fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }
        // Must run before the listener is attached, because list is null until the views are
        // bound.
        fetchid();

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the last item is reached
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // Fires only when the last row is visible; for example, with 20 rows, a last
                // visible position of 19 matches.
                if (lastVisiblePosition == totalListItems - 1) {
                    // With totalpage 3, pages 2 and 3 are requested in turn, then the check stops
                    // further requests.
                    if (!loading && pagecount < totalpage) {
                        pagecount++;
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
        // Only this first request checks connectivity; page requests from scrolling do not.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }

        setToolbar();
    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);

        ImageView imgback = (ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // Clears the edit flag that the row edit action sets to "1".
                appPref.setIsEdit("");
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("GST Rate List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void ComplaintList(final int page) {

        Log.e("1st page", "" + page);

        // The blocking progress dialog appears only for the first page; later pages load behind
        // the visible list.
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<GstrateModel> responseCall = adminAPI.API_Get_Mess_GST(loginModel.getData().getFaculity_info_id(), strpage);
        // Set before the call is queued and reset in both callbacks, so a failed page does not
        // block later paging.
        loading = true;
        responseCall.enqueue(new retrofit2.Callback<GstrateModel>() {
            @Override
            public void onResponse(Call<GstrateModel> call, Response<GstrateModel> response) {
                loading = false;
                // Clearing before appending means a reload of page 1 replaces the rows rather than
                // duplicating them.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                GstrateModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                // Retrofit gives a null body for an unsuccessful HTTP response, which lands in the
                // else branch with an empty-data message.
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status swaps in the no-data layout and keeps the previous totalpage,
                    // even if earlier pages were loaded.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }

                    // One adapter is built over the shared dataArrayList on the first response. Rows
                    // removed by DeleteList and rows appended here therefore come from the same
                    // list.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);

                    adapter.notifyDataSetChanged();

                    Log.e("2nd page", "" + pagecount);
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<GstrateModel> call, Throwable t) {
                loading = false;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    public class CustomList extends BaseAdapter {
        private Context context;
        private List<GstrateModel.DataArray> listData = new ArrayList<>();
        private Date date;

        /**
         * Stores the caller's list reference, not a copy, so removals in DeleteList and appends in
         * ComplaintList are seen directly.
         */
        public CustomList(Context context, List<GstrateModel.DataArray> listData) {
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
            // The row id is just its position, so it changes when earlier rows are deleted.
            return position;
        }

        public View getView(final int position, View rowView, ViewGroup parent) {

            final GstrateModel.DataArray rowItem = (GstrateModel.DataArray) getItem(position);

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and the recycled rowView is ignored, so the
            // holder is never reused.
            rowView = mInflater.inflate(R.layout.custom_gstratelist, null);
            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);

            // Numbering is 1-based with a leading space for one-digit numbers: position 0 shows "
            // 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtrate = (MyTextView) rowView.findViewById(R.id.txtrate);
            holder.txtrate.setText(listData.get(position).getGst_rate());

            holder.txtdate = (MyTextView) rowView.findViewById(R.id.txtdate);
            holder.txtdate.setText(listData.get(position).getEffect_date());


            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sets the edit flag before opening the form so it can treat the passed rateid
                    // as an existing entry.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(GstrateallistActivity.this, GstrateActivity.class);
                    // CLEAR_TOP reuses an existing GstrateActivity in the back stack and finishes
                    // the activities above it, instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("rateid", rowItem.getId());
                    Log.e("rateid", "" + rowItem.getId());
                    startActivity(intent);
                }
            });


            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GstrateallistActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false).setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The position captured when this row was built is the index
                                    // DeleteList will remove on success.
                                    DeleteList(rowItem.getId(), position);
                                    // This refresh runs right away, before the server replies; the
                                    // list changes only later in DeleteList's callback, which
                                    // refreshes again.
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

        class MyViewHolder {
            private MyTextView txtid;
            private MyTextView txtrate;
            private MyTextView txtdate;

            SwipeLayout swipeLayout;
            LinearLayout edit_swipe_rel;
            LinearLayout delete_swipe_rel;


        }
    }

    /**
     * Sends a delete request for one rate id and, when the server reports success, removes the row
     * at the given index and shows either the list or the no-data layout. A false status only
     * shows the server message and leaves the list unchanged.
     */
    public void DeleteList(final String itemId, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Delete_Mess_GST(itemId);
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

                            // Removal is by index, so it relies on the list not having shifted
                            // since the row was drawn.
                            dataArrayList.remove(position);
                            // Deleting the last remaining row switches to the no-data layout.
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
}
