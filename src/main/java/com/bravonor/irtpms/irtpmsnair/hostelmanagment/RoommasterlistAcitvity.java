/*
 * Shows a paginated list of hostel rooms fetched from the admin API for the logged-in faculty id,
 * with swipe actions to edit or delete a room and a tap that opens a details dialog. onCreate
 * reads the stored login, binds views, attaches a scroll listener and requests page 1.
 * ComplaintList fills dataArrayList, which the inner CustomList adapter reads directly. The scroll
 * listener and the response callbacks share pagecount, totalpage, loading and clearstatus to
 * decide when the next page is fetched and whether old rows are dropped. DeleteList removes a row
 * from that same list only after the server confirms the delete.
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravonor.irtpms.irtpmsnair.model.RoommasterModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoommasterlistAcitvity extends AppCompatActivity {
    AdminAPI adminAPI;
    CustomList adapter;
    LinearLayout nodatalayout, listlayout;
    ListView list;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    SignUpModel loginModel;
    /**
     * Backing list for the adapter; the adapter holds this same reference, so every clear, addAll
     * or remove here shows after notifyDataSetChanged.
     */
    List<RoommasterModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * One-based page number of the last requested page; it is rolled back when a later page fails
     * so the same page can be asked for again.
     */
    int pagecount = 1;
    /**
     * Page count reported by the server; it stays 0 until a successful response, so no further
     * page is requested before then.
     */
    int totalpage = 0;
    Dialog dialog,dialog_detail,edit_dialog;
    /**
     * When true, the next response replaces the list instead of appending to it; the scroll
     * listener sets it false before fetching further pages.
     */
    boolean clearstatus = true;
    /**
     * Set while a page request is in flight so a second scroll event cannot start a duplicate
     * request for the next page.
     */
    boolean loading = false;
    Date date1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roommasterlist);

        adminAPI= ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());
        progressDialoge=new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        try {
        // The login JSON is parsed into loginModel, whose faculty id is later sent with every room
        // list request; a parse failure is silently ignored here.
        loginModel=new Gson().fromJson(appPref.getLoginData(),SignUpModel.class);
        Log.e("user id","->"+loginModel.getData().getFaculity_info_id());
        }catch (Exception e)
        {

        }
        // Views must be bound before the scroll listener is attached and before any response tries
        // to show or hide the layouts.
        fetchid();
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs on scroll state changes, not on every scrolled pixel. With 10 rows
                // loaded, row 9 being last visible triggers the check below.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // load the next page once the last row is visible
                if (lastVisiblePosition==(totalListItems-1)){
                    // Example: with totalpage 3 and pagecount 1, the first trigger fetches page 2
                    // and the next fetches page 3; at pagecount 3 the condition fails and paging
                    // stops.
                    if (pagecount<totalpage && !loading){
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in create","-->"+pagecount);
                        ComplaintList(pagecount);
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The first page is requested only when a connection is present; otherwise a no-internet
        // message is shown and the list stays empty.
        if (Internet.isConnectingToInternet(getApplicationContext())){
            ComplaintList(pagecount);
        }else{
            Internet.noInternet(getApplicationContext());
        }
        setToolbar();
    }
    private void fetchid() {
        list =findViewById(R.id.list);
        nodatalayout =findViewById(R.id.nodatalayout);
        listlayout =findViewById(R.id.listlayout);
    }
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoommasterlistAcitvity.this.onBackPressed();
                // Clearing the edit flag on back pairs with the edit swipe action, which sets it
                // to "1" before opening the room form.
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Room List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * Requests one page of rooms and merges it into dataArrayList. The page number is sent as a
     * string.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page",""+page);
        // The blocking progress dialog appears only for the first page; later pages load in the
        // background while the user keeps scrolling.
        if (page<=1){
            progressDialoge.show();
        }
        loading = true;
        String strpage = String.valueOf(page);

        Call<RoommasterModel> responseCall=adminAPI.API_Get_Hotel_Room(loginModel.getData().getFaculity_info_id(),strpage);
        responseCall.enqueue(new Callback<RoommasterModel>() {
            @Override
            public void onResponse(Call<RoommasterModel> call, Response<RoommasterModel> response) {
                // The callback runs on the main thread, so the shared flags and the list are
                // changed here without further synchronisation.
                loading = false;
                progressDialoge.dismiss();
                // Only the first load clears the list; once clearstatus is false, each later page
                // is appended after the rows already shown.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                RoommasterModel detailListData = response.body();
                Log.e("responseesi","-->"+new Gson().toJson(response.body()));
                if (detailListData!=null){
                    progressDialoge.dismiss();

                    // A false status hides the list and shows the empty layout. totalpage keeps
                    // its previous value in that case.
                    if (detailListData.isStatus()){
                       nodatalayout.setVisibility(View.GONE);
                       listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    }else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is created once and then reused; later pages only need
                    // notifyDataSetChanged because it shares dataArrayList.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(),dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page",""+pagecount);
                }else{
                    // An empty body on page 3 sets pagecount back to 2, so the next scroll to the
                    // end asks for page 3 again.
                    if (page > 1) pagecount = page - 1;
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<RoommasterModel> call, Throwable t) {
                loading = false;
                // The same rollback as for an empty body. Page 1 is never rolled back because
                // pagecount cannot go below 1.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);

            }

        });
    }

    /**
     * Adapter over the activity's room list. Each row shows a numbered summary. A tap on its card
     * opens details, and swipe actions offer edit and delete.
     */
    public class CustomList extends BaseAdapter {
        private List<RoommasterModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<RoommasterModel.DataArray> listData) {
            this.context = context;
            this.listData=listData;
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
            return position;
        }
        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final RoommasterModel.DataArray rowItem = (RoommasterModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_roommasterlist, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2",""+listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Row numbers start at 1. Numbers up to 9 get a leading space so they line up with
            // two-digit numbers: position 0 shows " 1." and position 9 shows "10.".
            int pos=(position+1);
            if(pos<=9){
                holder.txtid.setText(" "+pos+".");
            }else{
                holder.txtid.setText(pos+".");
            }
            holder.txtroomnameno = (MyTextView) rowView.findViewById(R.id.txtroomnameno);
            holder.txtroomnameno.setText(listData.get(position).getRoom_name());

            holder.txtbuldingname = (MyTextView) rowView.findViewById(R.id.txtbuldingname);
            holder.txtbuldingname.setText(listData.get(position).getBuilding_name_eng());

            holder.txtbedin = (MyTextView) rowView.findViewById(R.id.txtbedin);
            holder.txtbedin.setText(listData.get(position).getNo_of_bed());

            holder.txtac = (MyTextView) rowView.findViewById(R.id.txtac);
            holder.txtac.setText(listData.get(position).getAc_label());

            holder.card_view1=(CardView)rowView.findViewById(R.id.card_view1);
            holder.card_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a read-only dialog built from this row's data.
                    DetailDialoge(rowItem);
                }
            });

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit flag and the room id extra tell the room form which record to load.
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of that activity in the
                    // task if one is present.
                    appPref.setIsEdit("1");
                    Intent intent=new Intent(RoommasterlistAcitvity.this,RoommasterAcitvity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("roomid",rowItem.getId());
                    startActivity(intent);
                }
            });
            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RoommasterlistAcitvity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The position captured when this row was built is passed on,
                                    // so DeleteList removes that index from the list once the
                                    // server confirms.
                                    DeleteList(rowItem.getId(),position);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Choosing No only closes the confirmation, and the row stays
                                    // in the list.
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            });
            return rowView;
        }
        class MyViewHolder {
            private MyTextView txtid,txtroomnameno,txtbuldingname,txtbedin,txtac;
            LinearLayout edit_swipe_rel,delete_swipe_rel;
            SwipeLayout swipeLayout;
            CardView card_view1;
        }
    }

    /**
     * Sends a delete for one room id and, only on a successful status, removes the row at the
     * given index from the shared list.
     */
    public void DeleteList(final String itemId, final int position) {
        try{
            progressDialoge.show();
            Call<AppModel> responseCall=adminAPI.API_Delete_Hotel_Room(itemId);
            Log.e("params",""+itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi","-->"+new Gson().toJson(response.body()));
                    if (appModel!=null){
                        progressDialoge.dismiss();
                        // The server message is shown whether the delete succeeded or not; the
                        // list changes only when status is true.
                        if (appModel.isStatus()){
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                            dataArrayList.remove(position);
                            // Removing the last remaining row switches the screen to the empty
                            // layout; otherwise the list stays visible.
                            if (dataArrayList.size()==0){
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }else{
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                        }
                    }else{
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }
                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);

                }
            });
        }catch (Exception e){
            // Exceptions thrown while building or queueing the call are only logged, and no
            // dismissal happens on this path.
            Log.e("EXCEPTION",""+e);
        }
    }
    /**
     * Shows a full-width, untitled dialog with the room's name, building, beds, floor, AC label
     * and publish label.
     */
    public void DetailDialoge(final RoommasterModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(dialog_detail.getWindow().FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the close icon does.
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialog_room);
        // The window size is set after setContentView so the dialog spans the screen width and
        // wraps its content height.
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView roomname=(MyTextView) dialog_detail.findViewById(R.id.roomname);
        MyTextView buildingname=(MyTextView) dialog_detail.findViewById(R.id.buildingname);
        MyTextView txtbedin=(MyTextView) dialog_detail.findViewById(R.id.txtbedin);
        MyTextView floor=(MyTextView) dialog_detail.findViewById(R.id.floor);
        MyTextView ac=(MyTextView) dialog_detail.findViewById(R.id.ac);
        MyTextView status=(MyTextView) dialog_detail.findViewById(R.id.status);

        roomname.setText(rowItem.getRoom_name());
        buildingname.setText(rowItem.getBuilding_name_eng());
        txtbedin.setText(rowItem.getNo_of_bed());
        floor.setText(rowItem.getFloor());
        ac.setText(rowItem.getAc_label());
        status.setText(rowItem.getPublish_label());

        final ImageView close = (ImageView)dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_detail.dismiss();
            }
        });

        dialog_detail.show();
    }


}
