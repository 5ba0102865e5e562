/*
 * Requests focus on the page field, then shows the keyboard, packaged as a Runnable that can be
 * posted.
 */
package ralretia.tech.pdf.util

import ralretia.tech.pdf.databinding.DialogGoToPageBinding

class GoPageShowKeyboardRunnable(private val binding: DialogGoToPageBinding) : Runnable {

    override fun run() {
        binding.edNamePdf.requestFocus()
        binding.edNamePdf.showKeyboard()
    }
}
