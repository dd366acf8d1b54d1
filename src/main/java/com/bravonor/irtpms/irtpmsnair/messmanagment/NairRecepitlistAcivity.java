/*
 * Shows a paged list of mess receipts loaded from a remote API, and lets the user edit or delete
 * each one by swiping its row. onCreate wires the views, requests page 1, and installs a scroll
 * listener that asks for the next page once the last row is on screen. ComplaintList either
 * replaces or extends the shared dataArrayList, depending on clearstatus, and the inner CustomList
 * adapter renders that same list object. Each row's swipe actions either open NairRecepitAcivity
 * with the row's ids, or confirm and then call DeleteList, which removes the row locally once the
 * server reports success.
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

public class NairRecepitlistAcivity extends AppCompatActivity {
    private ListView list;
    LinearLayout nodatalayout, listlayout;
    CustomProgressDialoge progressDialoge;
    CustomList adapter;
    List<TraineereceiptModel.DataArray> dataArrayList;
    /**
     * A single holder field shared by every getView call; each call overwrites it with the holder
     * of the row being built.
     */
    private CustomList.MyViewHolder holder = null;
    AdminAPI adminAPI;

    AppPref appPref;
    /**
     * Page count reported by the last successful response. It stays 0 until page 1 arrives, so the
     * scroll listener cannot request page 2 before then.
     */
    int totalpage = 0;
    /**
     * When true, the next response replaces the list contents. The scroll listener sets it false
     * before later pages so they are appended, and nothing shown sets it back to true.
     */
    boolean clearstatus = true;
    /**
     * Blocks a second page request while one is in flight. It is set by the scroll listener and
     * cleared in both network callbacks.
     */
    boolean loading = false;
    /**
     * The last page requested, starting at 1; it is rolled back when a later page fails.
     */
    int pagecount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nairrecepitlist);
        dataArrayList = new ArrayList<>();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(NairRecepitlistAcivity.this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();

        // Without connectivity, only a notice is shown. No page loads, and because totalpage stays
        // 0, scrolling cannot start one either.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs on every scroll state change. When the last visible position equals count
                // minus one, the bottom row is showing; for example, with 10 rows and last visible
                // position 9, a next-page check follows.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if (lastVisiblePosition == totalListItems - 1) {
                    // Example: with totalpage 3, reaching the bottom loads page 2 and then page 3;
                    // once pagecount is 3, no further request is made. The loading flag stops
                    // repeated state changes from sending duplicate requests.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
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
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // Clears the edit flag that the row's edit action sets to "1".
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess Receipt(Nair) list");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
    }

    public void ComplaintList(final int page) {
        Log.e("1st page", page + "");
        // Only the first page shows the blocking progress dialog; later pages load behind the
        // visible list.
        if (page <= 1) {
            progressDialoge.show();
        }
        String  strpage = String.valueOf(page);
        final Call<TraineereceiptModel> responseCall = adminAPI.API_get_trainee_mess_receipt(strpage);
        responseCall.enqueue(new Callback<TraineereceiptModel>() {
            @Override
            public void onResponse(Call<TraineereceiptModel> call, Response<TraineereceiptModel> response) {
                // Cleared before anything else, so even an empty body lets the next scroll to the
                // bottom try again.
                loading = false;
                // The list is cleared before the body is checked, so a reload with clearstatus
                // true drops the old rows whatever the response holds.
                if(clearstatus){
                    dataArrayList.clear();
                }
                TraineereceiptModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the empty placeholder and leaves totalpage at its
                    // previous value.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is refreshed on each page, so the server's latest count bounds
                        // further scrolling.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }

                    // One adapter is built over the shared dataArrayList on the first response, so
                    // the adapter and the activity always hold the same list.
                    if (adapter == null) {
                        // getApplicationContext() is passed here, so the adapter inflates rows
                        // through the application context, not the activity.
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", pagecount + "");
                } else {
                    // Rolling pagecount back makes the next scroll to the bottom request the same
                    // page again. Example: if page 3 returns no body, pagecount becomes 2, and the
                    // next bottom scroll asks for page 3 once more.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TraineereceiptModel> call, Throwable t) {
                loading = false;
                // Same rollback as for an empty body, so a network error on a later page can be
                // retried by scrolling.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /*Delete data from list*/
    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_trainee_mess_receipt(itemId);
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
                            // Removal is by index, so position must still point at the same
                            // receipt when the response arrives.
                            dataArrayList.remove(position);
                            // Switches to the empty placeholder when the last remaining row is
                            // deleted, and back to the list otherwise.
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
            // Only exceptions thrown while building or enqueueing the call land here; errors
            // inside the callbacks are not caught by this block.
            Log.e("EXCEPTION", "" + e);
        }


    }

    /**
     * The adapter reads the list it was given directly, not a copy, so changes to dataArrayList
     * appear after notifyDataSetChanged.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<TraineereceiptModel.DataArray> listData = new ArrayList<>();
        private Date date;

        class MyViewHolder {
            private MyTextView txtnorec, txtdaterec, txtname, txtamount, txtpay, txtdues, txtdues1;
            CheckBox chkitem;
            LinearLayout clickedlayout;
            SwipeLayout swipeLayout;
            LinearLayout edit_swipe_rel;
            LinearLayout delete_swipe_rel;
            LinearLayout reject_swipe_rel;
            Button yes, noyes;
        }

        public CustomList(Context context, List<TraineereceiptModel.DataArray> listData) {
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
            // The item id is simply the row position, not the receipt's server id.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final TraineereceiptModel.DataArray rowItem = (TraineereceiptModel.DataArray) getItem(position);
            View view = null;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_receipttrainee, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtnorec = (MyTextView) view.findViewById(R.id.txtnorec);
            holder.txtnorec.setText(listData.get(position).getReceipt_no());
            holder.txtdaterec = (MyTextView) view.findViewById(R.id.txtdaterec);
            holder.txtdaterec.setText(listData.get(position).getReceipt_date());
            holder.txtname = (MyTextView) view.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());
            holder.txtamount = (MyTextView) view.findViewById(R.id.txtamount);
            holder.txtamount.setText(listData.get(position).getAmount());
            holder.txtpay = (MyTextView) view.findViewById(R.id.txtpay);
            holder.txtpay.setText(listData.get(position).getPay_by());
            holder.txtdues = (MyTextView) view.findViewById(R.id.txtdues);
            holder.txtdues1 = (MyTextView) view.findViewById(R.id.txtdues1);
            // A due value of "0" blanks the dues text. Any other value hides txtdues and shows
            // "clear" in txtdues1. getDue must return a non-null string here.
            if (listData.get(position).getDue().equalsIgnoreCase("0")) {
                holder.txtdues.setText("");
            } else {
                holder.txtdues1.setVisibility(View.VISIBLE);
                holder.txtdues.setVisibility(View.GONE);
                holder.txtdues1.setText("clear");
            }

            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            // Swiping exposes the edit and delete panels defined in the row layout.
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The AppPref edit flag is set to "1" before launching the receipt screen with
                    // this row's bill and user ids.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(NairRecepitlistAcivity.this, NairRecepitAcivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if NairRecepitAcivity is already in the task,
                    // the activities above it are finished and that instance comes forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("bill_id", rowItem.getId());
                    intent.putExtra("user_id", rowItem.getUser_id());
                    Log.e("kkkkk", rowItem.getId() + "----" + rowItem.getUser_id());
                    startActivity(intent);
                }
            });
            holder.delete_swipe_rel = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NairRecepitlistAcivity.this);
                    // Title and message go through Html.fromHtml so that font colour tags style
                    // the dialog text. setCancelable(false) means only the two buttons close the
                    // dialog.
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>")).setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // rowItem and position are captured when the row is
                                            // built, so the confirmed delete targets the row that
                                            // was swiped.
                                            DeleteList(rowItem.getId(), position);
                                            // This refresh runs right away, before the
                                            // asynchronous delete finishes; the actual removal is
                                            // shown by the refresh inside DeleteList's success
                                            // path.
                                            adapter.notifyDataSetChanged();
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // if this button is clicked, just close
                                            // the dialog box and do nothing
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alertDialog = builder.create();

                    alertDialog.show();

                }
            });
            // The row is returned fully bound, with its click listeners attached to this position.
            return view;
        }

    }
}
