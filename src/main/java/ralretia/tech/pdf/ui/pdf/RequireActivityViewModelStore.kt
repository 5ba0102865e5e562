/*
 * Supplies the hosting activity's view-model store, so a fragment's view models are kept in and
 * shared through the activity. The fragment must be attached.
 */
package ralretia.tech.pdf.ui.pdf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityViewModelStore(private val fragment: Fragment)
    : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
