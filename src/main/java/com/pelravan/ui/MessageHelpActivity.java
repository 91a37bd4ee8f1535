/*
 * Shows one message or help entry whose id arrives as the "id" intent extra. initViews sets up the
 * WebView, reads the id and posts it with the stored user token to the message endpoint. On a zero
 * reply code it fills the title and time views and renders the returned HTML body in the WebView.
 * initWb starts the WebView with zoom off; the response handler then turns zoom on, enlarges the
 * text and installs a client that recolors the page after each load. The annotated view fields are
 * filled by the matching binding class.
 */
package com.pelravan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.pelravan.R;
import com.pelravan.bean.Message;
import com.pelravan.utils.NetConfig;
import com.pelravan.utils.SPUtils;
import com.pelravan.utils.ToastUtils;
import com.pelravan.utils.okhttp.StringCallback;
import com.pelravan.utils.okhttp.WonderfulOkhttpUtils;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHelpActivity extends BaseActivity {
    public final static String CSS_STYLE = "<style>" +
            "* {" +
            "font-size:16px;" +
            "line-height:20px;" +
            "}" +
            "p {" +
            "color:#FFFFFF;" +
            "}" +
            "</style>";
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_time)
    TextView text_time;
    private String id;

    /**
     * Stores the entry id under the "id" extra, which initViews reads back and qingQiu sends to
     * the server.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, MessageHelpActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initWb();
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The id must be read before qingQiu runs, because the request sends this field as its
        // "id" parameter.
        id = getIntent().getStringExtra("id");
        // Any id other than "200" switches the header to the privacy-policy string; "200" keeps
        // the title the layout gives.
        if (!id.equals("200")) {
            title.setText(R.string.PrivacyPolicyS);
        }
        qingQiu();
    }

    /**
     * JavaScript is enabled because the page-finished handler set in qingQiu injects javascript:
     * URLs. Setting a plain WebViewClient keeps link navigation inside this WebView instead of
     * handing it to another app.
     */
    private void initWb() {
        wb.getSettings().setJavaScriptEnabled(true);
        //支持缩放，默认为true。是下面那个的前提。
        wb.getSettings().setSupportZoom(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        wb.getSettings().setBuiltInZoomControls(false);
        //让WebView能够正确的加载图片和自适应屏幕大小
        wb.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, this zooms out on load so the full page width fits the
        // screen.
        wb.getSettings().setLoadWithOverviewMode(true);
        // 设置文本的默认字体大小
        wb.getSettings().setDefaultFontSize(16);
        wb.setWebViewClient(new WebViewClient());
    }

    /**
     * Posts the entry id as a form parameter with the saved token as the "x-auth-token" header.
     * The reply is parsed in onResponse; failures are only logged, and the screen stays empty.
     */
    private void qingQiu() {
        WonderfulOkhttpUtils.post()
                .url(NetConfig.MessageUrl)
                .addParams("id", id)
                .addHeader("x-auth-token", SPUtils.getStringValue("USER_TOKEN"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        Log.e("帮助详情出错", "帮助详情出错：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("帮助详情回执：", "帮助详情回执：" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt yields 0 when "code" is absent, so a reply with no code also
                            // takes this branch.
                            if (jsonObject.optInt("code") == 0) {
                                // getJSONObject throws when "data" is missing or not an object;
                                // the catch below only prints the trace, so nothing is shown.
                                JSONObject data = jsonObject.getJSONObject("data");
                                Message help = JSON.parseObject(data.toString(), Message.class);
                                if (help == null) {
                                    return;
                                }
                                // The binding's unbind sets the view fields to null; this check
                                // stops the update when that has already happened.
                                if (text == null) {
                                    return;
                                }
                                text.setText(help.getTitle());
                                text_time.setText(help.getCreateTime());
                                //设置可以支持缩放
                                wb.getSettings().setSupportZoom(true);
                                //设置字体大小
                                wb.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                                // Replaces the client installed by initWb. After every page load,
                                // both scripts run in order: the first sets the body text fill
                                // color, and the second redefines the same function name to set
                                // the body background.
                                wb.setWebViewClient(new WebViewClient() {
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                        view.loadUrl("javascript:function modifyTextColor(){document.getElementsByTagName('body')[0].style.webkitTextFillColor='#666666'};modifyTextColor();");
                                        view.loadUrl("javascript:function modifyTextColor(){document.getElementsByTagName('body')[0].style.background='#f5f5f5'};modifyTextColor();");
                                    }
                                });
                                // A null base URL means relative links in the HTML have no site to
                                // resolve against; the content is decoded as UTF-8 HTML.
                                wb.loadDataWithBaseURL(null, help.getContent(), "text/html", "utf-8", null);
                            } else {
                                // For any non-zero code, the server's "message" text is the only
                                // feedback.
                                ToastUtils.show(jsonObject.optString("message"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
