/*
 * startTimer schedules the first tick after delay, and each tick reschedules itself after period,
 * so messages keep arriving until stopTimer removes the pending tick. The running flag makes
 * repeated start or stop calls do nothing, so there is never more than one tick chain.
 */
package com.galravex.lib.util.timer;

import android.os.Handler;
import android.os.Message;

/**
 * 计时器：每个周期向 handler 发 what 0（计时累加），停止时当场交给 handler what 1（上报时长）；arg1 为计时类型
 */
public class TimerManager {

    private final long delay;
    private final long period;
    private final Handler handler;
    private final int type;
    private boolean running = false;

    /**
     * Posted to the same handler it sends messages to, so ticks run on that handler's thread.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.sendMessage(Message.obtain(handler, 0, type, 0));
            handler.postDelayed(this, period);
        }
    };

    public TimerManager(long delay, long period, Handler handler, int type) {
        this.delay = delay;
        this.period = period;
        this.handler = handler;
        this.type = type;
    }

    public void startTimer() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, delay);
    }

    public void stopTimer() {
        if (!running) {
            return;
        }
        running = false;
        // This cancels only the pending tick; a what-0 message already in the queue can still be
        // handled after the what-1 dispatch.
        handler.removeCallbacks(tick);
        handler.dispatchMessage(Message.obtain(handler, 1, type, 0)); // 调用方随后清掉用户和角色：当场上报
    }
}
