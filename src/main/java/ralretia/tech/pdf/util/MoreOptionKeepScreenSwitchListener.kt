/*
 * Closes the sheet and forwards the new switch state to onKeepScreenLight.
 */
package ralretia.tech.pdf.util

import android.widget.CompoundButton
import com.google.android.material.bottomsheet.BottomSheetDialog

class MoreOptionKeepScreenSwitchListener(
    private val dialog: BottomSheetDialog,
    private val onKeepScreenLight: (isKeepScreenLight: Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a user press passes; setting isChecked from code, with isPressed false, neither
        // closes the sheet nor calls back.
        if (buttonView?.isPressed == true) {
            dialog.dismiss()
            onKeepScreenLight.invoke(isChecked)
        }
    }
}
