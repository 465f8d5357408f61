/*
 * Checks that ApiClient.login returns null instead of throwing when the server cannot be reached,
 * by pointing UrlConfig.baseUrl at port 1 on localhost.
 */
package com.valnonor.sdk.util;

import static org.junit.Assert.assertNull;

import com.valnonor.sdk.ValnonorSDKAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The channel server client against the stand-in: a server it cannot reach. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiClient api;

    @Before
    public void setUp() {
        StandInServer.start();
        // No logged-in user is carried into the client from an earlier test.
        ValnonorSDKAppService.userInfo = null;
        api = ApiClient.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void networkFailureGivesNull() {
        String base = UrlConfig.baseUrl;
        UrlConfig.baseUrl = "http://127.0.0.1:1";
        try {
            assertNull(api.login("demo01", "123456"));
        } finally {
            // Restored in finally so that later tests reach StandInServer again even if the
            // assertion fails.
            UrlConfig.baseUrl = base;
        }
    }
}
