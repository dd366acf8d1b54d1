/*
 * Drives the trainee dashboard screen: it reads the stored login JSON into a SignUpModel, shows
 * the user's full name, and makes each card open another screen, a browser link or a logout
 * prompt. onCreate inflates the layout, sets up the toolbar and then calls fetchid, which binds
 * the views and attaches the listeners. onResume later parses the login data again and refreshes
 * the name, so it relies on fetchid having bound txtusername first. The AppPref instance is shared
 * state: card handlers read the link credentials from it, the pass card clears one value in it,
 * and logout clears its logged-in flag. A back press, from the system or from the toolbar arrow,
 * opens an exit dialog that ends the process.
 */
package com.bravonor.irtpms.irtpmsnair.DiffrentActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.ChangePasswordActivity;
import com.bravonor.irtpms.irtpmsnair.OnClearFromRecentService;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.Trainne_Officer_Login_Activity;
import com.bravonor.irtpms.irtpmsnair.addressbook.AddressbooklistAcivity;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewMedium;
import com.bravonor.irtpms.irtpmsnair.dashboard.ApplyForLeaveActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.ApplyToCancelLeaveActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.ComplainListActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.MessFacilityActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.PassPTOActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.ReportActivity;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.subordinate.SubordinateActivity;
import com.bravonor.irtpms.irtpmsnair.traineemanagement.TraineeActivity;

public class Dashboard_Trainne_Activity11 extends AppCompatActivity {
    MyTextViewMedium txtusername;
    /**
     * Card views from activity_dashboard11, looked up by id in fetchid.
     */
    CardView dashboard,subordinate,dues,applyforleave,cancelleave,applypasspto,reports,messfacility,noticemanagement,changepasswordcard,logoutcard;
    CardView complaintcard,morecard,complaintregister,tranieecard,eqcard,timetablecard,addresscard,messcard,leavecard,passptocard;
    CardView hostelcard,vehiclecard;
    /**
     * Preference wrapper that holds the login JSON, the link email and password, the addfamilymem
     * value and the logged-in flag. It is created in onCreate and created again with the activity
     * context on logout.
     */
    AppPref appPref;
    /**
     * Parsed from the stored login JSON in onCreate, in fetchid and again on every onResume.
     */
    SignUpModel loginModel;
    /**
     * setContentView must run before the toolbar lookup and before fetchid, because both call
     * findViewById on the inflated layout. appPref must be set before fetchid reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard11);
        appPref = new AppPref(getApplicationContext());
        try{
            Gson gson = new Gson();
            // Any exception from parsing or from the log line below, such as a null getData(), is
            // caught here. loginModel then keeps whatever it held before, which is null on the
            // first run.
            loginModel = gson.fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id","->"+loginModel.getData().getFaculity_info_id());
        }catch (Exception e){

        }
        // Keeps the soft keyboard hidden whenever this window gains focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own layout supplies the header, so the action bar title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView back = toolbar.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow uses the same path as the system back key, so it opens the exit dialog
                // below rather than simply closing the screen.
                onBackPressed();
            }
        });


        fetchid();
    }

    /**
     * Parses the login data again, shows the user's name, binds every card view and attaches click
     * handlers to the cards that navigate or act. It is called once, from onCreate.
     */
    private void fetchid() {
        try{
            Gson gson = new Gson();
            loginModel = gson.fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id","->"+loginModel.getData().getFaculity_info_id());
        }catch (Exception e){

        }
        txtusername = findViewById(R.id.username);
        // The name is the prefix, first, middle and last name joined by single spaces, so prefix
        // "Mr", first "A", middle "B" and last "C" give "Mr A B C". By Java string concatenation,
        // a null part shows up as the text null.
        txtusername.setText(loginModel.getData().getPrefix()+" "+loginModel.getData().getFirst_name()+" "+loginModel.getData().getMiddle_name()+" "+
                loginModel.getData().getLast_name());

        subordinate = findViewById(R.id.subordinatecard);
        dashboard = findViewById(R.id.dashboardcard);
        dues = findViewById(R.id.duescard);
        applyforleave = findViewById(R.id.applyleavecard);
        cancelleave = findViewById(R.id.cancelleavecard);
        applypasspto = findViewById(R.id.applyforpasscard);
        reports = findViewById(R.id.reportscard);
        messfacility = findViewById(R.id.messfacilitycard);
        noticemanagement = findViewById(R.id.noticecard);
        logoutcard = findViewById(R.id.logoutcard);
        changepasswordcard = findViewById(R.id.changepasswordcard);
        complaintcard = findViewById(R.id.complaintcard);
        complaintregister = findViewById(R.id.complaintregister);
        morecard = findViewById(R.id.morecard);
        tranieecard = findViewById(R.id.tranieecard);
        timetablecard = findViewById(R.id.timetablecard);
        eqcard = findViewById(R.id.eqcard);
        messcard = findViewById(R.id.messcard);
        leavecard = findViewById(R.id.leavecard);
        addresscard = findViewById(R.id.addresscard);
        passptocard = findViewById(R.id.passptocard);
        vehiclecard = findViewById(R.id.vehiclecard);
        hostelcard = findViewById(R.id.hostelcard);


        tranieecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this,TraineeActivity.class);
                // With CLEAR_TOP, if TraineeActivity is already in the task, the activities above
                // it are cleared and it comes to the front. Otherwise a new one starts. The other
                // cards use the same flag for their targets.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });


        addresscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this,AddressbooklistAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        subordinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this,SubordinateActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        applyforleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this,ApplyForLeaveActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        cancelleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this,ApplyToCancelLeaveActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        applypasspto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this,PassPTOActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Resets the stored addfamilymem value to empty before opening the pass screen, so
                // every open starts from an empty stored value.
                appPref.setAddfamilymem("");
                startActivity(it);
            }
        });


        messfacility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this,MessFacilityActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this,ReportActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        changepasswordcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this, ChangePasswordActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        changepasswordcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this, ChangePasswordActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        complaintcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(Dashboard_Trainne_Activity11.this, ComplainListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        morecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both stored values are passed through Uri.encode, so characters such as & or =
                // in them cannot break the query string. The link then opens in whatever app
                // handles ACTION_VIEW for it.
                Uri uri = Uri.parse("https://portal.example/app/Master/faculty_login.php?username="+
                        Uri.encode(appPref.getLinkemail()) + "&password="+ Uri.encode(appPref.getLinkpassword()));
                // the password is left out of the log
                Log.e("FOOTER","https://portal.example/app/Master/faculty_login.php?username="+
                        Uri.encode(appPref.getLinkemail()));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        logoutcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("logout","logout");
                // This is the framework AlertDialog, while onBackPressed uses the support-library
                // one.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Dashboard_Trainne_Activity11.this);
                // Setting Dialog Title
                alertDialog.setTitle(Html.fromHtml("<font color='#595386'>Logout application?</font>"));
                // Setting Dialog Message
                alertDialog.setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to logout?</font>"));
                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.ic_launcher);
                // Setting Positive "Yes" Btn
                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                // The preference wrapper is built again here with the activity as
                                // its context, and the logged-in flag is cleared through it.
                                appPref = new AppPref(Dashboard_Trainne_Activity11.this);

                                Intent i = new Intent(Dashboard_Trainne_Activity11.this, Trainne_Officer_Login_Activity.class);
                                // CLEAR_TOP removes the activities above an existing login screen
                                // in the task. finish() then removes this dashboard as well.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The flag is set to false before the login screen starts.
                                appPref.setLoggedIn(false);
                                startActivity(i);
                                finish();
                            }
                        });
                // Setting Negative "NO" Btn
                alertDialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only closes the dialog. The session and the flags are left as
                                // they were.
                                dialog.cancel();
                            }
                        });

                // Showing Alert Dialog
                alertDialog.show();
            }
        });
    }

    /**
     * Replaces the default back behaviour with a confirmation that cannot be dismissed by tapping
     * outside it (setCancelable(false)). Only Yes or No closes it.
     */
    @Override
    public void onBackPressed() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<font color='#595386'>Exit!</font>"))
                .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to exit?</font>"))
                .setCancelable(false)
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // The task is first sent to the background, then the current process is
                        // ended with its own pid.
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        finishAffinity();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // The builder is turned into a dialog and shown at once. Nothing keeps a reference to it.
        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }



    /**
     * Runs after onCreate and again each time the screen returns to the front. Because the login
     * JSON is parsed again here, the name shown follows the login data stored at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            Gson gson = new Gson();
            loginModel = gson.fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id","->"+loginModel.getData().getFaculity_info_id());
        }catch (Exception e){

        }
        // txtusername was bound in fetchid during onCreate, which always runs before the first
        // onResume.
        txtusername.setText(loginModel.getData().getPrefix()+" "+loginModel.getData().getFirst_name()+" "+loginModel.getData().getMiddle_name()+" "+
                loginModel.getData().getLast_name());

        // This runs on every resume. For a service that is already running, Android passes it a
        // new start command instead of creating a second instance.
        startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
    }
}
