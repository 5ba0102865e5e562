/*
 * Lifecycle observer that dismisses its dialog when the observed owner emits ON_PAUSE, so the
 * dialog does not outlive a paused screen; it ignores every other lifecycle event.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DialogBackPreviewPdfObserver(private val dialog: Dialog) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> dialog.dismiss()
            else -> Unit
        }
    }
}
