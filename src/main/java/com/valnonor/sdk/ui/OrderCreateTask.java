/*
 * Sends the order JSON built by OrderPayCallback to ApiClient.createOrder off the main thread. On
 * failure it shows a toast and calls ValnonorSDKManager.payFinished. On success it stores the
 * order id and state in ValnonorSDKAppService's static fields and opens a WaitConfirmationDialog.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.dialog.WaitConfirmationDialog;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

// 下单，成功后等待到账
class OrderCreateTask extends AsyncTask<Void, Integer, ABCResult> {
    private final OrderPayCallback owner;

    OrderCreateTask(OrderPayCallback owner) {
        this.owner = owner;
    }

    @Override
    protected ABCResult doInBackground(Void... voids) {
        // The order is sent as its JSON text, which by this point includes the payway field.
        return ApiClient.getInstance(owner.activity).createOrder(owner.order.toString());
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        // A null reply is reported as a network failure.
        if (result == null) {
            Toast.makeText(owner.activity, "网络异常", Toast.LENGTH_SHORT).show();
            ValnonorSDKManager.payFinished();
        } else if (!"1".equals(result.getA())) {
            // The server's own message is shown, and payFinished ends the flow just as it does for
            // a null reply.
            Toast.makeText(owner.activity, result.getB(), Toast.LENGTH_SHORT).show();
            ValnonorSDKManager.payFinished();
        } else {
            // These static fields are set before the dialog is shown, so the wait flow starts with
            // this order id, a payState of 0 and the showing flag already true.
            ValnonorSDKAppService.orderId = result.getC();
            ValnonorSDKAppService.payState = 0;
            ValnonorSDKAppService.waitDialogShowing = true;
            new WaitConfirmationDialog(owner.activity).show();
        }
    }
}
