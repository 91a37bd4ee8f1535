/*
 * Drives the consent dialog that StartActivity shows at launch. It collects the clickable spans in
 * the dialog's content text and clicks each one. It then builds a MessageHelpActivity from the
 * intent the start screen fired. Each help screen is checked for its title and body text, and the
 * last one must finish when its back button is pressed.
 */
package com.pelravan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelravan.ui.MessageHelpActivity;
import com.pelravan.ui.start.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog's links and the help screen that shows the agreement and the privacy policy. */
public class HelpTest extends AppTest {

    /**
     * Builds the help screen from the intent a consent link started. It hands the screen back only
     * after waitFor sees non-empty body text, so callers assert on filled-in content.
     */
    private MessageHelpActivity open(Intent intent) throws Exception {
        MessageHelpActivity help = Robolectric.buildActivity(MessageHelpActivity.class, intent).setup().get();
        waitFor(() -> text(help, R.id.text).length() > 0);
        return help;
    }

    @Test
    public void consentLinksOpenAgreementAndPrivacyPolicy() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two links are expected, taken in span order: index 0 opens the agreement and
        // index 1 the privacy policy.
        assertEquals(2, links.length);

        links[0].onClick(content);
        // getNextStartedActivity removes the intent it returns, so the privacy link's call further
        // down reads its own intent and not this one.
        MessageHelpActivity agreement = open(shadowOf(start).getNextStartedActivity());
        assertEquals("用户协议", text(agreement, R.id.title));
        assertEquals("用户协议", text(agreement, R.id.text));
        assertEquals("2026-01-01 10:00:00", text(agreement, R.id.text_time));

        links[1].onClick(content);
        MessageHelpActivity privacy = open(shadowOf(start).getNextStartedActivity());
        assertEquals("隐私政策", text(privacy, R.id.title));
        assertEquals("隐私政策", text(privacy, R.id.text));
        privacy.findViewById(R.id.ibBack).performClick();
        assertTrue(privacy.isFinishing());
    }
}
