/*
 * Shows a paged list of approved trainee leave records fetched through Retrofit. Each row can open
 * a detail dialog, and each row has a button that opens a printable report in a browser. onCreate
 * binds the views, installs a scroll listener that requests the next page, and loads page 1 when
 * the device is online. ComplaintList fills the shared dataArrayList, either replacing or
 * appending depending on clearstatus, and records totalpage; the CustomList adapter reads that
 * same list object. The report button calls Leavereport, which requests a list page again and
 * launches a view intent only when that response reports success.
 */
package com.bravonor.irtpms.irtpmsnair.leavemanagment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.bravonor.irtpms.irtpmsnair.model.ApprovetraineeModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApproveTraineeListAcivity extends AppCompatActivity {
    LinearLayout nodatalayout, listlayout;
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    ListView list;
    AppPref appPref;
    List<ApprovetraineeModel.DataArray> dataArrayList = new ArrayList<>();
    private Dialog dialog_detail;
    /**
     * pagecount is the last page requested and starts at 1. totalpage stays 0 until a successful
     * response sets it, so the scroll listener cannot ask for page 2 before the first page has
     * arrived.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * When true, ComplaintList clears the list before adding a response's rows. The scroll
     * listener sets it to false, and no shown code sets it back, so every response after the first
     * scroll-triggered request appends.
     */
    boolean clearstatus = true;
    // True while a scroll-triggered page request has not yet returned.
    boolean loading = false;
    /**
     * Created lazily on the first non-null response, then reused so later pages only need
     * notifyDataSetChanged.
     */
    CustomList adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approvetraineelist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        fetchid();

        // The check runs only when the scroll state changes, such as when a fling starts or stops,
        // not on every scrolled pixel; onScroll is left empty.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();

                int lastVisiblePosition = list.getLastVisiblePosition();
                // load the next page once the last row is reached
                if (lastVisiblePosition == totalListItems - 1) {
                    // With pagecount 2 and totalpage 3, page 3 is requested and pagecount becomes
                    // 3, after which the first condition fails. The loading flag stops a second
                    // request for the same page while one is still in flight.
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

        // If the device is offline at start, only a message is shown. totalpage then stays 0, so
        // scrolling cannot trigger a load either.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
        setToolbar();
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
        txttitle.setText("Trainee Approved Leave List");
        // Hides the action bar's own title so that only the custom title_l text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
    }


    /**
     * The blocking progress dialog is shown only for page 1 or below; later pages load without it.
     * The page number is sent to the API as a string.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<ApprovetraineeModel> responseCall = adminAPI.API_Get_Approve_trainee_leave_list(strpage);
        responseCall.enqueue(new Callback<ApprovetraineeModel>() {
            @Override
            public void onResponse(Call<ApprovetraineeModel> call, Response<ApprovetraineeModel> response) {
                // Reset first, on every response, so that another page can be requested even when
                // the body turns out to be null.
                loading = false;
                if (clearstatus) {
                    dataArrayList.clear();
                }
                ApprovetraineeModel detailListData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                // Retrofit returns a null body for non-successful HTTP responses, so that case
                // goes to the Dataisempty branch.
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus() == true) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);


                        dataArrayList.addAll(detailListData.getData());
                        // Refreshed from each successful page, and it bounds the scroll listener's
                        // pagecount < totalpage check.
                        totalpage = detailListData.getTotal_page();


                    } else {
                        // A false status switches to the empty-state layout and hides the list,
                        // even if earlier pages were already showing.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }

                    // The adapter is built on the same dataArrayList once and refreshed after
                    // every response, whatever the status.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                        list.setDivider(null);
                    }
                    adapter.notifyDataSetChanged();

                    Log.e("2nd page", "" + pagecount);
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ApprovetraineeModel> call, Throwable t) {
                loading = false;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Holds a reference to the activity's dataArrayList rather than a copy, so rows added by
     * ComplaintList appear after notifyDataSetChanged.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<ApprovetraineeModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<ApprovetraineeModel.DataArray> listData) {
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
            // The position doubles as the row id, so ids are not stable across reloads.
            return position;
        }


        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final ApprovetraineeModel.DataArray rowItem = (ApprovetraineeModel.DataArray) getItem(position);


            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call; the recycled rowView passed in is not reused
            // and the holder is not attached to the view.
            rowView = mInflater.inflate(R.layout.custom_approvetraineelist, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Numbering is one-based. Numbers 1 to 9 get a leading space so they line up with
            // two-digit ones, for example " 7." against "12.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText("" + pos + ".");
            }

            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // rowItem is captured per row, so each click shows the entry bound to that row
                    // when it was drawn.
                    DetailDialoge(rowItem);
                }
            });

            holder.txtname = (MyTextView) rowView.findViewById(R.id.txtname);
            holder.txtname.setText((listData.get(position).getName()));

            holder.txtdesignation = (MyTextView) rowView.findViewById(R.id.txtdesignation);
            holder.txtdesignation.setText((listData.get(position).getDesignation()));

            holder.txttype = (MyTextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText((listData.get(position).getLeave_type()));

            holder.txtdays = (MyTextView) rowView.findViewById(R.id.txtdays);
            holder.txtdays.setText((listData.get(position).getDays()));

            holder.txtstatus = (MyTextView) rowView.findViewById(R.id.txtstatus);
            holder.txtstatus.setText((listData.get(position).getL_status()));


            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);


            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the activity's current pagecount, which is the last page loaded
                    // rather than the page this row came from, along with this row's report path.
                    Leavereport(pagecount, rowItem.getPrint_report());


                }
            });
            return rowView;
        }

        class MyViewHolder {
            private MyTextView txtCourse, txttype, txtdesignation, txtname, txtstatus, txtdays, txtid;
            LinearLayout edit_swipe_rel, delete_swipe_rel, clickedlayout;


            SwipeLayout swipeLayout;
        }

    }

    /**
     * A new Dialog is built on each call and stored in dialog_detail. Because it is not
     * cancelable, only the close icon dismisses it.
     */
    public void DetailDialoge(final ApprovetraineeModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogsaprovelist);
        // The dialog takes the full screen width and wraps its content in height.
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView txtname = dialog_detail.findViewById(R.id.txtname);
        MyTextView txtdesignation = dialog_detail.findViewById(R.id.txtdesignation);
        MyTextView txttype = dialog_detail.findViewById(R.id.txttype);
        MyTextView txtfrom = dialog_detail.findViewById(R.id.txtfrom);
        MyTextView textto = dialog_detail.findViewById(R.id.textto);
        MyTextView txtdays = dialog_detail.findViewById(R.id.txtdays);
        MyTextView txtreason = dialog_detail.findViewById(R.id.txtreason);
        MyTextView txtstatus = dialog_detail.findViewById(R.id.txtstatus);


        txtname.setText(rowItem.getName());
        txtdesignation.setText(rowItem.getDesignation());
        txttype.setText(rowItem.getLeave_type());
        txtfrom.setText(rowItem.getFrom_date());
        textto.setText(rowItem.getTo_date());
        txtdays.setText(rowItem.getDays());
        txtreason.setText(rowItem.getReason());
        txtstatus.setText(rowItem.getL_status());


        ImageView close = dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();
            }
        });


        dialog_detail.show();
    }

    /**
     * page only picks which list page to request as a status check. reportPath is added to the
     * report base URL when that check succeeds.
     */
    public void Leavereport(final int page, final String reportPath) {
        // The progress dialog is shown on every call, whatever the page, and each response or
        // failure path dismisses it.
        progressDialoge.show();
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<ApprovetraineeModel> responseCall = adminAPI.API_Get_Approve_trainee_leave_list(strpage);
        responseCall.enqueue(new Callback<ApprovetraineeModel>() {
            @Override
            public void onResponse(Call<ApprovetraineeModel> call, Response<ApprovetraineeModel> response) {

                ApprovetraineeModel detailListData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus() == true) {

                        // open the printable report in the browser
                        String url = "https://leave-portal.example/home/masteradmin/" + reportPath;
                        // Only spaces are escaped before parsing. For example, "reports/leave
                        // 12.pdf" becomes "reports/leave%2012.pdf"; other characters pass through
                        // unchanged.
                        String replacedUrl = url.replace(" ", "%20");

                        // Whatever app handles the https URL opens it.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", "" + url);

                        i.setData(Uri.parse(replacedUrl));
                        startActivity(i);
                        // The server message is shown as a toast whether the status is true or
                        // false.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }


                } else {
                    // A null body, as with a non-successful HTTP response, launches no intent and
                    // shows the empty-data notice instead.
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<ApprovetraineeModel> call, Throwable t) {
                // Failures here close the dialog and show the error, like ComplaintList.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
