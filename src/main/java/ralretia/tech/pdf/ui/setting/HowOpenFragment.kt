/*
 * Shows a static screen from fragment_how_open and logs its display. The back image and the system
 * back press both pop the navigation back stack, but only the image tap logs a back event.
 */
package ralretia.tech.pdf.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.BaseFragment

class HowOpenFragment : BaseFragment(R.layout.fragment_how_open) {

    override fun onFragmentBackPressed() {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logEvent("Home_Canfindfile_Show")
        // requireView() is safe to call here because onViewCreated runs only after the view
        // exists; the listener pops exactly one entry, returning to whatever screen opened this
        // one.
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener {
            logEvent("Home_Canfindfile_Back_Tap")
            findNavController().popBackStack()
        }
    }
}
