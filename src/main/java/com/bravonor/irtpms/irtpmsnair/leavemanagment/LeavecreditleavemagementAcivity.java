/*
 * Shows a paged list of leave credit entries for the logged-in user, with delete, edit and detail
 * actions on each row. onCreate reads the stored login JSON, builds the toolbar and list, then
 * requests page 1 through GetCreditList, and the scroll listener requests later pages. Every
 * response writes into dataArrayListtt, which the CustomListtt adapter reads directly. The fields
 * pagecount, totalpage, loadingpage and clearstatus keep one list request in flight at a time, and
 * they make the first response replace the list while later ones append. Deletes pass through a
 * confirmation dialog to DeleteList, which removes the row locally only after the server reports
 * success.
 */
package com.bravonor.irtpms.irtpmsnair.leavemanagment;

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
import com.bravonor.irtpms.irtpmsnair.dashboard.AddLeaveCreditActivity;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveCreditListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LeavecreditleavemagementAcivity extends AppCompatActivity {
    ImageView generalarrow;
    CustomProgressDialoge progressDialoge;
    LinearLayout nodatalayouttt, listlayouttt;
    AdminAPI adminAPI;
    SignUpModel loginModel;
    AppPref appPref;
    ListView list;
    /**
     * Last page requested. It starts at 1 and rises by one for each load started by the scroll
     * listener.
     */
    int pagecount = 1;
    /**
     * Page count from the last successful response. While it is 0, the scroll listener requests no
     * further pages because pagecount < totalpage fails.
     */
    int totalpage = 0;
    /**
     * True while a list request is in flight, so scrolling cannot start a second one.
     */
    boolean loadingpage = false;
    /**
     * When true, the next response clears the list before adding rows. The scroll loader sets it
     * to false so that later pages append.
     */
    boolean clearstatus = true;
    Dialog dialog_detail;
    /**
     * Backing list shared by reference with adapterrr. Changes made here appear after
     * notifyDataSetChanged.
     */
    List<LeaveCreditListModel.DataArray> dataArrayListtt = new ArrayList<>();
    CustomListtt adapterrr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavecreditmanagemnt);
        // The API client, preferences and progress dialog are created before any request uses
        // them, and the dialog cannot be cancelled by the user.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        try {
            // Login data is stored as JSON. If parsing or the log line throws, the exception is
            // swallowed and loginModel keeps whatever value it had reached.
            loginModel= new Gson().fromJson(appPref.getLoginData(),SignUpModel.class);
            Log.e("user id", "->" +loginModel.getData().getFaculity_info_id());
        }catch (Exception e){

        }
        setToolbar();
        // fetchid must run before the first request, because the response callback uses the
        // layouts and the adapter that it creates.
        fetchid();

        // Only the first page is requested here. Later pages come from the scroll listener.
        if (Internet.isConnectingToInternet(getApplicationContext()))
            GetCreditList(pagecount);
        else
            Internet.noInternet(getApplicationContext());


    }

    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayouttt = (LinearLayout) findViewById(R.id.nodatalayouttt);
        listlayouttt = (LinearLayout) findViewById(R.id.listlayouttt);
        generalarrow = (ImageView) findViewById(R.id.generalarrow);
        // The add arrow opens the credit form without setting the edit preference or an id extra,
        // unlike onEditListener.
        generalarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LeavecreditleavemagementAcivity.this, AddLeaveCreditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });


        // The adapter gets the same list instance, so GetCreditList and DeleteList update the rows
        // simply by changing dataArrayListtt.
        adapterrr = new CustomListtt(getApplicationContext(),  dataArrayListtt);
        list.setAdapter(adapterrr);
        list.setDivider(null);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            // The check runs only when the scroll state changes, not on every scroll frame, so
            // onScroll is left empty.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load the next page once the last row is visible
                int count = list.getCount();
                int lastVisible = list.getLastVisiblePosition();
                // Example: with 10 rows loaded, count is 10, and the check passes when position 9
                // is the last visible row.
                if (lastVisible == count - 1) {
                    // Example: after page 1 with totalpage 3, pagecount becomes 2 and page 2 is
                    // appended. Once pagecount reaches 3, no more calls are made.
                    if (pagecount < totalpage && !loadingpage) {
                        pagecount++;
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
        Toolbar toolbar;
        TextView txttitle;
        ImageView imgback,leavelist;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttitle = (TextView) findViewById(R.id.title_l);
        imgback = (ImageView) findViewById(R.id.back);
        leavelist= (ImageView) findViewById(R.id.leavelist);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        // The leavelist icon is hidden on this screen. The title is shown through title_l, and the
        // action bar's own title is turned off below so it does not appear twice.
        leavelist.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        txttitle.setText("Leave Credit List");

        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }





    /**
     * Requests one page of leave credits for the login type and faculty id from the parsed login
     * data, sending the page number as a string. Only page 1 or lower shows the blocking progress
     * dialog, so later pages load silently under the list.
     */
    public void GetCreditList(final int page){
        Log.e("1st page",""+page);
        if(page<=1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<LeaveCreditListModel> responseCall = adminAPI.GET_LEAVE_CREDIT_LIST(loginModel.getFaculty_details().getLogin_type(),
               loginModel.getData().getFaculity_info_id(),strpage);
        // Set before enqueue and cleared in both callbacks, so the scroll listener skips loads
        // while this call runs.
        loadingpage = true;
        responseCall.enqueue(new retrofit2.Callback<LeaveCreditListModel>()

        {
            @Override
            public void onResponse(Call<LeaveCreditListModel> call, Response<LeaveCreditListModel> response) {
                loadingpage = false;
               // The clear runs before the body is checked, so a first response with no body still
               // empties the backing list.
               if (clearstatus == true) {
                    dataArrayListtt.clear();
                }

                LeaveCreditListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status switches to the empty-state layout and leaves totalpage
                    // unchanged.
                    if (detailListData.isStatus()==true) {
                        nodatalayouttt.setVisibility(View.GONE);
                        listlayouttt.setVisibility(View.VISIBLE);
                        dataArrayListtt.addAll( detailListData.getData());
                        // totalpage is refreshed from every successful page, and it sets the upper
                        // bound for the scroll loader.
                        totalpage = detailListData.getTotal_page();

                    } else {
                        nodatalayouttt.setVisibility(View.VISIBLE);
                        listlayouttt.setVisibility(View.GONE);
                    }
                    adapterrr.notifyDataSetChanged();
                    Log.e("2nd page",""+pagecount);
                } else {
                    // A missing body dismisses the dialog and shows the empty-data message without
                    // changing which layout is visible.
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaveCreditListModel> call, Throwable t) {
                loadingpage = false;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }

        });
    }



    /**
     * Row adapter over the list passed in. It reads and renders items but never changes the list
     * itself.
     */
    public class CustomListtt extends BaseAdapter {
        private Context context;
        private Date date;

        private List<LeaveCreditListModel.DataArray> listData = new ArrayList<>();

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
            return position;
        }

        @Override
        public View getView(int position, View rowView,ViewGroup parent) {
            final LeaveCreditListModel.DataArray rowItem = (LeaveCreditListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_creditlist, null);
            MyViewHolder holder = new MyViewHolder();


            Log.e("BEANsize", "Approved" + listData.size());
            holder.txtid = (TextView) rowView.findViewById(R.id.txtid);

            // Rows show a 1-based number, and single digits get a leading space: position 0 shows
            // " 1" and position 9 shows "10".
            int pos= position+1;
            if(pos<= 9){
                holder.txtid.setText(" "+pos);
            }
            else{
                holder.txtid.setText(""+pos);
            }


            holder.txtfacultyname = (TextView) rowView
                    .findViewById(R.id.txtfacultyname);
            holder.txtleavetype = (TextView) rowView
                    .findViewById(R.id.txtleavetype);

            holder.txttype = (TextView) rowView
                    .findViewById(R.id.txttype);
            holder.txtdays = (TextView) rowView
                    .findViewById(R.id.txtdays);


            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);

            holder.delete_layout = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) rowView.findViewById(R.id.bottom_wrapper);
            // The delete and edit listeners capture this row's item and its position at the time
            // the row is bound.
            holder.delete_layout .setOnClickListener(onDeleteListener(rowItem,position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem,position));


            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);

            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Size", "--->>" + listData.size());

                    DetailDialogeee(rowItem);


                }
            });


            // Each text field is set only when its value is non-empty. Otherwise the layout's own
            // text stays.
            if (!listData.get(position).getFull_name().equalsIgnoreCase("")) {
                holder.txtfacultyname.setText(listData.get(position).getFull_name());
            }


            if (!listData.get(position).getLeave_type().equalsIgnoreCase("")) {
                holder.txtleavetype.setText(listData.get(position).getLeave_type());
            }

            if (!listData.get(position).getEntry_type().equalsIgnoreCase("")) {
                holder.txttype.setText(listData.get(position).getEntry_type());
            }


            if (!listData.get(position).getDays().equalsIgnoreCase("")) {
                holder.txtdays.setText(listData.get(position).getDays());
            }

            return rowView;

        }

        /**
         * Groups the views looked up in one inflated row.
         */
        class MyViewHolder {

            SwipeLayout swipeLayout;
            private TextView txtid, txtfacultyname, txtleavetype, txttype, txtdays;


            LinearLayout clickedlayout;
            private LinearLayout cancel_layout, reject_layout;
            private LinearLayout delete_layout, bottom_wrapper;
            private LinearLayout edit_layout;

        }
    }

    /**
     * Builds a click handler that asks for confirmation first. Only "Yes" calls DeleteList with
     * the row's id and its bind-time position, and the dialog cannot be dismissed with back.
     */
    private View.OnClickListener onDeleteListener(final LeaveCreditListModel.DataArray rowItem,final int position) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(LeavecreditleavemagementAcivity.this);

                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        DeleteList(rowItem.getId(),position);
                                        // This refresh runs as soon as the request is queued. The
                                        // row itself is removed later, in DeleteList's success
                                        // callback.
                                        adapterrr.notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // just close the dialog box and do nothing
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();

                alert.show();


            }
        };
    }

    /**
     * Marks edit mode in the preferences with "1", then opens the credit form with this row's id
     * as the "id" extra.
     */
    private View.OnClickListener onEditListener(final LeaveCreditListModel.DataArray rowItem, final int position) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appPref.setIsEdit("1");
                Intent intent = new Intent(LeavecreditleavemagementAcivity.this, AddLeaveCreditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id",rowItem.getId());
                Log.e("ppppp","-->"+rowItem.getId());
                startActivity(intent);


            }
        };
    }
    /**
     * Shows a full-width, non-cancelable detail dialog for one row, including the from date and
     * leave year that the list row does not display. Only the close icon dismisses it, and each
     * call replaces dialog_detail with a new dialog.
     */
    public void DetailDialogeee(LeaveCreditListModel.DataArray rowItem) {
        dialog_detail = new Dialog(LeavecreditleavemagementAcivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);


        dialog_detail.setContentView(R.layout.dialogue_leavecreditdetail);
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MyTextView facultyname = (MyTextView) dialog_detail.findViewById(R.id.faculty_name);
        MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        MyTextView days = (MyTextView) dialog_detail.findViewById(R.id.days);
        MyTextView type = (MyTextView) dialog_detail.findViewById(R.id.type);
        MyTextView date = (MyTextView) dialog_detail.findViewById(R.id.date);
        MyTextView year = (MyTextView) dialog_detail.findViewById(R.id.year);



        facultyname.setText(rowItem.getFull_name());
        leavetype.setText(rowItem.getLeave_type());
        days.setText(rowItem.getDays());
        type.setText(rowItem.getEntry_type());
        date.setText(rowItem.getFrom_date());
        year.setText(rowItem.getL_year());

        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();
            }
        });



        dialog_detail.show();
    }



    /**
     * Asks the server to delete the credit with this id. On a true status it removes the item at
     * position from the shared list, switches to the empty layout if no rows remain, and refreshes
     * the adapter. The server's message is shown as a toast whether the status is true or false.
     */
    public void DeleteList(String id, final int position) {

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
                        // The progress dialog is dismissed on each callback path: body present,
                        // body null, or failure.
                        progressDialoge.dismiss();
                        if (appModel.isStatus()==true) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removal is by index, so position must still point to the item with
                            // this id when the response arrives.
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
            // Exceptions thrown while creating or queueing the call are only logged.
            Log.e("EXCEPTION", "" + e);
        }


    }

}
