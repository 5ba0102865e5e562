/*
 * Dismisses the dialog once its lifecycle owner reaches ON_DESTROY and ignores other events, so
 * unlike the stop observers it leaves the dialog up across ON_STOP.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class GoPageDismissOnDestroyObserver(private val dialog: Dialog) : LifecycleEventObserver {

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, state: Lifecycle.Event) {
        when (state) {
            Lifecycle.Event.ON_DESTROY -> dialog.dismiss()
            else -> Unit
        }
    }
}
