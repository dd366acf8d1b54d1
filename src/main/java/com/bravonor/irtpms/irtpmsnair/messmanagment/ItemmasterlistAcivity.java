/*
 * Shows a paged list of items fetched from a remote API for the logged-in user, with swipe actions
 * on each row to edit or delete it. onCreate restores the login data, binds views, attaches the
 * adapter to the shared dataArrayList and requests page 1. The scroll listener then requests later
 * pages while pagecount is below totalpage. ComplaintList either replaces or appends rows
 * depending on clearstatus, and DeleteList removes a row only after the server confirms. The
 * adapter holds the same list instance that these callbacks change, so each change is followed by
 * notifyDataSetChanged.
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
import com.bravonor.irtpms.irtpmsnair.model.Itemmodel;
import com.bravonor.irtpms.irtpmsnair.model.Itemmodel.DataArray;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemmasterlistAcivity extends AppCompatActivity {

    ListView list;
    AdminAPI adminAPI;
    /**
     * Parsed from the stored login JSON in onCreate; ComplaintList reads its faculty info id to
     * build every page request.
     */
    SignUpModel loginModel;
    AppPref appPref;
    CustomList adapter;
    LinearLayout nodatalayout, listlayout;
    /**
     * Shared with the adapter, which is given this very reference, so clear, addAll and remove
     * here change what the ListView shows.
     */
    List<DataArray> dataArrayList = new ArrayList<>();
    CustomProgressDialoge progressDialoge;

    /**
     * pagecount is the last page requested and starts at 1; totalpage stays 0 until a successful
     * response sets it, so the scroll listener cannot page before the first result arrives.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * When true, the next response replaces the list instead of appending to it; it starts true
     * for the first page, and the scroll listener sets it to false before requesting later pages.
     */
    boolean clearstatus = true;
    /**
     * True while a page request is waiting for its response, so only one page loads at a time.
     */
    boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemlist);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        try {
            // Restores the logged-in user from the JSON saved in preferences; the id it holds is
            // sent with each item request.
            loginModel = new Gson().fromJson(appPref.getLoginData(),
                    SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception w) {
        }
        // Must run before the adapter is attached, because list stays null until findViewById
        // assigns it here.
        fetchid();
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // load the next page once the last row is visible
                int count = ItemmasterlistAcivity.this.list.getCount();
                int pos = list.getLastVisiblePosition();
                // Example: with 20 rows, count is 20 and the check passes only when the last
                // visible position is 19. The check runs on scroll state changes, not on every
                // onScroll.
                if (pos == count - 1) {
                    // Example: page 1 returns totalpage 3, so reaching the end requests page 2 and
                    // later page 3; at pagecount 3 the test fails and no further request is sent.
                    // The loading flag blocks a second request while one is pending.
                    if (pagecount < totalpage && !loading) {
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        ComplaintList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {


            }
        });
        // The first page is requested only when a connection is available; otherwise a no-internet
        // message is shown and the list stays empty.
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

    //UI
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // Resets the edit flag that a row's edit action sets to "1".
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Item List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    //list work
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        loading = true;

        // Only the first page shows the blocking progress dialog; later pages load quietly while
        // the user scrolls.
        if(page<=1){
            progressDialoge.show();
        }

        // The API takes the page number as a string.
        String strpage = String.valueOf(page);
        Call<Itemmodel> responseCall = adminAPI.API_Get_Item(loginModel.getData().getFaculity_info_id(),
                strpage);
        responseCall.enqueue(new Callback<Itemmodel>() {
            @Override
            public void onResponse(Call<Itemmodel> call, Response<Itemmodel> response) {
                loading = false;
                // Clearing happens before the body is checked, so while clearstatus is true even a
                // null or unsuccessful response empties the list.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                Itemmodel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();

                    // A false status shows the empty-state layout and leaves totalpage unchanged.
                    if (detailListData.isStatus() == true) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Each successful response refreshes totalpage, which bounds how far the
                        // scroll listener pages.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<Itemmodel> call, Throwable t) {
                loading = false;
                // Undoes the increment made by the scroll listener, so scrolling to the end again
                // retries the same page. Page 1 is never decremented, which keeps pagecount at 1
                // or more. Example: page 3 fails, pagecount returns to 2, and the next scroll to
                // the bottom requests page 3 again.
                if (page > 1) {
                    pagecount--;
                }
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Asks the server to delete the item with this id; pos is the row index captured when the row
     * was built, and it is used to remove the local row only after the server reports success.
     */
    public void DeleteList(String id, final int pos) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Delete_Item(id);
            Log.e("params", "" + id);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel responseModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (responseModel != null) {
                        progressDialoge.dismiss();
                        if (responseModel.isStatus() == true) {
                            Internet.CustomToast(getApplicationContext(), "" + responseModel.getMessage());
                            dataArrayList.remove(pos);
                            // Removing the last remaining row switches the screen to the
                            // empty-state layout.
                            if (dataArrayList.size() == 0){
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + responseModel.getMessage());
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
            // Catches exceptions thrown while building or enqueuing the call; errors from the
            // request itself arrive in onFailure instead.
            Log.e("EXCEPTION", "" + e);
        }
    }

    //adapter
    public class CustomList extends BaseAdapter {

        private Context context;
        private List<DataArray> listData = new ArrayList<>();
        private Date date;

        /**
         * Keeps the given list reference rather than a copy, so it sees every change the activity
         * makes to dataArrayList.
         */
        public CustomList(Context context, List<DataArray> listData) {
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
            // The row id is just the position, so ids shift when a row above is removed.
            return position;
        }


        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final DataArray rowItem = (DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a new row, so the click listeners below are bound to this
            // position's item.
            rowView = mInflater.inflate(R.layout.custom_itemlist, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Numbering is 1-based. Example: position 0 shows " 1." with a leading space, while
            // position 9 shows "10.", so single-digit numbers line up with two-digit ones.
            int pos=position+1;
            if (pos<=9){
                holder.txtid.setText(" "+pos+".");
            }else {
                holder.txtid.setText(pos+".");
            }

            holder.txtitemname = (MyTextView) rowView.findViewById(R.id.txtitemname);
            holder.txtitemname.setText(listData.get(position).getItem_name());
            holder.txtitemgroup = (MyTextView) rowView.findViewById(R.id.txtitemgroup);
            holder.txtitemgroup.setText(listData.get(position).getGroups_label());

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the edit flag to "1" and passes the row's id as "itemid" to the item
                    // screen. With FLAG_ACTIVITY_CLEAR_TOP, if that screen is already in the back
                    // stack, the activities above it are finished.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(ItemmasterlistAcivity.this, ItemmasterAcivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("itemid", rowItem.getId());
                    Log.e("rateid", "" + rowItem.getId());
                    startActivity(intent);
                }
            });
            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion needs confirmation; the dialog cannot be cancelled by tapping
                    // outside, so the user must choose Yes or No.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ItemmasterlistAcivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            // The row is removed from the list only in
                                            // DeleteList's success callback; this immediate
                                            // notifyDataSetChanged redraws the list before the
                                            // server answers.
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


            return rowView;
        }

        /**
         * Groups the views of one row; getView creates a new holder on every call and does not
         * attach it to the row.
         */
        class MyViewHolder {
            private MyTextView txtid, txtitemname,txtitemgroup;
            SwipeLayout swipeLayout;
            LinearLayout edit_swipe_rel, delete_swipe_rel;
        }
    }
}
