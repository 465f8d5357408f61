package com.netease.mobsec.init;

/**
 * Stand-in for NetEase mobsec's InitResult (third-party, not available): the outcome of an init run.
 */
class InitResult {

    final int code;
    final String msg;

    InitResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
