/*
 * Callback delivering one upvote count, or an error code.
 */
package com.calvevia.sdk.forum;

public interface FXGetNumCallBack {
    public void onSuccess(int upvoteNum);

    public void onFailed(int errorCode, String errorMessage);
}
