/*
 * Sends an activation report through a shared instance that reportActive builds on first use, with
 * its parameter map filled once in initParam. Each report signs those parameters into a GET
 * request with a ten-second timeout and hands it to RequestManager. If the first request fails, a
 * retry is posted to the Handler five seconds later, and a failed retry does nothing more, so at
 * most two requests go out per instance. Success calls release, which drops the context and the
 * static instance, so a later reportActive builds a fresh one.
 */
package com.calvevia.sdk.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calvevia.sdk.ChannelSdk;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.net.BaseRequestListener;
import com.calvevia.sdk.net.HttpClient;
import com.calvevia.sdk.net.RequestBase;
import com.calvevia.sdk.net.RequestManager;
import com.calvevia.sdk.net.Response;
import com.calvevia.sdk.net.Utils;
import com.calvevia.sdk.net.module.ClientInfoWrapper;
import com.calvevia.sdk.utils.CharUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 激活打点
 *
 * */
public class ActiveEventHandler
{


    /**
     * Shared instance, created by newInstance and cleared by release once a report succeeds.
     */
    private static ActiveEventHandler activeEventHandler;
    private Context context;

    private String gameAppid = null;

    private String sdkVersion = null;

    private String channelId = null;

    private String sdkChannel = null;

    private String packageId = null;

    /**
     * Built once at construction and returned live by getParam, so a retry resends exactly the
     * same values, time stamp included.
     */
    private Map<String, Object> param;
    public Map<String, Object> getParam(){
        return param;
    }

    private static final int ACTION_REPORT = 0;
    private static final int ACTION_RETRY = 1;
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that constructs
     * the object; only ACTION_RETRY messages are acted on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == ACTION_RETRY){
                report(ACTION_RETRY);
            }
        }
    };

    /**
     * Keeps the context from the first call; contexts passed to later calls are ignored until
     * release clears the instance.
     */
    private static ActiveEventHandler newInstance(Context context){
        if(activeEventHandler == null){
             activeEventHandler = new ActiveEventHandler(context);
        }
        return activeEventHandler;
    }

    public ActiveEventHandler(Context context){
        this.context = context;
        initParam();
    }

    private void initParam(){
        param = new HashMap<String, Object>();
        gameAppid = Configurationer.getInstance().getGame_appid();
        sdkVersion = ChannelSdk.getInstance().getSdkVersion();
        channelId = Configurationer.getInstance().getChannel_id();
        sdkChannel = Configurationer.getInstance().getSdkchannel();
        packageId = Configurationer.getInstance().getPackage_id();
        param.put("APIVersion", "0.6.0");
        param.put("game_appid", gameAppid);
        param.put("sdk_version", sdkVersion);
        param.put("channel_id", channelId);
        param.put("sdk_channel", sdkChannel);
        param.put("package_id", packageId);
        param.put("device", "android");
        // Taken at construction, not when the request is sent.
        param.put("time", String.valueOf(System.currentTimeMillis()));
    }


    /**
     * Synchronized on the class, so two threads cannot both find the instance null in newInstance
     * and build two.
     */
    public static synchronized void reportActive(Context context){
        ClientInfoWrapper.init(context);
        newInstance(context).report(ACTION_REPORT);
    }


    private void report(int action){
        RequestBase requestBase = new RequestBase();
        requestBase.setParams(Utils.sign(CharUtils.getSortString(getParam())));
        requestBase.setMethod("GET");
        requestBase.setDataType("application/x-www-form-urlencoded;charset=UTF-8");
        requestBase.setUrlString(UrlHome.ACTIVE_REPORT);
        requestBase.setTimeOut(10000);
        requestBase.setClientInfo(ClientInfoWrapper.getHeader(context));

        RequestManager.getInstance().excute(new HttpClient(), requestBase, getListener(action));
    }

    public void release(){
        if(context != null){
            context = null;
        }
        if(activeEventHandler != null){
            activeEventHandler = null;
        }
    }


    /**
     * Only the first request's listener schedules a retry; the retry's own listener has an empty
     * retry, which is what caps the attempts at two.
     */
    private BaseRequestListener getListener(int action){
        if(action == ACTION_REPORT) {
            return new activeResponse() {
                 @Override
                 void retry() {
                     handler.sendEmptyMessageDelayed(ACTION_RETRY, 5000);
                 }
            };
        }else{
            return new activeResponse() {
                 @Override
                 void retry() {
                 }
            };
        }
    }

    /**
     * Declared as an inner class so both callbacks can reach the enclosing instance's release and
     * handler; each subclass decides only what a failure does.
     */
    abstract class activeResponse extends Response{
        @Override
        public void onSuccess(int code, String msg, String body) {
            release();
        }

        @Override
        public void onFailure(int code, String msg) {
            retry();
        }

        abstract void retry();
    }

}
