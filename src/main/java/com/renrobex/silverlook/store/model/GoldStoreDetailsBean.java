/*
 * Holds the response of the store detail request: a status code, a message and a list of entries,
 * each pairing one store's record with that store's list of activity records.
 * StoreApi.getGoldStoreDetail declares this type as its result, so Retrofit's configured converter
 * fills it when that request completes. Only the store record implements Parcelable, so it can be
 * passed between Android components apart from the rest of the response. Every getter returns the
 * stored value unchanged, so strings and lists stay null until they are set.
 */
package com.renrobex.silverlook.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoldStoreDetailsBean {

    /**
     * Status value of the response as a plain int; nothing in this class checks it, and it stays 0
     * until set.
     */
    private int code;
    private String msg;
    /**
     * Callers must handle null here, since getData returns exactly the reference that was set and
     * does not copy it.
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
     * Groups one store's record with that store's activities. It does not implement Parcelable, so
     * only its StoreDataBean part can be written to a Parcel.
     */
    public static class DataBean {

        private StoreDataBean StoreData;
        private List<ActivityListDataBean> ActivityListData;

        public StoreDataBean getStoreData() {
            return StoreData;
        }

        public void setStoreData(StoreDataBean StoreData) {
            this.StoreData = StoreData;
        }

        public List<ActivityListDataBean> getActivityListData() {
            return ActivityListData;
        }

        public void setActivityListData(List<ActivityListDataBean> ActivityListData) {
            this.ActivityListData = ActivityListData;
        }

        /**
         * Its only constructor takes a Parcel and is protected. Code outside this package and its
         * subclasses therefore gets instances from CREATOR or from the converter that builds the
         * response.
         */
        public static class StoreDataBean implements Parcelable {

            /**
             * IsBook and id are the only ints and travel with writeInt. Prices, coordinates, click
             * count and range are kept as strings and travel with writeString, so no numeric
             * parsing happens in this class.
             */
            private int IsBook;
            private String GoldPrice;
            private String InGoldPrice;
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
            private String ShareUrl;

            /**
             * Reads the fields in exactly the order writeToParcel wrote them: two ints and twelve
             * strings, with IsBook first and id fourth. Adding, removing or moving a field on one
             * side but not the other shifts every later read onto the wrong value.
             */
            protected StoreDataBean(Parcel in) {
                IsBook = in.readInt();
                GoldPrice = in.readString();
                InGoldPrice = in.readString();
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
                ShareUrl = in.readString();
            }

            /**
             * Writes in the order the Parcel constructor reads. writeString accepts null, so a
             * null field comes back as null after the round trip. The flags argument is not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(IsBook);
                dest.writeString(GoldPrice);
                dest.writeString(InGoldPrice);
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
                dest.writeString(ShareUrl);
            }

            /**
             * Returns 0 because every field is an int or a String and none is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this public static field named CREATOR to rebuild parceled
             * instances. Renaming it or making it non-static stops StoreDataBean from being read
             * back out of a Parcel or Bundle.
             */
            public static final Creator<StoreDataBean> CREATOR = new Creator<StoreDataBean>() {
                @Override
                public StoreDataBean createFromParcel(Parcel in) {
                    return new StoreDataBean(in);
                }

                @Override
                public StoreDataBean[] newArray(int size) {
                    // Returns an array of the requested size filled with nulls, for when a Parcel
                    // holds an array of these records.
                    return new StoreDataBean[size];
                }
            };

            public int getIsBook() {
                return IsBook;
            }

            public void setIsBook(int IsBook) {
                this.IsBook = IsBook;
            }

            public String getGoldPrice() {
                return GoldPrice;
            }

            public void setGoldPrice(String GoldPrice) {
                this.GoldPrice = GoldPrice;
            }

            public String getInGoldPrice() {
                return InGoldPrice;
            }

            public void setInGoldPrice(String InGoldPrice) {
                this.InGoldPrice = InGoldPrice;
            }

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

            public String getShareUrl() {
                return ShareUrl;
            }

            public void setShareUrl(String ShareUrl) {
                this.ShareUrl = ShareUrl;
            }
        }

        /**
         * One activity entry of the detail response. It has no Parcel support, so it cannot be put
         * into an Intent or Bundle the way StoreDataBean can.
         */
        public static class ActivityListDataBean {

            private int GoldStoreId;
            private int ActivityId;
            private String ActivityTheme;
            private String ActivityTitle;
            private String IconImage;
            private String StartTime;
            private String EndTime;
            private String ActivityTime;
            /**
             * Kept as an int here, while the store record keeps RealClickAmount as a String.
             */
            private int ClickAmount;

            public int getGoldStoreId() {
                return GoldStoreId;
            }

            public void setGoldStoreId(int GoldStoreId) {
                this.GoldStoreId = GoldStoreId;
            }

            public int getActivityId() {
                return ActivityId;
            }

            public void setActivityId(int ActivityId) {
                this.ActivityId = ActivityId;
            }

            public String getActivityTheme() {
                return ActivityTheme;
            }

            public void setActivityTheme(String ActivityTheme) {
                this.ActivityTheme = ActivityTheme;
            }

            public String getActivityTitle() {
                return ActivityTitle;
            }

            public void setActivityTitle(String ActivityTitle) {
                this.ActivityTitle = ActivityTitle;
            }

            public String getIconImage() {
                return IconImage;
            }

            public void setIconImage(String IconImage) {
                this.IconImage = IconImage;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getActivityTime() {
                return ActivityTime;
            }

            public void setActivityTime(String ActivityTime) {
                this.ActivityTime = ActivityTime;
            }

            public int getClickAmount() {
                return ClickAmount;
            }

            public void setClickAmount(int ClickAmount) {
                this.ClickAmount = ClickAmount;
            }
        }
    }
}
