/*
 * Entry menu for subordinate tasks, with four cards for applying for leave, cancelling leave,
 * applying for a pass and opening reports. onCreate sets the layout first, then setToolbar and
 * fetchid look up their views in it. Each card starts its screen with FLAG_ACTIVITY_CLEAR_TOP, so
 * reopening a screen already in the back stack closes the screens above it.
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

public class SubordinateActivity extends AppCompatActivity {

    CardView applyforleave,cancelleave,applypasspto,reports;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate);
        setToolbar();
        fetchid();
    }

    /**
     * Each card id maps to exactly one target screen; the reports card leads to the report menu,
     * which in turn opens the member list and other reports.
     */
    private void fetchid() {

        applyforleave = (CardView) findViewById(R.id.applyleavecard);
        cancelleave = (CardView) findViewById(R.id.cancelleavecard);
        applypasspto = (CardView) findViewById(R.id.applyforpasscard);
        reports = (CardView) findViewById(R.id.reportscard);

        applyforleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubordinateActivity.this, SubApplyForLeaveActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        cancelleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubordinateActivity.this, SubApplyToCancelLeaveActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        applypasspto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubordinateActivity.this, SubPassPTOActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SubordinateActivity.this, SubReportActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
    }

    /**
     * Hides the built-in action-bar title in favour of the layout's title view; the back image
     * only triggers the normal back action.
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
        txttitle.setText("Subordinate");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

}
