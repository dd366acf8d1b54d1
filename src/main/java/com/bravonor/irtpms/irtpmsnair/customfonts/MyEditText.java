/*
 * EditText that sets a bundled regular-weight font on itself. Each of its three constructors calls
 * init, so views built from XML and from code both get the font.
 */
package com.bravonor.irtpms.irtpmsnair.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/** A EditText drawn in the asset font fonts/MavenPro-Regular.ttf. */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout editor's preview runs in edit mode; the asset font is loaded only outside it,
     * once per view.
     */
    private void init() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/MavenPro-Regular.ttf"));
        }
    }
}
