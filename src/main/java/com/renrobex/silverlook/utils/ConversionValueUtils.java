/*
 * Converts a dp length to whole pixels using the display density of the given context.
 */
package com.renrobex.silverlook.utils;

import android.content.Context;

/**
 * 单位换算
 */
public class ConversionValueUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 gives 4.5, then 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
