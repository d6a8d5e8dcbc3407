/*
 * Response listing cities. Each entry carries an id, a name, its pinyin and its province, all as
 * strings.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * All cities or the hot cities (City/GetAllCity, City/GetHotNineCity).
 */
public class CityBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String city;
        /**
         * CityPickerActivity groups cities by the first letter of this value, so it must not be
         * empty.
         */
        private String citypinyin;
        private String province;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public String getCitypinyin() {
            return citypinyin;
        }

        public String getProvince() {
            return province;
        }
    }
}
