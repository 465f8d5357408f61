/*
 * Reports real-name status as one of the four constants below, with a message.
 */
package com.calvevia.sdk.callback;

public interface RealNameCallBack {
    // 未激活实名认证
    int INACTIVE = 0;
    // 已激活未认证
    int UNVERIFY = 1;

    // 未成年人
    int UNDER_AGE = 2;

    // 成年人
    int ADULT = 3;

    public void onResult(int status, String msg);
}
