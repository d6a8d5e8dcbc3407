package com.github.androidtools;

import android.content.Context;

/** Stand-in for the androidtools PhoneUtils: dp to pixels. */
public class PhoneUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
