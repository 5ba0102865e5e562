/*
 * Hands out the host activity's ViewModelStore, so resulting ViewModels are activity-scoped and
 * outlive this fragment.
 */
package ralretia.tech.pdf.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class DocumentActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
