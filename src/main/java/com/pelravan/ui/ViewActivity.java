/*
 * Hosts a local HTML app from the asset folder in a Tencent X5 WebView and bridges it to native
 * features. initViews normalizes the requested page name, sizes a status-bar placeholder, and
 * writes the stored token into the page's localStorage on each page start. It also registers a
 * JavaScript object under "PelraVan", which page scripts call for payment, sharing, invitations,
 * status-bar color, login and logout. Results return to the page as javascript:activefn(...)
 * calls, both from EventBus string events and from failed payments. File inputs open the system
 * content picker, and the chosen URI reaches the waiting callback through onActivityResult.
 */
package com.pelravan.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.pelravan.R;
import com.pelravan.bean.BuyBean;
import com.pelravan.ui.login.LoginActivity;
import com.pelravan.utils.BitmapUtil;
import com.pelravan.utils.ClipboardUtil;
import com.pelravan.utils.FileUtil;
import com.pelravan.utils.NetConfig;
import com.pelravan.utils.OKHttpUtils;
import com.pelravan.utils.QMUIStatusBarHelper;
import com.pelravan.utils.ResponseCallBack;
import com.pelravan.utils.SPUtils;
import com.pelravan.utils.ScreenUtils;
import com.pelravan.utils.ToastUtils;
import com.pelravan.utils.WXLogin;
import com.pelravan.utils.okhttp.StringCallback;
import com.pelravan.utils.okhttp.WonderfulOkhttpUtils;
import com.pelravan.view.InvitedDialog;
import com.pelravan.view.MyWebView;
import com.pelravan.view.ShareDialog;
import com.permissionx.guolindev.PermissionX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.statusView)
    View statusView;

    private String url = "index.html";
    private long lastPressTime = 0;

    //选择文件
    public static final int INPUT_FILE_REQUEST_CODE = 4;
    private String mCameraPhotoPath;
    /**
     * Holds the one pending file-chooser callback. It is set in onShowFileChooser and cleared once
     * answered, so each WebView request receives exactly one reply.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        //扩展浏览器上传文件
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier request still waiting is answered with null first, so that request is not
            // left pending when a new chooser opens.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            goPicture();
            // Returning true tells the WebView this activity will answer the callback itself.
            return true;
        }
    };

    /**
     * The url extra is a page name relative to the asset folder; initViews validates it and adds
     * the folder prefix.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // When a navigation bar is present, the WebView gets a bottom margin of its height so the
        // page is not drawn under it.
        if (ScreenUtils.hasNavigationBar(this)) {
            setNavigationBar();
        }
        url = getIntent().getStringExtra("url");
        // Missing names, and names with a ".." segment, fall back to index.html, so only pages
        // under the asset folder load.
        if (url == null || !isAssetPage(url)) {
            url = "index.html";
        }
        // Any query or fragment on the page name is kept, so it reaches the page's scripts.
        url = "file:///android_asset/new_muc_ceshi/" + url;
        // The placeholder view is sized to the status bar height, so the page starts below the
        // status bar; changeStatus later recolors this view.
        RelativeLayout.LayoutParams statusLayout = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
        statusLayout.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        statusView.setLayoutParams(statusLayout);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs at every page start, including the reload that follows a login in
                // onActivityResult, so page scripts find the current token in localStorage.
                String rawJs = "window.localStorage.setItem('token','" + SPUtils.getStringValue("USER_TOKEN") + "');";
                webView.evaluateJavascript(rawJs, null);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        webView.setWebChromeClient(mWebChromeClient);
        // Only methods marked @JavascriptInterface on this object can be called from page scripts
        // under the name "PelraVan".
        webView.addJavascriptInterface(new JavaScriptInterface(), "PelraVan");
        webView.loadUrl(url);
    }

    /**
     * Cuts the name at the first '?' or '#', percent-decodes it and turns backslashes into slashes
     * before checking for ".." segments. For example, "a/%2E%2E\b.html?x=1" is cut to
     * "a/%2E%2E\b.html", becomes "a/../b.html" and is rejected. "pay.html#top" is cut to
     * "pay.html" and accepted.
     */
    private static boolean isAssetPage(String page) {
        int end = page.length();
        int query = page.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int hash = page.indexOf('#');
        if (hash >= 0 && hash < end) {
            end = hash;
        }
        String path = Uri.decode(page.substring(0, end)).replace('\\', '/');
        for (String segment : path.split("/")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 为底部导航栏留出边距
     */
    private void setNavigationBar() {
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(this);
        RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        mainParams.bottomMargin = navigationBarHeight;
        webView.setLayoutParams(mainParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means string events reach the page
        // only while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this); //用完之后要进行解注册
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if (webView != null) {
            // Passes the event text as a string argument to the page's activefn function.
            webView.loadUrl("javascript:activefn(\"" + msg + "\")");

        }
    }

    //与 js 交互接口
    private class JavaScriptInterface {

        /**
         * Bridge methods are called on a WebView thread rather than the main thread, so the
         * methods that touch views or request permissions post their work with runOnUiThread.
         */
        JavaScriptInterface() {
        }

        @JavascriptInterface
        public void payWx(String recordId, String orderType, String payType, String token) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionX.init(ViewActivity.this)
                            .permissions(Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.ACCESS_WIFI_STATE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    orderPay(recordId, orderType, payType, token);
                                } else {
                                    ToastUtils.show(getString(R.string.permissionsAreDenied));
                                }
                            });
                }
            });
        }

        @JavascriptInterface
        public void shareApp(String bgUrl, String codeUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionX.init(ViewActivity.this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    requestUserInfo(bgUrl, codeUrl);
                                } else {
                                    ToastUtils.show(getString(R.string.permissionsAreDenied));
                                }
                            });
                }
            });
        }

        @JavascriptInterface
        public void inviteFriend(String imgUrl, String codeUrl, String invitedCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionX.init(ViewActivity.this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    showInvitedFriendDialog(imgUrl, codeUrl, invitedCode);
                                } else {
                                    ToastUtils.show(getString(R.string.permissionsAreDenied));
                                }
                            });
                }
            });
        }

        //修改状态栏颜色
        @JavascriptInterface
        public void changeStatus(final String type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type.equals("0")) {
                        statusView.setBackgroundResource(R.mipmap.status_bg);
                    } else if (type.equals("1")) {
                        statusView.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        statusView.setBackgroundResource(R.mipmap.person_up_top);

                    }
                }
            });
        }

        @JavascriptInterface
        public void finishView() {
            finish();

        }

        @JavascriptInterface
        public void goLogin() {
            // Request code 1 makes onActivityResult reload the page after a successful login,
            // which writes the new token into localStorage.
            startActivityForResult(new Intent(ViewActivity.this, LoginActivity.class).putExtra("isFromMain", true), 1);
        }

        @JavascriptInterface
        public void loginOut() {
            sendLoginOut();
        }

        @JavascriptInterface
        public String getAndroidToken(){
            return SPUtils.getStringValue("USER_TOKEN");
        }

        @JavascriptInterface
        public String isVisible(){
            // Always answers "0" to the page.
            return "0";
        }
        @JavascriptInterface
        public String getPlatform(){
            return "Android";
        }
    }

    /**
     * 邀请好友弹窗
     */
    private void showInvitedFriendDialog(String bgUrl, String codeUrl, String invite) {
        new InvitedDialog.Builder(ViewActivity.this)
                .setInvitedCode(invite)
                .setBgUrl(bgUrl)
                .setCodeUrl(codeUrl)
                .withHandler(ViewActivity.this)
                .setOnSheetItemClickListener((dialog, bitmap, type) -> {
                        switch (type) {
                            case 0:
                                BitmapUtil.saveBitmap2file(bitmap, ViewActivity.this);
                                break;
                            case 1:
                                WXImageObject imgObj = new WXImageObject(bitmap);
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imgObj;

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The current time in milliseconds serves as the request's
                                // transaction string.
                                req.transaction = String.valueOf(System.currentTimeMillis());
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                req.userOpenId = "YOUR_WECHAT_APP_ID";
                                WXLogin.api.sendReq(req);

                                break;
                            case 2:
                                WXImageObject imgObj2 = new WXImageObject(bitmap);
                                WXMediaMessage msg2 = new WXMediaMessage();
                                msg2.mediaObject = imgObj2;

                                SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                                req2.transaction = String.valueOf(System.currentTimeMillis());
                                req2.message = msg2;
                                req2.scene = SendMessageToWX.Req.WXSceneTimeline;
                                req2.userOpenId = "YOUR_WECHAT_APP_ID";
                                WXLogin.api.sendReq(req2);


                                break;
                            case 3:
                                ClipboardUtil.getInstance().copyText("", codeUrl);
                                ToastUtils.show("复制成功");
                                break;

                        }
                })
                .build()
                .show();
    }

    /**
     * 已登录时显示分享弹窗
     */
    private void requestUserInfo(String bgUrl, String codeUrl) {
        if (SPUtils.getStringValue("USER_TOKEN").isEmpty()) {
            ToastUtils.show("未登录");
            return;
        }
        showShareDialog(bgUrl, codeUrl);
    }

    /**
     * Uses the same item-type mapping as showInvitedFriendDialog, but without an invitation code.
     */
    private void showShareDialog(String bgUrl, String codeUrl) {
        new ShareDialog.Builder(ViewActivity.this)
                .setBgUrl(bgUrl)
                .setCodeUrl(codeUrl)
                .withHandler(ViewActivity.this)
                .setOnSheetItemClickListener((dialog, bitmap, type) -> {
                        switch (type) {
                            case 0:
                                BitmapUtil.saveBitmap2file(bitmap, ViewActivity.this);
                                break;
                            case 1:
                                WXImageObject imgObj = new WXImageObject(bitmap);
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imgObj;

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = String.valueOf(System.currentTimeMillis());
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                req.userOpenId = "YOUR_WECHAT_APP_ID";
                                WXLogin.api.sendReq(req);

                                break;
                            case 2:
                                WXImageObject imgObj2 = new WXImageObject(bitmap);
                                WXMediaMessage msg2 = new WXMediaMessage();
                                msg2.mediaObject = imgObj2;

                                SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                                req2.transaction = String.valueOf(System.currentTimeMillis());
                                req2.message = msg2;
                                req2.scene = SendMessageToWX.Req.WXSceneTimeline;
                                req2.userOpenId = "YOUR_WECHAT_APP_ID";
                                WXLogin.api.sendReq(req2);
                                break;
                            case 3:
                                ClipboardUtil.getInstance().copyText("", codeUrl);
                                ToastUtils.show("复制成功");
                                break;
                        }
                })
                .build()
                .show();
    }

    /**
     * 下单支付
     */
    private void orderPay(String recordId, String orderType, String orderChannel, String token) {
        WonderfulOkhttpUtils.post()
                .url(NetConfig.HOST + "/deposit/pay/pay")
                .addHeader("x-auth-token", token)
                .addParams("recordId", recordId)
                .addParams("orderType", orderType)
                .addParams("payType", orderChannel)
                .addParams("fundPassword", "fundPassword")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        ToastUtils.show(getResources().getString(R.string.netError));
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ", response);

                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if (jsonObject.getInteger("code") == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                ToastUtils.show(jsonObject.getString("message"));
                                if (webView != null) {
                                    webView.loadUrl("javascript:activefn(\"1\")");
                                }
                                return;
                            }
                            WXLogin.payWx(JSONObject.parseObject(data.toJSONString(), BuyBean.class));//微信支付
                        } else {
                            ToastUtils.show(jsonObject.getString("message"));
                            if (webView != null) {
                                webView.loadUrl("javascript:activefn(\"1\")");
                            }
                        }
                    }
                });
    }

    /**
     * 退出
     */
    private void sendLoginOut() {
        final Request request = new Request.Builder()
                .url(NetConfig.LoginOutUrl)
                .addHeader("x-auth-token", SPUtils.getStringValue("USER_TOKEN"))
                .build();

        OKHttpUtils.getInstance().post(request, new ResponseCallBack() {
            @Override
            public void onFailed(Exception e) {
                ToastUtils.show(getString(R.string.netError));
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getInteger("code") == 0 || jsonObject.getInteger("code") == 4000) {
                    ToastUtils.show(getString(R.string.loginOutSuccess));
                    startActivity(new Intent(ViewActivity.this, LoginActivity.class));
                    finish();

                } else {
                    ToastUtils.show(jsonObject.getString("message"));
                }
            }
        });
    }

    //选择文件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are applied. For code 1 the page reloads; for the file
        // chooser the picked image URI is delivered and the pending callback is cleared.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (webView != null) {
                        webView.reload();/**重新加载一下web**/
                    }
                    break;
                case INPUT_FILE_REQUEST_CODE:
                    if (null == mFilePathCallback) {
                        return;
                    }
                    Uri selectedImageUri = FileUtil.getImageUri(this, data);
                    mFilePathCallback.onReceiveValue(new Uri[]{selectedImageUri});
                    mFilePathCallback = null;
                    break;
            }
        } else {
            // A cancelled or failed pick is answered with null, so the WebView's file input is
            // released and a later chooser can open.
            if (requestCode == INPUT_FILE_REQUEST_CODE) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }
        }
    }

    /**
     * Asks the system for content of any image type; the answer returns under
     * INPUT_FILE_REQUEST_CODE.
     */
    private void goPicture() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, INPUT_FILE_REQUEST_CODE);
    }
}
