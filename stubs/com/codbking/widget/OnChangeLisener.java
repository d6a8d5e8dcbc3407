package com.codbking.widget;

import java.util.Date;

/** Stand-in for the codbking date picker's change callback: the date now selected. */
public interface OnChangeLisener {
    void onChanged(Date date);
}
