/*
 * Defines payment result codes 1 to 5 as constant interface fields.
 */
package com.calvevia.sdk.callback;

public interface ChannelPay {

    public int PAY_SUCCESS = 1;

    public int PAY_FAILED = 2;

    public int PAY_CANCEL = 3;

    public int PAY_ERROR = 4;

    public int PAY_UNKNOWN = 5;
}
