/*
 * Shows the activity_timetablenext layout and nothing else. It holds no state and handles no
 * input.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bravonor.irtpms.irtpmsnair.R;

public class TimetablenextActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetablenext);
    }
}
