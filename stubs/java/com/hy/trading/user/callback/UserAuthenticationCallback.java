package com.hy.trading.user.callback;

/**
 * Stand-in for the trading-house SDK's UserAuthenticationCallback (com.hy.trading, a third-party trading service, not available).
 */
public interface UserAuthenticationCallback extends com.hy.trading.callback.BaseCallback {
    void authenticationSuccess(boolean success);
}
