/*
 * Drives a verification-code button through a countdown: each tick disables it and shows the whole
 * seconds left in colors[0], and finish restores the prompt text, colors[1] and clickability.
 */
package com.renrobex.silverlook.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：colors[0] 为倒计时中的颜色，colors[1] 为可点击时的颜色
 */
public class CountTimer extends CountDownTimer {

    private TextView view;
    /**
     * Needs at least two entries; index 0 is read on every tick and index 1 on finish.
     */
    private int[] colors;

    public CountTimer(long millisInFuture, long countDownInterval, TextView view, int[] colors) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.colors = colors;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        // Integer division floors, so 59,999 ms left shows as 59.
        view.setText(millisUntilFinished / 1000 + "秒后重新获取");
        view.setTextColor(colors[0]);
    }

    @Override
    public void onFinish() {
        view.setText("获取验证码");
        view.setTextColor(colors[1]);
        view.setClickable(true);
    }
}
