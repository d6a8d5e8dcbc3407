/*
 * Carries a store's id, longitude and latitude, all as strings, so they can be put in a Parcel and
 * passed between Android components. The public constructor sets all three. The Parcel constructor
 * and writeToParcel handle them in one fixed order: id, longitude, latitude.
 */
package com.renrobex.silverlook.store.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreDetailTitleBean implements Parcelable {
    public StoreDetailTitleBean(String storeId, String storeLongitude, String storeLatitude) {
        this.storeId = storeId;
        this.storeLongitude = storeLongitude;
        this.storeLatitude = storeLatitude;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreLongitude() {
        return storeLongitude;
    }

    public void setStoreLongitude(String storeLongitude) {
        this.storeLongitude = storeLongitude;
    }

    public String getStoreLatitude() {
        return storeLatitude;
    }

    public void setStoreLatitude(String storeLatitude) {
        this.storeLatitude = storeLatitude;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them. A value written as null
     * reads back as null.
     */
    protected StoreDetailTitleBean(Parcel in) {
        storeId = in.readString();
        storeLongitude = in.readString();
        storeLatitude = in.readString();
    }

    /**
     * Must stay a public static field named CREATOR, or Android cannot rebuild this bean from an
     * Intent or Bundle.
     */
    public static final Creator<StoreDetailTitleBean> CREATOR = new Creator<StoreDetailTitleBean>() {
        @Override
        public StoreDetailTitleBean createFromParcel(Parcel in) {
            return new StoreDetailTitleBean(in);
        }

        @Override
        public StoreDetailTitleBean[] newArray(int size) {
            return new StoreDetailTitleBean[size];
        }
    };

    @Override
    public String toString() {
        return "StoreDetailTitleBean{" +
                "storeId='" + storeId + '\'' +
                ", storeLongitude='" + storeLongitude + '\'' +
                ", storeLatitude='" + storeLatitude + '\'' +
                '}';
    }

    /**
     * Declaring these fields after the methods has no effect on the Parcel layout; only
     * writeToParcel and the Parcel constructor fix that order.
     */
    private String storeId;
    private String storeLongitude;
    private String storeLatitude;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeLongitude);
        dest.writeString(storeLatitude);
    }
}
