package com.ralretia.pdfediter.pdf

import android.content.res.Resources
import android.graphics.RectF
import com.artifex.mupdf.fitz.Rect

/** Density-independent pixels to pixels; getDp(n) is the same as n.dp. */
val Int.dp: Float
    /**
     * Uses the system density, so no Context is needed; at density 2.5, 8.dp is 20 px.
     */
    @JvmName("dpToPx") get() = this * Resources.getSystem().displayMetrics.density

fun getDp(value: Int): Float = value.dp

fun getCode(char: Char): Int = char.code

fun Rect.toRectF() = RectF(x0, y0, x1, y1)
