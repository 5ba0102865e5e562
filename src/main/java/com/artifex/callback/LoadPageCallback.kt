/*
 * Defines a callback that receives a page bitmap, which may be null.
 */
package com.artifex.callback

import android.graphics.Bitmap

interface LoadPageCallback {
    fun onLoadComplete(bitmap: Bitmap?)
}
