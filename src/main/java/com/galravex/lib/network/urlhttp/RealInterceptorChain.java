/*
 * Runs a list of interceptors in order: each chain object stands at one index, and proceed gives
 * the interceptor there a fresh chain for the next index, so every interceptor passes control on
 * by calling proceed.
 */
package com.galravex.lib.network.urlhttp;

import java.io.IOException;
import java.util.List;

public class RealInterceptorChain implements Interceptor.Chain {

    private final RealCall call;
    private final Request request;
    private final List<Interceptor> interceptors;
    private final int index;

    public RealInterceptorChain(RealCall call, Request request, List<Interceptor> interceptors, int index) {
        this.call = call;
        this.request = request;
        this.interceptors = interceptors;
        this.index = index;
    }

    @Override
    public Call call() {
        return call;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        if (interceptors != null && index < interceptors.size()) {
            Interceptor interceptor = interceptors.get(index);
            // The request given to proceed, not the stored one, goes forward, which lets an
            // interceptor replace it for the rest of the chain.
            Interceptor.Chain next = new RealInterceptorChain(call, request, interceptors, index + 1);
            Response response = interceptor.intercept(next);
            HttpUtil.checkThrowNullPointException(response, "Interceptor returned " + "response is null");
            return response;
        }
        // Past the last interceptor, or with no list, null is returned.
        return null;
    }
}
