/*
 * Keeps a process-wide list of activities that callers register and unregister.
 */
package com.pelravan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的页面
 */
public class ActivityUtils {
    /**
     * add does not check for duplicates and remove drops only the first match, so each add needs
     * its own remove.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
