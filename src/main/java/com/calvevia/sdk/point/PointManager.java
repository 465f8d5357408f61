/*
 * Collects the common report fields for a tracking point and sends them through a fresh
 * PointUploader to the POINT_REPORT address. uploadPoint merges the user id, game and channel
 * settings, SDK version and debug flag with the caller's type and data, then hands the map to
 * upload, whose callback only writes log lines.
 */
package com.calvevia.sdk.point;

import com.calvevia.sdk.ChannelSdk;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.provider.RequestProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointManager {
    private static  PointManager pointManager;

    /**
     * Lazily creates one shared instance on first call; the constructor is public, so other
     * instances can still be made.
     */
    public static PointManager getInstance() {
        if (pointManager == null) {
            pointManager = new PointManager();
        }
        return pointManager;
    }

    public PointManager() {

    }

    public void uploadPoint(JSONObject mPoint) {
        Map<String, Object> init = new HashMap<>();
        init.put("APIVersion", "0.6.0");
        init.put("user_id", ChannelSdkManager.getInstance().getUserInfo().getUid());
        init.put("game_appid", Configurationer.getInstance().getGame_appid());
        init.put("channel_id", Configurationer.getInstance().getChannel_id());
        init.put("sdk_channel", Configurationer.getInstance().getSdkchannel());
        init.put("sdk_version", ChannelSdk.getInstance().getSdkVersion());
        init.put("package_id", Configurationer.getInstance().getPackage_id());
        // Sent as 1 when the SDK is in debug mode and 0 otherwise.
        int isdebug = 0;
        if (ChannelSdk.getInstance().isDebug()) {
            isdebug = 1;
        }
        init.put("isdebug", isdebug);
        // If reading channel_sdk_version throws JSONException, the key is left out and the report
        // is still sent.
        try {
            init.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optString gives an empty string when type is absent, and optJSONObject gives null when
        // data is absent or not an object.
        init.put("type", mPoint.optString("type"));
        init.put("data", mPoint.optJSONObject("data"));
        upload(init);

    }


    private void upload(Map<String, Object> mPoint) {
        RequestProvider<String> pointUploader = new PointUploader();
        RequestProvider.Callback<String> pointCallback = new RequestProvider.Callback<String>() {
            @Override
            public void onComplete( String roleId) {

                Logger.debug().i( "role update success");

            }

            @Override
            public void onFiled(int code, String message, HashMap<String, Object> data) {

                Logger.debug().i( "role update failed code:"+code+"msg"+message);
            }
        };
        pointUploader.setUrl(UrlHome.POINT_REPORT);
        pointUploader.startRequest(mPoint, pointCallback);
    }
}
