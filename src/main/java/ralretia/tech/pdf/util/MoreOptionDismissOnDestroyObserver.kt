/*
 * Observer that dismisses the bottom sheet when its lifecycle owner reaches ON_DESTROY and ignores
 * every other event; it takes effect only once registered on a lifecycle.
 */
package ralretia.tech.pdf.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

class MoreOptionDismissOnDestroyObserver(private val dialog: BottomSheetDialog) : LifecycleEventObserver {

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, state: Lifecycle.Event) {
        when (state) {
            Lifecycle.Event.ON_DESTROY -> dialog.dismiss()
            else -> Unit
        }
    }
}
