/*
 * Runs one Request through the client's interceptors followed by CallServerInterceptor, either on
 * the calling thread or on the client's connection pool. It reports the outcome to an optional
 * EventListener. Both paths call callStart first and, once a Response exists, callEndOrFailed,
 * which picks callEnd or callFailed from the response code.
 */
package com.galravex.lib.network.urlhttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class RealCall extends Call {

    private final Request request;
    private EventListener eventListener;

    protected RealCall(Request request) {
        this.request = request;
        // The listener is created per call and only when the client has a factory; every listener
        // hook checks it for null.
        EventListener.Factory factory = request.httpClient.eventListenerFactory;
        if (factory != null)
            this.eventListener = factory.create(this);
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public EventListener getEventListener() {
        return eventListener;
    }

    @Override
    protected void enqueue(CallBack callBack) {
        callStart();
        // callStart runs on the caller's thread before the task is handed to the pool; everything
        // after runs on a pool thread.
        request.httpClient.connectionPool.execute(() -> {
            Response response = new Response();
            try {
                response = getResponseWithInterceptorChain();
            } catch (Exception e) {
                e.printStackTrace();
                // When the chain throws, the response is the empty one created above, carrying
                // only the throwable.
                response.throwable = e;
            }
            callEndOrFailed(response);
            mainThreadCallBack(request.httpClient, response, callBack);
        });
    }

    @Override
    protected Response execute() {
        callStart();
        Response response = new Response();
        try {
            // Only IOException is caught here, so an unchecked exception reaches the caller and
            // neither callEnd nor callFailed is sent.
            response = getResponseWithInterceptorChain();
        } catch (IOException e) {
            e.printStackTrace();
            response.throwable = e;
        }
        callEndOrFailed(response);
        return response;
    }

    private Response getResponseWithInterceptorChain() throws IOException {
        List<Interceptor> interceptors = new ArrayList<>();
        List<Interceptor> clientInterceptors = request.httpClient.interceptors;
        if (clientInterceptors != null)
            interceptors.addAll(clientInterceptors);
        // Added after the client interceptors so it sits at the end of the chain, which starts at
        // index 0.
        interceptors.add(new CallServerInterceptor());
        RealInterceptorChain interceptorChain = new RealInterceptorChain(this, request, interceptors, 0);
        return interceptorChain.proceed(request);
    }

    private void mainThreadCallBack(URLHttpClient httpClient, Response response, CallBack callBack) {
        // The callback runs through the client's handler, chosen by the same code test as
        // callEndOrFailed; with a null callback the posted task does nothing.
        httpClient.handler.post(() -> {
            if (callBack != null) {
                if (HttpUtil.isSucceedRequestWithCode(response.code)) {
                    callBack.onResponse(response);
                } else {
                    callBack.onFailure(response.code, response.responseMessage, response.throwable);
                }
            }
        });
    }

    private void callStart() {
        if (eventListener != null)
            eventListener.callStart(this);
    }

    private void callEndOrFailed(Response response) {
        if (eventListener == null)
            return;
        if (HttpUtil.isSucceedRequestWithCode(response.code)) {
            eventListener.callEnd(this);
        } else {
            eventListener.callFailed(this, response.throwable);
        }
    }

}
