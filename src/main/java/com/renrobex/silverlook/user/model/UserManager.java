/*
 * Process-wide holder for the signed-in user's profile and for two locations, a current one and a
 * selected one, each stored as a LocationData. Callers obtain the single instance through
 * getInstance. They read and write values through getters and setters that forward to the two
 * LocationData objects, so every caller sees the same shared state.
 */
package com.renrobex.silverlook.user.model;

import com.renrobex.silverlook.location.LocationData;

public class UserManager {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static UserManager instance;

    private LocationData locationData;
    /**
     * Kept apart from locationData, so changing the selected city or district leaves getCity and
     * getLongitude untouched.
     */
    private LocationData selectLocationData;
    /**
     * Independent of both LocationData objects, and clearSelectData does not reset it.
     */
    private int locationType = 0;
    /**
     * Starts as an empty DataBean, so getData stays non-null unless setData is given null.
     */
    private DataBean data = new DataBean();

    private UserManager() {
        locationData = new LocationData();
        selectLocationData = new LocationData();
    }

    /**
     * Double-checked creation. The unlocked null check skips the lock after the first call, and
     * the second check inside the lock stops two racing threads from each building an instance.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Replaces the profile with a fresh DataBean whose Status is 0 and whose other fields hold
     * their defaults. Both locations are kept.
     */
    public void clear() {
        data = new DataBean();
    }

    public String getLongitude() {
        return locationData.getLongitude();
    }

    public void setLongitude(String longitude) {
        locationData.setLongitude(longitude);
    }

    public String getLatitude() {
        return locationData.getLatitude();
    }

    public void setLatitude(String latitude) {
        locationData.setLatitude(latitude);
    }

    public String getCity() {
        return locationData.getCity();
    }

    public void setCity(String city) {
        locationData.setCity(city);
    }

    public String getProvince() {
        return locationData.getProvince();
    }

    public void setProvince(String province) {
        locationData.setProvince(province);
    }

    public String getDistrict() {
        return locationData.getDistrict();
    }

    public void setDistrict(String district) {
        locationData.setDistrict(district);
    }

    public String getSelectCity() {
        return selectLocationData.getCity();
    }

    public void setSelectCity(String city) {
        selectLocationData.setCity(city);
    }


    /**
     * Reads the same type value as getSelectType, and setSelectCityType writes it, so setting
     * either one changes the other.
     */
    public int getSelectCityType() {
        return selectLocationData.getType();
    }

    public void setSelectCityType(int type) {
        selectLocationData.setType(type);
    }

    public String getSelectProvince() {
        return selectLocationData.getProvince();
    }

    public void setSelectProvince(String province) {
        selectLocationData.setProvince(province);
    }

    public String getSelectDistrict() {
        return selectLocationData.getDistrict();
    }

    public void setSelectDistrict(String district) {
        selectLocationData.setDistrict(district);
    }

    public String getSelectText() {
        return selectLocationData.getText();
    }

    public void setSelectText(String text) {
        selectLocationData.setText(text);
    }

    public int getSelectType() {
        return selectLocationData.getType();
    }

    public void setSelectType(int type) {
        selectLocationData.setType(type);
    }

    public String getSelectId() {
        return selectLocationData.getId();
    }

    public void setSelectId(String id) {
        selectLocationData.setId(id);
    }

    /**
     * Drops every selected value, including type, show city and district id, by swapping in a new
     * LocationData. The current location is not affected.
     */
    public void clearSelectData() {
        selectLocationData = new LocationData();
    }

    public String getShowCity() {
        return selectLocationData.getShowCity();
    }

    public void setShowCity(String showCity) {
        selectLocationData.setShowCity(showCity);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * Reads the district id from the selected location, not from the current one.
     */
    public String getDistrictId() {
        return selectLocationData.getDistrictId();
    }

    public void setDistrictId(String districtId) {
        selectLocationData.setDistrictId(districtId);
    }
}
