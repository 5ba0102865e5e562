/*
 * Supplies the hosting activity's default view-model factory as a function, so a fragment can
 * create view models shared with its activity. It calls requireActivity, so the fragment must be
 * attached.
 */
package ralretia.tech.pdf.ui.pdf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RequireActivityViewModelFactory(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
