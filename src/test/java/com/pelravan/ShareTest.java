/*
 * Calls the page's shareApp and inviteFriend bridge methods on a MainActivity built before each
 * test, and checks the sheets they open. Sharing with no stored token only shows a toast. With a
 * token, ShareDialog shows a 200-pixel QR code that ZXing must decode back to the link. The sheet
 * buttons must save a picture file, send image messages to the WeChat chat and timeline scenes,
 * and copy the link to the clipboard. InvitedDialog must show the code and load a background
 * picture from a file URL.
 */
package com.pelravan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelravan.ui.MainActivity;
import com.pelravan.utils.ClipboardUtil;
import com.pelravan.utils.SPUtils;
import com.pelravan.view.InvitedDialog;
import com.pelravan.view.ShareDialog;
import com.squareup.picasso.PicassoProvider;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The share and invite sheets that the page opens. */
public class ShareTest extends AppTest {
    private static final String LINK = "http://127.0.0.1/invite?code=INV123";
    private MainActivity main;

    @Before
    public void openMain() {
        installWeChat();
        ClipboardUtil.init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog open(String call, Object... args) throws Exception {
        // Resetting first means the wait below ends only on the dialog this call opens, not on one
        // left from an earlier call.
        ShadowDialog.reset();
        call(bridge(main), call, args);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareNeedsLoginAndShowsQrCodeOfTheLink() throws Exception {
        // No USER_TOKEN is stored yet, so this call must stop at a toast and open no sheet.
        call(bridge(main), "shareApp", "", LINK);
        assertEquals("未登录", toast());
        assertNull(ShadowDialog.getLatestDialog());

        SPUtils.setStringValue("USER_TOKEN", "token");
        Dialog sheet = open("shareApp", "", LINK);
        assertTrue(sheet instanceof ShareDialog);
        Bitmap qr = ((BitmapDrawable) ((ImageView) sheet.findViewById(R.id.codeIv)).getDrawable()).getBitmap();
        assertEquals(200, qr.getWidth());
        // The bitmap is read row by row into ARGB ints, 200 per row and 40000 in all, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[200 * 200];
        qr.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals(LINK, new QRCodeReader().decode(image).getText());

        sheet.findViewById(R.id.cancelTv).performClick();
        waitFor(() -> !sheet.isShowing());
        // Cancelling closes the sheet and sends nothing to WeChat.
        assertTrue(sentToWeChat.isEmpty());
    }

    @Test
    public void sheetActionsSaveSendAndCopy() throws Exception {
        SPUtils.setStringValue("USER_TOKEN", "token");
        open("shareApp", "", LINK).findViewById(R.id.savePhoto).performClick();
        // The save toast carries the file path after a fixed prefix. Removing the prefix leaves
        // the path, and a non-zero length shows the image was written.
        String saved = toast().replace("保存成功：", "");
        assertTrue(new File(saved).length() > 0);

        open("shareApp", "", LINK).findViewById(R.id.shareFriend).performClick();
        open("inviteFriend", "", LINK, "INV123").findViewById(R.id.shareWxCircle).performClick();
        // The first send is the friend share from the share sheet and the second is the timeline
        // share from the invite sheet, in the order they were clicked.
        assertEquals(2, sentToWeChat.size());
        SendMessageToWX.Req chat = (SendMessageToWX.Req) sentToWeChat.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertTrue(chat.message.mediaObject instanceof WXImageObject);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sentToWeChat.get(1)).scene);

        open("inviteFriend", "", LINK, "INV123").findViewById(R.id.copyLink).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteSheetShowsCodeAndBackgroundPicture() throws Exception {
        File picture = File.createTempFile("background", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 30 by 40 PNG is enough to give the sheet a real file to load.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Dialog sheet = open("inviteFriend", "file://" + picture.getAbsolutePath(), LINK, "INV123");
        assertTrue(sheet instanceof InvitedDialog);
        assertEquals("INV123", ((TextView) sheet.findViewById(R.id.invitedCodeTv)).getText().toString());
        ImageView background = sheet.findViewById(R.id.image);
        // The test waits instead of asserting at once, so the picture has time to load into the
        // image view.
        waitFor(() -> background.getDrawable() != null);
    }
}
