package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor: it keeps the asset name or the resource id
 * the image was named by; no bitmap is loaded.
 */
public class BitmapDescriptor {

    private final String assetName;
    private final int resourceId;

    BitmapDescriptor(String assetName, int resourceId) {
        this.assetName = assetName;
        this.resourceId = resourceId;
    }
}
