/*
 * Shows the grant-permission dialog only when the fragment has a context. Its second callback
 * opens this package's system settings page. Once that launch succeeds, it sets goSetting on the
 * host MainActivity. The first and last callbacks do nothing.
 */
package ralretia.tech.pdf.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.util.DialogUtil

internal class GrantPermissionDialogAction(private val fragment: DocumentFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.context?.let { context ->
            DialogUtil.showDialogGrantPermission(context,
                fragment.lifecycle,
                {},
                {
                    // API 30 and later open the all-files-access page for this package; older
                    // versions open the general app details page.
                    if (Build.VERSION.SDK_INT > 29) {
                        Intent(ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).let {
                            // A package-scheme Uri built from the app's own package name points
                            // the settings screen at this app.
                            it.data = Uri.fromParts("package", fragment.context!!.packageName, null)
                            try {
                                // A failed launch just closes the dialog; goSetting stays unset.
                                fragment.startActivity(it)
                            } catch (e: Exception) {
                                return@showDialogGrantPermission
                            }
                        }
                    } else {
                        Intent(ACTION_APPLICATION_DETAILS_SETTINGS).let {
                            it.data = Uri.fromParts("package", fragment.context!!.packageName, null)
                            try {
                                fragment.startActivity(it)
                            } catch (e: Exception) {
                                return@showDialogGrantPermission
                            }
                        }
                    }
                    (fragment.activity as MainActivity).goSetting = true
                },
                {})
        }
    }
}
