/*
 * Shows a paged list of dues for a chosen course code and lets each row be ticked or unticked on
 * the server. onCreate fills the course spinner once from the server. Picking an entry records its
 * id, and the search button asks for page 1, which replaces the list. Scrolling to the bottom asks
 * for the next page and appends it to the same list, until the server's page total is reached. The
 * search button, the scroll listener and the request callback share pagecount, totalpage,
 * clearstatus and loading, so these are set before each request is sent because the callback reads
 * them. Ticking a row sends its register id with 0 or 1, then redraws the row from the stored
 * value.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.DuesListModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class DueslistActivity extends AppCompatActivity {

    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;

    /**
     * Backing list of the rows. The adapter holds this same object, so clearing or appending here
     * and then calling notifyDataSetChanged is what updates the screen.
     */
    List<DuesListModel.DataArray> dataArrayList = new ArrayList<>();

    /**
     * Last page requested, starting at 1. The scroll listener increments it, and a failed later
     * page sets it back so the same page can be asked for again.
     */
    int pagecount = 1;
    /**
     * Page total from the last successful response. It stays 0 until one arrives, so no further
     * page is asked for before the first page loads.
     */
    int totalpage = 0;
    /**
     * Tells the response callback whether to empty the list before adding rows: true for a search,
     * which asks for page 1, and false for appended pages.
     */
    boolean clearstatus = true;
    /**
     * True while a dues request is pending, so the scroll listener does not ask for another page
     * until the callback clears it.
     */
    boolean loading = false;

    CustomList adapter;

    ListView list;
    LinearLayout nodatalayout,listlayout;

    Button btn_search;
    Dialog dialog,dialog_detail;

    Dialog edit_dialog;

    public Spinner spn_coursecode;
    private String course_name;
    private String str_Coursecode;

    public ArrayAdapter<String> arrayAdapter_coursecode;
    public int passyear_position = 0;
    public String[] str_passyear = {"Select",
            "2018",
            "2017",
            "2016",
            "2015",
            "2014",
            "2013"
    };

    public String passyear_name = str_passyear[0];
    public String str_Passyear = "";

    public String passyear_nameid = str_passyear[0];

    Date date1;

    /**
     * Spinner names and their ids, kept index-aligned. Index 0 is the placeholder with id "0", and
     * index i+1 holds the i-th course from the server.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    private String course_nameid;
    /**
     * Course id of the last first-page request. Later pages reuse it, so a course picked without
     * tapping search does not change the filter of appended pages.
     */
    private String listcourseid = "";

    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList();

    String search = "";
    /**
     * Lets the search button act once per spinner selection. A tap clears it and choosing a
     * spinner item sets it again, so repeated taps without a new selection send nothing.
     */
    boolean spinnerclick = true;
    private int coursecode_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dues);
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());

        progressDialoge = new CustomProgressDialoge(DueslistActivity.this);
        progressDialoge.setCancelable(false);

        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        list = (ListView) findViewById(R.id.list);
        // The adapter gets dataArrayList itself rather than a copy, which is what lets
        // BookPassList fill it later.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        //Static SPINNER
        btn_search = (Button) findViewById(R.id.btn_show);
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        // The spinner shows course_list, which stays empty until StaticSpinnerList fills it and
        // calls notifyDataSetChanged.
        arrayAdapter_coursecode = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spinnerclick) {
                    // Page 1 with clearstatus true means the response replaces whatever list is
                    // shown.
                    pagecount = 1;
                    clearstatus = true;
                    spinnerclick = false;
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        BookPassList(pagecount, passyear_name);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerclick = true;
                // position indexes both course_list and course_id, which works only because
                // StaticSpinnerList adds names and ids in the same order.
                course_name = course_list.get(position);
                course_nameid = course_id.get(position);
                coursecode_position = position;
                // str_Coursecode records only whether the placeholder at position 0 or a real
                // course is selected.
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

        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // The course list loads once per onCreate. Without a connection the spinner stays
            // empty.
            StaticSpinnerList();
        } else {
            Internet.noInternet(getApplicationContext());
        }

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs on scroll state changes, not on every scrolled pixel. With an empty
                // list both sides equal -1, but totalpage is still 0 before any response, so 1 < 0
                // fails and nothing loads.
                int count = list.getCount();
                int lastvisibleitemposition = list.getLastVisiblePosition();
                // load the next page once the last row is visible
                if (lastvisibleitemposition == count - 1) {
                    // This stops at the page count reported by the server. With totalpage 3, pages
                    // 2 and 3 load on reaching the bottom, then nothing more. No page is asked for
                    // while one is pending.
                    if (pagecount < totalpage && !loading) {
                        pagecount = pagecount + 1;
                        // clearstatus false makes the callback append this page instead of
                        // replacing the list.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        BookPassList(pagecount, passyear_name);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Uses the layout's toolbar as the action bar but hides its built-in title, so the text shows
     * in the layout's own title view. The back image acts like the system back button.
     */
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
        txttitle.setText("Dues");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Fetches one page of dues for the course of the last first-page request (page 1 takes
     * course_nameid). The dialog is shown only for page 1, so appending later pages does not
     * block the screen.
     */
    public void BookPassList(final int page, String year) {
        Log.e("1st page", "" + page);
        // A page of 1 or less counts as a new search. That is the only case that blocks the screen
        // and picks up a newly selected course id.
        if (page <= 1) {
            progressDialoge.show();
            listcourseid = course_nameid;
        }
        // Set before the call is enqueued and cleared first thing in both callbacks.
        loading = true;
        String strpage = String.valueOf(page);
        // The page number is sent as a string together with the course id fixed by the last
        // search.
        Call<DuesListModel> responseCall = adminAPI.GET_ALL_COURSE_LIST(listcourseid,strpage);
        responseCall.enqueue(new Callback<DuesListModel>() {
            @Override
            public void onResponse(Call<DuesListModel> call, retrofit2.Response<DuesListModel> response) {
                loading = false;
                // A search drops the old rows before any new ones are added, so page 1 replaces
                // while later pages accumulate.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                // Retrofit leaves body() null for a non-2xx response or an empty body, which takes
                // the else branch below.
                DuesListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);

                        // totalpage is refreshed on every successful page, so the scroll limit
                        // follows the server's latest count.
                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    }

                    else {
                        // A false status hides the list and shows the empty-data layout instead.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Rolling back pagecount lets the next scroll to the bottom retry the same
                    // page. For example, a failed page 3 leaves pagecount at 2, so the next
                    // attempt asks for 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<DuesListModel> call, Throwable t) {
                loading = false;
                // Same rollback as for an empty body, so a network failure on a later page can be
                // retried by scrolling.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads course codes into the spinner. The three lists are cleared first so a repeated call
     * does not duplicate entries. A false status leaves them empty, and the adapter is still
     * notified so the spinner shows that.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, retrofit2.Response<SpinnerModelOne> response) {
                progressDialoge.show();
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        // The placeholder takes index 0 in both lists, so the course at server
                        // index i sits at i+1. For three courses each list holds four entries.
                        course_list.add("Select Course Code");
                        course_id.add("0");
                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                        }
                    }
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
     * Adapter over the activity's dues rows. It keeps the list passed in rather than a copy, and
     * builds a fresh row view on every getView call without using currentView.
     */
    public class CustomList extends BaseAdapter {
        private List<DuesListModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context ctx, List<DuesListModel.DataArray> listData) {
            this.context = ctx;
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
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }


        @Override
        public View getView(final int position, View currentView, ViewGroup parent) {
            final DuesListModel.DataArray rowItem = (DuesListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = mInflater.inflate(R.layout.custom_dues, null);

            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (TextView) v.findViewById(R.id.txtid);
            // Numbering is 1-based. Numbers up to 9 get a leading space so they line up with
            // two-digit ones: position 4 shows " 5." and position 11 shows "12.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtname = (TextView) v.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());

            holder.txtcoursecode = (TextView) v.findViewById(R.id.txtcoursecode);

            // Both checks compare with null, so a null railway shows blank and any other value,
            // including an empty string, is shown as is.
            String rail = null;
            if (listData.get(position).getRailway() == rail || listData.get(position).getRailway() == null) {
                holder.txtcoursecode.setText("");
            }
            else {
                holder.txtcoursecode.setText(listData.get(position).getRailway());
            }

            holder.checkboxdue = (CheckBox) v.findViewById(R.id.checkboxdue);
            holder.checklayout = (LinearLayout) v.findViewById(R.id.checklayout);

            Log.e("value", "--->" + listData.get(position).getName() + "----->" + listData.get(position).getVal());
            // getVal must not be null here. "0" leaves the box unchecked and any other value
            // checks it.
            if (listData.get(position).getVal().equalsIgnoreCase("0")) {
                holder.checkboxdue.setChecked(false);
            } else {
                holder.checkboxdue.setChecked(true);
                Log.e("CCCC", "CUSTOM NAME->"+listData.get(position).getRegister_id());
            }

            final MyViewHolder finalHolder = holder;

            // By the time onClick runs the CheckBox has already toggled, so isChecked gives the
            // new state: unticking sends "0" and ticking sends "1".
            holder.checkboxdue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!finalHolder.checkboxdue.isChecked()) {
                        CheckList(rowItem, position, "0");
                        finalHolder.checkboxdue.setChecked(false);
                        Log.e("CCCC", "FALSE NAME->"+listData.get(position).getRegister_id());
                    } else {
                        CheckList(rowItem, position, "1");
                        finalHolder.checkboxdue.setChecked(true);
                        Log.e("CCCC", "TRUE NAME->"+listData.get(position).getRegister_id());
                    }

                }
            });
            return v;
        }

        /**
         * A new holder is made for each row and only groups that row's views while getView fills
         * them.
         */
        class MyViewHolder {
            private TextView txtid, txtname, txtdob, txtmobile, txtmaritalstatus, txtaddress, txtservice, txtcoursecode;
            private LinearLayout edit_layout, reject_layout, delete_layout, bottom_wrapper,clickedlayout;
            CheckBox checkboxdue;
            LinearLayout checklayout;
        }
    }

    /**
     * Sends the row's register id and the new value, "0" or "1". When a body comes back its
     * message is toasted, and the row's value is set to the sent value whether status was true or
     * false, then the list is redrawn. On failure or an empty body the stored value stays as it
     * was.
     */
    public void CheckList(final DuesListModel.DataArray rowItem, int position, String value) {
        try {
            progressDialoge.show();
            Log.e("value", "value->"+value);

            Call<AppModel> responseCall = adminAPI.GET_CHECKED_LIBRARY(rowItem.getRegister_id(),value);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, retrofit2.Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Log.e("CCCC", "CHECK NAME->"+rowItem.getRegister_id());
                        }
                        else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                        rowItem.setVal(value);
                        adapter.notifyDataSetChanged();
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
        catch (Exception e){
            // Exceptions thrown while building or enqueueing the call are logged, and the method
            // returns.
            Log.e("EXCEPTION",""+e);
        }

    }
}
