/*
 * Answers navigation bar questions from system configuration and resources.
 */
package com.pelravan.utils;

import android.content.Context;
import android.view.ViewConfiguration;

public class ScreenUtils {

    /**
     * 是否有虚拟导航栏（没有实体菜单键时有）
     */
    public static boolean hasNavigationBar(Context context) {
        // Infers a virtual bar only from the absence of a hardware menu key.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * 导航栏高度（px）
     */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns the system dimension whether or not a bar is shown, and 0 when the resource is
        // missing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
