package com.calvevia.sdk.net;

/**
 * 请求的内容监听
 *
 */
public abstract class BaseRequestListener<T> {


    public static final int SUCCESS = 1;//成功
    public static final int FAILD = 2;//失败
    public static final int ERROR=3;//异常  404 local eception

    /**
     *
     * @param data invoke network success call this
     */
    public abstract void onSuccess(int code ,String msg ,T data);

    /**
     *
     * @param code
     * @param msg invoke network faild call this
     */
    public abstract void onFailure( int code ,String msg);

}
