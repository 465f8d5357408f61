/*
 * Robolectric tests for the agreement dialog shown at launch by FirstActivity and for the
 * agreement texts the SDK builds. follow() clicks every link span in text order and records its
 * words together with the url extra of the ChannelActivity it starts, so a text can be compared in
 * one step with the four expected entries in LINKS. The first test runs decline, decline again
 * (the app closes), agree on a new launch (splash, then AppActivity), and a final launch that
 * skips the dialog. The agreed state therefore carries over from one FirstActivity instance to the
 * next within the test. The second test feeds the SDK's agreement type and URLs into both span
 * builders.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import com.calvevia.xieyi.ChannelActivity;
import com.calvevia.xieyi.utils.AgreementUtil;
import com.calvevia.xieyi.utils.SpanUtils;
import com.shengtu.twltcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** The agreement gate at launch and the SDK's agreement text. */
@RunWith(RobolectricTestRunner.class)
public class AgreementGateTest {

    /**
     * The base URL under which the server serves the agreement pages.
     */
    private static final String PAGES = "http://127.0.0.1:18765/web/agreement/";
    /**
     * Expected entries in text order: the link words, a space, then the page URL.
     */
    private static final List<String> LINKS = List.of(
            "《用户注册协议》 " + PAGES + "user", "《用户隐私协议》 " + PAGES + "privacy",
            "《儿童隐私保护指引》 " + PAGES + "children", "《第三方信息共享清单》 " + PAGES + "channel");

    /** Each link of the text: its words and the page it opens (in ChannelActivity). */
    private static List<String> follow(Spanned text, Activity activity) {
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no guaranteed order, so the spans are sorted by their start offset.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        List<String> links = new ArrayList<>();
        for (ClickableSpan span : spans) {
            // Clicked with a null view; every click must start ChannelActivity, which the next
            // lines check.
            span.onClick(null);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChannelActivity.class.getName(), page.getComponent().getClassName());
            links.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " " + page.getStringExtra("url"));
        }
        return links;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchAsksForTheAgreementLaterLaunchesGoStraightOn() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(LINKS, follow((Spanned) ((TextView) dialog().findViewById(R.id.fx_tv_new_rule)).getText(), first));
        Intent page = new Intent(first, ChannelActivity.class).putExtra("url", PAGES + "user");
        // ChannelActivity loads its url extra into forum_view.
        ChannelActivity shown = Robolectric.buildActivity(ChannelActivity.class, page).setup().get();
        assertEquals(PAGES + "user", shadowOf(shown.<android.webkit.WebView>findViewById(com.calvevia.sdk.R.id.forum_view)).getLastLoadedUrl());

        // decline: the second dialog, with its own wording and links; decline again closes the app
        dialog().findViewById(R.id.fx_btn_realname_next).performClick();
        // The second dialog has a different title and relabels the ok button, but carries the same
        // four links.
        assertEquals("温馨提示", text(R.id.fx_id_real_tip));
        assertEquals("我再想想", ((Button) dialog().findViewById(R.id.fx_btn_realname_ok)).getText().toString());
        assertEquals(LINKS, follow((Spanned) ((TextView) dialog().findViewById(R.id.fx_tv_new_rule)).getText(), first));
        dialog().findViewById(R.id.fx_btn_realname_next).performClick();
        // Declining twice finishes the activity without starting anything.
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // the next launch: agree → the splash, then the game
        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        dialog().findViewById(R.id.fx_btn_realname_ok).performClick();
        Intent splash = shadowOf(first).getNextStartedActivity();
        assertEquals(MySplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(first.isFinishing());
        MySplashActivity splashScreen = Robolectric.buildActivity(MySplashActivity.class, splash).setup().get();
        // Running the looper lets the splash's posted work start the game activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AppActivity.class.getName(), shadowOf(splashScreen).getNextStartedActivity().getComponent().getClassName());

        // agreed once: no dialog any more
        ShadowDialog.reset();
        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNull(dialog());
        assertEquals(MySplashActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sdkAgreementTextLinksOpenTheirPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementUtil agreements = AgreementUtil.getInstance();
        // openAgreement must return true; the type and the four URLs read afterwards feed both the
        // tip text and the decline text, and both must give LINKS.
        assertTrue(agreements.openAgreement(activity));
        int type = agreements.getType();
        String[] urls = {agreements.getUser_url(), agreements.getPrivacy_url(), agreements.getChildren_url(), agreements.getChannel_url()};
        assertEquals(LINKS, follow(SpanUtils.getTipSpan(activity, type, urls[0], urls[1], urls[2], urls[3]), activity));
        assertEquals(LINKS, follow(SpanUtils.getNotAgree(activity, type, urls[0], urls[1], urls[2], urls[3]), activity));
    }
}
