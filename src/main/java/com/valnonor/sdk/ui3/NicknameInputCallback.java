/*
 * Single-method callback that receives an entered string through onInput.
 */
package com.valnonor.sdk.ui3;

public interface NicknameInputCallback {
    void onInput(String str);
}
