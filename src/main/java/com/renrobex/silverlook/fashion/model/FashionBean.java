/*
 * Parcelable pair of a fashion id and title, so it can be passed through an Intent or Bundle.
 */
package com.renrobex.silverlook.fashion.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FashionBean  implements Parcelable {

    private String id;                                   //fashion id
    private String fashionTitle;                         //fashion 名称

    /**
     * Reads id and then title, the same order writeToParcel writes them; swapping either side
     * swaps the two strings.
     */
    protected FashionBean(Parcel in) {
        id = in.readString();
        fashionTitle = in.readString();
    }

    /**
     * Android needs this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FashionBean> CREATOR = new Creator<FashionBean>() {
        @Override
        public FashionBean createFromParcel(Parcel in) {
            return new FashionBean(in);
        }

        @Override
        public FashionBean[] newArray(int size) {
            return new FashionBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFashionTitle() {
        return fashionTitle;
    }

    public void setFashionTitle(String fashionTitle) {
        this.fashionTitle = fashionTitle;
    }

    public FashionBean(String id, String fashionTitle) {
        this.id = id;
        this.fashionTitle = fashionTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fashionTitle);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }
}
