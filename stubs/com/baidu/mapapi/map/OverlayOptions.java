package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions: the base of what can be added to a BaiduMap.
 */
public abstract class OverlayOptions {
}
