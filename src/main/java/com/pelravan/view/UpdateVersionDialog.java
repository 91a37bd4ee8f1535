/*
 * Full-screen, non-cancelable dialog that shows a new version's number and notes and, on request,
 * downloads the package and launches the system installer. Tapping updateNow starts a background
 * thread that streams the file to a local path and reports prepare, progress, success or error
 * messages through a Handler, which updates the views on the thread that created the dialog. The
 * downloaded file is kept only if its package name and signatures match the running app; the
 * install intent is then started and the app exits, while an error shows a toast and ends the
 * process.
 */
package com.pelravan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravan.R;
import com.pelravan.bean.Vision;
import com.pelravan.ui.NFTApplication;
import com.pelravan.utils.AppUtils;
import com.pelravan.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateVersionDialog extends Dialog {

    @BindView(R.id.versionTv)
    TextView versionTv;

    @BindView(R.id.remark)
    TextView remark;

    @BindView(R.id.progressTv)
    TextView progressTv;

    @BindView(R.id.updateNow)
    TextView updateNow;

    @BindView(R.id.nextMust)
    TextView nextMust;

    /**
     * Only the (Context, Vision) constructor sets these two fields, and onCreate and the download
     * both read them, so that constructor is the one that prepares the dialog's content.
     */
    private Context mContext;
    private Vision vision;

    /**
     * Written by the download thread and read by the handler for the percentage; both are reset to
     * 0 after success or failure.
     */
    int fileSize = 0;
    int downloadSize = 0;
    /**
     * Local destination chosen from the download URL just before the thread starts; the install
     * intent reads it later.
     */
    private String filePath;


    /**
     * Message codes 0 to 3 for the handler; only their distinctness matters.
     */
    private static final int DOWNLOAD_PREPARE = 0;
    private static final int DOWNLOAD_WORK = DOWNLOAD_PREPARE + 1;
    private static final int DOWNLOAD_OK = DOWNLOAD_WORK + 1;
    private static final int DOWNLOAD_ERROR = DOWNLOAD_OK + 1;

    public UpdateVersionDialog(Context context, Vision vision) {
        super(context, R.style.ShareDialog);
        mContext = context;
        this.vision = vision;
    }

    public UpdateVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdateVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * 初始化界面
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_layout);
        ButterKnife.bind(this);
        versionTv.setText(vision.getData().getVersion());
        remark.setText(vision.getData().getRemark());
        // Back presses do not close it; only the buttons and the download outcome do.
        setCancelable(false);
    }


    @OnClick({R.id.updateNow, R.id.nextMust})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updateNow://更新
                // Disabling the button first keeps a second tap from starting a second download
                // thread that writes to the same file.
                updateNow.setEnabled(false);
                downloadNewVersion();
                break;
            case R.id.nextMust://下次提醒
                // The listener must be set before this button is tapped.
                onUpdateVersionListener.onCancel();
                break;
            default:
                break;
        }
    }


    /**
     * 下载最新版本apk
     */
    private void downloadNewVersion() {
        // The path is resolved on the calling thread before the network work moves to a new
        // thread.
        filePath = FileUtil.getPath(mContext, vision.getData().getDownloadUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile();//执行下载
            }
        }).start();
    }


    /**
     * 下载文件
     */
    private void downloadFile() {
        try {
            URL url = new URL(vision.getData().getDownloadUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            // A response other than 200, a Content-Length below 1 (unknown or empty) or a null
            // stream all end in the error message.
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                sendMessage(DOWNLOAD_ERROR);
                return;
            }
            InputStream inputStream = conn.getInputStream();
            fileSize = conn.getContentLength();
            if (fileSize < 1 || inputStream == null) {
                sendMessage(DOWNLOAD_ERROR);
                return;
            }
            // Sent before writing starts, so the buttons give way to the progress text.
            sendMessage(DOWNLOAD_PREPARE);
            // Writing proceeds only when FileUtil.deleteFile returns true for the target path;
            // otherwise the download is reported as failed.
            if (FileUtil.deleteFile(filePath)) {
                FileOutputStream outputStream = new FileOutputStream(filePath);
                byte[] buffer = new byte[1024];
                int numRead = 0;
                while ((numRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, numRead);
                    outputStream.flush();
                    downloadSize += numRead;
                    // One progress message per chunk of up to 1024 bytes, each written and flushed
                    // before the count grows.
                    sendMessage(DOWNLOAD_WORK);
                }
                inputStream.close();
                outputStream.close();
                // The file must pass the package and signature check before it reaches the
                // installer; a file that fails is deleted.
                if (isSignedLikeInstalledApp(filePath)) {
                    sendMessage(DOWNLOAD_OK);
                } else {
                    FileUtil.deleteFile(filePath);
                    sendMessage(DOWNLOAD_ERROR);
                }
            } else {
                sendMessage(DOWNLOAD_ERROR);
            }
        } catch (Exception e) {
            // Any exception, including an I/O failure during the copy, ends in the error message.
            sendMessage(DOWNLOAD_ERROR);
            e.printStackTrace();
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeInstalledApp(String path) {
        // Reads the archive's package info with signatures; a null result or a package name
        // different from this app's rejects it at once.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Accepts only when the archive has at least one signature and its signature array
            // equals the installed app's element by element, in order; if the installed package
            // cannot be looked up, it rejects.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void sendMessage(int what) {
        // Each call builds a fresh Message with only its what code set.
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);

    }

    /**
     * Made with the no-argument constructor, so it runs on the looper of the thread that built the
     * dialog, where the text views can be changed.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_PREPARE:
                    progressTv.setVisibility(View.VISIBLE);
                    updateNow.setVisibility(View.GONE);
                    nextMust.setVisibility(View.GONE);
                    break;
                case DOWNLOAD_WORK:
                    // Percentage of the Content-Length received, truncated. Example: 512000 of
                    // 2048000 bytes gives 25.0, shown as "25%".
                    int progress = (int) (downloadSize * 100.0f / fileSize);
                    progressTv.setText(progress + "%");
                    break;
                case DOWNLOAD_OK:
                    downloadSize = 0;
                    fileSize = 0;
                    // The dialog closes before the install intent starts.
                    cancel();
                    initUpdate();
                    break;
                case DOWNLOAD_ERROR:
                    downloadSize = 0;
                    fileSize = 0;
                    Toast toast = Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // After the toast the dialog closes and the whole process ends.
                    cancel();
                    System.exit(0);

                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void initUpdate() {

        try {
            // Opens the file with an ACTION_VIEW intent for the package-archive MIME type, then
            // exits the app; any failure is only printed.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N on, the file is shared through a FileProvider content URI with a read
            // grant. The authority string must match the provider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(mContext, "com.pelravan.fileprovider", new File(filePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + new File(filePath).toString()), "application/vnd.android.package-archive");
            }

            mContext.startActivity(intent);
            NFTApplication.getApp().exitApp();//退出程序
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private onUpdateVersionListener onUpdateVersionListener;

    public void setOnUpdateVersionListener(UpdateVersionDialog.onUpdateVersionListener onUpdateVersionListener) {
        this.onUpdateVersionListener = onUpdateVersionListener;

    }

    public interface onUpdateVersionListener {
        void onCancel();

        void onUpdate(String url);
    }


    /**
     * 铺满全屏
     */
    @Override
    public void onAttachedToWindow() {
        // Runs once the window exists: it fills the screen in both directions, pans instead of
        // resizing for the soft keyboard, clears the decor view padding and passes the window to
        // AppUtils.transparencyBar.
        super.onAttachedToWindow();
        Window window = getWindow();

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.START | Gravity.FILL_HORIZONTAL);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //去掉Dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);

        //去顶部状态栏
        AppUtils.transparencyBar(getWindow());

    }
}
