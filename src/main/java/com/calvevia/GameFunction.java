/*
 * Single shared entry point that forwards role reports to MessageManager and trading and
 * voice-chat calls to JHSdkFunction. Trading calls and their activity-result, permission and focus
 * hooks run only when the channel configuration key open_trading reads "1". Voice-chat init runs
 * only when open_yuyin reads "1". setTradingListener and startTrading forward without checking
 * whether initTrading has run.
 */
package com.calvevia;

import android.app.Activity;
import android.content.Intent;

import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.upload.common.MessageManager;
import com.calvevia.thirdmodule.JHSdkFunction;
import com.calvevia.thirdmodule.trading.TradingCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFunction {
    /**
     * Created lazily by getInstance and never cleared by this class.
     */
    private static GameFunction instance;

    /**
     * 获取实例
     */
    public static GameFunction getInstance() {
        // The outer null check avoids taking the lock once the instance exists. The inner check,
        // made under the lock, stops a thread that waited on the lock from building a second
        // object.
        if (null == instance) {
            synchronized (GameFunction.class) {
                if (null == instance) {
                    instance = new GameFunction();
                }
            }
        }
        return instance;
    }

    //-----------渠道上报

    /**
     * 创建角色
     */
    public void channelRegister(JSONObject jsonObject) {
        // Passes upload type 0 here; channelRealInformation makes the same call with 1.
        MessageManager.getInstance().uploadRole(jsonObject, 0);
    }

    /**
     * 实名认证
     */
    public void channelRealInformation(JSONObject jsonObject) {
        //实名认证
        MessageManager.getInstance().uploadRole(jsonObject, 1);
    }

    //-----------交易

    /**
     * 初始化交易
     */
    public void initTrading(Activity activity) {
        // The app id and key are read only when trading is enabled. If either lookup throws
        // JSONException, the trace is printed and JHSdkFunction.initTrading is not called.
        if (checkJsonBoolean("open_trading")) {
            try {
                JHSdkFunction.getInstance().initTrading(activity, Configurationer.getChannelConf().getValue("trading_appid").toString(),
                        Configurationer.getChannelConf().getValue("trading_appkey").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置交易监听器
     *
     * @param tradingCallBack 交易结果回调
     */
    public void setTradingListener(TradingCallBack tradingCallBack) {
        if (checkJsonBoolean("open_trading")) {
            JHSdkFunction.getInstance().setTradingListener(tradingCallBack);
        }
    }

    /**
     * 打开交易界面
     */
    public void startTrading(Activity activity, JSONObject
            jsonObject) {
        if (checkJsonBoolean("open_trading")) {
            JHSdkFunction.getInstance().startTrading(activity, jsonObject);
        }
    }

    /**
     * 权限回调
     */

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (checkJsonBoolean("open_trading")) {
            JHSdkFunction.getInstance().
                    tradingPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (checkJsonBoolean("open_trading")) {
            JHSdkFunction.getInstance().
                    tradingActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (checkJsonBoolean("open_trading")) {
            JHSdkFunction.getInstance().
                    tradingWindowFocusChanged(activity, hasFocus);
        }
    }

    /**
     * Returns true only when the value's string form is exactly "1". An Integer 1 or the string
     * "1" turns the feature on, while "true", 2 or a missing key (optValue gives null) leave it
     * off.
     */
    private boolean checkJsonBoolean(String str) {
        Object result = Configurationer.getChannelConf().optValue(str);
        if (result == null) {
            return false;
        }
        boolean isOpen = false;
        if (String.valueOf(result).equals("1")) {
            isOpen = true;
        }
        return isOpen;
    }

    //------------语音

    /**
     * 初始化语音聊天
     */
    public void initYuyin(Activity activity, JSONObject jsonObject) {
        // The JSON is passed to the RTC SDK as given.
        if (checkJsonBoolean("open_yuyin")) {
            JHSdkFunction.getInstance().initRTCSDK(activity, jsonObject);
        }

    }

    /**
     * 切换服务器 更新公会信息
     */
    public void changeGuild(JSONObject jsonObject) {
        // Unlike the trading and voice-init calls, this method and the guild, team and scene
        // methods below forward without checking any configuration flag.
        JHSdkFunction.getInstance().changeGuild(jsonObject);
    }

    /**
     * 创建角色 加入公会 上传公会与角色信息
     */
    public void changeGuildRole(JSONObject jsonObject) {

        JHSdkFunction.getInstance().changeGuildRole(jsonObject);

    }

    /**
     * 更新公会内 团队的状态
     */

    public void teamOperate(JSONObject jsonObject) {
        JHSdkFunction.getInstance().teamOperate(jsonObject);
    }

    /**
     * 退出当前场景
     */
    public void exitGameScene() {
        JHSdkFunction.getInstance().exitGameScene();
    }

}
