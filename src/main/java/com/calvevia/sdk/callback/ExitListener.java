/*
 * Callback that receives one of two exit outcomes: confirm or cancel.
 */
package com.calvevia.sdk.callback;

public interface ExitListener {

    /**
     * 确认回调
     */
    public void onConfirm();

    /***
     * 取消退出
     */
    public void onCancel();
}
