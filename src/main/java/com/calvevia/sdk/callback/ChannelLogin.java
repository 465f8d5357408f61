/*
 * Defines login result codes 1 to 3 as constant interface fields.
 */
package com.calvevia.sdk.callback;

public interface ChannelLogin {

    public int LOGIN_SUCCESS = 1;

    public int LOGIN_FAILED = 2;

    public int LOGIN_CANCEL = 3;

}
