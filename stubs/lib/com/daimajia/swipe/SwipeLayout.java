/*
 * Stand-in for the swipe row layout of the com.daimajia.swipe library, which no registry serves.
 * Written from the app's calls: a row whose first child (the actions) is shown when the second
 * child (the surface) is swiped sideways, and hidden again by a swipe back.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private float downX;
    private final int touchSlop;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() < 2) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            setOpen(event.getX() < downX);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && getChildCount() > 1;
    }

    private void setOpen(boolean open) {
        View actions = getChildAt(0);
        View surface = getChildAt(1);
        actions.setVisibility(open ? VISIBLE : INVISIBLE);
        float shift = open ? -actions.getWidth() : 0;
        surface.setTranslationX(shift);
        if (showMode == ShowMode.PullOut) {
            actions.setTranslationX(open ? 0 : actions.getWidth());
        }
    }
}
