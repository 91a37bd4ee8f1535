/*
 * Runs the launch screen. On first launch it shows a notice dialog, and after acceptance (or
 * straight away on later launches) it requests READ_PHONE_STATE, initialising WXLogin and
 * ClipboardUtil only if that permission is granted. Acceptance is remembered as a non-empty
 * SP_READ_TIPS preference. All navigation shown goes through startTimer, whose one-shot MyTask
 * opens MainActivity and finishes this activity. tokenVerified checks the saved USER_TOKEN against
 * the balance endpoint and pads the wait so the screen stays up for about two seconds in total.
 */
package com.pelravan.ui.start;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelravan.R;
import com.pelravan.ui.BaseActivity;
import com.pelravan.ui.MainActivity;
import com.pelravan.utils.ClipboardUtil;
import com.pelravan.utils.NetConfig;
import com.pelravan.utils.QMUIStatusBarHelper;
import com.pelravan.utils.SPUtils;
import com.pelravan.utils.ToastUtils;
import com.pelravan.utils.WXLogin;
import com.pelravan.utils.okhttp.StringCallback;
import com.pelravan.utils.okhttp.WonderfulOkhttpUtils;
import com.pelravan.view.UserReadDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class StartActivity extends BaseActivity {

    /**
     * Written only by tokenVerified's response handler, which sets it to whether the server
     * returned code 0; nothing shown reads it.
     */
    boolean tokenValid = false;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A null or empty SP_READ_TIPS value means the notice was never accepted; any non-empty
        // value skips the dialog.
        if (TextUtils.isEmpty(SPUtils.getStringValue("SP_READ_TIPS"))) {
            showUserReadDialog();
        } else {
            requestPermission();
        }

    }

    private void showUserReadDialog() {
        UserReadDialog userReadDialog = new UserReadDialog(StartActivity.this);
        userReadDialog.setOnUserReadListener(new UserReadDialog.onUserReadListener() {
            @Override
            public void onYes() {
                // Stores the marker before moving on, so later launches go straight to the
                // permission request.
                SPUtils.setStringValue("SP_READ_TIPS", "111");
                requestPermission();

            }

            @Override
            public void onNo() {
                // Declining closes the launch screen without saving the marker, so the dialog
                // appears again on the next launch.
                finish();
            }
        });
        userReadDialog.show();
    }


    private void requestPermission() {

        PermissionX.init(StartActivity.this)
                .permissions(Manifest.permission.READ_PHONE_STATE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The WXLogin and ClipboardUtil helpers are set up only when every
                        // requested permission is granted; on denial a toast is shown and startup
                        // still continues.
                        if (allGranted) {
                            WXLogin.initWx(StartActivity.this);
                            ClipboardUtil.init(StartActivity.this);
                        } else {
                            ToastUtils.show("权限被拒绝,部分功能无法正常使用");
                        }
                        // Called for both outcomes, so a denial still reaches MainActivity after
                        // the fixed two-second wait.
                        startTimer(2000);
                    }
                });
    }


    /**
     * Each call creates its own Timer, and the task runs once on that Timer's background thread
     * after delay milliseconds, then ends that Timer.
     */
    public void startTimer(long delay) {
        Timer timer = new Timer();
        timer.schedule(new MyTask(timer), delay);
    }

    class MyTask extends TimerTask {
        /**
         * Kept so the task can cancel the Timer that ran it.
         */
        private final Timer timer;

        MyTask(Timer timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            // Cancelling after the single run lets the Timer's background thread end; otherwise
            // each startTimer call would leave an idle thread behind.
            timer.cancel();
        }
    }



    public void tokenVerified() {
        // Captured before the request is sent, so the measured time includes the whole network
        // round trip.
        final long startTime = System.currentTimeMillis();
        WonderfulOkhttpUtils
                .post()
                .url(NetConfig.BalanceUrl)
                .addHeader("x-auth-token",SPUtils.getStringValue("USER_TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        //请求失败则马上跳转
                        startTimer(0);
                    }

                    @Override
                    public void onResponse(String s) {
                        long endTime = System.currentTimeMillis();//验证执行到结束的时间
                        JSONObject response = JSONObject.parseObject(s);
                        //执行时间
                        long dxTime = endTime - startTime;
                        int code = response.getInteger("code");
                        // tokenValid records whether the token check returned code 0; it does not change
                        // when or where navigation happens.
                        if (code == 0) {
                            tokenValid = true;
                        } else {
                            tokenValid = false;
                        }
                        //如果执行时间大于两秒，则马上跳转
                        if (dxTime > 2000) {
                            startTimer(0);
                        } else {
                            //否则等到满两秒再跳转
                            startTimer(2000 - dxTime);
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the dark, translucent status bar styling holds after
        // returning to this screen.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this,R.color.color_333333);

    }
}
