package com.galravex.statistics.constant;

import static com.galravex.statistics.StatisticsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.db.statistics.StatisticsSql;
import com.galravex.statistics.StatisticsTestSupport;
import com.galravex.statistics.bean.RoleStatisBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        events.removeIf(e -> !e.containsKey("properities") || !value.equals(propertiesOf(e).optString(key)));
        return events;
    }

    private static JSONObject propertiesOf(Map<String, String> event) {
        try {
            return new JSONObject(event.get("properities"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loggedInRoleEventsCarryTheRoleFields() throws Exception {
        StatisticsTestSupport.start();
        RoleStatisBean bean = new RoleStatisBean();
        bean.setServer_id("3");
        bean.setServer_name("S3");
        bean.setRole_id("role-events");
        bean.setRole_name("Hero");
        bean.setRole_level("12");
        bean.setJob_id("2");
        bean.setJob_name("Mage");

        StatisManager.INSTANCE.setLogin("u100");
        StatisManager.INSTANCE.setCreateRole(bean);
        StatisManager.INSTANCE.enterGame(bean);
        StatisManager.INSTANCE.exitGame();
        await(() -> !events("create_role", "role_id", "role-events").isEmpty()
                && !events("game_login", "role_id", "role-events").isEmpty());

        Map<String, String> login = events("game_login", "role_id", "role-events").get(0);
        JSONObject role = propertiesOf(login);
        assertEquals("3", role.getString("servid"));
        assertEquals("Hero", role.getString("role_name"));
        assertEquals("12", role.getString("role_level"));
        assertEquals("Mage", role.getString("job_name"));
        assertEquals("u100", new JSONObject(login.get("user")).getString("id"));
        assertEquals("S3", propertiesOf(events("create_role", "role_id", "role-events").get(0)).getString("server_name"));
    }

    @Test
    public void rejectedUploadIsStoredResentAtNextStartAndRefreshesTheToken() throws Exception {
        StatisticsTestSupport.start();
        StatisticsRoutes.revokeTokens(server);
        String revoked = SDKConstant.INSTANCE.getALIYUN_SECURITY_TOKEN();
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("item", "sword");
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("mark", "stored");
        props.put("detail", detail);

        StatisManager.INSTANCE.setOnEvent("shop_open", props);
        await(() -> !revoked.equals(SDKConstant.INSTANCE.getALIYUN_SECURITY_TOKEN()) && !StatisticsSql.INSTANCE.query().isEmpty());
        assertTrue(events("shop_open", "mark", "stored").isEmpty());

        // the refreshed token is accepted
        StatisManager.INSTANCE.setOnEvent("shop_open", Map.of("mark", "after-refresh"));
        await(() -> !events("shop_open", "mark", "after-refresh").isEmpty());

        StatisticsTestSupport.start();
        await(() -> StatisticsSql.INSTANCE.query().isEmpty());
        List<Map<String, String>> resent = events("shop_open", "mark", "stored");
        assertEquals(1, resent.size());
        assertEquals("sword", propertiesOf(resent.get(0)).getJSONObject("detail").getString("item"));
    }
}
