/*
 * Opens the web page for an action by turning a Bundle into a query on the action URL and starting
 * FloatWebActivity with that URL and a title. It also loads a remote image into an ImageView on a
 * background thread.
 */
package com.valnonor.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.valnonor.sdk.floatwindow.FloatWebActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 按 actionId 打开功能页（1 邀请好友，3 充值返利，6 申请返利，10 月卡），以及加载网络图片
 */
public class ActionRouter {

    public static void start(Context context, Bundle data) {
        // init runs first so buildUrl reads loaded configuration.
        UrlConfig.init(context.getApplicationContext());
        // A missing actionId reads as 0 and falls to the empty title.
        int actionId = data.getInt("actionId");
        String title;
        switch (actionId) {
            case 1:
                title = "邀请好友";
                break;
            case 3:
                title = "充值返利";
                break;
            case 6:
                title = "申请返利";
                break;
            case 10:
                title = "月卡";
                break;
            default:
                title = "";
                break;
        }
        StringBuilder url = new StringBuilder(UrlConfig.buildUrl(UrlConfig.actionUrl));
        for (String key : data.keySet()) {
            // Each Bundle entry, actionId included, is appended as key=value in its string form,
            // so actionId 3 adds "&actionId=3". Bundle keys follow no fixed order.
            url.append('&').append(key).append('=').append(data.get(key));
        }
        Intent intent = new Intent(context, FloatWebActivity.class);
        intent.putExtra("url", url.toString());
        intent.putExtra("title", title);
        // Required when context is not an Activity, for example the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 后台下载图片，下载完在主线程显示；type 1 头像，2 列表图 */
    public static void loadImage(final String url, final ImageView view, int type) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Each call starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A stream that doesn't decode leaves the view unchanged.
                    if (bitmap != null) {
                        // post moves setImageBitmap onto the view's UI thread.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    // Download failures are only logged.
                    Logger.msg("loadImage " + url + " " + e);
                }
            }
        }).start();
    }
}
