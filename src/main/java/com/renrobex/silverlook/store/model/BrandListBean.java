/*
 * Response listing brands. Each entry has an int id, a name and a logo address.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Brand list (Brand/GetBrandList); one entry travels between screens as the extra "single".
 */
public class BrandListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so that an entry can be put into an Intent extra.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String BrandName;
        private String LogoAPP;

        /**
         * Leaves id at 0 and both strings null. The three-argument constructor builds an entry in
         * code.
         */
        public DataBean() {
        }

        public DataBean(int id, String brandName, String logoAPP) {
            this.id = id;
            this.BrandName = brandName;
            this.LogoAPP = logoAPP;
        }

        public int getId() {
            return id;
        }

        public String getBrandName() {
            return BrandName;
        }

        public String getLogoAPP() {
            return LogoAPP;
        }
    }
}
