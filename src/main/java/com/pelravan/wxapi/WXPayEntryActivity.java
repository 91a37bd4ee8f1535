/*
 * Receives WeChat's reply to a payment request: the SDK's handleIntent reads the launching intent
 * and calls onResp, which toasts the outcome, broadcasts the result code and closes the screen.
 */
package com.pelravan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelravan.R;
import com.pelravan.utils.ToastUtils;
import com.pelravan.utils.WXLogin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页：提示结果，并把结果码经 EventBus 交给打开的 H5 页面（activefn）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is static, so it is null if this screen is the first code to run in the process; it
        // is created here before handleIntent uses it.
        if (WXLogin.api == null) {
            WXLogin.initWx(this);
        }
        WXLogin.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery.
        setIntent(intent);
        WXLogin.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(getString(R.string.paySuccess));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(getString(R.string.cancelPay));
            } else {
                ToastUtils.show(getString(R.string.errcode_unknown));
            }
            // Posted as a String for every pay outcome, success or not, so subscribers must listen
            // for String events.
            EventBus.getDefault().post(String.valueOf(resp.errCode));
        }
        // Finishes for every response type, so the screen never stays visible.
        finish();
    }
}
