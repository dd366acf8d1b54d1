/*
 * Shows the signed-in user's leave-cancellation requests in two tabs, pending and cancelled, each
 * a paged list fetched from the server through AdminAPI with Retrofit callbacks. onCreate wires
 * the tabs, the year spinner and the Show button, then loads the year list and page 1 of both
 * lists. Scrolling to the last row of a list asks for its next page, and the shared clearstatus
 * flag decides whether a response replaces or extends that list's rows. Pending rows whose status
 * allows it offer swipe actions to edit or delete, and tapping a row in either list opens a detail
 * dialog. The year filter is applied only after a spinner selection and a press of Show; from then
 * on, tab switches and scroll loads also send the chosen year.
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds both lists, their adapters, paging counters and filter state. Every request uses
 * Retrofit's enqueue, whose callbacks Android delivers on the main thread, so these fields are
 * read and written from that one thread.
 */
public class SubCancelLeaveListActivity extends AppCompatActivity {

    /**
     * Pending-requests list view, driven by adapter over dataArrayList.
     */
    ListView list;
    Dialog dialog;
    Dialog dialog_detail;
    LinearLayout listlayout, nodatalayout;
    /**
     * Rows of the pending list. The same instance is handed to CustomList, so the adapter shows it
     * after each change followed by notifyDataSetChanged.
     */
    List<LeaveListModel.DataArray> dataArrayList = new ArrayList<>();
    AppPref appPref;
    AdminAPI adminAPI;
    Button btn_search, add_leave;
    CustomProgressDialoge progressDialoge;
    /**
     * Scratch date shared by both detail dialogs and both adapters. Each parse writes it just
     * before the value is formatted for display.
     */
    Date date1;
    public Spinner spn_year;
    Dialog edit_dialog;
    /**
     * Page counter of the pending list; its scroll loads advance it.
     */
    int pagecount = 1;
    /**
     * Set from each pending-list response; the pending list's scroll listener compares pagecount
     * against it.
     */
    int totalpage = 0;
    /**
     * Page counter and total-page count of the cancelled list, kept in the same way.
     */
    int pagecounttt = 1;
    int totalpagettt = 0;
    /**
     * Spinner adapter backed by year_list. It starts empty and is refreshed by YearSpinnerList.
     */
    public ArrayAdapter<String> arrayAdapter_year;
    /**
     * While true, each list response replaces that list's rows. Scroll loads set it to false so
     * the next page is appended instead; tab switches and Show set it back to true.
     */
    boolean clearstatus = true;
    /**
     * True while a scroll-loaded page of the pending list (loading) or of the cancelled list
     * (loadingtt) is awaited, so no further page is requested until it answers.
     */
    boolean loading = false;
    boolean loadingtt = false;
    /**
     * Set by the spinner listener. str_Year becomes "0" when the first entry is selected and "1"
     * otherwise.
     */
    public int year_position = 0;
    public String str_Year = "";
    /**
     * year_name is the text sent as the year argument of both list requests; year_nameid is the
     * matching entry from year_id.
     */
    public String year_nameid = "", year_name = "";
    /**
     * Parallel lists filled by YearSpinnerList. Index i in both comes from the same spinner entry,
     * so one position selects a matching name and id.
     */
    public ArrayList<String> year_list = new ArrayList<>();
    public ArrayList<String> year_id = new ArrayList<>();
    /**
     * adapter drives the pending list and adapterrr the cancelled list.
     */
    CustomList adapter;
    CustomListtt adapterrr;

    /**
     * Rows of the cancelled list, shared with adapterrr in the same way dataArrayList is shared
     * with adapter.
     */
    List<ApprovedListModel.DataArray> dataArrayListtt = new ArrayList<>();
    ListView listtt;
    LinearLayout nodatalayouttt, listlayouttt;
    /**
     * Tab headers and their labels. frameapp and frameapproved hold the two tab bodies, and
     * exactly one of them is visible after a tab click.
     */
    LinearLayout applayout, approvedlayout;
    MyTextViewMedium apptext, approvedtext;
    FrameLayout frameapproved, frameapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up and loginModel is parsed before the first request at the end of this
        // method, because both list requests read the user id from loginModel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_leave_list);
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Not cancelable, so the progress dialog stays up until a callback dismisses it.
        progressDialoge.setCancelable(false);
        applayout = (LinearLayout) findViewById(R.id.applayout);
        approvedlayout = (LinearLayout) findViewById(R.id.approvedlayout);
        apptext = (MyTextViewMedium) findViewById(R.id.apptext);
        approvedtext = (MyTextViewMedium) findViewById(R.id.approvedtext);
        frameapproved = (FrameLayout) findViewById(R.id.frameapproved);
        frameapp = (FrameLayout) findViewById(R.id.frameapp);

        add_leave = (Button) findViewById(R.id.btn_addleave);
        // Opens the cancellation form empty. Unlike the edit action, it sets no edit flag and no
        // "leaveid" extra.
        add_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubCancelLeaveListActivity.this, SubApplyToCancelLeaveActivity.class);
                SubCancelLeaveListActivity.this.startActivity(it);
            }
        });

        // Pending tab: highlights its label, shows its body and reloads page 1 with clearstatus
        // true, so the response replaces the rows. The year is sent only once Show has set search;
        // until then "" asks for every year.
        applayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apptext.setTextColor(getResources().getColor(R.color.newblue));
                approvedtext.setTextColor(getResources().getColor(R.color.gray));
                frameapp.setVisibility(View.VISIBLE);
                frameapproved.setVisibility(View.GONE);
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    pagecount = 1;
                    clearstatus = true;
                    if (search.equalsIgnoreCase("")) {
                        GetCancellationLeaveList(pagecount, "");
                    } else {
                        GetCancellationLeaveList(pagecount, year_name);
                    }
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Cancelled tab: the mirror of the pending tab, resetting pagecounttt and reloading
        // dataArrayListtt from page 1.
        approvedlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apptext.setTextColor(getResources().getColor(R.color.gray));
                approvedtext.setTextColor(getResources().getColor(R.color.newblue));
                frameapp.setVisibility(View.GONE);
                frameapproved.setVisibility(View.VISIBLE);
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    pagecounttt = 1;
                    clearstatus = true;
                    if (search.equalsIgnoreCase("")) {
                        GetCancelledLeaveList(pagecounttt, "");
                    } else {
                        GetCancelledLeaveList(pagecounttt, year_name);
                    }
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        // Restores the stored login JSON into loginModel. Any exception while parsing or logging
        // is caught here and the activity carries on.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);

        nodatalayouttt = (LinearLayout) findViewById(R.id.nodatalayouttt);
        listlayouttt = (LinearLayout) findViewById(R.id.listlayouttt);

        list = (ListView) findViewById(R.id.list);
        // Each adapter is given the list field itself, not a copy, so the request callbacks only
        // need to change the list and notify.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        listtt = (ListView) findViewById(R.id.listtt);
        adapterrr = new CustomListtt(getApplicationContext(), dataArrayListtt);
        listtt.setAdapter(adapterrr);
        listtt.setDivider(null);

        btn_search = (Button) findViewById(R.id.btn_show);
        // Show acts only while spinnerclick is true, meaning a spinner selection is waiting to be
        // applied. spinnerclick starts true, so the first press works without a selection; a
        // second press with no new selection does nothing.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                if (spinnerclick) {
                    // search never returns to "" in this activity. After the first applied Show,
                    // every tab switch and scroll load sends year_name.
                    search = "1";
                    spinnerclick = false;
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Both tabs are refreshed together from page 1 so they always reflect the
                        // same year filter.
                        pagecount = 1;
                        pagecounttt = 1;
                        clearstatus = true;
                        // The two requests run at the same time. Both read clearstatus, which is
                        // true here, so each one replaces its own list.
                        GetCancelledLeaveList(pagecounttt, year_name);
                        GetCancellationLeaveList(pagecount, year_name);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // Year spinner
        spn_year = (Spinner) findViewById(R.id.spn_year);
        // Bound to year_list, which starts empty, so the spinner has no entries until
        // YearSpinnerList answers.
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                spinnerclick = true;
                // position is valid in both lists because YearSpinnerList fills year_list and
                // year_id together.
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
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // First load: the year list plus page 1 of both lists with an empty year. All three
        // requests run in parallel and share one progress dialog.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            YearSpinnerList();
            GetCancellationLeaveList(pagecount, "");
            GetCancelledLeaveList(pagecounttt, "");
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // Checks for another page whenever the scroll state changes. With 10 rows, last visible
        // position 9, pagecount 1, totalpage 3 and no load running, it sets loading, raises
        // pagecount to 2 and requests page 2 for appending.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if ((lastVisiblePosition == totalListItems - 1)) {
                    // totalpage is 0 until the first response arrives, so no scroll load can start
                    // before then. The loading flag allows only one scroll load at a time.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount++;
                        // Makes the coming response append its rows. clearstatus stays false until
                        // a tab click or Show sets it back to true.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        if (search.equalsIgnoreCase("")) {
                            GetCancellationLeaveList(pagecount, "");
                        } else {
                            GetCancellationLeaveList(pagecount, year_name);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Same paging check for the cancelled list, using pagecounttt, totalpagettt and loadingtt.
        listtt.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                int totalListItems = listtt.getCount();
                int lastVisiblePosition = listtt.getLastVisiblePosition();
                if ((lastVisiblePosition == totalListItems - 1)) {
                    if (pagecounttt < totalpagettt && !loadingtt) {
                        loadingtt = true;
                        pagecounttt++;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecounttt);
                        if (search.equalsIgnoreCase("")) {
                            GetCancelledLeaveList(pagecounttt, "");
                        } else {
                            GetCancelledLeaveList(pagecounttt, year_name);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * Fetches one page of pending requests for the given year; "" means every year. The progress
     * dialog is shown only for page 1, so scroll loads do not block the screen. A null body or a
     * failure moves pagecount back to page - 1, so the next scroll asks for the same page again.
     * For example, if page 3 fails, pagecount becomes 2, and the next scroll raises it to 3 and
     * retries.
     */
    public void GetCancellationLeaveList(final int page, String year) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        // The page number goes to the API as a string. The user id comes from loginModel, parsed
        // in onCreate.
        Call<LeaveListModel> responseCall = adminAPI.GET_CANCELLATION_LIST(loginModel.getData().getFaculity_info_id(), year, strpage, "1");
        responseCall.enqueue(new Callback<LeaveListModel>() {
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {
                // Reset before anything else, so success, empty data or error all allow the next
                // scroll load.
                loading = false;
                // Rows are cleared before the body is checked, in replace mode only. In append
                // mode, the new page is added after the rows already shown.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                LeaveListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the no-data layout and leaves totalpage as it was.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Bounds the pending list's paging only; the cancelled list keeps its own.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    // Retrofit gives a null body for non-success responses. The counter rolls back
                    // only for pages after the first, since page 1 is reloaded from scratch
                    // anyway.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaveListModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Cancelled-list counterpart of GetCancellationLeaveList. It fills dataArrayListtt and
     * adapterrr and uses its own pagecounttt and totalpagettt.
     */
    public void GetCancelledLeaveList(final int page, String year) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<ApprovedListModel> responseCall = adminAPI.GET_CANCELLED_LEAVE_LIST(loginModel.getData().getFaculity_info_id(), year, strpage, "1");
        responseCall.enqueue(new Callback<ApprovedListModel>() {
            @Override
            public void onResponse(Call<ApprovedListModel> call, Response<ApprovedListModel> response) {
                // Cleared before any other step, as in the pending-list callback, so the next
                // cancelled-list scroll load can start.
                loadingtt = false;
                if (clearstatus) {
                    dataArrayListtt.clear();
                }
                ApprovedListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayouttt.setVisibility(View.GONE);
                        listlayouttt.setVisibility(View.VISIBLE);
                        dataArrayListtt.addAll(detailListData.getData());
                        // Only this value bounds the cancelled list's scroll loads.
                        totalpagettt = detailListData.getTotal_page();
                    } else {
                        nodatalayouttt.setVisibility(View.VISIBLE);
                        listlayouttt.setVisibility(View.GONE);
                    }
                    adapterrr.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecounttt);

                } else {
                    // Rolls pagecounttt back so the failed page is requested again on the next
                    // scroll.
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
     * Login data restored in onCreate. Its user id is part of every list request.
     */
    SignUpModel loginModel;

    /**
     * Loads the static spinner data and keeps only the year entries. spinnerdataone, year_id and
     * year_list are cleared before refilling, so calling this again does not duplicate entries.
     * The adapter is notified even when status is false, which leaves the spinner empty.
     */
    public void YearSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                spinnerdataone.clear();
                year_id.clear();
                year_list.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdataone.addAll(spinnerData.getData().getYear_result1());
                        // Copies each entry's name and id at the same index, keeping year_list and
                        // year_id parallel.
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
     * Builds the delete handler for one pending row, bound to its item and its position when the
     * row was built. It asks for confirmation; only Yes calls DeleteList, and No just closes the
     * dialog.
     */
    private View.OnClickListener onDeleteListener(final LeaveListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SubCancelLeaveListActivity.this);
                // Html.fromHtml applies the font colours to the title and message. The dialog
                // cannot be cancelled from outside, so one of the two buttons must close it.
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // DeleteList answers asynchronously. The row leaves
                                        // dataArrayList only in its callback.
                                        DeleteList(rowItem.getF_leave_id(), position);
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        };
    }

    /**
     * Builds the edit handler for one pending row. It stores the edit flag "1" in AppPref and
     * opens the form with the row's leave id under "leaveid". FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an instance of the form that is already in the task.
     */
    private View.OnClickListener onEditListener(final LeaveListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("1");
                Intent intent = new Intent(SubCancelLeaveListActivity.this, SubApplyToCancelLeaveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("leaveid", rowItem.getF_leave_id());
                startActivity(intent);
            }
        };
    }

    private View.OnClickListener onCancelListener(final LeaveListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    /**
     * Deletes a pending cancellation by leave id. On a true status, it removes the row at the
     * captured position, switches to the no-data layout when the list becomes empty and notifies
     * the adapter. The server message is toasted whether the status is true or false.
     */
    public void DeleteList(String itemId, final int position) {
        // This try covers only building and enqueueing the call. The callbacks run later, outside
        // it.
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_DELETE_CANCELLATION_LEAVE(itemId);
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
                            // Removes by index, so position must still point at the same row it
                            // had when the delete listener was built.
                            dataArrayList.remove(position);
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
     * Fills a detail dialog for one pending row. From and to dates arrive as year-month-day and
     * are shown as day-month-year. The dialog is not cancelable, so only the close icon dismisses
     * it.
     */
    public void DetailDialoge(final LeaveListModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        // A window feature must be requested before setContentView, or Android throws.
        dialog_detail.requestWindowFeature(dialog_detail.getWindow().FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_canceldetail);
        // Set after the content view, so the dialog spans the screen width and is as tall as its
        // content.
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        MyTextView fdate = (MyTextView) dialog_detail.findViewById(R.id.fromdate);
        MyTextView tdate = (MyTextView) dialog_detail.findViewById(R.id.todate);
        MyTextView days = (MyTextView) dialog_detail.findViewById(R.id.days);
        MyTextView reason = (MyTextView) dialog_detail.findViewById(R.id.reason);
        MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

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

        days.setText(rowItem.getDay());
        reason.setText(rowItem.getReason());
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
     * Adapter for the pending list. It reads the list instance passed in, and getItemId is simply
     * the position. getView inflates a new row on every call and never reuses rowView, so no state
     * carries over from another row.
     */
    public class CustomList extends BaseAdapter {
        private List<LeaveListModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<LeaveListModel.DataArray> listData) {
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
        public View getView(final int position, View rowView, ViewGroup parent) {
            final LeaveListModel.DataArray rowItem = (LeaveListModel.DataArray) getItem(position);
            final MyViewHolder holder;
            rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_leavelist, null);
            holder = new MyViewHolder();
            Log.e("BEANsize", "APP" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Numbers rows from 1 and pads one-digit numbers with a leading space so the dots line
            // up. Position 0 shows " 1." and position 9 shows "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txttype = (MyTextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getType());

            holder.txtfromdate = (MyTextView) rowView.findViewById(R.id.txtfromdate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getFrom());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txttodate = (MyTextView) rowView.findViewById(R.id.txttodate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getTo());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txthq = (MyTextView) rowView.findViewById(R.id.txthq);
            holder.txtfromdatehq = (MyTextView) rowView.findViewById(R.id.txtfromdatehq);
            holder.txttodatehq = (MyTextView) rowView.findViewById(R.id.txttodatehq);
            // HQ dates are parsed with a time of day but shown as day-month-year only. Both HQ
            // dates are parsed only when the from-date is not empty.
            if (!listData.get(position).getHql_from_date().equalsIgnoreCase("")) {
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

            holder.txtstatus = (MyTextView) rowView.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getLabel_status());

            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            holder.delete_layout = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) rowView.findViewById(R.id.bottom_wrapper);

            // Each listener captures this row's item and position. The confirm and edit actions
            // then act on the row that was swiped.
            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem, position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem, position));

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);

            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Size", "--->>" + listData.size());
                    DetailDialoge(rowItem);
                }
            });
            Log.e("date--", "==>" + listData.get(position).getHql_from_date());
            // The HQ label is hidden if either HQ date is empty. Each HQ date view is hidden when
            // its own value is empty.
            if (listData.get(position).getHql_from_date().equalsIgnoreCase("")) {
                holder.txthq.setVisibility(View.GONE);
                holder.txtfromdatehq.setVisibility(View.GONE);
            } else {
                holder.txtfromdatehq.setVisibility(View.VISIBLE);
            }
            if (listData.get(position).getHql_to_date().equalsIgnoreCase("")) {
                holder.txthq.setVisibility(View.GONE);
                holder.txttodatehq.setVisibility(View.GONE);
            } else {
                holder.txttodatehq.setVisibility(View.VISIBLE);
            }
            // l_status 2 hides both actions, narrows the action area to 48dp and turns swiping
            // off. l_status 0 shows edit and delete in LayDown mode with a 96dp action area. Any
            // other value keeps the layout's inflated defaults, since rows are never reused.
            int vstatus = Integer.parseInt(rowItem.getL_status());
            if (vstatus == 2) {
                holder.edit_layout.setVisibility(View.GONE);
                holder.delete_layout.setVisibility(View.GONE);
                // dpToPx keeps widths density-independent; at density 3, 48dp becomes 144px. The
                // params are changed before the row is attached, so the width applies at its first
                // layout.
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(48);
                holder.swipeLayout.setSwipeEnabled(false);
            } else if (vstatus == 0) {
                holder.edit_layout.setVisibility(View.VISIBLE);
                holder.delete_layout.setVisibility(View.VISIBLE);
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(96);
            }
            return rowView;
        }

        /**
         * Groups the views looked up for one row. A new holder is made on every getView call and
         * is not attached to the row.
         */
        class MyViewHolder {
            private MyTextView txtid, txttype, txtfromdate, txttodate, txtstatus, txtcourse, txttodatehq, txtfromdatehq, txthq;
            private LinearLayout reject_layout, cancel_layout, delete_layout, edit_layout, bottom_wrapper;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;
        }
    }

    /**
     * Cancelled-list counterpart of DetailDialoge. It reads an ApprovedListModel row, takes the
     * day count from getDays and reuses the same layout and dialog_detail field.
     */
    public void DetailDialogeee(final ApprovedListModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(dialog_detail.getWindow().FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_canceldetail);
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        MyTextView fdate = (MyTextView) dialog_detail.findViewById(R.id.fromdate);
        MyTextView tdate = (MyTextView) dialog_detail.findViewById(R.id.todate);
        MyTextView days = (MyTextView) dialog_detail.findViewById(R.id.days);
        MyTextView reason = (MyTextView) dialog_detail.findViewById(R.id.reason);
        MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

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
        reason.setText(rowItem.getReason());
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
     * Converts dp to px using the screen's logical density, as layouts do. For example, at a
     * density of 2, 48dp gives 96px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    /**
     * Uses the layout's own title text and back image. The default action-bar title is turned off,
     * so only title_l shows, and the back image behaves like the system back button.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("NAIR Leave List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Adapter for the cancelled list. Rows are built like pending rows but get no edit or delete
     * listeners. A tap opens DetailDialogeee.
     */
    public class CustomListtt extends BaseAdapter {
        private List<ApprovedListModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomListtt(Context context, List<ApprovedListModel.DataArray> listData) {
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
        public View getView(final int position, View rowView, ViewGroup parent) {
            final ApprovedListModel.DataArray rowItem = (ApprovedListModel.DataArray) getItem(position);
            final MyViewHolder holder;
            rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_leavelist, null);
            holder = new MyViewHolder();
            Log.e("BEANsize", "Approved" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txttype = (MyTextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getType());

            holder.txtfromdate = (MyTextView) rowView.findViewById(R.id.txtfromdate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getFrom());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txtfromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txttodate = (MyTextView) rowView.findViewById(R.id.txttodate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getTo());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.txttodate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txthq = (MyTextView) rowView.findViewById(R.id.txthq);
            holder.txtfromdatehq = (MyTextView) rowView.findViewById(R.id.txtfromdatehq);
            holder.txttodatehq = (MyTextView) rowView.findViewById(R.id.txttodatehq);
            if (!listData.get(position).getHql_from_date().equalsIgnoreCase("")) {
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


            holder.txtstatus = (MyTextView) rowView.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getLabel_status());

            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            holder.delete_layout = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) rowView.findViewById(R.id.bottom_wrapper);

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);

            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Size", "--->>" + listData.size());
                    DetailDialogeee(rowItem);
                }
            });

            Log.e("date--", "==>" + listData.get(position).getHql_from_date());
            if (listData.get(position).getHql_from_date().equalsIgnoreCase("")) {
                holder.txthq.setVisibility(View.GONE);
                holder.txtfromdatehq.setVisibility(View.GONE);
            } else {
                holder.txtfromdatehq.setVisibility(View.VISIBLE);
            }
            if (listData.get(position).getHql_to_date().equalsIgnoreCase("")) {
                holder.txthq.setVisibility(View.GONE);
                holder.txttodatehq.setVisibility(View.GONE);
            } else {
                holder.txttodatehq.setVisibility(View.VISIBLE);
            }

            Integer.parseInt(rowItem.getL_status());
            // Swiping is off for every cancelled row, so its hidden action area can never be
            // revealed.
            holder.swipeLayout.setSwipeEnabled(false);
            return rowView;
        }

        class MyViewHolder {
            private MyTextView txtid, txttype, txtfromdate, txttodate, txtstatus, txtcourse, txttodatehq, txtfromdatehq, txthq;
            private LinearLayout reject_layout, cancel_layout, delete_layout, edit_layout, bottom_wrapper;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;
        }
    }

    // Spinner click state
    String search = "";
    /**
     * True while a spinner selection waits to be applied by Show. It is set by each selection and
     * cleared by an applied Show.
     */
    boolean spinnerclick = true;

    /**
     * Year entries from the latest YearSpinnerList response; year_list and year_id are derived
     * from it.
     */
    List<StaticSpinnerModel.DataObject.PassYearArray> spinnerdataone = new ArrayList<>();
    String clicked = "0";
}
