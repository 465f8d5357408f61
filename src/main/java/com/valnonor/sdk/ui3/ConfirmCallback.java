package com.valnonor.sdk.ui3;

/**
 * Confirmation callback invoked when the user confirms in a ConfirmDialog.
 */
public interface ConfirmCallback {
    void onConfirm();
}
