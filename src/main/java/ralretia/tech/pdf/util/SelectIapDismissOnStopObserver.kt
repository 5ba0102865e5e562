/*
 * Dismisses the bottom sheet when the observed lifecycle reaches ON_STOP, so it closes as soon as
 * the owner is no longer visible; other events are ignored.
 */
package ralretia.tech.pdf.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectIapDismissOnStopObserver(private val dialog: BottomSheetDialog) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> dialog.dismiss()
            else -> Unit
        }
    }
}
