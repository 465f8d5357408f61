package com.hy.trading.callback;

/**
 * Stand-in for the trading-house SDK's BaseCallback: a result as JSON, or an error (com.hy.trading, a third-party trading service, not available).
 */
public interface BaseCallback {
    void onSuccess(String json);

    void onError(Integer code, String msg);
}
