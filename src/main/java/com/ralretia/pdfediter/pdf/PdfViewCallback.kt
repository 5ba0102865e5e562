/*
 * Two callback contracts: PdfBase layouts report to PdfPageCallback, which PdfView implements and
 * mostly forwards to PdfViewCallback, implemented by the screen hosting the view.
 */
package com.ralretia.pdfediter.pdf

import com.ralretia.pdfediter.pdf.menu.DefaultEditMenu

/** What PdfView tells the screen that shows it. */
interface PdfViewCallback {
    /**
     * onFling and onScroll have empty default bodies, so implementers may leave them out; every
     * other member must be implemented.
     */
    fun onFling(velocityX: Float, velocityY: Float) {}
    fun onScroll(distance: Float) {}
    /**
     * isFileNeedPassword is true both on success after a password and on cancelling the password
     * dialog.
     */
    fun openStatus(isSuccess: Boolean, isFileNeedPassword: Boolean)
    fun changePage(position: Int, total: Int)
    fun clickPage()
    fun openBrowse(link: String)
    fun showPageBar(isShow: Boolean)
    fun searchResultCount(isSuccess: Boolean, count: Int)
    fun onZoomMax()
    fun onZoomMin()
    fun changeSearchResult(position: Int, count: Int)
    fun saveStatus(isSuccess: Boolean)
    fun showPopupMenu()
    fun onClickToPopUpMenu(item: DefaultEditMenu)
    fun onRemoveAnnotation(item: DefaultEditMenu)
}

/** What the page layouts (PdfBase) tell PdfView. */
interface PdfPageCallback {
    fun updateView()
    fun changePage(position: Int)
    fun onScroll(distance: Float)
    fun onFling(velocityX: Float, velocityY: Float)
    fun clickPage()
    fun onZoomMax()
    fun onZoomMin()
    fun openBrowse(link: String)
    fun showPopUp()
    fun onClickToPopupMenu(item: DefaultEditMenu)
    fun onRemoveAnnotation(item: DefaultEditMenu)
}
