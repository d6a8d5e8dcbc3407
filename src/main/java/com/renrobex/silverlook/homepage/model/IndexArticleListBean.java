/*
 * Holds one page of home articles: BaseBean's code and message, plus entries with author, time,
 * images, click count and like state. Click count, the like flag and the like count are the only
 * fields with setters, which lets a row be changed in place after a like or an unlike without a
 * reload.
 */
package com.renrobex.silverlook.homepage.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * 首页文章列表
 */
public class IndexArticleListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String Title;
        private String HeadImage;
        private String AuthorName;
        private String ShowTime;
        private String IndexImage;
        private int ClickAmount;
        /**
         * 0 未点赞，其他为已点赞
         */
        private int IsThumbsUp;
        /**
         * Like count shown on the row. Update it together with IsThumbsUp so that the number and
         * the flag agree.
         */
        private int FabulousAmount;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public String getShowTime() {
            return ShowTime;
        }

        public String getIndexImage() {
            return IndexImage;
        }

        public int getClickAmount() {
            return ClickAmount;
        }

        public void setClickAmount(int ClickAmount) {
            this.ClickAmount = ClickAmount;
        }

        public int getIsThumbsUp() {
            return IsThumbsUp;
        }

        public void setIsThumbsUp(int IsThumbsUp) {
            this.IsThumbsUp = IsThumbsUp;
        }

        public int getFabulousAmount() {
            return FabulousAmount;
        }

        public void setFabulousAmount(int FabulousAmount) {
            this.FabulousAmount = FabulousAmount;
        }
    }
}
