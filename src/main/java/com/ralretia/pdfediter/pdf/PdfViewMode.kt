package com.ralretia.pdfediter.pdf

/** How PdfView lays out and moves its pages. */
enum class PdfViewMode {
    TYPE_VERTICAL_CONTINUOUS,
    /**
     * Page-by-page modes use the continuous layouts; PdfView snaps to a page when the finger
     * lifts.
     */
    TYPE_VERTICAL_PAGE_BY_PAGE,
    TYPE_HORIZONTAL_CONTINUOUS,
    TYPE_HORIZONTAL_PAGE_BY_PAGE
}

/** What a drag over the text does: nothing, mark it, or erase the marks it crosses. */
enum class PdfViewAutoMode {
    TYPE_AUTO_NONE,
    TYPE_AUTO_HIGHLIGHT,
    TYPE_AUTO_UNDERLINE,
    TYPE_AUTO_STRIKE_OUT,
    TYPE_AUTO_REMOVE_ANNOTATION
}

/** What the finger on the pages is doing now. */
enum class PdfViewTouchMode {
    TYPE_TOUCH_MOVE,
    TYPE_TOUCH_SCALE,
    TYPE_TOUCH_SELECT,
    TYPE_TOUCH_REMOVE
}
