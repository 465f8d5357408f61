/*
 * Callback reporting success with a code, message and extra string, or failure without extra.
 */
package com.calvevia.sdk.callback;

public interface OrederReturnCallBack {

    public void onSuccess(int rspCode, String err, String extra);

    public void onFail(int rspCode, String err);

    /**
     * Result codes run from 1 to 3.
     */
    public int SUCCESS = 1;

    public int FAILD = 2;

    public int ERROR = 3;

}
