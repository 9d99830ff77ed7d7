/*
 * Drives a send-code button from CountDownTimer callbacks once the timer is started. It only
 * touches the given TextView, which may be null.
 */
package com.zennedor.foodworkshopfranchisee.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown on a send-code button: disabled and showing the seconds left ("59s") while it runs,
 * enabled again with "重新获取" at the end.
 */
class TimerCount(private val textView: TextView?, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        textView?.isEnabled = false
        // Seconds are rounded up, so the label never shows 0s while time remains: 58,400 ms left
        // shows 59s.
        textView?.text = String.format("%ss", (millisUntilFinished + 999) / 1000)
    }

    override fun onFinish() {
        textView?.isEnabled = true
        textView?.text = "重新获取"
    }
}
