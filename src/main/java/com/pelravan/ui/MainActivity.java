/*
 * Hosts a bundled HTML app in an X5 WebView and connects it to native features. Before each page
 * starts, the stored login token is copied into the page's localStorage. The page calls back
 * through a JavaScript bridge named "PelraVan" to invite, pay, share, open screens, log in or out
 * and recolour the status bar. Results flow back by calling the page's activefn, both from
 * EventBus string events and from failed payments. At startup the activity asks the server for the
 * latest version and may require an update. It also answers the page's file chooser with an image
 * picked through onActivityResult.
 */
package com.pelravan.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.pelravan.R;
import com.pelravan.bean.BuyBean;
import com.pelravan.bean.Vision;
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
import com.pelravan.view.DownloadDialog;
import com.pelravan.view.InvitedDialog;
import com.pelravan.view.MyWebView;
import com.pelravan.view.ShareDialog;
import com.pelravan.view.UpdateVersionDialog;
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

public class MainActivity extends BaseActivity {

    @BindView(R.id.webView)
    MyWebView webView;

    @BindView(R.id.statusView)
    View statusView;
    /**
     * Entry page of the bundled web app. It is loaded at startup and loaded again when the login
     * screen returns without RESULT_OK.
     */
    private String url = "file:///android_asset/new_muc_ceshi/index.html";

    /**
     * Download link from the latest version response; set only when the response code is 0.
     */
    public String downloadUrl;

    /**
     * Pending file chooser callback from the page. At most one is kept, and each must receive a
     * value or null, or the page cannot open the chooser again.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    /**
     * Request code that routes image picker results in onActivityResult.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 4;
    public static String versionName;
    /**
     * Filled by getAppVersionName and compared with the server version in getVersion; stays 0 if
     * the package lookup fails.
     */
    public static  int versionCode;

    /**
     * Time of the last back press on the web app's first page; 0 means none has been recorded.
     */
    private long lastPressTime = 0L;


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (ScreenUtils.hasNavigationBar(this)) {
            setNavigationBar();
        }
        // The status view is sized to the status bar height and serves as the coloured strip that
        // changeStatus recolours.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        statusView.setLayoutParams(layoutParams);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // On every page start, the stored token is written into the page's localStorage
                // under 'token'; toJSONString quotes and escapes it as a JavaScript string
                // literal.
                String token = SPUtils.getStringValue("USER_TOKEN");
                String script = "window.localStorage.setItem('token'," + JSONObject.toJSONString(token) + ");";
                MainActivity.this.webView.evaluateJavascript(script, null);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

        });
        webView.setWebChromeClient(mWebChromeClient);
        // Page scripts reach the JavaScriptInterface methods through the global name PelraVan.
        webView.addJavascriptInterface(new JavaScriptInterface(), "PelraVan");

        webView.loadUrl(url);

        // versionName must be set before getVersion, because showUpDialog compares it with the
        // server's version string.
        versionName = getAppVersionName(this);
        getVersion();
    }

    private void setNavigationBar() {
        int bottomHigh = ScreenUtils.getNavigationBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        params.bottomMargin = bottomHigh;
        webView.setLayoutParams(params);

    }

    /**
     * Resets versionName to "" and then fills the name and code from PackageManager. It returns ""
     * when the name is empty or the lookup throws; the exception is logged, and versionCode then
     * keeps its old value.
     */
    public String getAppVersionName(Context context) {
        versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    private void getVersion() {
        // POSTs to the version endpoint. Only a response with code 0 and a non-empty download URL
        // can lead to the update dialog.
        WonderfulOkhttpUtils.post()
                .url(NetConfig.VersionUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        Log.e("onError: ", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ", response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            Vision vision = JSONObject.parseObject(jsonObject.toString(), Vision.class);
                            downloadUrl = vision.getData().getDownloadUrl();
                            if (downloadUrl.isEmpty()) {
                                return;
                            }

                            // Dots are stripped from the server version before it is compared with
                            // versionCode. For example, "1.2.3" becomes 123, so an install with
                            // versionCode 120 is prompted and one with 123 is not.
                            if (versionCode < Integer.parseInt(vision.getData().getVersion().replace(".", "").trim())) {
                                // Storage permissions are required before the update dialog. A
                                // denial shows a toast and closes the activity, so the app cannot
                                // be used without granting them.
                                PermissionX.init(MainActivity.this)
                                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .request((allGranted, grantedList, deniedList) -> {
                                            if (allGranted) {
                                                showUpDialog(vision);
                                            } else {
                                                // 权限被拒绝的情况
                                                ToastUtils.show(getString(R.string.permissionsAreDenied));
                                                finish();
                                            }
                                        });

                            }

                        }

                    }
                });
    }


    /**
     * Returns without a dialog when the response has no data or when the installed versionName
     * equals the server version string. Otherwise it shows an update dialog: updating starts a
     * download and cancelling closes the activity.
     */
    private void showUpDialog(Vision msg) {
        if (msg.getData()==null) {
            return;
        }

        if (versionName.equals(msg.getData().getVersion())) {
            return;
        }

        UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(this, msg);
        updateVersionDialog.setOnUpdateVersionListener(new UpdateVersionDialog.onUpdateVersionListener() {
            @Override
            public void onUpdate(String url) {
                // A null or empty URL cannot be downloaded, so the user sees an update error toast
                // instead.
                if (url != null && !"".equals(url)) {
                    DownloadDialog dialog = new DownloadDialog(MainActivity.this, url);
                    // The download dialog cannot be dismissed by touching outside or by the back
                    // key, so the user cannot leave while it shows.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    ToastUtils.show(getString(R.string.updateError));
                }
            }

            @Override
            public void onCancel() {
                MainActivity.this.finish();
            }
        });
        updateVersionDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so onMessageEvent receives events only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any String posted on the default EventBus is delivered on the main thread and passed,
     * JSON-quoted, to the page's activefn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String code) {
        Log.e("onMessageEvent: ", code + "---");
        if (webView != null) {
            webView.loadUrl("javascript:activefn(" + JSONObject.toJSONString(code) + ")");
        }

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. On the first page, two presses less than 2000 ms
        // apart exit. Example: a press at 10000 shows a toast; a press at 11500 exits; a press at
        // 12500 would show the toast again and restart the timer. A gap of exactly 2000 ms matches
        // neither branch and does nothing.
        if (webView.canGoBack()) {
            //当webview不是处于第一页面时，返回上一个页面
            webView.goBack();
        } else {
            long now = System.currentTimeMillis();
            //如果两次按键时间间隔大于2秒，则不退出
            if (now - lastPressTime > 2000 || lastPressTime == 0) {
                ToastUtils.show(getString(R.string.exit_again));

                lastPressTime = now;
            } else {//两次按键小于2秒时，退出应用

                if (now - lastPressTime < 2000) {
                    super.onBackPressed();
                }
            }


        }
    }

    /**
     * Methods the page calls through window.PelraVan. They run off the UI thread, so any that
     * touch views or request permissions post to runOnUiThread first.
     */
    private class JavaScriptInterface {
        /**
         * 邀请好友
         */
        @JavascriptInterface
        public void inviteFriend(String bgUrl, String codeUrl, String invitedCode) {
            // Storage permissions are requested before the invite dialog, which can save the
            // generated image; a denial only shows a toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionX.init(MainActivity.this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    showInvitedFriendDialog(bgUrl, codeUrl, invitedCode);
                                } else {
                                    // 权限被拒绝的情况
                                    ToastUtils.show(getString(R.string.permissionsAreDenied));

                                }
                            });
                }
            });

        }

        /**
         * 微信支付
         */
        @JavascriptInterface
        public void payWx(String recordId, String orderType, String payType, String token) {
            // Phone and Wi-Fi state permissions are requested before orderPay. A denial only shows
            // a toast and sends nothing back to the page.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionX.init(MainActivity.this)
                            .permissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    orderPay(recordId, orderType, payType, token);
                                } else {
                                    // 权限被拒绝的情况
                                    ToastUtils.show(getString(R.string.permissionsAreDenied));

                                }
                            });
                }
            });


        }

        /**
         * 修改状态栏背景
         *
         * @param check 0 背景置为status_bg
         *              1 背景置为白色
         *              其他 背景置为person_up_top
         */
        @JavascriptInterface
        public void changeStatus(String check) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "0" sets the status_bg image and "1" sets white; any other string sets the
                    // person_up_top image.
                    if (check.equals("0")) {
                        statusView.setBackgroundResource(R.mipmap.status_bg);
                    } else if (check.equals("1")) {
                        statusView.setBackgroundColor(getResources().getColor(R.color.white));

                    } else {
                        statusView.setBackgroundResource(R.mipmap.person_up_top);
                    }

                }
            });

        }

        /**
         * 开启分享
         *
         * @param bgUrl   分享背景
         * @param codeUrl 分享码
         */
        @JavascriptInterface
        public void shareApp(String bgUrl, String codeUrl) {
            // Storage permissions come first, then requestUserInfo checks for a stored token
            // before the share dialog opens.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionX.init(MainActivity.this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    requestUserInfo(bgUrl, codeUrl);
                                } else {
                                    // 权限被拒绝的情况
                                    ToastUtils.show(getString(R.string.permissionsAreDenied));
                                }
                            });


                }
            });


        }

        /**
         * 打开新页面
         *
         * @param url 跳转路由
         */
        @JavascriptInterface
        public void openView(String url) {
            // Opens the given route in ViewActivity, which receives it through its start helper.
            ViewActivity.start(MainActivity.this, url);
        }

        /**
         * 去登录
         */
        @JavascriptInterface
        public void goLogin() {
            // The token is cleared before LoginActivity opens with request code 1.
            // onActivityResult reloads the current page on RESULT_OK and otherwise reloads the
            // entry page.
            SPUtils.setStringValue("USER_TOKEN", "");
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).putExtra("isFromMain", true), 1);

        }

        /**
         * 退登
         */
        @JavascriptInterface
        public void loginOut() {
            // Sends the logout request; the token is cleared only when the server accepts it.
            sendLoginOut();
        }


        /**
         * 获取token值
         *
         * @return token
         */
        @JavascriptInterface
        public String getAndroidToken() {

            // Returns whatever is stored, which is "" after goLogin or a successful logout.
            return SPUtils.getStringValue("USER_TOKEN");
        }

        /**
         * 获取客户端类型，Android
         *
         * @return 客户端类型
         */
        @JavascriptInterface
        public String getPlatform() {

            return "Android";
        }

        /**
         * @return 固定返回 1
         */
        @JavascriptInterface
        public String isVisible() {

            // Returns the string "1" to every caller.
            return "1";

        }


    }

    /**
     * Replaces any pending chooser callback, answering the old one with null first so it is not
     * left waiting. Returning true tells the WebView the app will answer through the stored
     * callback from onActivityResult.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {

            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            goPicture();
            return true;
        }
    };

    /**
     * Sharing requires a login. An empty stored token shows a not-logged-in toast and no dialog
     * opens.
     */
    private void requestUserInfo(String bgUrl, String codeUrl) {

        String token = SPUtils.getStringValue("USER_TOKEN");
        if (token.isEmpty()) {
            ToastUtils.show("未登录");
            return;
        }

        showShareDialog(bgUrl, codeUrl);
    }

    /**
     * The dialog builds a bitmap from the background and code URLs. The sheet index chooses the
     * action: 0 saves it to a file, 1 sends it to a WeChat chat, 2 posts it to the WeChat timeline
     * and 3 copies codeUrl to the clipboard.
     */
    private void showShareDialog(String bgUrl, String codeUrl) {
        Log.e("showShareDialog: ",bgUrl);
        Log.e("showShareDialog: ",codeUrl);
        ShareDialog shareDialog = new ShareDialog.Builder(this).
                setBgUrl(bgUrl).setCodeUrl(codeUrl).
                withHandler(this).
                setOnSheetItemClickListener((dialog, bitmap, index) -> {
                    switch (index) {
                        case 0:
                            BitmapUtil.saveBitmap2file(bitmap, MainActivity.this);
                            break;

                        case 1:
                            // 分享到微信
                            //初始化一个WXImageObject对象，填写分享的图片
                            WXImageObject wxImageObject = new WXImageObject(bitmap);
                            //用WXImageObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = wxImageObject;
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds serves as the request's transaction
                            // identifier.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession targets a single chat, while case 2 uses
                            // WXSceneTimeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            req.userOpenId = "YOUR_WECHAT_APP_ID";
                            //调用api接口，发送数据到微信
                            WXLogin.api.sendReq(req);

                            break;
                        case 2:
                            // 分享到朋友圈
                            //初始化一个WXImageObject对象，填写分享的图片
                            WXImageObject wxImageObject1 = new WXImageObject(bitmap);
                            //用WXImageObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage msg1 = new WXMediaMessage();
                            msg1.mediaObject = wxImageObject1;
                            //构造一个Req
                            SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                            req1.transaction = String.valueOf(System.currentTimeMillis());
                            req1.message = msg1;
                            req1.scene = SendMessageToWX.Req.WXSceneTimeline;
                            req1.userOpenId = "YOUR_WECHAT_APP_ID";
                            //调用api接口，发送数据到微信
                            WXLogin.api.sendReq(req1);


                            break;
                        case 3:
                            //复制链接
                            ClipboardUtil.getInstance().copyText("", codeUrl);
                            // Shown right after the copy call, whatever that call did.
                            ToastUtils.show("复制成功");
                            break;
                    }
                }).build();
        shareDialog.show();
    }

    /**
     * Uses the same index-to-action mapping as showShareDialog; only the invite code passed to the
     * dialog differs.
     */
    private void showInvitedFriendDialog(String bgUrl, String codeUrl, String invitedCode) {
        InvitedDialog invitedDialog = new InvitedDialog.Builder(this).setInvitedCode(invitedCode).
                setBgUrl(bgUrl).setCodeUrl(codeUrl).
                withHandler(this).
                setOnSheetItemClickListener((dialog, bitmap, index) -> {
                    switch (index) {
                        case 0:
                            BitmapUtil.saveBitmap2file(bitmap, MainActivity.this);
                            break;

                        case 1:
                            // 分享到微信
                            //初始化一个WXImageObject对象，填写分享的图片
                            WXImageObject wxImageObject = new WXImageObject(bitmap);
                            //用WXImageObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = wxImageObject;
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            req.userOpenId = "YOUR_WECHAT_APP_ID";
                            //调用api接口，发送数据到微信
                            WXLogin.api.sendReq(req);

                            break;
                        case 2:
                            // 分享到朋友圈
                            //初始化一个WXImageObject对象，填写分享的图片
                            WXImageObject wxImageObject1 = new WXImageObject(bitmap);
                            //用WXImageObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage msg1 = new WXMediaMessage();
                            msg1.mediaObject = wxImageObject1;
                            //构造一个Req
                            SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                            req1.transaction = String.valueOf(System.currentTimeMillis());
                            req1.message = msg1;
                            req1.scene = SendMessageToWX.Req.WXSceneTimeline;
                            req1.userOpenId = "YOUR_WECHAT_APP_ID";
                            //调用api接口，发送数据到微信
                            WXLogin.api.sendReq(req1);


                            break;
                        case 3:
                            //复制链接
                            ClipboardUtil.getInstance().copyText("", codeUrl);
                            ToastUtils.show("复制成功");
                            break;
                    }
                }).build();
        invitedDialog.show();
    }

    /**
     * POSTs the order with the page-supplied token as x-auth-token. On code 0 with data, the data
     * becomes a BuyBean passed to WXLogin.payWx. On code 0 without data, or any other code, the
     * server message is shown and activefn("1") tells the page.
     */
    private void orderPay(String recordId, String orderType, String payType, String token) {
        WonderfulOkhttpUtils.post()
                .url(NetConfig.HOST + "/deposit/pay/pay")
                .addHeader("x-auth-token", token)
                .addParams("recordId", recordId)
                .addParams("orderType", orderType)
                .addParams("payType", payType)
                .addParams("fundPassword", "fundPassword")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);

                        // Network failures only show a toast; the page is not told through
                        // activefn.
                        ToastUtils.show(getResources().getString(R.string.netError));
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ", response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if (jsonObject.getInteger("code") == 0) {
                            JSONObject dataobj = jsonObject.getJSONObject("data");
                            if (dataobj == null) {
                                ToastUtils.show(jsonObject.getString("message"));
                                if (webView != null) {
                                    webView.loadUrl("javascript:activefn(\"1\")");
                                }
                                return;
                            }
                            BuyBean buyBean = JSONObject.parseObject(dataobj.toJSONString(), BuyBean.class);
                            WXLogin.payWx(buyBean);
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
     * Sends the stored token to the logout endpoint. Codes 0 and 4000 both count as logged out:
     * the token is cleared, LoginActivity opens and this activity finishes. Any other code only
     * shows the server message.
     */
    private void sendLoginOut() {
        Request request = new Request.Builder()
                .url(NetConfig.LoginOutUrl)
                .addHeader("x-auth-token", SPUtils.getStringValue("USER_TOKEN"))
                .build();
        OKHttpUtils.getInstance().post(request, new ResponseCallBack() {
            @Override
            public void onFailed(Exception e) {
                ToastUtils.show(getString(R.string.netError));
            }

            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                if (jsonObject.getInteger("code") == 0 || jsonObject.getInteger("code") == 4000) {
                    ToastUtils.show(getString(R.string.loginOutSuccess));

                    SPUtils.setStringValue("USER_TOKEN", "");
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtils.show(jsonObject.getString("message"));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login screen from goLogin, and INPUT_FILE_REQUEST_CODE is the
        // image picker from goPicture.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (webView != null) {
                    webView.reload();
                }
            } else if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
                //intent可能是拍的照片，也可能是选择的图片，统一解析出uri
                Uri uri = FileUtil.getImageUri(MainActivity.this, data);
                mFilePathCallback.onReceiveValue(new Uri[]{uri});
                // A chooser callback is answered once and then dropped, so a later chooser starts
                // clean.
                mFilePathCallback = null;
            }

        } else {
            if (requestCode == INPUT_FILE_REQUEST_CODE) {
                //取消选择时也要回调空值，否则无法再次选择
                if (mFilePathCallback != null) {
                    // Without this null answer the page could not open the chooser again.
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;

            } else if (requestCode == 1) {
                if (webView != null) {
                    // The login was not completed and goLogin already cleared the token, so the
                    // page restarts from the entry URL.
                    webView.loadUrl(url);
                }

            }
        }
    }

    /**
     * Opens the system content picker for any image type; its result comes back under
     * INPUT_FILE_REQUEST_CODE.
     */
    private void goPicture() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, INPUT_FILE_REQUEST_CODE);
    }

}
