/*
 * Keeps one process-wide static stack of activities behind a single eagerly created instance.
 * addActivity pushes an activity onto it; finishActivity removes the given activity, then finishes
 * it, and ignores null.
 */
package com.renrobex.silverlook.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }
}
