/*
 * Tests StatisManager's event uploads against the server routes. An event rejected because the
 * token was revoked is kept in StatisticsSql, the token is refreshed, and the stored event is sent
 * again on the next SDK start. Box time counted between onReception and exitGame is reported as an
 * app_duration event. events filters the server's received events by name and by one property
 * value, so each check finds only the event it sent.
 */
package com.galravex.statistics.constant;

import static org.cocos2dx.cpp.AppStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.db.statistics.StatisticsSql;
import com.galravex.statistics.StatisticsTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.StatisticsRoutes;

@RunWith(RobolectricTestRunner.class)
public class StatisManagerTest {

    private final StandInServer server = StandInServer.start();

    private List<Map<String, String>> events(String name, String key, String value) {
        List<Map<String, String>> events = StatisticsRoutes.events(server, name);
        // Drops events that have no properities or whose value for the key differs; the list
        // returned by StatisticsRoutes.events is changed in place.
        events.removeIf(e -> !e.containsKey("properities") || !value.equals(propertiesOf(e).optString(key)));
        return events;
    }

    private static JSONObject propertiesOf(Map<String, String> event) {
        try {
            return new JSONObject(event.get("properities"));
        } catch (Exception e) {
            // Wrapping the checked JSON exception lets propertiesOf be called inside lambdas such
            // as removeIf's.
            throw new AssertionError(e);
        }
    }

    @Test
    public void rejectedUploadIsStoredResentAtNextStartAndRefreshesTheToken() throws Exception {
        StatisticsTestSupport.start();
        StatisticsRoutes.revokeTokens(server);
        // Captures the token in force before the upload, so the wait below can see it replaced.
        String revoked = SDKConstant.INSTANCE.getALIYUN_SECURITY_TOKEN();
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("item", "sword");
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("mark", "stored");
        props.put("detail", detail);

        StatisManager.INSTANCE.setOnEvent("shop_open", props);
        // Waits for both conditions: a new token and a non-empty stored table, which together mean
        // the rejected event was saved and the token refreshed.
        await(() -> !revoked.equals(SDKConstant.INSTANCE.getALIYUN_SECURITY_TOKEN()) && !StatisticsSql.INSTANCE.query().isEmpty());
        // The rejected upload is not among the events the server received.
        assertTrue(events("shop_open", "mark", "stored").isEmpty());

        // the refreshed token is accepted
        StatisManager.INSTANCE.setOnEvent("shop_open", Map.of("mark", "after-refresh"));
        await(() -> !events("shop_open", "mark", "after-refresh").isEmpty());

        // A second start sends the stored events again, and the table emptying shows they have
        // left it.
        StatisticsTestSupport.start();
        await(() -> StatisticsSql.INSTANCE.query().isEmpty());
        List<Map<String, String>> resent = events("shop_open", "mark", "stored");
        // Exactly one stored event comes back, and its nested detail map arrives as a JSON object.
        assertEquals(1, resent.size());
        assertEquals("sword", propertiesOf(resent.get(0)).getJSONObject("detail").getString("item"));
    }

    @Test
    public void boxTimeIsCountedAndReported() {
        StatisticsTestSupport.start();
        StatisManager.INSTANCE.setBoxID("box7");
        StatisConstant.INSTANCE.onReception();
        // 1500 ms of main-looper time is reported, once exitGame runs, as an app_duration event
        // with duration "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        StatisManager.INSTANCE.exitGame();
        await(() -> !events("app_duration", "duration", "1").isEmpty());
    }
}
