/*
 * Login and bind response that wraps the user DataBean in data, with a setter so data can be
 * replaced after parsing.
 */
package com.renrobex.silverlook.user.model;

import com.renrobex.silverlook.net.BaseBean;

/**
 * 登录、绑定返回：code、msg 和用户信息
 */
public class UserBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
