/*
 * Shows the course schedule entries from the admin API as a paged list whose rows can be swiped to
 * edit or delete. onCreate requests the first page when a connection is available. The scroll
 * listener requests each further page once the last row is visible, coordinating through
 * pagecount, totalpage and the loading flag. ComplaintList either replaces or appends to
 * dataArrayList, depending on clearstatus, and the single CustomList adapter renders that same
 * list object. Because of this, the row position passed to DeleteList is also the index to remove
 * from dataArrayList once the server confirms the delete.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.GetcoursescheduleModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CourseschedulelistAcivity extends AppCompatActivity {

    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    ListView list;
    CustomList adapter;
    LinearLayout nodatalayout, listlayout;
    /**
     * Backing list shared with the adapter. It is only cleared, appended to or shrunk in place and
     * never reassigned, so the adapter always reads the current rows.
     */
    List<GetcoursescheduleModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Page count reported by the server. It stays 0 until a successful response arrives, which
     * keeps the scroll listener from requesting more pages before the first load finishes.
     */
    int totalpage = 0;
    /**
     * When true, the next page response replaces the list instead of extending it. The scroll
     * listener sets it false and nothing here sets it back, so every later response is appended.
     */
    boolean clearstatus = true;
    /**
     * Prevents a second page request while one is still pending. Both callbacks reset it to false,
     * so a failed request does not block later ones.
     */
    boolean loading = false;
    /**
     * Page number of the most recent request, starting at 1. It is rolled back by one when a later
     * page fails, so that page can be requested again.
     */
    int pagecount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseschedulelist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(CourseschedulelistAcivity.this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();

        // With no connection, only a notice is shown and the list stays empty. Nothing here
        // retries the request later.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load the next page once the last row is visible
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // Example: with 10 rows, the last visible position is 9, pagecount is 1 and
                // totalpage is 3, so pagecount becomes 2 and page 2 is requested. On an empty list
                // the last visible position is -1, which matches 0 - 1, but totalpage being 0
                // blocks the request.
                if (lastVisiblePosition == totalListItems - 1
                        && pagecount < totalpage && !loading) {
                    // The flag is set before the call so that further scroll-state changes during
                    // the request cannot fire the same page again.
                    loading = true;
                    pagecount++;
                    clearstatus = false;
                    Log.e("page in create", "-->" + pagecount);
                    ComplaintList(pagecount);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Must run before the scroll listener is attached and before any response arrives, because
     * both use these views.
     */
    private void  fetchid() {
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
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);

        txttitle.setText("Course Schedule List");
        // The title is drawn in the custom TextView, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Requests one page and merges it into dataArrayList. The blocking progress dialog appears
     * only for the first page, so later pages load silently beneath the existing rows.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        // The API takes the page number as a string.
        String strpage = String.valueOf(page);

        Call<GetcoursescheduleModel> responseCall = adminAPI.API_get_course_schedule(strpage);

        responseCall.enqueue(new retrofit2.Callback<GetcoursescheduleModel>() {
            @Override
            public void onResponse(Call<GetcoursescheduleModel> call, Response<GetcoursescheduleModel> response) {
                // Reset at the start of the response so the scroll listener can request the next
                // page even if this response turns out to be empty.
                loading = false;

                // clearstatus is true only for the initial load, so the first response replaces
                // any earlier contents.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                GetcoursescheduleModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();

                    // A false status hides the list and shows the empty layout. It does not remove
                    // rows already held in dataArrayList.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Refreshed from every successful page, and it is the upper bound the
                        // scroll listener checks.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built once over dataArrayList, so positions in the adapter
                    // are indices into dataArrayList.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);

                    // Redraws every row from dataArrayList, including rows that were just
                    // appended.
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    // Example: if page 3 comes back with no body, pagecount drops to 2, so the
                    // next scroll to the end requests page 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<GetcoursescheduleModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }


    /**
     * Deletes one schedule entry on the server by id. pos is the row's adapter position, which
     * equals its index in dataArrayList. The local row is removed only after the server reports
     * success, so a rejected or failed delete leaves the list unchanged.
     */
    public void DeleteList(String id, final int pos) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_course_schedule_time_table(id);
            Log.e("params", "" + id);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();

                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            dataArrayList.remove(pos);
                            // Removing the last remaining row switches the screen to the empty
                            // layout.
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
            // Catches only exceptions thrown while building or enqueuing the call. Errors from the
            // request itself arrive through onFailure.
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Adapter over the same list object as dataArrayList. Item ids are simply positions.
     */
    public class CustomList extends BaseAdapter {
        private List<GetcoursescheduleModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<GetcoursescheduleModel.DataArray> listData) {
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
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final GetcoursescheduleModel.DataArray rowItem = (GetcoursescheduleModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and the passed-in view is not reused. The
            // holder only groups this row's view lookups.
            rowView = mInflater.inflate(R.layout.custom_courseschedulelist, null);
            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = ((MyTextView) rowView.findViewById(R.id.txtid));
            // Single-digit numbers get a leading space so they line up with two-digit ones. For
            // example, position 0 shows " 1." and position 9 shows "10.".
            if (position + 1 <= 9) {
                int pos = position + 1;
                holder.txtid.setText(" " + pos + ".");
            } else {
                int pos = position + 1;
                holder.txtid.setText(pos + ".");
            }

            holder.txttopicname = ((MyTextView) rowView.findViewById(R.id.txttopicname));
            holder.txttopicname.setText(listData.get(position).getTopic_name());

            holder.txtcoursename = ((MyTextView) rowView.findViewById(R.id.txtcoursename));
            holder.txtcoursename.setText(listData.get(position).getCourse_code());

            holder.txtmodulename = ((MyTextView) rowView.findViewById(R.id.txtmodulename));
            holder.txtmodulename.setText(listData.get(position).getModule_name());


            holder.txthours = ((MyTextView) rowView.findViewById(R.id.txthours));
            holder.txthours.setText(listData.get(position).getHours());

            holder.txtfaculty = ((MyTextView) rowView.findViewById(R.id.txtfaculty));
            holder.txtfaculty.setText(listData.get(position).getFaculty());

            //swipe
            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout
                    .setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the app in edit mode through the shared preference before opening the
                    // schedule form with this entry's id. CLEAR_TOP clears any activities above an
                    // existing instance of that form in the task.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(CourseschedulelistAcivity.this, CoursescheduleAcivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("courseId", rowItem.getId());
                    startActivity(intent);
                }
            });
            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting requires confirmation. Only the Yes button calls DeleteList,
                    // passing this row's id and position, which were captured when the row was
                    // built.
                    AlertDialog.Builder builder = new AlertDialog.Builder(CourseschedulelistAcivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int id) {
                                            DeleteList(rowItem.getId(), position);
                                            // This refresh runs before the server replies. The row
                                            // disappears only when DeleteList's success path
                                            // removes it from the list.
                                            adapter.notifyDataSetChanged();
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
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
         * Groups the views looked up for one row. A new holder is created in each getView call and
         * is not stored on the row view.
         */
        class MyViewHolder {
            private MyTextView txtid, txtcoursename, txttopicname, txtmodulename, txthours, txtfaculty;
            LinearLayout edit_swipe_rel, delete_swipe_rel;
            Button yes, noyes;
            SwipeLayout swipeLayout;
        }
    }

}
