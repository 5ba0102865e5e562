package ralretia.tech.pdf

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Lets the main looper run for the given time, so posted work and animations finish. */
fun settle(seconds: Int = 30) = repeat(seconds * 2) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }

/** A finger tap in the middle of the view: down, then up, as the screen would deliver it. */
fun tap(view: View) {
    val x = view.width / 2f
    val y = view.height / 2f
    val time = SystemClock.uptimeMillis()
    // Down and up share one downTime and are 50 ms apart, so the view sees a short tap, not a long
    // press.
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    // Lets the click handler and its posted work run.
    settle(2)
}

/** Gives the device its shared storage volume, which Robolectric starts without. */
fun deviceStorage() {
    ShadowEnvironment.addExternalDir("emulated")
}
