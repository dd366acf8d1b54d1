/*
 * Shows one trainee pass/PTO record to a faculty reviewer and lets them approve, reject or return
 * it. onCreate sets up the toolbar and view bindings. Only when the stored edit flag is "1" does
 * it read the record id from the intent and load the record with Getbyidpasspto. That response
 * fills the text fields, stores the server status in pstatus, calls fetchid a second time so the
 * approve button for that status is shown, and adds one row per family member. Each action sends
 * passptoid to its own endpoint. When the reply's status is true, the screen returns to
 * TraineePassActivity and closes itself.
 */
package com.bravonor.irtpms.irtpmsnair.passptomagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.Fmailymodel;
import com.bravonor.irtpms.irtpmsnair.model.TraineepassviewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewtraineepassptoActivity extends AppCompatActivity
{
    /**
     * Every network call on this screen goes through this API object as a Retrofit Call, which is
     * run asynchronously with enqueue.
     */
    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * Only Getbyidpasspto fills this list, and every response callback clears it first. The views
     * are set straight from the response body, not from this list.
     */
    List<TraineepassviewModel.DataArray> dataArrayslist = new ArrayList<>();
    CustomProgressDialoge progressDialoge;
    MyTextView pass_pto_detail, officename, designation, passptotype, basicpay, Classname, sets, From, To, Via, Break, ReturnFrom, ReturnTo, ReturnVia, ReturnBreak;
    MyEditText edit_passnumber, edit_remarks;
    Button btn_approve0, btn_approve1, btn_reject, btn_return;
    /**
     * pstatus stays null until the record loads, so the first fetchid run, from onCreate, always
     * takes the branch for statuses other than "6".
     */
    private String Pass_no, pstatus;
    private LinearLayout fmailylist;
    /**
     * The record id from the intent extra "passptoid". It is set only when the edit flag is "1",
     * and every endpoint on this screen receives it.
     */
    String passptoid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpassptotrainee);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // The back key cannot cancel the dialog while a request runs, so only the response and
        // failure callbacks hide it.
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchid must run before Getbyidpasspto, because its callback writes into the views bound
        // here.
        fetchid();
        // If the flag is anything other than "1", nothing is loaded, the fields keep their layout
        // contents and passptoid stays null.
        if (appPref.getIsEdit().equalsIgnoreCase("1"))
        {
            passptoid = getIntent().getStringExtra("passptoid");
            appPref.setIsEdit(""); // read once, so the pass apply screen opens as a new application
            Log.e("priceId", "--->"+passptoid);
            // Without a connection, only a message is shown and no request is made.
            if (Internet.isConnectingToInternet(getApplicationContext()))
            {
                Getbyidpasspto();
            }
            else
            {
                Internet.noInternet(getApplicationContext());
            }
        }
    }
    /**
     * Binds every view and sets the click listeners. It runs twice: once from onCreate and once
     * after the record loads. setOnClickListener replaces any earlier listener on the same button,
     * so the second run leaves one listener per button instead of stacking them.
     */
    private void fetchid()
    {
        pass_pto_detail = findViewById(R.id.pass_pto_detail);
        officename = findViewById(R.id.officename);
        designation = findViewById(R.id.designation);
        passptotype = findViewById(R.id.passptotype);
        basicpay = findViewById(R.id.basicpay);
        Classname = findViewById(R.id.Classname);
        sets = findViewById(R.id.sets);
        From = findViewById(R.id.From);
        To = findViewById(R.id.To);
        Via = findViewById(R.id.Via);
        Break = findViewById(R.id.Break);
        ReturnFrom = findViewById(R.id.ReturnFrom);
        ReturnTo = findViewById(R.id.ReturnTo);
        ReturnVia = findViewById(R.id.ReturnVia);
        ReturnBreak = findViewById(R.id.ReturnBreak);
        edit_passnumber = findViewById(R.id.edit_passnumber);
        edit_remarks = findViewById(R.id.edit_remarks);
        btn_approve0 = findViewById(R.id.btn_approve0);
        btn_approve1 = findViewById(R.id.btn_approve1);

        btn_reject = findViewById(R.id.btn_reject);
        btn_return = findViewById(R.id.btn_return);
        fmailylist = findViewById(R.id.fmailylist);
        // Decides, when this method runs, which approve button is visible. Each approve
        // button calls a different endpoint.
        if ("6".equals(pstatus))
        {
            Log.e("pstatus","---true>"+pstatus);
            // Only this branch makes the pass number field visible. The other branch leaves its
            // visibility unchanged.
            edit_passnumber.setVisibility(View.VISIBLE);
            btn_approve0.setVisibility(View.VISIBLE);
            btn_approve1.setVisibility(View.GONE);

            btn_approve0.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A blank or whitespace-only pass number stops the request here. For example,
                    // "  " trims to "" and shows the prompt, with focus moved to the field.
                    if (edit_passnumber.getText().toString().trim().equalsIgnoreCase(""))
                    {
                        Internet.CustomToast(getApplicationContext(), "Please Enter Pass Number");
                        edit_passnumber.requestFocus();
                    }
                    else
                    {
                        if (Internet.isConnectingToInternet(getApplicationContext()))
                        {
                            Approvedutypasspto();
                        }
                        else
                        {
                            Internet.noInternet(getApplicationContext());
                        }
                    }
                }
            });
        }
        else
        {
            Log.e("pstatus","---false>"+pstatus);
            // This branch runs for any status other than "6", including null before the record
            // arrives. Its button calls the regular approval endpoint.
            btn_approve0.setVisibility(View.GONE);
            btn_approve1.setVisibility(View.VISIBLE);

            btn_approve1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // This is the same pass number check as the duty button, so both approval
                    // paths require a non-blank number before any request is sent.
                    if (edit_passnumber.getText().toString().trim().equalsIgnoreCase(""))
                    {
                        Internet.CustomToast(getApplicationContext(), "Please Enter Pass Number");
                        edit_passnumber.requestFocus();
                    }
                    else
                    {
                        if (Internet.isConnectingToInternet(getApplicationContext()))
                        {
                            Approvepasspto();
                        }
                        else
                        {
                            Internet.noInternet(getApplicationContext());
                        }
                    }
                }
            });
        }
        // Reject and return skip the pass number check, because their requests carry only
        // passptoid.
        btn_reject.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Internet.isConnectingToInternet(getApplicationContext()))
                {
                    Rejectpasspto();
                }
                else
                {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        btn_return.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Internet.isConnectingToInternet(getApplicationContext()))
                {
                    Returnpasspto();
                }
                else
                {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
    }

    private void setToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        // The back image acts like the system back key, leaving the screen without sending any
        // action.
        imgback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("View Pass PTO (Faculty)");
        // The action bar's own title is turned off, so only the custom title TextView shows text
        // in the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * Loads the record for passptoid and fills the screen from the first element of the response
     * data. It then sets pstatus and reruns fetchid to pick the approve button, and appends the
     * family rows.
     */
    private void Getbyidpasspto()
    {
        progressDialoge.show();

        Call<TraineepassviewModel> responseCall = adminAPI.API_get_by_id_trainee_pass_pto(passptoid);
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<TraineepassviewModel>()
        {
            @Override
            public void onResponse(Call<TraineepassviewModel> call, Response<TraineepassviewModel> response)
            {
                // The dialog is shown again here, but both branches of the null check below
                // dismiss it, so it always ends hidden.
                progressDialoge.show();
                dataArrayslist.clear();
                // Retrofit returns a null body for non-2xx replies or an empty body, and that case
                // falls through to Dataisempty.
                TraineepassviewModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    progressDialoge.dismiss();
                    // A false status shows the server's message and leaves the fields unchanged.
                    if (detailListData.isStatus())
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        dataArrayslist.addAll(detailListData.getData());
                        // Only element 0 of the data array is read. Any further records in the
                        // reply are added to the list but never shown.
                        pass_pto_detail.setText(detailListData.getData().get(0).getPass_detail());
                        officename.setText(detailListData.getData().get(0).getName());
                        designation.setText(detailListData.getData().get(0).getDesignation());
                        passptotype.setText(detailListData.getData().get(0).getPass_pto_type());
                        basicpay.setText(detailListData.getData().get(0).getBasic_pay());
                        Classname.setText(detailListData.getData().get(0).getClass_name());
                        sets.setText(detailListData.getData().get(0).getSets());
                        From.setText(detailListData.getData().get(0).getOut_from());
                        To.setText(detailListData.getData().get(0).getOut_to());
                        Via.setText(detailListData.getData().get(0).getOut_via());
                        Break.setText(detailListData.getData().get(0).getOut_break());
                        ReturnFrom.setText(detailListData.getData().get(0).getReturn_from());
                        ReturnTo.setText(detailListData.getData().get(0).getReturn_to());
                        ReturnVia.setText(detailListData.getData().get(0).getReturn_via());
                        ReturnBreak.setText(detailListData.getData().get(0).getReturn_break());
                        // The server's pass number is pre-filled, so the approve check passes
                        // without typing if the record already has one. The reviewer can still
                        // edit it before approving.
                        edit_passnumber.setText(detailListData.getData().get(0).getPass_no());
                        // pstatus holds the status from the server; fetchid sets the buttons by it.
                        pstatus= detailListData.getData().get(0).getP_status();
                        // fetchid runs again now that pstatus is known. For example, "6" shows
                        // btn_approve0 and the pass number field, and any other value shows
                        // btn_approve1.
                        fetchid();
                        Log.e("pstatus","--->"+pstatus);
                        // One model object is reused for every member. This works because
                        // addMemberInDetails copies each field into a new row right away. For
                        // example, three family entries give three rows, each with its own values.
                        Fmailymodel familyMember  = new Fmailymodel();
                        // The rows are added in the order the server lists them, and an empty
                        // family list adds no rows.
                        for (int k = 0; k < detailListData.getData().get(0).getFamily().size(); k++)
                        {
                            familyMember.setF_name(detailListData.getData().get(0).getFamily().get(k).getF_name());
                            familyMember.setRelation(detailListData.getData().get(0).getFamily().get(k).getRelation());
                            familyMember.setF_birth_date(detailListData.getData().get(0).getFamily().get(k).getF_birth_date());
                            familyMember.setAge(detailListData.getData().get(0).getFamily().get(k).getAge());
                            addMemberInDetails(familyMember);
                        }
                    }
                    else
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                }
                else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TraineepassviewModel> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Inflates one family row, copies the model's four values into it as text, and appends it to
     * fmailylist.
     */
    private void addMemberInDetails(Fmailymodel familyMember)
    {
        // Inflating with a null parent drops the row root's layout_ attributes. addView then gives
        // the row the LinearLayout's default layout params.
        View itemView = getLayoutInflater().inflate(R.layout.custom_fmaily_list, null);
        TextView name = itemView.findViewById(R.id.name);
        TextView relation = itemView.findViewById(R.id.relation);
        TextView date = itemView.findViewById(R.id.date);
        TextView age = itemView.findViewById(R.id.age);
        name.setText(familyMember.getF_name());
        relation.setText(familyMember.getRelation());
        date.setText(familyMember.getF_birth_date());
        age.setText(familyMember.getAge());
        // Rows are only appended here and never removed, so the list shows every member added
        // since the screen opened.
        fmailylist.addView(itemView);
    }
    /**
     * Asks the server to return the record, sending only passptoid. On a true status it goes back
     * to the pass list, and on a false status it stays here and shows the message.
     */
    private void Returnpasspto()
    {
        progressDialoge.show();

        Call<AppModel> responseCall = adminAPI.API_return_trainee_pass_pto(passptoid);
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<AppModel>()
        {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response)
            {
                progressDialoge.show();
                dataArrayslist.clear();
                AppModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    // The dialog is dismissed before the status check, so it is hidden whether the
                    // action succeeded or was refused.
                    progressDialoge.dismiss();
                    if (detailListData.isStatus())
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        Intent intent = new Intent(ViewtraineepassptoActivity.this, TraineePassActivity.class);
                        // CLEAR_TOP removes any activities above an existing TraineePassActivity
                        // in the task and brings that activity to the top, instead of stacking a
                        // second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // finish closes this screen, so back from the list does not reopen a
                        // record that has already been acted on.
                        finish();
                    }
                    else
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                }
                else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<AppModel> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Asks the server to reject the record, sending only passptoid. The response is handled the
     * same way as in Returnpasspto.
     */
    private void Rejectpasspto()
    {
        progressDialoge.show();

        Call<AppModel> responseCall = adminAPI.API_reject_trainee_pass_pto(passptoid);
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<AppModel>()
        {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response)
            {
                progressDialoge.show();
                dataArrayslist.clear();
                AppModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    // Here too the dialog is dismissed before the status check, so both outcomes
                    // leave it hidden.
                    progressDialoge.dismiss();
                    if (detailListData.isStatus())
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        // On success, the screen goes back to the pass list with the same
                        // CLEAR_TOP navigation and finish as the return action.
                        Intent intent = new Intent(ViewtraineepassptoActivity.this, TraineePassActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                }
                else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<AppModel> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Sends the duty approval: passptoid and the pass number entered by the user. The remarks are
     * not part of this request.
     */
    private void Approvedutypasspto()
    {
        progressDialoge.show();

        // The pass number is read and trimmed when the request is built, so it matches the value
        // that just passed the blank check in the click listener.
        Call<AppModel> responseCall = adminAPI.API_approve_duty_trainee_pass_pto(passptoid, edit_passnumber.getText().toString().trim());
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<AppModel>()
        {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response)
            {
                progressDialoge.show();
                dataArrayslist.clear();
                AppModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    // Both outcomes dismiss the dialog here. Only a true status leaves the screen.
                    progressDialoge.dismiss();
                    if (detailListData.isStatus())
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        Intent intent = new Intent(ViewtraineepassptoActivity.this, TraineePassActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                }
                else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<AppModel> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Sends the regular approval with passptoid and the entered pass number. Responses are handled
     * the same way as the other actions.
     */
    private void Approvepasspto()
    {
        progressDialoge.show();

        // This sends the same two values as the duty approval. Only the endpoint differs, and
        // pstatus chooses which of the two buttons is visible.
        Call<AppModel> responseCall = adminAPI.API_approve_trainee_pass_pto(passptoid, edit_passnumber.getText().toString().trim());
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<AppModel>()
        {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response)
            {
                progressDialoge.show();
                dataArrayslist.clear();
                AppModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    // Dismissing here, with the null branch below doing the same, means the dialog
                    // shown twice during the request always ends hidden.
                    progressDialoge.dismiss();
                    if (detailListData.isStatus())
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        Intent intent = new Intent(ViewtraineepassptoActivity.this, TraineePassActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                }
                else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<AppModel> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
