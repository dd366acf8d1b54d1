/*
 * Stand-in for the dropdown field of the com.weiwangcn.betterspinner library, which no registry
 * serves (only its material variant, another package). Written from the app's calls: a text field
 * that can't be typed in and shows its adapter's list when tapped; a pick fills the field.
 */
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class BetterSpinner extends AutoCompleteTextView {

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setFocusable(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDropDown();
            }
        });
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
