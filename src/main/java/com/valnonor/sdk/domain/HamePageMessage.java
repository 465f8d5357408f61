/*
 * Has a single method, so a lambda can implement it.
 */
package com.valnonor.sdk.domain;

/**
 * 悬浮窗面板的回调：面板关闭（或需要刷新）时通知上一层
 */
public interface HamePageMessage {
    void sendMessage(boolean ok);
}
