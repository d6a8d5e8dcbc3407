/*
 * Finds the device position through the platform LocationManager and turns it into province, city
 * and district with Geocoder. It stores these in the app's UserManager and posts a LocationInfo
 * status over RxBus2. startLocation defers the work to the main looper. locate picks the newest
 * cached fix and registers this object for updates on the active providers. Both that fix and
 * every later update go through onLocationChanged. While the user has chosen no place (location
 * type 0), the selected place follows the located one.
 */
package com.renrobex.silverlook.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.user.model.UserManager;

import java.util.List;
import java.util.Locale;

/**
 * 定位：系统 LocationManager 给出位置，Geocoder 给出省、市、区县；写入 UserManager 后发出
 * LocationInfo（1 定位成功，2 定位失败）。用户未选择地点时，所选地点跟随定位地点。
 */
public class BaiduLocationManager extends LocationManagerDelegate implements LocationListener {

    /**
     * Used for the location system service and for the Geocoder.
     */
    private Context context;

    public BaiduLocationManager(Context context) {
        this.context = context;
    }

    @Override
    void startLocation() {
        // MyApplication 在开启定位之后才设置 UserManager，所以放到主线程消息队列里执行
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                locate();
            }
        });
    }

    private void locate() {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // getProviders(true) lists only the providers that are currently enabled.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the newest cached fix by time: a fix stamped 2000 wins over one stamped
                // 1500, whatever provider gave it.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
                // The passive provider hands on the other providers' fixes, which they give here already.
                if (!android.location.LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    // Updates arrive on the main looper at most every 60 s or 100 m of movement,
                    // and reach onLocationChanged.
                    manager.requestLocationUpdates(provider, 60 * 1000, 100, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location != null) {
            onLocationChanged(location);
        } else {
            // Failure is posted when no enabled provider had a cached fix. A later update can
            // still arrive and post success.
            post(LocationInfo.POSITIONING_FAILED);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        UserManager userManager = MyApplication.getUserManager();
        userManager.setLongitude(String.valueOf(location.getLongitude()));
        userManager.setLatitude(String.valueOf(location.getLatitude()));
        try {
            // Asks for at most one address, named in Chinese. If geocoding throws or finds
            // nothing, the coordinates are still stored and the place names keep their old values.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                userManager.setProvince(address.getAdminArea());
                userManager.setCity(address.getLocality());
                userManager.setDistrict(address.getSubLocality());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CityPickerActivity sets the type to 1 or 2 when the user picks a place, which stops this
        // copy.
        if (userManager.getLocationType() == 0) {
            userManager.setSelectProvince(userManager.getProvince());
            userManager.setSelectCity(userManager.getCity());
            userManager.setSelectDistrict(userManager.getDistrict());
        }
        // Success is posted even when geocoding failed, since the coordinates were updated.
        post(LocationInfo.POSITIONING_SUCEESS);
    }

    private void post(int status) {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setLOCATION_STATUS(status);
        RxBus2.getInstance().post(locationInfo);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
