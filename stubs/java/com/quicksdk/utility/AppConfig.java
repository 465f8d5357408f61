/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk.utility;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * QuickSDK's own settings, read from the asset {@value #ASSET}: quicksdk_channel_name (the adapter package
 * under com.quicksdk.apiadapter), channel_type, product_code.
 */
public class AppConfig {
    public static final String ASSET = "quicksdk_config.json";

    private static final AppConfig instance = new AppConfig();

    private JSONObject config = new JSONObject();

    public static AppConfig getInstance() {
        return instance;
    }

    /** Reads the settings asset; called once by QuickSdkApplication. */
    public void load(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("quicksdk", "cannot read " + ASSET, e);
        }
    }

    public String getConfigValue(String key) {
        return config.optString(key, null);
    }

    public int getChannelType() {
        return config.optInt("channel_type");
    }

    public String getProductCode() {
        return config.optString("product_code");
    }
}
