/*
 * While the owning dialog's waiting flag stays true, polls the status of
 * ValnonorSDKAppService.orderId about every two seconds. It sets payState to 1 once the server's
 * getC is "1". If the third poll reports paid, the loop ends after roughly four seconds of
 * sleeping.
 */
package com.valnonor.sdk.dialog;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * 等待到账时每 2 秒查一次订单状态，到账后 payState 置 1 并停下火箭
 */
class WaitStatusRunnable implements Runnable {
    private final WaitConfirmationDialog owner;

    WaitStatusRunnable(WaitConfirmationDialog dialog) {
        this.owner = dialog;
    }

    public void run() {
        while (owner.waiting) {
            ABCResult result = ApiClient.getInstance(owner.getContext()).getOrderStatus(ValnonorSDKAppService.orderId);
            if (result != null && "1".equals(result.getC())) {
                ValnonorSDKAppService.payState = 1;
            }
            // startRocket runs after every poll, paid or not, and the loop then stops at once on
            // payment.
            owner.startRocket();
            if (ValnonorSDKAppService.payState == 1) {
                return;
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupt ends polling without touching payState.
                return;
            }
        }
    }
}
