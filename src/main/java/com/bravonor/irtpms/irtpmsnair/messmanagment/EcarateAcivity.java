package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bravonor.irtpms.irtpmsnair.model.BillEditDetailModel;
import com.bravonor.irtpms.irtpmsnair.model.BillotherModel;
import com.bravonor.irtpms.irtpmsnair.model.MessTraineeLIstModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ECA rates. The API has no ECA rate master (no add, edit, list or delete call like the GST rate
 * calls), so this screen lists the ECA charged on the stored mess bills: the bills come from the
 * trainee or the other bill list, and each bill's ECA from the bill detail call, whose model is the
 * only one that carries it.
 */
public class EcarateAcivity extends AppCompatActivity {
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    Spinner spn_billtype;
    ListView list;
    LinearLayout listlayout, nodatalayout;
    CustomList adapter;

    /**
     * Position 0 lists trainee bills, position 1 the bills of NAIR members and others.
     */
    public ArrayList<String> billtype_list = new ArrayList<>(Arrays.asList("Trainees", "NAIR Members / Others"));
    int billtype = 0;

    /**
     * One row per bill: bill id for the detail call, name, bill no, bill date.
     */
    List<String[]> dataArrayList = new ArrayList<>();
    /**
     * ECA of each bill by bill id, filled as the detail answers arrive.
     */
    Map<String, String> ecaById = new HashMap<>();
    int pagecount = 1, totalpage = 0;
    boolean clearstatus = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecarate);
        adminAPI = ServiceGenerator.getAPIClass();
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        reloadList();
    }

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
        txttitle.setText("ECA Rates");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        spn_billtype = (Spinner) findViewById(R.id.spn_billtype);
        list = (ListView) findViewById(R.id.list);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);

        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        ArrayAdapter<String> arrayAdapter_billtype = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, billtype_list);
        arrayAdapter_billtype.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_billtype.setAdapter(arrayAdapter_billtype);
        spn_billtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != billtype) {
                    billtype = position;
                    reloadList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (list.getLastVisiblePosition() == list.getCount() - 1 && pagecount < totalpage) {
                    pagecount++;
                    clearstatus = false;
                    GetBillList(pagecount);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void reloadList() {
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

    /**
     * Trainee bills of any year, course, dates and due state.
     */
    public void GetTraineeBills(int page) {
        if (page <= 1) {
            progressDialoge.show();
        }
        Call<MessTraineeLIstModel> responseCall = adminAPI.GET_MESSTRAINEE_LIST("", "", "", "", "", "", String.valueOf(page));
        responseCall.enqueue(new Callback<MessTraineeLIstModel>() {
            @Override
            public void onResponse(Call<MessTraineeLIstModel> call, Response<MessTraineeLIstModel> response) {
                progressDialoge.dismiss();
                // A late answer for the other bill type is dropped.
                if (billtype != 0) {
                    return;
                }
                if (clearstatus) {
                    dataArrayList.clear();
                }
                MessTraineeLIstModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    if (detailListData.isStatus()) {
                        // The trainee bill screen opens a bill's detail by its id.
                        for (MessTraineeLIstModel.DataArray bill : detailListData.getData()) {
                            addBill(new String[]{bill.getId(), bill.getName(), bill.getBill_no(), bill.getBill_date()});
                        }
                        totalpage = detailListData.getTotal_page();
                    }
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
                showListOrEmpty();
            }

            @Override
            public void onFailure(Call<MessTraineeLIstModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Bills of NAIR members and others, any dates and due state.
     */
    public void GetOtherBills(int page) {
        if (page <= 1) {
            progressDialoge.show();
        }
        Call<BillotherModel> responseCall = adminAPI.API_get_mess_bill_other_list("", "", "", String.valueOf(page));
        responseCall.enqueue(new Callback<BillotherModel>() {
            @Override
            public void onResponse(Call<BillotherModel> call, Response<BillotherModel> response) {
                progressDialoge.dismiss();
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
                            addBill(new String[]{bill.getB_id(), bill.getName(), bill.getBill_no(), bill.getBill_date()});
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
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Adds a bill row and asks for its ECA unless it is already known.
     */
    private void addBill(String[] bill) {
        dataArrayList.add(bill);
        if (!ecaById.containsKey(bill[0])) {
            GetBillEca(bill[0]);
        }
    }

    /**
     * Reads one bill's ECA from the bill detail call. It runs per row while the list is shown, so
     * it does not block the screen with the progress dialog.
     */
    public void GetBillEca(final String b_id) {
        Call<BillEditDetailModel> responseCall = adminAPI.GET_BILL_TRAINEE_BYID(b_id);
        responseCall.enqueue(new Callback<BillEditDetailModel>() {
            @Override
            public void onResponse(Call<BillEditDetailModel> call, Response<BillEditDetailModel> response) {
                BillEditDetailModel detailData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailData != null && detailData.isStatus() && detailData.getData().size() > 0) {
                    ecaById.put(b_id, detailData.getData().get(0).getEca());
                } else {
                    ecaById.put(b_id, "-");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BillEditDetailModel> call, Throwable t) {
                Log.e("eca", "-->" + t.toString());
                ecaById.put(b_id, "-");
                adapter.notifyDataSetChanged();
            }
        });
    }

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

    public class CustomList extends BaseAdapter {
        private Context context;
        private List<String[]> listData;

        public CustomList(Context context, List<String[]> listData) {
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
            String[] bill = listData.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.custom_ecarate, null);
            MyTextView txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            int pos = position + 1;
            txtid.setText(pos <= 9 ? " " + pos + "." : pos + ".");
            ((MyTextView) rowView.findViewById(R.id.txtname)).setText(bill[1]);
            ((MyTextView) rowView.findViewById(R.id.txtbillno)).setText(bill[2]);
            ((MyTextView) rowView.findViewById(R.id.txtbilldate)).setText(bill[3]);
            // "..." until the bill's detail has answered.
            String eca = ecaById.get(bill[0]);
            ((MyTextView) rowView.findViewById(R.id.txteca)).setText(eca == null ? "..." : eca);
            return rowView;
        }
    }
}
