/*
 * Shows messages through one shared Toast, so a new message replaces the text and duration of the
 * current one instead of queuing another.
 */
package com.renrobex.silverlook.utils;

import android.content.Context;
import android.widget.Toast;

import com.renrobex.silverlook.app.MyApplication;

public class ToastAlone extends Toast {

    /**
     * Created by whichever static method runs first, from the given context's application context
     * or from MyApplication's context. After that, each call only sets the text and duration and
     * shows it again.
     */
    private static Toast mToast;
    Context context;

    public ToastAlone(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 显示自定义的 Toast
     *
     * @param context  context
     * @param resId    消息资源id
     * @param duration 显示时间长度
     */
    public static Toast showToast(Context context, int resId, int duration) {
        // The context is used only on the first call, when the toast is built from its application
        // context.
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), resId, duration);
        }
        mToast.setText(resId);
        mToast.setDuration(duration);
        mToast.show();
        return mToast;
    }

    /**
     * 显示自定义的 Toast
     *
     * @param context  context
     * @param msg      消息资源文本
     * @param duration 显示时间长度
     */
    public static Toast showToast(Context context, String msg, int duration) {
        // The toast is built here only when a context is given.
        if (mToast == null && context != null) {
            mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        }
        mToast.setText(msg);
        mToast.setDuration(duration);
        mToast.show();
        return mToast;
    }

    /**
     * 显示自定义的 Toast，时长是 Toast.LENGTH_SHORT。
     *
     * @param msg 消息资源文本
     */
    public static Toast showShortToast(String msg) {
        // Uses MyApplication's context, so no context argument is needed even for the first call.
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
        return mToast;
    }

    /**
     * 显示自定义的 Toast，时长是 Toast.LENGTH_LONG。
     *
     * @param msg 消息资源文本
     */
    public static Toast showLongToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG);
        }
        mToast.setText(msg);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
        return mToast;
    }
}
