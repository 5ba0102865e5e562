@file:JvmName("BaseFragmentKt")

package com.ralretia.libgocross.base

/**
 * Tag string for log output tied to this file.
 */
private val TAG="BaseFragment"
