/*
 * On every call, valid or not, it increments Constants.numberSearchPage and logs an event, then
 * validates the page typed into the go-to-page dialog. An in-range page hides the keyboard, goes
 * to onNumber as a zero-based index and closes the dialog.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.os.Handler
import com.ralretia.libgocross.base.show
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.databinding.DialogGoToPageBinding

class GoPageSearchAction(
    private val binding: DialogGoToPageBinding,
    private val sumPage: Int,
    private val onNumber: (number: Int) -> Unit,
    private val dialog: Dialog
) : Function0<Unit> {

    override fun invoke() {
        Constants.numberSearchPage++
        MainActivity.logEvent("Dial_SearchPage_Find_Tap")
        if (binding.edNamePdf.text.toString().isNotEmpty()) {
            val numberSum = sumPage
            val number = binding.edNamePdf.text.toString().toIntOrNull() ?: 0
            // Valid pages run from 1 to sumPage inclusive; anything else, a number too long for an
            // Int included, shows the error for one second, then clears the input.
            if (1 > number || numberSum < number) {
                binding.tvErrorPage.show(true)
                Handler().postDelayed({
                    binding.edNamePdf.setText("")
                    binding.tvErrorPage.show(false)
                }, 1000)
            } else {
                binding.edNamePdf.hideKeyboard()
                // Entering 5 sends 4; the text already parsed as an Int above, so valueOf cannot
                // throw here.
                onNumber.invoke(Integer.valueOf(binding.edNamePdf.text.toString()) - 1)
                dialog.dismiss()
            }
        } else {
            // Empty input takes the same one-second error and reset path as an out-of-range page.
            binding.tvErrorPage.show(true)
            Handler().postDelayed({
                binding.edNamePdf.setText("")
                binding.tvErrorPage.show(false)
            }, 1000)
        }
    }
}
