/*
 * Shows a paged list of approved trainee leave entries for the logged-in faculty member, filtered
 * by a course picked from a spinner. On start it reads the saved login and loads course codes into
 * the spinner; no leave rows are fetched until the search button asks for page 1. Scrolling to the
 * last row asks for the next page until the server's page count is reached. The pagecount,
 * totalpage, loading and clearstatus fields are shared by the scroll listener, the search button
 * and the response callbacks; together they decide which page is asked for and whether it replaces
 * or extends the rows. Tapping a row opens a detail dialog, and a swipe reveals a delete action
 * that removes the row locally once the server reports success.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.TraineeapproveModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovelisttraineeActivity extends AppCompatActivity {
    /**
     * Parsed from the saved login JSON in onCreate; its faculty id is sent with every leave-list
     * request. A parse error is swallowed, which leaves this null.
     */
    SignUpModel loginModel;
    ListView list;
    /**
     * The one backing list for the row adapter: ComplaintList clears or appends to it, and
     * DeleteList removes from it by position.
     */
    List<TraineeapproveModel.DataArray> dataArrayList = new ArrayList<>();
    CustomList adapter;
    LinearLayout nodatalayout, listlayout;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * Page count reported by the last successful page; while it is still 0 the scroll listener
     * never asks for another page.
     */
    int totalpage = 0;
    boolean clearstatus = true;
    /**
     * Page last asked for. It starts at 1, is reset to 1 by a search and is stepped back by one
     * when a later page fails or has no body, so that page can be asked for again.
     */
    int pagecount = 1;
    /**
     * Set while a later page is in flight, so repeated scroll-state changes at the bottom do not
     * send the same request twice; both callbacks clear it.
     */
    boolean loading = false;
    private Dialog dialog_detail;
    /**
     * Holds the views of the row built most recently; getView replaces it on every call.
     */
    private CustomList.MyViewHolder holder = null;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    private Spinner spn_coursecode;
    Button btn_search;
    private String str_Coursecode;
    public int coursecode_position = 0;
    /**
     * Id of the selected spinner entry; "0" while the placeholder entry is selected.
     */
    public String course_nameid = "";
    // Course id of the last first-page request. Later pages reuse it, so a course picked without
    // tapping search does not change the filter of appended pages.
    private String listcourseid = "";
    public String course_name = "";
    /**
     * Parallel lists: index i of course_list is a spinner label and index i of course_id is its
     * id. CourseList fills both in step, with a placeholder at index 0.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
    boolean spinnerclick = true;
    private Button btn_sendmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approvelisttrainee);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // Must run before the scroll listener below is attached, because it is what assigns list.
        fetchid(); // fetch by id
        // get log in data
        try {
            // Any failure here, such as missing or malformed login data, is caught and ignored.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }
        // check network available or not
        if (Internet.isConnectingToInternet(getApplicationContext())) {

            // Only the course list is loaded here; the leave list waits for a search.
            CourseList();

        } else {
            Internet.noInternet(getApplicationContext());
        }

        // load the next page when the last item is reached
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                // Both values come from the ListView itself, so they already include every
                // appended page.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                // Example: with 20 rows and row 19 visible the test passes. On an empty list both
                // sides are -1, which also passes, but totalpage is still 0, so the page check
                // stops it.
                if (lastVisiblePosition == totalListItems - 1) {
                    // Example: with totalpage 3, pages 2 and 3 are asked for in turn; once
                    // pagecount is 3 scrolling asks for nothing more.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount++;
                        // Setting this to false makes the next response append to dataArrayList
                        // instead of replacing it. A search sets it back to true.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        ComplaintList(pagecount);
                    }
                }


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void fetchid() {
        // All views are looked up before any listener is set on them.
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        btn_search = (Button) findViewById(R.id.btn_search);

        //when click on search button
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Internet.isConnectingToInternet(getApplicationContext())) {

                    // This requests page 1 for the currently selected course id, replacing the
                    // rows shown.
                    pagecount = 1;
                    clearstatus = true;
                    ComplaintList(pagecount);

                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // course code spinner
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                spinnerclick = true;
                // The same position indexes both parallel lists, which relies on CourseList
                // keeping them the same length.
                course_name = course_list.get(position);
                course_nameid = course_id.get(position);
                coursecode_position = position;
                // Records only whether a real course (1) or the placeholder (0) is selected.
                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches one page of approved leave for the course of the last first-page request (page 1
     * takes course_nameid) and the logged-in faculty id. Whether the page replaces or extends the
     * list depends on clearstatus.
     */
    public void ComplaintList(final int page) // list API
    {
        Log.e("1st page", "" + page);
        // Only a first-page request shows the progress dialog and takes the spinner's course id;
        // later pages show no dialog and keep the earlier id.
        if (page <= 1) {
            progressDialoge.show();
            listcourseid = course_nameid;
        }
        String strpage = String.valueOf(page);
        // The page number is sent as a string, and the faculty id is read from loginModel on every
        // call.
        Call<TraineeapproveModel> responseCall = adminAPI.API_get_trainee_approve_leave_list(listcourseid, loginModel.getData().getFaculity_info_id(), strpage);
        responseCall.enqueue(new Callback<TraineeapproveModel>() {
            @Override
            public void onResponse(Call<TraineeapproveModel> call, Response<TraineeapproveModel> response) {
                // Cleared before anything else, so any response, even one without a body, lets the
                // scroll listener ask again.
                loading = false;
                // The list is cleared here before the body is checked.
                if (clearstatus)
                    dataArrayList.clear();
                TraineeapproveModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the no-data layout. On an appended page, the rows
                    // already held in dataArrayList stay in it.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Refreshed from every successful page, so a new search can change how far
                        // scrolling goes.
                        totalpage = detailListData.getTotal_page();

                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built once and wraps the same dataArrayList object, so
                    // appended pages and removals show up in it.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);


                    adapter.notifyDataSetChanged();


                    Log.e("2nd page", "" + pagecount);

                } else {
                    // Example: if page 3 comes back empty, pagecount returns to 2, and the next
                    // scroll to the bottom asks for page 3 again. Page 1 leaves pagecount at 1.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<TraineeapproveModel> call, Throwable t) {
                loading = false;
                // Same rollback as for an empty body, so a failed later page can be retried by
                // scrolling.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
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
        // The custom title view is set next, so the default action bar title is turned off after
        // the toolbar is installed.
        setSupportActionBar(toolbar);
        txttitle.setText("Approved Leave List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Asks the server to delete one leave entry by its server id. position is the adapter index
     * taken when the row was drawn, and the local row is removed by that index only after the
     * server reports success.
     */
    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.API_delete_trainee_approve_leave_list_tm(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removing by index shifts every later row up by one; the adapter is
                            // notified below so the row numbers are redrawn.
                            dataArrayList.remove(position);
                            // Deleting the last remaining row switches to the no-data layout.
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);

                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A false status keeps the row and shows the server's message.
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
     * Builds a new dialog on each call and keeps it in dialog_detail so the close icon can dismiss
     * it. Because it is not cancelable, the back key and outside taps do not close it.
     */
    public void DetailDialoge(TraineeapproveModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogstraineeapprove);
        // The layout size is set after the content view, so the dialog spans the screen width and
        // fits its content height.
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
        MyTextView txtdesingnation = (MyTextView) dialog_detail.findViewById(R.id.txtdesingnation);
        MyTextView txttype = (MyTextView) dialog_detail.findViewById(R.id.txttype);
        MyTextView txtfrom = (MyTextView) dialog_detail.findViewById(R.id.txtfrom);
        MyTextView textto = (MyTextView) dialog_detail.findViewById(R.id.textto);
        MyTextView txtdays = (MyTextView) dialog_detail.findViewById(R.id.txtdays);
        MyTextView txtreason = (MyTextView) dialog_detail.findViewById(R.id.txtreason);
        MyTextView txtstatus = (MyTextView) dialog_detail.findViewById(R.id.txtstatus);
        txtname.setText(rowItem.getName());
        txtdesingnation.setText(rowItem.getDesignation());
        txttype.setText(rowItem.getLeave_type());
        txtfrom.setText(rowItem.getFrom_date());
        textto.setText(rowItem.getTo_date());
        txtdays.setText(rowItem.getDays());
        txtreason.setText(rowItem.getReason());
        txtstatus.setText(rowItem.getL_status());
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
     * Refills the course spinner from the server; the selection listener then maps spinner
     * positions to course ids through the same lists.
     */
    public void CourseList() //Course code API
    {
        progressDialoge.show();

        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                // All three lists are emptied before the body is checked, so a missing body or a
                // false status leaves the spinner empty.
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();

                SpinnerModelOne spinnerData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        // The placeholder takes index 0 in both lists, with id "0", so labels and
                        // ids stay aligned and real courses start at index 1.
                        course_list.add("Select Course Code");
                        course_id.add("0");
                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                        }

                    }

                    // Called even when status is false, so the spinner then shows an empty list.
                    arrayAdapter_coursecode.notifyDataSetChanged();


                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModelOne> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Inner adapter so its row listeners can call DetailDialoge and DeleteList and reach the
     * activity's adapter field. It holds the same list object it was given, not a copy.
     */
    public class CustomList extends BaseAdapter {
        private Date date;
        private List<TraineeapproveModel.DataArray> listData = new ArrayList<>();
        private Context context;

        public CustomList(Context context, List<TraineeapproveModel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {

            // Reads the shared list on each call, so appended pages and deletions change the count
            // once the adapter is notified.
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The position doubles as the row id; no server id is used here.
            return position;
        }


        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            final TraineeapproveModel.DataArray rowItem = (TraineeapproveModel.DataArray) getItem(position);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and the recycled rowView is not reused, so each
            // row gets fresh listeners bound to its own position and rowItem.
            rowView = inflater.inflate(R.layout.custom_approvelisttrainee, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);

            // Rows are numbered from 1, and single-digit numbers get a leading space. Example:
            // position 8 shows " 9." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtName = (MyTextView) rowView.findViewById(R.id.txtname);
            holder.txtName.setText(listData.get(position).getName());

            holder.txttype = (MyTextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getLeave_type());


            holder.txtdays = (MyTextView) rowView.findViewById(R.id.txtdays);
            holder.txtdays.setText(listData.get(position).getDays());


            // Swiping a row reveals the delete action found below in the same row layout.
            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            // for set status
            holder.txtstatus = (MyTextView) rowView.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getL_status());


            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            // Only the clickedlayout area opens the details; the rest of the row does not.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    DetailDialoge(rowItem);
                }
            });
            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Built with the activity as its context, not the application context held by
                    // the adapter, because an AlertDialog needs an activity window.
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ApprovelisttraineeActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Sends the row's server id and its position at draw time; the
                                    // row itself is removed only in DeleteList's success branch.
                                    DeleteList(rowItem.getId(), position);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Choosing "No" closes the prompt and leaves the row
                                    // untouched.
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            });


            return rowView;
        }

        /**
         * Holds the views of one row. getView fills a new holder for each row and does not store
         * it on the row view.
         */
        class MyViewHolder {

            private MyTextView txtid, txtName, txtdays, txttype, txtstatus;

            LinearLayout delete_swipe_rel, edit_swipe_rel, clickedlayout;
            SwipeLayout swipeLayout;
            CheckBox chkitem;
            Button yes, noyes;
        }
    }
}
