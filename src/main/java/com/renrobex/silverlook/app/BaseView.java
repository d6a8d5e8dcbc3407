package com.renrobex.silverlook.app;

/***
 * @Desc View接口基类
 */

public interface BaseView <T>{

    /**
     * The same type T carries both success and failure payloads.
     */
    void success(T data); // 操作成功结果

    void failed(T data); // 操作失败结果

}
