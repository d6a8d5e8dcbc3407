/*
 * Hooks a screen implements to read incoming data, name its layout, set up views and fill them.
 */
package com.renrobex.silverlook.app;

import android.os.Bundle;

public interface UiInitInterface {

    void getIntentData(Bundle savedInstanceState);
    int getLayoutId();          //获取布局
    void init();            //初始化布局控件 或者加载其他数据
    void setData();         //将数据加载到控件上 或者配置
}
