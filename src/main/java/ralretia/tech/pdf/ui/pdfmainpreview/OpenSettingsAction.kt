/*
 * Opens the system all-files-access settings screen for this package, after setting goSetting on
 * MainActivity and isGotoSetting on the fragment.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.content.Intent
import android.net.Uri
import ralretia.tech.pdf.MainActivity

internal class OpenSettingsAction(private val owner: ShowGrantDialogAction) : () -> Unit {
    override fun invoke() {
        (owner.fragment.activity as MainActivity).goSetting = true
        owner.fragment.isGotoSetting = true
        // Any exception from building or launching the intent is swallowed, yet both flags stay
        // set; the cast above runs outside the try.
        try {
            val intent =
                Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            val uri = Uri.fromParts("package", owner.fragment.context!!.packageName, null)
            intent.data = uri
            owner.fragment.startActivity(intent)
        } catch (ignored: Exception) {
            // Do nothing
        }
    }
}
