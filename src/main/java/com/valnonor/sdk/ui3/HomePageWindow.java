/*
 * Shows the SDK home panel as a window added directly through WindowManager, and routes clicks on
 * it to sub-panels, dialogs and activities. show() builds a new instance. Its constructor adds the
 * inflated root view with parameters sized by orientation, binds the child views and starts two
 * asynchronous loads. Sub-panels are pushed onto openedViews and added with the same static
 * layoutParams, so they take the panel's position. removeLastView pops the top panel, while
 * close() and dismiss() remove all panels together with the root. The static fields are shared
 * with the listener classes, so they always describe the most recently shown panel.
 */
package com.valnonor.sdk.ui3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.dialog.ChangePasswordDialog;
import com.valnonor.sdk.dialog.PhoneBindDialog;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.ui.PtbChargeActivity;
import com.valnonor.sdk.util.ActionRouter;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.Md5Util;
import com.valnonor.sdk.util.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class HomePageWindow implements View.OnClickListener {
    /**
     * Set by show() and cleared by close() and dismiss(). The static helpers below dereference it,
     * so they need a panel to be shown.
     */
    public static HomePageWindow instance;
    /**
     * Tells which edge the landscape panel sits on. DockSideToggleListener flips it together with
     * layoutParams.gravity.
     */
    public static boolean dockedLeft=true;
    static WindowManager windowManager;
    /**
     * A single params object is used for the root view and for every pushed sub-panel. Gravity and
     * size set here therefore apply to all of them.
     */
    static WindowManager.LayoutParams layoutParams;
    static LinearLayout rootView;
    /**
     * Set by initWindow from the current configuration. It is left unchanged when the orientation
     * is neither landscape nor portrait.
     */
    public static boolean isPortrait=true;
    public static boolean realNameBound= false;
    /**
     * Created empty in bindViews. Clicks on li1Layout, li2Layout and li3Layout read entries 0, 1
     * and 2, so the list must hold that many entries by then.
     */
    List<GongLueResult.ListsBean> gongLueList;
    ImageView coinImage;
    ImageView realNameImage;
    private ImageView backgroundImage;
    private ImageView arrowImage;
    TextView userNameText;
    TextView ttbText;
    private TextView copyUserText;
    TextView activityText;
    TextView fanliText;
    TextView fanliApplyText;
    TextView fanliButton;
    TextView idCardText;
    private TextView gongLueMoreText;
    TextView couponNumberText;
    TextView giftNumberText;

    private int orientation;
    private Configuration configuration;
    LinearLayout li1Layout;
    LinearLayout li2Layout;
    LinearLayout li3Layout;
    TextView li1TagText;
    TextView li2TagText;
    TextView li3TagText;
    TextView gongLue1Text;
    TextView gongLue2Text;
    TextView gongLue3Text;
    private RelativeLayout gongLueLayout;
    private RelativeLayout giftLayout;
    private RelativeLayout serverLayout;
    RelativeLayout customerServiceLayout;
    private LayoutInflater inflater;
    private Animation inAnimation;
    Animation outAnimation;
    ImageView backImage;
    ImageView floatToggleImage;
    ImageView quickToggleImage;
    ImageView showDirectionImage;
    RelativeLayout sumLayout;
    private TextView switchText;
    MainfragmentResult mainResult;
    private LinearLayout trumpetLayout;
    private LinearLayout messageLayout;
    private LinearLayout changePasswordLayout;
    private RelativeLayout activityLayout;
    private RelativeLayout couponMoreLayout;
    /**
     * Static so that the static close() can notify it without an instance. Each constructor
     * overwrites it.
     */
    private static HamePageMessage message;

    Context context;
    /**
     * Stack of panels added above the root view; the last element is the topmost.
     */
    List<LinearLayout> openedViews=new ArrayList<>();
    Handler handler=new Handler();
    /**
     * True while fanliText is opened past five lines. Only the fanliButton branch of onClick
     * toggles it.
     */
    private boolean expanded=false;

    /**
     * Starts false, so the change-password row opens the phone-binding dialog until this is set to
     * true.
     */
    boolean phoneBound=false;

    public static HomePageWindow show(Context context, HamePageMessage hamePageMessage) {
        // Each call returns a fresh panel. The constructor adds a new root view, and the static
        // fields then point at it.
        if(instance!=null){
            instance=null;
        }
        instance=new HomePageWindow(context,hamePageMessage);
        return instance;
    }

    public static void addOpenedView(LinearLayout view){
        // Tracked in openedViews so that close() and dismiss() also remove this view.
        instance.openedViews.add(view);
        windowManager.addView(view,layoutParams);
    }

    public static void close(){
        // Sub-panels are removed first, then the root view, then false is reported through
        // HamePageMessage. dismiss() does the same removal without sending this message.
        for (int i=0;i<instance.openedViews.size();i++){
            windowManager.removeView(instance.openedViews.get(i));
        }
        windowManager.removeView(rootView);
        message.sendMessage(false);
        instance=null;
    }

    public static void removeLastView() {
        // Needs at least one opened view. The top view is detached from the window before it is
        // dropped from the list, so both stay in step.
        windowManager.removeView(instance.openedViews.get(instance.openedViews.size() - 1));
        instance.openedViews.remove(instance.openedViews.size() - 1);
    }

    HomePageWindow(Context context, HamePageMessage hamePageMessage) {
        message=hamePageMessage;
        realNameBound = false; // 实名状态随主页数据重新读取（可能已切换账号）
        this.context = context;
        // initWindow must run first, because initViews reads orientation and rootView, which are
        // set there.
        initWindow();
        initViews();
    }

    private void initWindow(){
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // FLAG_NOT_TOUCH_MODAL sends touches outside the panel's bounds to the windows behind it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        // A format with an alpha channel, so translucent parts of the layout blend over whatever
        // lies behind.
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Current display size in pixels, used only to size the panel below.
        int screenWidth= windowManager.getDefaultDisplay().getWidth();
        int screenHeight= windowManager.getDefaultDisplay().getHeight();
        configuration = context.getResources().getConfiguration();
        orientation = configuration.orientation;

        // Landscape example: a 1920-pixel-wide screen gives a panel 1920 / 2 + 120 = 1080 wide and
        // full height, anchored top-left.
        if(orientation==Configuration.ORIENTATION_LANDSCAPE){
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = screenWidth / 2 + 120;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            isPortrait=false;
        }else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            layoutParams.gravity=Gravity.BOTTOM;
            layoutParams.height=screenHeight * 3 / 4;
            layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
            isPortrait=true;
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the window manager becomes its parent. Adding it here
        // makes the panel visible before initViews binds its children.
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "home_page"), null);
        windowManager.addView(rootView,layoutParams);
    }

    private void initViews() {
        // Animations are picked for the same two orientations as initWindow. The fill calls below
        // assume one of these branches ran.
        if(orientation==Configuration.ORIENTATION_LANDSCAPE){
            inAnimation= AnimationUtils.loadAnimation(context,
                    MResource.getIdByName(context,"anim","homepage_in"));
            outAnimation= AnimationUtils.loadAnimation(context,
                    MResource.getIdByName(context,"anim","homepage_out"));
        }else if(orientation==Configuration.ORIENTATION_PORTRAIT){
            inAnimation= AnimationUtils.loadAnimation(context,
                    MResource.getIdByName(context,"anim","homepage_in2"));
            outAnimation= AnimationUtils.loadAnimation(context,
                    MResource.getIdByName(context,"anim","homepage_out2"));
        }
        // Fill-after keeps each animation's last frame on screen instead of snapping the view
        // back.
        inAnimation.setFillEnabled(true);
        inAnimation.setFillAfter(true);
        outAnimation.setFillEnabled(true);
        outAnimation.setFillAfter(true);

        sumLayout= (RelativeLayout) rootView.findViewById(MResource.getIdByName(context,"id","sum_lin"));
        // setAnimation does not start the animation right away; it plays when the layout is next
        // drawn.
        sumLayout.setAnimation(inAnimation);
        sumLayout.setVisibility(View.VISIBLE);

        backImage= (ImageView) rootView.findViewById(MResource.getIdByName(context,"id","back"));

        // Each listener object receives this panel so that it can reach the panel's fields.
        rootView.findViewById(
                MResource.getIdByName(context,"id","close")
        ).setOnClickListener(new CloseClickListener(this));//关闭点击事件
        rootView.findViewById(MResource.getIdByName(context,"id","agreement")).setOnClickListener(new OpenAgreementClickListener(this));
        rootView.findViewById(MResource.getIdByName(context,"id","fanli_detailes")).setOnClickListener(new OpenProfileDialogClickListener(this));
        backImage.setOnClickListener(new HideViewClickListener(this));
        rootView.findViewById(MResource.getIdByName(context,"id","vip_send")).setOnClickListener(new OpenVipClickListener(this));
        rootView.findViewById(MResource.getIdByName(context,"id","invite_send"))
                .setOnClickListener(new OpenActionOneClickListener(this));
        rootView.findViewById(MResource.getIdByName(context,"id","card_send"))
                .setOnClickListener(new OpenActionTenClickListener(this));

        userNameText= (TextView) rootView.findViewById(
                MResource.getIdByName(context,"id","main_user"));

        gongLueLayout= (RelativeLayout) rootView.findViewById(MResource.getIdByName(context,"id","valnonor_re2"));
        giftLayout= (RelativeLayout) rootView.findViewById(MResource.getIdByName(context,"id","valnonor_re3"));
        serverLayout= (RelativeLayout) rootView.findViewById(MResource.getIdByName(context,"id","valnonor_re4"));
        customerServiceLayout= (RelativeLayout) rootView.findViewById(MResource.getIdByName(context,"id", "valnonor_re5"));
        // These four sections, and most views bound in bindViews, share onClick below, which tells
        // them apart by view id.
        gongLueLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        serverLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        rootView.findViewById(MResource.getIdByName(context, "id", "kefu_jump")).setOnClickListener(
                new CustomerServiceClickProxy(this)
        );
        // bindViews runs before the two loads, so every field and gongLueList are set before the
        // asynchronous tasks receive this panel.
        bindViews();
        loadMainData();
        loadPanelData();
    }

    public String buildUrl(String url) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Drops the last three digits of the millisecond clock to get seconds, for example
        // 1234567890123 becomes "1234567890".
        timestamp = timestamp.substring(0, timestamp.length() - 3);
        String data = "username=" + ValnonorSDKAppService.userInfo.username + "&appkey=" + UrlConfig.appKey + "&logintime=" + timestamp;
        // The MD5 covers username, appKey and the seconds timestamp. The returned query carries
        // gameid, username, logintime and sign, but not the appKey.
        String sign = Md5Util.md5(data);

        // The url argument is expected to have no query string of its own, because "?" is appended
        // as is.
        return url + "?gameid=" + ValnonorSDKAppService.gameId + "&username=" + ValnonorSDKAppService.userInfo.username + "&logintime=" + timestamp + "&sign=" + sign;
    }

    public void dismiss(){
        // Same removal as close(), but no message is sent through HamePageMessage.
        for(int i=0;i<openedViews.size();i++){
            windowManager.removeView(openedViews.get(i));
        }
        windowManager.removeView(rootView);
        instance=null;
    }

    public void bindViews() {
        gongLue1Text = (TextView)rootView.findViewById(MResource.getIdByName(context,"id","main_gonglue1"));
        gongLue2Text = (TextView)rootView.findViewById(MResource.getIdByName(context,"id","main_gonglue2"));
        gongLue3Text = (TextView)rootView.findViewById(MResource.getIdByName(context,"id","main_gonglue3"));

        li1TagText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","main_li1_tag"));
        li2TagText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","main_li2_tag"));
        li3TagText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","main_li3_tag"));
        li1Layout= (LinearLayout) rootView.findViewById(MResource.getIdByName(context,"id","main_li_1"));
        li2Layout= (LinearLayout) rootView.findViewById(MResource.getIdByName(context,"id","main_li_2"));
        li3Layout= (LinearLayout) rootView.findViewById(MResource.getIdByName(context,"id","main_li_3"));
        // Each li row opens an H5FloatPanel for its matching gongLueList entry when clicked.
        li1Layout.setOnClickListener(this);
        li2Layout.setOnClickListener(this);
        li3Layout.setOnClickListener(this);

        arrowImage= (ImageView) rootView.findViewById(MResource.getIdByName(context,"id","main_jiantou"));
        fanliButton= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","main_fanli_button"));
        fanliButton.setOnClickListener(this);
        fanliApplyText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","main_fanli_text1"));
        fanliApplyText.setOnClickListener(this);
        fanliText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","main_fanli"));
        activityText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","main_activity"));
        backgroundImage= (ImageView) rootView.findViewById(MResource.getIdByName(context,"id","iv_bg"));

        switchText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","switch_text"));
        switchText.setOnClickListener(this);
        copyUserText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","copy_user"));
        copyUserText.setOnClickListener(this);
        couponNumberText=(TextView)rootView.findViewById(MResource.getIdByName(context,"id","coupon_number"));
        giftNumberText=(TextView)rootView.findViewById(MResource.getIdByName(context,"id","gift_number"));
        activityLayout=(RelativeLayout)rootView.findViewById(MResource.getIdByName(context,"id","mian_re_huodong"));
        activityLayout.setOnClickListener(this);
        gongLueMoreText= (TextView) rootView.findViewById(MResource.getIdByName(context,"id","main_gonglue_more"));
        gongLueMoreText.setOnClickListener(this);
        couponMoreLayout=(RelativeLayout)rootView.findViewById(MResource.getIdByName(context,"id","main_djq_more"));
        couponMoreLayout.setOnClickListener(this);
        messageLayout=(LinearLayout)rootView.findViewById(MResource.getIdByName(context,"id","message_lin"));
        messageLayout.setOnClickListener(this);
        trumpetLayout=(LinearLayout)rootView.findViewById(MResource.getIdByName(context,"id","trumpet_lin"));
        trumpetLayout.setOnClickListener(this);
        changePasswordLayout=(LinearLayout)rootView.findViewById(MResource.getIdByName(context,"id","change_password_lin"));
        changePasswordLayout.setOnClickListener(this);
        showDirectionImage= (ImageView) rootView.findViewById(MResource.getIdByName(context, "id", "show_direction"));
        rootView.findViewById(MResource.getIdByName(context, "id", "close_image")).setOnClickListener(
                new BackImageClickProxy(this)
        );

        // The dock-side switch is shown only in landscape, where the panel sits at a screen edge.
        if(orientation==Configuration.ORIENTATION_LANDSCAPE){
            rootView.findViewById(MResource.getIdByName(context, "id", "lin_show_direction")).setVisibility(View.VISIBLE);
        }
        showDirectionImage.setOnClickListener(new DockSideToggleListener(this));

        floatToggleImage= (ImageView) rootView.findViewById(MResource.getIdByName(context, "id", "float_open_close"));
        floatToggleImage.setOnClickListener(new FloatBallToggleListener(this));
        quickToggleImage= (ImageView) rootView.findViewById(MResource.getIdByName(context, "id", "quick_open_close"));
        // The quick-login icon reflects ValnonorSDKAppService.quickLogin at bind time.
        // QuickLoginToggleListener handles later clicks.
        if (ValnonorSDKAppService.quickLogin) {
            quickToggleImage.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_safe_open"));
        } else {
            quickToggleImage.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_safe_close"));
        }

        quickToggleImage.setOnClickListener(new QuickLoginToggleListener(this));

        userNameText=(TextView)rootView.findViewById(MResource.getIdByName(context,"id","main_user"));
        coinImage= (ImageView) rootView.findViewById(MResource.getIdByName(context,"id","main_coin"));
        ttbText=(TextView)rootView.findViewById(MResource.getIdByName(context,"id","main_ttb"));
        ttbText.setOnClickListener(this);
        coinImage.setOnClickListener(this);
        realNameImage= (ImageView) rootView.findViewById(MResource.getIdByName(context,"id","main_renzheng"));
        // The icon and its surrounding real_name_lin row get separate listener objects.
        realNameImage.setOnClickListener(new AddPanelClickListener(this));
        rootView.findViewById(MResource.getIdByName(context, "id", "real_name_lin")).setOnClickListener(
                new RealNameImageClickProxy(this)
        );
        idCardText= (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "id_card_text"));
        // Starts empty on every bind, so the li rows need fresh entries before they can be
        // clicked.
        gongLueList=new ArrayList<>();
    }

    public void loadMainData(){
        // execute returns at once. The task holds this panel and finishes later, so the views must
        // already be bound.
        new MainPageLoadTask(this).execute(new Void[0]);
    }

    public void loadPanelData(){
        new StrategyLoadTask(this).execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        // The ttb text opens the charge activity. The static PtbChargeActivity.chargeCallback is
        // set before starting, so it holds this panel's RefreshCallback. FLAG_ACTIVITY_NEW_TASK is
        // needed when starting an activity from a context that is not an Activity.
        if(v.getId()==ttbText.getId()){
            PtbChargeActivity.chargeCallback=new RefreshCallback(this);
            Intent intent=new Intent(context, PtbChargeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            // Any other view is compared with each id in turn. Branches that open a panel push it
            // onto openedViews and add it with the shared layoutParams, so the newest panel covers
            // the older ones. Each panel receives a callback object that holds this window.
            if(v.getId()==li1Layout.getId()){
                openedViews.add(H5FloatPanel.getInstall(context, new RemoveTopViewCallback(this),
                        gongLueList.get(0).getUrl(), "活动攻略"));
                windowManager.addView(openedViews.get(openedViews.size()-1),layoutParams);
            }
            if(v.getId()==li2Layout.getId()){
                openedViews.add(H5FloatPanel.getInstall(context, new RemoveTopViewOnlyCallback(this),
                        gongLueList.get(1).getUrl(), "活动攻略"));
                windowManager.addView(openedViews.get(openedViews.size()-1),layoutParams);
            }
            if(v.getId()==li3Layout.getId()){
                openedViews.add(H5FloatPanel.getInstall(context, new ClearTopViewCallback(this),
                        gongLueList.get(2).getUrl(), "活动攻略"));
                windowManager.addView(openedViews.get(openedViews.size()-1),layoutParams);
            }
            // This section and gongLueMoreText below open the same GongLueView list.
            if(v.getId()==gongLueLayout.getId()){
                openedViews.add(GongLueView.create(context));
                windowManager.addView(openedViews.get(openedViews.size()-1),layoutParams);
            }
            if(v.getId()==fanliButton.getId()){
                // Expands only when the text is collapsed and has at least five lines. Otherwise
                // the else branch resets to five lines. With 3 lines a click keeps it collapsed;
                // with 8 lines it grows to show up to 100.
                if(!expanded&&fanliText.getLineCount()>=5){
                    fanliText.setMaxLines(100);
                    expanded=true;
                    fanliButton.setText("收起");
                    arrowImage.setImageResource(MResource.getIdByName(context,"drawable","valnonor_jiantou_top"));
                }else{
                    fanliText.setMaxLines(5);
                    expanded=false;
                    fanliButton.setText("查看所有福利");
                    arrowImage.setImageResource(MResource.getIdByName(context,"drawable","valnonor_jiantou_button"));
                }
            }

            if(v.getId() == changePasswordLayout.getId()){
                // Accounts with a bound phone get the password dialog. Others get the binding
                // dialog together with a prompt toast.
                if(phoneBound){
                    ChangePasswordDialog dialog=new ChangePasswordDialog(context);///修改密码的dialog
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window
                    // take focus and show the soft keyboard for its input fields.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }else{
                    PhoneBindDialog dialog=new PhoneBindDialog(context,ValnonorSDKAppService.userInfo.username);//不能修改密码的dialog
                    dialog.show();
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // DismissRefreshListener receives this panel and runs when the binding dialog
                    // closes.
                    dialog.setOnDismissListener(new DismissRefreshListener(this));
                    Toast.makeText(context, "请先绑定手机", Toast.LENGTH_SHORT).show();
                }
            }
            if(v.getId()==copyUserText.getId()){
                //实现文本复制功能
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "text" is only the clip's description; the copied content is the
                // current username.
                ClipData mClipData = ClipData.newPlainText("text", ValnonorSDKAppService.userInfo.username);//将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                //已复制
                Toast.makeText(context,"已复制",Toast.LENGTH_SHORT).show();
            }

            if(v.getId() == giftLayout.getId()){
                openedViews.add(GiftWelfarePanel.getInstall(context,new RemoveViewAndRefreshCallback(this)));
                windowManager.addView(openedViews.get(openedViews.size()-1),layoutParams);
            }

            if(v.getId()==serverLayout.getId()){
                openedViews.add(ServerWindow.createView(context,new DetachTopViewCallback(this)));
                windowManager.addView(openedViews.get(openedViews.size()-1),layoutParams);
            }
            if(v.getId()==customerServiceLayout.getId()){
                openedViews.add(CustomerServiceWindow.show(context, new RemoveLastChildCallback(this)));
                windowManager.addView(openedViews.get(openedViews.size() - 1), layoutParams);
            }
            if (v.getId() == gongLueMoreText.getId()) {
                openedViews.add(GongLueView.create(context));
                windowManager.addView(openedViews.get(openedViews.size() - 1), layoutParams);
            }
            if (v.getId() == couponMoreLayout.getId()) {
                openedViews.add(CouponDialog.show(context, new RemoveLastChildAndRefreshCallback(this)));
                windowManager.addView(openedViews.get(openedViews.size() - 1), layoutParams);
            }
            if (v.getId() == trumpetLayout.getId()) {
                openedViews.add(TrumpetWindow.createView(context, new ForgetTopViewCallback(this)));
                windowManager.addView(openedViews.get(openedViews.size()-1),layoutParams);
            }
            if (v.getId() == messageLayout.getId()) {
                openedViews.add(MessageWindow.show(context, new PopViewAndRefreshCallback(this)));
                windowManager.addView(openedViews.get(openedViews.size() - 1), layoutParams);
            }
            if(v.getId()==switchText.getId()){
                // A registered logout listener is told once, with the current username, and then
                // cleared so it is not called again. The login flags are set before
                // FloatWindowManager.switchAccount runs.
                if(FloatWindowManager.logoutListener!=null){//当 FloatWindowManager是有值的时候先让原来的值赋为null
                    LogoutcallBack logoutcallBack=new LogoutcallBack();
                    logoutcallBack.username=ValnonorSDKAppService.userInfo.username;
                    FloatWindowManager.logoutListener.logoutSuccess(logoutcallBack);
                    FloatWindowManager.logoutListener=null;
                }
                ValnonorSDKAppService.switchingAccount=true;
                ValnonorSDKAppService.loggedIn=false;
                FloatWindowManager.switchAccount();
            }

            if(v.getId()==activityLayout.getId()){
                // Reads mainResult from the main-data load, so that result must be set before this
                // row is clicked.
                openedViews.add(H5FloatPanel.getInstall(context, new PopTopViewCallback(this),mainResult.getC().getPost().getUrl(),
                        "活动详情"));
                windowManager.addView(openedViews.get(openedViews.size()-1),layoutParams);
            }
            if(v.getId()==fanliApplyText.getId()){
                Bundle data = new Bundle();
                // Nothing is opened here directly; ActionRouter receives a bundle carrying
                // actionId 6.
                data.putInt("actionId", 6);
                ActionRouter.start(context, data);
            }
            if (v.getId() == coinImage.getId()) {
                Intent intent = new Intent(context, FloatWebActivity.class);
                // The personal-centre URL goes through buildUrl, so it carries username, login
                // time and sign.
                intent.putExtra("url", buildUrl(UrlConfig.baseUrl + "/appview/User/sdkuser"));
                intent.putExtra("title", "个人中心");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
