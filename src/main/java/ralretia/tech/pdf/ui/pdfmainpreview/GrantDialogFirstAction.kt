package ralretia.tech.pdf.ui.pdfmainpreview

/**
 * @ShowGrantDialogAction.invoke
 */
internal object GrantDialogFirstAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
