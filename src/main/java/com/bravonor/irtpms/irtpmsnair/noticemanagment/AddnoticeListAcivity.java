/*
 * Shows the logged-in faculty member's notices as a paged, swipeable list. onCreate reads the
 * faculty id from stored login JSON, binds the adapter to dataArrayList and requests page 1.
 * Reaching the bottom row asks ComplaintList for the next page, whose callback appends to the same
 * list that CustomList draws. pagecount, totalpage, loading and clearstatus are shared by the
 * scroll listener and the request callbacks; they decide when another page may load and whether a
 * response replaces or extends the list. Swiping a row offers edit, which opens
 * NoticemanagmentActivity for that notice, and delete, which asks for confirmation and then calls
 * DeleteList.
 */
package com.bravonor.irtpms.irtpmsnair.noticemanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.NoticeModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddnoticeListAcivity extends AppCompatActivity {


    /**
     * Toggled together by the callbacks: nodatalayout when the server reports no notices or the
     * last row is deleted, listlayout otherwise.
     */
    LinearLayout nodatalayout,listlayout;
    CustomProgressDialoge progressDialoge;
    /**
     * Parsed once in onCreate; every notice request reads the faculty id from it.
     */
    SignUpModel loginModel;
    AdminAPI adminAPI;
    AppPref appPref;
    ListView list;
    /**
     * The one list shared with CustomList; the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    List<NoticeModel.DataArray> dataArrayList = new ArrayList<>();
    CustomList adapter;
    /**
     * Page last requested, starting at 1; raised by the scroll listener and lowered again when a
     * later page fails or comes back without a body.
     */
    int pagecount=1;
    /**
     * Page count reported by the server; it is 0 until the first successful response, so no extra
     * page loads before then.
     */
    int totalpage=0;
    Dialog dialog;
    Date date1;
    Dialog dialog_detail,edit_dialog;
    /**
     * Starts true so the first response replaces the list; the scroll listener sets it false so
     * later pages append.
     */
    boolean clearstatus = true;
    /**
     * Set while a later page is in flight and cleared in both callbacks, so a failed request does
     * not block further loading.
     */
    boolean loading = false;
    /**
     * Order matters: the layout is set before fetchid looks up views, and the adapter is attached
     * before the first request, whose callback calls notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Not cancelable, so the first-page load blocks the screen until a callback dismisses the
        // dialog.
        progressDialoge.setCancelable(false);

        try {
            // The stored login JSON supplies the faculty id that every notice request sends.
            loginModel = new Gson().fromJson(appPref.getLoginData(),SignUpModel.class);
            Log.e("user id","->"+loginModel.getData().getFaculity_info_id());
        }catch (Exception e){}

        // Must run before the adapter is set, since it assigns list.
        fetchid();

        // Wraps dataArrayList itself, not a copy, so later additions show once
        // notifyDataSetChanged runs.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        // onScrollStateChanged fires when scrolling starts, stops or flings, not on every moved
        // pixel, so the bottom check runs only at those moments.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Load the next page once the last row is visible
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if(lastVisiblePosition == totalListItems-1) {
                    // pagecount is raised before the request, and loading keeps a second scroll
                    // event at the bottom from asking for another page until this one is answered.
                    // With totalpage 3, only pages 2 and 3 follow.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount++;
                        // From here on, responses append to the list instead of replacing it.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);

                        // If this request fails or returns no body, the callback lowers pagecount
                        // again: page 3 failing restores 2, so the next bottom scroll asks for 3
                        // again.
                        ComplaintList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Connectivity is checked only before the first page; pages requested by scrolling are
        // sent without this check.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        }else{
            Internet.noInternet(getApplicationContext());
        }

        setToolbar();
    }


    /**
     * Looks up the views the rest of the class uses; it must run after setContentView.
     */
    private void fetchid() {
        list=(ListView)findViewById(R.id.list);
        nodatalayout=(LinearLayout)findViewById(R.id.nodatalayout);
        listlayout=(LinearLayout)findViewById(R.id.listlayout);

    }



    private void setToolbar(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txttitle=(TextView)findViewById(R.id.title_l);
        ImageView imgback=(ImageView)findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
                // Resets the edit flag that a row's edit action sets to "1" when the user leaves
                // the list.
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Notice List");
        // Hides the action bar's own title so only txttitle shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Adapter over the activity's notice list; it keeps the list object it is given, so changes
     * the callbacks make to dataArrayList appear once notifyDataSetChanged runs.
     */
    public class CustomList extends BaseAdapter {

        private Context context;
        private List<NoticeModel.DataArray> listData = new ArrayList<>();
        private Date date;
        public CustomList(Context context, List<NoticeModel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }
        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when a row is deleted.
            return position;
        }
        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final NoticeModel.DataArray rowItem = (NoticeModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = mInflater.inflate(R.layout.custom_add_notice, null);
            final MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) row.findViewById(R.id.txtid);
            // Numbers are 1-based and single digits get a leading space: position 0 shows " 1."
            // and position 9 shows "10.".
            if (position + 1 <= 9) {
                holder.txtid.setText(" " + (position + 1) + ".");
            } else {
                holder.txtid.setText((position + 1) + ".");
            }

            holder.txtname = (MyTextView) row.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getTitle());

            holder.txtfrom = (MyTextView) row.findViewById(R.id.txtfrom);
            holder.txtfrom.setText(listData.get(position).getStart_date());

            holder.txtto = (MyTextView) row.findViewById(R.id.txtto);
            holder.txtto.setText(listData.get(position).getEnd_date());

            holder.txtby = (MyTextView) row.findViewById(R.id.txtby);
            holder.txtby.setText(listData.get(position).getFullname());

            holder.swipeLayout = (SwipeLayout) row.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) row.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks edit mode before opening NoticemanagmentActivity, which receives the
                    // notice id under "noticeid"; this screen's back button clears the flag again.
                    appPref.setIsEdit("1");
                    Intent intent=new Intent(AddnoticeListAcivity.this,NoticemanagmentActivity.class);
                    // If NoticemanagmentActivity is already in this task, the activities above it
                    // are closed rather than a second copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("noticeid",rowItem.getId());
                    startActivity(intent);
                }
            });


            holder.delete_swipe_rel = (LinearLayout) row.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete runs only after the user confirms; setCancelable(false) means
                    // only Yes or No closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddnoticeListAcivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // position was captured when this row was built; rows
                                            // are rebuilt on every notifyDataSetChanged, so it
                                            // matches the list as last drawn.
                                            DeleteList(rowItem.getId(),position);
                                            // This refresh runs before the delete response
                                            // arrives; the actual removal and its own refresh
                                            // happen in DeleteList's callback.
                                            adapter.notifyDataSetChanged();
                                        }
                                    });

                    //Set the cancel button click listener
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //Do nothing, but close the dialog
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            return row;
        }


        /**
         * Created per row and not stored on the view, so it only groups the lookups inside
         * getView.
         */
        class MyViewHolder {
            private MyTextView txtid, txtname, txtfrom, txtto, txtby;
            SwipeLayout swipeLayout;
            LinearLayout delete_swipe_rel, edit_swipe_rel;
        }
    }

    /**
     * Requests one page of notices for the logged-in faculty id, sending the page number as text.
     * Only page 1 shows the blocking progress dialog; later pages load silently behind the list.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<NoticeModel> responseCall;

        responseCall = adminAPI.API_get_notice(loginModel.getData().getFaculity_info_id(), strpage);

        responseCall.enqueue(new retrofit2.Callback<NoticeModel>() {
            @Override
            public void onResponse(Call<NoticeModel> call, Response<NoticeModel> response) {
                // Cleared first, so even an empty body lets the next bottom scroll try again.
                loading = false;
                // Only the first load clears the list; later pages are added after the rows
                // already shown.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                NoticeModel detailListData = response.body();
                String jsonStr = new Gson().toJson(response.body());
                Log.e("responseesi", "-->" + jsonStr);
                if (detailListData != null) {
                    // Dismissing is harmless for later pages, where the dialog was never shown.
                    progressDialoge.dismiss();

                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Refreshed on every successful page, so the server's current count bounds
                        // the scroll listener; total_page 1 stops any further requests.
                        totalpage = detailListData.getTotal_page();

                    } else {
                        // A false status hides the list and shows the empty-state layout, whatever
                        // page was asked for.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    // Rolls back the page the scroll listener raised; page 1 is left alone because
                    // nothing raised it.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<NoticeModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }



    /**
     * Deletes one notice on the server and, only when the status is true, removes the row at
     * position from dataArrayList. The try covers building and enqueuing the call; exceptions
     * thrown later inside the callbacks are not caught by it.
     */
    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;

            responseCall = adminAPI.API_Delete_notice(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    String jsonStr = new Gson().toJson(response.body());
                    Log.e("responseesi", "-->" + jsonStr);
                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removes by index, so position must still point at the tapped notice;
                            // later rows shift up, so deleting position 2 of 5 leaves 4 rows, with
                            // the old position 3 now at 2.
                            dataArrayList.remove(position);


                            // Deleting the last row switches to the empty-state layout without
                            // another request.
                            if(dataArrayList.size()==0)
                            {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }
                            else
                            {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A false status only shows the server's message, and the row stays in
                            // the list.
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
