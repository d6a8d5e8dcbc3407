/*
 * Response envelope with an int code, a message and one nested DataBean describing a single
 * fashion item: title, big image, details text, click count, bookshelf flag, links and creation
 * time. Unlike DingFashionDetailsBean, its item has no content, image or thumbs-up fields, so the
 * two beans are not interchangeable. Every member is a plain get/set pair.
 */
package com.renrobex.silverlook.fashion.model;

public class FashionDetailBean {

    private int code;
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
     * Capitalised field names are kept as they stand; a mapper that matches keys to field names
     * depends on these exact spellings.
     */
    public static class DataBean {

        private int Id;
        private String FashionTitle;
        private String BigImage;
        private String FashionDetails;
        private int Click;
        /**
         * Click and IsBook are ints; the class attaches no meaning to particular values.
         */
        private int IsBook;
        private String Url;
        private String ShareUrl;
        /**
         * CreateTime stays a raw String with no date parsing here, so its format is whatever the
         * response supplies.
         */
        private String CreateTime;

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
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

        public String getFashionDetails() {
            return FashionDetails;
        }

        public void setFashionDetails(String fashionDetails) {
            FashionDetails = fashionDetails;
        }

        public int getClick() {
            return Click;
        }

        public void setClick(int click) {
            Click = click;
        }

        public int getIsBook() {
            return IsBook;
        }

        public void setIsBook(int isBook) {
            IsBook = isBook;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
