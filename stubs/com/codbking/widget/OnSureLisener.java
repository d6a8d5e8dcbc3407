package com.codbking.widget;

import java.util.Date;

/** Stand-in for the codbking date picker's confirm callback: the date chosen with 确定. */
public interface OnSureLisener {
    void onSure(Date date);
}
