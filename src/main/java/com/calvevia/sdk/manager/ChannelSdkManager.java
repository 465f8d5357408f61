/*
 * Receives results from the channel layer (login, payment, real-name and init) and turns each into
 * SDK-side actions, and reports results to listeners through onResult and
 * ChannelListenerContainer. The singleton, the plugin and the UserInfo live in static fields, so
 * every caller shares them. getPlugin returns null until initPlugin has run. Payment-type codes
 * are remapped to listener codes, and each remapped result reaches listeners before its pay event
 * is recorded. The onChannelPayReturn overload with a URL signs the parameters, posts them through
 * HttpClient, and reduces the reply to code 1 or 2 on the OrederReturnCallBack.
 */
package com.calvevia.sdk.manager;

import android.content.Context;

import com.calvevia.sdk.ChannelSdkListener;
import com.calvevia.sdk.SdkFunction;
import com.calvevia.sdk.bean.PayData;
import com.calvevia.sdk.callback.ChannelLogin;
import com.calvevia.sdk.callback.OrederReturnCallBack;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.login.LoginManager;
import com.calvevia.sdk.net.HttpClient;
import com.calvevia.sdk.net.RequestBase;
import com.calvevia.sdk.net.RequestManager;
import com.calvevia.sdk.net.Response;
import com.calvevia.sdk.net.Utils;
import com.calvevia.sdk.pay.PayManager;
import com.calvevia.sdk.plugin.PluginFactory;
import com.calvevia.sdk.plugin.PluginProtocol;
import com.calvevia.sdk.upload.RealNameManager;
import com.calvevia.sdk.user.UserInfo;
import com.calvevia.sdk.utils.CharUtils;
import com.calvevia.sdk.wrapper.ChannelListenerContainer;
import com.calvevia.thirdmodule.JHSdkFunction;

import java.util.HashMap;
import java.util.Map;

/*
 *  sdk manager class
 * */
public class ChannelSdkManager {

    //singleton instance
    private static volatile ChannelSdkManager sChannelSdkManager;

    //sdk plugin
    private static PluginProtocol mPluginProtocol;

    //this UserInfo
    private static UserInfo mUserInfo;

    //sdk manager
    public static synchronized ChannelSdkManager getInstance() {
        // The null check runs under the class lock because getInstance is static synchronized, so
        // only one instance is ever created.
        if (sChannelSdkManager == null) {
            sChannelSdkManager = new ChannelSdkManager();
        }
        return sChannelSdkManager;
    }

    /**
     * factory plugin
     **/
    public void initPlugin(Context context) {
        // Each call replaces the shared plugin, and getPlugin returns that new value afterwards.
        mPluginProtocol = PluginFactory.getPlugin(context);
    }

    /**
     * get plugin
     */
    public static synchronized PluginProtocol getPlugin() {
        return mPluginProtocol;
    }

    /**
     * get top Activity
     *
     */
    private Context topContext;

    /**
     * Only one instance exists, so this acts as a single shared Context, set through
     * setTopContext.
     */
    public Context getTopContext() {
        return topContext;
    }

    public void setTopContext(Context topContext) {
        this.topContext = topContext;
    }

    /*@param type code
     * @param msg login result
     * @param data json*/
    public void onChannelLogined(int type, String msg, HashMap<String, Object> data) {
        // On success the result is not reported here; LoginManager.login() carries the flow on.
        // Failure and cancel release the login lock before reporting, so another login can start.
        // Any other type is ignored and the lock stays held.
        if (type == ChannelLogin.LOGIN_SUCCESS) {
            LoginManager.getInstance().login();
        } else if (type == ChannelLogin.LOGIN_FAILED) {
            SdkFunction.releaseLoginLock();
            LoginManager.getInstance().onResult(ChannelSdkListener.LOGIN_FAILD, msg, data);
        } else if (type == ChannelLogin.LOGIN_CANCEL) {
            SdkFunction.releaseLoginLock();
            LoginManager.getInstance().onResult(ChannelSdkListener.LOGIN_CANCELED, msg, data);
        }
    }

    /**@param type code
     * @param msg pay result
     * @param data json*/
    public void onChannelPay(int type, String msg, HashMap<String, Object> data) {
        // The paying flag is cleared for every type, including ones that match no branch below.
        PayManager.getInstance().setPaying(false);
        // Channel type maps to listener code as 1→3, 2→4, 4→6, 3→5 and 5→13. Only types 1, 2 and 4
        // record a pay event, and only type 1 records it as successful. PayData's amount string is
        // parsed as an integer for that event.
        if (type == 1) {
            onResult(3, msg, data);
            //统计订单
            JHSdkFunction.getInstance().jlPayEvent(PayData.getInstance().getProduct_name(), PayData.getInstance().getProduct_id(),
                    Configurationer.getInstance().getSdkchannel(), true, Integer.parseInt(PayData.getInstance().getAmount()));
        } else if (type == 2) {
            onResult(4, msg, data);
            JHSdkFunction.getInstance().jlPayEvent(PayData.getInstance().getProduct_name(), PayData.getInstance().getProduct_id(),
                    Configurationer.getInstance().getSdkchannel(), false, Integer.parseInt(PayData.getInstance().getAmount()));
        } else if (type == 4) {
            onResult(6, msg, data);
            JHSdkFunction.getInstance().jlPayEvent(PayData.getInstance().getProduct_name(), PayData.getInstance().getProduct_id(),
                    Configurationer.getInstance().getSdkchannel(), false, Integer.parseInt(PayData.getInstance().getAmount()));
        } else if (type == 3) {
            // Type 3 is reported as 5 without any pay event.
            onResult(5, msg, data);
        } else if (type == 5) {
            onResult(13, msg, data);
        }
    }

    /**
     * upload real name
     *
     * @param type code
     * @param msg result
     * @param data json*/
    public void onChannelRealName(int type, String msg, HashMap<String, Object> data) {
        // Only types 2 and 3 upload, and the result data is passed through unchanged.
        if (type == 2 || type == 3) {
            RealNameManager.getInstance().uploadRealName(data);
        }
    }



    /**
     * 给CP HIT值返回
     */
    public void onChannelPayReturn(Map<String, Object> params,OrederReturnCallBack back) {

    }


    /**
     * initSDK
     */
    public void onChannelInit(boolean isSuccess) {
        //再第三方sdk初始化成功之后初始化
        if (isSuccess) {
            // Both third-party setups run before INIT_SUCCESS is reported, so listeners are only
            // told of success once they have been started.
            ThirdManager.init996SDK();
            ThirdManager.initJuliang(); //初始化巨量平台
            onResult(ChannelSdkListener.INIT_SUCCESS,"init success",null);
        }else {
            onResult(ChannelSdkListener.INIT_FAILED,"init failed",null);
        }
    }

    /**
     * call back tosdk result
     *
     * @param type code
     * @param msg result
     * @param data json
     */
    public void onResult(int type, String msg, HashMap<String, Object> data) {
        // Each result code from this class reaches listeners through this single call.
        ChannelListenerContainer.getInstance().onResult(type, msg, data);
    }

    /**
     * get init UserInfo
     */
    public UserInfo getUserInfo() {
        // Created on first use. Because the field is static, every caller gets the same object.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
        return mUserInfo;
    }


    /**
     * 给CP HIT值返回
     */
    public void onChannelPayReturn(String mUrl, Map<String, Object> params, OrederReturnCallBack callBack) {
        RequestBase request = new RequestBase();
        // The parameters are sorted into one string and signed, and that signed output becomes the
        // request body. The same value is computed again for the log line.
        request.setParams(Utils.sign(CharUtils.getSortString(params)));
        Logger.dev().i(Utils.sign(CharUtils.getSortString(params)));
        request.setMethod(RequestBase.post);
        request.setDataType(RequestBase.TYPE_MAP);
        request.setUrlString(mUrl);
        // HttpClient's status code is dropped. Success always reaches callBack as 1 and failure as
        // 2, and only the message and data are kept.
        Response mResponse = new Response() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                callBack.onSuccess(1, msg, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFail(2, msg);
            }
        };
        // A new HttpClient is used per request because HttpClient keeps each request's settings in
        // its own fields.
        RequestManager.getInstance().excute(new HttpClient(), request, mResponse);
    }
}
