/*
 * Keeps a static reference to the application and initializes SPUtils in onCreate, so getApp and
 * SPUtils work for code that runs after that; exitApp ends the process with status 0.
 */
package com.pelravan.ui;

import android.app.Application;

import com.pelravan.utils.SPUtils;

public class NFTApplication extends Application {
    public static NFTApplication app;

    @Override
    public void onCreate() {
        super.onCreate();

        app = this;
        SPUtils.init();
    }

    public static NFTApplication getApp() {
        return app;
    }

    /**
     * 退出app
     */
    public void exitApp() {
        System.exit(0);
    }
}
