/*
 * Loads one pass PTO request by id, fills the screen with its outbound and return journey, pay
 * details and family rows, and offers approve, reject and return actions on it. onCreate binds the
 * views through fetchid and starts Getbyidpasspto only when the shared preference edit flag is
 * "1", taking the id from the launching Intent. When the load succeeds, it stores the record's
 * p_status in pstatus and calls fetchid again, which shows one of two approve buttons and wires it
 * to the matching approve request. Every action request sends the same passptoid and shows the
 * shared progress dialog while pending. On a true status it returns to StaffPassActivity and
 * finishes this screen.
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
import com.bravonor.irtpms.irtpmsnair.model.StaffpassviewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Viewpassptofaculty extends AppCompatActivity {
    /**
     * Retrofit service from ServiceGenerator; all five requests on this screen go through it.
     */
    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * One non-cancelable dialog shared by every request; each callback path dismisses it.
     */
    CustomProgressDialoge progressDialoge;
    /**
     * Id of the request under review; it stays null unless onCreate found the edit flag set to
     * "1", and every request sends it.
     */
    String passptoid;
    /**
     * Records from the last load; every callback clears it, and only a successful load refills it.
     */
    List<StaffpassviewModel.DataArray> dataArrayslist = new ArrayList<>();
    MyTextView pass_pto_detail, balance, officename, designation, passptotype, basicpay, Classname, sets, From, To, Via,
            Break, ReturnFrom, ReturnTo, ReturnVia, ReturnBreak;
    MyEditText edit_passnumber, edit_remarks;
    private LinearLayout fmailylist;
    /**
     * p_status of the loaded record; it is null until Getbyidpasspto returns, so the first fetchid
     * always takes the non-"6" branch.
     */
    private String pstatus;


    /**
     * btn_approve0 and btn_approve1 are alternatives: fetchid makes exactly one of them visible,
     * depending on pstatus.
     */
    Button btn_approve0, btn_approve1, btn_reject, btn_return;

    /**
     * Order matters here: the dialog and API client must exist before any click handler can start
     * a request, and fetchid must bind the views before the load's callback writes into them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpassptofaculty);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(Viewpassptofaculty.this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // Runs while pstatus is still null, so btn_approve1 is the visible approve button until a
        // load says otherwise.
        fetchid();

        // When the flag is not "1", no id is read and no load starts; the screen stays empty and
        // passptoid stays null.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            passptoid = getIntent().getStringExtra("passptoid");
            appPref.setIsEdit(""); // read once, so the pass apply screen opens as a new application
            Log.e("priceId", "--->" + passptoid);

            // Offline, only a notice is shown and no request is queued.
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidpasspto();
            } else {
                Internet.noInternet(getApplicationContext());
            }
        }
    }

    /**
     * Runs twice after a successful load; the second run binds the same views again and replaces
     * each click listener, because setOnClickListener keeps only the last one set.
     */
    private void fetchid() {
        pass_pto_detail = (MyTextView) findViewById(R.id.pass_pto_detail);
        balance = (MyTextView) findViewById(R.id.balance);
        officename = (MyTextView) findViewById(R.id.officename);
        designation = (MyTextView) findViewById(R.id.designation);
        passptotype = (MyTextView) findViewById(R.id.passptotype);
        basicpay = (MyTextView) findViewById(R.id.basicpay);
        Classname = (MyTextView) findViewById(R.id.Classname);
        sets = (MyTextView) findViewById(R.id.sets);
        From = (MyTextView) findViewById(R.id.From);
        To = (MyTextView) findViewById(R.id.To);
        Via = (MyTextView) findViewById(R.id.Via);
        Break = (MyTextView) findViewById(R.id.Break);
        ReturnFrom = (MyTextView) findViewById(R.id.ReturnFrom);
        ReturnTo = (MyTextView) findViewById(R.id.ReturnTo);
        ReturnVia = (MyTextView) findViewById(R.id.ReturnVia);
        ReturnBreak = (MyTextView) findViewById(R.id.ReturnBreak);
        edit_passnumber = (MyEditText) findViewById(R.id.edit_passnumber);
        edit_remarks = (MyEditText) findViewById(R.id.edit_remarks);
        btn_approve0 = (Button) findViewById(R.id.btn_approve0);
        btn_approve1 = (Button) findViewById(R.id.btn_approve1);
        btn_reject = (Button) findViewById(R.id.btn_reject);
        btn_return = (Button) findViewById(R.id.btn_return);
        fmailylist = (LinearLayout) findViewById(R.id.fmailylist);


        // Putting the literal first means a null pstatus simply falls to the else branch instead
        // of throwing.
        if ("6".equals(pstatus)) {
            Log.e("pstatus", "---true>" + pstatus);
            // Status "6" hides the pass number field, but the click check below still reads its
            // text, which the load filled from pass_no before calling fetchid.
            edit_passnumber.setVisibility(View.GONE);
            btn_approve0.setVisibility(View.VISIBLE);
            btn_approve1.setVisibility(View.GONE);


            btn_approve0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A blank or whitespace-only pass number blocks the request; for example "  "
                    // trims to "" and only the toast appears.
                    if (edit_passnumber.getText().toString().trim().equalsIgnoreCase("")) {
                        Internet.CustomToast(getApplicationContext(), "Please Enter Pass Number");
                        edit_passnumber.requestFocus();
                    } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Status "6" routes approval to the duty approve endpoint.
                        Approvedutypasspto();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            });
        } else {
            Log.e("pstatus", "---false>" + pstatus);

            btn_approve0.setVisibility(View.GONE);
            btn_approve1.setVisibility(View.VISIBLE);

            btn_approve1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (edit_passnumber.getText().toString().trim().equalsIgnoreCase("")) {
                        Internet.CustomToast(getApplicationContext(), "Please Enter Pass Number");
                        edit_passnumber.requestFocus();
                    } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Any other status, null included, uses the regular approve endpoint.
                        Approvepasspto();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            });
        }

        // Reject and return need no pass number, only connectivity.
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Rejectpasspto();
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Returnpasspto();
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
    }

    /**
     * The layout's toolbar carries its own title TextView and back image, so the action bar's
     * built-in title is turned off to avoid a second title, and the back image just delegates to
     * onBackPressed.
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
        txttitle.setText("View Pass PTO (Faculty)");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fetches the record for passptoid asynchronously; on Android, Retrofit delivers onResponse
     * and onFailure on the main thread, so these callbacks can update views directly.
     */
    private void Getbyidpasspto() {
        progressDialoge.show();
        Call<StaffpassviewModel> responseCall = adminAPI.API_get_by_id_pass_pto(passptoid);
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<StaffpassviewModel>() {
            @Override
            public void onResponse(Call<StaffpassviewModel> call, Response<StaffpassviewModel> response) {
                // The dialog is already showing from the call above; each branch below dismisses
                // it.
                progressDialoge.show();
                dataArrayslist.clear();
                // Retrofit gives a null body for an unsuccessful HTTP response, and that case ends
                // in the Dataisempty branch below.
                StaffpassviewModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status is a refusal from the server: only its message is shown, and
                    // the fields keep whatever they held before.
                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        dataArrayslist.addAll(detailListData.getData());
                        // Only the first element of data is shown, and get(0) is read without a
                        // size check, so a true status is expected to come with at least one
                        // record.
                        pass_pto_detail.setText(detailListData.getData().get(0).getPass_detail());
                        balance.setText(detailListData.getData().get(0).getBalance_detail());
                        officename.setText(detailListData.getData().get(0).getName());
                        designation.setText(detailListData.getData().get(0).getDesignation());
                        passptotype.setText(detailListData.getData().get(0).getPass_pto_type());
                        basicpay.setText(detailListData.getData().get(0).getBasic_pay());
                        Classname.setText(detailListData.getData().get(0).getPass_class());
                        sets.setText(detailListData.getData().get(0).getSets());
                        From.setText(detailListData.getData().get(0).getOut_from());
                        To.setText(detailListData.getData().get(0).getOut_to());
                        Via.setText(detailListData.getData().get(0).getOut_via());
                        Break.setText(detailListData.getData().get(0).getOut_break());
                        ReturnFrom.setText(detailListData.getData().get(0).getReturn_from());
                        ReturnTo.setText(detailListData.getData().get(0).getReturn_to());
                        ReturnVia.setText(detailListData.getData().get(0).getReturn_via());
                        ReturnBreak.setText(detailListData.getData().get(0).getReturn_break());
                        // Set before pstatus and the fetchid call, so in status "6" the hidden
                        // field already holds the number when the approve check reads it.
                        edit_passnumber.setText(detailListData.getData().get(0).getPass_no());
                        pstatus = detailListData.getData().get(0).getP_status();
                        fetchid(); // the approve button follows the loaded status
                        Log.e("pstatus", "--->" + pstatus);

                        // One Fmailymodel is reused for every member. Rows still come out right
                        // because addMemberInDetails copies the values into fresh TextViews at
                        // once: with members A then B, row one shows A before the object is
                        // overwritten with B.
                        Fmailymodel familyMember = new Fmailymodel();
                        // Rows are appended to fmailylist; an empty family list adds none.
                        for (int k = 0; k < detailListData.getData().get(0).getFamily().size(); k++) {
                            familyMember.setF_name(detailListData.getData().get(0).getFamily().get(k).getF_name());
                            familyMember.setRelation(detailListData.getData().get(0).getFamily().get(k).getRelation());
                            familyMember.setF_birth_date(detailListData.getData().get(0).getFamily().get(k).getF_birth_date());
                            familyMember.setAge(detailListData.getData().get(0).getFamily().get(k).getAge());
                            addMemberInDetails(familyMember);
                        }

                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            // Network and parsing failures end here; the dialog is closed and the Throwable goes
            // to errortoast for the message.
            @Override
            public void onFailure(Call<StaffpassviewModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Inflating with a null parent drops the layout_ attributes on the row's root view, so addView
     * gives the row the LinearLayout's default layout params instead.
     */
    private void addMemberInDetails(Fmailymodel familyMember) {

        View itemView = getLayoutInflater().inflate(R.layout.custom_fmaily_list, null);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        TextView relation = (TextView) itemView.findViewById(R.id.relation);
        TextView date = (TextView) itemView.findViewById(R.id.date);
        TextView age = (TextView) itemView.findViewById(R.id.age);

        name.setText(familyMember.getF_name());
        relation.setText(familyMember.getRelation());
        date.setText(familyMember.getF_birth_date());
        age.setText(familyMember.getAge());

        fmailylist.addView(itemView);

    }

    /**
     * Sends only the id. On a true status the task unwinds to StaffPassActivity; on a false status
     * the user stays here and sees the server's message.
     */
    private void Returnpasspto() {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_return_pass_pto(passptoid);
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                dataArrayslist.clear();
                AppModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        Intent intent = new Intent(Viewpassptofaculty.this, StaffPassActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP closes every activity above an existing
                        // StaffPassActivity in the task rather than stacking a new copy, and
                        // finish() removes this screen even when no such instance exists.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    // A null body, as for an unsuccessful HTTP status, shows the empty-data notice
                    // and leaves the user on this screen.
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

    /**
     * Same flow as Returnpasspto but on the reject endpoint; only the id is sent.
     */
    private void Rejectpasspto() {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_reject_pass_pto(passptoid);
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                dataArrayslist.clear();
                AppModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        Intent intent = new Intent(Viewpassptofaculty.this, StaffPassActivity.class);
                        // Clears back to the list screen, as in the other actions, so the rejected
                        // request is not left open behind it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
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
    }

    /**
     * Reached only from btn_approve0, that is when pstatus is "6". It sends the id plus the
     * trimmed pass number, so " 123 " goes out as "123".
     */
    private void Approvedutypasspto() {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_approve_duty_pass_pto(passptoid,
                edit_passnumber.getText().toString().trim());
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                dataArrayslist.clear();
                AppModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // Only a true status leaves the screen; a false one keeps the entered pass
                    // number in place so the user can correct it and try again.
                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        Intent intent = new Intent(Viewpassptofaculty.this, StaffPassActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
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
    }

    /**
     * Same request shape as Approvedutypasspto but on the regular approve endpoint. It is reached
     * from btn_approve1, which fetchid wires for every status other than "6".
     */
    private void Approvepasspto() {
        progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_approve_pass_pto(passptoid,
                edit_passnumber.getText().toString().trim());
        Log.e("responseesi", "-->" + passptoid);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                // The dialog is already showing from the call above; like the other callbacks,
                // each branch below dismisses it.
                progressDialoge.show();
                dataArrayslist.clear();
                AppModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        Intent intent = new Intent(Viewpassptofaculty.this, StaffPassActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            // The dialog is dismissed before the error toast, so a failed approval never leaves
            // the non-cancelable dialog blocking the screen.
            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
