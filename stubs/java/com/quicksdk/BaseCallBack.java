/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objs);

    void onFailed(Object... objs);
}
