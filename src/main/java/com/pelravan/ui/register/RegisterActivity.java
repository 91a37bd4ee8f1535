/*
 * Runs a sign-up screen that checks the user's input locally and posts it to a registration
 * endpoint. It also requests a verification code for the entered phone number. Every click arrives
 * through registerClick, which flips the agreement flag, opens a help page, or calls register or
 * sendVerification. sendVerification disables the code button until the server replies, and on
 * success countDown keeps it disabled for 60 seconds. The timer field is shared by countDown, its
 * own onFinish and onDestroy.
 */
package com.pelravan.ui.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pelravan.R;
import com.pelravan.ui.BaseActivity;
import com.pelravan.ui.MessageHelpActivity;
import com.pelravan.ui.status.StatusActivity;
import com.pelravan.utils.CheckPassword;
import com.pelravan.utils.NetConfig;
import com.pelravan.utils.ToastUtils;
import com.pelravan.utils.okhttp.StringCallback;
import com.pelravan.utils.okhttp.WonderfulOkhttpUtils;

import okhttp3.Request;

/**
 * The view fields are package-private because RegisterActivity_ViewBinding assigns them directly
 * from another class.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.registerPhoneEt)
    EditText registerPhoneEt;
    @BindView(R.id.registerCodeEt)
    EditText registerCodeEt;
    @BindView(R.id.registerUsernameEt)
    EditText registerUsernameEt;
    @BindView(R.id.registerPassEt)
    EditText registerPassEt;
    @BindView(R.id.registerPassAgainEt)
    EditText registerPassAgainEt;
    @BindView(R.id.registerInviteCodeEt)
    EditText registerInviteCodeEt;
    @BindView(R.id.registerUserAgentIv)
    ImageView registerUserAgentIv;
    @BindView(R.id.verificationTv)
    TextView verificationTv;
    /**
     * Starts false, so register stops until the checkbox image or its label has been tapped an odd
     * number of times.
     */
    private boolean isAgreed = false;
    /**
     * Holds the running resend countdown, or null when none is running; countDown replaces it and
     * onFinish clears it.
     */
    private CountDownTimer timer;//倒计时

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.registerBackIb, R.id.registerTv, R.id.label,
            R.id.registerUserAgentTv, R.id.registerPrivacyPolicyTv, R.id.registerUserAgentIv,
            R.id.verificationTv})
    public void registerClick(View v) {
        switch (v.getId()) {
            case R.id.registerBackIb:
                onBackPressed();
                break;
            // The image and the label share one case, so tapping either flips the same flag and
            // redraws the same image.
            case R.id.registerUserAgentIv:
            case R.id.label:
                isAgreed = !isAgreed;
                if (!isAgreed) {
                    registerUserAgentIv.setBackgroundResource(R.mipmap.icon_check_unselected);
                } else {
                    registerUserAgentIv.setBackgroundResource(R.mipmap.icon_check_selected);
                }
                break;
            case R.id.registerPrivacyPolicyTv:
                // The two agreement links differ only in the fixed code string handed to
                // MessageHelpActivity.
                MessageHelpActivity.actionStart(this, "201");
                break;
            case R.id.registerUserAgentTv:
                MessageHelpActivity.actionStart(this, "200");
                break;
            case R.id.registerTv:
                register();
                break;
            case R.id.verificationTv:
                sendVerification();
                break;
            default:
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in field order and return at the first failure, so each tap shows only one
        // toast. For example, an empty phone and an empty code show only the phone prompt.
        String phone = registerPhoneEt.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.show(getString(R.string.pleaseInputPhone));
            return;
        }
        String code = registerCodeEt.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.show(getString(R.string.pleaseInputVerificationCode));
            return;
        }
        String username = registerUsernameEt.getText().toString().trim();
        if (username.isEmpty()) {
            ToastUtils.show(getString(R.string.pleaseInputUsername));
            return;
        }
        String pass = registerPassEt.getText().toString().trim();
        if (pass.isEmpty()) {
            ToastUtils.show(getString(R.string.pleaseInputPass));
            return;
        }
        // The invite code is never checked, so an empty field is sent as an empty promotion value.
        String inviteCode = registerInviteCodeEt.getText().toString().trim();
        String passAgain = registerPassAgainEt.getText().toString().trim();
        if (passAgain.isEmpty()) {
            ToastUtils.show(getString(R.string.pleaseInputPassAgain));
            return;
        }
        // The values are trimmed before comparison, so "abc " and "abc" count as a match.
        if (!pass.equals(passAgain)) {
            ToastUtils.show(getString(R.string.passIsDiff));
            return;
        }
        // This runs after the match check, so a mismatch is reported before a password-rule
        // failure.
        boolean checked = CheckPassword.checkPasswordRule(pass, "");
        if (!checked) {
            ToastUtils.show(getString(R.string.passwordRule_));
            return;
        }


        // The agreement is checked last, so its toast appears only once every field has passed.
        if (!isAgreed) {
            ToastUtils.show(getString(R.string.pleaseReadAndAgreeUserAgrent));
            return;
        }
        // Both callbacks below hide the loading indicator again, so it never stays up after a
        // reply or an error.
        showLoading();

        // Country, ticket and randStr are fixed literals; only phone, code, username, password and
        // invite code come from the user.
        WonderfulOkhttpUtils.post().url(NetConfig.RegisterUrl)
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("username", username)
                .addParams("password", pass)
                .addParams("country", "中国")
                .addParams("promotion", inviteCode)
                .addParams("ticket", "ticket")
                .addParams("randStr", "randStr")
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
                        JSONObject obj = JSONObject.parseObject(response);
                        // A code of 0 in the JSON reply means success; any other value shows the
                        // server's message field instead.
                        if (obj.getInteger("code") == 0) {
                            ToastUtils.show(getString(R.string.registerSuccess));
                            // The register screen is closed and StatusActivity is opened with two
                            // string resources as its texts.
                            finish();
                            StatusActivity.start(RegisterActivity.this, getString(R.string.registerSuccess), getString(R.string.goLogin));
                        } else {
                            ToastUtils.show(obj.getString("message"));
                        }
                    }
                });
    }

    private void sendVerification() {
        String phone = registerPhoneEt.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.show(getString(R.string.pleaseInputPhone));
            return;
        }
        showLoading();
        // Disabled before the request so repeated taps cannot start duplicate sends. It is
        // re-enabled on a network error or a non-zero code, and left disabled on success for
        // countDown.
        verificationTv.setEnabled(false);
        WonderfulOkhttpUtils.post().url(NetConfig.VerificationCodeUrl)
                .addParams("phone", phone)
                .addParams("country", "中国")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLoading();
                        Log.e("onError: ", e.toString());
                        ToastUtils.show(getString(R.string.netError));
                        verificationTv.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        JSONObject obj = JSONObject.parseObject(response);
                        if (obj.getInteger("code") == 0) {
                            ToastUtils.show(getString(R.string.sendSuccess));
                            countDown();
                        } else {
                            verificationTv.setEnabled(true);
                            ToastUtils.show(obj.getString("message"));
                        }
                    }
                });
    }

    /**
     * 倒计时
     */
    private void countDown() {
        //启动倒计时
        verificationTv.setEnabled(false);
        // Cancels any earlier countdown so two timers never write to the same button text.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds left by integer
        // division, so 59500 ms shows as 59.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The binding's unbind sets verificationTv to null, so a tick after that skips the
                // update.
                if (verificationTv != null) {
                    verificationTv.setText(String.format(getResources().getString(R.string.restSendCode), String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                // Restores the original label and re-enables the button, ending the lockout that
                // sendVerification started.
                if (verificationTv != null) {
                    verificationTv.setText(R.string.senCode);
                    verificationTv.setEnabled(true);
                }
                // Clearing the field lets the next countDown start a fresh timer without
                // cancelling a finished one.
                timer.cancel();
                timer = null;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks do not keep firing after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
