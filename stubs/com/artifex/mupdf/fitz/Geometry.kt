/*
 * Stand-in for MuPDF's com.artifex.mupdf.fitz geometry (Matrix, Rect, RectI, Quad): only the members
 * the app calls.
 */
package com.artifex.mupdf.fitz

import kotlin.math.ceil
import kotlin.math.floor

class Matrix(@JvmField var a: Float, @JvmField var b: Float, @JvmField var c: Float, @JvmField var d: Float, @JvmField var e: Float, @JvmField var f: Float) {
    constructor(a: Float, d: Float) : this(a, 0f, 0f, d, 0f, 0f)

    fun scale(sx: Float, sy: Float): Matrix {
        a *= sx; b *= sx; c *= sy; d *= sy
        return this
    }
}

class Rect(@JvmField var x0: Float, @JvmField var y0: Float, @JvmField var x1: Float, @JvmField var y1: Float) {
    /** Replaces this rect by the box around its transformed corners. */
    fun transform(m: Matrix): Rect {
        val xs = listOf(x0, x1).flatMap { x -> listOf(y0, y1).map { y -> x * m.a + y * m.c + m.e } }
        val ys = listOf(x0, x1).flatMap { x -> listOf(y0, y1).map { y -> x * m.b + y * m.d + m.f } }
        x0 = xs.min(); x1 = xs.max(); y0 = ys.min(); y1 = ys.max()
        return this
    }
}

class RectI(r: Rect?) {
    @JvmField val x0: Int = floor(r!!.x0).toInt()
    @JvmField val y0: Int = floor(r!!.y0).toInt()
    @JvmField val x1: Int = ceil(r!!.x1).toInt()
    @JvmField val y1: Int = ceil(r!!.y1).toInt()
}

class Quad(
    @JvmField var ul_x: Float, @JvmField var ul_y: Float, @JvmField var ur_x: Float, @JvmField var ur_y: Float,
    @JvmField var ll_x: Float, @JvmField var ll_y: Float, @JvmField var lr_x: Float, @JvmField var lr_y: Float
) {
    constructor(r: Rect) : this(r.x0, r.y0, r.x1, r.y0, r.x0, r.y1, r.x1, r.y1)

    fun toRect() = Rect(
        minOf(ul_x, ur_x, ll_x, lr_x), minOf(ul_y, ur_y, ll_y, lr_y),
        maxOf(ul_x, ur_x, ll_x, lr_x), maxOf(ul_y, ur_y, ll_y, lr_y)
    )
}
