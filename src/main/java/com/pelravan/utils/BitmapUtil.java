/*
 * Captures a view as a bitmap and writes a bitmap to a PNG file, telling the user by toast where
 * it went.
 */
package com.pelravan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 把控件当前的样子画成图片
     */
    public static Bitmap loadBitmapFromView(View view) {
        // Uses the view's laid-out size, so it must be called after layout; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存图片到下载目录并提示
     */
    public static void saveBitmap2file(Bitmap bitmap, Context context) {
        // The millisecond timestamp gives each save a distinct name unless two saves fall in the
        // same millisecond.
        File file = new File(FileUtil.setMkdir(context), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtils.show("保存成功：" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        }
    }
}
