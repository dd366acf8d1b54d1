/*
 * Shows a paged list of vehicle bookings from AdminAPI. From that list the user can view one
 * booking in a dialog, delete one by swiping, or tick several and cancel them in one request.
 * ComplaintList fills dataArrayList, and the CustomList adapter reads that same list instance. The
 * scroll listener requests the next page once the last row is visible, and clearstatus decides
 * whether a response replaces the list or adds to it. Tick flags live on the model items, where
 * getCheckedbook reads them to build the comma-separated booklistID that GetRejectvehicle sends.
 * After a cancel reply with a body, the activity starts itself again with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.bravonor.irtpms.irtpmsnair.vehiclemanagment;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.bravonor.irtpms.irtpmsnair.model.BookinglistModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class BookingPositionActivity extends AppCompatActivity {
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    LinearLayout nodatalayout, listlayout;
    AdminAPI adminAPI;
    ListView list;
    CustomList adapter;
    /**
     * totalpage is taken from the most recent successful page response, and pagecount is the page
     * last requested. Because totalpage starts at 0, the scroll listener cannot ask for more pages
     * until the first response has arrived.
     */
    int totalpage = 0, pagecount = 1;
    /**
     * While this is true the next page response replaces dataArrayList instead of adding to it.
     * Only the scroll handler changes it, to false, and nothing in this class sets it back to
     * true.
     */
    boolean clearstatus = true;
    /**
     * This is true while a page request is in flight, so the scroll listener cannot request the
     * same or the next page twice.
     */
    boolean loading = false;
    List<BookinglistModel.DataArray> dataArrayList = new ArrayList<>();
    private Dialog dialog_detail;
    /**
     * getView assigns this field on every call, so it refers to the holder of the row bound most
     * recently; GetRejectvehicle reaches its checkbox through it.
     */
    private CustomList.MyViewHolder holder = null;
    private Button btn_cancel;
    /**
     * This holds the comma-separated ids with no spaces or brackets, built by the cancel handler.
     * It must be set before GetRejectvehicle runs, because that method sends it as is.
     */
    private String booklistID;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookingposition);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // With no connection nothing is fetched and no adapter is created, but the scroll listener
        // below is still attached.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This check runs only when the scroll state changes, not on every frame, which is
                // why onScroll is empty. Before the first response the empty list gives -1 == -1,
                // but pagecount 1 < totalpage 0 fails, so nothing is fetched.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // Example: with rows 0 to 19 loaded, totalpage 3 and pagecount 1, stopping with
                // row 19 visible raises pagecount to 2 and requests page 2, which is appended.
                if (!loading && lastVisiblePosition == totalListItems - 1 && pagecount < totalpage) {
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
     * Binds the views and the cancel handler. onCreate calls it before ComplaintList and before
     * setting the scroll listener, because both use the list field.
     */
    private void fetchid() {
        list = findViewById(R.id.list);
        nodatalayout = findViewById(R.id.nodatalayout);
        listlayout = findViewById(R.id.listlayout);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckedbook returns an empty string when no row is ticked, which sends
                // control to the toast branch below.
                String checkedIds = getCheckedbook();
                if (!(checkedIds.equals("")) && !(checkedIds.equals(null))) {
                    Log.e("Checked address", "-->" + checkedIds);
                    // Drop duplicate ids and join the rest as a comma-separated list
                    List<String> selectedIds = new ArrayList<String>();
                    selectedIds.addAll(Arrays.asList(checkedIds.split(",")));
                    Set<String> uniqueIds = new HashSet<>();
                    uniqueIds.addAll(selectedIds);
                    selectedIds.clear();
                    selectedIds.addAll(uniqueIds);
                    Log.e("cancelsizes", "-->" + selectedIds.toString());
                    // Example: "12,7,12," splits to 12, 7, 12 (split drops the trailing empty
                    // piece). The HashSet keeps 12 and 7 in no fixed order, and "[12, 7]" is
                    // stripped to "12,7".
                    booklistID = selectedIds.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                    Log.e("booklistID", "-->" + booklistID);
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetRejectvehicle();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Record To Reject Vehicle");
                }

            }
        });
    }

    /**
     * The title goes into a custom TextView, so the action bar's own title is hidden. The back
     * image simply forwards to onBackPressed.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Vehicle Booking list");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Requests one page and merges it into dataArrayList. The blocking spinner appears only for
     * page 1 or lower, so later pages load in the background. Every response and failure path
     * clears loading and dismisses the dialog.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        loading = true;
        String strpage = String.valueOf(page);

        Call<BookinglistModel> responseCall = adminAPI.API_Get_Vehicle_booking_list_vm(strpage);
        responseCall.enqueue(new Callback<BookinglistModel>() {
            @Override
            public void onResponse(Call<BookinglistModel> call, Response<BookinglistModel> response) {
                loading = false;
                // The list is cleared before the body is examined; in practice only the first load
                // runs with clearstatus true.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                final BookinglistModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // Retrofit gives a null body for non-2xx responses or empty bodies. In that case
                // the dialog is closed and the empty-data toast is shown.
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status switches to the no-data layout, but rows already in
                    // dataArrayList are kept and the adapter is still refreshed below.
                    if ((detailListData.isStatus() == true)) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Refreshing totalpage on every successful page keeps the scroll
                        // listener's upper bound in line with the server.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The first response builds the adapter over the same dataArrayList instance.
                    // Later pages and removals therefore show up after notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Example: if page 3 comes back with no body, pagecount returns to 2, so the
                    // next scroll to the end asks for page 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BookinglistModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Walks dataArrayList in order and appends the id of each ticked row, adding a comma unless
     * that row is the last item in the list. Example: with rows a, b and c, ticking a and c gives
     * "a,c", while ticking only a gives "a,". The split in the cancel handler then drops the
     * trailing comma.
     */
    public String getCheckedbook() {

        String text = "";
        for (int i = 0; i < dataArrayList.size(); i++) {
            if (dataArrayList.get(i).isCheckedbook()) {
                text += dataArrayList.get(i).getId();
                if (i != dataArrayList.size() - 1) {
                    text += ",";
                }
            }
        }
        return text;
    }


    /**
     * Adapter over the activity's own dataArrayList instance, so changes made by the activity
     * appear after notifyDataSetChanged.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<BookinglistModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<BookinglistModel.DataArray> listData) {
            this.context = context;
            // The constructor replaces the field initializer, so the adapter keeps the caller's
            // list and not a separate copy.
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
            // The id is the position, so ids shift whenever a row is removed.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final BookinglistModel.DataArray rowItem = (BookinglistModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.custom_bookinglist, null);
            holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = convertView.findViewById(R.id.txtid);
            int pos = position + 1;
            // Single-digit numbers get a leading space, so row 3 shows " 3." while row 12 shows
            // "12.".
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.clickedlayout = convertView.findViewById(R.id.clickedlayout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailDialoge(rowItem);
                }
            });

            holder.chkitem = convertView.findViewById(R.id.chkitem);
            // The rebuilt box starts from the stored flag before the listener is set, so redrawing
            // a row neither clears its tick nor toggles the flag.
            holder.chkitem.setChecked(listData.get(position).isCheckedbook());
            // The listener flips the stored flag rather than copying b. Since setChecked above ran
            // before the listener was attached, the box and the flag start equal and each tap
            // changes both.
            holder.chkitem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (listData.get(position).isCheckedbook()) {
                        listData.get(position).setCheckedbook(false);
                        Log.e("kkkk", "-->" + listData.get(position).isCheckedbook());
                    } else {
                        listData.get(position).setCheckedbook(true);
                        Log.e("kkkk", "-->" + listData.get(position).isCheckedbook());
                    }

                }
            });
            holder.txtName = convertView.findViewById(R.id.txtName);
            holder.txtName.setText(listData.get(position).getName());
            holder.txtfromto = convertView.findViewById(R.id.txtfromto);
            holder.txtfromto.setText(listData.get(position).getForm_to());
            holder.txtdatetime = convertView.findViewById(R.id.txtdatetime);
            holder.txtdatetime.setText(listData.get(position).getDate_time());
            holder.txttraino = convertView.findViewById(R.id.txttraino);
            holder.txttraino.setText(listData.get(position).getTrain_no());
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe_layout);
            // Swiping the row reveals delete_swipe_rel, whose click opens the confirmation below.
            holder.swipeLayout.setSwipeEnabled(true);
            holder.delete_swipe_rel = convertView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BookingPositionActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The row id and the position captured at bind time are passed
                                    // on. The list changes only when the server answers, so the
                                    // refresh on the next line runs before any removal, and
                                    // DeleteList refreshes again after it.
                                    DeleteList(rowItem.getId(), position);
                                    adapter.notifyDataSetChanged();

                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

            holder.txtstatus = convertView.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getVstatus_label());
            return convertView;
        }


        /**
         * Holds the views of one row as found in getView.
         */
        class MyViewHolder {
            private MyTextView txtid, txtName, txtfromto, txtdatetime, txttraino, txtstatus;
            SwipeLayout swipeLayout;
            LinearLayout delete_swipe_rel, clickedlayout, edit_swipe_rel;
            CheckBox chkitem;
            Button noyes, yes;
        }
    }

    /**
     * Sends one delete request. On a true status it removes the entry at poss and switches between
     * the list and no-data layouts by the remaining size. The server message is toasted whether
     * the status is true or false. The try block covers only building and enqueueing the call,
     * because the callbacks run later outside it.
     */
    public void DeleteList(String itemID, final int poss) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.api_delete_enquiry_vm(itemID);
            Log.e("params", "" + itemID);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    final AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if ((appModel.isStatus() == true)) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removal is by index, using the position recorded when the row was
                            // bound, and not by id.
                            dataArrayList.remove(poss);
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
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Sends booklistID in one cancel request. Whenever a body comes back, whatever its status, the
     * message is toasted and this activity is started again with FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void GetRejectvehicle() {

        Call<AppModel> responseCall = adminAPI.API_cancle_vehical_booking_list_vm(booklistID);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                final AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if ((detailListData.isStatus() == true)) {
                        // This unticks only the checkbox of the row held in holder; the
                        // isCheckedbook flags in dataArrayList are left as they are.
                        holder.chkitem.setChecked(false);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                    Intent intent = new Intent(BookingPositionActivity.this, BookingPositionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    holder.chkitem.setChecked(false);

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
    }

    /**
     * Builds a new dialog on each call and keeps it in dialog_detail so the close icon's handler
     * can dismiss it. Because it is not cancelable, the back key and outside taps do not close it.
     * The window width is set to MATCH_PARENT after the content view is set.
     */
    public void DetailDialoge(BookinglistModel.DataArray rowItem) {
        dialog_detail = new Dialog(BookingPositionActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogsbookinglist);
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MyTextView txtname = dialog_detail.findViewById(R.id.txtname);
        MyTextView txtFromTo = dialog_detail.findViewById(R.id.txtFromTo);
        MyTextView txtdatetime = dialog_detail.findViewById(R.id.txtdatetime);
        MyTextView txttrainno = dialog_detail.findViewById(R.id.txttrainno);
        MyTextView txtVehicle = dialog_detail.findViewById(R.id.txtVehicle);
        MyTextView txtstatus = dialog_detail.findViewById(R.id.txtstatus);

        txtname.setText(rowItem.getName());
        txtFromTo.setText(rowItem.getForm_to());
        txtdatetime.setText(rowItem.getDate_time());
        txttrainno.setText(rowItem.getTrain_no());
        txtVehicle.setText(rowItem.getVehicle());
        txtstatus.setText(rowItem.getVstatus_label());

        ImageView close = dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }
}
