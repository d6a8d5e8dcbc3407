/*
 * Response of hot brand words. Each entry pairs a brand name with its brand id, both as strings.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Hot brand words of the store tab (Search/GetIndexHeatWords).
 */
public class HotBrandWordsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String BrandName;
        private String BrandId;

        public String getBrandName() {
            return BrandName;
        }

        public String getBrandId() {
            return BrandId;
        }
    }
}
