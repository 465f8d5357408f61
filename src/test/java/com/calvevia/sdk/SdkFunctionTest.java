/*
 * Drives the login lock through SdkFunction on an app started with its privacy prompt accepted.
 * Login and account switch each take the lock, and a channel dialog dismissed without an answer
 * leaves it held. Only releaseLoginLock lets the next call open a new dialog. The latest shown
 * dialog is the probe: if it is unchanged, the call was turned away.
 */
package com.calvevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.app.Dialog;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppStartTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

import static org.cocos2dx.cpp.AppStartTest.aSecondLater;
import static org.cocos2dx.cpp.AppStartTest.answerPrivacy;
import static org.cocos2dx.cpp.AppStartTest.codes;
import static org.cocos2dx.cpp.AppStartTest.launch;

/** The game's calls on the started app. */
@RunWith(RobolectricTestRunner.class)
public class SdkFunctionTest {

    /**
     * Starts the server before launching the game, then presses the privacy prompt's positive
     * button, so SdkFunction is called on a fully started app.
     */
    private AppActivity start() {
        StandInServer.start();
        AppActivity activity = launch().get();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    @After
    public void tearDown() {
        AppStartTest.endGame();
    }

    @Test
    public void loginGuardRejectsRepeatsUntilReleased() {
        AppActivity activity = start();
        aSecondLater();
        SdkFunction.login(activity);
        // the channel's login dialog, closed without an answer: the lock stays
        Dialog login = ShadowDialog.getLatestDialog();
        login.dismiss();
        SdkFunction.login(activity);
        // No aSecondLater separates this call from the first, and the lock from the dismissed
        // dialog is still held, so no new dialog appears.
        assertSame("within a second", login, ShadowDialog.getLatestDialog());

        SdkFunction.releaseLoginLock();
        aSecondLater();
        SdkFunction.accountSwitch(activity);
        Dialog switching = ShadowDialog.getLatestDialog();
        assertNotSame(login, switching);
        switching.dismiss();
        aSecondLater();
        SdkFunction.login(activity);
        // An account switch takes the same lock as login, so a login during the switch opens
        // nothing even a second later.
        assertSame("while a switch runs", switching, ShadowDialog.getLatestDialog());

        SdkFunction.releaseLoginLock();
        aSecondLater();
        SdkFunction.login(activity);
        assertNotSame(switching, ShadowDialog.getLatestDialog());
        // Over the whole sequence the game received a single code, 15, so the turned-away calls
        // and the dismissed dialogs did not each report one.
        assertEquals(List.of(15), codes());
    }
}
