/*
 * Downloads a file while showing its progress: onCreate inflates the views, resolves the target
 * path through FileUtil and starts a worker thread, which streams the body to that path in 8 KB
 * chunks. Each chunk posts a percentage to the main thread through handler, and completion or any
 * exception posts a dismiss, the latter with an error toast.
 */
package com.pelravan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelravan.R;
import com.pelravan.utils.FileUtil;
import com.pelravan.utils.ToastUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载进度框：打开即把 url 下载到 FileUtil 的下载目录，显示进度，完成或失败后关闭
 */
public class DownloadDialog extends Dialog {
    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar downPb;
    private TextView progreNum;

    public DownloadDialog(Context context, String url) {
        super(context, R.style.PromptDialogStyle);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_download);
        downPb = findViewById(R.id.down_pb);
        progreNum = findViewById(R.id.progre_num);
        String path = FileUtil.getPath(getContext(), url);
        // Started only after the views are found, since the posted updates use downPb and
        // progreNum.
        new Thread(() -> download(path)).start();
    }

    private void download(String path) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            // Is -1 when the server sends no length, in which case progress stays at 0 until the
            // dialog closes.
            int total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done*100L is a long so the product cannot overflow for files over about 21
                    // MB; for 500000 of 2000000 bytes it gives 25.
                    int progress = total > 0 ? (int) (done * 100L / total) : 0;
                    handler.post(() -> {
                        downPb.setProgress(progress);
                        progreNum.setText(progress + "%");
                    });
                }
            }
            handler.post(this::dismiss);
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(() -> {
                ToastUtils.show(getContext().getString(R.string.updateError));
                dismiss();
            });
        }
    }
}
