package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker: the overlay made from MarkerOptions.
 */
public class Marker extends Overlay {

    private final MarkerOptions options;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        this.options = options;
    }

    public Bundle getExtraInfo() {
        return options.getExtraInfo();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
