/*
 * Response of cities and districts that match a search. Each entry gives its kind, display text
 * and the province, city and area it sits in.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Cities ("2") and districts ("3") matching a name or pinyin.
 */
public class CitySearchBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * Kept as a string, so it is compared against "2" or "3", not against numbers.
         */
        private String type;
        private String text;
        private String province;
        private String city;
        private String area;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }
    }
}
