/*
 * Response of precious-metal prices. Each entry has a name, a latest price, a change and a change
 * ratio, all strings.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Precious-metal prices (Brand/GetBrandPrice), in the order pt, au, silver.
 */
public class PreciousMetalBean extends BaseBean {

    /**
     * The metals come back as a list in a fixed order, so a reader picks them by position.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String Name;
        private String NewPrice;
        private String Floatprice;
        private String PriceChangeRatio;

        public String getName() {
            return Name;
        }

        public String getNewPrice() {
            return NewPrice;
        }

        public String getFloatprice() {
            return Floatprice;
        }

        public String getPriceChangeRatio() {
            return PriceChangeRatio;
        }
    }
}
