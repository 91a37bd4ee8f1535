/*
 * Signs a user in with phone and password. initViews restores a saved phone, password and remember
 * flag from SPUtils. Clicks toggle password visibility, the remember flag or the agreement flag;
 * open help pages, registration or password reset; or start a permission request that leads to
 * login. login checks the input and the agreement flag, posts the credentials, and on code 0 saves
 * the remember settings and the returned token. It then opens MainActivity or returns RESULT_OK,
 * depending on isFromMain. Back also follows isFromMain: it returns RESULT_CANCELED or opens
 * MainActivity.
 */
package com.pelravan.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pelravan.R;
import com.pelravan.bean.User;
import com.pelravan.ui.BaseActivity;
import com.pelravan.ui.MainActivity;
import com.pelravan.ui.MessageHelpActivity;
import com.pelravan.ui.forget.ForgetActivity;
import com.pelravan.ui.register.RegisterActivity;
import com.pelravan.utils.NetConfig;
import com.pelravan.utils.SPUtils;
import com.pelravan.utils.ToastUtils;
import com.pelravan.utils.okhttp.StringCallback;
import com.pelravan.utils.okhttp.WonderfulOkhttpUtils;
import com.permissionx.guolindev.PermissionX;

import okhttp3.Request;

//登录界面
public class LoginActivity extends BaseActivity {
    @BindView(R.id.loginPhoneEt)
    EditText loginPhoneEt;
    @BindView(R.id.loginPassEt)
    EditText loginPassEt;
    @BindView(R.id.loginPassEyeIv)
    ImageView loginPassEyeIv;
    @BindView(R.id.registerUserAgentIv)
    ImageView registerUserAgentIv;
    @BindView(R.id.loginRememberIv)
    ImageView loginRememberIv;

    /**
     * Toggled by the eye icon. It starts false, so the password starts hidden.
     */
    private boolean isVisiblePass;
    /**
     * Read from the REMEMBER preference at start and saved back only after a successful login.
     */
    private boolean isRemember;
    private boolean isFromMain;//是否从主界面进来的，如果是，登录后需要返回主界面，如果不是，登录后需要转到主界面
    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Defaults to false when the extra is missing, so a screen started without it opens
        // MainActivity after login or back.
        isFromMain=getIntent().getBooleanExtra("isFromMain",false);

        //获取保存的用户名密码
        String userName=SPUtils.getStringValue("USER_NAME");
        if(!userName.isEmpty()){//有之前记住的账号
            loginPhoneEt.setText(userName);
        }
        String userPass=SPUtils.getStringValue("USER_PASS");
        if(!userPass.isEmpty()){//有之前记住的密码
            loginPassEt.setText(userPass);
        }
        // The checkbox icon is set in both branches so it always matches isRemember.
        boolean isRememberNow=SPUtils.getBoolValue("REMEMBER");
        if(isRememberNow){
            isRemember=true;
            loginRememberIv.setBackgroundResource(R.mipmap.icon_check_selected);
        }else{
            isRemember=false;
            loginRememberIv.setBackgroundResource(R.mipmap.icon_check_unselected);
        }

    }

    /**
     * Every path calls finish. With isFromMain it gives the caller RESULT_CANCELED; otherwise it
     * opens MainActivity first.
     */
    @Override
    public void onBackPressed() {
        if(isFromMain){
            setResult(RESULT_CANCELED);
        }else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        }
        finish();
    }

    /**
     * The remember text and icon share one case, as do label and the agreement icon, so either
     * view of a pair toggles the same flag.
     */
    @OnClick({R.id.loginBackIb,R.id.loginPassEyeIv,R.id.loginRememberTv,R.id.registerUserAgentIv,R.id.label,R.id.registerUserAgentTv
    ,R.id.registerPrivacyPolicyTv,R.id.loginTv,R.id.loginRememberIv,R.id.loginRegisterLL,R.id.loginForgetPassTv})
    public void click(View view){
        switch (view.getId()){
            case R.id.loginBackIb:
                onBackPressed();
                break;
            case R.id.loginPassEyeIv:
                isVisiblePass = !isVisiblePass;
                if (isVisiblePass) {//显示密码
                    loginPassEyeIv.setBackgroundResource(R.mipmap.icon_invisible);
                    loginPassEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//隐藏密码
                    loginPassEyeIv.setBackgroundResource(R.mipmap.icon_visible);
                    loginPassEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end after the transformation changes. It uses the
                // trimmed length, so for "abc  " (5 characters) the cursor lands at 3.
                loginPassEt.setSelection(loginPassEt.getText().toString().trim().length());
                break;
            case R.id.loginRememberTv:
            case R.id.loginRememberIv:
                isRemember = !isRemember;
                if (isRemember) {//记住账号
                    loginRememberIv.setBackgroundResource(R.mipmap.icon_check_selected);
                } else {//不记住密码
                    loginRememberIv.setBackgroundResource(R.mipmap.icon_check_unselected);
                }
                break;
            case R.id.label:
            case R.id.registerUserAgentIv:
                isAgreed = !isAgreed;
                if (isAgreed) {//已阅读同意
                    registerUserAgentIv.setImageResource(R.mipmap.icon_check_selected);
                } else {//未阅读同意
                    registerUserAgentIv.setImageResource(R.mipmap.icon_check_unselected);
                }
                break;
            case R.id.registerPrivacyPolicyTv:
                // The privacy policy and user agreement links pass different string codes to
                // MessageHelpActivity.actionStart.
                MessageHelpActivity.actionStart(this,"201");
                break;
            case R.id.registerUserAgentTv:
                MessageHelpActivity.actionStart(this,"200");
                break;
            case R.id.loginTv:
                // Asks for storage and phone-state permissions. login runs whether or not all are
                // granted, and a denial only adds a toast first.
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                login();
                            } else {
                                ToastUtils.show(getString(R.string.permissionsAreDenied));
                                login();
                            }
                        });
                break;
            case R.id.loginRegisterLL:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.loginForgetPassTv:
                startActivity(new Intent(this,ForgetActivity.class));
                break;
        }
    }

    //登录
    boolean isAgreed=false;
    /**
     * Checks phone, password, then agreement. The first failure shows a toast and returns before
     * loading is shown.
     */
    private void login(){
        String phone=loginPhoneEt.getText().toString().trim();
        if(phone.isEmpty()){
            ToastUtils.show(getString(R.string.pleaseInputPhone));
            return;
        }
        String pass= loginPassEt.getText().toString().trim();
        if(pass.isEmpty()){
            ToastUtils.show(getString(R.string.pleaseInputPass));
            return;
        }
        if(!isAgreed){
            ToastUtils.show(getString(R.string.pleaseReadAndAgreeUserAgrent));
            return;
        }

        showLoading();
        // The phone number is sent as both phone and username, with fixed values for country,
        // ticket and randStr.
        WonderfulOkhttpUtils
                .post()
                .url(NetConfig.LoginUrl)
                .addParams("phone", phone)
                .addParams("password", pass)
                .addParams("username", phone)
                .addParams("country", "中国")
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
                        JSONObject json = JSONObject.parseObject(response);
                        // On success, the remember branch saves the phone and REMEMBER true;
                        // otherwise the phone is cleared and REMEMBER is false. USER_PASS is
                        // written empty in both branches, so initViews later restores no password.
                        if (json.getInteger("code") == 0) {
                            if (isRemember) {
                                SPUtils.setStringValue("USER_NAME", phone);
                                SPUtils.setStringValue("USER_PASS", "");
                                SPUtils.setBoolValue("REMEMBER", true);
                            } else {
                                SPUtils.setStringValue("USER_NAME", "");
                                SPUtils.setStringValue("USER_PASS", "");
                                SPUtils.setBoolValue("REMEMBER", false);
                            }
                            // Parses the data object into User and saves its token under
                            // USER_TOKEN before leaving the screen.
                            User user= JSONObject.parseObject(json.getJSONObject("data").toString(),User.class);
                            SPUtils.setStringValue("USER_TOKEN",user.getToken());
                            // Starting MainActivity and setting RESULT_OK are alternatives, and
                            // finish follows either one.
                            if(!isFromMain){
                                Intent intent=new Intent(LoginActivity.this,MainActivity.class);
                                startActivity(intent);
                            }else {
                                setResult(RESULT_OK);
                            }
                            finish();
                        }else{
                            // Unlike ForgetActivity, the server message is shown only when the
                            // code is not 0.
                            ToastUtils.show(json.getString("message"));
                        }
                    }
                });
    }
}
