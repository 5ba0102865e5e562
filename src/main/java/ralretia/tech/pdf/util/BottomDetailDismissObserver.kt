/*
 * Dismisses the bottom sheet dialog once the lifecycle owner it observes reports ON_DESTROY, so
 * the dialog closes along with its owner; all other lifecycle events are ignored.
 */
package ralretia.tech.pdf.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomDetailDismissObserver(private val dialog: BottomSheetDialog) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dialog.dismiss()
        }
    }

}
