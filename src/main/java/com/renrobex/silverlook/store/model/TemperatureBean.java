/*
 * Weather response whose data is one object, not a list: a temperature and a type, both strings.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.net.BaseBean;

/**
 * Weather of a place (Weather/GetWeather): data is one object.
 */
public class TemperatureBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String Temperature;
        private String Type;

        public String getTemperature() {
            return Temperature;
        }

        public String getType() {
            return Type;
        }
    }
}
