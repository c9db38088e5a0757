/*
 * Drives the code-button countdown on the forgot-password screen: 61 seconds, with a tick each
 * second. Each tick shows millisUntilFinished / 1000 - 2, so 30500 ms left shows 28 and 2000 to
 * 2999 ms shows 0. At 0 it cancels itself and re-arms the button with tag 1 and the normal
 * background. onFinish does nothing.
 */
package com.lanlador.intelbus.ui.acc;

import android.os.CountDownTimer;

import com.lanlador.intelbus.R;

final class CodeCountDownTimer extends CountDownTimer {
    final ForgetPwdActivity activity;
    long remainingSeconds = 0;

    public CodeCountDownTimer(ForgetPwdActivity a) {
        super(61000, 1000);
        activity = a;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        remainingSeconds = (millisUntilFinished / 1000) - 2;
        // Ticks under 2000 ms give a negative count and are skipped.
        if(remainingSeconds < 0) return;

        activity.getCodeButton.setText(remainingSeconds+"");
        if(activity.codeTimer!=null) {
            if(remainingSeconds ==0) {
                activity.codeTimer.cancel();
                activity.getCodeButton.setClickable(true);
                activity.getCodeButton.setTag(1);
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setBackgroundResource(R.drawable.btn_black_normal);
            }
        }
    }
}
