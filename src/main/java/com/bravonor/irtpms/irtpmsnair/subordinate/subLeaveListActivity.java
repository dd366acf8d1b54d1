/*
 * Shows the signed-in user's leave requests in two tabs, pending and approved, each a paged
 * ListView filled from its own Retrofit endpoint, with a year spinner and a Show button that
 * filter both lists. onCreate reads the stored login JSON, wires the views and listeners, then
 * starts the year list and page 1 of both lists in parallel. Scroll listeners ask for later pages,
 * and each callback fills the backing list that its adapter holds by reference before calling
 * notifyDataSetChanged. The page counters, the loading flags, the shared clearstatus flag, search
 * and year_name are read and written by the click, scroll and callback code. Pending rows can be
 * swiped to edit or delete, and tapping a row in either tab opens a detail dialog.
 */
package com.bravonor.irtpms.irtpmsnair.subordinate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewMedium;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.ApprovedListModel;
import com.bravonor.irtpms.irtpmsnair.model.LeaveListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class subLeaveListActivity extends AppCompatActivity
{
    Dialog edit_dialog;
    LinearLayout nodatalayout,listlayout,applayout,approvedlayout,nodatalayouttt,listlayouttt;
    MyTextViewMedium apptext,approvedtext;
    FrameLayout frameapproved,frameapp;
    Dialog dialog,dialog_detail;
    AppPref appPref;
    Button add_leave,btn_search;
    /**
     * Parsed once in onCreate from the JSON kept in AppPref. Both list requests read its faculty
     * info id on every call, so the parse must run before the first request, as it does in
     * onCreate.
     */
    SignUpModel loginModel;
    AdminAPI adminAPI;
    /**
     * Backing lists for the two adapters. Each adapter keeps this same list object, so callbacks
     * must clear, add to and remove from these lists in place. Assigning a new list here would
     * leave the adapter showing the old one.
     */
    List<LeaveListModel.DataArray> dataArrayList = new ArrayList<>();
    List<ApprovedListModel.DataArray> dataArrayListtt = new ArrayList<>();
    CustomProgressDialoge progressDialoge;
    ListView list,listtt;
    CustomList adapter;
    CustomListtt adapterrr;
    /**
     * Scratch date shared by both adapters and both detail dialogs. Each parse writes it and the
     * next line formats it at once, so it holds no state between rows.
     */
    Date date1;
    /**
     * The pending tab pages with pagecount and totalpage, the approved tab with pagecounttt and
     * totalpagett. Scrolling a list advances only its own counter.
     */
    int pagecount=1,totalpage=0;
    int pagecounttt=1,totalpagett=0;
    /**
     * While true, each list response replaces its list. After the first scrolled page sets it to
     * false, responses append, until a tab switch or Show sets it back to true.
     */
    boolean clearstatus = true;
    /**
     * True while a scrolled page of the pending list (loading) or of the approved list
     * (loadingtt) is awaited, so no further page is requested before it answers.
     */
    boolean loading = false, loadingtt = false;
    /**
     * Year filter spinner. Its adapter is built over year_list, which YearSpinnerList fills after
     * the view is set up.
     */
    public Spinner spn_year;
    public ArrayAdapter<String> arrayAdapter_year;
    public int year_position=0;
    public String str_Year="",year_nameid = "",year_name = "";
    /**
     * Parallel lists filled in one loop, so index i of year_list (display name) and of year_id
     * belong to the same year. onItemSelected reads both at the same position.
     */
    public ArrayList<String> year_list = new ArrayList<>(),year_id = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.PassYearArray> spinnerdataone = new ArrayList<>();
    /**
     * Empty until Show is pressed once, then "1". Tab switches and scroll paging send year_name
     * instead of "" once it is non-empty. Nothing here sets it back to empty.
     */
    String search = "";
    /**
     * Gate for the Show button. A spinner selection sets it true and Show sets it false, so
     * pressing Show again without picking a year does nothing.
     */
    boolean spinnerclick = true;
    String clicked = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Not cancelable, so the user can't dismiss the overlay while a request runs. The request
        // callbacks dismiss it.
        progressDialoge.setCancelable(false);
        applayout = (LinearLayout)findViewById(R.id.applayout);
        approvedlayout = (LinearLayout)findViewById(R.id.approvedlayout);
        apptext = (MyTextViewMedium)findViewById(R.id.apptext);
        approvedtext = (MyTextViewMedium)findViewById(R.id.approvedtext);
        frameapproved= (FrameLayout)findViewById(R.id.frameapproved);
        frameapp = (FrameLayout)findViewById(R.id.frameapp);
        add_leave = (Button)findViewById(R.id.btn_addleave);
        // Opens the apply screen with no extras and without touching the edit flag, unlike
        // onEditListener, which sets both.
        add_leave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent it = new Intent(subLeaveListActivity.this,SubApplyForLeaveActivity.class);
                startActivity(it);

            }
        });
        // Pending tab: highlights its label, greys the other one, shows the pending frame and
        // reloads the pending list from page 1.
        applayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                apptext.setTextColor(getResources().getColor(R.color.newblue));
                approvedtext.setTextColor(getResources().getColor(R.color.gray));
                frameapp.setVisibility(View.VISIBLE);
                frameapproved.setVisibility(View.GONE);

                // Switching tabs reloads from page 1.
                pagecount = 1;
                clearstatus = true;
                if(Internet.isConnectingToInternet(getApplicationContext()))
                {
                    // Before Show has been used the request carries an empty year. After that it
                    // carries the year chosen on the spinner.
                    if(search.equalsIgnoreCase(""))
                    {
                        GetLeaveList(pagecount, "");
                    }
                    else
                    {
                        GetLeaveList(pagecount, year_name);
                    }
                }
                else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });

        // Approved tab: the same steps as the pending tab, applied to the approved frame,
        // pagecounttt and GetApprovedLeaveList.
        approvedlayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                apptext.setTextColor(getResources().getColor(R.color.gray));
                approvedtext.setTextColor(getResources().getColor(R.color.newblue));
                frameapp.setVisibility(View.GONE);
                frameapproved.setVisibility(View.VISIBLE);
                pagecounttt = 1;
                clearstatus = true;
                if(Internet.isConnectingToInternet(getApplicationContext()))
                {
                    if(search.equalsIgnoreCase(""))
                    {
                        GetApprovedLeaveList(pagecounttt, "");
                    }
                    else
                    {
                        GetApprovedLeaveList(pagecounttt, year_name);
                    }
                }
                else {
                    Internet.noInternet(getApplicationContext());
                }


            }
        });

        try {
            // Any exception from the parse or from the logging line is swallowed here, so onCreate
            // goes on to set up the views either way.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id","->"+loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }

        nodatalayout = (LinearLayout)findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout)findViewById(R.id.listlayout);


        nodatalayouttt = (LinearLayout)findViewById(R.id.nodatalayouttt);
        listlayouttt = (LinearLayout)findViewById(R.id.listlayouttt);


        list = (ListView)findViewById(R.id.list);
        // Each adapter gets the field list itself, not a copy, which is what lets the callbacks
        // update the rows by changing that list.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        listtt = (ListView)findViewById(R.id.listtt);
        adapterrr = new CustomListtt(getApplicationContext(), dataArrayListtt);
        listtt.setAdapter(adapterrr);
        listtt.setDivider(null);

        btn_search = (Button) findViewById(R.id.btn_show);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v)
            {
                // Show runs only once per spinner selection. It resets both page counters and sets
                // clearstatus, so both responses replace their lists.
                if (spinnerclick)
                {
                    search = "1";
                    spinnerclick = false;
                    pagecount = 1;
                    pagecounttt = 1;
                    clearstatus = true;
                    if (Internet.isConnectingToInternet(getApplicationContext()))
                    {
                        // Both lists are requested from page 1 for the new year.
                        GetLeaveList(pagecount, year_name);
                        GetApprovedLeaveList(pagecounttt, year_name);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }

            }
        });
        spn_year = (Spinner) findViewById(R.id.spn_year);
        // year_list is still empty here. The spinner shows entries only after YearSpinnerList
        // fills the list and notifies this adapter.
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                spinnerclick = true;
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;
                if (spn_year.getSelectedItemPosition() == 0) {
                    str_Year = "0";
                } else {
                    str_Year = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Three requests start together. The two list calls ask for page 1, so each shows the one
        // shared progress dialog, and any callback that runs dismisses it.
        if(Internet.isConnectingToInternet(getApplicationContext()))
        {
            YearSpinnerList();
            GetLeaveList(pagecount, "");
            GetApprovedLeaveList(pagecounttt, "");
        }
        else
            Internet.noInternet(getApplicationContext());


        // Checks only when the scroll state changes, not on every scroll frame. Example: with 10
        // rows loaded, getLastVisiblePosition returns 9, which equals 10 - 1. If pagecount is 1
        // and totalpage is 3, page 2 is requested. At pagecount 3 nothing more is asked for.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(AbsListView abslistView, int scrollState) {

                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                if (lastVisiblePosition == totalListItems - 1) {
                    if (pagecount < totalpage && !loading) {
                        // Set before the request so that more scroll events during the wait can't
                        // request the same page again. Both callbacks of GetLeaveList clear it.
                        loading = true;
                        pagecount++;
                        // Makes the response of this page append to the rows already shown.
                        // clearstatus is shared, so the approved list's next response appends too
                        // until something sets it back to true.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        if(search.equalsIgnoreCase(""))
                        {
                            GetLeaveList(pagecount, "");
                        }
                        else
                        {
                            GetLeaveList(pagecount, year_name);
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Next-page trigger for the approved tab. It guards with loadingtt so it never waits on
        // the pending list's loading flag.
        listtt.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                int totalListItems = listtt.getCount();
                int lastVisiblePosition = listtt.getLastVisiblePosition();

                // Same end-of-list rule as the pending list, using pagecounttt and totalpagett.
                if (lastVisiblePosition == totalListItems - 1) {
                    if (pagecounttt < totalpagett && !loadingtt) {
                        loadingtt = true;
                        pagecounttt++;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecounttt);
                        if(search.equalsIgnoreCase(""))
                        {
                            GetApprovedLeaveList(pagecounttt, "");
                        }
                        else
                        {
                            GetApprovedLeaveList(pagecounttt, year_name);
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * Requests one page of the user's pending leave. year is either "" or the chosen year name,
     * the page number goes as a string and the last argument is always "1". Retrofit runs the
     * callback on the main thread, so it can touch the views and the list fields directly.
     */
    public void GetLeaveList(final int page, String year)
    {

        Log.e("1st page",""+page);
        // Only the first page shows the blocking overlay. Scrolled pages load behind the list.
        if(page<=1)
        {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<LeaveListModel> responseCall = adminAPI.GET_LEAVE_LIST(loginModel.getData().getFaculity_info_id(),year,strpage,"1");
        responseCall.enqueue(new retrofit2.Callback<LeaveListModel>()
        {
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response)
            {
                // Cleared on every response, whatever its body, so the next end-of-list scroll can
                // request again.
                loading = false;
                // Rows are dropped only when a body exists, so a response with no body leaves the
                // current rows on screen.
                if(clearstatus && response.body() != null)
                {
                    dataArrayList.clear();
                }

                LeaveListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null)
                {
                    progressDialoge.dismiss();
                    // A false status shows the no-data layout instead of the list. The adapter is
                    // still notified below, so a list cleared above is also drawn empty.
                    if(detailListData.isStatus())
                    {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // This caps scroll paging for this list only. The approved list keeps
                        // its own totalpagett.
                        totalpage = detailListData.getTotal_page();
                    }
                    else
                    {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page",""+pagecount);
                }
                else
                {
                    // Rolls the counter back so that the next end-of-list scroll asks for the same
                    // page again. Example: scrolling asks for page 3, no body arrives, pagecount
                    // goes back to 2, and the next scroll asks for page 3 again. Page 1 is never
                    // rolled back.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<LeaveListModel> call, Throwable t) {
                loading = false;
                // A network or conversion failure rolls the counter back in the same way as a
                // response with no body.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Approved counterpart of GetLeaveList. It uses its own endpoint and model, loadingtt,
     * pagecounttt, totalpagett and the second set of list and no-data layouts, but the same shared
     * clearstatus.
     */
    public void GetApprovedLeaveList(final int page, String year)
    {
        Log.e("1st page",""+page);
        if(page<=1)
        {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<ApprovedListModel> responseCall = adminAPI.GET_APPROVED_LEAVE_LIST(loginModel.getData().getFaculity_info_id(),year,strpage,"1");
        responseCall.enqueue(new retrofit2.Callback<ApprovedListModel>()
        {
            @Override
            public void onResponse(Call<ApprovedListModel> call, Response<ApprovedListModel> response)
            {
                // Frees the approved list's scroll trigger on any response.
                loadingtt = false;
                if(clearstatus && response.body() != null)
                {
                    dataArrayListtt.clear();
                }

                ApprovedListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null)
                {
                    progressDialoge.dismiss();
                    if(detailListData.isStatus())
                    {
                        nodatalayouttt.setVisibility(View.GONE);
                        listlayouttt.setVisibility(View.VISIBLE);
                        dataArrayListtt.addAll(detailListData.getData());
                        // totalpagett bounds only the approved list's paging.
                        totalpagett = detailListData.getTotal_page();

                    }
                    else
                    {
                        nodatalayouttt.setVisibility(View.VISIBLE);
                        listlayouttt.setVisibility(View.GONE);
                    }
                    adapterrr.notifyDataSetChanged();
                    Log.e("2nd page",""+pagecounttt);
                }
                else
                {
                    // Rolls back pagecounttt so the same approved page is requested on the next
                    // end-of-list scroll.
                    if (page > 1) pagecounttt = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<ApprovedListModel> call, Throwable t) {
                loadingtt = false;
                if (page > 1) pagecounttt = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads the static spinner data and turns its year_result1 array into the parallel year_list
     * and year_id lists behind the spinner.
     */
    public void YearSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // All three lists are cleared before filling, so a repeat call replaces the years
                // instead of adding duplicates.
                spinnerdataone.clear();
                year_id.clear();
                year_list.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // With a false status the lists stay empty after the clear above, and the
                    // notify below leaves the spinner with no entries.
                    if (spinnerData.isStatus()) {
                        spinnerdataone.addAll(spinnerData.getData().getYear_result1());
                        // Name and id are added in the same step, which keeps the two lists the
                        // same length and aligned by index.
                        for (int i = 0; i < spinnerdataone.size(); i++) {
                            year_list.add(spinnerdataone.get(i).getName());
                            year_id.add(spinnerdataone.get(i).getId());
                        }
                    }

                    arrayAdapter_year.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }



    /**
     * Builds the delete click handler for one pending row, capturing the row's data and its index
     * when the row was drawn. Yes sends the delete request. The notify right after it runs before
     * the server answers, and the row itself is removed in DeleteList's callback.
     */
    private View.OnClickListener onDeleteListener(final LeaveListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                AlertDialog.Builder builder =
                        new AlertDialog.Builder(subLeaveListActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes", new DialogInterface.
                                OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DeleteList(rowItem.getF_leave_id(),position);
                                adapter.notifyDataSetChanged();



                            }
                        })
                        .setNegativeButton("No", new DialogInterface.
                                OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // No closes the dialog and leaves the row as it is.
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        };
    }



    /**
     * Opens the apply screen in edit mode: it sets the edit flag in AppPref and passes the leave
     * id under the "leaveid1" key. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that
     * screen in the task forward and closes the activities above it.
     */
    private View.OnClickListener onEditListener(final LeaveListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                appPref.setIsEdit("1");
                Intent intent = new Intent(subLeaveListActivity.this,SubApplyForLeaveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("leaveid1",rowItem.getF_leave_id());
                startActivity(intent);
            }
        };
    }

    private View.OnClickListener onCancelListener(final LeaveListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

            }
        };
    }

    /**
     * Deletes one leave on the server, then removes the row at position from the pending list and
     * switches between the list and no-data layouts. The try only covers building and enqueuing
     * the call. The callbacks run later, outside it.
     */
    public void DeleteList(String itemId, final int position)
    {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_DELETE_LEAVE(itemId);
            Log.e("params",""+itemId);
            responseCall.enqueue(new retrofit2.Callback<AppModel>()
            {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response)
                {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null)
                    {
                        progressDialoge.dismiss();
                        if (appModel.isStatus())
                        {
                            Internet.CustomToast(getApplicationContext(), ""+appModel.getMessage());
                            // position is an int, so remove(int) drops by index. The rows after it
                            // shift up by one. Example: deleting index 2 of 5 leaves 4 rows, and
                            // the row that was at index 3 is now drawn as number "3.".
                            dataArrayList.remove(position);
                            // Removing the last row shows the no-data layout.
                            if(dataArrayList.size() == 0)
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
                        }
                        else
                        {
                            // On a false status the server message is shown and the row stays.
                            Internet.CustomToast(getApplicationContext(), ""+appModel.getMessage());
                        }
                    }
                    else {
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
        catch (Exception e){
            Log.e("EXCEPTION", ""+e);
        }
    }
    /**
     * Adapter for the pending list, built over the activity's own list object. Each getView
     * inflates a new row and ignores rowView, so no view state carries over from one row to
     * another.
     */
    public class CustomList extends BaseAdapter
    {
        private Context context;
        private Date date;
        private List<LeaveListModel.DataArray> listData = new ArrayList<>();

        public CustomList(Context context, List<LeaveListModel.DataArray> listData)
        {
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
        public View getView(int position, View rowView, ViewGroup parent) {
            final LeaveListModel.DataArray rowItem = (LeaveListModel.DataArray) getItem(position);
            View view = (LayoutInflater.from(context)).inflate(R.layout.custom_leavelist, null);

            // Local grouping of view references only. It is never stored as a view tag, since rows
            // are not reused.
            MyViewHolder holder = new MyViewHolder();

            Log.e("BEANsize","APP"+listData.size());
            holder.txtid = (TextView)view.findViewById(R.id.txtid);
            // Shows 1-based numbering, with a leading space before single digits. Example:
            // position 4 shows " 5." and position 9 shows "10.".
            int pos = position+1;
            if(pos<=9)
            {
                holder.txtid.setText(" "+pos+".");
            }
            else
            {
                holder.txtid.setText(pos+".");
            }

            holder.txttype = (TextView)view.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getType());

            holder.txtfromdate = (TextView)view.findViewById(R.id.txtfromdate);
            try {
                // The server sends from and to dates as year-month-day, and the row shows them as
                // day-month-year.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getFrom());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txttodate = (TextView)view.findViewById(R.id.txttodate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getTo());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));


            holder.txthq = (TextView)view.findViewById(R.id.txthq);
            holder.txtfromdatehq = (TextView)view.findViewById(R.id.txtfromdatehq);
            holder.txttodatehq = (TextView)view.findViewById(R.id.txttodatehq);

            // HQ dates come with a time part but the row shows only the date. The branch checks
            // only the from date, and the to date is parsed inside the same branch.
            if(!listData.get(position).getHql_from_date().equalsIgnoreCase(""))
            {
                holder.txthq.setText("HQ Leave");
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date1 = sdf.parse(listData.get(position).getHql_from_date());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.txtfromdatehq.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date1 = sdf.parse(listData.get(position).getHql_to_date());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.txttodatehq.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
            }

            holder.txtstatus = (TextView)view.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getLabel_status());


            holder.clickedlayout = (LinearLayout)view.findViewById(R.id.clickedlayout);

            holder.delete_layout = (LinearLayout)view.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout)view.findViewById(R.id.edit_swipe_rel);
            holder.bottom_wrapper = (LinearLayout)view.findViewById(R.id.bottom_wrapper);

            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem, position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem, position));

            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Log.e("Size","--->>"+listData.size());
                    DetailDialoge(rowItem);
                }
            });

            Log.e("date--","==>"+listData.get(position).getHql_from_date());

            // The HQ label is hidden when either HQ date is empty. Each HQ date view is shown or
            // hidden by its own check, and the label is never set visible here, so it keeps the
            // layout's default when both dates exist.
            if(listData.get(position).getHql_from_date().equalsIgnoreCase(""))
            {
                holder.txthq.setVisibility(View.GONE);
                holder.txtfromdatehq.setVisibility(View.GONE);
            }
            else
            {
                holder.txtfromdatehq.setVisibility(View.VISIBLE);
            }

            if(listData.get(position).getHql_to_date().equalsIgnoreCase(""))
            {
                holder.txthq.setVisibility(View.GONE);
                holder.txttodatehq.setVisibility(View.GONE);
            }
            else
            {
                holder.txttodatehq.setVisibility(View.VISIBLE);
            }


            // The status code picks the swipe actions. 2 shows delete only, in a 48dp tray. 0
            // shows edit and delete, in a 96dp tray. Any other code keeps the layout's defaults
            // for both actions and the tray width.
            int vstatus = Integer.parseInt(rowItem.getL_status());

            if(vstatus == 2)
            {
                holder.edit_layout.setVisibility(View.GONE);
                holder.delete_layout.setVisibility(View.VISIBLE);
                // The tray is 48dp for one visible action and 96dp for two, converted to pixels by
                // dpToPx.
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(48);
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            }
            else if(vstatus == 0)
            {
                holder.edit_layout.setVisibility(View.VISIBLE);
                holder.delete_layout.setVisibility(View.VISIBLE);
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(96);
            }


            return view;
        }

        class MyViewHolder
        {
            private TextView txtcourse,txttype,txtfromdate,txttodate,txthq,txtfromdatehq,txttodatehq,txtstatus,txtid;
            private LinearLayout cancel_layout,reject_layout,delete_layout,edit_layout,
                    bottom_wrapper;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;
        }
    }

    /**
     * Adapter for the approved list. It uses the same row layout and numbering as CustomList but
     * turns swiping off, so approved rows offer no edit or delete, and a tap opens
     * DetailDialogeee.
     */
    public class CustomListtt extends BaseAdapter
    {
        private Context context;
        private Date date;
        private List<ApprovedListModel.DataArray> listData = new ArrayList<>();

        public CustomListtt(Context context, List<ApprovedListModel.DataArray> listData)
        {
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
        public View getView(int position, View rowView, ViewGroup parent) {
            final ApprovedListModel.DataArray rowItem = (ApprovedListModel.DataArray) getItem(position);
            View view = (LayoutInflater.from(context)).inflate(R.layout.custom_leavelist, null);

            MyViewHolder holder = new MyViewHolder();

            Log.e("BEANsize","Approved"+listData.size());

            holder.txtid = (TextView)view.findViewById(R.id.txtid);
            int pos = position+1;
            if(pos<=9)
            {
                holder.txtid.setText(" "+pos+".");
            }
            else
            {
                holder.txtid.setText(pos+".");
            }
            holder.txttype = (TextView)view.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getType());

            holder.txtfromdate = (TextView)view.findViewById(R.id.txtfromdate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getFrom());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txttodate = (TextView)view.findViewById(R.id.txttodate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getTo());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));


            holder.txthq = (TextView)view.findViewById(R.id.txthq);
            holder.txtfromdatehq = (TextView)view.findViewById(R.id.txtfromdatehq);
            holder.txttodatehq = (TextView)view.findViewById(R.id.txttodatehq);

            if(!listData.get(position).getHql_from_date().equalsIgnoreCase(""))
            {
                holder.txthq.setText("HQ Leave");
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date1 = sdf.parse(listData.get(position).getHql_from_date());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.txtfromdatehq.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date1 = sdf.parse(listData.get(position).getHql_to_date());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.txttodatehq.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
            }

            holder.txtstatus = (TextView)view.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getLabel_status());


            holder.clickedlayout = (LinearLayout)view.findViewById(R.id.clickedlayout);

            holder.delete_layout = (LinearLayout)view.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout)view.findViewById(R.id.edit_swipe_rel);
            holder.bottom_wrapper = (LinearLayout)view.findViewById(R.id.bottom_wrapper);

            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);

            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Log.e("Size","--->>"+listData.size());
                    DetailDialogeee(rowItem);
                }
            });

            Log.e("date--","==>"+listData.get(position).getHql_from_date());

            // The same HQ visibility rules as the pending rows: an empty date hides its own view
            // and the HQ label.
            if(listData.get(position).getHql_from_date().equalsIgnoreCase(""))
            {
                holder.txthq.setVisibility(View.GONE);
                holder.txtfromdatehq.setVisibility(View.GONE);
            }
            else
            {
                holder.txtfromdatehq.setVisibility(View.VISIBLE);
            }

            if(listData.get(position).getHql_to_date().equalsIgnoreCase(""))
            {
                holder.txthq.setVisibility(View.GONE);
                holder.txttodatehq.setVisibility(View.GONE);
            }
            else
            {
                holder.txttodatehq.setVisibility(View.VISIBLE);
            }
            int vstatus = Integer.parseInt(rowItem.getL_status());

            // Turns off the swipe tray set up by the shared row layout.
            holder.swipeLayout.setSwipeEnabled(false);


            return view;
        }

        class MyViewHolder
        {
            private TextView txtcourse,txttype,txtfromdate,txttodate,txthq,txtfromdatehq,txttodatehq,txtstatus,txtid;
            private LinearLayout cancel_layout,reject_layout,delete_layout,edit_layout,
                    bottom_wrapper;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;
        }
    }

    /**
     * Builds a new detail dialog on every tap and stores it in dialog_detail for the close
     * handler. setCancelable(false) ignores back and outside taps, so the close icon is the only
     * way out.
     */
    public void DetailDialoge(LeaveListModel.DataArray rowItem)
    {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_leavedetail);
        dialog_detail.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        MyTextView fdate = (MyTextView) dialog_detail.findViewById(R.id.fromdate);
        MyTextView tdate = (MyTextView) dialog_detail.findViewById(R.id.todate);
        MyTextView days = (MyTextView) dialog_detail.findViewById(R.id.days);
        MyTextView hqleave = (MyTextView) dialog_detail.findViewById(R.id.hqleave);
        MyTextView fromdate = (MyTextView) dialog_detail.findViewById(R.id.fromdatetime);
        MyTextView todate = (MyTextView) dialog_detail.findViewById(R.id.todatetime);
        MyTextView hqdays = (MyTextView) dialog_detail.findViewById(R.id.hqdays);
        MyTextView reason = (MyTextView) dialog_detail.findViewById(R.id.reason);
        MyTextView address = (MyTextView) dialog_detail.findViewById(R.id.address);
        MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

        leavetype.setText(rowItem.getType());
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getFrom());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getTo());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

        // The pending model gives the day count through getDay, while the approved model uses
        // getDays.
        days.setText(rowItem.getDay());
        // Only "HQ Leave" (case-insensitive) counts as HQ leave. Any other value shows "No".
        if(rowItem.getHql_leave().equalsIgnoreCase("HQ Leave"))
        {
            hqleave.setText("Yes");
        }
        else
        {
            hqleave.setText("No");
        }

        // The from date is trimmed before the empty check, so a value of only blanks counts as no
        // HQ leave here, although the list row treats it as present. In the dialog HQ times show
        // hours and minutes.
        if(!rowItem.getHql_from_date().trim().equalsIgnoreCase(""))
        {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date1 = sdf.parse(rowItem.getHql_from_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            fromdate.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date1));

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date1 = sdf.parse(rowItem.getHql_to_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            todate.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date1));

            hqdays.setText(rowItem.getHql_days());
        }
        else
        {
            // Clears the HQ fields so that layout placeholder text doesn't show for leave without
            // HQ dates.
            fromdate.setText("");
            todate.setText("");
            hqdays.setText("");
        }

        reason.setText(rowItem.getReason());
        address.setText(rowItem.getL_address());
        status.setText(rowItem.getLabel_status());

        ImageView close = (ImageView)dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog_detail.dismiss();
            }
        });

        dialog_detail.show();

    }

    /**
     * Detail dialog for an approved row. It is built like DetailDialoge but reads
     * ApprovedListModel, whose day count and HQ flag come in a different form.
     */
    public void DetailDialogeee(ApprovedListModel.DataArray rowItem)
    {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_leavedetail);
        dialog_detail.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        MyTextView fdate = (MyTextView) dialog_detail.findViewById(R.id.fromdate);
        MyTextView tdate = (MyTextView) dialog_detail.findViewById(R.id.todate);
        MyTextView days = (MyTextView) dialog_detail.findViewById(R.id.days);
        MyTextView hqleave = (MyTextView) dialog_detail.findViewById(R.id.hqleave);
        MyTextView fromdate = (MyTextView) dialog_detail.findViewById(R.id.fromdatetime);
        MyTextView todate = (MyTextView) dialog_detail.findViewById(R.id.todatetime);
        MyTextView hqdays = (MyTextView) dialog_detail.findViewById(R.id.hqdays);
        MyTextView reason = (MyTextView) dialog_detail.findViewById(R.id.reason);
        MyTextView address = (MyTextView) dialog_detail.findViewById(R.id.address);
        MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

        leavetype.setText(rowItem.getType());
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getFrom());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getTo());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

        days.setText(rowItem.getDays());
        // In the approved model the HQ flag is "1" for yes, unlike the pending model's "HQ Leave"
        // text.
        if(rowItem.getHql_leave().equalsIgnoreCase("1"))
        {
            hqleave.setText("Yes");
        }
        else
        {
            hqleave.setText("No");
        }

        if(!rowItem.getHql_from_date().trim().equalsIgnoreCase(""))
        {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date1 = sdf.parse(rowItem.getHql_from_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            fromdate.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date1));

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date1 = sdf.parse(rowItem.getHql_to_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            todate.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date1));

            hqdays.setText(rowItem.getHql_days());
        }
        else
        {
            fromdate.setText("");
            todate.setText("");
            hqdays.setText("");
        }
        reason.setText(rowItem.getReason());
        address.setText(rowItem.getL_address());
        status.setText(rowItem.getLabel_status());

        ImageView close = (ImageView)dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog_detail.dismiss();
            }
        });

        dialog_detail.show();

    }
    /**
     * Called only by CustomList to size the swipe tray.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // This scales by the display's logical density. For example, with a density of 2, 48dp
        // becomes 96px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    /**
     * Installs the layout's toolbar as the action bar, hides its built-in title and shows the
     * screen title in the layout's own TextView instead. It calls findViewById, so it has to run
     * after setContentView, as it does in onCreate.
     */
    private void setToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves like the system back key.
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("NAIR Leave List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
