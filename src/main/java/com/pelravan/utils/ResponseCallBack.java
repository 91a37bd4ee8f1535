/*
 * Callback that pairs a String success result with an Exception failure.
 */
package com.pelravan.utils;

public abstract class ResponseCallBack {
    public abstract void onSuccess(String result);

    public abstract void onFailed(Exception e);
}
