/*
 * Shows a paged, swipeable list of drivers fetched from the admin API for the logged-in user, and
 * lets each row be opened for editing or deleted. onCreate reads the stored login, looks up the
 * views, attaches a scroll listener and requests page 1 through ComplaintList. Each response
 * writes into the shared dataArrayList, which the single CustomList adapter reads directly. Paging
 * state (pagecount, totalpage, loading, clearstatus) is shared between the scroll listener and the
 * network callbacks. DeleteList removes a row by position from the same list once the server
 * confirms.
 */
package com.bravonor.irtpms.irtpmsnair.vehiclemanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.DriverdetailsModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverdetalislistAcivity extends AppCompatActivity {
    ListView list;
    AdminAPI adminAPI;
    AppPref appPref;
    SignUpModel loginModel;
    CustomProgressDialoge progressDialoge;
    /**
     * Backing list shared by reference with the adapter; ComplaintList and DeleteList change it in
     * place and then notify the adapter, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<DriverdetailsModel.DataArray> dataArrayList = new ArrayList<>();
    CustomList adapter;
    /**
     * The 1-based page last requested; totalpage comes from the last successful response and stays
     * 0 until then, so the scroll listener cannot ask for page 2 before page 1 has arrived.
     */
    int pagecount = 1;
    int totalpage = 0;
    /**
     * While true, the next response replaces the list contents. The scroll listener sets it false
     * before requesting later pages, and nothing here sets it back, so only the first load clears.
     */
    boolean clearstatus = true;
    /**
     * Set when a next-page request starts and cleared in both callbacks, so repeated scroll-state
     * changes at the bottom do not start duplicate requests.
     */
    boolean loading = false;
    LinearLayout nodatalayout,listlayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverlistdetalist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        try {
            // Login data is stored as JSON; if it is missing or malformed the exception is
            // swallowed and loginModel stays null, while ComplaintList reads the faculty id from
            // it for every request.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id","->"+loginModel.getData().getFaculity_info_id());

        } catch (Exception e) {

        }



        // Views must be looked up first, because the scroll listener is attached to list and the
        // first response toggles the two layouts.
        fetchid();
   // load the next page once the last row becomes visible
   list.setOnScrollListener(new AbsListView.OnScrollListener() {
       @Override
       public void onScrollStateChanged(AbsListView view, int scrollState) {
           int totalListItems = list.getCount();
           int lastVisiblePosition = list.getLastVisiblePosition();
           // With 20 rows loaded the test passes once position 19 is the last visible one;
           // pagecount is raised before the request, and a failed request rolls it back, so
           // scrolling to the bottom again retries the same page.
           if (lastVisiblePosition == totalListItems - 1) {
               if (pagecount < totalpage && !loading) {
                   loading = true;
                   pagecount = pagecount + 1;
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
        // Only the first page is requested here; later pages come only from scrolling, which needs
        // totalpage from a successful first response.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
        setToolbar();
    }


    private void fetchid() {
      list=findViewById(R.id.list);
        nodatalayout=findViewById(R.id.nodatalayout);
        listlayout=findViewById(R.id.listlayout);
    }

    /**
     * Puts the title in the custom TextView and wires the back icon, hiding the action bar's own
     * title so that only the custom one shows.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle=(TextView)findViewById(R.id.title_l);
        ImageView imgback=(ImageView)findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Deiver Detalis List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * Adapter over the activity's driver list; it keeps the same list reference it is given, so
     * getCount reflects every add or remove the activity makes.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private Date date;
        private List<DriverdetailsModel.DataArray> listData = new ArrayList<>();

        public CustomList(Context context, List<DriverdetailsModel.DataArray>
                dataArrayList) {
            this.context = context;
            this.listData = dataArrayList;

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
            // The row id is just the position, so ids shift after a delete.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            // rowItem is final so the edit and delete listeners below refer to this row's driver
            // id.
            final DriverdetailsModel.DataArray rowItem = (DriverdetailsModel.DataArray ) getItem(position);
            View view;
            MyViewHolder holder;
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; rowView is not reused and the holder is not
            // stored on the view, so every row rebuilds all its children.
            view = li.inflate(R.layout.custom_driverdetalis, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid=(MyTextView)view.findViewById(R.id.txtid);
            // Numbering is 1-based, and single-digit numbers get a leading space so they line up
            // with two-digit ones; for example, position 0 shows " 1." and position 9 shows "10.".
            int i=position+1;
            if(i<=9){
                holder.txtid.setText(" "+i+".");

            }
            else {
                holder.txtid.setText(i+".");

            }

            holder.txtvehiclename=(MyTextView)view.findViewById(R.id.txtvehiclename);
            holder.txtvehiclename.setText(listData.get(position).getDriver_name());
            holder.txtvehicleno=(MyTextView)view.findViewById(R.id.txtvehicleno);
            holder.txtvehicleno.setText(listData.get(position).getDriver_mobile());

            holder.swipeLayout=(SwipeLayout) view.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel=(LinearLayout) view.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the edit flag to preferences and passes the driver id as the
                    // "driveid" extra; CLEAR_TOP removes activities above an existing instance of
                    // the detail screen.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(DriverdetalislistAcivity.this, DriverdetalisAcivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("driveid",rowItem.getD_id());
                    startActivity(intent);
                }
            });



            holder.delete_swipe_rel=(LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DriverdetalislistAcivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,final int id) {
                                            // DeleteList is asynchronous, so this notify runs
                                            // before the server replies; the row disappears only
                                            // when DeleteList's callback removes it and notifies
                                            // again.
                                            DeleteList(rowItem.getD_id(),position);
                                            adapter.notifyDataSetChanged();

                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                             int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
            return view;
        }

        class MyViewHolder {
            LinearLayout edit_swipe_rel,delete_swipe_rel;
            private MyTextView txtvehiclename,txtvehicleno,txtid;

            SwipeLayout swipeLayout;

        }
    }

    /**
     * Requests one page of drivers for the logged-in faculty id, showing the spinner only for the
     * first page so that later scroll loads happen silently. A status-true reply appends its rows
     * and updates totalpage; a status-false reply switches to the no-data layout.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
       if(page<=1){
           progressDialoge.show();
       }
        String strpage=String.valueOf(page);
        Call<DriverdetailsModel> responseCall = adminAPI.API_Get_Driver_Detail(loginModel.getData().getFaculity_info_id(),strpage);
        responseCall.enqueue(new Callback<DriverdetailsModel>() {
            @Override
            public void onResponse(Call<DriverdetailsModel> call, Response<DriverdetailsModel> response) {
                loading = false;
                // Clearing happens before the body is checked, so a null body on a clearing
                // request still empties the shared list.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                DriverdetailsModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    }
else {
                        // A status-false reply shows the no-data layout even if earlier pages are
                        // still held in dataArrayList.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built once over the same shared list, and later responses
                    // only refresh it.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();

                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Rolls pagecount back to the last page that loaded, so the next scroll to the
                    // bottom asks for the same page again; for example, a failed page 3 sets
                    // pagecount to 2.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<DriverdetailsModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Deletes a driver on the server by id and, on a status-true reply, removes the row at postion
     * from the shared list, showing the no-data layout when the list becomes empty. The position
     * is the one captured when the row was drawn, so it must still point to the same item when the
     * reply arrives.
     */
    public void DeleteList(String itemId,int postion) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Delete_Driver_Detail(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if(appModel.isStatus()){
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                            dataArrayList.remove(postion);
                            if(dataArrayList.size()==0){
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }
                            else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();

                        }
                        else {
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());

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
