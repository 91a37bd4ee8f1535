/*
 * Runs the whole first launch as one test. It builds StartActivity from the package's launch
 * intent, accepts the consent dialog and follows to MainActivity. It then has the page call
 * goLogin and follows to the login screen. For each screen, show prints the texts of the visible
 * view tree and renders its root to a PNG. Native graphics mode and a fixed 360 by 640 dp xhdpi
 * screen give the images real pixels at a set size.
 */
package com.pelravan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelravan.ui.MainActivity;
import com.pelravan.ui.start.StartActivity;
import com.pelravan.utils.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start here (README): launches it from its launcher activity against the backend stand-in, the
 * way a user would, printing what each screen shows and writing a PNG of it under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + backend.url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelravan");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        show("start", start.getWindow().getDecorView());
        // The consent dialog has its own window, so its decor view is captured separately from the
        // start screen's.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        show("consent", consent);

        System.out.println("> tap 同意, the phone permission is granted");
        consent.findViewById(R.id.yes).performClick();
        waitFor(start::isFinishing);
        MainActivity main = follow(start);
        // Runs the queued main-thread work so the web view has its URL before it is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("MainActivity page: " + ((com.pelravan.view.MyWebView) main.findViewById(R.id.webView)).getUrl());
        show("main", main.getWindow().getDecorView());

        System.out.println("> the page calls PelraVan.goLogin()");
        call(bridge(main), "goLogin");
        show("login", follow(main).getWindow().getDecorView());
    }

    /**
     * Prints the texts first, then writes the picture. mkdirs creates target/screens on first use,
     * and an earlier file with the same name is overwritten.
     */
    private static void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[" + name + "]" + texts);
        Bitmap bitmap = BitmapUtil.loadBitmapFromView(root);
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first, in child order. It stops at any view that is not VISIBLE, so
     * invisible and gone views are left out together with all their children.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in parentheses; with no hint the string
            // concatenation gives "(null)".
            texts.append("\n  ").append(text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
