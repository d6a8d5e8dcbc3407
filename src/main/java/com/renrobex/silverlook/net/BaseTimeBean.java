/*
 * Response whose data is the server time as a plain string. Parsing it is left to the caller.
 */
package com.renrobex.silverlook.net;

/**
 * 服务器时间：data 为 "yyyy-MM-dd HH:mm:ss"
 */
public class BaseTimeBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
