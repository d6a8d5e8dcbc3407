/*
 * Holds a server response: a status code, a message and a list of entries, each pairing one
 * store's details with a list of its activities. StoreDataBean implements Parcelable, so a single
 * store can travel through a Parcel. It writes its fields in a fixed order, and its Parcel
 * constructor reads them back in that same order. ActivityListDataBean is a plain holder for
 * activity data plus an isSelected flag with its own accessors.
 */
package com.renrobex.silverlook.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreOptimizeBean {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called or a parser fills it, so callers iterating the list
     * should expect null as well as an empty list.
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

    public static class DataBean {

        /**
         * Only StoreData is Parcelable; ActivityListData is not, so parceling a store carries none
         * of its activities.
         */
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
         * Declaring only the Parcel constructor means Java supplies no no-argument constructor, so
         * the one declared way to build an instance is from a Parcel, as CREATOR does.
         */
        public static class StoreDataBean implements Parcelable {

            /**
             * id and IsBook are ints and travel through writeInt and readInt; every other field is
             * a String, including RealClickAmount and RangeMeter.
             */
            private int id;
            private String StoreName;
            private String StoreImage;
            private String RealClickAmount;
            private String RangeMeter;
            private int IsBook;
            private String StreetName;
            private String StoreLongitude;
            private String StoreLatitude;
            private String StorePhone;
            private String BusinessHours;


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

            public int getIsBook() {
                return IsBook;
            }

            public void setIsBook(int IsBook) {
                this.IsBook = IsBook;
            }

            public String getStreetName() {
                return StreetName;
            }

            public void setStreetName(String StreetName) {
                this.StreetName = StreetName;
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


            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor, which is what the Parcelable
                // contents bitmask reports.
                return 0;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A Parcel stores values by position, not by name. The write order here is IsBook,
                // id, then the strings from StoreName to RangeMeter, which differs from the
                // declaration order, and the constructor must read in exactly this sequence.
                // Adding a field means adding it at the same position in both places.
                dest.writeInt(this.IsBook);
                dest.writeInt(this.id);
                dest.writeString(this.StoreName);
                dest.writeString(this.StreetName);
                dest.writeString(this.StorePhone);
                dest.writeString(this.BusinessHours);
                dest.writeString(this.StoreLongitude);
                dest.writeString(this.StoreLatitude);
                dest.writeString(this.StoreImage);
                dest.writeString(this.RealClickAmount);
                dest.writeString(this.RangeMeter);
            }

            protected StoreDataBean(Parcel in) {
                // Mirrors writeToParcel line for line; swapping the first two reads, for example,
                // would put the parceled id into IsBook and IsBook into id.
                this.IsBook = in.readInt();
                this.id = in.readInt();
                this.StoreName = in.readString();
                this.StreetName = in.readString();
                this.StorePhone = in.readString();
                this.BusinessHours = in.readString();
                this.StoreLongitude = in.readString();
                this.StoreLatitude = in.readString();
                this.StoreImage = in.readString();
                this.RealClickAmount = in.readString();
                this.RangeMeter = in.readString();
            }

            /**
             * Android rebuilds Parcelable objects through a public static final field named
             * CREATOR, so renaming or removing it breaks unparceling.
             */
            public static final Creator<StoreDataBean> CREATOR = new Creator<StoreDataBean>() {
                @Override
                public StoreDataBean createFromParcel(Parcel source) {
                    return new StoreDataBean(source);
                }

                @Override
                public StoreDataBean[] newArray(int size) {
                    // Returns an array of the requested size filled with nulls, as the Parcelable
                    // contract expects when typed arrays are read.
                    return new StoreDataBean[size];
                }
            };
        }

        public static class ActivityListDataBean {

            private int ActivityId;
            private String ActivityTheme;
            private String ActivityTitle;
            private String EndTime;
            private String ActivityTime;
            /**
             * ClickAmount is an int here, while StoreDataBean keeps its RealClickAmount as a
             * String.
             */
            private int ClickAmount;
            private int GoldStoreId;
            private String IconImage;
            /**
             * StartTime, EndTime and ActivityTime are kept as plain strings, with no parsing or
             * validation in this class.
             */
            private String StartTime;
            /**
             * Defaults to false for each new instance. It is the one field whose getter follows
             * the boolean is-prefix naming rather than get.
             */
            private boolean isSelected;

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


            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
