/*
 * Sends form POST requests through one shared OkHttp client and delivers each outcome on the main
 * thread. A PostFormBuilder collects the URL, headers and form fields, build turns them into a
 * RequestCall, and execute hands the request to enqueue, which OKHttpUtils also calls directly.
 * OkHttp answers on its own worker thread; enqueue reads the response there and posts either the
 * body text or the error to the main looper through the shared Handler.
 */
package com.pelravan.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单 POST 请求：WonderfulOkhttpUtils.post().url(..).addHeader(..).addParams(..).build().execute(callback)
 */
public class WonderfulOkhttpUtils {
    /**
     * One client for every request, so connections and threads are shared; connecting and each
     * read give up after 10 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * 发送请求，结果或失败都交给主线程上的回调
     */
    public static void enqueue(Request request, StringCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status such as 404 becomes an IOException with the message HTTP
                    // 404, so callers see it through onError rather than onResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on the worker thread, before posting, because it can
                    // be read only once and the response is closed in finally.
                    String body = response.body().string();
                    mainHandler.post(() -> callback.onResponse(body));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onError(request, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class PostFormBuilder {
        private final Request.Builder request = new Request.Builder();
        private final FormBody.Builder params = new FormBody.Builder();

        public PostFormBuilder url(String url) {
            request.url(url);
            return this;
        }

        public PostFormBuilder addHeader(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public PostFormBuilder addParams(String name, String value) {
            params.add(name, value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(request.post(params.build()).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(StringCallback callback) {
            enqueue(request, callback);
        }
    }
}
