/*
 * Holds the footprint-list response as three nested levels. The top level has a code, a message
 * and a list of entries; each entry pairs a creation time with a list of footprint records; each
 * record may carry a list of activities. FootMarkPresenter reads only the code and the data list
 * before passing the whole bean to the view. The shown, checked and selected flags are plain
 * booleans with setters, so one bean instance carries both server data and selection state.
 */
package com.renrobex.silverlook.footmark.model;

import java.util.List;

public class FootMarkBean {

    /**
     * Compared with Constants.SUCCESS in FootMarkPresenter.getFootMark; any other value sends the
     * view failed(null), and the data list is never looked at.
     */
    private int code;
    private String msg;
    /**
     * May be null: the presenter treats null and an empty list alike, reporting code 1006 instead
     * of calling showFootMark.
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

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the response list, holding a creation time and the footprints listed under it.
     */
    public static class DataBean {
        /**
         * Starts false and changes only through setShow; the accessor pair is isShow and setShow,
         * matching a boolean property named show.
         */
        private boolean isShow;
        private String CreateTime;
        private List<FootPrintListBean> FootPrintList;


        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public List<FootPrintListBean> getFootPrintList() {
            return FootPrintList;
        }

        public void setFootPrintList(List<FootPrintListBean> FootPrintList) {
            this.FootPrintList = FootPrintList;
        }

        /**
         * One footprint record: a browsed item's name, image, click count, details and time, plus
         * a distance and store coordinates.
         */
        public static class FootPrintListBean {

            /**
             * Check state for this record, false until setCheked(true) is called; it lives on the
             * record, so the flag stays with the same object the list already holds.
             */
            private boolean IsCheked;
            private int Id;
            private int Type;
            private int FootId;
            private String CreateTime;
            private String BrowseName;
            private String BrowseImage;
            private int BrowseClick;
            private String Details;
            private String BrowseTime;
            /**
             * Distance and coordinates are kept as strings, so any arithmetic needs parsing first:
             * Double.parseDouble("121.47") gives 121.47, while null throws NullPointerException
             * and non-numeric text throws NumberFormatException.
             */
            private String RangeMeter;
            private String StoreLongitude;
            private String StoreLatitude;
            /**
             * Stays null when the response has no activities, so check it before iterating.
             */
            private List<ActivityListDataBean> ActivityListData;

            /**
             * The accessors are named isCheked and setCheked while the field is IsCheked; the same
             * casing mismatch holds for the other fields, so renaming a field does not rename its
             * accessor.
             */
            public boolean isCheked() {
                return IsCheked;
            }

            public void setCheked(boolean cheked) {
                IsCheked = cheked;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public int getFootId() {
                return FootId;
            }

            public void setFootId(int FootId) {
                this.FootId = FootId;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getBrowseName() {
                return BrowseName;
            }

            public void setBrowseName(String BrowseName) {
                this.BrowseName = BrowseName;
            }

            public String getBrowseImage() {
                return BrowseImage;
            }

            public void setBrowseImage(String BrowseImage) {
                this.BrowseImage = BrowseImage;
            }

            public int getBrowseClick() {
                return BrowseClick;
            }

            public void setBrowseClick(int BrowseClick) {
                this.BrowseClick = BrowseClick;
            }

            public String getDetails() {
                return Details;
            }

            public void setDetails(String Details) {
                this.Details = Details;
            }

            public String getBrowseTime() {
                return BrowseTime;
            }

            public void setBrowseTime(String BrowseTime) {
                this.BrowseTime = BrowseTime;
            }

            public String getRangeMeter() {
                return RangeMeter;
            }

            public void setRangeMeter(String RangeMeter) {
                this.RangeMeter = RangeMeter;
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

            public List<ActivityListDataBean> getActivityListData() {
                return ActivityListData;
            }

            public void setActivityListData(List<ActivityListDataBean> ActivityListData) {
                this.ActivityListData = ActivityListData;
            }

            /**
             * One activity attached to a footprint record, with its identifiers, texts, icon, time
             * strings and click amount.
             */
            public static class ActivityListDataBean {

                private int ActivityId;
                private String ActivityTheme;
                private String ActivityTitle;
                private String IconImage;
                /**
                 * StartTime, EndTime and ActivityTime are strings with no parsing here; their
                 * format is whatever the response carries.
                 */
                private String StartTime;
                private String EndTime;
                private String ActivityTime;
                private int ClickAmount;
                private int GoldStoreId;
                /**
                 * Selection flag for this activity, false until setSelected is called.
                 */
                private boolean isSelected;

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

                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }
            }
        }
    }

}
