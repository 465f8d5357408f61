/*
 * Drives the channel SDK through SdkFunction on a launched game. It plays the player by filling
 * EditTexts and clicking buttons in the channel's dialogs and window views. Each test starts from
 * cleared static SDK state and a launch with the privacy prompt accepted and is996Init set.
 * Teardown logs out and removes the windows the game still holds. Results are read mostly from
 * codes(), with lastCode the most recent, and from what the server and ValnonorSDKAppService
 * recorded.
 */
package com.valnonor.sdk;

import static org.cocos2dx.cpp.AppStartTest.aSecondLater;
import static org.cocos2dx.cpp.AppStartTest.answerPrivacy;
import static org.cocos2dx.cpp.AppStartTest.await;
import static org.cocos2dx.cpp.AppStartTest.codes;
import static org.cocos2dx.cpp.AppStartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.calvevia.sdk.SdkFunction;
import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.callback.RealNameCallBack;
import com.calvevia.sdk.manager.ThirdManager;
import com.shengtu.twltcs.R;
import com.valnonor.sdk.db.UserLoginDao;
import com.valnonor.sdk.dialog.LoginDialog;
import com.valnonor.sdk.dialog.PayDialog;
import com.valnonor.sdk.dialog.RegisterDialog;
import com.valnonor.sdk.dialog.WaitConfirmationDialog;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.ui3.HomePageWindow;
import com.valnonor.sdk.util.ApiClient;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppStartTest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ChannelRoutes;
import standin.StandInServer;
import standin.StatisticsRoutes;

/** The channel SDK's jobs as the game asks for them on SdkFunction: QuickPlugin → QuickSDK → adapter → channel SDK. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    private StandInServer server;
    private AppActivity game;

    @Before
    public void setUp() {
        // a new process: no channel session, user centre or login lock left by an earlier test
        ValnonorSDKAppService.userInfo = null;
        ValnonorSDKAppService.loggedIn = false;
        ValnonorSDKAppService.floatBallOn = true;
        HomePageWindow.instance = null;
        SdkFunction.releaseLoginLock();
        server = StandInServer.start();
        game = launch().get();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        // Waits for is996Init so that no test calls the channel before its init has finished.
        await(() -> ThirdManager.is996Init);
    }

    @After
    public void tearDown() {
        SdkFunction.logout(); // the channel plugin lives on into the next test
        // as Android does when an activity goes: the windows it still holds (float ball, dialogs) go with it
        for (View view : new ArrayList<>(windowViews(game)))
            if (view != game.getWindow().getDecorView()) game.getWindowManager().removeViewImmediate(view);
        AppStartTest.endGame();
    }

    /**
     * Expects at least one code to have arrived; with none, get(-1) throws.
     */
    private static int lastCode() {
        List<Integer> codes = codes();
        return codes.get(codes.size() - 1);
    }

    /**
     * Returns the first dialog of the type that is still on screen, or null; a dialog in the shown
     * list may already be dismissed, hence the isShowing check.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        return null;
    }

    /** The player types an account and password in the channel's login dialog; the game then gets the code. */
    private void typeLogin(String account, String password, int code) {
        LoginDialog dialog = shown(LoginDialog.class);
        ((EditText) dialog.findViewById(R.id.et_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        // Counting codes before the click lets the wait end on this login's own answer rather than
        // on an earlier code.
        int before = codes().size();
        dialog.findViewById(R.id.btn_login).performClick();
        await(() -> codes().size() > before);
        assertEquals(code, lastCode());
    }

    /**
     * Logs in as demo01 through the dialog, with a second's gap first, and expects code 0.
     */
    private void loginDemo() {
        aSecondLater();
        SdkFunction.login(game);
        typeLogin("demo01", "123456", 0);
    }

    /** The views the channel SDK added to the game's window (float ball, user centre). */
    private static List<View> windowViews(Activity game) {
        // Lists every view added through the game's window manager, which can include the
        // activity's own decor view, as tearDown's check allows.
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
    }

    private View inWindow(int id) {
        // Searches each window root in turn and returns the first view with the id, or null.
        for (View root : windowViews(game)) if (root.findViewById(id) != null) return root.findViewById(id);
        return null;
    }

    /** The float ball among the game window's views, or null. */
    public static View floatBall(Activity game) {
        // The float ball is taken to be a window root whose class is exactly TextView, not a
        // subclass, and which has no id.
        for (View view : windowViews(game)) if (view.getId() == View.NO_ID && view.getClass() == TextView.class) return view;
        return null;
    }

    @Test
    public void loginRegistersInOneClickRejectsAWrongPasswordAndRemembersTheAccount() {
        aSecondLater();
        SdkFunction.login(game);
        // One-click register creates an account and logs it in; the wait ends once code 0 reaches
        // the game.
        shown(LoginDialog.class).findViewById(R.id.btn_register).performClick();
        await(() -> codes().contains(0));
        ValnonorUserInfo player = ValnonorSDKAppService.userInfo;
        // The register dialog shows the new account name after its label.
        assertEquals("账号:" + player.username, ((TextView) shown(RegisterDialog.class).findViewById(R.id.username)).getText().toString());
        Map<String, Object> login = SdkFunction.getLoginData();
        assertEquals(player.uid, login.get("uid"));
        assertEquals(player.token, login.get("token"));
        // A successful login also produces a user_login event on the server.
        await(() -> !StatisticsRoutes.events(server, "user_login").isEmpty());

        SdkFunction.logout();
        // Logging out from the game is answered with code 7.
        assertEquals(7, lastCode());
        aSecondLater();
        SdkFunction.login(game);
        typeLogin(player.username, "wrong", 1);
        // A wrong password is answered with code 1 and an error toast.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // quick login on: the next start logs in with the remembered account, without the dialog
        game.getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit().putBoolean("isquicklogin", true).commit();
        // Ending the game and clearing the shown dialogs, then launching again, acts as the next
        // start while the preferences and saved accounts are kept.
        AppStartTest.endGame();
        ShadowDialog.reset();
        game = launch().get();
        aSecondLater();
        SdkFunction.login(game);
        await(() -> lastCode() == 0);
        // The quick login finished with code 0 without showing the login dialog.
        assertEquals(null, shown(LoginDialog.class));
        assertEquals(player.uid, SdkFunction.getLoginData().get("uid"));

        // the remembered password is out of date: the refused quick login opens the dialog for the player to type it
        SdkFunction.logout();
        // Replacing the saved row stores the password "changed", which the server refuses.
        UserLoginDao dao = UserLoginDao.getInstance(game);
        dao.deleteUser(player.username);
        dao.insertUser(player.username, "changed", "0");
        AppStartTest.endGame();
        ShadowDialog.reset();
        game = launch().get();
        aSecondLater();
        SdkFunction.login(game);
        await(() -> shown(LoginDialog.class) != null);
        // Typing the real password in the dialog that opened logs in with code 0.
        typeLogin(player.username, player.password, 0);
    }

    @Test
    public void logoutAndAccountSwitchFromTheGameAndFromTheFloatBall() {
        loginDemo();
        SdkFunction.logout();
        assertEquals(7, lastCode());
        loginDemo();
        String demoUid = ValnonorSDKAppService.userInfo.uid;

        aSecondLater();
        // The account-switch dialog's register button makes a new account, and the switch reports
        // code 10.
        SdkFunction.accountSwitch(game);
        shown(LoginDialog.class).findViewById(R.id.btn_register).performClick();
        await(() -> lastCode() == 10);
        String newUid = ValnonorSDKAppService.userInfo.uid;
        assertNotEquals(demoUid, newUid);
        aSecondLater();
        SdkFunction.login(game); // lock released; the plugin holds the new user
        // The login returns code 0 at once, with no dialog to answer.
        assertEquals(0, lastCode());
        assertEquals(newUid, SdkFunction.getLoginData().get("uid"));

        // The float ball opens the user centre, whose switch entry reports code 7 to the game at
        // once; the login dialog that follows is answered with 10, as for a switch.
        floatBall(game).performClick();
        inWindow(R.id.switch_text).performClick();
        assertEquals(7, lastCode());
        typeLogin("demo01", "123456", 10);
        assertEquals(demoUid, ValnonorSDKAppService.userInfo.uid);
    }

    @Test
    public void payWaitsForTheOrderUntilItIsPaid() throws Exception {
        loginDemo();
        Map<String, Object> order = new HashMap<>();
        order.put("order", "cp-1");
        order.put("product_name", "60钻石");
        order.put("product_id", "diamond60");
        order.put("amount", "6");
        order.put("extend", "x");

        SdkFunction.pay(order);
        // The Alipay button creates the order on the server and opens the wait dialog.
        shown(PayDialog.class).findViewById(R.id.btn_alipay).performClick();
        await(() -> shown(WaitConfirmationDialog.class) != null);
        String unpaid = ValnonorSDKAppService.orderId;
        // The server holds the new order as unpaid.
        assertEquals("game 6 6 unpaid", ChannelRoutes.order(unpaid));
        // The wait dialog stays open through at least two status polls on an unpaid order.
        AppStartTest.await(() -> server.requestsTo("/valnonor/order/status").size() >= 2);
        assertTrue(shown(WaitConfirmationDialog.class).isShowing());
        shown(WaitConfirmationDialog.class).findViewById(R.id.wait_cancle_text).performClick();
        // Cancelling the wait reports code 4 to the game.
        await(() -> lastCode() == 4);

        order.put("order", "cp-2");
        SdkFunction.pay(order);
        shown(PayDialog.class).findViewById(R.id.btn_wechat).performClick();
        await(() -> shown(WaitConfirmationDialog.class) != null);
        // Once the server marks the second order paid, a later poll ends the wait with code 3.
        ChannelRoutes.markPaid(ValnonorSDKAppService.orderId);
        await(() -> lastCode() == 3);
        // The last AppLog event is a purchase marked successful.
        JSONObject purchase = AppLog.getEvents().get(AppLog.getEvents().size() - 1);
        assertEquals("purchase", purchase.getString("event"));
        assertTrue(purchase.getJSONObject("params").getBoolean("is_success"));
    }

    @Test
    public void exitDialogAnswersTheGame() {
        List<String> answers = new ArrayList<>();
        ExitListener listener = new ExitListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        SdkFunction.exit(listener);
        answerPrivacy(AlertDialog.BUTTON_NEGATIVE); // the latest dialog's button, as the player presses it
        SdkFunction.exit(listener);
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        // The negative button answers onCancel and the positive button onConfirm, in the order
        // they were pressed.
        assertEquals(List.of("cancel", "confirm"), answers);
    }

    @Test
    public void realNameVerifyGivesThePlayersState() throws Exception {
        aSecondLater();
        SdkFunction.login(game);
        shown(LoginDialog.class).findViewById(R.id.btn_register).performClick();
        await(() -> codes().contains(0));
        List<Integer> states = new ArrayList<>();
        SdkFunction.realNameVerify((status, msg) -> states.add(status));
        // A freshly registered player is reported as UNVERIFY.
        assertEquals(List.of(RealNameCallBack.UNVERIFY), states);

        ValnonorUserInfo player = ValnonorSDKAppService.userInfo;
        // Authenticates the account directly through ApiClient with a name, the game id and an id
        // number, and expects code 1 back.
        assertEquals(1, ApiClient.getInstance(game).authenticate(new JSONObject().put("i", player.username).put("r", "张三")
                .put("g", ValnonorSDKAppService.gameId).put("id", "110101199001011234").toString()).code);
        SdkFunction.logout();
        aSecondLater();
        SdkFunction.login(game);
        typeLogin(player.username, player.password, 0);
        SdkFunction.realNameVerify((status, msg) -> states.add(status));
        // After logging out and in again, realNameVerify reports ADULT.
        assertEquals(List.of(RealNameCallBack.UNVERIFY, RealNameCallBack.ADULT), states);
    }
}
