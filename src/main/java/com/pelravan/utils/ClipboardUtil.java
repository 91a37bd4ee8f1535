/*
 * Wraps the system clipboard in a singleton that init creates and getInstance returns; getInstance
 * returns null until init runs, and a second init replaces the instance.
 */
package com.pelravan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板，启动时 init 后使用
 */
public class ClipboardUtil {
    private static ClipboardUtil instance;
    private final ClipboardManager manager;

    private ClipboardUtil(Context context) {
        // The application context keeps the singleton from holding an Activity alive.
        manager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void init(Context context) {
        instance = new ClipboardUtil(context);
    }

    public static ClipboardUtil getInstance() {
        return instance;
    }

    public void copyText(String label, String text) {
        manager.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
