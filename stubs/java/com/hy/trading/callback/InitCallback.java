package com.hy.trading.callback;

/**
 * Stand-in for the trading-house SDK's InitCallback (com.hy.trading, a third-party trading service, not available).
 */
public interface InitCallback extends BaseCallback {
    void initSuccess(com.hy.trading.bean.AppParamDataBean data);
}
