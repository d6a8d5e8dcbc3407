/*
 * Holds one store marker's name, distance text, coordinates and street name, and passes it between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the four fields in
 * the same order: name, distance, coordinates, street. That order must stay matched whenever a
 * field is added or moved.
 */
package com.renrobex.silverlook.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class BDMapMarkerBean implements Parcelable {

    private String storeName;
    private String storeDistance;
    private LatLng storeLatlng;
    private String storeStreetName;

    public BDMapMarkerBean(String storeName, String storeDistance, LatLng storeLatlng, String storeStreetName) {
        this.storeName = storeName;
        this.storeDistance = storeDistance;
        this.storeLatlng = storeLatlng;
        this.storeStreetName = storeStreetName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected BDMapMarkerBean(Parcel in) {
        storeName = in.readString();
        storeDistance = in.readString();
        // LatLng's class loader is needed to rebuild the nested Parcelable coordinate object.
        storeLatlng = in.readParcelable(LatLng.class.getClassLoader());
        storeStreetName = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<BDMapMarkerBean> CREATOR = new Creator<BDMapMarkerBean>() {
        @Override
        public BDMapMarkerBean createFromParcel(Parcel in) {
            return new BDMapMarkerBean(in);
        }

        @Override
        public BDMapMarkerBean[] newArray(int size) {
            return new BDMapMarkerBean[size];
        }
    };

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public LatLng getStoreLatlng() {
        return storeLatlng;
    }

    public void setStoreLatlng(LatLng storeLatlng) {
        this.storeLatlng = storeLatlng;
    }

    public String getStoreStreetName() {
        return storeStreetName;
    }

    public void setStoreStreetName(String storeStreetName) {
        this.storeStreetName = storeStreetName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeName);
        dest.writeString(storeDistance);
        // The caller's flags are passed on to the nested coordinate object.
        dest.writeParcelable(storeLatlng, flags);
        dest.writeString(storeStreetName);
    }
}
