/*
 * Permission-result callback that ignores every result it receives.
 */
package ralretia.tech.pdf.ui.pdf

import com.github.florent37.runtimepermission.PermissionResult

object PermissionResultHandler : (PermissionResult) -> Unit {
    override fun invoke(it: PermissionResult) {
    }
}
