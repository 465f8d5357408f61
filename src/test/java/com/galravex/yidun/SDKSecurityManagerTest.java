/*
 * Checks that setRoleInfo sends one security check to yidunCheckSecurity carrying the uid, the
 * server id, the role inside mrData, and a sign. It then checks that a postSceneDataCheck right
 * after is held back by GMFastClickUtil's timing. Setting the last post time to 0 first keeps an
 * earlier post in the process from blocking the first check.
 */
package com.galravex.yidun;

import static org.cocos2dx.cpp.AppStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galravex.lib.util.GMFastClickUtil;
import com.galravex.statistics.SDKConfigure;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SDKSecurityManagerTest {

    private static final String PATH = "/api/user/yidunCheckSecurity";

    @Test
    public void roleInfoSendsASecurityCheckAndASecondCheckIsHeldBack() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SDKConfigure.Companion.getMInstance().preInit(app);
        GMFastClickUtil.setLastYDPostDataTime(0);
        int before = server.requestsTo(PATH).size();

        SDKSecurityManager.INSTANCE.initSecurity(app);
        // These arguments appear in the request checked below: u7 as uid, 5 as serverId, and r7 as
        // the role inside mrData.
        SDKSecurityManager.INSTANCE.setRoleInfo("r7", "Hero", "u7", "5", "201", "7");
        // isYDFastPostData turning true is the sign that the check was posted and its time
        // recorded.
        await(GMFastClickUtil::isYDFastPostData);

        assertEquals(before + 1, server.requestsTo(PATH).size());
        StandInServer.Req check = server.requestsTo(PATH).get(before);
        assertEquals("u7", check.params.get("uid"));
        assertEquals("5", check.params.get("serverId"));
        assertEquals("r7", new JSONObject(check.params.get("mrData")).getString("role"));
        assertTrue(check.params.containsKey("sign"));

        SDKSecurityManager.INSTANCE.postSceneDataCheck("r7", "Hero", 5, "u7");
        // The sleep and the idle give any second request time to be sent; the count staying at
        // before + 1 shows the scene check was held back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, server.requestsTo(PATH).size());
    }
}
