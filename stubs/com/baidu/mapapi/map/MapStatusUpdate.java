package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a centre or bounds the camera is asked to
 * show (width and height are 0 when not given).
 */
public class MapStatusUpdate {

    private final LatLng target;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    MapStatusUpdate(LatLng target, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
