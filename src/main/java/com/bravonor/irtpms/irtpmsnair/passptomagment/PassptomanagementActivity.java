/*
 * Menu screen whose three cards open the staff pass, trainee pass and pass credit list screens.
 * Each card starts its screen with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of that screen
 * in the task is brought back instead of stacking another copy. The toolbar's back icon calls
 * onBackPressed.
 */
package com.bravonor.irtpms.irtpmsnair.passptomagment;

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

public class PassptomanagementActivity extends AppCompatActivity {

    CardView staff_card, trainee_card, passcredit_card;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passptomanagement);

        setToolbar();
        fetchid();

    }


    /**
     * Binds the three cards and gives each a click listener that starts its matching activity.
     */
    private void fetchid() {

        staff_card = (CardView)findViewById(R.id.staff_card);
        trainee_card = (CardView)findViewById(R.id.trainee_card);
        passcredit_card = (CardView)findViewById(R.id.passcredit_card);

        staff_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(PassptomanagementActivity.this, StaffPassActivity.class);
                // CLEAR_TOP finishes any activities above an existing instance of the target
                // before returning to it.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        trainee_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(PassptomanagementActivity.this, TraineePassActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        passcredit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(PassptomanagementActivity.this, PasscreditActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Pass PTO Management");

        // The default action bar title is hidden because the title_l TextView shows the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


}
