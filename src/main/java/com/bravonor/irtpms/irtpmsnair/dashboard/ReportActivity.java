/*
 * Shows a menu of report cards, each of which opens its own report screen. onCreate sets the
 * layout and toolbar, then fetchid looks up the seven cards and attaches one click listener to
 * each. Every listener starts its target activity with FLAG_ACTIVITY_CLEAR_TOP. If that screen is
 * already in the task, the screens above it are closed rather than a second copy being stacked on
 * top.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.profile.ProfileActivity;

public class ReportActivity extends AppCompatActivity {
    CardView profile_card, balance_card, leavelist_card,
            cancelleavelist_card, passptolist_card, complaint_card
            , leave_credit;

    AppPref appPref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        appPref = new AppPref(getApplicationContext());
        setToolbar();
        fetchid();
    }
    /**
     * Each card id must exist in activity_report. Otherwise findViewById returns null and setting
     * its listener throws while the screen is created.
     */
    private void fetchid() {
        profile_card = (CardView) findViewById(R.id.profile_card);
        balance_card = (CardView) findViewById(R.id.balance_card);
        leavelist_card = (CardView) findViewById(R.id.leavelist_card);
        cancelleavelist_card = (CardView) findViewById(R.id.cancelleavelist_card);
        passptolist_card = (CardView) findViewById(R.id.passptolist_card);
        complaint_card = (CardView) findViewById(R.id.complaint_card);
        leave_credit = (CardView) findViewById(R.id.leave_credit);
        profile_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReportActivity.this, ProfileActivity.class);
                // CLEAR_TOP matters only when the target is already on the back stack. Otherwise
                // the new screen is simply pushed on top of this one.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        balance_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReportActivity.this, LeaveBalanceReportActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        leavelist_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReportActivity.this, LeaveListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        cancelleavelist_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReportActivity.this, CancelLeaveListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        passptolist_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReportActivity.this, PassPTOListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        complaint_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReportActivity.this, ComplainListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        leave_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReportActivity.this, AddleavecreditListAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });


    }


    /**
     * Uses the layout's toolbar as the action bar but hides its built-in title, so the layout's
     * own title view shows "Reports". getSupportActionBar is non-null here because
     * setSupportActionBar has just run.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txttitle=(TextView)findViewById(R.id.title_l);
        ImageView imgback=(ImageView)findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Reports");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
