/*
 * Shows a server-backed, paged list of trainee pass issues. Each row can be swiped to edit or
 * delete it, or tapped to see its details. onCreate requests page 1, and a scroll listener
 * requests the next page once the last row is visible. Each response adds its rows to
 * dataArrayList, which the single adapter wraps. The fields pagecount, totalpage, loading and
 * clearstatus are shared between the scroll listener and the Retrofit callbacks to control paging.
 * A delete calls the server first and removes the row by its position only after a successful
 * reply.
 */
package com.bravonor.irtpms.irtpmsnair.passptomagment;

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
import com.bravonor.irtpms.irtpmsnair.model.TraineepassModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TraineePassActivity extends AppCompatActivity {


    /**
     * Retrofit interface from ServiceGenerator, used for both the page request and the delete
     * request.
     */
    AdminAPI adminAPI;
    ListView list;
    AppPref appPref;
    LinearLayout nodatalayout, listlayout;


    private Dialog dialog_detail;
    CustomProgressDialoge progressDialoge;
    CustomList adapter;
    /**
     * The one list the adapter shows; responses add to it and deletes remove from it by index, so
     * row positions must match its indices.
     */
    List<TraineepassModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Page count from the last successful response; while it is still 0, pagecount < totalpage
     * fails and the scroll listener requests nothing.
     */
    int totalpage = 0;
    /**
     * While true, the next response empties dataArrayList before adding rows; it starts true so
     * the first page replaces any earlier contents, and the scroll listener sets it false so later
     * pages are appended.
     */
    boolean clearstatus = true;
    /**
     * Number of the page most recently requested, starting at 1; the callbacks step it back by one
     * when a later page fails so that page can be requested again.
     */
    int pagecount = 1;
    /**
     * Set by the scroll listener before a page request and cleared by both callbacks, so a second
     * request is not sent while one is pending.
     */
    boolean loading = false;
    /**
     * Replaced on every getView call, so it only refers to the views of the most recently built
     * row.
     */
    private CustomList.MyViewHolder holder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traineepass);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(TraineePassActivity.this);
        progressDialoge.setCancelable(false);

        setToolbar();
        fetchid();
        // Only the first page is requested here; without a connection the list stays empty and,
        // since totalpage stays 0, scrolling will not request pages either.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
//load more
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Runs when the scroll state changes, for example when a fling stops, rather than
                // on every scrolled pixel.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                // Example: with 20 rows loaded, the check passes when the last visible position is
                // 19, meaning the bottom row is on screen.
                if (lastVisiblePosition == totalListItems - 1) {
                    // Example: totalpage 3 and pagecount 1 requests page 2; once pagecount reaches
                    // 3 nothing more is requested.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount += 1;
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

    /**
     * find xmlView
     */
    private void fetchid() {

        list = findViewById(R.id.list);
        nodatalayout = findViewById(R.id.nodatalayout);
        listlayout = findViewById(R.id.listlayout);
    }

    /**
     * set the Toolbar
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TraineePassActivity.this.onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Trainee-Pass-Issue List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    // Webservice for getting one page of the trainee pass list

    public void ComplaintList(final int pagecount) {
        Log.e("1st page", "" + pagecount);
        // The blocking progress dialog appears only for the first page; later pages load behind
        // the visible list.
        if (pagecount <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(pagecount);
        // The page number is sent as a string to the trainee pass list endpoint.
        Call<TraineepassModel> responseCall = adminAPI.API_get_trainee_pass_issue(strpage);
        responseCall.enqueue(new retrofit2.Callback<TraineepassModel>() {
            @Override
            public void onResponse(Call<TraineepassModel> call, Response<TraineepassModel> response) {
                // Cleared before anything else so the next scroll can request a page whatever this
                // response contains.
                loading = false;
                // The clear runs before the body is checked, so in replace mode the list is
                // emptied even when the body turns out to be null.
                if (clearstatus)

                    dataArrayList.clear();
                TraineepassModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the no-data layout and hides the list, including rows
                    // from earlier pages.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Taken from every successful page, so the limit follows the server's
                        // latest value.
                        totalpage = detailListData.getTotal_page();

                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is attached once and always wraps the same dataArrayList;
                    // later responses only refresh it.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + TraineePassActivity.this.pagecount);
                } else {
                    // The parameter pagecount shadows the field, so the qualified name is needed.
                    // Example: a null body for page 3 sets the field back to 2, and the next
                    // scroll to the bottom asks for page 3 again.
                    if (pagecount > 1) TraineePassActivity.this.pagecount = pagecount - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<TraineepassModel> call, Throwable t) {
                loading = false;
                // Same rollback as for a null body: a failed later page lowers the field so a
                // retry asks for the same page; page 1 is never lowered.
                if (pagecount > 1) TraineePassActivity.this.pagecount = pagecount - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * custonAdapter
     */
    public class CustomList extends BaseAdapter {
        /**
         * Holds a reference to the list passed in rather than a copy, so changes to dataArrayList
         * appear after notifyDataSetChanged.
         */
        private List<TraineepassModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<TraineepassModel.DataArray> objects) {
            this.context = context;
            listData = objects;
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
            // The row position serves as the id, so ids move when a row is deleted.
            return position;
        }


        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            final TraineepassModel.DataArray rowItem = (TraineepassModel.DataArray) getItem(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout parameters on the row's root element are not
            // applied from a parent.
            View view = inflater.inflate(R.layout.custom_staffpass, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            //set id
            holder.txtid = view.findViewById(R.id.txtid);
            // Numbers from 1; a leading space is added for 1 to 9 so they line up with two-digit
            // numbers. Example: position 0 shows " 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + (pos) + ".");
            } else
                holder.txtid.setText((pos) + ".");
            //set Name
            holder.txtName = view.findViewById(R.id.txtName);
            holder.txtName.setText(listData.get(position).getName());
            //set type
            holder.txtType = view.findViewById(R.id.txtType);
            holder.txtType.setText(listData.get(position).getPass_type());
            //setOut
            holder.txtOut = view.findViewById(R.id.txtOut);
            holder.txtOut.setText(listData.get(position).getOut());
            //set edit
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks edit mode in AppPref before opening the view screen, and passes the
                    // row id under the extra key passptoid.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(TraineePassActivity.this, ViewtraineepassptoActivity.class);
                    // With CLEAR_TOP, if that screen is already in the task, the screens above it
                    // are closed instead of adding a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("passptoid", rowItem.getId());
                    startActivity(intent);

                }
            });
            //set return
            holder.txtReturn = view.findViewById(R.id.txtReturn);
            holder.txtReturn.setText(listData.get(position).getReturn_from());
            //set passno
            holder.txtPassno = view.findViewById(R.id.txtPassno);
            holder.txtPassno.setText(listData.get(position).getPass_no());
            //set Date
            holder.txtdate = view.findViewById(R.id.txtdate);
            holder.txtdate.setText(listData.get(position).getIssue_date());
            //set status
            holder.txtStatus = view.findViewById(R.id.txtStatus);
            holder.txtStatus.setText(listData.get(position).getP_status_lbl());
            //set detailsDialoge
            holder.clickedlayout = view.findViewById(R.id.clickedlayout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row body opens the full details, including the sets value that
                    // rows do not show.
                    DetailDialoge(rowItem);

                }
            });

            //set delete
            holder.delete_swipe_rel = view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TraineePassActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // DeleteList only sends the request; the notify on the
                                            // next line runs before the reply, and the row itself
                                            // is removed later in the delete callback.
                                            DeleteList(rowItem.getId(), position);
                                            adapter.notifyDataSetChanged();

                                        }
                                    })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //  Action for 'NO' Button

                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            return view;

        }

        /**
         * Holds only the row's views; it is filled on each getView call and not stored on the row
         * view.
         */
        class MyViewHolder {

            private MyTextView txtdate, txtid, txtOut, txtReturn;
            SwipeLayout swipeLayout;
            LinearLayout edit_swipe_rel, delete_swipe_rel, clickedlayout;
            private MyTextView txtName;
            private MyTextView txtType;
            private MyTextView txtPassno;
            private MyTextView txtStatus;
            Button noyes, yes;
        }
    }


    /**
     * Shows the details of a list item in a dialog
     *
     * @param rowItem
     */
    public void DetailDialoge(final TraineepassModel.DataArray rowItem) {
        // A new dialog is created each time and stored in dialog_detail, so the close button
        // always dismisses the dialog currently showing.
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so neither the back key nor an outside tap closes it; only the close
        // icon does.
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogstaffpassdetalis);
        // Set after setContentView so the window is as wide as the screen and as tall as its
        // content.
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
        txtstaus.setText(rowItem.getP_status_lbl());
        ImageView close;
        close = dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();

            }
        });
        dialog_detail.show();
    }

    /**
     * API For Delete the List
     *
     * @param itemId
     * @param position
     */
    public void DeleteList(String itemId, final int position) {

        // The catch only covers exceptions thrown while building or queuing the call; errors
        // during the request go to onFailure.
        try {
            // Shown for the whole request; every callback branch dismisses it.
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_trainee_pass_issue(itemId);

            Log.e("params", "" + itemId);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removes by the position captured when the row was built. Example:
                            // confirming the delete on the fifth row removes index 4 from
                            // dataArrayList once the server succeeds.
                            dataArrayList.remove(position);
                            // When the last row is removed, the no-data layout replaces the list.
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);

                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            // On a false status the server's message is shown and the row stays in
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
                    // Network or parsing failures leave the list unchanged and show the error as a
                    // toast.
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);

                }
            });

        } catch (Exception d) {
            Log.e("EXCEPTION", "" + d);
        }


    }
}
