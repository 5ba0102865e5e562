/*
 * Returns the hosting activity's ViewModelStore on each call, and requireActivity throws if the
 * fragment is not attached.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
