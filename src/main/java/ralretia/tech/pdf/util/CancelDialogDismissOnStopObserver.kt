/*
 * Lifecycle observer that dismisses its dialog when the owner reaches ON_STOP and ignores every
 * other event; it has no effect until added to a lifecycle.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class CancelDialogDismissOnStopObserver(private val dialog: Dialog) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> dialog.dismiss()
            else -> Unit
        }
    }
}
