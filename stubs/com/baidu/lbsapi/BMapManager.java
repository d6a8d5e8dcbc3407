package com.baidu.lbsapi;

import android.content.Context;

/**
 * Stand-in for the Baidu panorama SDK's BMapManager: there is no key to check, so init reports
 * state 0 (authorised) to the listener at once and returns true.
 */
public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        if (listener != null) {
            listener.onGetPermissionState(0);
        }
        return true;
    }
}
