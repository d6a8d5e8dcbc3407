/*
 * Response used for both store search history and search suggestions. Each entry has an id, a kind
 * string and display text.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Store search history and search suggestions: type "1" a brand, "2" a store.
 */
public class StoreSearchHistoryBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String type;
        private String text;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }
}
