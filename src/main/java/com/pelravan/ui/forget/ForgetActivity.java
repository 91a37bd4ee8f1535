/*
 * Lets a user reset a password by phone number. The verification view posts the phone number to
 * request a code, and when the server answers code 0 it starts a 60-second countdown that keeps
 * that view disabled. The submit view checks the four inputs, posts account, new password, code
 * and mode "0", and closes the screen when the server answers code 0. Both requests show the
 * server's message in a toast whatever the code. ForgetActivity_ViewBinding fills the view fields,
 * and the timer field is shared by countDown and onDestroy.
 */
package com.pelravan.ui.forget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pelravan.R;
import com.pelravan.ui.BaseActivity;
import com.pelravan.utils.NetConfig;
import com.pelravan.utils.ToastUtils;
import com.pelravan.utils.okhttp.StringCallback;
import com.pelravan.utils.okhttp.WonderfulOkhttpUtils;

import okhttp3.Request;

//忘记密码
public class ForgetActivity  extends BaseActivity {
    @BindView(R.id.forgetPhoneEt)
    EditText forgetPhoneEt;
    @BindView(R.id.forgetCodeEt)
    EditText forgetCodeEt;
    @BindView(R.id.verificationTv)
    TextView  verificationTv;
    @BindView(R.id.forgetPassEt)
    EditText forgetPassEt;
    @BindView(R.id.forgetPassAgainEt)
    EditText forgetPassAgainEt;

    /**
     * Holds the one running countdown, or null. countDown replaces it, and onFinish and onDestroy
     * cancel it.
     */
    private CountDownTimer timer;
    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_forget;
    }

    /**
     * Nothing to set up here, because the countdown starts only after a successful code request.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * One handler serves the back, submit and verification views and picks the action by view id.
     */
    @OnClick({R.id.forgetBackIb,R.id.forgetTv,R.id.verificationTv})
    public void forgetClick(View view){
        switch (view.getId()){
            case R.id.forgetBackIb:
                onBackPressed();
                break;
            case R.id.forgetTv:
                resetPassword();
                break;
            case R.id.verificationTv:
                sendVerificationCode();
                break;
        }
    }

    /**
     * Checks run in this order: phone, code, password, confirmation, then equality. The first
     * failure shows its toast and returns without a request. Every value is trimmed first, so "  "
     * counts as empty and "abc " matches "abc".
     */
    private void resetPassword() {
        String phone=forgetPhoneEt.getText().toString().trim();
        if(phone.isEmpty()){
            ToastUtils.show(getString(R.string.pleaseInputPhone));
            return;
        }
        String code=forgetCodeEt.getText().toString().trim();
        if(code.isEmpty()){
            ToastUtils.show(getString(R.string.pleaseInputVerificationCode));
            return;
        }
        String pass= forgetPassEt.getText().toString().trim();
        if(pass.isEmpty()){
            ToastUtils.show(getString(R.string.pleaseInputPass));
            return;
        }
        String passAgain= forgetPassAgainEt.getText().toString().trim();
        if(passAgain.isEmpty()){
            ToastUtils.show(getString(R.string.pleaseInputPassAgain));
            return;
        }
        if(!pass.equals(passAgain)){
            ToastUtils.show(getString(R.string.passIsDiff));
            return;
        }

        // Loading appears only once all checks pass, and both callbacks hide it again.
        showLoading();
        WonderfulOkhttpUtils
                .post()
                .url(NetConfig.ForgetUrl)
                .addParams("account", phone)
                .addParams("password", pass)
                .addParams("code", code)
                .addParams("mode", "0")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLoading();

                        ToastUtils.show(getString(R.string.netError));
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        JSONObject json = JSONObject.parseObject(response);
                        // Only code 0 closes the screen. The toast below runs on success and
                        // failure alike, so the server's text is always shown.
                        if (json.getInteger("code") == 0) {
                            finish();
                        }
                        ToastUtils.show(json.getString("message"));
                    }
                });
    }

    /**
     * Only the phone number is required. challenge, validate and seccode are sent as empty
     * strings, and no loading indicator is shown before the request.
     */
    private void sendVerificationCode() {
        String phone=forgetPhoneEt.getText().toString().trim();
        if(phone.isEmpty()){
            ToastUtils.show(getString(R.string.pleaseInputPhone));
            return;
        }
        WonderfulOkhttpUtils
                .post()
                .url(NetConfig.ResetCodeUrl)
                .addParams("account", phone)
                .addParams("challenge", "")
                .addParams("validate","")
                .addParams("seccode", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLoading();

                        ToastUtils.show(getString(R.string.netError));
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        JSONObject json = JSONObject.parseObject(response);
                        // The countdown starts only on code 0, so a rejected request leaves the
                        // verification view clickable.
                        if (json.getInteger("code") == 0) {
                            countDown();
                        }
                        ToastUtils.show(json.getString("message"));
                    }
                });
    }

    /**
     * The view is disabled before the timer starts, so no new code can be requested until onFinish
     * enables it again. Any earlier timer is cancelled first so that two timers never write to the
     * same view.
     */
    private void countDown() {
        //倒计时
        verificationTv.setEnabled(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Runs 60 seconds and ticks once a second. The text shows whole seconds left by integer
        // division, so 59_400 ms shows "59".
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Both callbacks check for null because unbind sets verificationTv to null while
                // the timer may still be running.
                if (verificationTv != null) {
                    verificationTv.setText(String.format(getResources().getString(R.string.restSendCode),String.valueOf(millisUntilFinished / 1_000)));
                }
            }

            @Override
            public void onFinish() {
                if (verificationTv != null) {
                    verificationTv.setText(R.string.senCode);
                    verificationTv.setEnabled(true);
                }
                timer.cancel();
                timer = null;
            }
        }.start();
    }

    /**
     * Cancels a running countdown so its callbacks stop after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
