package com.evdedex.dianxuetang.tools;

import android.os.CountDownTimer;

/**
 * Forwards CountDownTimer callbacks to an OnTimeListener, so callers do not need to subclass.
 */
public class TimeCountUtil extends CountDownTimer {

    private OnTimeListener mOnTimeListener;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeCountUtil(long millisInFuture, long countDownInterval, OnTimeListener onTimeListener) {
        // The listener must not be null, because every tick and the finish are passed to it
        // without a check.
        super(millisInFuture, countDownInterval);
        mOnTimeListener = onTimeListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mOnTimeListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mOnTimeListener.onFinish();
    }

    public interface OnTimeListener {

        public void onTick(long millisUntilFinished);

        public void onFinish();

    }
}
