package com.valnonor.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.domain.LoginResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ChannelRoutes;
import standin.StandInServer;

/** The channel server client against the stand-in: who is logged in, and orders that stay unpaid until paid. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiClient api;

    @Before
    public void setUp() {
        StandInServer.start();
        ValnonorSDKAppService.userInfo = null;
        api = ApiClient.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginKeepsTheUserOnlyWithTheRightPasswordAndSignsLaterCalls() {
        LoginResult wrong = api.login("demo01", "654321");
        assertEquals("0", wrong.getA());
        assertEquals("账号或密码错误", wrong.getB());
        assertNull(ValnonorSDKAppService.userInfo);
        assertEquals("0", api.h().getA());

        assertEquals("1", api.login("demo01", "123456").getA());
        assertEquals("demo01", ValnonorSDKAppService.userInfo.username);
        assertEquals("demo01", api.h().getC().getUinfo().getNicename());
    }

    @Test
    public void orderStaysUnpaidUntilPaid() {
        LoginResult user = api.register();
        assertEquals(user.getC().username, ValnonorSDKAppService.userInfo.username);
        ABCResult order = api.createOrder("{\"type\":\"ptb\",\"money\":\"30\",\"payway\":\"alipay\",\"productname\":\"平台币\"}");
        assertEquals("1", order.getA());
        assertEquals("0", api.getOrderStatus(order.getC()).getC());
        assertEquals("0", api.h().getC().getUinfo().getMoney());

        ChannelRoutes.markPaid(order.getC());
        assertEquals("1", api.getOrderStatus(order.getC()).getC());
        assertEquals("30", api.h().getC().getUinfo().getMoney());
    }

    @Test
    public void networkFailureGivesNull() {
        String base = UrlConfig.baseUrl;
        UrlConfig.baseUrl = "http://127.0.0.1:1";
        try {
            assertNull(api.login("demo01", "123456"));
        } finally {
            UrlConfig.baseUrl = base;
        }
    }
}
