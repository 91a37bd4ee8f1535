/*
 * Shows short, centered toasts through one shared Toast instance.
 */
package com.pelravan.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.pelravan.ui.NFTApplication;

public class ToastUtils {

    public static Toast mToast;

    public static void show(String text) {
        // The Toast is created once with the application context and then reused. Each call resets
        // its text and gravity and shows the same instance again.
        if (mToast == null) {
            mToast = Toast.makeText(NFTApplication.getApp(), text, Toast.LENGTH_SHORT);
        }
        mToast.setText(text);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
