/*
 * Acts as the trainee-management menu: the layout supplies a toolbar and a grid of cards, and
 * tapping a card starts that card's screen. onCreate inflates the layout first, then sets up the
 * toolbar, then looks up the cards and attaches their click listeners, so every findViewById runs
 * against the inflated views. The only state the class keeps is the card references, and it reads
 * them only while attaching listeners.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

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

public class TraineeActivity extends AppCompatActivity {
    /**
     * Card references filled in fetchid. They can only be looked up after setContentView: before
     * that, findViewById returns null and the following setOnClickListener call would throw.
     */
    CardView traineelist_card,traineereport_card,attendance_card,lapelcard_card,leavemanagement_card,
            dues_card,bookpurchase_card,messagetrainee_card,esmarika_card,export_card;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainee);
        // Both calls look up views, so they must stay after setContentView; the toolbar and the
        // cards do not depend on each other, so their order is free.
        setToolbar();
        fetchid();
    }

    /**
     * Binds each card to its id in activity_trainee and gives it a click listener. Each cast
     * assumes the id names a CardView in that layout, and a mismatch fails with ClassCastException
     * while the screen is created.
     */
    private void fetchid() {
        traineelist_card=(CardView)findViewById(R.id.traineelist_card);
        traineereport_card=(CardView)findViewById(R.id.traineereport_card);
        attendance_card=(CardView)findViewById(R.id.attendance_card);
        lapelcard_card=(CardView)findViewById(R.id.lapelcard_card);
        leavemanagement_card=(CardView)findViewById(R.id.leavemanagement_card);
        dues_card=(CardView)findViewById(R.id.dues_card);
        bookpurchase_card=(CardView)findViewById(R.id.bookpurchase_card);
        messagetrainee_card=(CardView)findViewById(R.id.messagetrainee_card);
        esmarika_card=(CardView)findViewById(R.id.esmarika_card);
        export_card=(CardView)findViewById(R.id.export_card);

        traineelist_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, TraineeListActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP: if the target activity is already in the back stack,
                // everything above it is finished so that screen ends up on top instead of a new
                // copy being stacked. Every card below sets the same flag, so repeated trips
                // through this menu do not pile up copies of a screen that is already open below.
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        traineereport_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, TraineeReportActivity.class);
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        attendance_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lapelcard_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, LapelCardActivity.class);
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        leavemanagement_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, LeavemagementAcivity.class);
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        dues_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, DuesTraineeActivity.class);
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        bookpurchase_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, BookpurchaseActivity.class);
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        messagetrainee_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, MessagetraineeActivity.class);
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        esmarika_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, EsmarikaActivity.class);
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        export_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TraineeActivity.this, ExportActivity.class);
                it.addFlags(it.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

    }

    /**
     * Installs the layout's Toolbar as the action bar and puts the screen title in the custom
     * title_l text view. Tapping the back image calls onBackPressed, which finishes this activity
     * and returns to the previous screen.
     */
    private void setToolbar()
    {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txttitle = (TextView)findViewById(R.id.title_l);

        ImageView imgback=(ImageView) findViewById(R.id.back);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Trainee Managment");
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        // Turning off the built-in title keeps the toolbar from drawing the activity label beside
        // the custom title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

}
