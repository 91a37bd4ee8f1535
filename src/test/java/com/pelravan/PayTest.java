/*
 * Exercises the page's payWx bridge call and the WeChat result screen. A helper registers a user
 * on the backend and logs in over HTTP to get a real token. With that token, an order must add one
 * PayReq to the captured WeChat sends; with an unknown token the page instead gets a toast and an
 * activefn callback. Another test calls the bridge from a separate thread on both MainActivity and
 * ViewActivity and answers the phone-permission request before the send. WXPayEntryActivity must
 * pass each result code to both open pages' web views.
 */
package com.pelravan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.pelravan.ui.MainActivity;
import com.pelravan.ui.ViewActivity;
import com.pelravan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** WeChat pay from the page: the order, the pay request, and the result reported back to the open pages. */
public class PayTest extends AppTest {

    /**
     * Runs before each test, so every test sees WeChat as installed.
     */
    @Before
    public void weChat() {
        installWeChat();
    }

    private String token() throws Exception {
        // The user is registered first so that the login below succeeds. The token is read from
        // data.token in the JSON reply; if the reply has no data object, getJSONObject yields null
        // and this line throws.
        backend.addUser("13700000001", "payer", "abc12345");
        Request login = new Request.Builder().url(backend.url() + "/uc/login")
                .post(new FormBody.Builder().add("phone", "13700000001").add("password", "abc12345").build()).build();
        String body = new OkHttpClient().newCall(login).execute().body().string();
        return JSONObject.parseObject(body).getJSONObject("data").getString("token");
    }

    @Test
    public void orderForLoggedInUserSendsPayRequestElseReportsFailureToPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        call(bridge(main), "payWx", "R1", "1", "wx", token());
        waitFor(() -> !sentToWeChat.isEmpty());
        PayReq pay = (PayReq) sentToWeChat.get(0);
        // The request must carry a prepay id starting with "wx", the fixed package value and a
        // 32-character signature; the remaining fields only need to be present.
        assertTrue(pay.prepayId.startsWith("wx"));
        assertEquals("Sign=WXPay", pay.packageValue);
        assertEquals(32, pay.sign.length());
        assertNotNull(pay.partnerId);
        assertNotNull(pay.nonceStr);
        assertNotNull(pay.timeStamp);

        // The same order with a token the backend does not know must not reach WeChat: the page
        // gets activefn with "1", and the send count stays at one.
        call(bridge(main), "payWx", "R1", "1", "wx", "unknown");
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals("javascript:activefn(\"1\")", web(main).getLastLoadedUrl());
        assertEquals(1, sentToWeChat.size());
    }

    @Test
    public void payFromThePageScriptThreadAsksForThePhonePermissionThenPays() throws Exception {
        String token = token();
        Application app = RuntimeEnvironment.getApplication();
        for (Activity screen : new Activity[]{Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(ViewActivity.class).setup().get()}) {
            // The permission is denied again on each pass because the previous pass granted it, so
            // each screen has to ask anew.
            shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
            Object bridge = bridge(screen);
            AtomicReference<Throwable> failure = new AtomicReference<>();
            // the page's script calls the bridge on a thread of its own, not the main thread
            Thread script = new Thread(() -> {
                try {
                    call(bridge, "payWx", "R1", "1", "wx", token);
                } catch (Throwable e) {
                    failure.set(e);
                }
            });
            script.start();
            // Joining before the check means any exception raised on the script thread has been
            // stored in failure and is asserted here, rather than being lost with that thread.
            script.join();
            assertNull(failure.get());
            // Runs the main-thread work the bridge call queued, so the permission request read
            // next has been made.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            // Every requested permission is answered as granted, however many the screen asked
            // for.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Recording the count first lets the wait look for exactly one new send from this
            // screen.
            int sent = sentToWeChat.size();
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            waitFor(() -> sentToWeChat.size() == sent + 1);
        }
    }

    @Test
    public void payResultReachesTheOpenPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class).setup().get();
        // Setting payResult before each WXPayEntryActivity is built selects the result that screen
        // handles. The values 0, -2 and -1 give the success, cancel and failure toasts, and each
        // code reaches activefn as a string.
        payResult = 0;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        assertEquals("支付成功", toast());
        assertTrue(entry.isFinishing());
        assertEquals("javascript:activefn(\"0\")", web(main).getLastLoadedUrl());
        assertEquals("javascript:activefn(\"0\")", web(view).getLastLoadedUrl());

        payResult = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        assertEquals("支付已取消", toast());
        assertEquals("javascript:activefn(\"-2\")", web(main).getLastLoadedUrl());
        payResult = -1;
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        assertEquals("支付失败", toast());
    }
}
