/*
 * Checks the first run from the real launcher intent, which must resolve to StartActivity.
 * Agreeing in the consent dialog must lead to MainActivity and keep the dialog away on the next
 * launch. Refusing must finish the start screen without storing consent. A denied phone permission
 * must still end in MainActivity, after a toast.
 */
package com.pelravan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.pelravan.ui.MainActivity;
import com.pelravan.ui.start.StartActivity;
import com.pelravan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTest {

    /**
     * Resolving through the package manager also checks the manifest: the assertion fails if any
     * other activity is the launcher.
     */
    private StartActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.pelravan");
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void consentYesOpensMainAndLaterLaunchesSkipTheDialog() throws Exception {
        StartActivity start = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        // Runs the queued main-thread work so the click's effects are applied before the dialog's
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        waitFor(start::isFinishing);
        MainActivity main = follow(start);
        assertNotNull(main.findViewById(R.id.webView));

        // Clearing Robolectric's dialog record means a null latest dialog below proves this launch
        // showed none, instead of finding the first launch's dialog.
        ShadowDialog.reset();
        StartActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentNoClosesTheApp() {
        StartActivity start = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(start.isFinishing());
        // An empty stored value shows that refusing recorded no consent.
        assertEquals("", SPUtils.getStringValue("SP_READ_TIPS"));
    }

    @Test
    public void deniedPhonePermissionShowsToastAndStillOpensMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Storing this value counts as consent already given, so the launch goes to the permission
        // request instead of the dialog.
        SPUtils.setStringValue("SP_READ_TIPS", "111");
        StartActivity start = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // The denial is delivered by hand, using the request code and permissions the activity
        // itself asked for, because Robolectric does not answer permission requests.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("权限被拒绝,部分功能无法正常使用", toast());
        waitFor(start::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
