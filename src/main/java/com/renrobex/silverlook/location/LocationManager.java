/*
 * Process-wide entry point for starting a location request. getInstance returns one lazily created
 * instance. startLocation marks the status as in progress and asks the delegate to start. It then
 * posts a LocationInfo with that status on RxBus2, so subscribers learn that a request began.
 */
package com.renrobex.silverlook.location;

import android.content.Context;

import com.renrobex.silverlook.app.RxBus2;

public class LocationManager {
    /**
     * Read only when getDelegate first builds the delegate; changing it afterwards does not
     * replace an existing delegate.
     */
    public static int LOCATION_MODE;

    public static final int BAIDU_LOCATION_MODE = 0;

    //定位的对象
    private static LocationManager instance;
    //定位中，成功，失败
    private int LOCATION_STATUS = LocationInfo.POSITIONING_YET;
    private LocationManagerDelegate delegate;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        // The check is repeated inside the lock so that two threads racing past the first check
        // still create only one instance.
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null)
                    instance = new LocationManager();
            }
        }
        return instance;
    }

    public void startLocation(Context context) {
        LOCATION_STATUS = LocationInfo.POSITIONING;
        getDelegate(context).startLocation();

        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setLOCATION_STATUS(LOCATION_STATUS);
        // The status event is posted only after the delegate's startLocation call has returned.
        RxBus2.getInstance().post(locationInfo);
    }


    /**
     * Creates the delegate on first use with the current LOCATION_MODE and returns that same
     * delegate on every later call.
     */
    public LocationManagerDelegate getDelegate(Context context) {
        if (delegate == null)
            delegate = LocationManagerDelegate.creat(context, LOCATION_MODE);
        return delegate;
    }

}
