/*
 * Base type for location back ends: creat chooses the implementation for a mode, and startLocation
 * begins a request.
 */
package com.renrobex.silverlook.location;

import android.content.Context;

public abstract class LocationManagerDelegate {
    private static int mode = LocationManager.BAIDU_LOCATION_MODE;

    /**
     * Stores the mode in the static field, then builds the delegate. Both BAIDU_LOCATION_MODE and
     * any other value produce a BaiduLocationManager.
     */
    static public LocationManagerDelegate creat(Context context, int mode) {
        LocationManagerDelegate.mode = mode;

        if (mode == LocationManager.BAIDU_LOCATION_MODE) {
            return new BaiduLocationManager(context);
        } else {
            return new BaiduLocationManager(context);
        }

    }

    abstract void startLocation();
}
