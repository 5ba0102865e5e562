/*
 * Stand-ins for com.artifex.utils types of MuPDF's old viewer that the older viewer
 * (ui/pdf/PdfFragment) names: the page-change callback the stand-in reader view reports to, and
 * the page bitmap type (only named).
 */
package com.artifex.utils

interface DigitalizedEventCallback {
    fun pageChanged(page: Int)
}

class PdfBitmap
