/*
 * Starts the cancellation screen for a caller and keeps the activities that the web bridge later
 * finishes in a static list, separate from the lazily created singleton.
 */
package com.calvevia.sdk.cancellation;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationManager {
    private static CancellationManager cancellationManager;

    public static synchronized CancellationManager getInstance() {
        if (cancellationManager == null) {
            cancellationManager = new CancellationManager();
        }
        return cancellationManager;
    }

    public static List<Activity> list = new LinkedList<>();

    public void openCancellation(Activity activity, JSONObject accountData) {
        // The caller is added before the fields are read, so it stays listed even when a required
        // key is missing and no screen opens.
        list.add(activity);
        Intent intent = new Intent(activity, CancellationActivity.class);
        try {
            intent.putExtra("uid",accountData.getString("uid"));
            intent.putExtra("role_name",accountData.getString("role_name"));
            intent.putExtra("server_id",accountData.getString("server_id"));
            intent.putExtra("server_name",accountData.getString("server_name"));
            intent.putExtra("level",accountData.getString("level"));
            // optString yields an empty string when "extend" is absent, while any of the five
            // getString keys that is missing throws and stops the launch.
            intent.putExtra("extend",accountData.optString("extend"));

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.startActivity(intent);
    }
}
