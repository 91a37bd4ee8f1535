/*
 * Gives subclass activities a shared lifecycle. onCreate inflates the subclass layout, binds views
 * with ButterKnife, creates the loading dialog, runs the subclass initViews hook and registers the
 * activity with ActivityUtils. onDestroy undoes this: it releases the bindings, dismisses any
 * visible dialog and unregisters. The order in onCreate matters because bound fields exist only
 * after the layout is set and bind has run.
 */
package com.pelravan.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelravan.utils.ActivityUtils;
import com.pelravan.utils.QMUIStatusBarHelper;
import com.pelravan.view.LoadingDialog;

import okhttp3.MediaType;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; null if onCreate never
     * reached the bind call.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreate before initViews runs, so subclasses may call showLoading while they
     * initialise.
     */
    public LoadingDialog loadingDialog;
    /**
     * UTF-8 JSON content type for subclasses that build OkHttp request bodies.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views it looks up are
        // not there yet.
        setContentView(getActivityLayoutId());
        unbinder = ButterKnife.bind(this);
        initLoadingPopup();
        // Runs after binding, so the subclass's @BindView fields are already filled.
        initViews(savedInstanceState);
        // Paired with removeActivity in onDestroy, so ActivityUtils tracks only live activities.
        ActivityUtils.addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initLoadingPopup() {
        loadingDialog = new LoadingDialog(this);
    }


    public void showLoading() {
        // Skipped after destruction so that no dialog is shown on a window that is gone.
        if (loadingDialog == null || isDestroyed()) {
            return;
        }
        loadingDialog.show();

    }

    public void hideLoading() {
        if (loadingDialog == null || isDestroyed()) {
            return;
        }
        // Dismissing only when showing makes hideLoading safe to call any number of times.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 布局layout id
     *
     * @return id
     */
    protected abstract int getActivityLayoutId();

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    protected abstract void initViews(Bundle savedInstanceState);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dismissed here so the dialog does not outlive its activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityUtils.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, so the status bar mode is restored after returning from
        // another screen.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
