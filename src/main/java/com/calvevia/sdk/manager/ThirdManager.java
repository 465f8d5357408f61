/*
 * Starts two third-party SDKs from values in the channel configuration, each bound to the main
 * activity taken from ChannelSdk. init996SDK passes sj_app_id, sj_app_key and sj_channel_id to
 * SDKConfigure and records the callback's outcome in the shared is996Init flag. initJuliang hands
 * jl_app_id and jl_channel to JHSdkFunction only when open_juliang is enabled. A JSONException
 * while reading a key stops that initializer.
 */
package com.calvevia.sdk.manager;

import android.util.Log;

import com.calvevia.sdk.ChannelSdk;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.thirdmodule.JHSdkFunction;
import com.galravex.statistics.SDKConfigure;
import com.galravex.statistics.listener.IInitCallback;

import org.json.JSONException;

public class ThirdManager {




    /**
     * Written only by init996SDK and its callbacks, so it stays false until initSuccess runs.
     */
    public static boolean is996Init = false;

    /**
     * init 996 game sdklibrary
     */
    public static void init996SDK() {
        try {
            SDKConfigure.Companion.getMInstance().init(ChannelSdk.getInstance().getMainActivity(), Configurationer.getChannelConf().getValue("sj_app_id").toString(),
                    Configurationer.getChannelConf().getValue("sj_app_key").toString(), Configurationer.getChannelConf().getValue("sj_channel_id").toString(), new IInitCallback() {
                        @Override
                        public void initSuccess() {
                            ThirdManager.is996Init = true;
                            Log.e("sdkiiiii", "sdkconfigure init success");
                        }

                        @Override
                        public void initError() {
                            ThirdManager.is996Init = false;
                            Log.e("sdkiiiii", "sdkconfigure init failed");

                        }
                    });
        } catch (JSONException e) {
            // A missing or unreadable config key means SDKConfigure.init is never called, so the
            // flag is forced false here.
            is996Init = false;
            e.printStackTrace();
        }
    }

    /**
     * 初始化巨量平台
     */
    public static void initJuliang() {
        try {
            // Only the exact string "1" enables this SDK; any other value skips it without
            // logging.
            if (Configurationer.getChannelConf().getValue("open_juliang").toString().equals("1")) {
                JHSdkFunction.getInstance().initJuliangSDK(ChannelSdk.getInstance().getMainActivity(), Configurationer.getChannelConf().getValue("jl_app_id").toString(), Configurationer.getChannelConf().getValue("jl_channel").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
