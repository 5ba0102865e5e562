/*
 * Dismisses the open-file loading-ads dialog when its observed lifecycle owner reaches ON_DESTROY,
 * closing it with that owner; other events are ignored.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LoadingAdsOpenFileDismissObserver(private val dialog: Dialog) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dialog.dismiss()
        }
    }

}
