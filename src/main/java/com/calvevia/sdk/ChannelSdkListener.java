/*
 * Callback for login, payment, logout and init results. code is one of the constants below, and
 * the message and map carry details.
 */
package com.calvevia.sdk;

import java.util.HashMap;

public interface ChannelSdkListener {

    int PAY_SUCCESS = 3;
    int LOGIN_FAILD = 1;
    int LOGIN_SUCCESS = 0;
    int LOGIN_CANCELED = 2;
    int PAY_FAILD = 4;
    int PAY_CANCELED = 5;
    int PAY_ERROR = 6;
    int LOGOUT = 7;
    int LOGOUT_FAILED = 8;
    int LOGOUT_OUT_DATE = 9;
    int LOGOUT_FOR_SWITCH = 10;
    int LOGOUT_NO_RESPONSE = 11;
    int LOGOUT_NOT_SUPPORT = 12;
    int PAY_UNKOWN = 13;
    /**
     * These two codes fall outside the otherwise small sequential range.
     */
    int LOGIN_UID = 998;
    int LOGOUT_UID = 999;
    int INIT_SUCCESS = 15;
    int INIT_FAILED = 16;

    void onResult(int code, String message ,HashMap<String, Object> hashMap);
}
