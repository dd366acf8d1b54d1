/*
 * Signs the user in against the server and opens a dashboard chosen by the stored role. onCreate
 * checks AppPref first: a stored login goes straight to openDashboard without drawing the form.
 * Otherwise the form is wired, and a valid tap calls GetLogin. On success GetLogin stores the
 * login data, role and credentials, then calls openDashboard. The three links each just start
 * their own screen.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: sign-in with user name and password, with links to sign-up, the OTP login and
 * forgot password. A stored login skips it and opens the dashboard of the stored role.
 */
public class Trainne_Officer_Login_Activity extends AppCompatActivity {
    MyEditText edtusername, edtpassword;
    LinearLayout login;
    TextView signup, loginby_otp, forgotpassword;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * Four-digit year read once at launch and sent with the login.
     */
    String currentyear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPref = new AppPref(getApplicationContext());
        // Returning before setContentView matters: no views exist yet, so nothing below may run
        // for a stored login.
        if (appPref.isLoggedIn()) {
            openDashboard();
            return;
        }
        setContentView(R.layout.activity_trainne_officer_login);
        adminAPI = ServiceGenerator.getAPIClass();
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        currentyear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        edtusername = (MyEditText) findViewById(R.id.editusername);
        edtpassword = (MyEditText) findViewById(R.id.editpassword);
        login = (LinearLayout) findViewById(R.id.login);
        signup = (TextView) findViewById(R.id.signup);
        loginby_otp = (TextView) findViewById(R.id.loginby_otp);
        forgotpassword = (TextView) findViewById(R.id.forgotpassword);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty user name, empty password, then connectivity, so only
                // a full form with a connection reaches the server. Values are trimmed both for
                // the check and for sending, so spaces around the name or password are dropped.
                if (edtusername.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter User Name");
                } else if (edtpassword.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Password");
                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    GetLogin(edtusername.getText().toString().trim(), edtpassword.getText().toString().trim());
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Trainne_Officer_Login_Activity.this, Trainne_Officer_SignUP_Activity.class));
            }
        });
        loginby_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Trainne_Officer_Login_Activity.this, Trainne_Officer_Loginby_OTP_Activity.class));
            }
        });
        forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Trainne_Officer_Login_Activity.this, ForgotPasswordActivity.class));
            }
        });
    }

    /**
     * Shows the blocking progress dialog, and the answer decides what follows. No body shows the
     * empty-data toast, a false status shows the server's message, and a true status saves the
     * session. A failure toasts the error. Both paths dismiss the dialog first.
     */
    public void GetLogin(final String username, final String password) {
        progressDialoge.show();
        // The second argument goes as an empty string.
        Call<SignUpModel> responseCall = adminAPI.GET_LOGIN(clientIp(), "", username, password, currentyear);
        responseCall.enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                progressDialoge.dismiss();
                SignUpModel signUpData = response.body();
                if (signUpData == null) {
                    Internet.Dataisempty(getApplicationContext());
                } else if (signUpData.isStatus()) {
                    // The whole answer is kept as JSON so other screens can rebuild it. The role
                    // id stored two lines down is what openDashboard reads.
                    appPref.setLoginData(new Gson().toJson(signUpData));
                    appPref.setLoggedIn(true);
                    appPref.setuserroleid(signUpData.getData().getPage_list_id());
                    appPref.setLinkemail(username);
                    appPref.setLinkpassword(password);
                    openDashboard();
                } else {
                    Internet.CustomToast(getApplicationContext(), "" + signUpData.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /** Opens DiffrentActivity.Dashboard_Trainne_ActivityN for role N where it exists, else the main dashboard. */
    private void openDashboard() {
        Class<?> dashboard;
        try {
            // The class name is built from the role id: role 3 resolves
            // DiffrentActivity.Dashboard_Trainne_Activity3 under the app package. A role with no
            // such class falls back to the common dashboard.
            dashboard = Class.forName(getPackageName() + ".DiffrentActivity.Dashboard_Trainne_Activity" + appPref.getuserroleid());
        } catch (ClassNotFoundException e) {
            dashboard = Dashboard_Trainne_Activity.class;
        }
        Intent intent = new Intent(this, dashboard);
        // NEW_TASK with CLEAR_TASK empties the task, so Back from the dashboard leaves the app
        // instead of returning here. finish also closes this screen in the stored-login path.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** The device's first non-loopback address, sent with the login as client_ip. */
    private static String clientIp() {
        // Walks every interface and every address in enumeration order and stops at the first
        // non-loopback one, which may be IPv4 or IPv6. Any exception is logged and gives "", as
        // does a device with only loopback addresses.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
        return "";
    }
}
