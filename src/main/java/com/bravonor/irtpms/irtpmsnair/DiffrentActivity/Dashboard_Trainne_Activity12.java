/*
 * Shows the trainee dashboard. It reads the stored login JSON into a SignUpModel, shows the user's
 * full name, and wires menu cards to open their screens. onCreate sets up the toolbar and then
 * calls fetchid, which binds the cards and attaches the click handlers. onResume parses the login
 * data again each time the screen returns and starts OnClearFromRecentService. Back presses, from
 * the key or the toolbar arrow, ask for confirmation before ending the process. Logout clears the
 * logged-in flag and returns to the login screen.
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
import com.bravonor.irtpms.irtpmsnair.eqmanagment.EqmanagmentActivity;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.subordinate.SubordinateActivity;
import com.bravonor.irtpms.irtpmsnair.traineemanagement.TraineeActivity;

/**
 * Holds the views and the parsed login model that the lifecycle methods and the click handlers
 * share.
 */
public class Dashboard_Trainne_Activity12 extends AppCompatActivity {
    /**
     * Menu cards, each bound by id in fetchid; a card must be bound there before a listener can be
     * attached to it.
     */
    CardView leavecard,eqcard,dues,timetablecard,dashboard,passptocard,reports,vehiclecard,hostelcard,addresscard,messcard,logoutcard,tranieecard, changepasswordcard, complaintregister, complaintcard, morecard, applyforleave, cancelleave, applypasspto, messfacility, noticemanagement, subordinate;
    /**
     * Preference store created in onCreate; the parsing code and the handlers read and write
     * through it, so it must exist before fetchid runs.
     */
    AppPref appPref;
    MyTextViewMedium txtusername;
    /**
     * Parsed from the stored login JSON in onCreate, fetchid and onResume; the name display reads
     * its data outside the try blocks, so the stored JSON must parse to a model whose data is
     * present.
     */
    SignUpModel loginModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard12);
        // The application context is used here, so this store does not hold a reference to the
        // activity.
        appPref = new AppPref((getApplicationContext()));
        // A parse or lookup failure is swallowed here, and loginModel keeps its previous value,
        // which is null on a fresh create.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());

        } catch (Exception e) {
        }

        // Keeps the soft keyboard hidden when the dashboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default title so that only the toolbar's own layout, including its back image,
        // is visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView back = (ImageView) toolbar.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed, so it shows the same exit
                // confirmation instead of simply finishing.
                onBackPressed();
            }
        });
        // Runs after setContentView, because findViewById can only find views once the layout has
        // been inflated.
        fetchid();
    }

    /**
     * Parses the login data again, fills in the user name, binds the cards by id and attaches a
     * click handler to each card that opens a screen.
     */
    private void fetchid() {
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());

        } catch (Exception e) {
        }
        txtusername = (MyTextViewMedium) findViewById(R.id.username);
        // Joins the four name parts with single spaces, so prefix "Lt", first "A", middle "B" and
        // last "C" give "Lt A B C"; string concatenation turns a null part into the text "null".
        txtusername.setText(loginModel.getData().getPrefix() + " " + loginModel.getData().getFirst_name() + " " + loginModel.getData().getMiddle_name() + " " + loginModel.getData().getLast_name());
        subordinate = (CardView) findViewById(R.id.subordinatecard);
        dashboard = (CardView) findViewById(R.id.dashboardcard);
        dues = (CardView) findViewById(R.id.duescard);
        applyforleave = (CardView) findViewById(R.id.applyleavecard);
        cancelleave = (CardView) findViewById(R.id.cancelleavecard);
        applypasspto = (CardView) findViewById(R.id.applyforpasscard);
        reports = (CardView) findViewById(R.id.reportscard);
        messfacility = (CardView) findViewById(R.id.messfacilitycard);
        noticemanagement = (CardView) findViewById(R.id.noticecard);
        logoutcard = (CardView) findViewById(R.id.logoutcard);
        changepasswordcard = (CardView) findViewById(R.id.changepasswordcard);
        complaintcard = (CardView) findViewById(R.id.complaintcard);
        complaintregister = (CardView) findViewById(R.id.complaintregister);
        morecard = (CardView) findViewById(R.id.morecard);
        tranieecard = (CardView) findViewById(R.id.tranieecard);
        timetablecard = (CardView) findViewById(R.id.timetablecard);
        eqcard=(CardView) findViewById(R.id.eqcard);
        messcard=(CardView) findViewById(R.id.messcard);
        leavecard=(CardView) findViewById(R.id.leavecard);
        addresscard=(CardView) findViewById(R.id.addresscard);
        passptocard=(CardView) findViewById(R.id.passptocard);
        vehiclecard=(CardView) findViewById(R.id.vehiclecard);
        hostelcard=(CardView) findViewById(R.id.hostelcard);
        // Each launch adds FLAG_ACTIVITY_CLEAR_TOP, so if the target screen is already in the back
        // stack, the activities above it are cleared and it is brought forward instead of a second
        // copy being stacked.
        tranieecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, TraineeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        eqcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, EqmanagmentActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        addresscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, AddressbooklistAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        subordinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, SubordinateActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        applyforleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, ApplyForLeaveActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        cancelleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, ApplyToCancelLeaveActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        applypasspto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, PassPTOActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Resets the stored family-member preference to an empty string before the pass
                // screen starts.
                appPref.setAddfamilymem("");
                startActivity(it);
            }
        });
        messfacility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, MessFacilityActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, ReportActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        changepasswordcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, ChangePasswordActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        changepasswordcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, ChangePasswordActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        complaintcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Dashboard_Trainne_Activity12.this, ComplainListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        morecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web portal, logged in with the stored link credentials
                Uri uri = Uri.parse("https://portal.example/portal/app/Master/faculty_login.php?username=" + Uri.encode(appPref.getLinkemail()) + "&password=" + Uri.encode(appPref.getLinkpassword()));
                Log.e("FOOTER", "https://portal.example/portal/app/Master/faculty_login.php?username=" + appPref.getLinkemail() + "&password=***");
                // The parameters above go through Uri.encode, so characters such as spaces or '&'
                // in the stored email or password, for example "a b&c" becoming "a%20b%26c",
                // cannot split the query; the logged copy shows asterisks in place of the
                // password. ACTION_VIEW on this web URI lets the system pick an app, usually a
                // browser, to open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        logoutcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("logout", "logout");
                // Asks for confirmation first; nothing changes unless YES is pressed.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Dashboard_Trainne_Activity12.this);
                alertDialog.setTitle(Html.fromHtml("<font color='#595386'>Logout application?</font>"));
                alertDialog.setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to logout?</font>"));
                alertDialog.setIcon(R.drawable.ic_launcher);
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes through a fresh store created with the activity context, then
                        // clears the logged-in flag before the login screen starts.
                        appPref = new AppPref(Dashboard_Trainne_Activity12.this);
                        Intent i = new Intent(Dashboard_Trainne_Activity12.this, Trainne_Officer_Login_Activity.class);
                        // CLEAR_TOP removes the activities above an existing login screen, and
                        // finish() below drops this dashboard, so Back from the login screen does
                        // not return here.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        appPref.setLoggedIn(false);
                        startActivity(i);
                        finish();
                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog and leaves the session and the screen
                        // as they were.
                        dialog.cancel();
                    }
                });
                alertDialog.show();

            }

        });
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour, so the dashboard is never simply finished;
        // setCancelable(false) means the user must answer Yes or No.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<font color='#595386'>Exit!</font>"))
                .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to exit?</font>")).setCancelable(false)
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Yes first sends the task to the background and then ends this app's
                        // process.
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        finishAffinity();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // No closes the dialog and leaves the dashboard open.
                        dialog.cancel();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Parses the stored login data again on every resume, so the name reflects whatever
            // the store holds now.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());

        } catch (Exception e) {
        }
        // Depends on txtusername having been bound by fetchid during onCreate, which the lifecycle
        // always runs before the first onResume.
        txtusername.setText(loginModel.getData().getPrefix() + " " + loginModel.getData().getFirst_name() + " " + loginModel.getData().getMiddle_name() + " " + loginModel.getData().getLast_name());
        // Called on every resume; if the service is already running, Android delivers another
        // start request to the same instance rather than creating a second one.
        startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
    }

}
