/*
 * Broadcasts this app's launcher badge count with the BADGE_COUNT_UPDATE action, sending the
 * package name, the launcher activity's class name and an icon resource as extras.
 */
package com.renrobex.silverlook.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：发送角标数量广播（iconRes 为角标通知所用图标）
 */
public class BadegUtil {

    public static void setBadgeCount(Context context, int count, int iconRes) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // Falls back to an empty class name when the package has no launch Intent.
        intent.putExtra("badge_count_class_name", launch == null ? "" : launch.getComponent().getClassName());
        intent.putExtra("badge_icon", iconRes);
        context.sendBroadcast(intent);
    }
}
