/*
 * Applies the page settings in the constructor used by layout inflation, so every WebView inflated
 * from XML starts with script, DOM storage and file access enabled.
 */
package com.pelravan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 加载本地 H5 页面的 X5 WebView：开启 JS、本地存储（token 放在 localStorage）和文件访问
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
