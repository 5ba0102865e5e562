package ralretia.tech.pdf.ui.home

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.Constants

internal class DocumentItemSelectedAction(
    private val fragment: DocumentFragment,
    private val bundle: Bundle
) : () -> Unit {
    /**
     * Only the first callback navigates; the second clears Constants.isLoadedInterReadPdf and logs,
     * but stays on this screen.
     */
    override fun invoke() = fragment.showInterReadPdf(
        {
            fragment.logEvent("Home_Openfile_Tap")
            fragment.findNavController().navigate(R.id.pdfMainPreviewFragment, bundle)
        },
        {
            Constants.isLoadedInterReadPdf = false
            fragment.logEvent("Home_Openfile_Tap")
        }
    )
}
