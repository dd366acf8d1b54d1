/*
 * Fetches stored mess bills page by page from one of two bill list calls, picked by a spinner, and
 * keeps each bill as a seven-string row in one list that a BaseAdapter draws. A subclass calls
 * setUp with its layouts and then reloadList. Each answer passes its rows through the overridable
 * addBill, and the adapter hands each row's own columns to the abstract bindRow. The paging fields
 * are shared by the scroll listener and both callbacks: reloadList restarts at page 1 and replaces
 * the rows, while scrolling to the end appends the next page. setUp must run first, because the
 * callbacks use the adapter, dialog and layouts it creates.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.BillotherModel;
import com.bravonor.irtpms.irtpmsnair.model.MessTraineeLIstModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list of the stored mess bills of trainees or of NAIR members and others, read page by page
 * through the two bill list calls with any year, course and dates. The screens built on it choose
 * the due filter and what a row shows beside its name, bill no and bill date.
 */
public abstract class MessBillListActivity extends AppCompatActivity {
    /**
     * Set in setUp and null before it, so any list or subclass request needs setUp to have run.
     */
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    Spinner spn_billtype;
    ListView list;
    LinearLayout listlayout, nodatalayout;
    /**
     * Holds the same list object as dataArrayList, so rows cleared or added in the callbacks show
     * once it is notified.
     */
    CustomList adapter;

    /**
     * Position 0 lists trainee bills, position 1 the bills of NAIR members and others.
     */
    public ArrayList<String> billtype_list = new ArrayList<>(Arrays.asList("Trainees", "NAIR Members / Others"));
    /**
     * The spinner position of the type being shown. Both callbacks compare it with their own type
     * and drop an answer that arrives after the user switched.
     */
    int billtype = 0;

    /**
     * The due filter: the trainee list sends the entry's name and the other list its id, as the
     * two bill list screens do; "" lists every bill.
     */
    String due_name = "", due_id = "";
    /**
     * While false, a change of bill type loads nothing; the screen loads once its filter is known.
     */
    boolean filtersloaded = true;

    /**
     * One row per bill: bill id, name, bill no, bill date, bill amount, received, pending.
     */
    List<String[]> dataArrayList = new ArrayList<>();
    /**
     * pagecount is the last page asked for. totalpage comes from the last good answer and is 0
     * until then, so scrolling fetches nothing before page 1 has arrived.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * True while the next answer should replace the rows (page 1), false when it should append
     * (scrolled pages).
     */
    boolean clearstatus = true;
    /**
     * Blocks a second next-page request while one is pending; both callbacks reset it, whether the
     * call succeeds or fails.
     */
    boolean loadingpage = false;

    /**
     * Sets the layout and title, and the bill type spinner, list and paging that the rows of
     * rowLayout are shown in.
     */
    protected void setUp(int layout, final int rowLayout, String title) {
        setContentView(layout);
        adminAPI = ServiceGenerator.getAPIClass();
        progressDialoge = new CustomProgressDialoge(this);
        // The first-page dialog can't be dismissed by the user; only a callback closes it.
        progressDialoge.setCancelable(false);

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
        txttitle.setText(title);
        // The toolbar's own title is hidden because title_l shows it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        spn_billtype = (Spinner) findViewById(R.id.spn_billtype);
        list = (ListView) findViewById(R.id.list);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);

        adapter = new CustomList(getApplicationContext(), dataArrayList, rowLayout);
        list.setAdapter(adapter);
        list.setDivider(null);

        ArrayAdapter<String> arrayAdapter_billtype = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, billtype_list);
        arrayAdapter_billtype.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_billtype.setAdapter(arrayAdapter_billtype);
        spn_billtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's first callback for its starting position 0 equals billtype and
                // loads nothing; the subclass's own reloadList call does the first load.
                if (position != billtype) {
                    billtype = position;
                    // When filters are not yet known, the new type is only remembered, and a later
                    // reloadList uses it.
                    if (filtersloaded) {
                        reloadList();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 20 rows, reaching position 19 (count - 1) while pagecount 1 < totalpage 3
                // and no page is loading fetches page 2. It is checked on scroll state changes,
                // not on every scroll step.
                if (list.getLastVisiblePosition() == list.getCount() - 1 && pagecount < totalpage && !loadingpage) {
                    loadingpage = true;
                    pagecount++;
                    // Scrolled pages are appended to the rows already shown.
                    clearstatus = false;
                    GetBillList(pagecount);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Resets paging so the first answer replaces the old rows. Without a connection it only shows
     * a message and leaves the list as it was.
     */
    void reloadList() {
        pagecount = 1;
        totalpage = 0;
        clearstatus = true;
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            GetBillList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    public void GetBillList(int page) {
        if (billtype == 0) {
            GetTraineeBills(page);
        } else {
            GetOtherBills(page);
        }
    }

    public void GetTraineeBills(final int page) {
        // Only the first page shows the blocking dialog; later pages load while the list stays
        // usable.
        if (page <= 1) {
            progressDialoge.show();
        }
        // Only the due filter and the page number are sent; the other criteria go as "".
        Call<MessTraineeLIstModel> responseCall = adminAPI.GET_MESSTRAINEE_LIST("", "", "", "", due_name, "", String.valueOf(page));
        responseCall.enqueue(new Callback<MessTraineeLIstModel>() {
            @Override
            public void onResponse(Call<MessTraineeLIstModel> call, Response<MessTraineeLIstModel> response) {
                // The dialog and loading flag are reset before the type check, so a dropped late
                // answer still ends the loading state.
                progressDialoge.dismiss();
                loadingpage = false;
                // A late answer for the other bill type is dropped.
                if (billtype != 0) {
                    return;
                }
                // The old rows are cleared when the answer arrives, not when the request is sent,
                // so they stay visible until the new page is ready.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                MessTraineeLIstModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    // A false status adds no rows and keeps totalpage. If the rows were just
                    // cleared, the empty view is shown.
                    if (detailListData.isStatus()) {
                        for (MessTraineeLIstModel.DataArray bill : detailListData.getData()) {
                            addBill(new String[]{bill.getId(), bill.getName(), bill.getBill_no(), bill.getBill_date(),
                                    bill.getBill(), bill.getReceived(), bill.getPending()});
                        }
                        totalpage = detailListData.getTotal_page();
                    }
                } else {
                    // A null body shows a message, but the old rows stay cleared when clearstatus
                    // is set.
                    Internet.Dataisempty(getApplicationContext());
                }
                showListOrEmpty();
            }

            @Override
            public void onFailure(Call<MessTraineeLIstModel> call, Throwable t) {
                progressDialoge.dismiss();
                loadingpage = false;
                // Rolls back the failed page so the next scroll to the end asks for it again: page
                // 3 fails, pagecount goes back to 2, and the next scroll requests 3. It applies
                // only while that page is still the latest one asked for.
                if (page > 1 && page == pagecount) {
                    pagecount--;
                }
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    public void GetOtherBills(final int page) {
        if (page <= 1) {
            progressDialoge.show();
        }
        // The other list filters by the due entry's id rather than its name.
        Call<BillotherModel> responseCall = adminAPI.API_get_mess_bill_other_list("", "", due_id, String.valueOf(page));
        responseCall.enqueue(new Callback<BillotherModel>() {
            @Override
            public void onResponse(Call<BillotherModel> call, Response<BillotherModel> response) {
                progressDialoge.dismiss();
                loadingpage = false;
                if (billtype != 1) {
                    return;
                }
                if (clearstatus) {
                    dataArrayList.clear();
                }
                BillotherModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    if (detailListData.isStatus()) {
                        for (BillotherModel.DataArray bill : detailListData.getData()) {
                            // In this list the bill amount column comes from getTotal and the id
                            // from getB_id.
                            addBill(new String[]{bill.getB_id(), bill.getName(), bill.getBill_no(), bill.getBill_date(),
                                    bill.getTotal(), bill.getReceived(), bill.getPending()});
                        }
                        totalpage = detailListData.getTotal_page();
                    }
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
                showListOrEmpty();
            }

            @Override
            public void onFailure(Call<BillotherModel> call, Throwable t) {
                progressDialoge.dismiss();
                loadingpage = false;
                if (page > 1 && page == pagecount) {
                    pagecount--;
                }
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Called for each row in answer order; subclasses override it to start per-row work and must
     * still call it to add the row.
     */
    void addBill(String[] bill) {
        dataArrayList.add(bill);
    }

    /**
     * Chooses the empty view or the list from the row count, then redraws the rows.
     */
    private void showListOrEmpty() {
        if (dataArrayList.size() == 0) {
            nodatalayout.setVisibility(View.VISIBLE);
            listlayout.setVisibility(View.GONE);
        } else {
            nodatalayout.setVisibility(View.GONE);
            listlayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the rest of a bill's row, after its number, name, bill no and bill date.
     */
    abstract void bindRow(View rowView, String[] bill);

    public class CustomList extends BaseAdapter {
        private Context context;
        private List<String[]> listData;
        private int rowLayout;

        public CustomList(Context context, List<String[]> listData, int rowLayout) {
            this.context = context;
            this.listData = listData;
            this.rowLayout = rowLayout;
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
            String[] bill = listData.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated every time and the recycled view is ignored, so bindRow always
            // starts from a fresh layout.
            rowView = inflater.inflate(rowLayout, null);
            MyTextView txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            int pos = position + 1;
            // Numbers 1 to 9 get a leading space so they line up with two-digit numbers: position
            // 0 shows " 1." and position 9 shows "10.".
            txtid.setText(pos <= 9 ? " " + pos + "." : pos + ".");
            ((MyTextView) rowView.findViewById(R.id.txtname)).setText(bill[1]);
            ((MyTextView) rowView.findViewById(R.id.txtbillno)).setText(bill[2]);
            ((MyTextView) rowView.findViewById(R.id.txtbilldate)).setText(bill[3]);
            // The subclass fills its own columns after the shared number, name, bill no and date.
            bindRow(rowView, bill);
            return rowView;
        }
    }
}
