/*
 * Drives the verification-code button's countdown: a 61-second timer ticks once a second, writes
 * the remaining seconds onto RegAccActivity's button, and restores the button when the count
 * reaches zero.
 */
package com.lanlador.intelbus.ui.acc;

import android.os.CountDownTimer;

final class CodeCountDownTimer2 extends CountDownTimer {

    public CodeCountDownTimer2(RegAccActivity activity) {
        super(61000, 1000);
        remainingSeconds = 0;
        regActivity = activity;
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Subtracting 2 makes the first tick, with about 61000 ms left, show 59. The count reaches
        // 0 when 2000 to 2999 ms remain, which is before onFinish.
        remainingSeconds = millisUntilFinished / 1000 - 2;
        if (remainingSeconds >= 0) {
            regActivity.getCodeButton.setText((new StringBuilder()).append(remainingSeconds).toString());
            if (regActivity.codeTimer != null && remainingSeconds == 0) {
                regActivity.codeTimer.cancel();
                regActivity.getCodeButton.setTag(Integer.valueOf(1));
                regActivity.getCodeButton.setText("获取验证码");
                regActivity.getCodeButton.setBackgroundResource(0x7f020228);
            }
        }
    }

    long remainingSeconds;
    final RegAccActivity regActivity;
}
