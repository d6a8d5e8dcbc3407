/*
 * Response listing brand banners. Each entry holds an image address, a brand id and a web page
 * address, all as strings.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Brand billboard entries (Brand/GetBrandBillboard): image, brand id and the brand's H5 page.
 */
public class BrandBillboardBean extends BaseBean {

    /**
     * Stays null if the response carried no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String BannerImage;
        private String BrandId;
        private String H5Url;

        public String getBannerImage() {
            return BannerImage;
        }

        public String getBrandId() {
            return BrandId;
        }

        public String getH5Url() {
            return H5Url;
        }
    }
}
