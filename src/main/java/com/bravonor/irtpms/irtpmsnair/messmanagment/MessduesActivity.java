/*
 * Mess dues screen built on the bill list base class. onCreate sets a "yes" due filter, lays out
 * the screen through setUp and, when online, fetches the static spinner lists. The callback swaps
 * in the server's own id and name for the "yes" due entry, then sets filtersloaded and calls
 * reloadList, whether the call succeeds or fails. bindRow fills the amount views of each bill row.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mess dues: the outstanding mess bills, read through the bill lists' due filter, of trainees or
 * of NAIR members and others. List only.
 */
public class MessduesActivity extends MessBillListActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "yes" entry of the due filter, until the static spinner lists give it.
        due_name = "yes";
        due_id = "yes";
        // Cleared before setUp and set again only when the spinner call returns; when offline it
        // stays false and this class does not call reloadList.
        filtersloaded = false;
        setUp(R.layout.activity_messdues, R.layout.custom_messdues, "Mess Dues");
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * Reads the due filter's "yes" entry, then loads the list.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null && spinnerData.isStatus() && spinnerData.getData() != null) {
                    // There is no break, so if several entries match, the last one wins; if none
                    // match, the "yes" defaults set in onCreate stay.
                    for (StaticSpinnerModel.DataObject.Trainee_bill_due_resultArray due : spinnerData.getData().getTrainee_bill_due_result()) {
                        // String.valueOf turns a null name into "null", which never matches;
                        // trimming and ignoring case lets " Yes " match.
                        if ("yes".equalsIgnoreCase(String.valueOf(due.getName()).trim())) {
                            due_name = due.getName();
                            due_id = due.getId();
                        }
                    }
                } else if (spinnerData != null) {
                    Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
                // Reached after any response, even an error body, so the list loads with whichever
                // due filter is set at this point.
                filtersloaded = true;
                reloadList();
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
                filtersloaded = true;
                reloadList();
            }
        });
    }

    /**
     * Copies bill[4], bill[5] and bill[6] into the bill, received and pending views, so each bill
     * array needs at least seven entries.
     */
    @Override
    void bindRow(View rowView, String[] bill) {
        ((MyTextView) rowView.findViewById(R.id.txtbill)).setText(bill[4]);
        ((MyTextView) rowView.findViewById(R.id.txtreceived)).setText(bill[5]);
        ((MyTextView) rowView.findViewById(R.id.txtpending)).setText(bill[6]);
    }
}
