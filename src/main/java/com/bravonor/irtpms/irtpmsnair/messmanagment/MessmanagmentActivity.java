/*
 * Main menu for the mess section of the app. It is a grid of 17 cards, and each card opens one
 * screen: bills, receipts, reports, mess attendance, item master, item prices, rates, bill format
 * or dues. onCreate sets up the toolbar and then wires every card in fetchid. Each click builds an
 * Intent with FLAG_ACTIVITY_CLEAR_TOP, so if that screen is already in the back stack, the
 * activities above it are closed instead of a second copy being stacked. The screen holds no data
 * of its own and makes no network calls.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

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
import com.bravonor.irtpms.irtpmsnair.traineemanagement.ApprovelisttraineeActivity;

public class MessmanagmentActivity extends AppCompatActivity{
    /**
     * One field per menu card, assigned in fetchid. Each one must match an id in
     * activity_messmanagment, or the cast or the setOnClickListener call fails when the screen
     * opens.
     */
    CardView createbill_card,trainbil_card,otherbil_card,trainreceipt_card,nairrecepit_card,
            reports_card,messoff_card,messtrainee_card,messfaculty_card,arrivalreport_card,
            leavereport_card,itemmaster_card,itemprice_card,gstrates_card,ecarates_card,
            billformat_card,messdue_card;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messmanagment);
        // Runs before fetchid. The order does not matter here, because the toolbar and the cards
        // use separate views and neither step reads state set by the other.
        setToolbar();
        fetchid();


    }

    /**
     * Finds all 17 cards and gives each a click listener that opens its own activity. Only the
     * create-bill card passes an extra. The others start their screen with the clear-top flag
     * alone.
     */
    private void fetchid() {
        createbill_card=(CardView)findViewById(R.id.createbill_card);
        trainbil_card=(CardView)findViewById(R.id.trainbil_card);
        otherbil_card=(CardView)findViewById(R.id.otherbil_card);
        trainreceipt_card=(CardView)findViewById(R.id.trainreceipt_card);
        nairrecepit_card=(CardView)findViewById(R.id.nairrecepit_card);
        reports_card=(CardView)findViewById(R.id.reports_card);
        messoff_card=(CardView)findViewById(R.id.messoff_card);
        messtrainee_card=(CardView)findViewById(R.id.messtrainee_card);
        messfaculty_card=(CardView)findViewById(R.id.messfaculty_card);
        arrivalreport_card=(CardView)findViewById(R.id.arrivalreport_card);
        leavereport_card=(CardView)findViewById(R.id.leavereport_card);
        itemmaster_card=(CardView)findViewById(R.id.itemmaster_card);
        itemprice_card=(CardView)findViewById(R.id.itemprice_card);
        gstrates_card=(CardView)findViewById(R.id.gstrates_card);
        ecarates_card=(CardView)findViewById(R.id.ecarates_card);
        billformat_card=(CardView)findViewById(R.id.billformat_card);
        messdue_card=(CardView)findViewById(R.id.messdue_card);


        createbill_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, CreatebillActivity.class);
                // Passes edit=false so CreatebillActivity starts as a new bill rather than editing
                // an existing one.
                it.putExtra("edit",false);
                // With FLAG_ACTIVITY_CLEAR_TOP, tapping the same card again after moving on from
                // that screen returns to the existing instance instead of stacking another one.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);            }
        });
        trainbil_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, BilllisttraineeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);            }
        });
        otherbil_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, BilllistotherActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);           }
        });

        trainreceipt_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, TraineeRecepitActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);
            }
        });
        nairrecepit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, NairRecepitAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);
            }
        });


        reports_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, ReportcardActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);            }
        });
        messoff_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent it = new Intent(MessmanagmentActivity.this, MessoffActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);               }
        });
        messtrainee_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent it = new Intent(MessmanagmentActivity.this, MessTraineeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);            }
        });
        messfaculty_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, MessfacultyActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);
            }
        });
        arrivalreport_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, ArrivalreportAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);            }
        });
        leavereport_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leave reports reuse the trainee approval list from the trainee management
                // package rather than a screen in this package.
                Intent it = new Intent(MessmanagmentActivity.this, ApprovelisttraineeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);               }
        });


        itemmaster_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, ItemmasterAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);           }
        });
        itemprice_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ItemPriceActivity with no "priceid" extra. The price list's edit action
                // passes one and sets the edit flag in AppPref, so this path is the one for adding
                // a new price.
                Intent it = new Intent(MessmanagmentActivity.this, ItemPriceActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);         }
        });
        gstrates_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, GstrateActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);           }
        });
        ecarates_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, EcarateAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);            }
        });
        billformat_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, BillingformateActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);            }
        });
        messdue_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MessmanagmentActivity.this, MessduesActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(it);              }
        });


    }
    /**
     * Uses the layout's own back image and title view in place of the action bar's default title.
     * The default title is hidden once the toolbar is set as the support action bar.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback=(ImageView)findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The back image just calls onBackPressed and, unlike the price list screen, does
                // not change the edit flag in AppPref.
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess Managment");
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before. Calling it earlier would fail.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }
}
