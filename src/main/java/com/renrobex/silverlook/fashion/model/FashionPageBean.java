/*
 * Response envelope for list pages: an int code, a message and a list of DataBean items, returned
 * by both getFashionPage and gainFashionChoice. Each item holds an id, introduction, title, two
 * images, details text, click count and a top flag through plain get/set pairs.
 */
package com.renrobex.silverlook.fashion.model;

import java.util.List;

public class FashionPageBean {

    private int code;
    private String msg;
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

        private int Id;
        private String Introduction;
        private String FashionTitle;
        private String BigImage;
        private String RightImage;
        /**
         * Details is read and written by getFashionDetails and setFashionDetails; a mapper that
         * goes by field names sees the key Details, not FashionDetails.
         */
        private String Details;
        private int Click;
        /**
         * IsTop is a String while the flags in the other beans are ints, so it has to be compared
         * as text.
         */
        private String IsTop;

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String introduction) {
            Introduction = introduction;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getFashionTitle() {
            return FashionTitle;
        }

        public void setFashionTitle(String fashionTitle) {
            FashionTitle = fashionTitle;
        }

        public String getBigImage() {
            return BigImage;
        }

        public void setBigImage(String bigImage) {
            BigImage = bigImage;
        }

        public String getRightImage() {
            return RightImage;
        }

        public void setRightImage(String rightImage) {
            RightImage = rightImage;
        }

        public String getFashionDetails() {
            return Details;
        }

        public void setFashionDetails(String details) {
            Details = details;
        }

        public int getClick() {
            return Click;
        }

        public void setClick(int click) {
            Click = click;
        }

        public String getIsTop() {
            return IsTop;
        }

        public void setIsTop(String isTop) {
            IsTop = isTop;
        }
    }
}
