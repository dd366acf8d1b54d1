/*
 * Menu screen for leave management. onCreate sets up the toolbar and then fetchid, which gives
 * each of the two cards a click listener. One card opens LeavelistAllActivity and the other opens
 * ApprovelisttraineeActivity.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.R;

public class LeavemagementAcivity extends AppCompatActivity {
    CardView leavelist_card,approve_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laevaemanagment);
        setToolbar();
        fetchid();

    }

    private void fetchid() {
        leavelist_card = (CardView) findViewById(R.id.leavelist_card);
        approve_card = (CardView) findViewById(R.id.approve_card);
        leavelist_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LeavemagementAcivity.this, LeavelistAllActivity.class);
                // If an instance of the target activity is already in the back stack, the
                // activities above it are cleared instead of another copy being stacked on top.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        approve_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LeavemagementAcivity.this, ApprovelisttraineeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
    }

    /**
     * The title is shown in the custom title_l view, so the action bar's own title is hidden to
     * avoid a duplicate. The back icon behaves the same as the system back button.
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
        txttitle.setText("Leave Management");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
