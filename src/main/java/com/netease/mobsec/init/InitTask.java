/*
 * Runs the InitManager's init work on whichever thread executes this Runnable, then passes the
 * InitResult and the callback to InitManager.access$4400. When InitManager.syncCallback is set,
 * that hand-off happens on the same thread; otherwise it is posted to InitManager.handler.
 */
package com.netease.mobsec.init;

import com.netease.mobsec.InitCallback;

class InitTask implements Runnable {
    final InitCallback callback;
    final InitManager manager;

    InitTask(InitManager inst, InitCallback cb) {
        super();
        this.manager = inst;
        this.callback = cb;
    }

    @Override
    public void run() {
        // runInit runs on the executing thread, so run() blocks until the result exists.
        InitResult ir = manager.runInit();
        // Deliver the result right here, or post it to the handler's thread
        if (InitManager.syncCallback) {
            InitManager.access$4400(manager, ir, callback);
        } else {
            InitManager.handler.post(new Runnable() {
                @Override
                public void run() {
                    InitManager.access$4400(manager, ir, callback);
                }
            });
        }
    }
}
