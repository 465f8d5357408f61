/*
 * Runnable that, when run, passes true to the callback held by the authenticate task's owner.
 */
package com.valnonor.sdk.ui3;

class AuthDismissTask implements Runnable {
    final AuthenticateTask task;

    AuthDismissTask(AuthenticateTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.owner.callback.sendMessage(true);
    }
}
