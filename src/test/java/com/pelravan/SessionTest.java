/*
 * Covers two timed checks. StartActivity.tokenVerified must hold the start screen at least two
 * seconds when the balance request works, and leave in under 1.5 seconds when the request cannot
 * connect. MainActivity's version query must show UpdateVersionDialog for version 1.0.6, with its
 * version, remark and download URL. Declining that dialog must close the screen, and for version
 * 1.0.5 no dialog may appear.
 */
package com.pelravan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.pelravan.ui.MainActivity;
import com.pelravan.ui.start.StartActivity;
import com.pelravan.utils.NetConfig;
import com.pelravan.view.UpdateVersionDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The token check on start and the version check of the main screen. */
public class SessionTest extends AppTest {

    @Test
    public void tokenCheckKeepsTheStartScreenTwoSecondsButLeavesAtOnceOnError() throws Exception {
        // Only create() runs, leaving the later lifecycle steps out, and the token check is
        // started by hand.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        long begin = System.currentTimeMillis();
        start.tokenVerified();
        waitFor(start::isFinishing);
        assertTrue(System.currentTimeMillis() - begin >= 2000);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        String url = NetConfig.BalanceUrl;
        // Port 1 on the loopback address normally refuses connections, so the balance request
        // fails at once. The finally block restores the static URL so later tests use the backend
        // again.
        NetConfig.BalanceUrl = "http://127.0.0.1:1/uc/asset/wallet/USDT";
        try {
            StartActivity offline = Robolectric.buildActivity(StartActivity.class).create().get();
            begin = System.currentTimeMillis();
            offline.tokenVerified();
            waitFor(offline::isFinishing);
            // Finishing in under 1.5 seconds shows that the error path skips the two-second hold.
            assertTrue(System.currentTimeMillis() - begin < 1500);
        } finally {
            NetConfig.BalanceUrl = url;
        }
    }

    @Test
    public void newerServerVersionShowsUpdateDialogAndNextTimeCloses() throws Exception {
        Path apk = Files.createTempFile("pelravan", ".apk");
        backend.setVersion("1.0.6", "修复已知问题", apk);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.0.6", ((TextView) dialog.findViewById(R.id.versionTv)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.remark)).getText().toString());
        // downloadUrl ending in the temp file's name ties the dialog to the apk the backend
        // serves.
        assertTrue(main.downloadUrl.endsWith(apk.getFileName().toString()));
        // Choosing the nextMust button must finish the main activity, so declining the update
        // closes the app.
        dialog.findViewById(R.id.nextMust).performClick();
        assertTrue(main.isFinishing());

        backend.setVersion("1.0.5", "", apk);
        // For 1.0.5 the activity still receives a download URL. Waiting for that URL means the
        // version reply has been handled before the test asserts that no dialog appeared.
        ShadowDialog.reset();
        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> current.downloadUrl != null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
