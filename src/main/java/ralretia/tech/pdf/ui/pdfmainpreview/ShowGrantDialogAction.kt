/*
 * Logs the permission-why tap and shows the grant-permission dialog, whose settings action runs
 * OpenSettingsAction while its show and cancel callbacks do nothing.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import ralretia.tech.pdf.util.DialogUtil

internal class ShowGrantDialogAction(val fragment: PdfMainPreviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.logEvent("DialogPermission_Why_Tap")
        DialogUtil.showDialogGrantPermission(
            fragment.context!!,
            fragment.lifecycle,
            GrantDialogOnShowAction,
            OpenSettingsAction(this),
            GrantDialogOnCancelAction,
        )
    }
}
