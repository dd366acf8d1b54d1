/*
 * Shows a paged list of VL members loaded from the server, and lets the user view, edit or delete
 * each one from a swipeable row. onCreate looks up the views, sets up the toolbar and a scroll
 * listener, then asks for page 1 if the device is online. ComplaintList fetches one page through
 * Retrofit and either replaces or adds to the shared dataArrayList, depending on clearstatus. The
 * scroll listener moves pagecount forward, and loading stops a second request from starting while
 * one is running. The adapter holds that same list object, so ComplaintList and DeleteList change
 * it in place and then only call notifyDataSetChanged.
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.bravonor.irtpms.irtpmsnair.model.VLmemberModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VLmemberListActivity extends AppCompatActivity {

    /**
     * Created on the first response that has a body and reused after that. It is null until then,
     * so the delete path can only run once a page has loaded.
     */
    CustomList adapter;
    ListView list;
    /**
     * The adapter holds this exact list rather than a copy, so every add, clear and remove here
     * shows in the ListView after notifyDataSetChanged.
     */
    List<VLmemberModel.DataArray> dataArrayList = new ArrayList<>();
    LinearLayout nodatalayout, listlayout;
    /**
     * Number of the last page requested, starting at 1. A failed request sets it back so the same
     * page is asked for again next time.
     */
    int pagecount = 1;
    /**
     * Last page count reported by the server. It stays 0 until the first successful page, so the
     * scroll listener cannot ask for more pages before then.
     */
    int totalpage = 0;
    /**
     * When true, the next response replaces the list instead of adding to it. Only the scroll
     * listener changes it, setting it to false, so every page after the first is added on.
     */
    boolean clearstatus = true;
    /**
     * Set only before a scroll-triggered request and cleared in both callbacks, so at most one
     * next-page request is in flight. The first-page request does not set it.
     */
    boolean loading = false;
    CustomProgressDialoge progressDialoge;
    Dialog dialog_detail, dialog, edit_dialog;
    AppPref appPref;
    AdminAPI adminAPI;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlmemberlist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(VLmemberListActivity.this);
        progressDialoge.setCancelable(false);

        // Must run before the scroll listener is attached, because list is assigned inside
        // fetchid.
        fetchid();
        setToolbar();

        // Load the next page when the list is scrolled to its last item
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Runs when the scroll state changes, not on every pixel. With 20 rows and row 19
            // visible, 19 == 20 - 1 and the list is at its end. With pagecount 1 and totalpage 3,
            // pagecount becomes 2 and page 2 is requested.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if (lastVisiblePosition == (totalListItems - 1)) {
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount++;
                        // Makes the coming response add to the current rows rather than wipe them.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        ComplaintList(pagecount);
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // The first page is requested only when the connectivity check passes. Otherwise a notice
        // is shown and nothing is fetched here.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }

    }

    // Fetching view ids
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
            public void onClick(View v) {
                // Leaving this screen resets the edit flag to empty. The edit action on a row sets
                // it to "1" before opening VLmemberActivity.
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("VL Member List");
        // Hides the action bar's own title so only the text set on title_l is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // Getting list API
    public void ComplaintList(final int page) {
        // page is 1-based. Only the first page shows the blocking progress dialog, so later pages
        // load quietly while the user scrolls.
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);

        Call<VLmemberModel> responseCall = adminAPI.API_get_vl_member_tt(strpage);
        responseCall.enqueue(new retrofit2.Callback<VLmemberModel>() {
            @Override
            public void onResponse(Call<VLmemberModel> call, Response<VLmemberModel> response) {
                loading = false;
                // The clear happens before the body is checked, so on a replacing load a null body
                // also leaves the list empty.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                VLmemberModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the empty-state layout whatever the page number, and
                    // totalpage keeps its old value.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Updated on each successful page, so the scroll limit follows what the
                        // server last reported.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }

                    // Built once only; later pages reuse it because it reads dataArrayList
                    // directly.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Rolls the counter back so the failed page is retried. If page 3 fails,
                    // pagecount becomes 2, and the next scroll to the end asks for page 3 again.
                    // Page 1 is never rolled back.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<VLmemberModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    // Delete API
    public void DeleteList(String itemId, final int position) {
        // position is the row's index in dataArrayList at the time of the tap. It is removed only
        // after the server confirms the delete, so a list that changed in between would lose a
        // different row.
        try {
            progressDialoge.show();
            final Call<AppModel> responseCall = adminAPI.API_delete_vl_member_tt(itemId);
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
                            // Removes by index, not by id, so this relies on the list order not
                            // having changed since the tap.
                            dataArrayList.remove(position);

                            // Switches to the empty-state layout when the last remaining row has
                            // just been deleted.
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
            // Anything thrown while building or queueing the call is only logged. No message
            // reaches the user.
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Builds a new dialog on each tap showing six fields of the row. Because it is not cancelable,
     * it closes only through the close icon.
     */
    public void DetailDialoge(VLmemberModel.DataArray rowItem) {

        dialog_detail = new Dialog(VLmemberListActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialog_vlmemberdetalis);
        // Makes the dialog span the screen width while its height fits the content.
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyTextView txtfullname = (MyTextView) dialog_detail.findViewById(R.id.txtfullname);
        MyTextView txtgender = (MyTextView) dialog_detail.findViewById(R.id.txtgender);
        MyTextView txtdesignation = (MyTextView) dialog_detail.findViewById(R.id.txtdesignation);
        MyTextView txtcontact = (MyTextView) dialog_detail.findViewById(R.id.txtcontact);
        MyTextView email = (MyTextView) dialog_detail.findViewById(R.id.email);
        MyTextView address = (MyTextView) dialog_detail.findViewById(R.id.address);

        txtfullname.setText(rowItem.getFull_name());
        txtgender.setText(rowItem.getGender());
        txtdesignation.setText(rowItem.getDesignation());
        txtcontact.setText(rowItem.getContact_no());
        email.setText(rowItem.getEmail());
        address.setText(rowItem.getAddress());

        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();
            }
        });

        dialog_detail.show();
    }

    // Custom adapter for list
    public class CustomList extends BaseAdapter {
        /**
         * Set in the constructor to the activity's dataArrayList, which replaces this initial
         * empty list.
         */
        private List<VLmemberModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<VLmemberModel.DataArray> listData) {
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
            // Returns the row position, not the member's server id.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            // Each call inflates a new row and ignores rowView. The holder is only a local
            // grouping of views and is never stored on the row.
            final VLmemberModel.DataArray rowItem = (VLmemberModel.DataArray) getItem(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.custom_vlmemberlist, null);

            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) row.findViewById(R.id.txtid);

            // Numbers rows from 1 and pads one-digit numbers with a leading space so they line up.
            // Position 4 shows " 5.", and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            }else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtfullname = (MyTextView) row.findViewById(R.id.txtfullname);
            holder.txtfullname.setText(listData.get(position).getFull_name());

            holder.txtgender = (MyTextView) row.findViewById(R.id.txtgender);
            holder.txtgender.setText(listData.get(position).getGender());

            holder.txtdesignation = (MyTextView) row.findViewById(R.id.txtdesignation);
            holder.txtdesignation.setText(listData.get(position).getDesignation());

            holder.txtcontact = (MyTextView) row.findViewById(R.id.txtcontact);
            holder.txtcontact.setText(listData.get(position).getContact_no());

            holder.card_view1 = (CardView) row.findViewById(R.id.card_view1);
            holder.card_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail dialog with the item captured when this row was built.
                    DetailDialoge(rowItem);
                }
            });

            // Swipe layout
            holder.swipeLayout = (SwipeLayout) row.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            // Edit
           holder.edit_swipe_rel = (LinearLayout) row.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the edit flag before opening the form and passes the row's server id as
                    // vlId. CLEAR_TOP closes any screens above an existing VLmemberActivity in the
                    // task.
                    appPref.setIsEdit("1");

                    Intent intent = new Intent(VLmemberListActivity.this, VLmemberActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("vlId", rowItem.getId());
                    startActivity(intent);
                }
            });

            // Delete
            holder.delete_swipe_rel = (LinearLayout) row.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(VLmemberListActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Passes the position captured when the row was built.
                                            // This notifyDataSetChanged runs before the server
                                            // replies; the row disappears only when DeleteList's
                                            // callback removes it.
                                            DeleteList(rowItem.getId(), position);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                            )
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Closes the confirmation dialog without calling the
                                            // server.
                                            dialog.cancel();
                                        }
                                    }
                            );
                    builder.create().show();
                }

            });

            return row;
        }

        /**
         * Groups the views of one row while getView binds them. A new one is made for every row.
         */
        class MyViewHolder {
            SwipeLayout swipeLayout;
            LinearLayout edit_swipe_rel, delete_swipe_rel;
            CardView card_view1;
            private MyTextView txtfullname, txtgender, txtdesignation, txtcontact, txtid;

        }
    }

}
