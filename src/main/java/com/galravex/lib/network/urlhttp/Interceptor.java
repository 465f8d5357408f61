package com.galravex.lib.network.urlhttp;

import java.io.IOException;

/**
 * http拦截器接口
 */
public interface Interceptor {

    /**
     * 拦截器拦截请求
     *
     * @param chain 责任链
     * @return
     * @throws IOException
     */
    Response intercept(Chain chain) throws IOException;

    /**
     * 拦截器的责任链
     */
    interface Chain {

        /**
         * 获取请求
         *
         * @return
         */
        Request request();

        /**
         * 处理请求
         *
         * @param request
         * @return
         */
        Response proceed(Request request) throws IOException;

        /**
         * 获取执行请求的call
         *
         * @return
         */
        Call call();

    }

}
