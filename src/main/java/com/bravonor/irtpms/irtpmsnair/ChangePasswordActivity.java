/*
 * Lets a logged-in user set a new password. The screen checks the two entered fields locally, then
 * sends the trimmed password and the faculty id from the stored login data to the server through
 * AdminAPI. onCreate parses the login JSON from AppPref into loginModel before any click can
 * happen, and GetChangePassword reads that model once validation passes. A non-cancelable progress
 * dialog covers the request and is dismissed on every outcome. A true status shows the server
 * message and closes the screen, while a false status shows the message and keeps the screen open
 * for another try.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    MyEditText edtpassword, edtconfirmpassword;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    Button btn_cancel, btn_upadte;
    AdminAPI adminAPI;
    /**
     * Stays null if the stored login text cannot be parsed. Gson also returns null for "", which
     * is what AppPref gives when no login was saved.
     */
    SignUpModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Back cannot close the dialog while a request runs. Only the callbacks or the catch in
        // GetChangePassword dismiss it.
        progressDialoge.setCancelable(false);
        // Parse failures are swallowed so the screen still opens, even without a usable model.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }
        edtpassword = (MyEditText) findViewById(R.id.password);
        edtconfirmpassword = (MyEditText) findViewById(R.id.confirmpassword);
        btn_cancel = (Button)findViewById(R.id.btn_cancel);
        btn_upadte= (Button)findViewById(R.id.btn_update);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, stop at the first failure, and each works on trimmed
                // text. For example, "  abc12 " trims to five characters and fails the length
                // check.
                if (edtpassword.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter New Password");
                    edtpassword.requestFocus();
                } else if (edtpassword.getText().toString().trim().length() < 6) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter 6-Digit Password");
                    edtpassword.requestFocus();
                } else if (edtconfirmpassword.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Confirm Password");
                    edtconfirmpassword.requestFocus();
                } else if (!edtconfirmpassword.getText().toString().trim().equals(edtpassword.getText().toString().trim())) {
                    Internet.CustomToast(getApplicationContext(), "Password and Confirm Password Must Be Same");
                    edtconfirmpassword.requestFocus();
                } else {
                    // No request is made without connectivity, so the dialog is never shown in
                    // that case.
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        String password = edtpassword.getText().toString().trim();
                        GetChangePassword(password);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });

    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout.
     */
    private void setToolbar() {
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        TextView txttitle=(TextView)findViewById(R.id.title_l);
        ImageView imgback =(ImageView)findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Has to come before getSupportActionBar, which otherwise returns null and makes the next
        // call throw.
        setSupportActionBar(toolbar);
        txttitle.setText("Change Password");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Sends the trimmed password. If loginModel is null, the call line throws and the catch below
     * logs it, closes the dialog and tells the user.
     */
    public void GetChangePassword(String password) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_CHANGE_PASSWORD(password,loginModel.getData().getFaculity_info_id());
            Log.e("params", "");
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    // body() is null for a non-success HTTP code or an empty body, and the else
                    // branch reports that case.
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Leaves the screen only on success. On a false status the fields stay
                            // filled so the user can retry.
                            onBackPressed();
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
                    // Network and conversion failures land here. The dialog is dismissed before
                    // the error toast appears.
                    progressDialoge.dismiss();
                   Internet.errortoast(getApplicationContext(),t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
            progressDialoge.dismiss();
            Internet.errortoast(getApplicationContext(), e);
        }
    }
}
