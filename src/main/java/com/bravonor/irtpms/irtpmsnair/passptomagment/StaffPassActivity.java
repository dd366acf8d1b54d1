/*
 * Shows a paged list of staff pass issues fetched from the server, with a detail dialog per row
 * and a swipe action that opens an edit screen for that pass. onCreate binds the views and
 * requests page 1, and a scroll listener requests each later page once the last row is visible and
 * pagecount is still below totalpage. ComplaintList's callback writes into dataArrayList, which
 * the adapter holds by reference, so notifyDataSetChanged redraws from that same list. The fields
 * pagecount, totalpage, loading and clearstatus are shared by the listener and the callback:
 * loading stops overlapping page requests, and clearstatus decides whether a response replaces or
 * extends the rows.
 */
package com.bravonor.irtpms.irtpmsnair.passptomagment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.bravonor.irtpms.irtpmsnair.model.StaffpassModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffPassActivity extends AppCompatActivity {
    ListView list;
    LinearLayout nodatalayout, listlayout;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomList adapter;
    List<StaffpassModel.DataArray> dataArrayList = new ArrayList<>();
    private Dialog dialog_detail;
    /**
     * Starts at 0, so the scroll listener cannot ask for a second page until a successful response
     * sets it from getTotal_page.
     */
    int totalpage = 0;
    /**
     * True only for the first request; the scroll listener sets it false before asking for later
     * pages and nothing sets it back, so only the first response empties the list before adding.
     */
    boolean clearstatus = true;
    int pagecount = 1;
    /**
     * Set by the scroll listener and reset in both callbacks, so at most one later-page request is
     * in flight; the first call from onCreate does not set it.
     */
    boolean loading = false;
    /**
     * A single shared field that each getView call overwrites with a fresh holder, so it only ever
     * refers to the row built last.
     */
    private CustomList.MyViewHolder holder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staffpass);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // Must run before the request and the listener below, since both use list and the two
        // layouts.
        fetchid();

        // Without a connection no request is made, totalpage stays 0, and scrolling to the end can
        // never load anything.
        if (Internet.isConnectingToInternet(getApplicationContext()))
            ComplaintList(pagecount);
        else
            Internet.noInternet(getApplicationContext());

        // load the next page when the last row is reached
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The end is reached when the last visible index is count minus one, e.g. 10 rows
                // with index 9 visible; with an empty list both sides are -1, but totalpage 0
                // still blocks a request. This check runs when the scroll state changes, not on
                // every scroll step.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if (lastVisiblePosition == totalListItems - 1) {
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        // The page number is advanced before the request; the callbacks roll it
                        // back if the page cannot be loaded.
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

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback= (ImageView)findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Staff Pass-Issue List");
        // The default action bar title is hidden because the toolbar shows its own title TextView.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Requests one page asynchronously with enqueue; Retrofit delivers the callbacks on the main
     * thread, so they can touch the views and the shared list directly.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        // Only the first page shows the blocking progress dialog; later pages load while the list
        // stays usable.
        if (page <= 1)
            progressDialoge.show();
        String strpage = String.valueOf(page);
        final Call<StaffpassModel> responseCall = adminAPI.API_get_staff_pass_issue(strpage);
        responseCall.enqueue(new Callback<StaffpassModel>() {
            @Override
            public void onResponse(Call<StaffpassModel> call, Response<StaffpassModel> response) {
                loading = false;

                // Clearing before adding makes the first response replace any rows instead of
                // appending to them.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                StaffpassModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // A null body (for example an unsuccessful HTTP response) takes the else branch,
                // which rolls back pagecount and shows a toast.
                if (detailListData != null) {
                    progressDialoge.dismiss();

                    // A false status shows the empty layout, but rows already in the list are kept
                    // and totalpage is not updated.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Refreshed on every successful page, so the scroll limit follows the
                        // server's latest count.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);

                    }
                    // The adapter is built once around the same shared list rather than a copy,
                    // and later responses only refresh it.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);

                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Rolling back lets the same page be retried, e.g. if page 3 fails pagecount
                    // becomes 2 and the next scroll to the end asks for page 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<StaffpassModel> call, Throwable t) {
                loading = false;
                // Same rollback as a null body, so a network failure on page 3 leaves pagecount at
                // 2.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Adapter over the list passed in, not a copy, so rows added by ComplaintList appear after
     * notifyDataSetChanged.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<StaffpassModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context c, List<StaffpassModel.DataArray> listData) {
            context = c;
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
            // The position doubles as the id, since the rows carry no stable key here.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final StaffpassModel.DataArray rowItem = (StaffpassModel.DataArray) getItem(position);

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call and the recycled rowView is ignored, so each row
            // gets fresh views and listeners.
            rowView = inflater.inflate(R.layout.custom_staffpass, null);
            holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());
            //id
            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);

            // Numbering is 1-based, and single-digit numbers get a leading space to line up with
            // two-digit ones, e.g. position 4 gives " 5." and position 9 gives "10.".
            int pos = position + 1;
            if (pos <= 9)
                holder.txtid.setText(" " + pos + ".");
            else
                holder.txtid.setText(pos + ".");

            //name
            holder.txtName = (MyTextView) rowView.findViewById(R.id.txtName);
            holder.txtName.setText(listData.get(position).getName());

            //pass_type
            holder.txtType = (MyTextView) rowView.findViewById(R.id.txtType);
            holder.txtType.setText(listData.get(position).getPass_type());

            //out
            holder.txtOut = (MyTextView) rowView.findViewById(R.id.txtOut);
            holder.txtOut.setText(listData.get(position).getOut());

            //swipe edit
            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit flag is stored in preferences before the view screen opens with
                    // this row's id; CLEAR_TOP reuses an instance of that screen already in the
                    // back stack by closing the activities above it.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(StaffPassActivity.this, Viewpassptofaculty.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("passptoid", rowItem.getId());
                    startActivity(intent);

                }
            });
            //return_from
            holder.txtReturn = (MyTextView) rowView.findViewById(R.id.txtReturn);
            holder.txtReturn.setText(listData.get(position).getReturn_from());

            //pass_no
            holder.txtPassno = (MyTextView) rowView.findViewById(R.id.txtPassno);
            holder.txtPassno.setText(listData.get(position).getPass_no());

            //issue_date
            holder.txtdate = (MyTextView) rowView.findViewById(R.id.txtdate);
            holder.txtdate.setText(listData.get(position).getIssue_date());

            //p_status
            holder.txtStatus = (MyTextView) rowView.findViewById(R.id.txtStatus);
            holder.txtStatus.setText(listData.get(position).getP_status());
            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            // rowItem is captured when the row is bound, so the tap opens the item shown in that
            // row.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailDialoge(rowItem);
                }
            });
            return rowView;
        }

        class MyViewHolder {
            Button yes, noyes;
            SwipeLayout swipeLayout;
            private LinearLayout delete_swipe_rel, edit_swipe_rel;
            private MyTextView txtid, txtName, txtType, txtOut, txtReturn, txtPassno, txtdate, txtStatus;
            private LinearLayout clickedlayout;

        }
    }

    /**
     * Builds a new dialog on each call and stores it in dialog_detail, so the close button always
     * dismisses the latest one; it is not cancelable, so back and outside taps do nothing. Unlike
     * the list row, it also shows the sets value.
     */
    public void DetailDialoge(StaffpassModel.DataArray rowItem) {

        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogstaffpassdetalis);
        // The width is set after setContentView so the dialog spans the screen width while its
        // height wraps the content.
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MyTextView txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
        MyTextView txttype = (MyTextView) dialog_detail.findViewById(R.id.txttype);
        MyTextView txtOut = (MyTextView) dialog_detail.findViewById(R.id.txtOut);
        MyTextView txtReturn = (MyTextView) dialog_detail.findViewById(R.id.txtReturn);
        MyTextView textStes = (MyTextView) dialog_detail.findViewById(R.id.textStes);
        MyTextView txtPassno = (MyTextView) dialog_detail.findViewById(R.id.txtPassno);
        MyTextView txtdate = (MyTextView) dialog_detail.findViewById(R.id.txtdate);
        MyTextView txtstaus = (MyTextView) dialog_detail.findViewById(R.id.txtstaus);

        txtname.setText(rowItem.getName());
        txttype.setText(rowItem.getPass_type());
        txtOut.setText(rowItem.getOut());
        txtReturn.setText(rowItem.getReturn_from());
        textStes.setText(rowItem.getSets());
        txtPassno.setText(rowItem.getPass_no());
        txtdate.setText(rowItem.getIssue_date());
        txtstaus.setText(rowItem.getP_status());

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
