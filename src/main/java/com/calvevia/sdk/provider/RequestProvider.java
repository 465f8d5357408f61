package com.calvevia.sdk.provider;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据请求提供者
 */
public interface RequestProvider<TData> {

    /**
     * 设置接口地址
     * @param url 接口地址
     */
    void setUrl(String url);

    /**
     * 开始请求
     * @param params 请求参数
     * @param callback 回调
     */
    void startRequest(Map<String,Object> params, RequestProvider.Callback<TData> callback);

    /**
     * 获取最后请求所得的数据
     * @return 请求所得的数据
     */
    TData getData();


    public interface Callback<TData> {
        void onComplete(TData data);
        void onFiled(int code, String mes, HashMap<String,Object> params);
    }
}
