/*
 * Hands a fragment its hosting activity's view model store, so view models obtained through it are
 * shared with that activity.
 */
package ralretia.tech.pdf.ui.splash

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        // requireActivity throws while the fragment is detached, so invoke this only when it is
        // attached.
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
