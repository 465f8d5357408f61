package com.bytedance.applog;

/**
 * Stand-in for ByteDance AppLog's InitConfig (ocean-engine reporting SDK, not available): the settings the caller
 * gives, kept so they can be read back.
 */
public class InitConfig {

    private final String aid;
    private final String channel;
    /**
     * These settings are only stored, never read, so unlike the real AppLog they change nothing.
     */
    private int uriConfig;
    private boolean imeiEnable = true;
    private boolean autoTrackEnabled;
    private boolean logEnable;
    private boolean macEnable = true;
    private boolean androidIdEnabled = true;
    private boolean enablePlay;
    private ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public ILogger getLogger() {
        return logger;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setImeiEnable(boolean imeiEnable) {
        this.imeiEnable = imeiEnable;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public void setMacEnable(boolean macEnable) {
        this.macEnable = macEnable;
    }

    public void setAndroidIdEnabled(boolean androidIdEnabled) {
        this.androidIdEnabled = androidIdEnabled;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
