/*
 * Android `CountDownTimer` that keeps the given button disabled while it ticks and shows the whole
 * seconds left (59 999 ms shows 59), then re-enables it with a retry label.
 */
package com.valnonor.sdk.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：倒计时中按钮不可点
 */
public class CountdownTimer extends CountDownTimer {
    private final Button button;

    public CountdownTimer(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
