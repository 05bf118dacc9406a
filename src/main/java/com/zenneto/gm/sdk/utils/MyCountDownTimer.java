/*
 * Countdown that disables a TextView when constructed, shows the whole seconds left on each tick,
 * and restores the saved text and the enabled state when it finishes. The caller still has to call
 * start().
 */
package com.zenneto.gm.sdk.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Disables the get-code button and shows the seconds left on it, then gives it back.
 */
public class MyCountDownTimer extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public MyCountDownTimer(Activity activity, TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
        view.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so 5001 ms shows 6s and 1 ms shows 1s; the text never shows 0s.
        this.view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        this.view.setText(this.text);
        this.view.setEnabled(true);
    }
}
