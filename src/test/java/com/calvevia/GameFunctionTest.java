/*
 * Robolectric tests that start the game against a `StandInServer`, accept the privacy dialog, and
 * drive `GameFunction` and the SDK objects behind it. Covered areas are trading actions, photo
 * picking, the voice room, channel reports, AppLog events and YiDun. `setUp` clears static
 * singletons and login flags by reflection, so each test begins as if in a new process, and
 * `tearDown` ends the game. Trading callbacks are collected in `answers` as "index payload"
 * strings. Other results are read from started intents, view state, log output, AppLog's event
 * list and the requests the server recorded.
 */
package com.calvevia;

import static org.cocos2dx.cpp.AppStartTest.answerPrivacy;
import static org.cocos2dx.cpp.AppStartTest.await;
import static org.cocos2dx.cpp.AppStartTest.codes;
import static org.cocos2dx.cpp.AppStartTest.launch;
import static org.cocos2dx.cpp.AppStartTest.registerNewPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.applog.AppLog;
import com.calvevia.sdk.SdkFunction;
import com.calvevia.sdk.config.ChannelConf;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.event.InitEvent;
import com.calvevia.sdk.plugin.PluginFactory;
import com.calvevia.thirdmodule.JHSdkFunction;
import com.calvevia.thirdmodule.trading.TradingCallBack;
import com.galravex.lib.authentication.SDKServiceUtil;
import com.galravex.lib.util.GMFastClickUtil;
import com.galravex.yidun.SDKSecurityManager;
import com.hy.trading.TradingSDKManager;
import com.netease.htprotect.HTProtect;
import com.shengtu.twltcs.R;
import com.valnonor.sdk.ValnonorSDKAppService;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppStartTest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The game's extra functions on the started app: trading, voice and guild, channel reports, ocean-engine, YiDun. */
@RunWith(RobolectricTestRunner.class)
public class GameFunctionTest {

    /**
     * Records the requests the game sends, and each test queries them with `requestsTo`.
     */
    private StandInServer server;
    private AppActivity game;
    /**
     * Each trading callback in arrival order: "index jsonStr" on success and "index errCode" on
     * failure.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // a new process: singletons and the YiDun session of earlier tests gone
        set(JHSdkFunction.class, "instance", null);
        set(InitEvent.class, "initEvent", null);
        set(SDKServiceUtil.class, "rtcViewModuleInterface", null);
        set(SDKSecurityManager.class, "yiDunInitSuccess", false);
        // Besides the reflective field reset, the security manager's own init flag is cleared
        // through its setter.
        SDKSecurityManager.INSTANCE.set_init(false);
        PluginFactory.sPluginProtocol = null;
        // These are the static login fields that `ApiClient.keepUser` sets, so no earlier test's
        // user carries over.
        ValnonorSDKAppService.userInfo = null;
        ValnonorSDKAppService.loggedIn = false;
        SdkFunction.releaseLoginLock();
        server = StandInServer.start();
        game = launch().get();
        // The positive button accepts the privacy prompt; every test here relies on the game
        // running after that.
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
    }

    @After
    public void tearDown() {
        // Shuts the game down, so the next test's `launch` starts it again.
        AppStartTest.endGame();
    }

    /**
     * Passing null as the target works only for static fields; `setAccessible` opens private ones.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Successes and failures go into the same list, so one index into `answers` checks the order
     * of both kinds.
     */
    private TradingCallBack listener() {
        return new TradingCallBack() {
            @Override
            public void successCallBack(String jsonStr, int index) {
                answers.add(index + " " + jsonStr);
            }

            @Override
            public void failCallBack(int errCode, String errMsg, int index) {
                answers.add(index + " " + errCode);
            }
        };
    }

    /**
     * Builds the envelope {"action", "params", "index"}. The index comes back as the first token
     * of each answer.
     */
    private static JSONObject trading(String action, JSONObject params, int index) throws Exception {
        return new JSONObject().put("action", action).put("params", params).put("index", index);
    }

    @Test
    public void tradingAnswersThroughTheListenerOnceInitedAndOnlyWhenOpen() throws Exception {
        GameFunction function = GameFunction.getInstance();
        function.setTradingListener(listener());
        // Before `initTrading`, even "userInfo" fails through the listener with code -1.
        function.startTrading(game, trading("userInfo", new JSONObject(), 1));
        assertEquals(List.of("1 -1"), answers);

        function.initTrading(game);
        function.startTrading(game, trading("login",
                new JSONObject().put("gameToken", "gt9").put("server_id", "3").put("game_id", 1001), 2));
        assertEquals(2, answers.size());
        // The login answer echoes the game token it was sent.
        assertTrue(answers.get(1), answers.get(1).startsWith("2 ") && answers.get(1).contains("gt9"));

        JSONObject order = new JSONObject().put("order_id", "9001").put("price", "6");
        function.startTrading(game, trading("payOrder", order, 4));
        // Paying an order not yet marked paid fails with 402.
        assertEquals("4 402", answers.get(2));
        // Once the trading manager marks the order paid, "payOrder" succeeds and "orderStatus"
        // reports "paid".
        TradingSDKManager.INSTANCE.markPaid("9001");
        function.startTrading(game, trading("payOrder", order, 4));
        function.startTrading(game, trading("orderStatus", order, 4));
        assertTrue(answers.get(3), answers.get(3).contains("\"payOrder\""));
        assertTrue(answers.get(4), answers.get(4).contains("\"status\":\"paid\""));

        // Reaches the private channel JSON of the config object by reflection and edits it in
        // place.
        Field conf = ChannelConf.class.getDeclaredField("conf");
        conf.setAccessible(true);
        JSONObject channel = (JSONObject) conf.get(Configurationer.getChannelConf());
        channel.put("open_trading", "0"); // the config is read once per process
        function.startTrading(game, trading("userInfo", new JSONObject(), 3));
        channel.put("open_trading", "1");
        // Five answers before and after the closed call shows that "open_trading" "0" silences
        // `startTrading` entirely: there is no failure callback either.
        assertEquals(5, answers.size());

        // a withdrawal of 0.29 yuan is 29 cents; a request short of its fields fails through the listener
        function.startTrading(game, trading("extractApplyFor", new JSONObject().put("account", "a1").put("money", 0.29)
                .put("game_id", 1001).put("server_id", 3), 6));
        // The trailing comma in the match pins the whole number 29, ruling out 290 or 29.5.
        assertTrue(answers.get(5), answers.get(5).contains("\"amount\":29,"));
        function.startTrading(game, trading("payOrder", new JSONObject(), 7));
        // A "payOrder" with empty params answers -1 rather than a payment code.
        assertEquals("7 -1", answers.get(6));
    }

    @Test
    public void albumPhotoReachesTheGameAfterPermissionResultAndFocus() throws Exception {
        GameFunction function = GameFunction.getInstance();
        function.initTrading(game);
        function.setTradingListener(listener());
        function.startTrading(game, trading("selectFromPhotoAlbum", new JSONObject(), 5));
        // The permission the game actually asked for is replayed with the `PHOTOPRESS` request
        // code.
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        game.onRequestPermissionsResult(JHSdkFunction.PHOTOPRESS, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied permission answers -1 at once, with no picker started.
        assertEquals(List.of("5 -1"), answers);

        game.onRequestPermissionsResult(JHSdkFunction.PHOTOPRESS, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(game).getNextStartedActivityForResult().intent;
        // A granted permission opens the system picker with `ACTION_PICK`.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(game.getCacheDir(), "id_front.jpg");
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked file has not reached the game yet: the answer waits until the window regains
        // focus.
        assertEquals(1, answers.size());
        game.onWindowFocusChanged(true);
        // The answer is JSON with the file path under "data" and code 200.
        assertEquals("5 " + new JSONObject().put("data", photo.getPath()).put("code", 200), answers.get(1));
    }

    /** A media store that gives no file path for its entries. */
    public static class PathlessMedia extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) { return new MatrixCursor(columns); }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "7"); }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraPhotoIsReadOnceTaken() throws Exception {
        // Swaps in the pathless provider before the camera flow creates its entry.
        Robolectric.setupContentProvider(PathlessMedia.class, "media");
        GameFunction function = GameFunction.getInstance();
        function.initTrading(game);
        function.setTradingListener(listener());
        function.startTrading(game, trading("selectFromCamera", new JSONObject(), 6));
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        // Both requested permissions are granted; 0 is `PERMISSION_GRANTED`.
        game.onRequestPermissionsResult(JHSdkFunction.CAMERAPRESS, asked, new int[]{0, 0});
        Intent shot = shadowOf(game).getNextStartedActivityForResult().intent;
        // the camera fills the entry only now
        Uri entry = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Supplies the bytes the content resolver will return for the entry the game created.
        shadowOf(game.getContentResolver()).registerInputStream(entry, new ByteArrayInputStream("jpeg".getBytes()));
        shadowOf(game).receiveResult(shot, Activity.RESULT_OK, null);
        game.onWindowFocusChanged(true);
        // `substring(2)` drops the "6 " index prefix (one digit and a space) before the JSON is
        // parsed.
        String path = new JSONObject(answers.get(0).substring(2)).getString("data");
        // The provider gives no path, so the reported path must be a file holding the bytes read
        // from the entry.
        assertEquals("jpeg", new String(Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    public void voiceRoomViewFollowsGuildAndTeamUntilTheSceneEnds() throws Exception {
        GameFunction function = GameFunction.getInstance();
        function.initYuyin(game, new JSONObject().put("role_id", "r1").put("partyid", "p1"));
        // The float view is added straight into the activity's content view, with the guild tab
        // selected after `initYuyin`.
        ViewGroup room = (ViewGroup) SDKServiceUtil.getRTCViewService().getFloatContentView(game);
        assertSame(game.findViewById(android.R.id.content), room.getParent());
        assertTrue(room.getChildAt(JHSdkFunction.RTC_TAB_GUILD).isSelected());

        function.teamOperate(new JSONObject().put("team_id", "t1"));
        // A team operation selects the team tab, and `changeGuild` selects the guild tab again.
        assertTrue(room.getChildAt(JHSdkFunction.RTC_TAB_TEAM).isSelected());
        function.changeGuild(new JSONObject().put("partyid", "p2"));
        assertTrue(room.getChildAt(JHSdkFunction.RTC_TAB_GUILD).isSelected());
        function.changeGuildRole(new JSONObject());
        // A guild role change with empty params hides the room view.
        assertEquals(View.GONE, room.getVisibility());

        function.exitGameScene();
        // Leaving the scene detaches the view and sets the RTC status to 0.
        assertNull(room.getParent());
        assertEquals(0, SDKServiceUtil.getRTCViewService().getRTCViewStatus());
    }

    @Test
    public void channelReportsGiveTheChannelTheNewRoleAndUploadRealName() throws Exception {
        GameFunction function = GameFunction.getInstance();
        function.channelRegister(new JSONObject().put("role_id", "r2").put("server_id", "4"));
        // `channelRegister` reaches the channel as a role info with `isCreateRole=true`, which is
        // visible in the log.
        assertTrue(hasLog("setGameRoleInfo isCreateRole=true"));

        function.channelRealInformation(new JSONObject().put("uid", "u2").put("age", 20).put("isAdult", 1));
        // The real-name upload runs asynchronously, so the test polls until the server records it.
        await(() -> !server.requestsTo("/api/sdk/realname").isEmpty());
        Map<String, String> upload = server.requestsTo("/api/sdk/realname").get(0).params;
        assertEquals("u2", upload.get("uid"));
        assertEquals("20", upload.get("age"));
    }

    private static boolean hasLog(String msg) {
        // Needs an exact match of the whole message, not a prefix.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (msg.equals(item.msg)) return true;
        return false;
    }

    @Test
    public void oceanEngineIsStartedAfterLaunchAndTakesTheGamesEvents() throws Exception {
        // AppLog was already initialised by the launch, with aid "200001".
        assertEquals("200001", AppLog.getInitConfig().getAid());
        // Events are appended in order, so the two new ones sit at `before` and `before + 1`.
        int before = AppLog.getEvents().size();
        JHSdkFunction.getInstance().jlRegisterEvent("phone");
        JHSdkFunction.getInstance().jlCustomEvent("enter_dungeon", new JSONObject().put("level", 3));
        assertEquals(before + 2, AppLog.getEvents().size());
        assertEquals("phone", AppLog.getEvents().get(before).getJSONObject("params").getString("method"));
        assertEquals(3, AppLog.getEvents().get(before + 1).getJSONObject("params").getInt("level"));
    }

    @Test
    public void yiDunFromTheInitDataChecksTheEnteringRoleAndEndsOnLogout() throws Exception {
        String path = "/api/user/yidunCheckSecurity";
        // YiDun initialises asynchronously after launch, and the role check needs it.
        await(() -> SDKSecurityManager.INSTANCE.is_init());
        registerNewPlayer(game);

        GMFastClickUtil.setLastYDPostDataTime(0);
        int before = server.requestsTo(path).size();
        Map<String, Object> role = new HashMap<>();
        // Every role field is its key plus "1", so the role id sent is "role_id1".
        for (String key : new String[]{"role_id", "role_name", "level", "server_name", "professionid", "profession"})
            role.put(key, key + "1");
        role.put("server_id", "6");
        role.put("type", "start");
        SdkFunction.uploadRole(role);
        // Counts from `before`, so requests made during registration are not taken for this
        // upload.
        await(() -> server.requestsTo(path).size() > before);
        assertEquals("role_id1", server.requestsTo(path).get(before).params.get("roleId"));
        // The same role id reaches `HTProtect`, read back through `ioctl(8, "")`.
        assertEquals("role_id1", new JSONObject(HTProtect.ioctl(8, "")).getString("role"));

        SdkFunction.logout();
        // Idling the main looper runs the posted logout work before the role is checked again.
        shadowOf(Looper.getMainLooper()).idle(); // the float ball leaves the window
        assertTrue(new JSONObject(HTProtect.ioctl(8, "")).isNull("role"));
    }
}
