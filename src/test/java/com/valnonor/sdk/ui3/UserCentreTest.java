/*
 * Robolectric tests that drive the user centre window opened from the float ball, using a newly
 * registered player whose data comes from StandInServer. Setup starts the server, launches the
 * game through the AppStartTest helpers, accepts the privacy dialog, registers, clicks the float
 * ball and waits until HomePageWindow has loaded and drawn its main page; teardown closes the
 * window, logs out, drains the main looper and ends the game. Tests click views looked up by
 * resource name, read the panel stack in home.openedViews through top(), and check toasts,
 * dialogs, started intents, list counts and the clipboard. Server replies are awaited by polling,
 * paging is driven by calling the list's scroll listener directly, and pull-to-refresh by
 * synthetic touch events.
 */
package com.valnonor.sdk.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.cocos2dx.cpp.AppStartTest.answerPrivacy;
import static org.cocos2dx.cpp.AppStartTest.await;
import static org.cocos2dx.cpp.AppStartTest.codes;
import static org.cocos2dx.cpp.AppStartTest.launch;
import static org.cocos2dx.cpp.AppStartTest.registerNewPlayer;
import static com.valnonor.sdk.ChannelJobsTest.floatBall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvevia.sdk.SdkFunction;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.dialog.LoginDialog;
import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.ui.CancellationActivity;
import com.valnonor.sdk.ui.PtbChargeActivity;
import com.valnonor.sdk.ui.VipActivity;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.cocos2dx.cpp.AppStartTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import standin.ChannelRoutes;
import standin.StandInServer;

/** The user centre behind the float ball, on a freshly registered player's data from the stand-in channel server. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * The launched game activity; it is the Context used for resource ids, the clipboard and
     * shared preferences.
     */
    private Activity activity;
    /**
     * Captured after the float ball click; reassigned when a test switches player, because the new
     * login opens a new window instance.
     */
    private HomePageWindow home;

    @Before
    public void loginAndOpenFromTheFloatBall() throws Exception {
        // a new process: no channel session or login lock left by an earlier test
        ValnonorSDKAppService.userInfo = null;
        // Cleared together with userInfo so that the launch performs a full login instead of
        // reusing state from a previous test.
        ValnonorSDKAppService.loggedIn = false;
        // The server must be running before launch, because login and registration contact it.
        StandInServer.start();
        activity = launch().get();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        registerNewPlayer(activity); // a new player each test
        // The float ball appears only after login completes, so it is the signal that the player
        // is logged in.
        await(this::floatBallShown);
        floatBall(activity).performClick();
        home = HomePageWindow.instance;
        // A non-null mainResult means the main page reply arrived; the visible li1Layout means the
        // page was also rendered from it.
        await(() -> home.mainResult != null && home.li1Layout.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        // The guard skips close when the window is already gone, for example after the test that
        // closes it with close_image.
        if (HomePageWindow.instance != null) HomePageWindow.close();
        SdkFunction.logout(); // the next test's player logs in anew
        shadowOf(Looper.getMainLooper()).idle(); // no window traversal left pending for the next test
        AppStartTest.endGame();
    }

    @Test
    public void showsThePlayersMainPageAndClosesBackToTheFloatBall() {
        // A new player gets the values the server seeds: no platform coins, 3 coupons, 4 gifts,
        // and red dots on VIP and messages.
        assertEquals("玩家" + user(), text(home.userNameText));
        assertEquals("平台币 ：0个", text(home.ttbText));
        assertEquals("自动返利", text(home.fanliApplyText));
        assertEquals(View.VISIBLE, view("vip_red").getVisibility());
        assertEquals(View.VISIBLE, view("message_red").getVisibility());
        assertEquals("3", text(home.couponNumberText));
        assertEquals("4", text(home.giftNumberText));
        assertEquals("首充双倍活动", text(home.activityText));
        assertEquals("新手入门攻略", text(home.gongLue1Text));
        assertEquals("副本通关技巧", text(home.gongLue3Text));
        // The float ball is hidden for as long as the user centre is open.
        assertFalse(floatBallShown());

        view("close_image").performClick();
        // Advances the main looper by 600 ms so that work the close posts with a delay runs before
        // the window is checked.
        idle(600);
        assertNull(HomePageWindow.instance);
        assertTrue(floatBallShown());
    }

    @Test
    @Config(qualifiers = "land")
    public void docksLeftOrRightInLandscape() {
        assertEquals(View.VISIBLE, view("lin_show_direction").getVisibility());
        // Starting from a left dock, each click flips the side: the first click gives RIGHT|TOP
        // and the second returns to LEFT|TOP.
        HomePageWindow.dockedLeft = true;
        home.showDirectionImage.performClick();
        assertEquals(Gravity.RIGHT | Gravity.TOP, HomePageWindow.layoutParams.gravity);
        home.showDirectionImage.performClick();
        assertEquals(Gravity.LEFT | Gravity.TOP, HomePageWindow.layoutParams.gravity);
    }

    @Test
    public void switchingTheFloatBallOffAsksFirstAndTheQuickLoginSwitchIsSavedForTheLogin() {
        // Turning the ball off only shows a confirm dialog; the flag stays on until btn_confirm is
        // clicked. Turning it back on needs no confirmation.
        home.floatToggleImage.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(ValnonorSDKAppService.floatBallOn);
        confirm.findViewById(id("btn_confirm")).performClick();
        assertFalse(ValnonorSDKAppService.floatBallOn);
        home.floatToggleImage.performClick();
        assertTrue(ValnonorSDKAppService.floatBallOn);

        boolean before = ValnonorSDKAppService.quickLogin;
        home.quickToggleImage.performClick();
        // The stored value must be the inverse. Passing the old value as the default makes a
        // missing key fail the check.
        assertEquals(!before, activity.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getBoolean("isquicklogin", before));
        // Puts the static back to its old value, so that the inverted value seen after getInstance
        // can only have been reread from "user_setting".
        ValnonorSDKAppService.quickLogin = before;
        ValnonorSDKManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(!before, ValnonorSDKAppService.quickLogin);
    }

    @Test
    public void copiesTheAccountName() {
        view("copy_user").performClick();
        assertEquals(user(), clipboard());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingThePasswordBindsAPhoneFirstThenResetsItBySms() {
        // An 11-digit number that changes on every run, so the server never sees an already-bound
        // phone; for example, a nanoTime of 123456789012345 gives "13912345678".
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        // With no phone bound, the click shows a toast and opens the bind dialog instead of the
        // password dialog.
        view("change_password_lin").performClick();
        assertEquals("请先绑定手机", ShadowToast.getTextOfLatestToast());
        Dialog bind = ShadowDialog.getLatestDialog();
        type(bind, "et_phone", phone);
        bind.findViewById(id("btn_get_identifycode")).performClick();
        // The server records the SMS code it sends for each phone; the test reads it there instead
        // of from a message.
        await(() -> ChannelRoutes.smsCode(phone) != null);
        type(bind, "et_yzm", ChannelRoutes.smsCode(phone));
        bind.findViewById(id("btn_game_in")).performClick();
        await(() -> home.phoneBound);

        // Once phoneBound is set, the same click opens the password reset dialog.
        view("change_password_lin").performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        type(change, "et_phone", phone);
        change.findViewById(id("btn_get_identifycode")).performClick();
        // Waits for the success toast so that the code read next is the one just sent for this
        // reset.
        await(() -> "获取成功请查收短信".equals(ShadowToast.getTextOfLatestToast()));
        type(change, "et_yzm", ChannelRoutes.smsCode(phone));
        type(change, "et_password", "newpass1");
        change.findViewById(id("btn_in")).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in with the new password through ApiClient proves the server stored it; "1" is
        // the result checked here for a successful login.
        assertEquals("1", ApiClient.getInstance(activity).login(user(), "newpass1").getA());
    }

    @Test
    public void aPaidPlatformCoinTopUpRefreshesTheCoins() {
        home.ttbText.performClick();
        // Robolectric only records the start, so the test builds the charge activity itself from
        // the recorded intent.
        Intent intent = nextStarted(PtbChargeActivity.class);
        ActivityController<PtbChargeActivity> charge = Robolectric.buildActivity(PtbChargeActivity.class, intent).setup();
        ((EditText) charge.get().findViewById(id("et_money"))).setText("99999999999");
        // An amount this large is rejected with the same prompt shown for a missing amount, and no
        // payment dialog is expected.
        charge.get().findViewById(id("btn_pay")).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) charge.get().findViewById(id("et_money"))).setText("30");
        charge.get().findViewById(id("btn_pay")).performClick();
        ShadowDialog.getLatestDialog().findViewById(id("btn_alipay")).performClick();
        // The wait dialog shows once the order exists; at that point the server still reports the
        // order as unpaid.
        await(() -> ValnonorSDKAppService.waitDialogShowing);
        assertTrue(ChannelRoutes.order(ValnonorSDKAppService.orderId).endsWith("unpaid"));
        // Marking the order paid on the server is what lets the polling payment flow reach
        // payState 1.
        ChannelRoutes.markPaid(ValnonorSDKAppService.orderId);
        await(() -> ValnonorSDKAppService.payState == 1);
        // The charge screen is torn down before the coin text is awaited; the home page must then
        // show the 30 coins.
        charge.pause().stop().destroy();
        await(() -> text(home.ttbText).equals("平台币 ：30个"));
    }

    @Test
    public void opensThePersonalCentreAgreementProfileVipAndRoutedPages() throws Exception {
        home.coinImage.performClick();
        Intent page = nextStarted(FloatWebActivity.class);
        assertEquals("个人中心", page.getStringExtra("title"));
        // The page URL is fetched over HTTP from the server, and its body must name this player
        // and their zero balance.
        assertTrue(fetch(page.getStringExtra("url")).contains("账号 " + user() + "，平台币 0"));
        view("agreement").performClick();
        page = nextStarted(FloatWebActivity.class);
        assertEquals("用户隐私协议", page.getStringExtra("title"));
        assertTrue(fetch(page.getStringExtra("url")).contains("用户隐私协议"));

        view("fanli_detailes").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        view("vip_send").performClick();
        nextStarted(VipActivity.class);
        view("invite_send").performClick();
        // The routed pages differ only by the actionId query parameter in the URL they open.
        assertTrue(nextStarted(FloatWebActivity.class).getStringExtra("url").contains("actionId=1"));
        view("card_send").performClick();
        assertTrue(nextStarted(FloatWebActivity.class).getStringExtra("url").contains("actionId=10"));
        home.fanliApplyText.performClick();
        assertTrue(nextStarted(FloatWebActivity.class).getStringExtra("url").contains("actionId=6"));
    }

    @Test
    public void expandsAndCollapsesTheRebateText() {
        assertEquals(View.VISIBLE, home.fanliButton.getVisibility());
        // Expanding raises maxLines to 100 and relabels the button; collapsing returns to 5 lines
        // and the original label.
        home.fanliButton.performClick();
        assertEquals(100, home.fanliText.getMaxLines());
        assertEquals("收起", text(home.fanliButton));
        home.fanliButton.performClick();
        assertEquals(5, home.fanliText.getMaxLines());
        assertEquals("查看所有福利", text(home.fanliButton));
    }

    @Test
    public void verifiesTheRealNameThenShowsIt() {
        home.realNameImage.performClick();
        View identify = top();
        // The checks run in order: the empty name is reported before the empty ID number.
        identify.findViewById(id("btn_in")).performClick();
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        type(identify, "et_username", "张三");
        identify.findViewById(id("btn_in")).performClick();
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        type(identify, "et_identify", "110101199001011234");
        identify.findViewById(id("btn_in")).performClick();
        await(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the delayed close of the panel run; afterwards no panel is left on the stack.
        idle(600);
        assertEquals(0, home.openedViews.size());
        assertEquals("已绑定", text(home.idCardText));

        // Once verified, the same button shows the stored name and adult status instead of the
        // form.
        home.realNameImage.performClick();
        await(() -> text(top(), "name").equals("用户姓名:张三"));
        assertEquals("已成年:已成年", text(top(), "istype"));

        // Switching player logs out and shows the login dialog; register() then creates a new,
        // unverified player.
        view("switch_text").performClick(); // another player, not verified, in the same process
        register();
        // Waits for code 10 in the AppStartTest codes and for the float ball to reappear before
        // the new user centre is opened.
        await(() -> codes().contains(10) && floatBallShown());
        floatBall(activity).performClick();
        home = HomePageWindow.instance;
        home.realNameImage.performClick();
        // An unverified player is shown the ID input form again.
        assertTrue(top().findViewById(id("et_identify")) != null);
    }

    @Test
    public void listsActivitiesAndStrategiesWithPagingAndRefreshEachRowOpeningItsPage() {
        view("valnonor_re2").performClick();
        View activities = top();
        assertEquals("活动", text(activities, "title"));
        ListView list = list(activities, "fragment_gonglue_list");
        // The first page holds 3 rows.
        await(() -> list.getCount() == 3);
        scrollToEnd(list);
        // Two end-of-list events before page 2 arrives must request only one page, so the page
        // counter is 2 and not 3.
        scrollToEnd(list); // a fling: the state changes again before page 2 arrives
        assertEquals(2, ((GongLueViewAdapter) list.getAdapter()).owner.page);
        // Page 2 adds a single row, making 4.
        await(() -> list.getCount() == 4);
        scrollToEnd(list);
        idle(100);
        // A further scroll after the last page adds nothing, even after 100 ms of looper time.
        assertEquals(4, list.getCount());
        pull(activities);
        // Refreshing drops back to the first page of 3 rows.
        await(() -> list.getCount() == 3);
        list.performItemClick(null, 0, 0);
        View panel = top();
        assertEquals(View.VISIBLE, panel.findViewById(id("kefu_jump")).getVisibility());
        // Each row opens a detail panel whose WebView URL carries that row's id; row 0 here has id
        // 3.
        assertTrue(shadowOf((WebView) panel.findViewById(id("wv_content"))).getLastLoadedUrl().endsWith("actionId=guide&id=3"));
        panel.findViewById(id("close_image")).performClick();
        // Closing the detail panel pops it, leaving the activities panel on top.
        assertEquals(activities, top());

        activities.findViewById(id("gonglue")).performClick();
        ListView strategies = list(top(), "fragment_gonglue_list");
        await(() -> strategies.getCount() == 3);
        scrollToEnd(strategies);
        scrollToEnd(strategies);
        // The strategies adapter keeps its page counter elsewhere (page.page) but must follow the
        // same one-request rule.
        assertEquals(2, ((GongLueAdapter) strategies.getAdapter()).page.page);
        await(() -> strategies.getCount() == 4);
        // Position 3 is the row that arrived with page 2; its id is 5.
        strategies.performItemClick(null, 3, 3);
        assertTrue(shadowOf((WebView) top().findViewById(id("wv_content"))).getLastLoadedUrl().endsWith("actionId=guide&id=5"));
    }

    @Test
    public void giftCentreClaimsCopiesTheCodeAndShowsSoldOut() throws Exception {
        view("valnonor_re3").performClick();
        ListView gifts = list(top(), "gift_list");
        await(() -> gifts.getCount() == 2);
        scrollToEnd(gifts);
        await(() -> gifts.getCount() == 4);
        // row() builds a new view each time, so the sold-out row is read from the data, not from a
        // cached view.
        View soldOut = row(gifts, 2);
        assertEquals("已抢完", text(soldOut, "item_gift_fuzhi"));
        soldOut.findViewById(id("item_gift_fuzhi")).performClick();
        // Clicking a sold-out gift claims nothing, and its progress stays 0.
        assertEquals(0, ((ProgressBar) soldOut.findViewById(id("item_gift_jindu"))).getProgress());

        View g4 = row(gifts, 3);
        assertEquals(10000, ((ProgressBar) g4.findViewById(id("item_gift_jindu"))).getMax());
        g4.findViewById(id("item_gift_fuzhi")).performClick();
        // Claiming replaces the button state with a code view; the row is rebuilt on each poll to
        // see the new data.
        await(() -> row(gifts, 3).findViewById(id("item_gift_number")) != null);
        String code = text(row(gifts, 3), "item_gift_number");
        assertTrue(code.startsWith("VNG4"));
        // A second click on a claimed gift copies its code and shows the usage instructions
        // dialog.
        row(gifts, 3).findViewById(id("item_gift_fuzhi")).performClick();
        assertEquals(code, clipboard());
        assertEquals("复制成功，请尽早使用", ShadowToast.getTextOfLatestToast());
        assertEquals("在游戏设置-兑换码中输入", text(ShadowDialog.getLatestDialog().findViewById(id("tv_instructions"))));

        Thread.sleep(2100); // the gift list loads more at most once in 2 s
        scrollToEnd(gifts);
        // The third page adds one row.
        await(() -> gifts.getCount() == 5);
        assertEquals("回归礼包", text(row(gifts, 4), "item_gift_name"));
    }

    @Test
    public void serverListShowsOpenedAndUpcomingServers() {
        view("valnonor_re4").performClick();
        View servers = top();
        ListView list = list(servers, "sever_list");
        // Switching tabs while the opened servers are still loading must not mix the two lists.
        servers.findViewById(id("soon_text")).performClick(); // the opened servers are still loading
        // Waits until every queued AsyncTask has finished, so the count reflects the final state
        // after both replies.
        settle();
        assertEquals(3, list.getCount());
        servers.findViewById(id("Already_text")).performClick();
        await(() -> list.getCount() == 2);
        assertEquals("双线1服", text(row(list, 0), "item_server_number"));
        scrollToEnd(list);
        await(() -> list.getCount() == 4);
        // Row 3 is laid out differently from the others: li1 is hidden and the line separator is
        // shown.
        assertEquals(View.GONE, row(list, 3).findViewById(id("item_server_li1")).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(id("item_server_xian")).getVisibility());

        servers.findViewById(id("soon_text")).performClick();
        list.onTouchModeChanged(true); // the list lays out again (a touch after key input) before the upcoming servers arrive
        await(() -> list.getCount() == 3);
        assertEquals("双线4服", text(row(list, 0), "item_server_number"));
    }

    @Test
    public void customerServiceFollowsItsSchemesAndOpensAccountCancellation() {
        view("kefu_jump").performClick();
        View kefu = top();
        WebView web = (WebView) kefu.findViewById(id("kefu_webview"));
        // The customer service URL carries the game id and the player's username.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/kefu?gameid=2001&username=" + user()));
        // The WebViewClient is called directly; a tel: link becomes an ACTION_DIAL intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008000000");
        assertEquals(Intent.ACTION_DIAL, nextStarted(null).getAction());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mqq://800000000");
        assertEquals(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=800000000"), nextStarted(null).getData());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wancopy://?VIP001");
        // For the wancopy scheme, the text after "?" is put on the clipboard.
        assertEquals("VIP001", clipboard());

        kefu.findViewById(id("fragment_kefu_feedback")).performClick();
        nextStarted(CancellationActivity.class);
    }

    @Test
    public void h5PanelsStartPhoneLinks() {
        home.li1Layout.performClick();
        WebView web = (WebView) top().findViewById(id("wv_content"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008000000");
        assertEquals(Intent.ACTION_DIAL, nextStarted(null).getAction());
    }

    @Test
    public void couponsAreClaimedAndListedUnderMyCouponsWithPaging() {
        view("main_djq_more").performClick();
        View centre = top();
        ListView coupons = list(centre, "coupon_list");
        await(() -> coupons.getCount() == 3);
        assertEquals("领取", text(row(coupons, 0), "record"));
        coupons.performItemClick(null, 0, 0);
        // The second claim is sent before the first reply; both must succeed, taking the list from
        // 3 rows to 1.
        coupons.performItemClick(null, 1, 1); // before the first one's reply
        await(() -> coupons.getCount() == 1);
        assertEquals("满648减50", text(row(coupons, 0), "discount_name"));
        coupons.performItemClick(null, 0, 0);
        // Claiming the last coupon empties the list.
        await(() -> coupons.getCount() == 0);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        centre.findViewById(id("my_coupon")).performClick();
        ListView mine = list(top(), "coupon_list");
        // My coupons page in 2 and then 1 row; a further scroll reports that there is no more
        // data.
        await(() -> mine.getCount() == 2);
        scrollToEnd(mine);
        await(() -> mine.getCount() == 3);
        scrollToEnd(mine);
        assertEquals("沒有更多数据", ShadowToast.getTextOfLatestToast());
        pull(top());
        // Refreshing resets paging, so the second page can be loaded again.
        await(() -> mine.getCount() == 2);
        scrollToEnd(mine);
        await(() -> mine.getCount() == 3);
    }

    @Test
    public void messagesPageAndOpeningOneMarksItRead() {
        view("message_lin").performClick();
        ListView messages = list(top(), "list");
        await(() -> messages.getCount() == 2);
        // view_p marks an unread message.
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(id("view_p")).getVisibility());
        scrollToEnd(messages);
        await(() -> messages.getCount() == 3);

        messages.performItemClick(null, 0, 0);
        // Opening a message marks it read on the server before the panel shows it.
        await(() -> "已读".equals(ShadowToast.getTextOfLatestToast()));
        View panel = top();
        assertTrue(shadowOf((WebView) panel.findViewById(id("wv_content"))).getLastLoadedUrl().endsWith("id=m1"));
        panel.findViewById(id("close_image")).performClick();
        // After the panel closes, the list reloads its first page and the read message loses its
        // dot.
        await(() -> messages.getCount() == 2 && row(messages, 0).findViewById(id("view_p")).getVisibility() == View.GONE);
    }

    @Test
    public void subAccountsMarkTheCurrentOneAndRenameKeepsIt() {
        view("trumpet_lin").performClick();
        ListView trumpets = list(top(), "trumpet_list");
        await(() -> trumpets.getCount() == 1);
        assertEquals("小号1", text(row(trumpets, 0), "trumpet_name"));
        assertEquals(View.VISIBLE, row(trumpets, 0).findViewById(id("trumpet_now")).getVisibility());

        // This row view is kept, not rebuilt, so the test can check that the rename updates the
        // view already shown.
        View row = trumpets.getAdapter().getView(0, null, trumpets);
        row.findViewById(id("change_nickname")).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        type(rename, "et_nick", "战神");
        rename.findViewById(id("btn_in")).performClick();
        await(() -> text(row, "trumpet_name").equals("战神"));
        // A newly built row must still mark this sub-account as the current one after the rename.
        assertEquals(View.VISIBLE, row(trumpets, 0).findViewById(id("trumpet_now")).getVisibility());
        assertEquals("战神", text(row(trumpets, 0), "trumpet_name"));
    }

    @Test
    public void listsAccountsForSale() {
        view("trumpet_lin").performClick();
        top().findViewById(id("deal_jump")).performClick();
        ListView deals = list(top(), "deal_list");
        await(() -> deals.getCount() == 2);
        assertEquals("满级战士", text(row(deals, 0), "item_title"));
        assertEquals(View.VISIBLE, row(deals, 1).findViewById(id("item_ios")).getVisibility());
    }

    private boolean floatBallShown() {
        // The float ball view can be null before it is created, so the null check comes first.
        return floatBall(activity) != null && floatBall(activity).getVisibility() == View.VISIBLE;
    }

    /** One-click registration in the channel's login dialog: a new player. */
    private void register() {
        // Clicks register in every LoginDialog currently showing; dialogs that are no longer
        // showing are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof LoginDialog && dialog.isShowing()) dialog.findViewById(id("btn_register")).performClick();
    }

    private String user() {
        // Valid only after login has set userInfo.
        return ValnonorSDKAppService.userInfo.username;
    }

    private int id(String name) {
        // Ids are resolved by name at runtime through MResource instead of a generated R class.
        return MResource.getIdByName(activity, "id", name);
    }

    private View view(String id) {
        // Searches only the main page under rootView, not the panels pushed onto openedViews.
        return HomePageWindow.rootView.findViewById(id(id));
    }

    private View top() {
        // The last opened view is the top panel; an empty stack throws.
        return home.openedViews.get(home.openedViews.size() - 1);
    }

    private ListView list(View panel, String id) {
        return (ListView) panel.findViewById(id(id));
    }

    private View row(ListView list, int position) {
        // Builds a new row view each call (no convertView), so callers call it again after the
        // data changes instead of keeping the result.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View parent, String id) {
        return text(parent.findViewById(id(id)));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void type(Dialog dialog, String id, String text) {
        ((EditText) dialog.findViewById(id(id))).setText(text);
    }

    private void type(View parent, String id, String text) {
        ((EditText) parent.findViewById(id(id))).setText(text);
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip; this fails if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static Intent nextStarted(Class<?> type) {
        // Takes the next recorded start from the application's queue. A null type skips the
        // component check for implicit intents such as dial.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (type != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole HTTP body and decodes it as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The list was scrolled to its last row and came to rest. */
    private static void scrollToEnd(ListView list) {
        // ListView has no getter for its scroll listener, so the private field is read by
        // reflection.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int count = list.getCount();
        // Reports the last row as visible; with 3 rows the call is onScroll(list, 2, 1, 3).
        listener.onScroll(list, count - 1, 1, count);
        // The idle state after reaching the end is the point where the list loads its next page.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Every AsyncTask started so far has run and handed over its result. */
    private static void settle() {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this latch drops only after every
        // earlier task's background work is done.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        await(() -> done.getCount() == 0);
        // Idling the main looper then delivers the results the earlier tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pull-to-refresh: a finger drags the list down from its top. */
    private void pull(View panel) {
        ViewGroup refresh = (ViewGroup) panel.findViewById(id("swipeRefreshLayout"));
        // Laid out first so that the refresh view has a height to drag across.
        layout(panel);
        refresh.setEnabled(true);
        long t = android.os.SystemClock.uptimeMillis();
        int h = refresh.getHeight();
        // Press at y=1, drag to the full height, then release: one downward pull from the top.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 1, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, h, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, h, 0));
    }

    private static void layout(View view) {
        // Fixed 480×800 bounds, applied with EXACTLY specs.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void idle(long millis) {
        // Advances the main looper clock and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
