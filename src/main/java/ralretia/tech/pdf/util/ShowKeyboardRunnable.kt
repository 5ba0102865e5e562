/*
 * Opens the soft keyboard on the rename binding's edNamePdf field each time it runs.
 */
package ralretia.tech.pdf.util

import ralretia.tech.pdf.databinding.LayoutRenameBinding

internal class ShowKeyboardRunnable(private val binding: LayoutRenameBinding) :
    Runnable {
    override fun run() {
        val edNamePdf = binding.edNamePdf
        edNamePdf.showKeyboard()
    }
}
