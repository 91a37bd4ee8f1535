/*
 * Modal consent dialog for the privacy notice: it shows a fixed text in which the two bracketed
 * document titles are clickable links, and reports agree or disagree to a listener before closing.
 * onCreate turns off both back-button and outside-tap cancelling, so only the two buttons close
 * it.
 */
package com.pelravan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelravan.R;
import com.pelravan.ui.MessageHelpActivity;

public class UserReadDialog extends Dialog implements View.OnClickListener {

    public UserReadDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    /**
     * Keeps the context that the link spans later use to start MessageHelpActivity.
     */
    public UserReadDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public UserReadDialog(Context context, boolean flag) {
        this(context);
        this.setCanceledOnTouchOutside(flag);
    }

    private Context context;
    private TextView yes;
    private TextView no;
    private TextView content;
    /**
     * Must be set before either button is tapped, since both branches call it without a check.
     */
    private onUserReadListener onUserReadListener;


    public void setOnUserReadListener(onUserReadListener onUserReadListener) {
        this.onUserReadListener = onUserReadListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_read_layout);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        content = findViewById(R.id.content);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        String message = "本个人信息保护指引将通过《用户协议》与《隐私政策》帮助你了解我们如何收集、处理个人信息。\n1.在浏览使用时，我们可能会申请系统设备权限收集设备信息、日志信息，用于推送和安全风控，并申请存储权限 ，用于下载及缓存相关文件。\n" +
                "2为实现信息分享、参加相关活动、综合统计分析等目的所必需，我们可能会调用剪切板并使用与功能相关的最小必要信息(口令、链接、统计参数等)。\n" +
                "3.APP所涉及到的第三方SDK\n腾讯SDK：腾讯SDK加载会收集IMEI，i\u76ae\u8469主要用于APP的微信支付和微信分享功能。\n";
        SpannableString spannableString = new SpannableString(message);

        // The offsets come from searching the message itself, so both titles must stay in it
        // exactly as written; each span covers 6 characters, the title together with its two
        // book-title marks.
        final int userAgreementStart = message.indexOf("《用户协议》");
        final int privacyPolicyStart = message.indexOf("《隐私政策》");

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Each link opens MessageHelpActivity with its own code string: "200" for the
                // agreement span and "201" for the privacy-policy span.
                MessageHelpActivity.actionStart(context, "200");

            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                MessageHelpActivity.actionStart(context, "201");
            }
        };
        spannableString.setSpan(userAgreementSpan, userAgreementStart, userAgreementStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setLinksClickable(true);
        // LinkMovementMethod lets the text view pass taps to the ClickableSpans; without it the
        // titles render but do not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE keeps the spans attached to the text the view shows.
        content.setText(spannableString, TextView.BufferType.SPANNABLE);

    }

    @Override
    public void onClick(View view) {

        // In both branches the listener is called before the dialog is dismissed.
        switch (view.getId()) {
            case R.id.yes://同意
                onUserReadListener.onYes();
                dismiss();
                break;
            case R.id.no://不同意
                onUserReadListener.onNo();
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 双按钮之间的监听
     */
    public interface OnCloseListener {
        void onClick(String okTitle, String noTitle);
    }

    /**
     * 用户协议监听
     */
    public interface onUserReadListener {

        void onYes();

        void onNo();

    }


}
