/*
 * Lets a user ask for a password reset by email: the login button checks the field, then sends the
 * trimmed address to the server through the Retrofit AdminAPI. The checks run in order: empty
 * text, then email pattern, then connectivity, and only the last path calls GetResetPassword. The
 * asynchronous callback dismisses the non-cancelable progress dialog and shows the server message.
 * On success it clears the field and returns to the login screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    TextView signup;
    LinearLayout login;
    /**
     * Set to the current calendar year in onCreate; within this class it is only logged.
     */
    String currentyear="";
    MyEditText edtemailid;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Non-cancelable, so the spinner stays up while a reset request is in flight; each
        // callback path dismisses it.
        progressDialoge.setCancelable(false);

        edtemailid=(MyEditText)findViewById(R.id.editemailid);

        currentyear=String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        Log.e("year",""+currentyear);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView back = (ImageView)toolbar.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        login=(LinearLayout) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is compared, so input of only spaces counts as empty; for
                // example, "  " shows the enter-email toast.
                if (edtemailid.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Email ID");
                    edtemailid.requestFocus();



                } else if (!validateEmail(edtemailid.getText().toString().trim())) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid Email ID");
                    edtemailid.requestFocus();



                }  else {
                    // Connectivity is checked only after the address passes both checks, so no
                    // request is sent for bad input.
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetResetPassword(edtemailid.getText().toString().trim());

                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });




    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sends the email to GET_RESET_PASSWORD and returns at once. enqueue runs the request off the
     * main thread, and Retrofit on Android delivers onResponse and onFailure back on the main
     * thread, which is why the toasts and view updates in them are allowed.
     */
    public void GetResetPassword(String email) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;
            responseCall = adminAPI.GET_RESET_PASSWORD(email);
            Log.e("params", "" + email);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    // body() is null when the HTTP status is not successful or nothing was parsed,
                    // and that case falls to the Dataisempty branch.
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {

                        progressDialoge.dismiss();

                        // Both branches toast the server message, but only a true status clears
                        // the field and opens the login screen.
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            edtemailid.setText("");
                            Intent intent = new Intent(ForgotPasswordActivity.this, Trainne_Officer_Login_Activity.class);
                            // setFlags replaces any earlier flags with CLEAR_TOP, so if a login
                            // screen is already in the stack, the activities above it are
                            // finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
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
                    // Network errors and response conversion failures land here; the dialog is
                    // dismissed before the error toast is shown.
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                    Log.e("llllll", "--->" + t.toString());
                }
            });
        } catch (Exception ex) {
            Log.e("EXCEPTION", "" +ex);
        }
    }


    private boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

}
