/*
 * Shows a paged list of trainee mess receipts fetched from the server, with swipe actions to edit
 * or delete each row. onCreate requests page 1, and the list's scroll listener asks for the next
 * page when scrolling settles with the last row visible; loading and totalpage stop it from asking
 * twice or past the end. Each page's rows go into dataArrayList, which the single CustomList
 * adapter reads directly, so paging and deletion only change that list and then notify the
 * adapter. clearstatus decides whether a response replaces the rows or adds to them. Editing opens
 * TraineeRecepitActivity with the row's ids, while deleting asks for confirmation and then calls
 * DeleteList.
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
import com.bravonor.irtpms.irtpmsnair.model.TraineereceiptModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraineeRecepitlistActivity extends AppCompatActivity {
    /**
     * Only one of these two is visible at a time; each response and each delete switches them
     * together.
     */
    LinearLayout nodatalayout, listlayout;
    private ListView list;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    CustomList adapter;
    AdminAPI adminAPI;
    /**
     * Page count from the last successful response. It stays zero until then, so the scroll
     * listener cannot request another page before page 1 arrives.
     */
    int totalpage = 0;
    /**
     * Reassigned on every getView call, so it refers only to the most recently built row.
     */
    private CustomList.MyViewHolder holder = null;
    /**
     * When true, the next successful response replaces dataArrayList. The scroll listener sets it
     * to false before asking for a later page, so those results are appended instead.
     */
    boolean clearstatus = true;
    /**
     * Set before a follow-up page request and cleared in both callbacks, so scrolling while a page
     * is in flight does not start a second request.
     */
    boolean loading = false;
    /**
     * Backing list shared with the adapter; each page is appended here, and deletes remove entries
     * from it by position.
     */
    List<TraineereceiptModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * 1-based number of the last page requested. It is moved back by one when a later page fails,
     * so the same page is requested again on the next scroll.
     */
    int pagecount = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traineerecepitlist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref= new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(TraineeRecepitlistActivity.this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Without a connection page 1 is never requested and totalpage stays zero, so scrolling
        // cannot trigger paging either.
        if (Internet.isConnectingToInternet(getApplicationContext()))
        {
            ComplaintList(pagecount);

        }   else
        {
            Internet.noInternet(getApplicationContext());
        }
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Called only when the scroll state changes, for example when a fling stops, not on
            // every scroll step.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // intiate the next feed
                int totalListItems = list.getCount();
                int lastVisiblePosition=list.getLastVisiblePosition();
                // check if the last item of the list is visible
                if (lastVisiblePosition == totalListItems - 1) {
                    // Example: with totalpage 3 and pagecount 1, reaching the bottom requests page
                    // 2 and later page 3. At pagecount 3 the check fails and nothing is sent.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount = pagecount + 1;
                        // Must be set before the request so onResponse appends the new page
                        // instead of clearing the earlier rows.
                        clearstatus = false;
                        Log.e("page in create","-->"+pagecount );
                        ComplaintList(pagecount);
                    }
                }
            }

            // Left empty; paging depends on onScrollStateChanged alone.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView  imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                TraineeRecepitlistActivity.this.onBackPressed();
                // Resets the edit flag that a row's edit action sets to "1".
                appPref.setIsEdit("");

            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess Receipt(Trainee) list");
        // Hides the action bar's own title so that only the custom title view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
    }

    // api for the trainee mess receipt list
    public void ComplaintList(final int page)
    {
        Log.e("1st page",""+page);
        // Only the first page shows the blocking progress dialog; later pages load in the
        // background while the list stays usable.
        if(page <= 1)
        {
            progressDialoge.show();
        }
        // The API takes the page number as a string.
        String strpage=String.valueOf(page);
        Call<TraineereceiptModel> responseCall = adminAPI.API_get_trainee_mess_receipt(strpage);

        responseCall.enqueue(new Callback<TraineereceiptModel>()
        {
            @Override
            public void onResponse(Call<TraineereceiptModel> call, Response<TraineereceiptModel> response)
            {
                // success
                loading = false;
                // This clear runs before the body is checked, so a first-page response with no
                // body still empties the list.
                if (clearstatus)
                {
                    dataArrayList.clear();
                }
                TraineereceiptModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    progressDialoge.dismiss();

                    // A false status switches to the no-data layout, hiding the list even when
                    // earlier pages were already loaded.
                    if (detailListData.isStatus())
                    {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Updated on every successful page, so the paging limit follows the
                        // server's latest count.
                        totalpage=detailListData.getTotal_page();
                    }   else
                    {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter wraps dataArrayList itself, not a copy, and is built once. Later
                    // pages and removals in DeleteList therefore show up after notifyDataSetChanged
                    // without building a new adapter.
                    if (adapter == null)
                    {
                        adapter=new CustomList(getApplicationContext(),dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page",""+pagecount);

                } else
                {
                    // Moves pagecount back so the failed page is requested again at the next
                    // bottom scroll. Example: page 3 comes back empty, pagecount becomes 2, and
                    // the next scroll asks for page 3 again. For page 1 nothing changes.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<TraineereceiptModel> call, Throwable t)
            {
                //error
                loading = false;
                // Same rollback as for an empty body, so a network error on a later page can be
                // retried by scrolling.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    // api for deleting a trainee mess receipt
    public void DeleteList(String itemId,final int position)
    {
        // Catches exceptions thrown while building or queuing the call; errors from the request
        // itself arrive in onFailure instead.
        try
        {

            // The dialog stays up until one of the callbacks below dismisses it.
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_trainee_mess_receipt(itemId);
            Log.e("params",""+itemId);
            responseCall.enqueue(new Callback<AppModel>()
            {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response)
                {
                    // success
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null)
                    {
                        progressDialoge.dismiss();
                        if (appModel.isStatus())
                        {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removes by the position captured when the row was drawn, so that
                            // position must still match the same entry in dataArrayList when the
                            // response arrives.
                            dataArrayList.remove(position);
                            // Deleting the last remaining row replaces the list with the
                            // empty-state layout.
                            if (dataArrayList.size()==0)
                            {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }
                            else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    }
                    else
                    {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }
                @Override
                public void onFailure(Call<AppModel> call, Throwable t)
                {
                    //error
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        }
        catch (Exception e)
        {
            Log.e("EXCEPTION",""+e);
        }
    }



    // custom adapter for the trainee mess receipts
    public class CustomList extends BaseAdapter
    {
        private Context context;
        /**
         * The empty list created here is replaced in the constructor, so the adapter reads the
         * caller's list itself.
         */
        private List<TraineereceiptModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<TraineereceiptModel.DataArray> listData)
        {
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
            // Row ids are list positions, so they shift when an earlier row is removed.
            return position;
        }


        @Override
        public View getView(final int position, View rowView, ViewGroup parent)
        {
            final TraineereceiptModel.DataArray rowItem = (TraineereceiptModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated on every call rather than reusing rowView, so each row's
            // views and listeners are bound to that call's position and item.
            rowView = mInflater.inflate(R.layout.custom_receipttrainee, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2","" +  listData.size());
            holder.txtnorec = (MyTextView) rowView.findViewById(R.id.txtnorec);
            // The receipt number shown is the row's id.
            holder.txtnorec.setText(listData.get(position).getId());
            holder.txtdaterec = (MyTextView) rowView.findViewById(R.id.txtdaterec);
            holder.txtdaterec.setText(listData.get(position).getReceipt_date());
            holder.txtname = (MyTextView) rowView.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());
            holder.txtamount = (MyTextView) rowView.findViewById(R.id.txtamount);
            holder.txtamount.setText(listData.get(position).getAmount());
            holder.txtpay = (MyTextView) rowView.findViewById(R.id.txtpay);
            holder.txtpay.setText(listData.get(position).getPay_by());

            holder.txtdues=(MyTextView)rowView.findViewById(R.id.txtdues);
            holder.txtdues1=(MyTextView)rowView.findViewById(R.id.txtdues1);

            // A due of exactly "0" leaves the dues text empty. Any other value hides txtdues and
            // shows "clear" in txtdues1.
            if (listData.get(position).getDue().equalsIgnoreCase("0"))
            {
                holder.txtdues.setText("");
            }
            else {
                holder.txtdues1.setVisibility(View.VISIBLE);
                holder.txtdues.setVisibility(View.GONE);
                holder.txtdues1.setText("clear");
            }

            holder.swipeLayout =(SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            // Swiping the row reveals the edit and delete panels.
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the edit flag to "1" before opening the receipt screen with this row's
                    // bill and user ids. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
                    // existing instance of that screen in the task.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(TraineeRecepitlistActivity.this,TraineeRecepitActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("bill_id",rowItem.getId());
                    intent.putExtra("user_id",rowItem.getUser_id());
                    Log.e("kkkkk",rowItem.getId()+"----"+rowItem.getUser_id()+"------"+rowItem.getBalance());
                    startActivity(intent);

                }
            });
            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TraineeRecepitlistActivity.this);

                    // Not cancelable, so the dialog closes only through Yes or No.
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Passes this row's position so DeleteList can remove the same
                                    // entry from dataArrayList once the server confirms.
                                    DeleteList(rowItem.getId(),position);
                                    // Runs as soon as the request is queued, before the server
                                    // replies; the row itself is removed later in DeleteList's
                                    // success path.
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
        // view holder for a receipt row
        class MyViewHolder
        {
            /**
             * Filled in getView for the row being built; a new holder is created for every row.
             */
            private MyTextView txtdaterec, txtnorec, txtname, txtamount, txtpay,txtdues,txtdues1;
            LinearLayout clickedlayout,reject_swipe_rel,edit_swipe_rel;
            CheckBox chkitem;
            Button yes,noyes;
            SwipeLayout swipeLayout;
            LinearLayout delete_swipe_rel;

        }
    }
}
