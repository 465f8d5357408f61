package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.calvevia.sdk.SdkFunction;
import com.calvevia.sdk.cancellation.CancellationActivity;
import com.calvevia.sdk.customer.CustomerManager;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.manager.ThirdManager;
import com.privevia.sdk.QuickPlugin;
import com.shengtu.twltcs.R;
import com.valnonor.sdk.dialog.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The start as a player makes it: launcher, QuickSDK splash, AppActivity; prints the SDK's result codes. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StandInServer server;

    /** the game activities started by a test, ended after it so that their listeners go */
    static final List<ActivityController<AppActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Sends logs to standard output, so the SDK's result codes show in the test output.
        ShadowLog.stream = System.out;
        server = StandInServer.start();
    }

    /** Starts the launcher and follows it to the game's activity. */
    public static ActivityController<AppActivity> launch() {
        ActivityController<MySplashActivity> splash = Robolectric.buildActivity(MySplashActivity.class).setup();
        // Runs the splash's posted work, which must start AppActivity and finish the splash.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, next).setup();
        // Recorded so that tearDown destroys it even when the test fails.
        started.add(game);
        return game;
    }

    @After
    public void tearDown() {
        endGame();
    }

    /** Ends the game activities started so far. */
    public static void endGame() {
        // Pause, stop and destroy in lifecycle order, so the activity's listeners are released.
        for (ActivityController<AppActivity> game : started) game.pause().stop().destroy();
        started.clear();
    }

    /** The player answers the privacy prompt. */
    public static void answerPrivacy(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The result codes AppActivity's listener has logged. */
    public static List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity"))
            codes.add(Integer.parseInt(item.msg.replaceAll("^sdk result code:(\\d+).*", "$1")));
        return codes;
    }

    /** A new player logs in: the game's login, then one-click register in the channel's login dialog. */
    public static void registerNewPlayer(Activity game) {
        SdkFunction.releaseLoginLock(); // a new process: no login left running by an earlier test
        // Without the wait a second login within a second of the last would be refused.
        aSecondLater();
        SdkFunction.login(game);
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof LoginDialog && dialog.isShowing()) dialog.findViewById(R.id.btn_register).performClick();
        // Result code 0 in the log marks the finished registration.
        await(() -> codes().contains(0));
    }

    /** SdkFunction refuses a login or switch within a second of the last one (it reads the wall clock). */
    public static void aSecondLater() {
        try {
            // 1100 ms leaves 100 ms past the one-second window.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void await(BooleanSupplier done) {
        // At most 100 rounds, each advancing the looper 100 ms and sleeping 50 ms for background
        // threads: about 5 s real time before the final assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void launchInitialisesTheChannelLayer() {
        AppActivity game = launch().get();
        assertTrue(ChannelSdkManager.getPlugin() instanceof QuickPlugin);
        // Code 15 is logged only after the privacy prompt is answered.
        assertFalse(codes().contains(15));
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(15), codes());
        await(() -> ThirdManager.is996Init);

        String base = "http://127.0.0.1:" + StandInServer.PORT;
        await(() -> !server.requestsTo("/logstores/active/track").isEmpty());
        // The first track request must carry the game's app id 1001.
        assertEquals("1001", server.requestsTo("/logstores/active/track").get(0).params.get("game_appid"));
        await(() -> CancellationActivity.url.startsWith(base + "/web/cancellation"));
        assertEquals("88", server.requestsTo("/api/sdk/init").get(0).params.get("channel_id"));
        assertTrue(CustomerManager.getInstance().startCustomer(game, "u1", "t1", "r1").startsWith(base + "/web/customer"));

        // the next launch: consent already given, no prompt
        endGame();
        ShadowDialog.reset();
        launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The log keeps the first launch's entry, so the second launch adds a second 15 without
        // any prompt.
        assertEquals(List.of(15, 15), codes());
    }
}
