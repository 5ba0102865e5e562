/*
 * Cancel callback for the grant-permission dialog that does nothing when invoked.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

/**
 * @ShowGrantDialogAction.invoke
 */
internal object GrantDialogOnCancelAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
