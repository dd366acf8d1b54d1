/*
 * Loads a mess's billing format settings from the server into an editable form and sends the
 * edited values back. onCreate builds the API client, preferences and a non-cancelable progress
 * dialog, sets up the toolbar and views, and then, if online, calls GenerateBillNo to fill the
 * form. The Save button checks the fields one by one and calls Updatebilingforate, which closes
 * the screen once the server reports success. Both requests share one progress dialog, which is
 * shown before each call and dismissed on each callback path.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.BillingfomateModel;
import com.bravonor.irtpms.irtpmsnair.model.GenerateBillNoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingformateActivity extends AppCompatActivity {

    /**
     * Retrofit API client from ServiceGenerator, used by both requests.
     */
    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * Shared by both requests, so only one request should be in progress at a time.
     */
    CustomProgressDialoge progressDialoge;
    /**
     * Form inputs in the order the server data fills them; validation on Save checks them in a
     * slightly different order.
     */
    EditText edtheader,edtbillprefix,edtnextbill,edtnextreceipt,edtgstno,edtifsccode,
            edtupicode,edtbankacno,edtbankname,edttc,edtsignature;
    Button btn_save,btn_cancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is activity_billingreport even though this screen edits the billing format.
        setContentView(R.layout.activity_billingreport);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(BillingformateActivity.this);
        // Non-cancelable, so Back cannot dismiss the dialog while a request runs; only the
        // callbacks close it.
        progressDialoge.setCancelable(false);
        setToolbar();
        // Must run before GenerateBillNo, because its callback writes into these EditText fields
        // and they would still be null otherwise.
        fetchid();
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            GenerateBillNo();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    private void fetchid() {
        edtheader=findViewById(R.id.edtheader);
        edtbillprefix=findViewById(R.id.edtbillprefix);
        edtnextbill=findViewById(R.id.edtnextbill);
        edtnextreceipt=findViewById(R.id.edtnextreceipt);
        edtgstno=findViewById(R.id.edtgstno);
        edtifsccode=findViewById(R.id.edtifsccode);
        edtupicode=findViewById(R.id.edtupicode);
        edtbankacno=findViewById(R.id.edtbankacno);
        edtbankname=findViewById(R.id.edtbankname);
        edttc=findViewById(R.id.edttc);
        edtsignature=findViewById(R.id.edtsignature);
        btn_save=findViewById(R.id.btn_save);
        btn_cancel=findViewById(R.id.btn_cancel);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Checks stop at the first empty field, which gets a toast and focus; values
                    // are trimmed, so a field holding only spaces counts as empty.
                    if (edtheader.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter Header");
                        edtheader.requestFocus();
                    }else if (edtbillprefix.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter Bill Prefix");
                        edtbillprefix.requestFocus();
                    }else if (edtnextbill.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter Next Bill Number");
                        edtnextbill.requestFocus();
                    }else if (edtnextreceipt.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter Next Receipt Number");
                        edtnextreceipt.requestFocus();
                    }else if (edtgstno.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter GST No.");
                        edtgstno.requestFocus();
                    }else if (edtbankname.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter Bank Name");
                        edtbankname.requestFocus();
                    }else if (edtbankacno.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter Bank AC No.");
                        edtbankacno.requestFocus();
                    }else if (edtifsccode.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter IFSC Code");
                        edtifsccode.requestFocus();
                    }else if (edtupicode.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter UPI Code");
                        edtupicode.requestFocus();
                    }else if (edttc.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter Terms and Conditions");
                        edttc.requestFocus();
                    }else if (edtsignature.getText().toString().trim().equalsIgnoreCase("")){
                        Internet.CustomToast(getApplicationContext(),"Please Enter Signature");
                        edtsignature.requestFocus();
                    }else {
                        String header=edtheader.getText().toString().trim();
                        String billprefix=edtbillprefix.getText().toString().trim();
                        String nextbill_num=edtnextbill.getText().toString().trim();
                        String nextreceipt_num=edtnextreceipt.getText().toString().trim();
                        String gstno=edtgstno.getText().toString().trim();
                        String bankname=edtbankname.getText().toString().trim();
                        String bankacno=edtbankacno.getText().toString().trim();
                        String ifsccode=edtifsccode.getText().toString().trim();
                        String upicode=edtupicode.getText().toString().trim();
                        String tc=edttc.getText().toString().trim();
                        String signature=edtsignature.getText().toString().trim();
                        // Connectivity is checked again at save time, since it may have changed
                        // since the screen loaded.
                        if (Internet.isConnectingToInternet(getApplicationContext())) {
                            // Nine values are passed; the next bill number is read from its field
                            // inside Updatebilingforate, and the receipt number read above is not
                            // among the arguments.
                            Updatebilingforate(header, billprefix, gstno,
                                    bankname, bankacno,
                                    ifsccode, upicode,
                                    tc, signature);
                        } else {
                            Internet.noInternet(getApplicationContext());
                        }

                    }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel just goes back without saving and, unlike the toolbar arrow, leaves the
                // AppPref edit flag untouched.
                onBackPressed();
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // The back arrow also clears the edit flag in AppPref by setting it to an empty
                // string.
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText(" Billing Formate");
        // The action bar's own title is hidden, so only the custom title TextView shows the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fetches the current billing format and next bill number, and on success copies every value
     * into the form.
     */
    public void GenerateBillNo() {
        progressDialoge.show();
        Call<GenerateBillNoModel> responseCall = adminAPI.Generate_Bill_NO();
        responseCall.enqueue(new Callback<GenerateBillNoModel>() {
            @Override
            public void onResponse(Call<GenerateBillNoModel> call, Response<GenerateBillNoModel> response) {
                progressDialoge.show();
                GenerateBillNoModel billData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // Retrofit gives a null body for non-2xx responses or an empty body, which goes to
                // the Dataisempty branch.
                if (billData != null) {
                    progressDialoge.dismiss();
                    // With status true, the server's message is shown as a toast and each field is
                    // overwritten with the server value, replacing anything typed meanwhile.
                    if (billData.isStatus()==true) {
                        Internet.CustomToast(getApplicationContext(), "" + billData.getMessage());
                        edtheader.setText(billData.getData().getHeader());
                        edtbillprefix.setText(billData.getData().getBill_prefix());
                        edtnextbill.setText(billData.getData().getNext_mess_bill());
                        // The next mess bill number is also stored in AppPref, in addition to
                        // being shown in its field.
                        appPref.setbill(billData.getData().getNext_mess_bill());
                        edtnextreceipt.setText(billData.getData().getNext_mess_receipt());
                        edtgstno.setText(billData.getData().getGst_no());
                        edtbankname.setText(billData.getData().getBank());
                        edtbankacno.setText(billData.getData().getBank_ac());
                        edtifsccode.setText(billData.getData().getIfsc());
                        edtupicode.setText(billData.getData().getUpi());
                        edttc.setText(billData.getData().getTc());
                        edtsignature.setText(billData.getData().getSignature());

                    } else {
                        // With status false, only the message is shown and the form keeps whatever
                        // it held.
                        Internet.CustomToast(getApplicationContext(), "" + billData.getMessage());
                    }
                }else{
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext()); }
            }
            @Override
            public void onFailure(Call<GenerateBillNoModel> call, Throwable t) {
                // Called for network errors or a failure to parse the response, so the dialog must
                // be closed here too.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * The try only covers building and enqueuing the call; exceptions inside the callbacks happen
     * later and are not caught here.
     */
    private void Updatebilingforate(String header, String billprefix, String gstno, String bankname, String bankacno, String ifsccode, String upicode, String tc, String signature) { try {
        progressDialoge.show();

        // The argument order must match the API method's parameters, with the trimmed next bill
        // number passed last.
        Call<BillingfomateModel> responseCall = adminAPI.API_update_mess_bill_format(header,billprefix,gstno,
                bankname,bankacno,ifsccode,upicode,tc,signature,edtnextbill.getText().toString().trim());

        responseCall.enqueue(new Callback<BillingfomateModel>() {
            @Override
            public void onResponse(Call<BillingfomateModel> call, Response<BillingfomateModel> response) {
                BillingfomateModel appModel = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (appModel != null) {
                    progressDialoge.dismiss();
                    // On success the activity finishes and returns to the previous screen, so the
                    // saved values are not reloaded here.
                    if(appModel.isStatus()==true){
                        Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                        finish();
                    }
                    else {
                        // A rejected update keeps the screen open with the user's edits, so they
                        // can correct the values and press Save again.
                        Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                    }
                }
                else{
                    progressDialoge.dismiss();
                    // A null body, such as from an HTTP error status, gets the generic empty-data
                    // notice and the form stays open.
                    Internet.Dataisempty(getApplicationContext()); }
            }
            @Override
            public void onFailure(Call<BillingfomateModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    } catch (Exception ex) {
        // Only logged, so the user gets no feedback if the call could not be created.
        Log.e("EXCEPTION", "" + ex);
    }
    }
}
