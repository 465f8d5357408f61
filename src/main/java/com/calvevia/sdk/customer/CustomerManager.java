/*
 * Keeps the customer-service page address and extra query parameters in a singleton. It opens that
 * page through a view intent with the user's uid, token and role appended. setUrl must be called
 * first; without an address nothing opens.
 */
package com.calvevia.sdk.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvevia.sdk.manager.ChannelSdkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 客服: 打开初始化数据给出的客服页面 (customer_link)
 */
public class CustomerManager {

    private static CustomerManager sCustomerManager;

    private String url;

    /**
     * Never null: it starts empty and setMap swaps a null argument for an empty map, so the loop
     * in startCustomer never meets null.
     */
    private HashMap<String, String> params = new HashMap<>();

    private String sourceId;

    public static synchronized CustomerManager getInstance() {
        if (sCustomerManager == null) {
            sCustomerManager = new CustomerManager();
        }
        return sCustomerManager;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 自定义参数与来源 */
    public void setMap(HashMap<String, String> params, String sourceId) {
        this.params = params == null ? new HashMap<String, String>() : params;
        this.sourceId = sourceId;
    }

    /**
     * 打开客服页面
     *
     * @return 客服页面地址, 尚无 customer_link 时为 ""
     */
    public String startCustomer(Activity activity, String uid, String token, String role) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        // Uri.Builder keeps any query already in url and encodes each value. Appending never
        // replaces, so a params key such as "uid" adds a second uid. Example: url "page?a=1", uid
        // "7", token "t", role "" gives "page?a=1&uid=7&token=t&role=".
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("token", token)
                .appendQueryParameter("role", role);
        if (sourceId != null) {
            builder.appendQueryParameter("source_id", sourceId);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        String link = builder.build().toString();
        // If no app can handle the link, startActivity throws and no link is returned.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        return link;
    }

    public String startCustomer(Activity activity) {
        // Takes uid and token from ChannelSdkManager's current user info and passes an empty role.
        return startCustomer(activity, ChannelSdkManager.getInstance().getUserInfo().getUid(),
                ChannelSdkManager.getInstance().getUserInfo().getToken(), "");
    }

    public void startCustomerWithWeb(Activity activity, String uid, String token, String role) {
        startCustomer(activity, uid, token, role);
    }
}
