/*
 * Response envelope for the article-detail requests: getFashionDetails, getArticleById and
 * getArticle2ById in FashionApi all return it. The outer object carries an int code, a message and
 * one nested DataBean. DataBean holds a single article's content, title, links, image and counters
 * as plain get/set pairs with no logic.
 */
package com.renrobex.silverlook.fashion.model;

public class DingFashionDetailsBean {

    private int code;
    private String msg;
    private DataBean data;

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
     * Field names are capitalised and kept as they stand; any mapper that matches JSON keys to
     * field names relies on exactly these spellings.
     */
    public static class DataBean {

        private String Content;
        private int Id;
        private String Title;
        private String Image;
        private String Url;
        private String ShareUrl;
        /**
         * IsBook and IsThumbsUp are ints rather than booleans; nothing in this class gives their
         * values a meaning.
         */
        private int IsBook;
        private int IsThumbsUp;
        private int FabulousAmount;

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
        }

        public int getIsBook() {
            return IsBook;
        }

        public void setIsBook(int isBook) {
            IsBook = isBook;
        }

        public int getIsThumbsUp() {
            return IsThumbsUp;
        }

        public void setIsThumbsUp(int isThumbsUp) {
            IsThumbsUp = isThumbsUp;
        }

        public int getFabulousAmount() {
            return FabulousAmount;
        }

        public void setFabulousAmount(int fabulousAmount) {
            FabulousAmount = fabulousAmount;
        }
    }
}
