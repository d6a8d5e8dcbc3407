package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes BitmapDescriptors that keep
 * the name or id they come from.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(assetName, 0);
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor(assetName, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
