/*
 * Shows the activity_reportsa layout and adds no listeners, network calls or state of its own.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bravonor.irtpms.irtpmsnair.R;

public class ReportsaAcivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportsa);
    }
}
