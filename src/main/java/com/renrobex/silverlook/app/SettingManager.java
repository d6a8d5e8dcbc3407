/*
 * Reads device and app values on demand through the application context, and holds one phone
 * unique code that callers set and read back. That code is the only value kept between calls.
 */
package com.renrobex.silverlook.app;

import android.content.res.Resources;

import com.renrobex.silverlook.utils.CommonUtils;

/**
 * 设备与应用设置：版本号、手机唯一码、屏幕宽度、状态栏高度
 */
public class SettingManager {

    private static SettingManager instance;
    private String mPhoneUniquecode;

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    public String getmPhoneUniquecode() {
        return mPhoneUniquecode;
    }

    public void setmPhoneUniquecode(String mPhoneUniquecode) {
        this.mPhoneUniquecode = mPhoneUniquecode;
    }

    public String getVersion() {
        return CommonUtils.getVersion(MyApplication.getContext());
    }

    public int getScreenWidth() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getSystemStatusAreaHeight() {
        Resources resources = MyApplication.getContext().getResources();
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, and the height then falls back to 0 pixels.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
