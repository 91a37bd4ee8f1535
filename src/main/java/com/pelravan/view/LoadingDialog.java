/*
 * Shows a loading view that taps outside cannot dismiss, though the back key can still cancel it.
 */
package com.pelravan.view;

import android.app.Dialog;
import android.content.Context;

import com.pelravan.R;

/**
 * 请求进行中的加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
    }
}
