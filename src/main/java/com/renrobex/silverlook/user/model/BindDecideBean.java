/*
 * Response model for whether a third-party login is bound, filled from JSON and read only through
 * getters; the JSON object under "data" becomes dataX.
 */
package com.renrobex.silverlook.user.model;

import com.google.gson.annotations.SerializedName;
import com.renrobex.silverlook.net.BaseBean;

/**
 * 第三方登录是否已绑定：Result 为 1 时已绑定，data 为用户信息
 */
public class BindDecideBean extends BaseBean {

    /**
     * SerializedName maps the JSON key "data" to dataX, so the outer field name differs from the
     * inner class's own data field.
     */
    @SerializedName("data")
    private DataBeanX dataX;

    public DataBeanX getDataX() {
        return dataX;
    }

    public static class DataBeanX {
        private int Result;
        private String HeadPortrait;
        private DataBean data;

        public int getResult() {
            return Result;
        }

        public String getHeadPortrait() {
            return HeadPortrait;
        }

        public DataBean getData() {
            return data;
        }
    }
}
