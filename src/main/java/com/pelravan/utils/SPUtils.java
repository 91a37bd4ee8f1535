/*
 * Static string and boolean getters and setters over the app's default SharedPreferences.
 */
package com.pelravan.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelravan.ui.NFTApplication;

public class SPUtils {
    public static SharedPreferences mPreferences;

    /**
     * Must run before any other method here, because mPreferences stays null until it does.
     */
    public static void init() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(NFTApplication.getApp());
    }

    public static void setStringValue(String key, String value) {
        // apply writes asynchronously and reports no failure.
        mPreferences.edit().putString(key, value).apply();
    }

    public static String getStringValue(String key) {
        // Missing keys read as "" here and as false in getBoolValue.
        return mPreferences.getString(key, "");
    }

    public static void setBoolValue(String key, boolean b) {
        mPreferences.edit().putBoolean(key, b).apply();
    }

    public static boolean getBoolValue(String key) {
        return mPreferences.getBoolean(key, false);
    }

}
