package com.calvevia.sdk.callback;

public interface InitListener {

    /**
     * 初始化成功
     */
    public void onsuccess();

    /**
     * 初始化失败
     *
     * @param rspCode
     * @param err
     */
    public void onFailed(int rspCode, String err);

}
