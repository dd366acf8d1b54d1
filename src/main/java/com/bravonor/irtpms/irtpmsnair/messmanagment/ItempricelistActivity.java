/*
 * Loads a paged price list from the server, shows it in a ListView, and lets each row be swiped to
 * edit or delete its entry. onCreate finds the views, then attaches a scroll listener that asks
 * for the next page once the last row shows. It then calls ComplaintList for page 1. ComplaintList
 * adds each page's rows to dataArrayList, which the CustomList adapter reads directly. DeleteList
 * removes a row from that same list after the server confirms. The fields pagecount, totalpage,
 * clearstatus and loading carry the paging state between the scroll listener and the network
 * callbacks.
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
import com.bravonor.irtpms.irtpmsnair.model.ItempriceModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItempricelistActivity extends AppCompatActivity {
    AdminAPI adminAPI;
    SignUpModel loginModel;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    ListView list;
    CustomList adapter;
    LinearLayout nodatalayout,listlayout;
    /**
     * The adapter holds this same list object, so clear, addAll and remove here change what the
     * ListView shows once notifyDataSetChanged runs.
     */
    List<ItempriceModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Pages start at 1. totalpage stays 0 until a successful response sets it, so no
     * scroll-triggered load can happen before then.
     */
    int pagecount = 1;
    int totalpage = 0;
    /**
     * While true, the next response replaces the list instead of adding to it. It starts true so
     * the first page fills an empty list.
     */
    boolean clearstatus = true;
    /**
     * Set during a request so the scroll listener cannot start a second page load before the
     * current one returns.
     */
    boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itempricelist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(ItempricelistActivity.this);
        progressDialoge.setCancelable(false);

        try {
            // If the stored login data is missing or fails to parse, loginModel stays null.
            // ComplaintList reads the faculty id from it for every request.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        }catch (Exception e){

        }
        // Must run before the scroll listener is attached, because list is only assigned inside
        // fetchid.
        fetchid();
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int count = list.getCount();

                // Load the next page once the last row is visible
                if (list.getLastVisiblePosition() == count - 1 && pagecount < totalpage && !loading) {
                    // Example: with totalpage 3 and pagecount 1, reaching the last row loads page
                    // 2. Once pagecount equals 3, further scrolling does nothing.
                    pagecount++;
                    // Later pages must add to the rows already shown, not replace them.
                    // clearstatus is not set back to true anywhere in this class.
                    clearstatus = false;

                    Log.e("page in create", "-->" + pagecount);
                    ComplaintList(pagecount);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // With no connection no request is made and totalpage stays 0. The scroll listener
        // therefore cannot load anything either.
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
        ImageView imgback=(ImageView)findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
                // Clears the edit flag that the edit action on a row sets to "1".
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Item Price List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Requests one page for the logged-in faculty id and updates the list and the visible layout
     * in the callback. On a null body or a failure for a page above 1, it rolls pagecount back so
     * the same page is asked for again on the next scroll.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page",""+page);

        // The blocking dialog is shown only for the first page. Later pages load without it,
        // although both callbacks still call dismiss.
        if(page<=1)
        {
        progressDialoge.show();}
        // Set before the request is queued so a scroll event during the request cannot start a
        // duplicate load.
        loading = true;
        String strpage=String.valueOf(page);
        Call<ItempriceModel> responseCall = adminAPI.API_Get_Item_price(loginModel.getData().getFaculity_info_id(),strpage);
        responseCall.enqueue(new Callback<ItempriceModel>() {

            @Override
            public void onResponse(Call<ItempriceModel> call, Response<ItempriceModel> response) {
                loading = false;
                progressDialoge.dismiss();
                if (clearstatus) {
                    dataArrayList.clear();
                }
                ItempriceModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {

                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);

                        dataArrayList.addAll(detailListData.getData());

                        // totalpage is refreshed only when status is true, so the paging limit
                        // comes from the last successful page.
                        totalpage = detailListData.getTotal_page();
                    }else{
                        // A false status shows the empty layout even when earlier pages are
                        // already in the list.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built only once and wraps dataArrayList itself, so later
                    // pages just need notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();


                    Log.e("2nd page",""+pagecount);

                } else {
                    // Example: if page 3 returns no body, pagecount goes back to 2. The next
                    // scroll to the end then asks for page 3 again.
                    if (page > 1) pagecount = page - 1;
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ItempriceModel> call, Throwable t) {
                loading = false;
                // Same rollback as for a null body, so a failed page is retried on the next scroll
                // to the end.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Deletes one price entry on the server. Only after a true status does it remove the row at
     * position from the shared list and switch to the empty layout if none remain. position is the
     * index the row had when its view was built.
     */
    public void DeleteList(String itemId, final int position) {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Delete_Item_price(itemId);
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
                            // remove(int) deletes by index, so rows after it move up by one. The
                            // adapter then renumbers them on redraw.
                            dataArrayList.remove(position);
                            if(dataArrayList.size()==0)
                            {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }else{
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
     * Adapter that builds one swipeable row per price entry. Each row has an edit and a delete
     * action that call back into the activity.
     */
    public class CustomList extends BaseAdapter {
        private List<ItempriceModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<ItempriceModel.DataArray> listData) {
            this.context = context;
            // Keeps the caller's list reference rather than a copy, which is how the activity's
            // changes reach this adapter.
            this.listData = listData;
        }


        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the row position as the id, so ids change when rows are removed.
            return i;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            // A new row view is inflated on every call and the passed-in rowView is not reused.
            // Each call also creates fresh click listeners that capture this row's item and
            // position.
            final ItempriceModel.DataArray rowItem = (ItempriceModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_itempricelist, null);
            final MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Row numbers are 1-based. Single digits get a leading space so they line up with
            // two-digit numbers: position 0 shows " 1." and position 9 shows "10.".
            int pos=position+1;
            if(pos<=9){
            holder.txtid.setText( " "+pos + ".");
            }else{
                holder.txtid.setText( pos + ".");
            }
            holder.txtitemname = (MyTextView) rowView.findViewById(R.id.txtitemname);
            holder.txtitemname.setText(listData.get(position).getItem_name());

            holder.txtprice = (MyTextView) rowView.findViewById(R.id.txtprice);
            holder.txtprice.setText(listData.get(position).getPrice());
            Log.e("getPrice", "" + listData.get(position).getPrice());
            holder.txtdate = (MyTextView) rowView.findViewById(R.id.txtdate);
            holder.txtdate.setText(listData.get(position).getEffect_date());
            Log.e("getEffect_date", "" + listData.get(position).getEffect_date());

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the edit flag and passes the entry's id as "priceid", so the same
                    // ItemPriceActivity that creates entries is opened on this entry instead.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(ItempricelistActivity.this, ItemPriceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("priceid",rowItem.getId());
                    Log.e("priceId", "" + rowItem.getId());
                    startActivity(intent);
                }
            });
            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ItempricelistActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Passes the position captured when this row was drawn, which
                                    // DeleteList uses as the list index to remove.
                                    DeleteList(rowItem.getId(), position);
                                    // Runs straight after queueing the request, before the server
                                    // answers. The row only disappears from the list in
                                    // DeleteList's callback.
                                    adapter.notifyDataSetChanged();
                                }
                            })

                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    builder.create().show();

                }
            });
            return rowView;
        }

        /**
         * Holds the row's views while getView binds them. It is built fresh on each call and not
         * attached to the row.
         */
        class MyViewHolder {
            private MyTextView txtid, txtitemname, txtprice, txtdate;
            SwipeLayout swipeLayout;
            LinearLayout edit_swipe_rel, delete_swipe_rel;
        }
    }
}
