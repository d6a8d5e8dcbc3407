/*
 * Holds a parsed article search reply: BaseBean's code and message, plus a list of articles, each
 * with an id, a title, a cover image and a click count.
 */
package com.renrobex.silverlook.fashion.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Articles found by Article/SearchArticleList.
 */
public class FashionSearchBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String Title;
        private String Image;
        private int ClickAmount;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getImage() {
            return Image;
        }

        public int getClickAmount() {
            return ClickAmount;
        }
    }
}
