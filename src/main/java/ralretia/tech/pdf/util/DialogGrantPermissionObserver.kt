/*
 * Observer to register on a LifecycleOwner: on ON_PAUSE it dismisses the permission dialog, and on
 * every other lifecycle event, including ON_DESTROY, it does nothing.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DialogGrantPermissionObserver(private val dialog: Dialog) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> dialog.dismiss()
            else -> Unit
        }
    }
}
