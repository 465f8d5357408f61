/*
 * Runnable that, when run, passes false to the customer service window's callback.
 */
package com.valnonor.sdk.ui3;

class DismissCustomerServiceTask implements Runnable {
    final CustomerServiceWindow owner;

    DismissCustomerServiceTask(CustomerServiceWindow owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The callback field is read only at run time, so it must be set by then.
        this.owner.callback.sendMessage(false);
    }
}
