/*
 * Holds the response of the nearby stores request declared by StoreApi.getNearGoldStoreList: a
 * status code, a message and a list of store records. Each record carries the same store fields as
 * GoldStoreDetailsBean's store record but without the booking, price and share fields. Each record
 * is Parcelable, so a single entry can be handed to another Android component. Its Parcel
 * constructor and writeToParcel must keep the same order: one int followed by nine strings.
 */
package com.renrobex.silverlook.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoldStoreDetailsNearBean {

    private int code;
    private String msg;
    /**
     * Stays null until set. getData hands back this same list, so a caller that changes the list
     * changes this bean's content.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not interchangeable with GoldStoreDetailsBean's StoreDataBean. This layout writes ten values
     * and that one writes fourteen, so a Parcel written by one cannot be read by the other.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String StoreName;
        private String StreetName;
        private String StorePhone;
        private String BusinessHours;
        private String StoreLongitude;
        private String StoreLatitude;
        private String StoreImage;
        private String RealClickAmount;
        private String RangeMeter;

        /**
         * id comes first as an int, then the nine strings from StoreName to RangeMeter. This order
         * must match writeToParcel exactly, or every value after the first difference lands in the
         * wrong field.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            StoreName = in.readString();
            StreetName = in.readString();
            StorePhone = in.readString();
            BusinessHours = in.readString();
            StoreLongitude = in.readString();
            StoreLatitude = in.readString();
            StoreImage = in.readString();
            RealClickAmount = in.readString();
            RangeMeter = in.readString();
        }

        /**
         * Returns 0 because the fields are one int and nine Strings, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is not used. Null strings survive the round trip because writeString
         * and readString both handle null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(StoreName);
            dest.writeString(StreetName);
            dest.writeString(StorePhone);
            dest.writeString(BusinessHours);
            dest.writeString(StoreLongitude);
            dest.writeString(StoreLatitude);
            dest.writeString(StoreImage);
            dest.writeString(RealClickAmount);
            dest.writeString(RangeMeter);
        }

        /**
         * Android finds this public static field named CREATOR to rebuild entries from a Parcel.
         * newArray returns an array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getStreetName() {
            return StreetName;
        }

        public void setStreetName(String StreetName) {
            this.StreetName = StreetName;
        }

        public String getStorePhone() {
            return StorePhone;
        }

        public void setStorePhone(String StorePhone) {
            this.StorePhone = StorePhone;
        }

        public String getBusinessHours() {
            return BusinessHours;
        }

        public void setBusinessHours(String BusinessHours) {
            this.BusinessHours = BusinessHours;
        }

        public String getStoreLongitude() {
            return StoreLongitude;
        }

        public void setStoreLongitude(String StoreLongitude) {
            this.StoreLongitude = StoreLongitude;
        }

        public String getStoreLatitude() {
            return StoreLatitude;
        }

        public void setStoreLatitude(String StoreLatitude) {
            this.StoreLatitude = StoreLatitude;
        }

        public String getStoreImage() {
            return StoreImage;
        }

        public void setStoreImage(String StoreImage) {
            this.StoreImage = StoreImage;
        }

        public String getRealClickAmount() {
            return RealClickAmount;
        }

        public void setRealClickAmount(String RealClickAmount) {
            this.RealClickAmount = RealClickAmount;
        }

        public String getRangeMeter() {
            return RangeMeter;
        }

        public void setRangeMeter(String RangeMeter) {
            this.RangeMeter = RangeMeter;
        }
    }
}
