package com.pelravan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.pelravan.ui.MainActivity;
import com.pelravan.ui.ViewActivity;
import com.pelravan.ui.login.LoginActivity;
import com.pelravan.utils.QMUIStatusBarHelper;
import com.pelravan.utils.SPUtils;
import com.pelravan.view.MyWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The page's calls into the app (the PelraVan bridge), in MainActivity and ViewActivity. */
public class WebBridgeTest extends AppTest {
    private static final String PAGES = "file:///android_asset/new_muc_ceshi/";

    /** A gallery: answers the picked image's file path, as the media provider does. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pageGetsTokenPlatformAndStatusBarColours() throws Exception {
        SPUtils.setStringValue("USER_TOKEN", "abc'123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PAGES + "index.html", web(main).getLastLoadedUrl());
        MyWebView webView = main.findViewById(R.id.webView);
        web(main).getWebViewClient().onPageStarted((android.webkit.WebView) webView.getView(), PAGES + "index.html", null);
        assertEquals("window.localStorage.setItem('token',\"abc'123\");", web(main).getLastEvaluatedJavascript());

        Object bridge = bridge(main);
        assertEquals("abc'123", call(bridge, "getAndroidToken"));
        assertEquals("Android", call(bridge, "getPlatform"));
        assertEquals("1", call(bridge, "isVisible"));
        View status = main.findViewById(R.id.statusView);
        assertEquals(QMUIStatusBarHelper.getStatusbarHeight(main), status.getLayoutParams().height);
        call(bridge, "changeStatus", "0");
        assertEquals(R.mipmap.status_bg, shadowOf(status.getBackground()).getCreatedFromResId());
        call(bridge, "changeStatus", "1");
        assertEquals(0xFFFFFFFF, ((ColorDrawable) status.getBackground()).getColor());
        call(bridge, "changeStatus", "2");
        assertEquals(R.mipmap.person_up_top, shadowOf(status.getBackground()).getCreatedFromResId());
    }

    @Test
    public void openViewShowsAssetPagesOnlyAndFinishViewCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        call(bridge(main), "openView", "pay.html?id=1");
        ViewActivity view = follow(main);
        assertEquals(PAGES + "pay.html?id=1", web(view).getLastLoadedUrl());
        assertEquals("0", call(bridge(view), "isVisible"));

        call(bridge(main), "openView", "a/%2e%2e/../../shared_prefs/x.xml");
        ViewActivity refused = follow(main);
        assertEquals(PAGES + "index.html", web(refused).getLastLoadedUrl());
        call(bridge(refused), "finishView");
        assertTrue(refused.isFinishing());
    }

    @Test
    public void goLoginReloadsOnLoginAndReloadsStartPageOnCancel() throws Exception {
        SPUtils.setStringValue("USER_TOKEN", "old");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        call(bridge(main), "goLogin");
        assertEquals("", SPUtils.getStringValue("USER_TOKEN"));
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFromMain", false));
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(1, web(main).getReloadInvocations());
        call(bridge(main), "goLogin");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(PAGES + "index.html", web(main).getLastLoadedUrl());

        ViewActivity view = Robolectric.buildActivity(ViewActivity.class).setup().get();
        assertEquals(PAGES + "index.html", web(view).getLastLoadedUrl());
        call(bridge(view), "goLogin");
        Intent fromView = shadowOf(view).getNextStartedActivityForResult().intent;
        assertTrue(fromView.getBooleanExtra("isFromMain", false));
        shadowOf(view).receiveResult(fromView, Activity.RESULT_OK, null);
        assertEquals(1, web(view).getReloadInvocations());
    }

    @Test
    public void fileChooserHandsThePickedImageOrNullToThePage() throws Exception {
        File image = File.createTempFile("picked", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Gallery.path = image.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        for (Activity screen : new Activity[]{Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(ViewActivity.class).setup().get()}) {
            MyWebView webView = screen.findViewById(R.id.webView);
            List<Uri[]> answers = new ArrayList<>();
            webView.getWebChromeClient().onShowFileChooser(webView, answers::add, null);
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals("image/*", pick.getType());
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));
            assertEquals(Uri.fromFile(image), answers.get(0)[0]);

            webView.getWebChromeClient().onShowFileChooser(webView, answers::add, null);
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            assertEquals(2, answers.size());
            assertNull(answers.get(1));
        }
    }

    @Test
    public void backGoesBackInThePageElseNeedsTwoPresses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        web(main).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web(main).getGoBackInvocations());
        web(main).setCanGoBack(false);
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
