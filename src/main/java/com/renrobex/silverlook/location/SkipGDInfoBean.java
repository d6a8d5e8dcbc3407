/*
 * Immutable latitude and longitude strings of a navigation destination, fixed by the constructor.
 */
package com.renrobex.silverlook.location;

/**
 * 高德导航目的地（高德坐标）
 */
public class SkipGDInfoBean {

    private String lat;
    private String lon;

    public SkipGDInfoBean(String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
