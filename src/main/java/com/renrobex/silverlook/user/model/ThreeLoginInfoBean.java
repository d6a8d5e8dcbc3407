/*
 * Holds a third-party login's type, account id, nickname and avatar, the same four values that
 * UserModel.bindDecide takes as parameters. It implements Parcelable so it can be passed between
 * Android components in a Bundle or Intent. writeToParcel and the Parcel constructor must write
 * and read the four Strings in the same order: type, ouid, nikeName, headportrait. Adding or
 * reordering a field on one side only shifts every later value.
 */
package com.renrobex.silverlook.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 三方登录信息
 */
public class ThreeLoginInfoBean implements Parcelable {
    private String type;
    private String ouid;
    private String nikeName;
    private String headportrait;

    public ThreeLoginInfoBean(String type, String ouid, String nikeName, String headportrait) {
        this.type = type;
        this.ouid = ouid;
        this.nikeName = nikeName;
        this.headportrait = headportrait;
    }

    protected ThreeLoginInfoBean(Parcel in) {
        type = in.readString();
        ouid = in.readString();
        nikeName = in.readString();
        headportrait = in.readString();
    }

    /**
     * Required by the Parcelable contract. The platform calls createFromParcel to rebuild an
     * object and newArray to allocate typed arrays.
     */
    public static final Creator<ThreeLoginInfoBean> CREATOR = new Creator<ThreeLoginInfoBean>() {
        @Override
        public ThreeLoginInfoBean createFromParcel(Parcel in) {
            return new ThreeLoginInfoBean(in);
        }

        @Override
        public ThreeLoginInfoBean[] newArray(int size) {
            return new ThreeLoginInfoBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null, so any of the four fields may be null and reads back as null.
        parcel.writeString(type);
        parcel.writeString(ouid);
        parcel.writeString(nikeName);
        parcel.writeString(headportrait);
    }
}
