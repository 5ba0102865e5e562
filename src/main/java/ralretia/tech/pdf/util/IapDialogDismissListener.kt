/*
 * Shared dismiss listener that resets DialogUtil.showIap to false whenever the dialog it is
 * attached to closes.
 */
package ralretia.tech.pdf.util

import android.content.DialogInterface

private object IapDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        DialogUtil.showIap = false
    }
}
