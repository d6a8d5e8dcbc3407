/*
 * Response with one brand's product prices. Each entry has a product name, a time and a price, all
 * kept as strings.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * One brand's product prices (Brand/GetProductPriceByBrand).
 */
public class BrandQuoteBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unlike most entry classes here, this one has setters for every field, so callers can
         * change entries after parsing.
         */
        private String ProductName;
        private String Ctime;
        private String Price;

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getCtime() {
            return Ctime;
        }

        public void setCtime(String ctime) {
            Ctime = ctime;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }
    }
}
