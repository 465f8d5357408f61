/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package com.calvevia.sdk.callback;

public interface OnSplashFinishListener {

    public void onAction();
}
