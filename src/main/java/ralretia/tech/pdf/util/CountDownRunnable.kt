/*
 * Drives a once-per-second countdown toward eventDate, splitting the remaining hours, minutes and
 * seconds into six single-digit rolling text views. Each run reposts itself on DialogUtil.handler
 * one second later, so the caller posts it once to start it and removes it from that handler to
 * stop early. When time runs out it clears the countdown preference, sets Constants.showIapType,
 * calls onCancel and saves the event time through DialogUtil, then stops reposting.
 */
package ralretia.tech.pdf.util

import android.content.Context
import android.util.Log
import com.yy.mobile.rollingtextview.RollingTextView
import java.util.Date

class CountDownRunnable(
    private val eventDate: Date,
    private val context: Context,
    private val onCancel: () -> Unit,
    private val tvHour1: RollingTextView,
    private val tvHour2: RollingTextView,
    private val tvMinute1: RollingTextView,
    private val tvMinute2: RollingTextView,
    private val tvSecond1: RollingTextView,
    private val tvSecond2: RollingTextView
) : Runnable {
    override fun run() {
        Log.i("dsadsadsadsđasa", "vao1")
        val currentDate = Date()
        val diff = eventDate.time - currentDate.time
        // Example: diff 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5;
        // hours is not wrapped, so above 99 tvHour1 gets two digits.
        val hours = diff / (60 * 60 * 1000)
        val minutes = diff / (60 * 1000) % 60
        val seconds = diff / (1000) % 60
        // Countdown reached its end: turn it off and notify the caller
        if (hours <= 0 && minutes <= 0 && seconds <= 1) {
            Log.i("dsadsadsadsđasa", "vao3")
            // This branch is also reached once diff turns negative, since every part is then zero
            // or below; it returns before the repost at the end.
            PrefUtil.setCountdown(context, false)
            Constants.showIapType = "op1"
            onCancel.invoke()
            DialogUtil.saveTimeEvent(context)
            return
        } else {
            Log.i("dsadsadsadsđasa", "vao2")
            tvHour1.animationDuration = 400L
            tvHour2.animationDuration = 400L
            tvMinute1.animationDuration = 400L
            tvMinute2.animationDuration = 400L
            tvSecond1.animationDuration = 400L
            tvSecond2.animationDuration = 400L
            tvHour1.letterSpacingExtra = 10
            tvHour2.letterSpacingExtra = 10
            tvMinute1.letterSpacingExtra = 10
            tvMinute2.letterSpacingExtra = 10
            tvSecond1.letterSpacingExtra = 10
            tvSecond2.letterSpacingExtra = 10
            // Each pair splits a value into tens and ones digits, e.g. 47 minutes shows 4 and 7.
            tvHour1.setText("" + (hours / 10).toString())
            tvHour2.setText("" + (hours % 10).toString())
            tvMinute1.setText("" + (minutes / 10).toString())
            tvMinute2.setText("" + (minutes % 10).toString())
            tvSecond1.setText("" + (seconds / 10).toString())
            tvSecond2.setText("" + (seconds % 10).toString())
        }
        // Reposts itself until the countdown ends, or until the caller removes this runnable from
        // DialogUtil.handler.
        DialogUtil.handler.postDelayed(this, 1000)
    }
}
