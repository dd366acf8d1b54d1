/*
 * Shows a paged list of staff pass credits loaded from the server, where each row can be swiped to
 * edit or delete it. onCreate loads page 1 when online. After that, a scroll listener asks
 * ComplaintList for the next page once the last row is visible. The fields pagecount, totalpage,
 * loading and clearstatus carry the paging state between that listener and the Retrofit callbacks.
 * Every page is collected in dataArrayList, which the single CustomList adapter reads directly.
 * Because of that, DeleteList only has to remove the entry by position and notify the adapter.
 * Adding and editing both open AddpasscreditActivity, and editing also passes the row's values as
 * extras.
 */
package com.bravonor.irtpms.irtpmsnair.passptomagment;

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
import com.bravonor.irtpms.irtpmsnair.model.CreditpassModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PasscreditActivity extends AppCompatActivity {

    ListView list;
    private Dialog dialog_detail;
    ImageView generalarrow;
    LinearLayout nodatalayout, listlayout;
    /**
     * Backing list shared with the adapter, which keeps this same instance. Clearing or appending
     * here changes what the ListView shows after the next notifyDataSetChanged.
     */
    List<CreditpassModel.DataArray> dataArrayList = new ArrayList<>();

    CustomList adapter;
    /**
     * Last page number reported by the server. It stays 0 until a successful response arrives, so
     * the scroll listener requests no further page before then.
     */
    int totalpage = 0;
    /**
     * When true, the next response replaces the list instead of appending to it. The scroll
     * listener sets it to false and nothing here sets it back, so every response after the first
     * scroll-triggered load appends.
     */
    boolean clearstatus = true;
    /**
     * Page most recently requested. It is raised before a request and rolled back when that
     * request fails or returns no body.
     */
    int pagecount = 1;
    /**
     * Set while a scroll-triggered page request is pending, so repeated scroll events cannot start
     * overlapping requests.
     */
    boolean loading = false;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcredit);


        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        setToolbar();
        fetchid();

        // Only the first page is fetched here. Without a connection nothing loads, and since
        // totalpage stays 0, scrolling will not request pages either.
        if (Internet.isConnectingToInternet(getApplicationContext())) {

            ComplaintList(pagecount);

        } else {
            Internet.noInternet(getApplicationContext());
        }
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // load the next page once the last row is visible
                if (lastVisiblePosition == totalListItems - 1) {

                    // For example, with totalpage 3 and pagecount 1, reaching the bottom requests
                    // page 2. A second scroll while page 2 is pending is ignored because loading
                    // is true, and at pagecount 3 no request is made.
                    if (pagecount < totalpage && !loading) {

                        loading = true;
                        pagecount++;
                        // Page 2 onward must be appended to the rows already shown, not replace
                        // them.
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

    private void fetchid() {

        // These views must be bound before onCreate attaches the scroll listener to list.
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        generalarrow = (ImageView) findViewById(R.id.generalarrow);

        // The add button opens the form without extras, unlike the swipe edit action.
        generalarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PasscreditActivity.this, AddpasscreditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PasscreditActivity.this.startActivity(intent);
            }
        });


    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Pass Credit List");

        // The action bar's own title is hidden because the layout's title_l TextView shows it
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Requests one page of pass credits and merges it into dataArrayList according to clearstatus.
     * The progress dialog is shown only for the first page, so later pages load without blocking
     * the screen.
     */
    public void ComplaintList(final int page) {

        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);

        final Call<CreditpassModel> responseCall = adminAPI.API_staff_pass_credit(strpage);


        //Finally making a call to Api.
        responseCall.enqueue(new retrofit2.Callback<CreditpassModel>() {
            @Override
            public void onResponse(Call<CreditpassModel> call, Response<CreditpassModel> response) {
                // Cleared first so the scroll listener may request again whatever the response
                // turns out to be.
                loading = false;
                if (clearstatus) {
                    dataArrayList.clear();
                }
                CreditpassModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // Retrofit gives a null body for unsuccessful HTTP responses, which is handled in
                // the else branch.
                if (detailListData != null) {
                    progressDialoge.dismiss();

                    // A false status shows the empty layout but does not remove rows already
                    // appended from earlier pages.
                    if (detailListData.isStatus() == true) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Refreshed on every successful response, so the scroll limit follows the
                        // server's latest count.
                        totalpage = detailListData.getTotal_page();

                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);


                    }
                    // The adapter is built once over the shared list; later responses only
                    // refresh it.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    // Rolls pagecount back so the next bottom scroll asks for the same page again.
                    // For example, if page 2 fails, pagecount returns to 1 and the next scroll
                    // requests page 2.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<CreditpassModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Deletes one entry on the server. Only when the server answers with a true status is the
     * entry also removed locally at the given index, and the empty or list layout chosen from the
     * remaining size.
     */
    public void DeleteList(String itemId, final int position) {

        try {
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.API_delete_staff_pto_credit(itemId);

            Log.e("params", "" + itemId);

            //Finally making a call to Api.
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    final AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus() == true) {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // position is the index captured when the row was bound. Removing it
                            // shifts every later row up by one.
                            dataArrayList.remove(position);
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

    /**
     * Adapter that reads the activity's dataArrayList by reference and binds one swipeable row per
     * entry, with edit and delete actions.
     */
    public class CustomList extends BaseAdapter {

        private Context context;
        private List<CreditpassModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<CreditpassModel.DataArray> listData) {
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
            // Row index is used as the item id, so ids change when rows are removed.
            return position;
        }

        /**
         * Holds the views of a single row. The activity's holder field is overwritten with a new
         * instance for each bound row.
         */
        class MyViewHolder {


            private MyTextView txtName, txtType, txtid, txttotalpass;

            Button yes, noyes;
            LinearLayout clickedlayout;
            SwipeLayout swipeLayout;
            LinearLayout delete_swipe_rel, edit_swipe_rel;


        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            final CreditpassModel.DataArray rowItem = (CreditpassModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, so the recycled rowView argument is not reused.
            rowView = mInflater.inflate(R.layout.custom_passcredit, null);

            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());


            holder.txtid = (MyTextView) rowView
                    .findViewById(R.id.txtid);
            // One-digit numbers get a leading space so they line up with two-digit ones. For
            // example, position 0 shows " 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtName = (MyTextView) rowView
                    .findViewById(R.id.txtName);
            holder.txtName.setText(listData.get(position).getName());

            holder.txtType = (MyTextView) rowView
                    .findViewById(R.id.txtType);
            holder.txtType.setText(listData.get(position).getKey_s());


            holder.txttotalpass = (MyTextView) rowView
                    .findViewById(R.id.txttotalpass);
            holder.txttotalpass.setText(listData.get(position).getValue_s());

            holder.swipeLayout = (SwipeLayout) rowView
                    .findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);


            holder.edit_swipe_rel = (LinearLayout) rowView
                    .findViewById(R.id.edit_swipe_rel);


            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the edit flag in AppPref before the form opens. Key_s carries the key's
                    // id rather than its displayed text.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(PasscreditActivity.this, AddpasscreditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("User_id", rowItem.getUser_id());
                    Log.e("User_id", "--->" + rowItem.getUser_id());
                    intent.putExtra("Key_s", rowItem.getKey_s_id());
                    Log.e("User_id", "--->" + rowItem.getKey_s_id());
                    intent.putExtra("Value_s", rowItem.getValue_s());
                    PasscreditActivity.this.startActivity(intent);
                }
            });

            holder.delete_swipe_rel = (LinearLayout) rowView
                    .findViewById(R.id.delete_swipe_rel);


            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(PasscreditActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {


                                    // Only starts the server request. The row is actually removed
                                    // later in DeleteList's callback, so the notifyDataSetChanged
                                    // that follows runs before that removal.
                                    DeleteList(rowItem.getId(), position);

                                    adapter.notifyDataSetChanged();

                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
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
    }

    /**
     * Holder of the most recently bound row, written by getView.
     */
    private CustomList.MyViewHolder holder = null;

}
