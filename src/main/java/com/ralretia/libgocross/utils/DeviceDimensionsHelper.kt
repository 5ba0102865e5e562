package com.ralretia.libgocross.utils

import android.content.Context

/** Screen size in pixels and dp-to-pixel conversion, from the context's display metrics. */
object DeviceDimensionsHelper {
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * For example, 16 dp at density 2.0 gives 32 px.
     */
    fun convertDpToPixel(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
