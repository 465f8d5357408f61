/*
 * Drains the owner's list c front to back on the current thread, running each non-null Runnable
 * until c is empty.
 */
package com.alipay.apmobilesecuritysdk.f;

final class TaskRunner implements Runnable {

    final b owner;

    TaskRunner(b owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(0);
            while (!owner.c.isEmpty()) {
                Runnable runnable = (Runnable) owner.c.get(0);
                owner.c.remove(0);
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {
        } finally {
            // Reached even when a task throws, because the catch swallows the exception.
            b.access$4300(owner);
        }
    }

}
