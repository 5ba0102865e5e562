package ralretia.tech.pdf.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs work on one background thread and reports on the main thread: onCompleted, or onCancel when
 * removeAllBackgroundThreads was called (on the main thread) after the work was started.
 */
class PhotorThread private constructor() {
    interface IBackground {
        fun doingBackground()
        fun onCancel()
        fun onCompleted()
    }

    companion object {
        private val instance = PhotorThread()

        fun getInstance() = instance
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each removeAllBackgroundThreads bumps this, and work started under an older value reports
     * onCancel.
     */
    private var generation = 0

    fun runBackground(background: IBackground) {
        // Snapshot taken when the work is submitted, not when the executor starts it.
        val started = generation
        // Tasks run one at a time in submission order; cancelling never stops a doingBackground
        // already running.
        executor.execute {
            background.doingBackground()
            mainHandler.post { if (started == generation) background.onCompleted() else background.onCancel() }
        }
    }

    fun removeAllBackgroundThreads() {
        generation++
    }
}
