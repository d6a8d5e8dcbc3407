/*
 * Response model for UserApi.getStoreCollection, the list of stores a user has collected, together
 * with a top-level int code and message. Each list entry pairs one store's details with the list
 * of activities attached to that store. Every value is a plain field with a getter and setter.
 * Coordinates, distance and the store's click total arrive as Strings, so whoever displays or
 * compares them must parse them first.
 */
package com.renrobex.silverlook.user.model;

import java.util.List;

/**
 * 我的收藏门店
 */
public class MyStoreCollectionBean {

    private int code;
    private String msg;
    /**
     * Holds one entry per collected store. It is null until set, so check it before iterating.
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
     * This nested DataBean is a different type from the package-level DataBean and from the one in
     * InfoUserNameState. From outside, only the qualified name MyStoreCollectionBean.DataBean
     * reaches it.
     */
    public static class DataBean {

        /**
         * The store part and the activity list can each be null on their own, so callers should
         * guard both.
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
         * Holds the store details. id is the only numeric field, and everything else is text.
         */
        public static class StoreDataBean {

            /**
             * Defaults to 0 when not set, which cannot be told apart from a real id of 0.
             */
            private int id;
            private String StoreName;
            private String StreetName;
            private String StorePhone;
            private String BusinessHours;
            /**
             * Longitude and latitude are kept as Strings, so any code that computes with them must
             * parse them and handle empty or malformed values.
             */
            private String StoreLongitude;
            private String StoreLatitude;
            private String StoreImage;
            /**
             * A String, unlike ClickAmount on activities, which is an int. Sorting by this field
             * numerically needs parsing first.
             */
            private String RealClickAmount;
            private String RangeMeter;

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

        /**
         * One activity attached to the store in the same DataBean entry. ActivityId, GoldStoreId
         * and ClickAmount are ints, while the titles, icon and all three time values are Strings
         * with no format enforced here.
         */
        public static class ActivityListDataBean {

            private int ActivityId;
            private String ActivityTheme;
            private String ActivityTitle;
            private String IconImage;
            /**
             * StartTime, EndTime and ActivityTime are independent Strings. Nothing here keeps them
             * consistent, so any range check belongs to the caller.
             */
            private String StartTime;
            private String EndTime;
            private String ActivityTime;
            /**
             * An int, so a missing value reads as 0 rather than null.
             */
            private int ClickAmount;

            private int GoldStoreId;

            public int getGoldStoreId() {
                return GoldStoreId;
            }

            public void setGoldStoreId(int goldStoreId) {
                GoldStoreId = goldStoreId;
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
