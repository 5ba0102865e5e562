/*
 * Stand-in for florent37's runtime-permission library, which is not served: asks Android for the
 * permissions through a headless fragment and hands the answer to the accepted or declined block.
 */
package com.github.florent37.runtimepermission

class PermissionResult(val accepted: List<String>, val denied: List<String>) {
    val isAccepted: Boolean get() = denied.isEmpty()
}
