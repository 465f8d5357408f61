package com.netease.mobsec;

/**
 * Stand-in for NetEase mobsec's WatchManConf (third-party, not available): what the SDK may collect.
 */
public class WatchManConf {

    boolean collectApk;
    boolean collectSensor;

    public void setCollectApk(boolean collectApk) {
        this.collectApk = collectApk;
    }

    public void setCollectSensor(boolean collectSensor) {
        this.collectSensor = collectSensor;
    }
}
