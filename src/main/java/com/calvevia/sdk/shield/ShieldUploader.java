/*
 * Sends the text-check parameters as a GET request to the URL given through setUrl, on behalf of
 * ShieldManager. startRequest keeps the arguments and callback in fields and builds two response
 * handlers, one for the first attempt and one for the retry. The delayed retry reads the params
 * and url fields again when it runs, so setUrl must come before startRequest. Calling startRequest
 * again on the same instance replaces what a pending retry will send.
 */
package com.calvevia.sdk.shield;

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

/** 上传请求，首次失败后延迟两分钟重试一次，重试结果回调给调用方 */
public class ShieldUploader implements RequestProvider<String> {

    private RequestProvider.Callback<String> mCallback;
    private Response uploadResponse;
    private Response reUploadResponse;
    private Map<String, Object> params;
    private String url;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void startRequest(Map args, final Callback callback) {
        this.params = args;
        this.mCallback = callback;
        // The retry handler passes both success and failure straight to the caller, so the chain
        // ends after at most two requests.
        reUploadResponse = new Response() {
            @Override
            public void onSuccess(int errorCode, String errorMsg, String data) {
                callback.onComplete(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFiled(errorCode, errorMsg, null);
            }
        };
        // On the first attempt, a failure is never reported; it only schedules reUpload, so the
        // caller hears just the retry's outcome.
        uploadResponse = new Response() {
            @Override
            public void onSuccess(int errorCode, String errorMsg, String data) {
                callback.onComplete(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                reUpload();
            }
        };
        checkShield(params, uploadResponse);

    }

    @Override
    public String getData() {
        // Always null; results arrive only through the callback.
        return null;
    }
    private void reUpload() {
        // Bound to the main looper, so the retry's run() executes on the main thread whichever
        // thread reported the failure.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkShield(params, reUploadResponse);
            }
        }, 120000);

    }

    private void checkShield(Map args, final Response response) {
        RequestBase<String> request = new RequestBase<>();
        request.setClientInfo(ClientInfoWrapper.getHeader(ChannelSdkManager.getInstance().getTopContext()));
        // The sorted string is sent as is; the signed form on the next line goes only to the dev
        // log.
        request.setParams(CharUtils.getSortString(args));
        Logger.dev().i(Utils.sign(CharUtils.getSortString(args)));
        request.setMethod(("GET"));
        request.setDataType("application/x-www-form-urlencoded;charset=UTF-8");
        request.setUrlString(url);
        // 10000 ms, so each attempt gives up after ten seconds.
        request.setTimeOut(10000);
        RequestManager.getInstance().excute(new HttpClient(), request, response);
    }

}
