/*
 * Response listing the districts of the current city, each an id and a display text.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Districts of the current city (Search/GetAreaListByCity).
 */
public class DistrictSearchBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * CityPickerActivity stores this as the user's district id when the district is picked.
         */
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
