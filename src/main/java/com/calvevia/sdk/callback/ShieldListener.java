/*
 * Callback that delivers one boolean result together with a message string.
 */
package com.calvevia.sdk.callback;

public interface ShieldListener {

    public void hasShield(boolean result, String msg);
}
