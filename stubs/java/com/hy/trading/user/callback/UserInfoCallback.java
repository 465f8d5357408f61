package com.hy.trading.user.callback;

/**
 * Stand-in for the trading-house SDK's UserInfoCallback (com.hy.trading, a third-party trading service, not available).
 */
public interface UserInfoCallback extends com.hy.trading.callback.BaseCallback {
    void userInfoSuccess(com.hy.trading.user.bean.UserDataBean data);
}
