package com.baidu.lbsapi;

/**
 * Stand-in for the Baidu panorama SDK's MKGeneralListener: told the key check's result (0 = ok).
 */
public interface MKGeneralListener {

    void onGetPermissionState(int state);
}
