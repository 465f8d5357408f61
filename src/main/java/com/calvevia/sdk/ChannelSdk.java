/*
 * Process-wide singleton that starts the channel SDK in two stages. init(Context) loads
 * configuration, applies its debug flag, sets up the plugin, and pre-inits statistics, all once.
 * initMainActivity then registers bug reporting, may open the announcement screen, reports
 * activation once per process, and passes the activity to the plugin. initMainActivity reads
 * channel configuration, so init must run first. The chat methods delegate to CustomerManager.
 */
package com.calvevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calvevia.sdk.annoucement.AnnoucementActivity;
import com.calvevia.sdk.buggly.BugReport;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.customer.CustomerManager;
import com.calvevia.sdk.event.ActiveEventHandler;
import com.calvevia.sdk.event.InitEvent;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.galravex.statistics.SDKConfigure;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class ChannelSdk {

    /**
     * Static, so the activation report is sent at most once per process, whichever activity calls
     * initMainActivity.
     */
    private static boolean isActive;

    private Context mContext;

    private Activity mainActivity;
    private static ChannelSdk sChannelSdk;
    private boolean isDebug;

    private boolean isInited = false;

    /**
     * Synchronized, so concurrent first calls share one lazily created instance.
     */
    public static synchronized ChannelSdk getInstance() {
        if (sChannelSdk == null) {
            sChannelSdk = new ChannelSdk();
        }
        return sChannelSdk;
    }

    public void init(Context context) {
        // Repeated calls return here without reloading configuration or re-initialising the
        // plugin.
        if (isInited) {
            return;
        }
        this.mContext = context;
        // If configuration cannot be read or parsed, the process exits, so no later step runs
        // without it.
        try {
            Configurationer.getInstance().loadConfig(context);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(0);
        } catch (JSONException e) {
            e.printStackTrace();
            System.exit(0);
        }

        // The debug flag from the config replaces any value set through setDebug earlier.
        setDebug(Configurationer.getInstance().isDebug());
        // initPlugin must run before getPlugin is used on the next line.
        ChannelSdkManager.getInstance().initPlugin(context);
        ChannelSdkManager.getPlugin().initApplication(context);
        SDKConfigure.Companion.getMInstance().preInit(context);
        // Set last, so an exception in an earlier step leaves init callable again.
        isInited = true;
    }

    public void initMainActivity(Activity activity) {
        BugReport.register(activity);
        this.mainActivity = activity;
        if(Configurationer.getChannelConf().isShowAnnouncement()){
            activity.startActivity(new Intent(activity, AnnoucementActivity.class));
        }
        if (!isActive) {
            activeEvent(activity);
        }
        InitEvent.getInitData(activity);
        ChannelSdkManager.getInstance().setTopContext(activity);
        ChannelSdkManager.getPlugin().initActivity(activity);

    }




    public void setUnicorn(Activity activity ,HashMap<String ,String> params ,String sourceId){
        CustomerManager.getInstance().setMap(params ,sourceId);
    }


    public String startChatting(Activity activity,String uid,String token,String role){
      return   CustomerManager.getInstance().startCustomer(activity,uid,token,role);
    }

    @Deprecated
    public String startChatting(Activity activity){
        return   CustomerManager.getInstance().startCustomer(activity);
    }


    public void startChatWeb(Activity activity,String uid,String token,String role){
        CustomerManager.getInstance().startCustomerWithWeb(activity,uid,token,role);
    }


    private void activeEvent(Activity activity) {
        ActiveEventHandler.reportActive(activity);
        isActive = true;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    /**
     * If init already ran, only setDebug takes effect. Either way, the argument overrides the
     * config value applied inside init.
     */
    public void init(Context context, boolean isDebug) {
        init(context);
        setDebug(isDebug);
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Passes the flag to Configurationer and Logger so all three hold the same value.
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        Configurationer.getInstance().setDebug(isDebug);
        Logger.setDebug(isDebug);
    }

    public String getSdkVersion() {
        return "1.0.0";
    }
}
