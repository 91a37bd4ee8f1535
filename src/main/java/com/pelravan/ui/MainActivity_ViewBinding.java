/*
 * Binds MainActivity's webView and statusView fields to views found by ID, as ButterKnife.bind
 * does in BaseActivity. unbind clears both fields and drops the target, so a second unbind throws.
 */
package com.pelravan.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravan.R;
import com.pelravan.view.MyWebView;

public class MainActivity_ViewBinding  implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // With no source view given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // A required lookup fails when the ID is missing, naming the field in its error message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);

        target.statusView =Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");

    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A cleared target means unbind already ran, and that is reported as an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;

        target.statusView = null;

    }
}
