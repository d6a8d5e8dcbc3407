/*
 * Response model that holds the driving, transit and walking times to a store as strings under
 * data; it has no setters, so the values come only from the parsed response.
 */
package com.renrobex.silverlook.user.model;

import com.renrobex.silverlook.net.BaseBean;

/**
 * 到门店的行程时间：驾车、公交、步行
 */
public class InfoMapTimeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String drivingtime;
        private String transittime;
        private String walktime;

        public String getDrivingtime() {
            return drivingtime;
        }

        public String getTransittime() {
            return transittime;
        }

        public String getWalktime() {
            return walktime;
        }
    }
}
