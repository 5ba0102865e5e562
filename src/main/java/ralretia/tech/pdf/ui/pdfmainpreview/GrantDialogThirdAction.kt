package ralretia.tech.pdf.ui.pdfmainpreview

/**
 * @ShowGrantDialogAction.invoke
 */
internal object GrantDialogThirdAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
