/*
 * Lets a user sign in with a mobile number and a one-time code, using two server requests. Tapping
 * send or resend checks the number and calls GetOTP, which asks the server to issue a code and
 * only shows the server's reply message. Tapping login checks both fields and calls GetVerify,
 * which sends the number, the current year and the typed code. On a true status the whole response
 * is stored as JSON in AppPref, the logged-in flag is set, and the dashboard replaces this task.
 * Both requests share one progress dialog, and every callback path dismisses it.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Trainne_Officer_Loginby_OTP_Activity extends AppCompatActivity {
    public boolean isClickedFirstTime = true;
    String otp = "";
    LinearLayout resendotp, sendotp, login;
    String isverified = "";
    String emailidstr = "";
String str_otp = "";
/**
 * Shared by GetOTP and GetVerify, and made non-cancelable in onCreate so the back key cannot hide
 * it while a request is pending; only the Retrofit callbacks dismiss it.
 */
CustomProgressDialoge progressDialoge;
AdminAPI adminAPI;
EditText edtmobileno,edtotp;
AppPref appPref;
    FrameLayout sendotplayout1;
    private SmsVerifyCatcher smsVerifyCatcher;
    String enableotp = "";
    TextView signup;
   /**
    * Holds the device's calendar year as a string. It is filled once in onCreate and sent with
    * every verify request from this instance.
    */
   String currentyear="";
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainne_officer_loginby_otp);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // Computed once, not per request, so the same year string is reused for every login
        // attempt while this screen lives.
        currentyear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        Log.e("year",""+currentyear);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView back = (ImageView) toolbar.findViewById(R.id.back);
          back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
          // Keeps the soft keyboard closed when the screen opens until the user taps a field.
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        edtmobileno=(EditText)findViewById(R.id.editmobileno);
        edtotp=(EditText)findViewById(R.id.editotp);

        sendotp=(LinearLayout)findViewById(R.id.sendotplayout);
        resendotp=(LinearLayout)findViewById(R.id.resendotplayout);
        login=(LinearLayout)findViewById(R.id.login);
        sendotplayout1 =(FrameLayout)findViewById(R.id.sendotplayout1);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order and stop at the first failure, and the failing field
                // gets focus. An empty number gets the "enter" message rather than the "valid"
                // one, because emptiness is tested before length.
                if (edtmobileno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Mobile No.");
                    edtmobileno.requestFocus();
                }
                else if (edtmobileno.getText().toString().trim().length()<10) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid Mobile No.");
                    edtmobileno.requestFocus();
                }
                else if (edtotp.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter OTP");
                    edtotp.requestFocus();
                }
                else if (edtotp.getText().toString().trim().length()<6) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid OTP");
                    edtotp.requestFocus();
                }
                else {
                    // Only the number is passed; GetVerify reads the code field itself when it
                    // builds the request.
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetVerify(edtmobileno.getText().toString().trim());
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }

        });
        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These visibility changes run before validation, so even an empty number reveals
                // the code field and the resend control and hides the send frame.
                resendotp.setVisibility(View.VISIBLE);
                edtotp.setVisibility(View.VISIBLE);
                sendotplayout1.setVisibility(View.GONE);
                if (edtmobileno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Mobile No.");
                    edtmobileno.requestFocus();
                }
                else if (edtmobileno.getText().toString().trim().length()<10) {
                Internet.CustomToast(getApplicationContext(), "Please Enter Valid Mobile No.");
                edtmobileno.requestFocus();
                }
                else {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    GetOTP(edtmobileno.getText().toString().trim());
                }else{
                    Internet.noInternet(getApplicationContext());
                }
                }
            }
        });
        resendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hiding the send layout first means that, after any resend tap, only resend stays
                // visible, whether or not the number is valid.
                sendotp.setVisibility(View.GONE);
                if (edtmobileno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Mobile No.");
                    edtmobileno.requestFocus();
                }
                else if (edtmobileno.getText().toString().trim().length()<10) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid Mobile No.");
                    edtmobileno.requestFocus();
                }
                else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetOTP(edtmobileno.getText().toString().trim());
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }

        });

    }



    private String search = "";

    private String search1 = "";




    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


       /**
        * Shows the dialog, then enqueues the request so it runs off the UI thread; Retrofit on
        * Android delivers the callbacks on the main thread, where the toasts and dismiss run. The
        * server's status does not change the outcome here: true and false both toast its message.
        * A null body, which Retrofit returns for non-2xx replies, gets the generic empty-data
        * toast instead.
        */
       public void GetOTP(String mobile) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = null;
            responseCall = adminAPI.GET_OTP_LOGIN(mobile);
            Log.e("params", mobile + "");
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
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
        * Sends the number, the cached year and the trimmed code as it is at call time, so editing
        * the code field afterwards does not affect a pending request.
        */
       public void GetVerify(String mobile) {
        try {
            progressDialoge.show();
            Call<SignUpModel> responseCall = null;
            responseCall = adminAPI.GET_VERIFY(mobile,currentyear,edtotp.getText().toString().trim());
            // The OTP itself is not logged
            Log.e("params", mobile+"-"+currentyear);
            responseCall.enqueue(new Callback<SignUpModel>() {
                @Override
                public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                    SignUpModel signUpData = response.body();

                    Log.e("responsees OTP", "-->" + response.code());
                    if (signUpData != null) {
                        progressDialoge.dismiss();
                        // On a false status the user stays on this screen with the server's
                        // message and can correct the code or request a new one.
                        if (signUpData.isStatus()) {

                            // The whole response object is serialized, not selected fields, and
                            // stored before the dashboard starts, so the saved login data and flag
                            // are in place when the next screen opens.
                            String userdata = new Gson().toJson(signUpData);
                            Log.e("ooooooo","---->"+signUpData.isStatus());
                            appPref.setLoginData(userdata);
                            appPref.setLoggedIn(true);

                            Intent intent = new Intent(Trainne_Officer_Loginby_OTP_Activity.this, Dashboard_Trainne_Activity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so
                            // pressing back on the dashboard cannot return to this screen or the
                            // sign-up screen; finish() also ends this instance.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(intent);
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + signUpData.getMessage());

                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<SignUpModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }


}
