package com.github.androidtools;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the androidtools StatusBarUtil: colours the status bar with the colour darkened by
 * alpha (0 keeps the colour, 255 gives black).
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float keep = 1 - alpha / 255f;
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f)));
    }
}
