package com.hy.trading.bean;

/**
 * Stand-in for the trading-house SDK's AppParamDataBean (no member is used) (com.hy.trading, a third-party trading service, not available).
 */
public class AppParamDataBean {
}
