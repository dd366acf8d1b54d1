package com.bravonor.irtpms.irtpmsnair.vehiclemanagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.R;

/**
 * Vehicle Management menu screen: each card opens one screen of this package that no other screen opens.
 */
public class VehiclemanagmentActivity extends AppCompatActivity {

    private static final int[] CARDS = {
            R.id.bookingposition_card,
            R.id.vehiclebookinglist_card,
            R.id.drivercopy_card,
            R.id.driverdetails_card
    };
    private static final Class<?>[] SCREENS = {
            BookingPositionActivity.class,
            VehiclebookinglistAcivity.class,
            DriverCopyActivity.class,
            DriverdetalisAcivity.class
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclemanagment);
        setToolbar();
        for (int i = 0; i < CARDS.length; i++) {
            final Class<?> screen = SCREENS[i];
            findViewById(CARDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(VehiclemanagmentActivity.this, screen);
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                }
            });
        }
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
        txttitle.setText("Vehicle Management");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
