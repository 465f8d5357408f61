/*
 * Fetches init settings from the server through a lazily built shared instance and applies them:
 * the customer service link, the cancellation link and, when the server flag is 1, security init.
 * The parameters are gathered once at construction and signed into a GET request on each call of
 * getInitData. A counter caps the requests at five per instance, failures are ignored, and nothing
 * retries by itself.
 */
package com.calvevia.sdk.event;

import android.content.Context;

import com.calvevia.sdk.ChannelSdk;
import com.calvevia.sdk.cancellation.CancellationActivity;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.customer.CustomerManager;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.net.HttpClient;
import com.calvevia.sdk.net.RequestBase;
import com.calvevia.sdk.net.RequestManager;
import com.calvevia.sdk.net.Response;
import com.calvevia.sdk.net.Utils;
import com.calvevia.sdk.net.module.ClientInfoWrapper;
import com.calvevia.sdk.utils.CharUtils;
import com.calvevia.sdk.utils.SystemUtils;
import com.galravex.yidun.SDKSecurityManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InitEvent {


    /**
     * Never reset in this class, so the parameters and the counter carry over between calls.
     */
    private static InitEvent initEvent;
    private Context context;
    private Map<String, Object> param;
    private int reportCount = 0;
    public Map<String, Object> getParam(){
        return param;
    }


    private static InitEvent newInstance(Context context){
        if(initEvent == null){
            initEvent = new InitEvent(context);
        }
        return initEvent;
    }

    public InitEvent(Context context){
        this.context = context;
        initParam();
    }

    private void initParam(){
        param = new HashMap<String, Object>();
        param.put("game_appid", Configurationer.getInstance().getGame_appid());
        param.put("sdk_channel", Configurationer.getInstance().getSdkchannel());
        param.put("channel_id", Configurationer.getInstance().getChannel_id());
        // The app name comes from ChannelSdk's main activity, not from the context passed in.
        param.put("application_name", SystemUtils.getAppName(ChannelSdk.getInstance().getMainActivity()));
    }


    /**
     * Each call sends one more request until the cap in report is reached; it does not check
     * whether an earlier request already succeeded.
     */
    public static synchronized void getInitData(Context context){
       newInstance(context).report();
    }

    private void report(){
        // The post-increment compares the old value: counts 0 to 4 pass, so the first five calls
        // send a request and the sixth, reading 5, returns.
        if(reportCount++ > 4){
            return;
        }
        RequestBase requestBase = new RequestBase();
        requestBase.setParams(Utils.sign(CharUtils.getSortString(getParam())));
        requestBase.setMethod("GET");
        requestBase.setDataType("application/x-www-form-urlencoded;charset=UTF-8");
        requestBase.setUrlString(UrlHome.INIT_URL);
        requestBase.setTimeOut(10000);
        requestBase.setClientInfo(ClientInfoWrapper.getHeader(context));
        RequestManager.getInstance().excute(new HttpClient(), requestBase, new Response (){

            @Override
            public void onSuccess(int code, String msg, String body) {
                try {
                    Logger.dev().i(body);
                    JSONObject jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("status");
                    // A non-zero status leaves every setting unchanged.
                    if(status != 0){
                        return;
                    }
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // Values are applied in order; if a later key is missing, the JSONException
                    // skips the rest, but the values already set remain.
                    CustomerManager.getInstance().setUrl(dataObject.getString("customer_link"));
                    CancellationActivity.url = dataObject.getString("cancel_link");
                    // Only the value 1 turns on the security module; the init flag is set before
                    // initSecurity runs with the stored context.
                    if(dataObject.getInt("open_yidun") == 1){
                        SDKSecurityManager.INSTANCE.set_init(true);
                        SDKSecurityManager.INSTANCE.initSecurity(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


}
