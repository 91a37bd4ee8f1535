/*
 * Base for request callbacks; onError does nothing by default, so only onResponse must be
 * implemented.
 */
package com.pelravan.utils.okhttp;

import okhttp3.Request;

/**
 * 请求回调，两个方法都在主线程执行
 */
public abstract class StringCallback {

    public void onError(Request request, Exception e) {
    }

    public abstract void onResponse(String response);
}
