package com.netease.mobsec;

/**
 * Stand-in for NetEase mobsec's InitCallback (third-party risk SDK, not available): the init result.
 */
public interface InitCallback {
    void onResult(int code, String msg);
}
