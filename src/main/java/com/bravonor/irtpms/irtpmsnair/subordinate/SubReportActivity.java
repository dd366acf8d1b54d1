/*
 * Menu screen with five cards, each opening a different subordinate report or list screen.
 * onCreate sets the content view before setToolbar and fetchid, because both look up views in that
 * layout. Every launch uses FLAG_ACTIVITY_CLEAR_TOP, so if the target screen is already in the
 * back stack, the screens above it are closed instead of a second copy being stacked.
 */
package com.bravonor.irtpms.irtpmsnair.subordinate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveBalanceReportActivity;

public class SubReportActivity extends AppCompatActivity {


    CardView passcard,nairmember,cancelleavecard,balancereportcard,leavelistcard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_report);
        setToolbar();
        fetchid();
    }

    /**
     * Binds the five cards by id and gives each a listener that starts its screen. The
     * leave-balance report is the only target that comes from the dashboard package.
     */
    private void fetchid() {

        nairmember = (CardView) findViewById(R.id.nairmemberscard);
        cancelleavecard = (CardView) findViewById(R.id.cancelleavecard);
        leavelistcard = (CardView) findViewById(R.id.leavelistcard);
        balancereportcard = (CardView) findViewById(R.id.balancereportcard);
        passcard = (CardView) findViewById(R.id.passcard);

        nairmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the paged member list, which loads its first page when it is created.
                Intent it = new Intent(SubReportActivity.this, NAIRMemberActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        cancelleavecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubReportActivity.this, SubCancelLeaveListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        leavelistcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubReportActivity.this, subLeaveListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        balancereportcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubReportActivity.this, LeaveBalanceReportActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        passcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubReportActivity.this, SubPassPTOListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

    }

    /**
     * Replaces the action-bar title with the layout's own title text. Unlike the member list, the
     * back image here only triggers the back action and changes no preferences.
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
        txttitle.setText("Subordinate - Reports");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }


}
