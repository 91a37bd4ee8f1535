/*
 * Tests the update run from UpdateVersionDialog. Before each test the backend offers version 1.0.6
 * with a 5000-byte apk, FileProvider's static cache is cleared, and a security manager turns
 * System.exit into a SecurityException. The update helper gives the installed package and the
 * downloaded archive their signatures, then taps update now. A matching signature must lead to an
 * install intent with a content URI from the app's file provider, including with SDK_INT set to
 * 28. A mismatched signature, or an old download that cannot be deleted, must show the failure
 * toast and exit with status 0.
 */
package com.pelravan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelravan.ui.MainActivity;
import com.pelravan.utils.FileUtil;
import com.pelravan.view.DownloadDialog;
import com.pelravan.view.UpdateVersionDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app update: download with progress, the package and signature check, the installer. */
public class UpdateTest extends AppTest {
    private static final Signature OURS = new Signature("3082010a0282010100c0ffee");
    private Path apk;

    @Before
    public void newerVersion() throws Exception {
        apk = Files.createTempFile("pelravan", ".apk");
        // 5000 zero bytes give the download a known size, which is checked against the file length
        // and the 100% progress.
        Files.write(apk, new byte[5000]);
        backend.setVersion("1.0.6", "修复已知问题", apk);
        // FileProvider keeps the folders it first saw; each test has folders of its own
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // the app ends its process after an update or a failed one: here that ends the call instead
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission check means only exit is blocked; installing the manager
            // and the tests' own file and reflection work would otherwise be refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
    }

    @After
    public void allowExit() {
        // Removing the manager after each test lets later code exit normally again.
        System.setSecurityManager(null);
    }

    /** Opens the main screen, taps "update now" on the dialog it shows, and returns the download's path. */
    private String update(MainActivity main, Signature archiveSignature) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The archive info is registered under the path the app downloads to, so the app's archive
        // lookup of that file finds it.
        String path = FileUtil.getPath(main, main.downloadUrl);
        PackageManager packages = main.getPackageManager();
        // Both sides name the same package, so the signature is the only thing that differs
        // between a matching and a mismatching archive.
        shadowOf(packages).getInternalMutablePackageInfo("com.pelravan").signatures = new Signature[]{OURS};
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.pelravan";
        archive.signatures = new Signature[]{archiveSignature};
        shadowOf(packages).setPackageArchiveInfo(path, archive);
        dialog.findViewById(R.id.updateNow).performClick();
        return path;
    }

    @Test
    public void matchingDownloadGoesToTheInstaller() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String path = update(main, OURS);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.pelravan.fileprovider", install.getData().getAuthority());
        // The read grant lets the installer open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(5000, new File(path).length());
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progressTv)).getText().toString());
    }

    @Test
    public void installerGetsAContentUriOnAndroid7To9() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to P, which is 28. Restoring it in finally keeps later tests on the real
        // level even if the wait fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            update(main, OURS);
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("com.pelravan.fileprovider", shadowOf(main).getNextStartedActivity().getData().getAuthority());
    }

    /** Waits for the "Failed" toast, after which the app ends. */
    private static void failsAndEnds() throws Exception {
        // The call passes only if the exit's SecurityException comes out of the wait; seeing the
        // toast without an exit reaches fail(). The exit status must be 0, and the toast must
        // still have been shown.
        try {
            waitFor(() -> "Failed".equals(toast()));
            fail("the app should end");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        }
        assertEquals("Failed", toast());
    }

    @Test
    public void mismatchingSignatureIsDeletedAndFails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String path = update(main, new Signature("3082010a0282010100badbad"));
        failsAndEnds();
        // The wrongly signed archive is removed, and no installer is started.
        assertFalse(new File(path).exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void oldFileThatCannotBeDeletedFails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.downloadUrl != null);
        File old = new File(FileUtil.getPath(main, main.downloadUrl));
        // A plain delete cannot remove a non-empty directory, so a directory with a child at the
        // download path makes the old file undeletable. Both are removed at the end.
        assertTrue(new File(old, "in-use").mkdirs());
        update(main, OURS);
        failsAndEnds();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(new File(old, "in-use").delete() && old.delete());
    }

    @Test
    public void downloadDialogShowsProgress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.downloadUrl != null);
        // The download dialog is built directly, without the update dialog. Waiting until it is no
        // longer showing marks the end of the download, after which progress reads 100% and the
        // file has all 5000 bytes.
        DownloadDialog download = new DownloadDialog(main, main.downloadUrl);
        download.show();
        waitFor(() -> !download.isShowing());
        assertEquals("100%", ((TextView) download.findViewById(R.id.progre_num)).getText().toString());
        assertEquals(5000, new File(FileUtil.getPath(main, main.downloadUrl)).length());
    }
}
