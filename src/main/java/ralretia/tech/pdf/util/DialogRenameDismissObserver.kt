/*
 * Dismisses the rename dialog when the lifecycle owner it observes reaches ON_DESTROY, so the
 * dialog is closed together with that owner; other events change nothing.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class DialogRenameDismissObserver(private val dialog: Dialog) :
    LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dialog.dismiss()
        }
    }
}
