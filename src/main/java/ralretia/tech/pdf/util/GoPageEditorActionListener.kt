/*
 * Handles the keyboard search action in the go-to-page dialog. The typed text must be a page from
 * 1 to sumPage: if so, the keyboard hides, onNumber receives the zero-based index and the dialog
 * closes; otherwise the error view shows for one second and the field is cleared. Other actions
 * return false so the editor keeps its default handling.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ralretia.libgocross.base.show
import ralretia.tech.pdf.databinding.DialogGoToPageBinding

class GoPageEditorActionListener(
    private val binding: DialogGoToPageBinding,
    private val sumPage: Int,
    private val onNumber: (number: Int) -> Unit,
    private val dialog: Dialog
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when(actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                if (binding.edNamePdf.text.toString().isNotEmpty()) {
                    val numberSum = sumPage
                    // Text that does not parse as an Int, such as too many digits, becomes 0 and
                    // so fails the check below.
                    val number = binding.edNamePdf.text.toString().toIntOrNull() ?: 0
                    // With sumPage 10, input 0 or 11 fails; input 10 passes and onNumber gets 9.
                    if (1 > number || numberSum < number) {
                        binding.tvErrorPage.show(true)
                        Handler().postDelayed({
                            binding.edNamePdf.setText("")
                            binding.tvErrorPage.show(false)
                        }, 1000)
                    } else {
                        binding.edNamePdf.hideKeyboard()
                        onNumber.invoke(Integer.valueOf(binding.edNamePdf.text.toString()) - 1)
                        dialog.dismiss()
                    }
                } else {
                    binding.tvErrorPage.show(true)
                    Handler().postDelayed({
                        binding.edNamePdf.setText("")
                        binding.tvErrorPage.show(false)
                    }, 1000)
                }
                true
            }
            else -> false
        }
    }
}
