package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay: one thing kept by a BaiduMap.
 */
public class Overlay {

    private final BaiduMap map;
    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
