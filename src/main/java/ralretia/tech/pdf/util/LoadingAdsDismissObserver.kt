/*
 * Dismisses the loading-ads dialog when the lifecycle owner it observes reaches ON_DESTROY, so it
 * closes with that owner; other events are ignored.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LoadingAdsDismissObserver(private val dialog: Dialog) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dialog.dismiss()
        }
    }

}
