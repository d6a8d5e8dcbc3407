/*
 * Mutable holder for a place: coordinates as strings, province, city, district, display text, two
 * ids and an int type. No field is checked or derived from another. Each getter returns what its
 * setter last stored: null for the strings and 0 for type until set.
 */
package com.renrobex.silverlook.location;

/**
 * 位置信息：定位所得或用户所选的经纬度、省、市、区县
 */
public class LocationData {

    private String longitude;
    private String latitude;
    private String city;
    private String province;
    private String district;
    private String text;
    private String id;
    private String showCity;
    private String districtId;
    private int type;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowCity() {
        return showCity;
    }

    public void setShowCity(String showCity) {
        this.showCity = showCity;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
