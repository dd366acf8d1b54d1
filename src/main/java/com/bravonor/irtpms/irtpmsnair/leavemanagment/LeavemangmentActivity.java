/*
 * Landing screen for leave management, where four cards each open a separate leave screen and the
 * toolbar's back icon returns to the previous screen. setToolbar runs before fetchid, and both
 * must follow setContentView because they look up views in this layout.
 */
package com.bravonor.irtpms.irtpmsnair.leavemanagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveBalanceReportActivity;

public class LeavemangmentActivity extends AppCompatActivity {
    /**
     * One card per destination screen, each wired once in fetchid.
     */
    CardView  approveleave_card,leavereport_card,leavercredit_card,approveleavelisttrainee_card;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_leavemangment);
        setToolbar();
        fetchid();
    }

    private void fetchid() {
        approveleave_card= (CardView) findViewById(R.id.approveleave_card);
        leavereport_card= (CardView) findViewById(R.id.leavereport_card);
        leavercredit_card= (CardView) findViewById(R.id.leavercredit_card);
        approveleavelisttrainee_card=(CardView)findViewById(R.id.approveleavelisttrainee_card);
        // Each card starts its activity with FLAG_ACTIVITY_CLEAR_TOP. If that activity is already
        // in the task, the activities above it are cleared before it is shown.
        approveleave_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(LeavemangmentActivity.this, ApprovelistActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);

            }
        });
        leavereport_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leave report card opens LeaveBalanceReportActivity from the dashboard
                // package rather than a screen in this package.
                Intent it = new Intent(LeavemangmentActivity.this, LeaveBalanceReportActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);

            }
        });
        leavercredit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This card opens the paged leave credit list.
                Intent it = new Intent(LeavemangmentActivity.this, LeavecreditleavemagementAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);

            }
        });
        approveleavelisttrainee_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(LeavemangmentActivity.this, ApproveTraineeListAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);

            }
        });
    }

    /**
     * Hooks the back icon to onBackPressed and shows the title through the custom title_l view.
     * The action bar's own title is turned off so the title does not appear twice.
     */
    private void setToolbar() {
        Toolbar toolbar;
        TextView txttitle;
        ImageView imgback;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttitle = (TextView) findViewById(R.id.title_l);
        imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Leave Management");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

}
