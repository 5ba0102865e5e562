package ralretia.tech.pdf.ui.pdf

import android.os.Handler

/**
 * Posts itself again after each tick, so it keeps running until removed from the handler.
 */
class CountTimeTicker(
    private val handler: Handler,
    private val fragment: PdfFragment,
) :
    Runnable {
    // Adds one second to the reading time every second
    override fun run() {
        fragment.countTime += 1000
        handler.postDelayed(this, 1000L)
    }
}
