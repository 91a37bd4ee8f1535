/*
 * Configures the status bar for immersive screens: translucent builds on AppUtils.transparencyBar,
 * the light and dark modes flip one system UI flag on the decor, and getStatusbarHeight reads the
 * platform dimension. Because transparencyBar overwrites all decor flags, the mode calls must come
 * after translucent.
 */
package com.pelravan.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具（按 QMUI 的同名方法写成，只含本应用用到的部分）
 */
public class QMUIStatusBarHelper {

    /**
     * 沉浸式状态栏：内容延伸到透明状态栏下；5.x 不能改状态栏文字颜色，用 colorOn5x 作状态栏底色
     */
    public static void translucent(Activity activity, int colorOn5x) {
        AppUtils.transparencyBar(activity.getWindow());
        // Below API 23 the transparent colour that transparencyBar just set is overwritten with
        // colorOn5x.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(colorOn5x);
        }
    }

    /**
     * 状态栏深色文字图标（适合浅色背景）
     */
    public static void setStatusBarLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * 状态栏浅色文字图标（适合深色背景）
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so the fullscreen and stable layout flags set by
        // translucent survive; only the light bit changes.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusbarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which yields a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
