/*
 * Holds the shared WeChat API object: initWx creates and registers it, and payWx turns an order's
 * prepay parameters into a payment request sent through it. payWx dereferences api, so initWx must
 * run first.
 */
package com.pelravan.utils;

import android.content.Context;

import com.pelravan.bean.BuyBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 SDK：启动时注册，分享与支付都经由 api
 */
public class WXLogin {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI api;

    public static void initWx(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * 用下单返回的预支付参数调起微信支付，结果由 WXPayEntryActivity 收到
     */
    public static boolean payWx(BuyBean buyBean) {
        PayReq req = new PayReq();
        req.appId = buyBean.getAppid();
        req.partnerId = buyBean.getPartnerid();
        req.prepayId = buyBean.getPrepayid();
        req.packageValue = buyBean.getPackageValue();
        req.nonceStr = buyBean.getNoncestr();
        req.timeStamp = buyBean.getTimestamp();
        req.sign = buyBean.getSign();
        // The boolean reports whether the request was handed over, not whether the payment
        // succeeded.
        return api.sendReq(req);
    }
}
