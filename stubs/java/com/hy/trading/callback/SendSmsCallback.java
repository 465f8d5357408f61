package com.hy.trading.callback;

/**
 * Stand-in for the trading-house SDK's SendSmsCallback (com.hy.trading, a third-party trading service, not available).
 */
public interface SendSmsCallback extends BaseCallback {
}
