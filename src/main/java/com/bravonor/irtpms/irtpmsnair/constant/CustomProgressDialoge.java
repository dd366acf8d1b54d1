package com.bravonor.irtpms.irtpmsnair.constant;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** The "please wait" dialog shown while a server call runs: a spinning progress bar, no title. */
public class CustomProgressDialoge extends Dialog {

    public CustomProgressDialoge(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
