/*
 * Callback delivering forum counts and a link, or an error.
 */
package com.calvevia.sdk.forum;

public interface BBSMessage {

    public void onSuccess(int total, int upvoteNum, int followNum, int noticeNum, String link);

    public void onFailed(int errorCode, String errorMessage);

}
