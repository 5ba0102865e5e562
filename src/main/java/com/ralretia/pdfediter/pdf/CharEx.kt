package com.ralretia.pdfediter.pdf

/**
 * Gets the code of this [Char].
 */
val Char.code: Int
    get() = this.toInt()
