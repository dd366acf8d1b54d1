/*
 * Shows a paged list of building records fetched for the logged-in user and lets each row be
 * edited or deleted through swipe actions. onCreate reads the saved login data, binds the views
 * and requests page 1. It also installs a scroll listener that requests the next page when the
 * last row is reached. Each page response appends to or replaces the shared dataArrayList, which
 * the single CustomList adapter wraps directly. A confirmed delete removes the row at its position
 * once the server reports success.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.BuildingModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BuildingmasterlistActivity extends AppCompatActivity {

    /**
     * Starts empty; each server response adds to it. Deletes remove from it by row position.
     */
    ListView list;
    LinearLayout listlayout, nodatalayout;
    CustomProgressDialoge progressDialoge = null;
    List<BuildingModel.DataArray> dataArrayList = new ArrayList<>();
    AdminAPI adminAPI;
    CustomList adapter;
    AppPref appPref;
    /**
     * pagecount is the last page requested, starting at 1. totalpage stays 0 until the first
     * successful response sets it, so no further page can be requested before then.
     */
    int pagecount = 1, totalpage = 0;
    SignUpModel loginModel;
    /**
     * True only until the first scroll-triggered load sets it false, and it is never reset. So
     * only the first response clears the list, and every later page is appended.
     */
    boolean clearstatus = true;
    /**
     * Guards against asking for the same next page twice while a request is still pending. Both
     * onResponse and onFailure reset it.
     */
    boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_builingmasterlist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        // If the stored login JSON fails to parse, the exception is ignored and loginModel keeps
        // its current value. ComplaintList later reads the user id from it.
        try {
            Gson gson = new Gson();
            loginModel = gson.fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }

        // Must run before the scroll listener is attached and before any response arrives, since
        // both use list and the two layouts.
        fetchid();

        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int total = list.getCount();
                int last = list.getLastVisiblePosition();

                // Fires only when scrolling settles with the final row visible, more pages remain,
                // and no load is pending. For example, with totalpage 3 and pagecount 1, reaching
                // the bottom requests page 2 and appends it. A third bottom reach after page 3
                // loads does nothing, because 3 < 3 fails.
                if (last == total - 1 && pagecount < totalpage && !loading) {
                    loading = true;
                    pagecount++;
                    clearstatus = false;
                    Log.e("page in create", "-->" + pagecount);
                    ComplaintList(pagecount);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        // Without a connection the first page is never requested, and the scroll listener cannot
        // load more because totalpage stays 0.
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
            public void onClick(View v) {
                // Clearing the edit flag marks that the next screen is not in edit mode. The edit
                // action in a row sets it to "1".
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Deiver Detalis List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Requests one page for the logged-in user, passing the page number as a string. The blocking
     * progress dialog appears only for page 1 or lower, so later pages load without blocking the
     * screen.
     */
    public void ComplaintList(int page) {

        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<BuildingModel> responseCall = adminAPI.API_Get_Building(loginModel.getData().getFaculity_info_id(), strpage);

        responseCall.enqueue(new retrofit2.Callback<BuildingModel>() {
            @Override
            public void onResponse(Call<BuildingModel> call, Response<BuildingModel> response) {
                loading = false;
                // On the first response this discards any existing rows. On later pages the new
                // rows are added after the existing ones.
                if(clearstatus){
                    dataArrayList.clear();
                }
                BuildingModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // A null body, for example from a non-success HTTP code, skips the list update
                // entirely and only shows the empty-data message.
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status hides the list and shows the no-data layout, even when
                    // earlier pages are already loaded. totalpage keeps its previous value in that
                    // case.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }

                    // The adapter is built once and wraps dataArrayList itself, so later
                    // responses only need to notify it.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    // This runs on every response, even when status is false, so the adapter is
                    // created from the first response with a body.
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();

                    Log.e("2nd page", "" + pagecount);

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BuildingModel> call, Throwable t) {
                // Clearing loading lets the same page be requested again on the next scroll to the
                // bottom. pagecount has already been advanced by then.
                loading = false;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }


    /**
     * position is the row index captured when that row's view was built. On success exactly that
     * index is removed from dataArrayList, and the layouts switch to the no-data view when nothing
     * is left.
     */
    public void DeleteList(String itemId, final int position) {
        try {
            // The dialog stays up until a response or failure arrives; each callback branch
            // dismisses it.
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Delete_Building(itemId);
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
                            dataArrayList.remove(position);
                            // Re-checking the size after removal chooses which layout to show.
                            // Deleting the only remaining row, size 1 becoming 0, shows the
                            // no-data layout.
                            if(dataArrayList.size()==0){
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
     * Adapter over the activity's own dataArrayList, not a copy. That is why adding or removing in
     * the activity followed by notifyDataSetChanged is enough to refresh the rows.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<BuildingModel.DataArray> listData = new ArrayList<>();
        private Date date;


        public CustomList(Context context, List<BuildingModel.DataArray> listData) {
            this.context = context;
            // Replaces the empty default list with the caller's list, so getCount and getItem
            // always read the live contents.
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int pos) {
            return listData.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The row position doubles as the item id, so ids shift when an earlier row is
            // deleted.
            return pos;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final BuildingModel.DataArray rowItem = (BuildingModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row layout is inflated on every call. The passed-in view is not reused, and
            // the holder is not attached to the view.
            view = mInflater.inflate(R.layout.custom_buildinglist, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) view.findViewById(R.id.txtid);
            int number = position + 1;
            // Single-digit numbers get a leading space so they line up with two-digit ones.
            // Position 0 shows " 1.", and position 9 shows "10.".
            if (number <= 9) {
                holder.txtid.setText(" " + number + ".");
            } else {
                holder.txtid.setText(number + ".");
            }
            holder.txtnameeng = (MyTextView) view.findViewById(R.id.txtnameeng);
            holder.txtnameeng.setText(listData.get(position).getBuilding_name_eng());

            holder.txtnamehindi = (MyTextView) view.findViewById(R.id.txtnamehindi);
            holder.txtnamehindi.setText(listData.get(position).getBuilding_name_hindi());

            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "1" flag is read elsewhere to tell the editing screen it is editing
                    // rather than creating. The row's id goes along in the "buildid" extra.
                    appPref.setIsEdit("1");
                    Intent go = new Intent(BuildingmasterlistActivity.this, BuildingMasterActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity
                    // in the task by clearing the activities above it, rather than stacking a new
                    // one.
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Log.e("buildid",""+rowItem.getId());
                    go.putExtra("buildid",rowItem.getId());
                    startActivity(go);
                }
            });

            holder.delete_swipe_rel = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(BuildingmasterlistActivity.this);
                    alert
                            .setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                // DeleteList only starts the request, so this refresh happens
                                // before the server answers. The row disappears only when the
                                // success callback removes it and notifies again.
                                public void onClick(DialogInterface dialog, int id) {
                                    DeleteList(rowItem.getId(), position);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    alert.create().show();
                }
            });

            return view;
        }

        /**
         * Holds the views looked up for one row. A new instance is made on every getView call.
         */
        class MyViewHolder {
            private MyTextView txtid;
            private MyTextView txtnameeng;
            private MyTextView txtnamehindi;
            LinearLayout edit_swipe_rel, delete_swipe_rel;
            SwipeLayout swipeLayout;
        }
    }
}
