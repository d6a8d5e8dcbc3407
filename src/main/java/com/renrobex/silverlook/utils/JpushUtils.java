/*
 * Keeps the push alias in step with the signed-in user: it is set to the UID, or deleted when no
 * UID is stored.
 */
package com.renrobex.silverlook.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.renrobex.silverlook.app.MyApplication;

/**
 * 极光推送别名：登录后为用户 UID，退出后清除
 */
public class JpushUtils {

    public static void setAilas(Context context) {
        // Assumes getData() returns an object; a null or empty UID counts as logged out.
        String uid = MyApplication.getUserManager().getData().getUID();
        if (TextUtils.isEmpty(uid)) {
            JPushInterface.deleteAlias(context, 0);
        } else {
            JPushInterface.setAlias(context, 0, uid);
        }
    }
}
