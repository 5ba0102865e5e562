/* Part of the runtime-permission stand-in (see PermissionResult). */
package com.github.florent37.runtimepermission.kotlin

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.florent37.runtimepermission.PermissionResult

class KotlinRuntimePermission internal constructor() {
    internal var declined: ((PermissionResult) -> Unit)? = null

    fun onDeclined(block: (PermissionResult) -> Unit) = apply { declined = block }
}

class PermissionFragment : Fragment() {
    internal var permissions = arrayOf<String>()
    internal var request: KotlinRuntimePermission? = null
    internal var accepted: ((PermissionResult) -> Unit)? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { answer ->
        val result = PermissionResult(answer.filterValues { it }.keys.toList(), answer.filterValues { !it }.keys.toList())
        if (result.isAccepted) accepted?.invoke(result) else request?.declined?.invoke(result)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher.launch(permissions)
    }
}

fun Fragment.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit): KotlinRuntimePermission {
    val request = KotlinRuntimePermission()
    val context = requireContext()
    val denied = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    if (denied.isEmpty()) {
        acceptedblock(PermissionResult(permissions.toList(), emptyList()))
    } else {
        val fragment = PermissionFragment()
        fragment.permissions = arrayOf(*permissions)
        fragment.request = request
        fragment.accepted = acceptedblock
        childFragmentManager.beginTransaction().add(fragment, "runtime_permission").commitAllowingStateLoss()
    }
    return request
}
