package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.BillEditDetailModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ECA rates. The API has no ECA rate master (no add, edit, list or delete call like the GST rate
 * calls), so this screen lists the ECA charged on the stored mess bills of any due state: the
 * bills come from the trainee or the other bill list, and each bill's ECA from the bill detail
 * call, whose model is the only one that carries it.
 */
public class EcarateAcivity extends MessBillListActivity {

    /**
     * ECA of each bill by bill id, filled as the detail answers arrive.
     */
    Map<String, String> ecaById = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_ecarate, R.layout.custom_ecarate, "ECA Rates");
        reloadList();
    }

    /**
     * Adds a bill row and asks for its ECA unless it is already known.
     */
    @Override
    void addBill(String[] bill) {
        super.addBill(bill);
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

    @Override
    void bindRow(View rowView, String[] bill) {
        // "..." until the bill's detail has answered.
        String eca = ecaById.get(bill[0]);
        ((MyTextView) rowView.findViewById(R.id.txteca)).setText(eca == null ? "..." : eca);
    }
}
