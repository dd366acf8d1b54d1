/*
 * A menu screen with two cards: one opens the EQ request list (EqrequestActivity), the other the
 * EQ report (EqreportActivity). A custom toolbar title replaces the built-in one, and its back
 * icon behaves like the system back button.
 */
package com.bravonor.irtpms.irtpmsnair.eqmanagment;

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

public class EqmanagmentActivity extends AppCompatActivity {
    CardView eqrequest_card, eqreport_card;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq);
        setToolbar();
        fetchid();
    }

    private void fetchid() {
        eqrequest_card = (CardView) findViewById(R.id.eqrequest_card);
        eqreport_card = (CardView) findViewById(R.id.eqreport_card);
        // Both cards follow the same pattern and differ only in the target activity.
        eqrequest_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(EqmanagmentActivity.this, EqrequestActivity.class);
                // If the target is already in the back stack, CLEAR_TOP brings it forward and
                // removes the activities above it instead of stacking a new copy on top of them.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        eqreport_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(EqmanagmentActivity.this, EqreportActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
    }

    /**
     * Delegates the back icon to onBackPressed, so it closes the menu the same way the system back
     * button does.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EqmanagmentActivity.this.onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("EQ Managment");
        // Hides the default action bar title so only the custom title_l text is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
