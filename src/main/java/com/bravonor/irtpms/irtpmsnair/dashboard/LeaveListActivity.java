/*
 * Lists the signed-in user's leave records in two tabs, applied and approved, fetched page by page
 * from the server through Retrofit, with a year filter whose choices also come from the server.
 * GetLeaveList and GetApprovedLeaveList enqueue requests, and their callbacks clear or extend the
 * backing lists that the two adapters hold by reference, then call notifyDataSetChanged. The flag
 * clearstatus decides whether a response replaces rows or appends them, and the loading flags stop
 * scroll paging from sending a second request while one is pending. Every fetch reads the faculty
 * id from loginModel, so the login JSON is parsed in onCreate before the first requests are made.
 * Applied rows can be deleted through DeleteList or reopened for editing in ApplyForLeaveActivity,
 * and a tap on any row opens a detail dialog.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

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
import android.view.WindowManager;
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

/**
 * Shows two tabs of the user's leave: applied leave in list/CustomList and approved leave in
 * listtt/CustomListtt. Each tab has its own no-data layout. The applied tab pages with pagecount and
 * totalpage, the approved tab with pagecounttt and totalpagett. Both tabs share clearstatus and the
 * year filter held in search and year_name.
 */
public class LeaveListActivity extends AppCompatActivity
{
    /**
     * Opens ApplyForLeaveActivity in its normal mode, without the edit extras that onEditListener
     * adds.
     */
    Button add_leave;
    Button btn_search;

    // LIST VIEW
    ListView list;
    /**
     * nodatalayout and listlayout are always toggled as a pair, so exactly one of them is visible
     * for the applied tab.
     */
    LinearLayout nodatalayout;
    LinearLayout listlayout;
    /**
     * listtt, nodatalayouttt and listlayouttt are the approved-tab counterparts of list,
     * nodatalayout and listlayout.
     */
    ListView listtt;
    LinearLayout nodatalayouttt;
    LinearLayout listlayouttt;

    /**
     * These two layouts act as tab headers. Their click handlers recolour apptext and approvedtext
     * and swap which frame is visible.
     */
    LinearLayout applayout;
    LinearLayout approvedlayout;
    MyTextViewMedium apptext;
    MyTextViewMedium approvedtext;
    /**
     * Only one of these frames is visible at a time, so only one tab's list can be scrolled.
     */
    FrameLayout frameapproved;
    FrameLayout frameapp;

    // ADAPTER
    CustomList adapter;
    /**
     * Built over dataArrayListtt, so it shows whatever that list holds when notified.
     */
    CustomListtt adapterrr;

    // PROGRESSBAR
    CustomProgressDialoge progressDialoge;

    // BEAN
    List<LeaveListModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Both lists are handed to the adapters at construction and are only changed in place with
     * clear, addAll and remove. If a field were given a new list, its adapter would keep showing
     * the old one.
     */
    List<ApprovedListModel.DataArray> dataArrayListtt = new ArrayList<>();

    // RETROFIT
    AdminAPI adminAPI;

    /**
     * Supplies the saved login JSON read in onCreate and stores the edit flag set before the edit
     * screen opens.
     */
    AppPref appPref;
    /**
     * Parsed once in onCreate. Every list request uses its faculty id.
     */
    SignUpModel loginModel;

    Dialog dialog;

    // PAGINATION
    int pagecount=1;
    int totalpage=0;
    int pagecounttt=1;
    int totalpagett=0;
    /**
     * Set true when a page request is sent and false in both callbacks. The scroll listeners check
     * it so that a second page is not requested while one is loading.
     */
    boolean loading=false;
    boolean loadingtt=false;
    /**
     * Shared by both tabs. When true, the next non-null response clears its list before adding
     * rows. Scroll paging sets it false so pages are appended, while tab switches and the Show
     * button set it true.
     */
    boolean clearstatus = true;

    // YEAR SPINNER
    public Spinner spn_year;
    /**
     * Filled from the spinner's selection listener. year_name is the value sent as the year filter
     * once a search has been made.
     */
    public int year_position = 0;
    public String str_Year = "";
    public String year_nameid = "";
    public String year_name = "";
    public ArrayAdapter<String> arrayAdapter_year;
    /**
     * year_list and year_id are parallel lists: index i in one matches index i in the other,
     * because YearSpinnerList adds to both in the same loop.
     */
    public ArrayList<String> year_list = new ArrayList<>();
    public ArrayList<String> year_id = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.PassYearArray> spinnerdataone = new ArrayList<>();

    /**
     * Empty until the Show button is pressed. After that, every fetch passes year_name instead of
     * an empty year.
     */
    String search = "";
    /**
     * Lets the Show button run once for each spinner selection. The button clears it, and choosing
     * a spinner item sets it again.
     */
    boolean spinnerclick = true;

    String clicked="0";

    Dialog edit_dialog;
    /**
     * Replaced by each detail dialog. The close icon dismisses whichever dialog the field refers
     * to when it is tapped.
     */
    Dialog dialog_detail;
    /**
     * Scratch date shared by both adapters and both detail dialogs. Each parse writes it and the
     * next line formats it.
     */
    Date date1;


    /**
     * Builds the screen, wires the tabs, the Show button and the year spinner, loads the first
     * pages, and then attaches the scroll listeners that request further pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);

        setToolbar();

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        // Set to non-cancelable so the user cannot dismiss it. Page-one fetches and the spinner
        // load show it, and their callbacks dismiss it.
        progressDialoge = new CustomProgressDialoge(LeaveListActivity.this);
        progressDialoge.setCancelable(false);

        applayout = (LinearLayout) findViewById(R.id.applayout);
        approvedlayout = (LinearLayout) findViewById(R.id.approvedlayout);
        apptext = (MyTextViewMedium) findViewById(R.id.apptext);
        approvedtext = (MyTextViewMedium) findViewById(R.id.approvedtext);
        frameapproved = (FrameLayout) findViewById(R.id.frameapproved);
        frameapp = (FrameLayout) findViewById(R.id.frameapp);

        add_leave = (Button) findViewById(R.id.btn_addleave);
        // Opens the leave form with no extras, so a new application is started.
        add_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent it = new Intent(LeaveListActivity.this, ApplyForLeaveActivity.class);
                startActivity(it);
            }
        });

        // Applied tab: highlights its label, shows its frame and reloads its list from page one.
        applayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // newblue marks the active tab and gray the inactive one.
                apptext.setTextColor(getResources().getColor(R.color.newblue));
                approvedtext.setTextColor(getResources().getColor(R.color.gray));
                frameapp.setVisibility(View.VISIBLE);
                frameapproved.setVisibility(View.GONE);

                // Switching tabs reloads from page one, filtered by year only once a search has
                // been made.
                pagecount = 1;
                clearstatus = true;
                if (Internet.isConnectingToInternet(getApplicationContext()))
                {
                    if(search.equalsIgnoreCase(""))
                    {
                        GetLeaveList(pagecount,"");
                    }
                    else
                    {
                        GetLeaveList(pagecount,year_name);
                    }
                }
                else
                {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Approved tab: mirrors the applied tab handler with the approved frame, page counter and
        // fetch.
        approvedlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                apptext.setTextColor(getResources().getColor(R.color.gray));
                approvedtext.setTextColor(getResources().getColor(R.color.newblue));
                frameapp.setVisibility(View.GONE);
                frameapproved.setVisibility(View.VISIBLE);
                // Resetting pagecounttt together with clearstatus makes the reload replace the
                // approved rows instead of appending page one again.
                pagecounttt = 1;
                clearstatus = true;
                // Without a connection only a notice is shown, and the tab keeps its previous
                // rows.
                if (Internet.isConnectingToInternet(getApplicationContext()))
                {
                    if(search.equalsIgnoreCase(""))
                    {
                        GetApprovedLeaveList(pagecounttt,"");
                    }
                    else
                    {
                        GetApprovedLeaveList(pagecounttt,year_name);
                    }
                }
                else
                {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Reads the stored login JSON. Any exception during parsing is caught and ignored, so
        // loginModel keeps its previous value.
        try
        {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" +loginModel.getData().getFaculity_info_id());
        }
        catch (Exception e1)
        {

        }

        nodatalayout = (LinearLayout)findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout)findViewById(R.id.listlayout);

        nodatalayouttt = (LinearLayout)findViewById(R.id.nodatalayouttt);
        listlayouttt = (LinearLayout)findViewById(R.id.listlayouttt);

        list = (ListView)findViewById(R.id.list);
        // The adapter gets the same list object that the fetch callbacks fill, so clearing or
        // adding to dataArrayList followed by notifyDataSetChanged updates the rows on screen.
        adapter = new CustomList(getApplicationContext(),dataArrayList);
        list.setAdapter(adapter);
        // Removes the default separators between rows.
        list.setDivider(null);

        listtt = (ListView)findViewById(R.id.listtt);
        adapterrr = new CustomListtt(getApplicationContext(),dataArrayListtt);
        listtt.setAdapter(adapterrr);
        listtt.setDivider(null);

        btn_search = (Button) findViewById(R.id.btn_show);
        // Show applies the selected year to both tabs at once.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view)
            {
                // Pressing Show again without a new spinner selection does nothing, because
                // spinnerclick stays false until onItemSelected sets it back.
                if (spinnerclick)
                {
                    // Any non-empty value switches later tab and scroll fetches to use year_name.
                    search = "1";
                    spinnerclick = false;
                    // Both tabs restart at page one with clearstatus true, so both lists are
                    // replaced by the filtered results.
                    pagecount = 1;
                    pagecounttt = 1;
                    clearstatus = true;

                    if (Internet.isConnectingToInternet(getApplicationContext()))
                    {
                        GetLeaveList(pagecount,year_name);
                        GetApprovedLeaveList(pagecounttt,year_name);
                    }
                    else
                    {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });

        spn_year = (Spinner)findViewById(R.id.spn_year);
        // The adapter is backed by year_list, which is empty until YearSpinnerList fills it and
        // calls notifyDataSetChanged.
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // A new selection re-arms the Show button.
                spinnerclick = true;

                // The position indexes both parallel lists, so year_name and year_nameid always
                // describe the same year.
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;

                // str_Year is "0" when the first entry is selected and "1" for any other entry.
                if (spn_year.getSelectedItemPosition() == 0)
                {
                    str_Year ="0";
                }
                else
                {
                    str_Year = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });


        // The first load fetches the spinner years and page one of both tabs without a year
        // filter. pagecount is passed to both fetches because both counters are 1 at this point.
        if (Internet.isConnectingToInternet(getApplicationContext()))
        {
            YearSpinnerList();
            GetLeaveList(pagecount,"");
            GetApprovedLeaveList(pagecount,"");
        }
        else
        {
            Internet.noInternet(getApplicationContext());
        }

        // onScrollStateChanged runs when the scroll state changes, such as when a fling ends, so
        // the paging check runs then and not on every scrolled pixel.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // Loads the next page only when the last row is visible, no page request is pending
                // and more pages remain. For example, with totalpage 3 and pagecount 1, scrolling to
                // the bottom requests page 2, then page 3, then stops.
                if (lastVisiblePosition == totalListItems - 1 && pagecount < totalpage && !loading)
                {
                    pagecount++;
                    // Appends the next page instead of replacing the rows already shown.
                    clearstatus = false;
                    Log.e("page in create", "-->" + pagecount);
                    // Keeps the same filter the list was loaded with: unfiltered before any search
                    // and the selected year after one.
                    if(search.equalsIgnoreCase(""))
                    {
                        GetLeaveList(pagecount,"");
                    }
                    else
                    {
                        GetLeaveList(pagecount,year_name);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });


        // Paging for the approved list, which only scrolls while its tab is visible.
        listtt.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                int totalListItems = listtt.getCount();
                int lastVisiblePosition = listtt.getLastVisiblePosition();
                // Same paging rule as the applied list, using pagecounttt and totalpagett.
                if (lastVisiblePosition == totalListItems - 1 && pagecounttt < totalpagett && !loadingtt)
                {
                    pagecounttt++;
                    // The same shared flag is used, so the approved page response is appended too.
                    clearstatus = false;
                    Log.e("page in create", "-->" + pagecounttt);
                    if(search.equalsIgnoreCase(""))
                    {
                        GetApprovedLeaveList(pagecounttt,"");
                    }
                    else
                    {
                        GetApprovedLeaveList(pagecounttt,year_name);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });

    } // ONCREATE


    // ---------------------------------------------------------------------------------------


    // GET LEAVE LIST
    public void GetLeaveList(final int page,String year)
    {
        // Requests one page of applied leave for the signed-in user. The callback updates
        // dataArrayList, the visible layouts and totalpage.
        Log.e("1st page",""+page);

        // Only first-page loads show the blocking progress dialog. Later pages load quietly while
        // the user scrolls.
        if(page <= 1)
        {
            progressDialoge.show();
        }

        // Stays true until one of the callbacks runs, which keeps the scroll listener from
        // requesting the same or the next page twice.
        loading = true;
        String strpage = String.valueOf(page);

        // The year is sent as given, so an empty string requests all years. The page number is
        // sent as text.
        Call<LeaveListModel> responseCall = adminAPI.GET_LEAVE_LIST(loginModel.getData().getFaculity_info_id(),year,strpage,"0" );

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can change views directly.
        responseCall.enqueue(new retrofit2.Callback<LeaveListModel>() {
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {

                // Cleared first so that scroll paging can continue even if the body turns out to
                // be null.
                loading = false;
                // A reload clears the rows only when a body arrived. A failed reload therefore
                // leaves the previous rows on screen.
                if (clearstatus && response.body() != null)
                {
                    dataArrayList.clear();
                }

                LeaveListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null)
                {
                    progressDialoge.dismiss();
                    // A false status shows the no-data layout. If clearstatus was set, the rows
                    // were already cleared above.
                    if (detailListData.isStatus())
                    {
                       nodatalayout .setVisibility(View.GONE);
                       listlayout .setVisibility(View.VISIBLE);

                        dataArrayList.addAll(detailListData.getData());
                        // totalpage bounds only the applied list. The approved list keeps
                        // its own totalpagett.
                        totalpage = detailListData.getTotal_page();
                    }
                    else
                    {
                        nodatalayout .setVisibility(View.VISIBLE);
                        listlayout .setVisibility(View.GONE);
                    }
                   // Runs for both status outcomes, so rows cleared by a reload with false status
                   // disappear from the list.
                   adapter.notifyDataSetChanged();

                    Log.e("2nd page",""+pagecount);
                }
                else
                {
                    // A null body, such as a non-2xx reply, closes the progress dialog and shows
                    // a toast. The list and layouts are left as they were.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    // Shows a generic notice that the response had no data.
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaveListModel> call, Throwable t) {
                loading = false;
                // Rolls the counter back so the same page is requested again. For example, if page
                // 3 fails, pagecount goes from 3 to 2 and the next scroll to the bottom asks for
                // page 3 again.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }

    // GET APPROVED LEAVE LIST
    public void GetApprovedLeaveList(final int page,String year)
    {
        // Approved-leave counterpart of GetLeaveList. It uses loadingtt, pagecounttt, totalpagett
        // and dataArrayListtt, but shares clearstatus and the progress dialog.
        Log.e("1st page",""+page);

        if(page <= 1)
        {
            progressDialoge.show();
        }

        // Blocks further approved-list paging until a callback clears it.
        loadingtt = true;
        String strpage = String.valueOf(page);

        // Takes the same parameters as the applied request, with the year and page sent as text.
        Call<ApprovedListModel> responseCall = adminAPI.GET_APPROVED_LEAVE_LIST(loginModel.getData().getFaculity_info_id(),year,strpage,"0" );

        responseCall.enqueue(new retrofit2.Callback<ApprovedListModel>() {
            @Override
            public void onResponse(Call<ApprovedListModel> call, Response<ApprovedListModel> response) {

                loadingtt = false;
                // A reload clears the approved rows only when a body arrived.
                if (clearstatus && response.body() != null)
                {
                    dataArrayListtt.clear();
                }

                ApprovedListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null)
                {
                    progressDialoge.dismiss();
                    // A false status switches the approved tab to its no-data layout.
                    if (detailListData.isStatus())
                    {
                        nodatalayouttt .setVisibility(View.GONE);
                        listlayouttt .setVisibility(View.VISIBLE);

                        // totalpagett bounds the approved list's paging.
                        dataArrayListtt.addAll(detailListData.getData());
                        totalpagett = detailListData.getTotal_page();
                    }
                    else
                    {
                        nodatalayouttt .setVisibility(View.VISIBLE);
                        listlayouttt .setVisibility(View.GONE);
                    }
                    // Refreshes the approved rows after a clear, an append, or both.
                    adapterrr.notifyDataSetChanged();

                    Log.e("2nd page",""+pagecount);
                }
                else
                {
                    // On a null body the page counter is rolled back, just as the applied list
                    // does on failure.
                    if (page > 1) pagecounttt = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ApprovedListModel> call, Throwable t) {
                // On failure the flag is cleared and the counter rolled back, so the next scroll
                // to the bottom retries the same page.
                loadingtt = false;
                if (page > 1) pagecounttt = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }

    /**
     * Loads the year choices for the spinner. It clears and refills spinnerdataone, year_list and
     * year_id on every call, so repeated calls do not add duplicate years.
     */
    public void YearSpinnerList()
    {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();

        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The dialog is shown again here and then dismissed a few lines below whenever a
                // response arrives.
                progressDialoge.show();
                // All three lists are cleared before the body is checked, so a response with false
                // status leaves the spinner empty.
                spinnerdataone.clear();
                year_id.clear();
                year_list.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null)
                {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus())
                    {
                        // Names and ids come from the same item in the same loop, which keeps
                        // year_list and year_id aligned by index.
                        spinnerdataone.addAll(spinnerData.getData().getYear_result1());
                        for (int i = 0; i < spinnerdataone.size(); i++)
                        {
                            year_list.add(spinnerdataone.get(i).getName());
                            year_id.add(spinnerdataone.get(i).getId());
                        }
                    }
                    // The spinner picks up the new entries only when notified, because its adapter
                    // holds year_list by reference.
                    arrayAdapter_year.notifyDataSetChanged();
                } else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t)
            {
                // On a network failure the earlier year entries stay in the lists.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);

            }
        });
    }



    // DELETE ITEM
    private View.OnClickListener onDeleteListener(final LeaveListModel.DataArray rowItem, final int position)
    {
        // Asks for confirmation before deleting. The row's item and position are captured when the
        // row is drawn.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LeaveListActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes",new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // DeleteList removes the row only after the server confirms, so
                                // the local list does not change when the user taps Yes.
                                DeleteList(rowItem.getF_leave_id(),position);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("No",new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // cancel closes the dialog without deleting.
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        };
    }

    // EDIT ITEM
    private View.OnClickListener onEditListener(final LeaveListModel.DataArray rowItem, final int position)
    {
        // Opens the leave form to edit this row's leave application.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the edit flag in AppPref before the form opens, together with the leave
                // id passed as an extra.
                appPref.setIsEdit("1");

                Intent intent = new Intent(LeaveListActivity.this,ApplyForLeaveActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP means that if ApplyForLeaveActivity is already in the
                // task, the activities above it are closed and it is brought to the front instead
                // of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("leaveid",rowItem.getF_leave_id());
                startActivity(intent);
            }
        };
    }

    // CANCEL ITEM
    private View.OnClickListener onCancelListener(final LeaveListModel.DataArray rowItem, final int position)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    /**
     * Sends a delete request for one leave id. On a true status it removes the row at position
     * from dataArrayList. position is the index captured when the row was drawn, so it refers to
     * the same item only while the list has not changed since then.
     */
    public void DeleteList(String itemId, final int position)
    {
        try
        {
            // The progress dialog is dismissed on any response or on failure. The result toast
            // uses the server's message in both status cases.
            progressDialoge.show();
            // The request takes only the leave id and no user id.
            Call<AppModel> responseCall = adminAPI.GET_DELETE_LEAVE(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null)
                    {
                        progressDialoge.dismiss();
                        if (appModel.isStatus())
                        {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removing by index shifts later rows up by one, and the rows are
                            // renumbered on the next redraw because the numbers come from the
                            // positions.
                            dataArrayList.remove(position);

                            // When the last row is deleted, the tab switches to its no-data layout
                            // instead of showing an empty list.
                            if (dataArrayList.size() == 0)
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
                            // With a false status nothing is removed, and the server's message
                            // explains why.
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
                    Internet.errortoast(getApplicationContext(),t);
                }
            });
        } catch (Exception e1)
        {
            Log.e("EXCEPTION", "" + e1);
        }

    }


    // APPROVED LEAVE LIST
    public class CustomListtt extends BaseAdapter
    {
        /**
         * Adapter for the approved tab. Its rows use the same row layout as the applied tab, but
         * swiping is off and no edit or delete action is bound. context is the application context
         * supplied by onCreate and is used to get the inflater.
         */
        private Context context;
        /**
         * The initial empty list is replaced by the constructor's argument, which is the
         * activity's dataArrayListtt.
         */
        private List<ApprovedListModel.DataArray> listData = new ArrayList<>();
        private Date date;

        /**
         * Keeps the caller's list instead of a copy, so the activity's changes show after
         * notifyDataSetChanged.
         */
        public CustomListtt(Context context, List<ApprovedListModel.DataArray> listData)
        {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount()
        {
            return listData.size();
        }

        @Override
        public Object getItem(int position)
        {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The row id is the position, which changes when rows above it are removed.
            return position;
        }

        /**
         * A new row is inflated on every call and the recycled rowView is ignored, so no state
         * carries over between rows.
         */
        @Override
        public View getView(int position, View rowView, ViewGroup parent)
        {
            ApprovedListModel.DataArray rowItem = (ApprovedListModel.DataArray) getItem(position);

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_leavelist, null);
            final MyViewHolder holder = new MyViewHolder();

            Log.e("BEANsize","Approved"+listData.size());

            holder.txtid = (TextView) rowView.findViewById(R.id.txtid);
            // Numbers start at 1. Single-digit numbers get a leading space so they line up with
            // two-digit ones: position 0 shows " 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9)
            {
                holder.txtid.setText(" " + pos + ".");
            }
            else
            {
                holder.txtid.setText(pos + ".");
            }
            holder.txttype = (TextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getType());

            holder.txtfromdate = (TextView) rowView.findViewById(R.id.txtfromdate);
            try {
                // Leave dates arrive as year-month-day and are shown as day-month-year. If parsing
                // fails, date1 keeps the last value it held.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getFrom());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            holder.txtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txttodate = (TextView) rowView.findViewById(R.id.txttodate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getTo());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            holder.txttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txthq = (TextView) rowView.findViewById(R.id.txthq);

            holder.txtfromdatehq = (TextView) rowView.findViewById(R.id.txtfromdatehq);

            holder.txttodatehq = (TextView) rowView.findViewById(R.id.txttodatehq);
            // HQ dates include a time of day, which must be present to parse with this pattern,
            // but the row shows only the day-month-year part.
            if(!listData.get(position).getHql_from_date().equalsIgnoreCase(""))
            {
                holder.txthq.setText("HQ Leave");

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date1 = sdf.parse(listData.get(position).getHql_from_date());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                holder.txtfromdatehq.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date1 = sdf.parse(listData.get(position).getHql_to_date());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                holder.txttodatehq.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
            }

            holder.txtstatus = (TextView) rowView.findViewById(R.id.txtstatus);
            // The status text comes from the server label.
            holder.txtstatus.setText(listData.get(position).getLabel_status());

            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            holder.delete_layout = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);

            holder.edit_layout = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) rowView.findViewById(R.id.bottom_wrapper);

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            // A tap on the row body opens the detail dialog for approved leave.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Log.e("Size","--->>"+listData.size());
                    DetailDialogeee(rowItem);
                }
            });

            Log.e("date--","==>"+listData.get(position).getHql_from_date());
            // The HQ heading is hidden if either HQ date is empty, and each date field is hidden
            // when its own value is empty.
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

            Integer.parseInt(rowItem.getL_status());

            // Swiping is turned off, so the delete and edit views in the shared row layout cannot
            // be revealed on approved rows.
            holder.swipeLayout.setSwipeEnabled(false);

            return rowView;
        }

        /**
         * Holds the views of one row while getView fills it. A new holder is created for each
         * call.
         */
        class MyViewHolder
        {
            private LinearLayout bottom_wrapper;
            private LinearLayout delete_layout;
            private LinearLayout cancel_layout;
            private LinearLayout reject_layout;
            private LinearLayout edit_layout;
            private TextView txtid;
            private TextView txtstatus;
            private TextView txttype;
            private TextView txthq;
            private TextView txtfromdate;
            private TextView txttodate;
            private TextView txtfromdatehq;
            private TextView txttodatehq;
            private TextView txtcourse;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;

        }

    }


    // APPLIED LEAVE LIST
    public class CustomList extends BaseAdapter
    {
        /**
         * Adapter for the applied tab. It is built like CustomListtt, but binds delete and edit
         * actions and sets the swipe width according to the leave status.
         */
        private Context context;
        private List<LeaveListModel.DataArray> listData = new ArrayList<>();
        private Date date;

        /**
         * Keeps the activity's dataArrayList itself, so deletions and new pages appear after a
         * notify.
         */
        public CustomList(Context context, List<LeaveListModel.DataArray> listData)
        {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount()
        {
            return listData.size();
        }

        @Override
        public Object getItem(int position)
        {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent)
        {
            // Declared final so the delete, edit and detail listeners below can capture it.
            final LeaveListModel.DataArray rowItem = (LeaveListModel.DataArray) getItem(position);

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_leavelist, null);
            final MyViewHolder holder = new MyViewHolder();

            Log.e("BEANsize","APP"+listData.size());

            // Uses the same numbering as the approved rows: position 0 shows " 1." and position 9
            // shows "10.".
            holder.txtid = (TextView) rowView.findViewById(R.id.txtid);
            int pos = position + 1;
            if (pos <= 9)
            {
                holder.txtid.setText(" " + pos + ".");
            }
            else
            {
                holder.txtid.setText(pos + ".");
            }
            holder.txttype = (TextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getType());

            holder.txtfromdate = (TextView) rowView.findViewById(R.id.txtfromdate);
            // Dates are shown in day-month-year order. date1 is the activity's shared scratch
            // field.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getFrom());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            holder.txtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txttodate = (TextView) rowView.findViewById(R.id.txttodate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getTo());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            holder.txttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txthq = (TextView) rowView.findViewById(R.id.txthq);

            holder.txtfromdatehq = (TextView) rowView.findViewById(R.id.txtfromdatehq);

            holder.txttodatehq = (TextView) rowView.findViewById(R.id.txttodatehq);
            // HQ fields are filled only when an HQ start date exists. Both HQ dates are parsed
            // with a time part and shown without it.
            if(!listData.get(position).getHql_from_date().equalsIgnoreCase(""))
            {
                holder.txthq.setText("HQ Leave");

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date1 = sdf.parse(listData.get(position).getHql_from_date());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                holder.txtfromdatehq.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date1 = sdf.parse(listData.get(position).getHql_to_date());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                holder.txttodatehq.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
            }

            holder.txtstatus = (TextView) rowView.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getLabel_status());

            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            holder.delete_layout = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) rowView.findViewById(R.id.bottom_wrapper);

            // Each listener captures this row's item and position, so the delete confirmation and
            // the edit form act on this row.
            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem,position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem,position));
            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            // A tap on the row body opens the applied-leave detail dialog.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Log.e("Size","--->>"+listData.size());
                    DetailDialoge(rowItem);
                }
            });

            Log.e("date--","==>"+listData.get(position).getHql_from_date());
            // The HQ heading is hidden if either HQ date is empty. Each HQ date field is hidden or
            // shown according to its own value.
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

            // The status from the server decides the swipe actions. Status 2 offers only delete in
            // a 48 dp panel, status 0 offers edit and delete in a 96 dp panel, and any other value
            // keeps the row layout's defaults.
            int vstatus = Integer.parseInt(rowItem.getL_status());
            if (vstatus == 2)
            {
                holder.edit_layout.setVisibility(View.GONE);
                holder.delete_layout.setVisibility(View.VISIBLE);
                // The panel is sized in pixels through dpToPx, so on a screen with density 3.0 the
                // 48 dp delete panel becomes 144 px.
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(48);
                // LayDown is a SwipeLayout show mode in which the bottom panel stays still under
                // the row while the row slides over it.
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            }
            else if (vstatus == 0)
            {
                holder.edit_layout.setVisibility(View.VISIBLE);
                holder.delete_layout.setVisibility(View.VISIBLE);

                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                // Twice the single-action width holds two 48 dp actions side by side.
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(96);
            }

            return rowView;
        }

        /**
         * Holds the views of one applied row while getView fills it. A new holder is created for
         * each call.
         */
        class MyViewHolder
        {
            private LinearLayout bottom_wrapper;
            private LinearLayout delete_layout;
            private LinearLayout cancel_layout;
            private LinearLayout reject_layout;
            private LinearLayout edit_layout;
            private TextView txtid;
            private TextView txtstatus;
            private TextView txttype;
            private TextView txthq;
            private TextView txtfromdate;
            private TextView txttodate;
            private TextView txtfromdatehq;
            private TextView txttodatehq;
            private TextView txtcourse;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;

        }
    }

    /**
     * Shows every field of one applied leave in a new dialog. Because the dialog is not
     * cancelable, the back key and outside taps do not close it and only the close icon dismisses
     * it.
     */
    public void DetailDialoge(LeaveListModel.DataArray rowItem)
    {
        dialog_detail = new Dialog(LeaveListActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_leavedetail);
        // The dialog spans the screen width and is as tall as its content.
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        final MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        final MyTextView fdate = (MyTextView) dialog_detail.findViewById(R.id.fromdate);
        final MyTextView tdate = (MyTextView) dialog_detail.findViewById(R.id.todate);
        final MyTextView days = (MyTextView) dialog_detail.findViewById(R.id.days);
        final MyTextView hqleave = (MyTextView) dialog_detail.findViewById(R.id.hqleave);
        final MyTextView hqleave1 = (MyTextView) dialog_detail.findViewById(R.id.hqleave1);

        final MyTextView fromdate = (MyTextView) dialog_detail.findViewById(R.id.fromdatetime);
        final MyTextView todate = (MyTextView) dialog_detail.findViewById(R.id.todatetime);
        final MyTextView hqdays = (MyTextView) dialog_detail.findViewById(R.id.hqdays);
        final MyTextView fromdatetime1 = (MyTextView) dialog_detail.findViewById(R.id.fromdatetime1);
        final MyTextView todatetime1 = (MyTextView) dialog_detail.findViewById(R.id.todatetime1);
        final MyTextView hqdays1 = (MyTextView) dialog_detail.findViewById(R.id.hqdays1);
        final MyTextView reason = (MyTextView) dialog_detail.findViewById(R.id.reason);
        final MyTextView address = (MyTextView) dialog_detail.findViewById(R.id.address);
        final MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

        // Values are copied from the row item when the dialog is built, so the dialog does not
        // change if the list is reloaded while it is open.
        leavetype.setText(rowItem.getType());

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getFrom());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Shown as day-month-year. If parsing fails, date1 keeps whatever value it last held.
        fdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getTo());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        tdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
        days.setText(rowItem.getDays());
        Log.e("ooooo","--->"+rowItem.getHql_leave());

        // For applied leave the HQ marker is matched as the text "HQ Leave", ignoring case. Any
        // other value shows "No".
        if(rowItem.getHql_leave().equalsIgnoreCase("HQ Leave"))
        {
            Log.e("ooooo","11");
            hqleave.setText("Yes");
        }
        else
        {
            Log.e("ooooo","22");
            hqleave.setText("No");
        }

        // The start date is trimmed before the test, so a value made only of spaces counts as
        // empty. HQ times are shown to the minute and the seconds are dropped.
        if(!rowItem.getHql_from_date().trim().equalsIgnoreCase(""))
        {

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date1 = sdf.parse(rowItem.getHql_from_date());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            fromdate.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date1));

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date1 = sdf.parse(rowItem.getHql_to_date());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            todate.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date1));


            hqdays.setText(rowItem.getHql_days());
        }
        else
        {
            // Without an HQ start date, all three HQ fields are blanked, which clears any text the
            // layout sets for them.
            fromdate.setText("");
            todate.setText("");
            hqdays.setText("");
        }

        // Reason, address and status are copied as the server sent them.
        reason.setText(rowItem.getReason());
        address.setText(rowItem.getL_address());
        status.setText(rowItem.getLabel_status());


        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        // The close icon is the only way this dialog is dismissed.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_detail.dismiss();
            }
        });

        dialog_detail.show();
    }

    /**
     * Shows one approved leave in the same layout as DetailDialoge and reuses dialog_detail and
     * date1.
     */
    public void DetailDialogeee(ApprovedListModel.DataArray rowItem)
    {
        dialog_detail = new Dialog(LeaveListActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_leavedetail);
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        final MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        final MyTextView fdate = (MyTextView) dialog_detail.findViewById(R.id.fromdate);
        final MyTextView tdate = (MyTextView) dialog_detail.findViewById(R.id.todate);
        final MyTextView days = (MyTextView) dialog_detail.findViewById(R.id.days);
        final MyTextView hqleave = (MyTextView) dialog_detail.findViewById(R.id.hqleave);

        final MyTextView fromdate = (MyTextView) dialog_detail.findViewById(R.id.fromdatetime);
        final MyTextView todate = (MyTextView) dialog_detail.findViewById(R.id.todatetime);
        final MyTextView hqdays = (MyTextView) dialog_detail.findViewById(R.id.hqdays);
        final MyTextView reason = (MyTextView) dialog_detail.findViewById(R.id.reason);
        final MyTextView address = (MyTextView) dialog_detail.findViewById(R.id.address);
        final MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

        leavetype.setText(rowItem.getType());

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getFrom());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getTo());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
        days.setText(rowItem.getDays());

        // For approved leave the HQ marker is compared with "1" instead of the text that the
        // applied detail uses.
        if(rowItem.getHql_leave().equalsIgnoreCase("1"))
        {
            hqleave.setText("Yes");
        }
        else
        {
            hqleave.setText("No");
        }

        // The start date is trimmed before the test. HQ times are shown to the minute, with the
        // seconds dropped.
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
            // Blanks the HQ fields when there is no HQ start date.
            fromdate.setText("");
            todate.setText("");
            hqdays.setText("");
        }

        reason.setText(rowItem.getReason());
        address.setText(rowItem.getL_address());
        status.setText(rowItem.getLabel_status());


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
     * Converts density-independent pixels to device pixels for the swipe panel widths.
     */
    public int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the screen's logical density, rounding to the nearest pixel. For example,
        // dpToPx(48) on a screen with density 2.0 gives 48 * 2.0 = 96 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    // TOOLBAR
    private void setToolbar()
    {
        // Uses the layout's own toolbar and title view instead of the default action bar title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The back icon behaves like the system back key and returns to the previous
                // screen.
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Acme Leave List");
        // Hides the action bar's built-in title so that only the custom title view shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


}
