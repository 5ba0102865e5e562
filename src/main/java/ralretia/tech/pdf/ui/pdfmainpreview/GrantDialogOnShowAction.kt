/*
 * Show callback for the grant-permission dialog that does nothing when invoked.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

/**
 * @ShowGrantDialogAction.invoke
 */
internal object GrantDialogOnShowAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
