/*
 * Checks SDKConfigure's init against the StandInServer. A full start leads to an activation
 * report, a box package check and a device_login event, after which the logstore, the statistics
 * URL and the inited flag hold the expected values. Request counts taken before each start let the
 * checks find the new requests even when earlier tests in the same process already sent some. Two
 * failure cases show initError for an empty third argument and for an appraisal URL that does not
 * answer.
 */
package com.galravex.statistics;

import static org.cocos2dx.cpp.AppStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galravex.lib.GMSDKUtil;
import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.network.net.HttpConstant;
import com.galravex.statistics.listener.IInitCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.StandInServer;
import standin.StatisticsRoutes;

@RunWith(RobolectricTestRunner.class)
public class SDKConfigureTest {

    /**
     * The requestsTo lists are read as running totals, which is why the first test takes counts
     * before it starts the SDK.
     */
    private final StandInServer server = StandInServer.start();

    /** What an init callback heard. */
    static class Result implements IInitCallback {
        boolean success;
        boolean error;

        @Override
        public void initSuccess() {
            success = true;
        }

        @Override
        public void initError() {
            error = true;
        }
    }

    @Test
    public void initAppraisesThenReportsActivationDeviceLoginAndBoxCheck() throws Exception {
        int activations = server.requestsTo("/api/user/activateJlReport").size();
        int boxChecks = server.requestsTo("/api/user/boxPackageCheck").size();
        int deviceLogins = 0; // device_login goes once per process: an earlier app start may have sent it

        StatisticsTestSupport.start();
        // Waits until all three lists have grown past their starting counts, so each new entry
        // sits at the old count as its index.
        await(() -> server.requestsTo("/api/user/activateJlReport").size() > activations
                && server.requestsTo("/api/user/boxPackageCheck").size() > boxChecks
                && StatisticsRoutes.events(server, "device_login").size() > deviceLogins);

        assertEquals(StatisticsRoutes.LOGSTORE, SDKConstant.INSTANCE.getALIYUN_LOGSTORE());
        assertEquals("https://standin.log.invalid", HttpConstant.statisticsUrl);
        assertTrue(GMSDKUtil.INSTANCE.getInited());
        // The first box check from this start is at index boxChecks, appended after the earlier
        // ones, and it carries the game id 201.
        assertEquals("201", server.requestsTo("/api/user/boxPackageCheck").get(boxChecks).params.get("game_id"));
        Map<String, String> deviceLogin = StatisticsRoutes.events(server, "device_login").get(deviceLogins);
        assertEquals("10001", deviceLogin.get("appid"));
        assertEquals("7", deviceLogin.get("channel"));
        assertEquals("android", new JSONObject(deviceLogin.get("device")).getString("type"));
        // properities is the key name as recorded; only the presence of is_vm is checked, not its
        // value.
        assertTrue(new JSONObject(deviceLogin.get("properities")).has("is_vm"));
    }

    @Test
    public void initWithAnEmptyIdFailsAtOnce() {
        SDKConfigure.Companion.getMInstance().preInit(RuntimeEnvironment.getApplication());
        Result result = new Result();
        // preInit has to come first; error is already set when init returns, with no await, so the
        // empty third argument is rejected synchronously.
        SDKConfigure.Companion.getMInstance().init(Robolectric.buildActivity(Activity.class).get(), "10001", "", "7", result);
        assertTrue(result.error);
        assertFalse(result.success);
    }

    @Test
    public void initReportsAFailedAppraisal() {
        // Resets the inited flag an earlier start in the process may have left set, as
        // StatisticsTestSupport.start also does.
        GMSDKUtil.INSTANCE.setInited(false);
        SDKConfigure.Companion.getMInstance().preInit(RuntimeEnvironment.getApplication());
        // With /gone appended, the appraisal request misses, and the failure reaches the callback
        // later, hence the await.
        HttpConstant.appraisalUrl += "/gone";
        Result result = new Result();
        SDKConfigure.Companion.getMInstance().init(Robolectric.buildActivity(Activity.class).get(), "10001", "appkey", "7", result);
        await(() -> result.error);
        assertFalse(result.success);
    }
}
