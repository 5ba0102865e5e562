/*
 * Ticks every countDown ms on sendTimeHandler, passing onTick the time left, until checkTime,
 * advanced by countDown per tick, reaches delayTime; then calls onFinish and stops reposting.
 */
package ralretia.tech.pdf.util

import android.os.Handler
import kotlin.jvm.internal.Ref

class TimeCheckRunnable(
    private val checkTime: Ref.LongRef,
    private val delayTime: Long,
    private val onFinish: () -> Unit,
    private val sendTimeHandler: Handler,
    private val onTick: (Long) -> Unit,
    private val countDown: Long
) : Runnable {
    override fun run() {
        if (checkTime.element >= delayTime) {
            onFinish.invoke()
            sendTimeHandler.removeCallbacks(this)
        } else {
            // Example: with checkTime at 0, delayTime 3000 and countDown 1000, runs give
            // onTick(3000), onTick(2000), onTick(1000), then onFinish on the fourth run.
            onTick.invoke(delayTime - checkTime.element)
            checkTime.element += countDown
            sendTimeHandler.postDelayed(this, countDown)
        }
    }
}
