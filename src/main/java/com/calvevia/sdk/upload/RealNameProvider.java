/*
 * Uploads real-name data as a single POST request to the URL set through setUrl, with no retry.
 * startRequest wraps the caller's callback in a Response and sends at once, so setUrl must be
 * called first. On success the caller gets the fixed string "upload role success" rather than the
 * server's data. On failure it gets the server's code and message, with null user values.
 */
package com.calvevia.sdk.upload;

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

/** 上传实名信息，结果回调给调用方 */
public class RealNameProvider implements RequestProvider<String> {

    private Response uploadResponse;
    private String url;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void startRequest(Map<String, Object> args, final Callback<String> callback) {
        // The handler is rebuilt on every startRequest call, and each call sends one request.
        uploadResponse = new Response() {
            @Override
            public void onSuccess(int errorCode, String errorMsg, String data) {
                callback.onComplete("upload role success");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFiled(errorCode, errorMsg, null);
            }
        };
        uploadRealName(args, uploadResponse);

    }

    @Override
    public String getData() {
        // Always null; the outcome is delivered only through the callback.
        return null;
    }

    private void uploadRealName(Map args, final Response response) {
        RequestBase<String> request = new RequestBase<>();
        request.setClientInfo(ClientInfoWrapper.getHeader(ChannelSdkManager.getInstance().getTopContext()));
        // The arguments are turned into a sorted string by CharUtils.getSortString and passed
        // through Utils.sign. That signed string is what the request carries.
        request.setParams(Utils.sign(CharUtils.getSortString(args)));
        Logger.dev().i(Utils.sign(CharUtils.getSortString(args)));
        request.setMethod(("POST"));
        request.setDataType("application/x-www-form-urlencoded;charset=UTF-8");
        request.setUrlString(url);
        // Ten-second timeout, expressed in milliseconds.
        request.setTimeOut(10000);
        RequestManager.getInstance().excute(new HttpClient(), request, response);
    }

}
