/*
 * Returns 1 when the place being shown is the located city or district, otherwise 0.
 */
package com.renrobex.silverlook.utils;

import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.user.model.UserManager;

/**
 * 当前显示的地点是否为定位所在的城市或区县：是为 1，否则为 0
 */
public class JudgeLocationSelect {

    public static int getOrder() {
        UserManager userManager = MyApplication.getUserManager();
        // With location type 0 the shown place is the located city itself, so that branch yields 1
        // whenever the city is non-null.
        String shown = userManager.getLocationType() == 0 ? userManager.getCity() : userManager.getShowCity();
        if (shown != null && (shown.equals(userManager.getCity()) || shown.equals(userManager.getDistrict()))) {
            return 1;
        }
        return 0;
    }
}
