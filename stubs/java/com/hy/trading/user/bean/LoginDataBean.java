package com.hy.trading.user.bean;

/**
 * Stand-in for the trading-house SDK's LoginDataBean (no member is used) (com.hy.trading, a third-party trading service, not available).
 */
public class LoginDataBean {
}
