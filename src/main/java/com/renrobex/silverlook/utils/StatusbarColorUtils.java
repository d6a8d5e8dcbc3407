/*
 * Asks vendor-specific window hooks for dark status bar icons through reflection; where a hook is
 * absent the lookup throws, the exception is swallowed and the call does nothing.
 */
package com.renrobex.silverlook.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 魅族、小米状态栏深色字体（其他机型无此字段，不做处理）
 */
public class StatusbarColorUtils {

    public static void setMZstatusColor(Activity activity) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Reads the vendor's dark-icon bit from a static field and ORs it into the window's
            // vendor flag word, keeping any bits already set.
            meizuFlags.setInt(lp, meizuFlags.getInt(lp) | darkFlag.getInt(null));
            // Setting the attributes back is what makes the window apply the changed flags.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            // 非魅族机型
        }
    }

    public static void setXMstatusColor(Activity activity) {
        try {
            Window window = activity.getWindow();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt on a static field ignores its object argument, so passing the class works.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // Invoked reflectively because setExtraFlags exists only on that vendor's Window
            // class.
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
        } catch (Exception e) {
            // 非小米机型
        }
    }
}
