/*
 * Shows a waiting dialog, with or without a cancel flag, and closes it.
 */
package com.renrobex.silverlook.app;

public interface WaitDialogInterface {
    void showWaitDialog();
    void showWaitDialog(boolean isCancel);
    void closeWaitDialog();
}
