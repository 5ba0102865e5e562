/*
 * Runs the home screen's open-file step through the fragment's showInterReadPdf. Whichever of its
 * two callbacks fires logs the open-file tap and navigates from home to the PDF preview with the
 * stored bundle. The two callbacks are identical, so the result is the same either way.
 */
package ralretia.tech.pdf.ui.home

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import ralretia.tech.pdf.R

internal class DocumentActivityResultAction(
    private val fragment: DocumentFragment,
    private val bundle: Bundle
) : () -> Unit {
    override fun invoke() {
        fragment.showInterReadPdf(
            {
                fragment.logEvent("Home_Openfile_Tap")
                fragment.findNavController().navigate(R.id.action_homeFragment_to_pdfMainPreviewFragment, bundle)
            },
            {
                fragment.logEvent("Home_Openfile_Tap")
                fragment.findNavController().navigate(R.id.action_homeFragment_to_pdfMainPreviewFragment, bundle)
            }
        )
    }
}
