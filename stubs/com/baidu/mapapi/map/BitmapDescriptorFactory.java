package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes the BitmapDescriptors that the
 * app names by asset or resource.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
