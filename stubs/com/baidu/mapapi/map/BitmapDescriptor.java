package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor: the map draws nothing, so no bitmap is loaded.
 */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
