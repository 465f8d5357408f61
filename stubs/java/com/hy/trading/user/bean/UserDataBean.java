package com.hy.trading.user.bean;

/**
 * Stand-in for the trading-house SDK's UserDataBean (no member is used) (com.hy.trading, a third-party trading service, not available).
 */
public class UserDataBean {
}
