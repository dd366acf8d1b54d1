/*
 * Shows the signed-in user's complaints as a paged list that grows as the user scrolls, and opens
 * a detail dialog when a row is tapped. onCreate reads the stored login record, wires the views
 * and asks for page 1. ComplaintList sends each page request, and its callback fills one shared
 * list that the inner adapter draws from. The scroll listener asks for later pages using the
 * fields pagecount, totalpage, loading and clearstatus, which the callbacks update. onBackPressed
 * picks where to go from two stored preference flags.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.Dashboard_Trainne_Activity;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.ComplaintListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplainListActivity extends AppCompatActivity
{
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    SignUpModel loginModel;
    ListView list;
    CustomList adapter;
    LinearLayout listlayout, nodatalayout;
    ImageView generalarrow;

    List<ComplaintListModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * pagecount is the page most recently requested; it rises by one per scroll load and is moved
     * back one when a later page fails.
     */
    int pagecount = 1;
    int totalpage = 0;
    /**
     * While true, each response empties the list before adding to it; the first scroll load sets
     * it to false for good, so later pages append.
     */
    boolean clearstatus = true;
    /**
     * True from the moment a request is sent until either callback runs; the scroll listener skips
     * loading while it is set.
     */
    boolean loading = false;
    Date date1;

    Dialog dialog_detail;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_list);
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        try {
            // The stored login JSON is parsed into a SignUpModel; its faculty info id is what
            // every page request sends.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }

        generalarrow=(ImageView)findViewById(R.id.generalarrow);
        generalarrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the complaint form; with CLEAR_TOP, if that screen is already in the task,
                // the activities above it are removed.
                Intent it=new Intent(ComplainListActivity.this,BookaComplaintActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);

            }
        });


        nodatalayout =  (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout =  (LinearLayout) findViewById(R.id.listlayout);
        list = (ListView) findViewById(R.id.list);

        list.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // load the next page once the last row is visible
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if (lastVisiblePosition == totalListItems - 1)
                {
                    // totalpage stays 0 until a successful response sets it, so no further page is
                    // requested before the first one arrives, nor while a page request is pending.
                    // With totalpage 3, reaching the end loads page 2, then page 3, then nothing
                    // more.
                    if (pagecount < totalpage && !loading)
                    {
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        ComplaintList(pagecount);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });
        // Only page 1 is requested here. Without a connection no request is sent, totalpage stays
        // 0 and the scroll listener never loads, so the list stays empty.
        if (Internet.isConnectingToInternet(getApplicationContext()))
        {
            ComplaintList(pagecount);
        }
        else
        {
            Internet.noInternet(getApplicationContext());
        }
    }
    public void ComplaintList(final int page)
    {
        Log.e("1st page", "" + page);


        // The blocking progress dialog appears only for the first page; later pages load quietly
        // behind the list.
        if (page <= 1) {
            progressDialoge.show();
        }
        Log.e("123", "->" + loginModel.getData().getFaculity_info_id());
        String strpage = String.valueOf(page);
        // Set before the call is queued so that scroll events arriving during the request cannot
        // start a second one.
        loading = true;
        Call<ComplaintListModel> responseCall = adminAPI.GET_ALL_COMPLAINT_LIST(loginModel.getData().getFaculity_info_id(),strpage);
        responseCall.enqueue(new Callback<ComplaintListModel>() {
            @Override
            public void onResponse(Call<ComplaintListModel> call, Response<ComplaintListModel> response) {
                loading = false;
                // The list is cleared before the body is checked, so a first-page response with no
                // body still empties the list.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                // Retrofit leaves body() null for an unsuccessful HTTP response, which sends
                // control to the else branch.
                ComplaintListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is updated only on a true status, so a false status leaves
                        // paging limits as they were.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        // A false status swaps in the empty-state layout in place of the list.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // One adapter is built over the same shared list and reused for later responses.
                    // Each row's number therefore counts across all loaded pages.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    progressDialoge.dismiss();
                    if (page > 1) {
                        // Moving pagecount back lets the next scroll to the end ask for the same
                        // page again. For example, if page 3 fails, pagecount becomes 2 and the
                        // next end-of-list scroll retries page 3.
                        pagecount = page - 1;
                    }
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ComplaintListModel> call, Throwable t)
            {
                loading = false;
                progressDialoge.dismiss();
                if (page > 1) {
                    // Same rollback as for an empty body, so a network failure on a later page can
                    // also be retried by scrolling.
                    pagecount = page - 1;
                }
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * A separate TextView shows the title and the default action bar title is hidden. The back
     * icon calls onBackPressed, so it follows the same navigation rules as the system back key.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle=(TextView)findViewById(R.id.title_l);

        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


        setSupportActionBar(toolbar);
        txttitle.setText("Complain List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onBackPressed()
    {

        // When a login flow is stored and the form flag is "1", back goes to the complaint form
        // and the form flag is cleared. When the flow is set but the flag is empty, back goes to
        // the trainee dashboard and the flow is cleared. Otherwise the normal back behaviour runs.
        // Each redirecting branch also finishes this activity.
        if (!appPref.getLoginflow().equalsIgnoreCase("") && appPref.getFromformwithc().equalsIgnoreCase("1")) {
            Intent it=new Intent(ComplainListActivity.this,BookaComplaintActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appPref.setFromformwithc("");
            startActivity(it);
            finish();
        }
        else if (!appPref.getLoginflow().equalsIgnoreCase("") && appPref.getFromformwithc().equalsIgnoreCase("")) {
            Intent it=new Intent(ComplainListActivity.this,Dashboard_Trainne_Activity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appPref.setLoginflow("");
            startActivity(it);
            finish();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * The adapter keeps the activity's own list object, not a copy, so notifyDataSetChanged after
     * each response is enough to show appended pages.
     */
    public class CustomList extends BaseAdapter {


        private List<ComplaintListModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<ComplaintListModel.DataArray> listData) {
            this.context = context;
            // The constructor's list replaces the empty list the field starts with.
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
        public View getView(final int position, View rowView, ViewGroup parent)
        {
            final ComplaintListModel.DataArray rowItem = (ComplaintListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.custom_complainlist, null);

            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) view.findViewById(R.id.txtid);
            // Single-digit numbers get a leading space, so position 0 shows " 1." while position 9
            // shows "10." unpadded, which lines the dots up roughly.
            if ((position + 1) <= 9) {
                holder.txtid.setText((" " + (position + 1) + "."));
            } else {
                holder.txtid.setText(String.valueOf(position + 1) + ".");
            }
            holder.department = (MyTextView) view.findViewById(R.id.department);
            // The department view shows getComp, and the complain view shows getDepartment; the
            // detail dialog uses the same mapping.
            holder.department.setText(listData.get(position).getComp());
            holder.problem = (MyTextView) view.findViewById(R.id.problem);
            holder.problem.setText(listData.get(position).getSub_comp());
            holder.complain = (MyTextView) view.findViewById(R.id.complain);
            holder.complain.setText(listData.get(position).getDepartment());
            holder.status = (MyTextView) view.findViewById(R.id.status);
            holder.status.setText(listData.get(position).getC_status_label());

            holder.swipeLayout =  (SwipeLayout) view.findViewById(R.id.swipe_layout);
            // Swiping is turned off, so the swipe layout acts as a plain row container.
            holder.swipeLayout.setSwipeEnabled(false);

            holder.clickedlayout =  (LinearLayout) view.findViewById(R.id.clickedlayout);

            holder.clickedlayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.e("Size", "--->>" + listData.size());
                    // rowItem was captured when the row was bound, so the dialog shows the data
                    // that was on screen at that moment.
                    DetailDialoge(rowItem);
                }
            });

            return view;
        }

        class MyViewHolder
        {
            private MyTextView txttype,
                    txthq, txtfromdatehq,
                    txttodatehq, txtid, department,problem,complain, status;
            SwipeLayout swipeLayout;
            private LinearLayout cancel_layout;
            private LinearLayout edit_layout;
            private LinearLayout delete_layout;
            private LinearLayout reject_layout;
            private LinearLayout bottom_wrapper;
            LinearLayout clickedlayout;
        }

    }

    Dialog dialog;
    Dialog edit_dialog;

    /**
     * A new dialog is built on every tap and stored in dialog_detail, which the close icon's
     * listener reads when it is clicked. Since the dialog is not cancelable, the close icon is the
     * only way to dismiss it; back and outside taps do nothing. The window is set to full width
     * and its height wraps the content.
     */
    public void DetailDialoge(ComplaintListModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_complaindetail);
        dialog_detail.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        MyTextView complaintno, department, problem,roomno,description, complain, status;

        complaintno = (MyTextView) dialog_detail.findViewById(R.id.complaintno);
        department = (MyTextView) dialog_detail.findViewById(R.id.department);
        problem = (MyTextView) dialog_detail.findViewById(R.id.problem);
        roomno = (MyTextView) dialog_detail.findViewById(R.id.roomno);
        description = (MyTextView) dialog_detail.findViewById(R.id.description);
        complain = (MyTextView) dialog_detail.findViewById(R.id.complain);
        status = (MyTextView) dialog_detail.findViewById(R.id.status);

        // The complaint number and room number appear only here, not in the list row.
        complaintno.setText(rowItem.getCm_no());
        department.setText(rowItem.getComp());
        problem.setText(rowItem.getSub_comp());
        roomno.setText(rowItem.getRoom_no());
        description.setText(rowItem.getDescription());
        complain.setText(rowItem.getDepartment());
        status.setText(rowItem.getC_status_label());

        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();
            }
        });

        dialog_detail.show();
    }
}
