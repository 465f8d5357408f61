/*
 * Checks a piece of text against a remote service and tells a ShieldListener whether the text is
 * flagged, along with the text the service returns. The static getCheckString or checkString
 * stores the listener on the shared instance. Then uploadShield wraps the text under the "text"
 * key, and upload hands it to a new ShieldUploader aimed at UrlHome.SAFE_URL. Whatever happens,
 * the listener gets an answer: a parse error or a failed request reports not flagged with the
 * original text.
 */
package com.calvevia.sdk.shield;

import com.calvevia.sdk.callback.ShieldListener;
import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.provider.RequestProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShieldManager {

    private ShieldListener shieldListener;

    private static ShieldManager shieldManager;

    /**
     * Creates the instance lazily on first use and returns the same object afterwards, so every
     * caller shares one listener field.
     */
    public static ShieldManager getInstance() {
        if (shieldManager == null) {
            shieldManager = new ShieldManager();
        }
        return shieldManager;
    }

    /**
     * The listener must be stored before sending, because upload reads it from the field rather
     * than taking it as an argument.
     */
    public void checkString(String str, ShieldListener shieldListener) {
        this.shieldListener = shieldListener;
        uploadShield(str);

    }

    public void uploadShield(String str) {
        Map<String, Object> params = new HashMap<>();
        params.put("text", str);
        upload(params);
    }

    private void upload(Map<String, Object> parms) {
        // Copying the field pins each request to the listener set when it started, even if
        // checkString runs again before the reply arrives.
        final ShieldListener listener = shieldListener;

        RequestProvider<String> uploader = new ShieldUploader();

        RequestProvider.Callback<String> callback = new RequestProvider.Callback<String>() {
            @Override
            public void onComplete(String data) {
                Logger.debug().i("role update success");
                try {
                    // Expects a body shaped like {"data":{"shield":1,"text":"..."}}. A shield
                    // value of 1 reports true and any other integer reports false.
                    JSONObject result = new JSONObject(data).getJSONObject("data");
                    listener.hasShield(result.getInt("shield") == 1, result.getString("text"));
                } catch (JSONException e) {
                    Logger.debug().e("shield data exception " + data);
                    // A missing or malformed field still answers the listener, using the text
                    // originally sent.
                    listener.hasShield(false, String.valueOf(parms.get("text")));
                }
            }

            @Override
            public void onFiled(int errorCode, String errorMsg, HashMap<String, Object> userValues) {
                Logger.debug().i("role update failed code:" + errorCode + "msg" + errorMsg);
                listener.hasShield(false, String.valueOf(parms.get("text")));
            }
        };
        uploader.setUrl(UrlHome.SAFE_URL);
        uploader.startRequest(parms, callback);
    }

    public static void getCheckString(String str, ShieldListener shieldListener) {
        ShieldManager.getInstance().checkString(str, shieldListener);
    }

}
