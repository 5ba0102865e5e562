/*
 * Permission callback that accepts a PermissionResult and ignores it.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import com.github.florent37.runtimepermission.PermissionResult

internal object PermissionResultIgnorer : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        // Do nothing
    }
}
