/*
 * Shows a spinner dialog while a request runs and returns it so the caller can dismiss it when the
 * request ends.
 */
package com.renrobex.silverlook.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ProgressBar;

/**
 * 网络等待对话框
 */
public class NetWaitWindow {

    public static Dialog display(Activity activity) {
        // This form cannot be cancelled by the back key, so the caller must dismiss the dialog
        // itself.
        return display(activity, false, null);
    }

    public static Dialog display(Activity activity, boolean cancelable, DialogInterface.OnCancelListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(cancelable);
        // A null listener is accepted and means cancellation is not reported.
        dialog.setOnCancelListener(listener);
        dialog.show();
        return dialog;
    }
}
