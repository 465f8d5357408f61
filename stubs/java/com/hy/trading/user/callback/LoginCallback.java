package com.hy.trading.user.callback;

/**
 * Stand-in for the trading-house SDK's LoginCallback (com.hy.trading, a third-party trading service, not available).
 */
public interface LoginCallback extends com.hy.trading.callback.BaseCallback {
    void loginSuccess(com.hy.trading.user.bean.LoginDataBean data);
}
