package com.github.androidtools.inter;

import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the androidtools MyOnClickListener: passes a click on to onNoDoubleClick unless
 * the previous one passed on was less than 1 s ago.
 */
public abstract class MyOnClickListener implements View.OnClickListener {

    private static final long MIN_DELAY = 1000;
    private long mLastClick;
    private boolean mClicked;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mClicked && now - mLastClick < MIN_DELAY) {
            return;
        }
        mClicked = true;
        mLastClick = now;
        onNoDoubleClick(v);
    }

    protected abstract void onNoDoubleClick(View v);
}
