package com.hy.trading.user.callback;

/**
 * Stand-in for the trading-house SDK's CheckAuthenticationCallback (com.hy.trading, a third-party trading service, not available).
 */
public interface CheckAuthenticationCallback extends com.hy.trading.callback.BaseCallback {
    void checkSuccess(boolean authenticated);
}
