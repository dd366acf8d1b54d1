/*
 * Shows two paged lists of leave-cancellation records in tabs, for the user id held in the saved
 * login data: the first list has swipe actions to edit or delete an entry, and the second is
 * read-only. onCreate wires the views, parses the login and loads the year spinner and page 1 of
 * each list. After that, tab clicks, the search button and end-of-list scrolls call the two
 * loaders with a page number and a year name. Each loader's callback either replaces or extends
 * its backing list, depending on the shared clearstatus flag, and records the server's page total.
 * It then refreshes the adapter that wraps that same list. Tapping a row opens a detail dialog,
 * and a deleted row is removed only after the server confirms the delete.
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
 * Keeps the view references, both lists' paging state and the year filter in fields, because the
 * anonymous listeners and Retrofit callbacks below read and write them after onCreate has
 * returned.
 */
public class CancelLeaveListActivity extends AppCompatActivity {

    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    /**
     * Both list loaders read its id for every request, and onCreate parses it before it issues the
     * first requests.
     */
    SignUpModel loginModel;
    Dialog dialog_detail;
    Dialog dialog, edit_dialog;
    Button add_leave;
    Button btn_search;
    LinearLayout nodatalayouttt,listlayouttt;
    LinearLayout nodatalayout;
    FrameLayout frameapp,frameapproved;
    ListView list;
    ListView listtt;
    /**
     * Each adapter is handed the field list itself (dataArrayList or dataArrayListtt), so a loader
     * that clears or adds to that list and then calls notifyDataSetChanged is how the rows change.
     */
    CustomList adapter;
    CustomListtt adapterrr;
    MyTextViewMedium apptext, approvedtext;
    LinearLayout listlayout, applayout, approvedlayout;
    /**
     * One scratch value shared by every date conversion in both adapters and both dialogs: each
     * parse writes it, and the format on the next line reads it.
     */
    Date date1;
    List<LeaveListModel.DataArray> dataArrayList = new ArrayList<>();
    List<ApprovedListModel.DataArray> dataArrayListtt = new ArrayList<>();

    /**
     * Page counter and total-page count for the first tab. Each first-tab response overwrites
     * totalpage with its own page total, and the first-tab scroll listener advances pagecount.
     */
    int pagecount = 1;
    int totalpage = 0;
    /**
     * Page counter and total-page count for the second tab, kept in the same way.
     */
    int pagecounttt = 1;
    int totalpagettt = 0;
    /**
     * Each flag is set while a request for its tab is in flight and cleared in both callbacks. The
     * scroll listeners check it, so one end-of-list gesture cannot queue a second page while the
     * first is still pending.
     */
    boolean loading = false;
    boolean loadingtt = false;
    /**
     * Read by both loaders' callbacks: true makes the next response replace the list, and false
     * makes it append. Tab clicks, the search button and the initial load leave it true, and
     * either scroll listener sets it to false before fetching a further page.
     */
    boolean clearstatus = true;
    public Spinner spn_year;
    /**
     * The current spinner choice: year_name is the value the loaders send as the year, and
     * year_nameid and year_position are recorded alongside it.
     */
    public int year_position = 0;
    public String str_Year = "";
    public String year_nameid = "";
    public String year_name = "";
    /**
     * year_list and year_id are filled together from the same spinner response, so an index into
     * one matches the same entry in the other.
     */
    public ArrayList<String> year_list = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_year;
    public ArrayList<String> year_id = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.PassYearArray> spinnerdataone = new ArrayList<>();
    /**
     * Empty until the search button is first pressed and "1" from then on. While it is non-empty,
     * tab reloads and later pages send year_name instead of an empty year.
     */
    String search = "";
    /**
     * True after each spinner selection and false after a search, so pressing the search button
     * again without choosing a new year does nothing.
     */
    boolean spinnerclick = true;
    String clicked="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_leave_list);
        // Must come after setContentView, because setToolbar looks up the toolbar, title and back
        // views in this layout.
        setToolbar();

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // The user cannot dismiss it while a first page or the spinner request is loading; only
        // the callbacks dismiss it.
        progressDialoge.setCancelable(false);
        applayout = (LinearLayout) findViewById(R.id.applayout);
        approvedlayout = (LinearLayout) findViewById(R.id.approvedlayout);
        apptext = (MyTextViewMedium) findViewById(R.id.apptext);
        approvedtext = (MyTextViewMedium) findViewById(R.id.approvedtext);
        frameapproved = (FrameLayout) findViewById(R.id.frameapproved);
        frameapp = (FrameLayout) findViewById(R.id.frameapp);

        add_leave = (Button) findViewById(R.id.btn_addleave);

        // Opens the form with no extras and without setting the stored edit flag, unlike the swipe
        // edit action, which sets both.
        add_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(CancelLeaveListActivity.this, ApplyToCancelLeaveActivity.class);
                startActivity(it);
            }
        });

        // Switching to the first tab reloads it from page 1. It keeps the year filter
        // only if a search has been made.
        applayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the chosen tab label and shows only that tab's frame; the hidden
                // tab's list keeps its rows until its own reload.
                apptext.setTextColor(getResources().getColor(R.color.newblue));
                approvedtext.setTextColor(getResources().getColor(R.color.gray));
                frameapp.setVisibility(View.VISIBLE);
                frameapproved.setVisibility(View.GONE);
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    pagecount = 1;
                    clearstatus = true;
                    if(search.equalsIgnoreCase("")) {
                        GetCancellationLeaveList(pagecount, "");
                    }else{
                        GetCancellationLeaveList(pagecount, year_name);
                    }
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        // Switching to the second tab reloads it the same way, from page 1 and with
        // the same year rule.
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
                    if(search.equalsIgnoreCase("")) {
                        GetCancelledLeaveList(pagecounttt, "");
                    }else{
                        GetCancelledLeaveList(pagecounttt, year_name);
                    }
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });


        // Any exception thrown while parsing or logging the saved login is caught and ignored
        // here.
        try{
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        }catch(Exception e){}

        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        nodatalayouttt = (LinearLayout) findViewById(R.id.nodatalayouttt);
        listlayouttt = (LinearLayout) findViewById(R.id.listlayouttt);

        list = (ListView) findViewById(R.id.list);
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        listtt = (ListView) findViewById(R.id.listtt);
        adapterrr = new CustomListtt(getApplicationContext(), dataArrayListtt);
        listtt.setAdapter(adapterrr);
        listtt.setDivider(null);

        btn_search = (Button) findViewById(R.id.btn_show);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                // One search per spinner selection. This refreshes both tabs with the chosen year
                // from page 1.
                if(spinnerclick){
                    search = "1";
                    spinnerclick = false;
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        pagecount = 1;
                        pagecounttt = 1;
                        clearstatus = true;
                        // Both requests are sent at once with clearstatus true, so each response
                        // replaces its tab's list, and each page-1 request shows the shared
                        // progress dialog.
                        GetCancelledLeaveList(pagecounttt, year_name);
                        GetCancellationLeaveList(pagecount, year_name);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        spn_year = (Spinner) findViewById(R.id.spn_year);
        // The spinner adapter wraps year_list directly, so YearSpinnerList only has to refill that
        // list and notify the adapter.
        arrayAdapter_year = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, year_list);
        arrayAdapter_year.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_year.setAdapter(arrayAdapter_year);
        spn_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Allows one more search; choosing a year does not reload anything by itself.
                spinnerclick=true;
                // Reads both parallel lists at the same index, which is correct only while
                // YearSpinnerList keeps them aligned.
                year_name = year_list.get(position);
                year_nameid = year_id.get(position);
                year_position = position;

                // Records whether the first entry is chosen ("0") or a later one ("1").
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

        // Initial load: the year list plus page 1 of both tabs with an empty year. All three
        // requests run at once and share the one progress dialog, which each callback dismisses
        // when it finishes, so the dialog can close before the others return.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            YearSpinnerList();
            GetCancellationLeaveList(pagecount, "");
            GetCancelledLeaveList(pagecounttt, "");
        } else {
            Internet.noInternet(getApplicationContext());
        }

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // Loads the next page only when the last row is visible as scrolling changes state,
                // no page request is pending and more pages remain. For example, with totalpage 2,
                // the first scroll to the end fetches page 2, and afterwards 2 < 2 stops further
                // loads.
                if (lastVisiblePosition == totalListItems - 1 && pagecount < totalpage && !loading) {
                    pagecount += 1;
                    clearstatus = false;
                    Log.e("page in create", "-->" + pagecount);
                    if(search.equalsIgnoreCase("")) {
                        GetCancellationLeaveList(pagecount, "");
                    }else{
                        GetCancellationLeaveList(pagecount, year_name);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listtt.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = listtt.getCount();
                int lastVisiblePosition = listtt.getLastVisiblePosition();
                // Same rule as the first tab, but using this tab's counter, page total and loading
                // flag.
                if (lastVisiblePosition == totalListItems - 1 && pagecounttt < totalpagettt && !loadingtt) {
                    pagecounttt += 1;
                    // clearstatus is the single flag both loaders read, so setting it here also
                    // applies to the first tab's next response.
                    clearstatus = false;
                    Log.e("page in create", "-->" + pagecounttt);
                    if(search.equalsIgnoreCase("")) {
                        GetCancelledLeaveList(pagecounttt, "");
                    }else{
                        GetCancelledLeaveList(pagecounttt, year_name);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * The title is shown in a custom view, so the action bar's own title is turned off after the
     * toolbar is installed. The back image simply forwards to onBackPressed.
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
        txttitle.setText("Institute Leave List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Requests one page of the first tab for the stored user id and the given year, with "0" as
     * the last argument. It sets loading before enqueueing, so the scroll listener does not ask
     * again until a callback clears the flag.
     */
    public void GetCancellationLeaveList(final int page, String year) {
        Log.e("1st page" ,"" + page);

        // Only the first page blocks the screen with the progress dialog; later pages load quietly
        // behind the list.
        if(page<=1){
            progressDialoge.show();
        }

        loading = true;
        // The page goes to the API as text; page 2, for example, is sent as "2".
        String strpage = String.valueOf(page);
        Call<LeaveListModel> responseCall = adminAPI.GET_CANCELLATION_LIST(loginModel.getData().getFaculity_info_id(), year,strpage, "0");
        responseCall.enqueue(new Callback<LeaveListModel>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {
                // Cleared first in every response, whatever the body holds, so a later scroll can
                // request again.
                loading = false;
                // With clearstatus true the old rows are dropped; after a scroll-triggered page it
                // is false, so the new rows go below the existing ones.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                LeaveListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // A null body leaves the list and its visibility unchanged, steps the page counter
                // back for a later page and shows the empty-data notice.
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the empty notice and keeps totalpage from the last
                    // successful response. The adapter is still notified, because the list may
                    // just have been cleared.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // Taken from every successful page, not just the first, so the scroll
                        // check always compares against the latest total.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page" ,"" + pagecount);
                } else {
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaveListModel> call, Throwable t) {
                loading = false;
                // On failure the counter steps back one, so the next end-of-list scroll asks for
                // the same page again. For example, a failed page 3 leaves pagecount at 2, and the
                // next scroll requests 3 once more. Page 1 is not stepped back.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Adapter for the first tab over the activity's dataArrayList. Each row shows a number, the
     * type, reformatted dates, optional HQ dates and the status, and it sends taps and swipe edit
     * or delete back to the activity's methods.
     */
    public class CustomList extends BaseAdapter {

        private Context context;
        private List<LeaveListModel.DataArray> listData = new ArrayList<>();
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
        public View getView(int position, View rowView, ViewGroup parent) {
            // Held as final so the tap, delete and edit listeners created below refer to this
            // row's entry.
            final LeaveListModel.DataArray rowItem = (LeaveListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_leavelist, null);
            final MyViewHolder holder = new MyViewHolder();

            Log.e("BEANsize", "APP" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Numbers one to nine get a leading space so they line up with two-digit ones:
            // position 3 shows " 4." and position 9 shows "10.".
            if ((position + 1) <= 9) {
                holder.txtid.setText(" " + (position + 1) + ".");
            } else {
                holder.txtid.setText((position + 1) + ".");
            }

            holder.txttype = (MyTextView) rowView.findViewById(R.id.txttype);
            holder.txttype.setText(listData.get(position).getType());

            holder.txtfromdate = (MyTextView) rowView.findViewById(R.id.txtfromdate);
            try {
                // Plain dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy, which swaps the
                // year and day positions.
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
            // HQ dates carry a time part, hence the longer parse pattern, and are shown without
            // it. An empty HQ from-date skips this whole block, leaving the label and both HQ
            // fields unset.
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

            // The position is passed along so that a confirmed delete can remove that index from
            // dataArrayList.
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
            // The HQ label is hidden when either HQ date is empty, while each date field's
            // visibility follows only its own value.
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

            // Status 2 hides both swipe actions, narrows the hidden panel to 48 dp and turns
            // swiping off. Status 0 shows both actions over a 96 dp panel in LayDown mode. Any
            // other value leaves the freshly inflated layout's defaults.
            int vstatus = Integer.parseInt(rowItem.getL_status());
            if (vstatus == 2) {
                holder.edit_layout.setVisibility(View.GONE);
                holder.delete_layout.setVisibility(View.GONE);
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(48);
                holder.swipeLayout.setSwipeEnabled(false);
            }
            else if (vstatus== 0) {
                holder.edit_layout.setVisibility(View.VISIBLE);
                holder.delete_layout.setVisibility(View.VISIBLE);
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(96);
            }
            return rowView;
        }

        /**
         * A plain group of fields filled in getView. It is never attached to the row, since each
         * row is inflated anew.
         */
        class MyViewHolder {
            private MyTextView txtid, txttype, txtcourse, txtfromdate, txttodate, txtfromdatehq, txttodatehq, txthq, txtstatus;
            private LinearLayout reject_layout, cancel_layout;
            LinearLayout clickedlayout;
            private LinearLayout delete_layout, edit_layout;
            private LinearLayout bottom_wrapper;
            SwipeLayout swipeLayout;
        }
    }

    /**
     * Second-tab version of GetCancellationLeaveList. It handles the page, the dialog and clearing
     * or appending in the same way, but uses this tab's own counter, page total, loading flag,
     * list and empty notice.
     */
    public void GetCancelledLeaveList(final int page, String year) {
        Log.e("1st page" ,"" + page);

        if(page<=1){
            progressDialoge.show();
        }

        loadingtt = true;
        String strpage = String.valueOf(page);
        Call<ApprovedListModel> responseCall = adminAPI.GET_CANCELLED_LEAVE_LIST(loginModel.getData().getFaculity_info_id(), year, strpage, "0");
        responseCall.enqueue(new Callback<ApprovedListModel>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<ApprovedListModel> call, Response<ApprovedListModel> response) {
                loadingtt = false;
                // Reads the same clearstatus flag as the first tab's loader.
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
                        totalpagettt = detailListData.getTotal_page();
                    } else {
                        nodatalayouttt.setVisibility(View.VISIBLE);
                        listlayouttt.setVisibility(View.GONE);
                    }
                    adapterrr.notifyDataSetChanged();
                    Log.e("2nd page" ,"" + pagecounttt);
                } else {
                    // A null body steps this tab's counter back, just as the first tab does.
                    if (page > 1) pagecounttt = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ApprovedListModel> call, Throwable t) {
                loadingtt = false;
                // Steps back one page on failure, so the next end-of-list scroll repeats the same
                // page.
                if (page > 1) pagecounttt = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Read-only adapter for the second tab. Rows use the same layout and date rules as the first
     * tab, but no delete or edit listeners are attached and swiping is always off, so tapping a
     * row for the detail dialog is the only action.
     */
    public class CustomListtt extends BaseAdapter {

        private Context context;
        private List<ApprovedListModel.DataArray> listData = new ArrayList<>();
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
        public View getView(int position, View rowView, ViewGroup parent) {

            // Held as final so the tap listener below opens the dialog for this row's entry.
            final ApprovedListModel.DataArray rowItem = (ApprovedListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = mInflater.inflate(R.layout.custom_leavelist, null);
            final MyViewHolder holder = new MyViewHolder();

            Log.e("BEANsize", "Approved" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            if ((position + 1) <= 9) {
                holder.txtid.setText(" " + (position + 1) + ".");
            } else {
                holder.txtid.setText((position + 1) + ".");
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

            // Opens the second-tab dialog, which reads the day count through this model's own
            // getter.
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
            holder.swipeLayout.setSwipeEnabled(false);
            return rowView;
        }

        class MyViewHolder {
            private MyTextView txtid, txttype, txtcourse, txtfromdate, txttodate, txtfromdatehq, txttodatehq, txthq, txtstatus;
            private LinearLayout reject_layout, delete_layout,edit_layout;
            LinearLayout clickedlayout;
            private LinearLayout bottom_wrapper;
            SwipeLayout swipeLayout;
        }
    }

    /**
     * Loads the year choices from the static-spinner endpoint. It copies the year result into
     * spinnerdataone and splits it into the parallel name and id lists that the spinner and its
     * selection listener read.
     */
    public void YearSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(retrofit2.Call<StaticSpinnerModel> call, retrofit2.Response<StaticSpinnerModel> response) {

                progressDialoge.show();
                // The three lists are cleared before the body is checked. With a false status the
                // spinner ends up empty after the notify below; with a null body the lists are
                // emptied but the adapter is not notified.
                spinnerdataone.clear();
                year_id.clear();
                year_list.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdataone.addAll(spinnerData.getData().getYear_result1());
                        // year_list and year_id at index i both come from the same entry, which
                        // keeps the two lists aligned.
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
            public void onFailure(retrofit2.Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Builds the swipe delete action for one row. It asks for confirmation in a non-cancelable
     * dialog, and only Yes calls DeleteList with the row's leave id and the position the row had
     * when it was drawn.
     */
    private View.OnClickListener onDeleteListener(final LeaveListModel.DataArray rowItem, final int position) {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CancelLeaveListActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        DeleteList(rowItem.getF_leave_id(), position);
                                        // DeleteList has only enqueued its request at this point,
                                        // so the list is still unchanged. The row is actually
                                        // removed when the delete callback removes it and notifies
                                        // again.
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
     * Sets the stored edit flag to "1" and opens the form with the row's leave id as the "leaveid"
     * extra. With FLAG_ACTIVITY_CLEAR_TOP, if that form is already in the task, the activities
     * above it are closed rather than a second copy being stacked on top.
     */
    private View.OnClickListener onEditListener(final LeaveListModel.DataArray rowItem, final int position) {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                appPref.setIsEdit("1");
                Intent intent = new Intent(CancelLeaveListActivity.this, ApplyToCancelLeaveActivity.class);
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
     * Sends the delete for one leave id. A true status removes the entry at the given index,
     * switches between the list and the empty notice by the remaining size and redraws. A false
     * status or a failure only shows a message and leaves the list as it was. The outer try covers
     * building and enqueueing the call, not the callbacks.
     */
    public void DeleteList(String itemId, final int position) {
        try {

            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_DELETE_CANCELLATION_LEAVE(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @SuppressLint("WrongConstant")
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removal is by index, so position must still point at this entry when
                            // the response arrives. For example, deleting the third row removes
                            // index 2, and the rows below it are renumbered on redraw.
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
     * Shows a full-width, non-cancelable dialog with one first-tab entry's type, dates as
     * dd-MM-yyyy, day count, reason and status; only the close icon dismisses it. The dialog is
     * stored in dialog_detail, which the close listener reads back.
     */
    public void DetailDialoge(final LeaveListModel.DataArray rowitem) {
        dialog_detail = new Dialog(CancelLeaveListActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_canceldetail);
        dialog_detail.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        MyTextView fromdate = (MyTextView) dialog_detail.findViewById(R.id.fromdate);
        MyTextView todate = (MyTextView) dialog_detail.findViewById(R.id.todate);
        MyTextView days = (MyTextView) dialog_detail.findViewById(R.id.days);
        MyTextView reason = (MyTextView) dialog_detail.findViewById(R.id.reason);
        MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

        leavetype.setText(rowitem.getType());

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowitem.getFrom());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowitem.getTo());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        todate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
        days.setText(rowitem.getDay());
        reason.setText(rowitem.getReason());
        status.setText(rowitem.getLabel_status());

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
     * Same layout and behaviour for a second-tab entry; the only difference is that the day count
     * comes from getDays instead of getDay.
     */
    public void DetailDialogeee(final ApprovedListModel.DataArray rowItem) {
        dialog_detail = new Dialog(CancelLeaveListActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_canceldetail);
        dialog_detail.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        MyTextView leavetype = (MyTextView) dialog_detail.findViewById(R.id.leavetype);
        MyTextView fromdate = (MyTextView) dialog_detail.findViewById(R.id.fromdate);
        MyTextView todate = (MyTextView) dialog_detail.findViewById(R.id.todate);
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
        fromdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf.parse(rowItem.getTo());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        todate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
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
     * Scales by the screen's logical density, rounding to the nearest pixel. With
     * a density of 2, 48 dp gives 96 px and 96 dp gives 192 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }
}
