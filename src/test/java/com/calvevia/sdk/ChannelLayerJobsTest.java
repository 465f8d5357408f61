/*
 * Robolectric tests of the channel-SDK layer on a started game. Each test runs against a
 * `StandInServer`, with privacy accepted, the statistics SDK initialised and a newly registered
 * player. The jobs covered are role and point uploads, the forum, customer service, the
 * cancellation page, the shield word check, the announcement, crash reporting and the pay return.
 * Most results arrive asynchronously, so tests poll the server's recorded requests (log stores,
 * statistics events, routes) or callback lists. The server, the running game and the player's uid
 * are shared per test. `tearDown` logs out and idles the main looper before ending the game.
 */
package com.calvevia.sdk;

import static org.cocos2dx.cpp.AppStartTest.answerPrivacy;
import static org.cocos2dx.cpp.AppStartTest.await;
import static org.cocos2dx.cpp.AppStartTest.codes;
import static org.cocos2dx.cpp.AppStartTest.launch;
import static org.cocos2dx.cpp.AppStartTest.registerNewPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.calvevia.sdk.annoucement.AnnoucementActivity;
import com.calvevia.sdk.callback.OrederReturnCallBack;
import com.calvevia.sdk.callback.ShieldListener;
import com.calvevia.sdk.cancellation.AndroidInterfaceWeb;
import com.calvevia.sdk.cancellation.CancellationActivity;
import com.calvevia.sdk.config.ChannelConf;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.forum.BBSMessage;
import com.calvevia.sdk.forum.ForumActivity;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.manager.ThirdManager;
import com.calvevia.sdk.utils.IOUtils;
import com.shengtu.twltcs.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppStartTest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ChannelLayerRoutes;
import standin.StandInServer;
import standin.StatisticsRoutes;

/** The channel-SDK layer's other jobs, asked for on SdkFunction / ChannelSdkManager by a started, logged-in game. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLayerJobsTest {

    private StandInServer server;
    private AppActivity game;
    /**
     * Role ids are built as "r-" plus this uid, so a test can pick out its own events among all
     * recorded ones.
     */
    private String uid;

    @Before
    public void setUp() throws InterruptedException {
        server = StandInServer.start();
        game = launch().get();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        await(() -> ThirdManager.is996Init); // the statistics SDK takes events once it is initialised
        // Every test then runs as a fresh, logged-in player.
        registerNewPlayer(game);
        uid = ChannelSdkManager.getInstance().getUserInfo().getUid();
    }

    @After
    public void tearDown() {
        SdkFunction.logout(); // the next test logs in anew
        // Lets the posted logout work finish before the game is ended.
        shadowOf(Looper.getMainLooper()).idle();
        AppStartTest.endGame();
    }

    /**
     * Params of every request to /logstores/<store>/track whose `key` equals `value`. For example,
     * `logs("role", "type", "create")` finds the create uploads.
     */
    private List<Map<String, String>> logs(String store, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (StandInServer.Req req : server.requestsTo("/logstores/" + store + "/track"))
            if (value.equals(req.params.get(key))) found.add(req.params);
        return found;
    }

    /**
     * Counts log lines starting with "setGameRoleInfo", i.e. role infos handed to the channel SDK,
     * so a before/after difference shows one hand-off.
     */
    private static int roleInfosToChannel() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.startsWith("setGameRoleInfo")) n++;
        return n;
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        // A started activity may be recorded on the game activity or on the application; the
        // activity is checked first.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The statistics event of this name about the player's role, once it has arrived. */
    private Map<String, String> roleEvent(String name) {
        // Polls until an event with this name mentions this player's role, then returns the first
        // such event.
        await(() -> StatisticsRoutes.events(server, name).stream().anyMatch(e -> e.toString().contains("r-" + uid)));
        return StatisticsRoutes.events(server, name).stream().filter(e -> e.toString().contains("r-" + uid)).findFirst().get();
    }

    private static WebView webView(Activity page) {
        // Both the forum and the cancellation page keep their `WebView` under `forum_view`.
        return page.findViewById(com.calvevia.sdk.R.id.forum_view);
    }

    @Test
    public void roleUploadReachesChannelServerAndStatistics() throws Exception {
        Map<String, Object> role = new HashMap<>();
        role.put("server_id", "3");
        role.put("server_name", "双线3服");
        role.put("role_id", "r-" + uid);
        role.put("role_name", "剑客");
        role.put("level", "1");
        role.put("professionid", "2");
        role.put("profession", "战士");
        // Each of "create", "start" and "upgrade" must reach the channel exactly once and arrive
        // in the role log store with the uid and role name.
        for (String type : new String[]{"create", "start", "upgrade"}) {
            int before = roleInfosToChannel();
            role.put("type", type);
            SdkFunction.uploadRole(role);
            assertEquals(type, before + 1, roleInfosToChannel());
            await(() -> logs("role", "type", type).stream().anyMatch(p -> uid.equals(p.get("user_id")) && "剑客".equals(p.get("role_name"))));
        }
        roleEvent("create_role");
        // The game_login event's "properities" value is a JSON string carrying the server id as
        // "servid" and the profession as "job_name".
        JSONObject login = new JSONObject(roleEvent("game_login").get("properities"));
        assertEquals("3", login.getString("servid"));
        assertEquals("战士", login.getString("job_name"));

        int before = roleInfosToChannel();
        role.put("type", "select_server");
        SdkFunction.uploadRole(role);
        role.remove("type");
        SdkFunction.uploadRole(role);
        // A "select_server" upload and an upload with no type are not handed to the channel, but
        // "select_server" is still logged.
        assertEquals("the channel skips them", before, roleInfosToChannel());
        await(() -> logs("role", "type", "select_server").stream().anyMatch(p -> uid.equals(p.get("user_id"))));

        // a new role without profession fields, then a start and an upgrade on a server id that is not a number
        role.remove("professionid");
        role.remove("profession");
        role.put("type", "create");
        SdkFunction.uploadRole(role);
        // "s3" is a server id that is not a number; later uploads are awaited by that value.
        role.put("server_id", "s3");
        for (String type : new String[]{"start", "upgrade"}) {
            role.put("type", type);
            SdkFunction.uploadRole(role);
        }
        await(() -> logs("role", "server_id", "s3").stream().anyMatch(p -> uid.equals(p.get("user_id"))));

        // leaving the game reports the time played, with the player and the role still on it
        SdkFunction.logout();
        // `logout` sends a "game_duration" event that still names the role and the player.
        Map<String, String> played = roleEvent("game_duration");
        assertEquals("剑客", new JSONObject(played.get("properities")).getString("role_name"));
        assertEquals(uid, new JSONObject(played.get("user")).getString("id"));
    }

    @Test
    public void pointUploadReachesTheServer() throws Exception {
        // The nested data object is sent as its JSON text, so the server sees {"step":3}.
        SdkFunction.uploadPoint(new JSONObject().put("type", "guide").put("data", new JSONObject().put("step", 3)));
        await(() -> logs("point", "user_id", uid).stream().anyMatch(p -> "guide".equals(p.get("type")) && "{\"step\":3}".equals(p.get("data"))));

        // a channel config without the optional versions: points and roles still go up
        Field conf = ChannelConf.class.getDeclaredField("conf");
        conf.setAccessible(true);
        JSONObject channel = (JSONObject) conf.get(Configurationer.getChannelConf());
        // The removed values are kept so that `finally` can put them back even if an upload
        // throws.
        Object version = channel.remove("channel_sdk_version"), gameId = channel.remove("env_game_id");
        try {
            SdkFunction.uploadPoint(new JSONObject().put("type", "bare"));
            SdkFunction.uploadRole(new HashMap<>(Map.of("role_id", "r-" + uid, "type", "select_server")));
        } finally {
            channel.put("channel_sdk_version", version).put("env_game_id", gameId);
        }
        // Both uploads are awaited together, since either may arrive first.
        await(() -> !logs("point", "type", "bare").isEmpty() && !logs("role", "role_id", "r-" + uid).isEmpty());
    }

    @Test
    public void forumOpensWithThePlayerClosesFromItsPageAndCounts() throws Exception {
        SdkFunction.openForum(game);
        Intent intent = nextStarted();
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        // Without its query, the loaded page equals the configured forum URL. The query carries
        // the uid and app id 1001.
        Uri page = Uri.parse(shadowOf(webView(forum)).getLastLoadedUrl());
        assertEquals(Configurationer.getInstance().getForum_url(), page.buildUpon().clearQuery().build().toString());
        assertEquals(uid, page.getQueryParameter("uid"));
        assertEquals("1001", page.getQueryParameter("app_id"));
        // a link that no installed app opens leaves the page as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Every method of this proxy returns the same `Uri`, so `getUrl` yields the weixin link.
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("weixin://dl/chat"));
        // Returning true means the `WebView` does not load the link itself, even though no
        // activity took it.
        assertTrue(shadowOf(webView(forum)).getWebViewClient().shouldOverrideUrlLoading(webView(forum), link));
        // Turns the activity check off again, because later starts in this test need not resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        ((ForumActivity.AndroidInterfaceWeb) shadowOf(webView(forum)).getJavascriptInterface("faxingWebview")).webfinish();
        // The page's JavaScript interface `webfinish` closes the forum.
        assertTrue(forum.isFinishing());

        ((Map<String, int[]>) server.state.get("channel.forum")).put(uid, new int[]{2, 1, 4});
        // The seeded counts for this uid are 2, 1 and 4, and the expected answer "7 2 1 4" has a
        // total of 7, their sum.
        List<String> answers = new ArrayList<>();
        BBSMessage listener = new BBSMessage() {
            @Override
            public void onSuccess(int total, int upvoteNum, int followNum, int noticeNum, String link) {
                answers.add(total + " " + upvoteNum + " " + followNum + " " + noticeNum);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                answers.add("failed " + errorCode);
            }
        };
        SdkFunction.getBBSNum(listener);
        await(() -> answers.size() == 1);
        assertEquals("7 2 1 4", answers.get(0));

        // a forum server that answers without the counts
        server.route("/api/forum/message", req -> StandInServer.Reply.json(new JSONObject().put("status", 0).put("data", new JSONObject())));
        // With the counts missing, the callback answers `onFailed` with code 99. The `finally`
        // restores the normal routes for later tests.
        try {
            SdkFunction.getBBSNum(listener);
            await(() -> answers.size() == 2);
            assertEquals("failed 99", answers.get(1));
        } finally {
            ChannelLayerRoutes.register(server);
        }
    }

    @Test
    public void customerServiceOpensTheInitPageWithThePlayer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vip", "3");
        // The extra params and the source set here show up in the next chat link as "vip" and
        // "source_id".
        SdkFunction.setUnicorn(game, params, "shop");
        // The returned link must be exactly the URL that was opened.
        String link = SdkFunction.startChatting(game, uid, "tk", "剑客");
        Uri page = Uri.parse(nextStarted().getDataString());
        assertEquals(link, page.toString());
        assertEquals("http://127.0.0.1:18765/web/customer", page.buildUpon().clearQuery().build().toString());
        // The role name passed in is carried in the query as "role".
        assertEquals("剑客", page.getQueryParameter("role"));
        assertEquals("shop", page.getQueryParameter("source_id"));
        assertEquals("3", page.getQueryParameter("vip"));

        SdkFunction.startChatWeb(game, uid, "tk", "法师");
        assertEquals("法师", nextStarted().getData().getQueryParameter("role"));
        // With only the activity given, the link still carries the logged-in uid.
        SdkFunction.startChatting(game);
        assertEquals(uid, nextStarted().getData().getQueryParameter("uid"));
    }

    @Test
    public void cancellationOpensTheInitPageWithTheRoleAndCloses() throws Exception {
        // Role fields passed in come back as query params of the page's URL.
        SdkFunction.openCancellation(game, new JSONObject().put("uid", uid).put("role_name", "剑客")
                .put("server_id", "3").put("server_name", "双线3服").put("level", "12"));
        // Builds the started page from the intent the game launched.
        CancellationActivity page = Robolectric.buildActivity(CancellationActivity.class, nextStarted()).setup().get();
        Uri url = Uri.parse(shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:18765/web/cancellation", url.buildUpon().clearQuery().build().toString());
        assertEquals(uid, url.getQueryParameter("uid"));
        assertEquals("剑客", url.getQueryParameter("role_name"));
        assertEquals("12", url.getQueryParameter("level"));
        assertEquals("zhibaowan", url.getQueryParameter("channel"));
        // logoutSuccess ends the process: only webFinish here
        ((AndroidInterfaceWeb) shadowOf(webView(page)).getJavascriptInterface("logoutWebview")).webFinish();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shieldCheckAnswersWhatTheServerFound() {
        Map<String, String> answers = new HashMap<>();
        // Both checks run at once, keyed "a" and "b", and the test waits for both.
        SdkFunction.checkShield("有人开外挂吗", (result, msg) -> answers.put("a", result + " " + msg));
        SdkFunction.checkShield("大家好", (result, msg) -> answers.put("b", result + " " + msg));
        await(() -> answers.size() == 2);
        // A flagged text answers true with the flagged part masked by "**"; a clean text answers
        // false unchanged.
        assertEquals("true 有人开**吗", answers.get("a"));
        assertEquals("false 大家好", answers.get("b"));

        // a server that fails on the try and on the retry two minutes later
        try {
            // Every shield request now gets a 500.
            server.route("/api/sdk/shield", req -> new StandInServer.Reply(500, "text/plain", "down"));
            SdkFunction.checkShield("在吗", (result, msg) -> answers.put("c", result + " " + msg));
            // Each poll moves the main looper on a minute, so the retry two minutes later comes
            // due during the wait.
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
                return answers.size() == 3;
            });
            // After both failures, the answer is false with the text as given.
            assertEquals("false 在吗", answers.get("c"));
        } finally {
            ChannelLayerRoutes.register(server);
        }
    }

    @Test
    public void announcementShowsWhenTheConfigAsksAndItsButtonClosesIt() throws Exception {
        // The shipped config shows no announcement at the first launch.
        assertEquals(null, shadowOf(game).getNextStartedActivity());
        JSONObject config = IOUtils.readAssetsJson(game, "assets/sh_config.json");
        Field conf = Configurationer.class.getDeclaredField("sChannelConf");
        conf.setAccessible(true);
        // Keeps the shipped config object so the static field can be restored afterwards.
        Object shipped = conf.get(null);
        JSONObject channel = config.getJSONObject("channel").put("showAnnouncement", true);
        channel.remove("open_privace"); // without it the channel starts all the same and says so
        // Replaces the static channel config by reflection before relaunching.
        conf.set(null, new ChannelConf(channel));
        // Counts code 15 before the relaunch; the relaunch must add exactly one.
        int inits = Collections.frequency(codes(), 15);
        try {
            AppStartTest.endGame();
            game = launch().get();
        } finally {
            // Restores the shipped config even if the launch fails.
            conf.set(null, shipped);
        }
        assertEquals(inits + 1, Collections.frequency(codes(), 15));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AnnoucementActivity.class.getName(), intent.getComponent().getClassName());
        AnnoucementActivity announcement = Robolectric.buildActivity(AnnoucementActivity.class, intent).setup().get();
        // The OK button finishes the announcement.
        announcement.findViewById(com.calvevia.sdk.R.id.jiuwan_bt_agreement_ok).performClick();
        assertTrue(announcement.isFinishing());
    }

    @Test
    public void crashIsReportedThenHandedToThePreviousHandler() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handed = new ArrayList<>();
        // Stands in as the earlier handler; the crash report must pass crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.add(e));
        try {
            AppStartTest.endGame();
            game = launch().get(); // registers the crash report over the handler there
            RuntimeException crash = new IllegalStateException("boom " + uid);
            // The current default handler is now the crash reporter installed by the launch.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, handed.get(0));
            // The report reaches the bug log store with the message, which includes the uid.
            await(() -> server.requestsTo("/logstores/bug/track").stream().anyMatch(r -> r.body().contains("boom " + uid)));
        } finally {
            // Puts back the JVM's own handler, so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void payReturnToTheGameServerReachesTheCallback() {
        List<String> answers = new ArrayList<>();
        OrederReturnCallBack callBack = new OrederReturnCallBack() {
            @Override
            public void onSuccess(int rspCode, String err, String extra) {
                answers.add(rspCode + " " + extra);
            }

            @Override
            public void onFail(int rspCode, String err) {
                answers.add(rspCode + " " + err);
            }
        };
        Map<String, Object> params = new HashMap<>();
        // The order id includes the uid, so each player's order is distinct.
        params.put("order", "cp-" + uid);
        params.put("amount", "6");
        String url = Configurationer.getInstance().getSdk_url() + "/cp/pay/return";
        ChannelSdkManager.getInstance().onChannelPayReturn(url, params, callBack);
        await(() -> answers.size() == 1);
        // The first return succeeds with code 1, and the extra data names the order.
        assertTrue(answers.get(0), answers.get(0).startsWith("1 ") && answers.get(0).contains("cp-" + uid));
        ChannelSdkManager.getInstance().onChannelPayReturn(url, params, callBack);
        await(() -> answers.size() == 2);
        // Returning the same order again answers code 2 with the already-delivered message.
        assertEquals("2 订单已发货", answers.get(1));
    }
}
