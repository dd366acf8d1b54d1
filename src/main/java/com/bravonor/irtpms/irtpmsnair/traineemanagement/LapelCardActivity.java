/*
 * Shows the lapel card layout and nothing else, setting no listeners and sending no requests.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bravonor.irtpms.irtpmsnair.R;

public class LapelCardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lapel_card);
    }
}
