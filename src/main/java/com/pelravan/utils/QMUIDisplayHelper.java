/*
 * Reads the screen width in pixels from the current display metrics, which change with
 * orientation.
 */
package com.pelravan.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具（按 QMUI 的同名方法写成，只含本应用用到的部分）
 */
public class QMUIDisplayHelper {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
