/*
 * Response to user-info and username updates; data carries the updated user DataBean and can also
 * be set directly.
 */
package com.renrobex.silverlook.user.model;

import com.renrobex.silverlook.net.BaseBean;

/**
 * 更新用户信息、修改用户名返回：更新后的用户信息
 */
public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
