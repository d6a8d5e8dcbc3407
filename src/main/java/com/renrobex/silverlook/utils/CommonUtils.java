/*
 * Static helpers with no shared state: build and package queries, input checks by regular
 * expression, and small actions on the keyboard, clipboard and dialer.
 */
package com.renrobex.silverlook.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 常用工具
 */
public class CommonUtils {

    public static boolean isApkInDebug(Context context) {
        // True when the running build has the debuggable flag set in its application info.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 11 位手机号码 */
    public static boolean isMobile(String mobile) {
        // Example: "13812345678" passes (a 1, then a digit from 3 to 9, then nine more digits);
        // null or any other length fails.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** 6-20 位英文字母与数字组合 */
    public static boolean isPwd(String pwd) {
        // The lookaheads reject all-digit and all-letter strings, so "abc123" passes while
        // "123456" and "abcdef" fail; null also fails.
        return pwd != null && pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the manifest has no meta-data, when the key is absent or when the
            // lookup fails; getString also returns null for a value that is not a string.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void hideKeyBorad(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token; the keyboard closes for that window whichever
        // view has focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 复制到剪贴板 */
    public static void clip(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** 拨号 */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a context that is not an activity start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
