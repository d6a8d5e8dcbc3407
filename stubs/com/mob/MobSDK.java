package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (ShareSDK's base): there is nothing to set up, so init does nothing.
 */
public class MobSDK {

    public static void init(Context context) {
    }
}
