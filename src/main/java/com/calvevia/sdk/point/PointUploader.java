/*
 * Sends one tracking map as a signed GET request and retries it once after a delay if the first
 * attempt fails. startRequest stores the map and callback and builds two Response handlers, and a
 * failure of the first attempt schedules reUpload, whose handler reports failure to the callback.
 * setUrl must run before startRequest, since uploadPoint reads the stored url.
 */
package com.calvevia.sdk.point;

import android.os.Handler;
import android.os.Looper;

import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.net.HttpClient;
import com.calvevia.sdk.net.RequestBase;
import com.calvevia.sdk.net.RequestManager;
import com.calvevia.sdk.net.Response;
import com.calvevia.sdk.net.Utils;
import com.calvevia.sdk.net.module.ClientInfoWrapper;
import com.calvevia.sdk.provider.RequestProvider;
import com.calvevia.sdk.utils.CharUtils;

import java.util.Map;

public class PointUploader implements RequestProvider<String> {
    private RequestProvider.Callback<String> mCallback;
    private Map<String, Object> pointInfo;
    private Response rePointResponse;
    private Response pointResponse;
    private String url;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void startRequest(Map pointInfo, RequestProvider.Callback callback) {
        this.pointInfo = pointInfo;
        mCallback = callback;
        // Handler for the retry: both success and failure end the exchange, and a failure passes a
        // null data map to onFiled.
        rePointResponse = new Response() {

            @Override
            public void onSuccess(int code, String message, String data) {
                callback.onComplete( "upload role success");
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFiled(code,message,null);
            }
        };

        // Handler for the first attempt; a failure here is not reported to the callback but leads
        // to one retry.
        pointResponse = new Response() {
            @Override
            public void onSuccess(int code, String message, String body) {
                callback.onComplete(  "upload role success");
            }

            @Override
            public void onFailure(int code, String message) {
                reUpload();
            }
        };
        uploadPoint(this.pointInfo, pointResponse);
    }

    @Override
    public String getData() {
        return null;
    }

    /**
     * 首次上报失败后，延迟两分钟重试一次
     */
    private void reUpload() {
        // The delay is 2 * 60 * 1000 = 120000 ms, posted on the main looper, and the retry reuses
        // the pointInfo stored by startRequest.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadPoint(pointInfo, rePointResponse);
            }
        }, 2 * 60 * 1000);
    }

    private void uploadPoint(Map pointInfo, Response response) {
        RequestBase request = new RequestBase<>();
        request.setClientInfo(ClientInfoWrapper.getHeader(ChannelSdkManager.getInstance().getTopContext()));
        // The map is passed through CharUtils.getSortString and then Utils.sign to form the
        // request parameters; the same value is computed again for the log line below.
        request.setParams(Utils.sign(CharUtils.getSortString(pointInfo)));

        Logger.dev().i(Utils.sign(CharUtils.getSortString(pointInfo)));
        request.setMethod("GET");
        request.setDataType("application/x-www-form-urlencoded;charset=UTF-8");
        request.setUrlString(url);
        // Each attempt times out after 10000 ms.
        request.setTimeOut(10000);
        RequestManager.getInstance().excute(new HttpClient(), request, response);
    }

}
