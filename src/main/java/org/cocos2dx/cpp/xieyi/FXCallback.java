/*
 * Boolean result callback; FirstActivityBase treats true as agree and false as decline.
 */
package org.cocos2dx.cpp.xieyi;

public interface FXCallback {
    void onResult(boolean result);
}
