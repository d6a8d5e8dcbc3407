package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay: one thing kept by a BaiduMap, made from its options.
 */
public class Overlay {

    private final BaiduMap map;
    private final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
