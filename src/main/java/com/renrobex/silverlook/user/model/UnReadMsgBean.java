/*
 * Response model whose data field is the unread-message count as a plain int.
 */
package com.renrobex.silverlook.user.model;

import com.renrobex.silverlook.net.BaseBean;

/**
 * 未读消息个数
 */
public class UnReadMsgBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
