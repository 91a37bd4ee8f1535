/*
 * Turns an already built request into a POST with an empty form body, keeping its URL and headers,
 * and passes it to WonderfulOkhttpUtils.enqueue, forwarding the body text or the failure to a
 * ResponseCallBack.
 */
package com.pelravan.utils;

import com.pelravan.utils.okhttp.StringCallback;
import com.pelravan.utils.okhttp.WonderfulOkhttpUtils;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 以 POST 发送已构建好的请求（地址与请求头），结果在主线程回调
 */
public class OKHttpUtils {
    private static final OKHttpUtils instance = new OKHttpUtils();

    public static OKHttpUtils getInstance() {
        return instance;
    }

    public void post(Request request, ResponseCallBack callBack) {
        // Any body the request carried is replaced, so parameters must travel in the URL or
        // headers.
        Request post = request.newBuilder().post(new FormBody.Builder().build()).build();
        WonderfulOkhttpUtils.enqueue(post, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onFailed(e);
            }

            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        });
    }
}
