package com.bravonor.irtpms.irtpmsnair;

import android.app.TimePickerDialog;
import android.content.Context;

/** The time picker of the leave forms' half-day and headquarters-leave times. */
public class CustomTimePickerDialog extends TimePickerDialog {

    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
                                  boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
