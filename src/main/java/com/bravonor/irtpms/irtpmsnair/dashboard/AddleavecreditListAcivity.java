/*
 * Shows a paged list of leave-credit entries for the logged-in faculty and lets the user view,
 * edit or delete each entry. onCreate reads the stored login, sets up the toolbar and views, and
 * fetches page 1 when a network is connected. A scroll listener asks GetCreditList for the next
 * page once the last row is visible; each response is appended to one list shared with the
 * CustomListtt adapter. Four fields coordinate this paging: pagecount, totalpage, clearstatus and
 * loadingpage. Swipe actions on a row confirm and then call DeleteList, or open
 * AddLeaveCreditActivity in edit mode, while a tap on a row opens a detail dialog.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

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
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveCreditListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddleavecreditListAcivity extends AppCompatActivity {
    AdminAPI adminAPI;
    ListView list;
    /**
     * pagecount is the last page requested. totalpage comes from the server and stays 0 until the
     * first successful response, so no paging happens before then. clearstatus decides whether a
     * response replaces or extends the rows, and loadingpage blocks a second page request while
     * one is pending.
     */
    int pagecount = 1;
    int totalpage = 0;
    boolean clearstatus = true;
    boolean loadingpage = false;
    AppPref appPref;
    ImageView generalarrow;
    SignUpModel loginModel;
    /**
     * The only backing list for the screen. GetCreditList and DeleteList change it and then call
     * notifyDataSetChanged.
     */
    List<LeaveCreditListModel.DataArray> dataArrayListtt = new ArrayList<>();
    LinearLayout nodatalayouttt, listlayouttt;
    CustomProgressDialoge progressDialoge;
    Dialog dialog_detail;
    CustomListtt adapterrr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavecredit_list);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        try {
            // The stored login JSON supplies the login type and faculty id that GetCreditList
            // sends with each request; parse errors are swallowed by the empty catch.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }

        setToolbar();
        fetchid();
        // Only the first page is fetched here; later pages come from the scroll listener.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            GetCreditList(pagecount);
        } else Internet.noInternet(getApplicationContext());

    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayouttt = (LinearLayout) findViewById(R.id.nodatalayouttt);
        listlayouttt = (LinearLayout) findViewById(R.id.listlayouttt);

        // The adapter receives the same list object, so later changes to dataArrayListtt appear
        // after notifyDataSetChanged.
        adapterrr = new CustomListtt(getApplicationContext(), dataArrayListtt);
        list.setAdapter(adapterrr);
        list.setDivider(null);

        generalarrow = (ImageView) findViewById(R.id.generalarrow);
        generalarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen with no id extra; unlike onEditListener, it does not set
                // the edit flag in AppPref.
                Intent intent = new Intent(AddleavecreditListAcivity.this, AddLeaveCreditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Loads the next page once the last row is reached
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // This runs only when the scroll state changes. Example: with 20 rows, row 19 last
                // visible, and pagecount 1 of totalpage 3, it sets loadingpage, moves to page 2
                // and turns off clearstatus so that the response is appended.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                if (lastVisiblePosition == totalListItems - 1) {
                    if (pagecount < totalpage && !loadingpage) {
                        loadingpage = true;
                        pagecount++;
                        // clearstatus is not set back to true anywhere in this class, so every
                        // response after the first paging request appends.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        GetCreditList(pagecount);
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
        ImageView leavelist = findViewById(R.id.leavelist);


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the edit flag that onEditListener sets, after starting the back
                // navigation.
                onBackPressed();
                appPref.setIsEdit("");

            }
        });


        leavelist.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        txttitle.setText("Leave Credit List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    /**
     * Requests one page for the logged-in faculty and merges the result into the list
     * asynchronously.
     */
    public void GetCreditList(int page) {

        Log.e("1st page", "" + page);

        // The progress dialog appears only for the first page, so later pages load without
        // blocking the screen.
        if (page <= 1)
            progressDialoge.show();

        String strpage = String.valueOf(page);

        Call<LeaveCreditListModel> responseCall = adminAPI.GET_LEAVE_CREDIT_LIST(loginModel.getFaculty_details().getLogin_type(), loginModel.getData().getFaculity_info_id(), strpage);
        responseCall.enqueue(new retrofit2.Callback<LeaveCreditListModel>() {
            @Override
            public void onResponse(Call<LeaveCreditListModel> call, Response<LeaveCreditListModel> response) {
                // Reset first, so that any response, even one with an empty body, lets the scroll
                // listener request again.
                loadingpage = false;
                // Clearing happens before the body is checked, so on the first load a null body
                // also empties the list.
                if (clearstatus) {
                    dataArrayListtt.clear();
                }

                LeaveCreditListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {

                        nodatalayouttt.setVisibility(View.GONE);
                        listlayouttt.setVisibility(View.VISIBLE);
                        dataArrayListtt.addAll(detailListData.getData());
                        // totalpage is refreshed from each successful page, and it bounds further
                        // scroll requests.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        // A false status hides the whole list, even when earlier pages are already
                        // loaded.
                        nodatalayouttt.setVisibility(View.VISIBLE);
                        listlayouttt.setVisibility(View.GONE);
                    }

                    adapterrr.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaveCreditListModel> call, Throwable t) {
                // Resets loadingpage so that a later scroll can start another request.
                loadingpage = false;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }


    /**
     * position is captured when the row is bound, and DeleteList later removes that index on
     * success.
     */
    private View.OnClickListener onDeleteListener(final LeaveCreditListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddleavecreditListAcivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        DeleteList(rowItem.getId(), position);
                                        // This refresh runs as soon as the request is queued; the
                                        // row itself is removed only in DeleteList's callback,
                                        // which refreshes the list again.
                                        adapterrr.notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        };
    }

    private View.OnClickListener onEditListener(final LeaveCreditListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit flag in AppPref and the id extra tell AddLeaveCreditActivity which
                // entry to edit; the toolbar back button resets the flag to empty.
                appPref.setIsEdit("1");
                Intent intent = new Intent(AddleavecreditListAcivity.this, AddLeaveCreditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id", rowItem.getId());
                Log.e("ppppp", "-->" + rowItem.getId());
                startActivity(intent);
            }
        };
    }


    /**
     * Adapter over the activity's shared list. It builds each row and wires that row's
     * swipe-delete, swipe-edit and tap-for-detail actions back to the activity's methods.
     */
    public class CustomListtt extends BaseAdapter {
        private Context context;
        private List<LeaveCreditListModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomListtt(Context context, List<LeaveCreditListModel.DataArray> listData) {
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
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            // A new row is inflated on every call and the recycled rowView is ignored. As a
            // result, the holder is rebuilt each time and never stored as a tag.
            final LeaveCreditListModel.DataArray rowItem = (LeaveCreditListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_creditlist, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEANsize", "Approved" + listData.size());

            holder.txtid = (TextView) rowView.findViewById(R.id.txtid);
            // Rows are numbered from 1, and single digits get a leading space: position 0 shows "
            // 1" and position 9 shows "10".
            int pos = position + 1;
            if (pos <= 9) holder.txtid.setText(" " + pos);
            else holder.txtid.setText("" + pos);

            holder.txtfacultyname = (TextView) rowView.findViewById(R.id.txtfacultyname);
            holder.txtleavetype = (TextView) rowView.findViewById(R.id.txtleavetype);
            holder.txttype = (TextView) rowView.findViewById(R.id.txttype);
            holder.txtdays = (TextView) rowView.findViewById(R.id.txtdays);
            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);

            holder.delete_layout = rowView.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = rowView.findViewById(R.id.edit_swipe_rel);
            holder.bottom_wrapper = rowView.findViewById(R.id.bottom_wrapper);

            // Both swipe actions receive the row item and its position as they are at bind time.
            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem, position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem, position));
            holder.swipeLayout = rowView.findViewById(R.id.swipe_layout);



            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Size", "--->>" + listData.size());
                    // A tap opens the detail dialog for this row's item.
                    DetailDialogeee(rowItem);

                }
            });


            holder.txtfacultyname.setText(listData.get(position).getFull_name());
           holder.txtleavetype.setText(listData.get(position).getLeave_type());
            holder.txttype.setText(listData.get(position).getEntry_type());
            holder.txtdays.setText(listData.get(position).getDays());


            return rowView;
        }

        class MyViewHolder {
            TextView txtid, txtleavetype, txttype, txtfacultyname, txtdays;
            LinearLayout clickedlayout, cancel_layout, reject_layout, delete_layout, edit_layout, bottom_wrapper;
           SwipeLayout swipeLayout;
        }
    }
    /**
     * Builds a new dialog on every tap and fills it from the row item. It adds the from-date and
     * year, which the list row does not show.
     */
    public void DetailDialogeee(LeaveCreditListModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        // The window feature must be set before setContentView.
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, back presses and outside touches are ignored; the
        // close icon is the way to dismiss it.
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_leavecreditdetail);
        // Stretches the dialog to full width and lets its height follow the content.
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyTextView facultyname = dialog_detail.findViewById(R.id.faculty_name);
        MyTextView leavetype = dialog_detail.findViewById(R.id.leavetype);

        MyTextView days = dialog_detail.findViewById(R.id.days);
        MyTextView type = dialog_detail.findViewById(R.id.type);
        MyTextView date = dialog_detail.findViewById(R.id.date);
        MyTextView year = dialog_detail.findViewById(R.id.year);


        facultyname.setText(rowItem.getFull_name());
        leavetype.setText(rowItem.getLeave_type());
        days.setText(rowItem.getDays());
        type.setText(rowItem.getEntry_type());
        date.setText(rowItem.getFrom_date());
        year.setText(rowItem.getL_year());


        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }

    /**
     * Deletes one credit entry on the server. Only on a success status does it remove the row at
     * position from the local list.
     */
    public void DeleteList(String id, int position) {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_DELETE_CREDIT_LIST(id);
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
                            // Removal uses the bound index. For example, deleting position 2 of 5
                            // rows leaves 4 rows and shifts the later ones up; when the last row
                            // goes, the no-data layout replaces the list.
                            dataArrayListtt.remove(position);
                            if (dataArrayListtt.size() == 0) {
                                nodatalayouttt.setVisibility(View.VISIBLE);
                                listlayouttt.setVisibility(View.GONE);
                            } else {
                                nodatalayouttt.setVisibility(View.GONE);
                                listlayouttt.setVisibility(View.VISIBLE);
                            }
                            adapterrr.notifyDataSetChanged();
                        } else {
                            // The server message is shown for a false status too, and string
                            // concatenation turns a null message into the text "null".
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
            // Only exceptions raised while starting the request are logged here; the callbacks run
            // later, outside this try.
            Log.e("EXCEPTION", "" + e);
        }
    }


}
