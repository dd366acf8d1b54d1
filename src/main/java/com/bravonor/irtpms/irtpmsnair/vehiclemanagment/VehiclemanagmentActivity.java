/*
 * Builds the Vehicle Management card menu by handing a layout, a title and two arrays to the
 * inherited setUp.
 */
package com.bravonor.irtpms.irtpmsnair.vehiclemanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravonor.irtpms.irtpmsnair.CardMenuActivity;
import com.bravonor.irtpms.irtpmsnair.R;

/**
 * Vehicle Management menu screen: each card opens one screen of this package that no other screen opens.
 */
public class VehiclemanagmentActivity extends CardMenuActivity {

    /**
     * Card ids, lined up by index with SCREENS: the card at position i goes with the screen at
     * position i, so both arrays must keep the same order and length.
     */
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
        // Runs after super.onCreate, so the activity is initialised before setUp receives the
        // layout and the two arrays.
        setUp(R.layout.activity_vehiclemanagment, "Vehicle Management", CARDS, SCREENS);
    }
}
