/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * unattached when invoked.
 */
package ralretia.tech.pdf.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DocumentActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
