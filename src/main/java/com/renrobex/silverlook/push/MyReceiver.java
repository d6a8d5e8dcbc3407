/*
 * Receives JPush broadcasts and logs each one by its action string. Custom messages go to
 * processCustomMessage and received notifications go to printBundle. printBundle walks the extras,
 * reading each known key with its proper type, and parses the EXTRA JSON. Each badgeNum key it
 * finds raises the shared BADGE_NUM counter and sets the launcher badge to that count through
 * BadegUtil. The counter and the map are static, so they carry over across receiver instances.
 */
package com.renrobex.silverlook.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.utils.BadegUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Only ever incremented here, by one per badgeNum key and never by that key's value: three
     * notifications each carrying badgeNum 5 leave it at 3.
     */
    public static int BADGE_NUM = 0;
    /**
     * Keeps only the latest badgeNum string, since each put overwrites the same key.
     */
    private static Map<String, String> mMap = new HashMap<>();


    @Override
    public void onReceive(Context context, Intent intent) {
        // All handling sits in one try whose catch ignores any exception. A null bundle from an
        // intent without extras therefore makes any branch that reads it stop silently.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                Logger.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                Logger.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                Logger.i(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                Logger.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                Log.i("OnReceiver", "ACTION_NOTIFICATION_RECEIVED=");
                // Called for its badge update; the returned string is not kept.
                printBundle(bundle, context);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Logger.i(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
                Logger.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                Logger.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                Logger.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 拼出所有的 intent extra 数据，并根据 badgeNum 更新角标
    private static String printBundle(Bundle bundle, Context context) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean, so they are read with the matching getter
            // instead of getString.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A null or empty EXTRA is logged and skipped, so no JSON parse is attempted.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each JSON key adds one line to the output; optString renders any JSON value,
                    // numbers included, as text.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                        // Only the key name is checked; the value is logged and stored but does
                        // not change the count.
                        if (myKey.equals("badgeNum")) {
                            BADGE_NUM ++ ;
                            Logger.d("11111", json.optString(myKey));
                            mMap.put("badgeNum", json.optString(myKey));
                            BadegUtil.setBadgeCount(context, BADGE_NUM,  R.mipmap.fire);
                            Log.i("OnReceiver", "BADGE_NUM=" + BADGE_NUM);
                        }
                    }

                } catch (JSONException e) {
                    // A malformed EXTRA only logs this error, and the loop continues with the next
                    // bundle key.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a String, so a non-string value comes back as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));

            }
        }
        return sb.toString();
    }


    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
