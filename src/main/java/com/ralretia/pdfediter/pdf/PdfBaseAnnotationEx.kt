/*
 * Extension functions on PdfBase handle touch gestures for PDF annotations: deleting the
 * annotation under a touch, adding highlight, strike-out or underline from the current text
 * selection, hit-testing annotations, and showing popup menus for selected text or touched
 * annotations. They share PdfBase state: updateAnnotationSuccess, currentPageAnnotation,
 * currentListAnnotation, currentTextSelectPage and drawMenu. checkAnnotation must fill
 * currentPageAnnotation and currentListAnnotation before showMenuDeleteAnnotation reads them. Each
 * change goes through core, then the page is refreshed and callback.updateView redraws the view.
 */
package com.ralretia.pdfediter.pdf

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import com.ralretia.pdfediter.pdf.menu.DefaultEditMenu
import com.ralretia.pdfediter.pdf.menu.MyPopupMenu

/**
 * xoa annotation
 * */
fun PdfBase.autoRemoveAnnotation(event: MotionEvent) {
    // updateAnnotationSuccess works as a gate: it is cleared below and set again only when the
    // page's updateAnnotation callback runs, so touches are ignored until the previous refresh
    // finishes.
    if (updateAnnotationSuccess) {
        for (page in listPage) {
            // Only the first page whose rectDraw contains the touch is handled, because the return
            // below ends the loop.
            if (page.rectDraw.contains(event.x, event.y)) {
                updateAnnotationSuccess = false
                currentPageAnnotation?.clearAnnotation()
                currentPageAnnotation = page

                val annotation = page.getCurrentAnnotation(event.x, event.y, false)
                // Only the last hit annotation is deleted, and a deletion within 150 ms of the
                // previous one is skipped; for example, deletes at t=1000 and t=1100 remove only
                // one annotation.
                if (annotation.isNotEmpty() && System.currentTimeMillis() - beforeTimeDeleteAnnotation > 150) {
                    core?.deletePDFListAnnotations(page.position, arrayListOf(annotation.last()))
                    beforeTimeDeleteAnnotation = System.currentTimeMillis()
                }
                page.updateAnnotation {
                    updateAnnotationSuccess = true
                }
                callback.updateView()
                return
            }
        }
    }
}

/**
 * Them Annotation tu dong
 */
fun PdfBase.autoAddAnnotation(event: MotionEvent) {
    // ma loai annotation: 8 highlight, 11 gach ngang, 9 gach chan
    val annotationType = when (typeAuto) {
        // Any other mode returns without touching the selection.
        PdfViewAutoMode.TYPE_AUTO_HIGHLIGHT -> 8
        PdfViewAutoMode.TYPE_AUTO_STRIKE_OUT -> 11
        PdfViewAutoMode.TYPE_AUTO_UNDERLINE -> 9
        else -> return
    }

    // Nothing happens without a selection page, or when its selection is already cleared.
    currentTextSelectPage?.let { page->
        if (page.isClearSelect) return
        // The annotation is added inside the rectangle callback, before the refresh and
        // clearSelect, so the redraw includes it and the selection is still available to read.
        page.getArrayRectTextSelect { array ->
            core?.addAnnotation(page.position, array, annotationType)
            page.updateAnnotation(true)
            page.clearSelect()
        }
        return
    }
}

/**
 * Menu khi select text
 */
fun PdfBase.showMenuTouchUp(event: MotionEvent) {
    // The coordinates are copied now because the event may be reused once this handler returns,
    // before the delayed block runs.
    val x = event.x
    val y = event.y
    handler.postDelayed({
        // The check runs again after the 300 ms delay, so the menu appears only if annotations
        // were hit or a selection is still active at that time.
        if (currentListAnnotation.size > 0 || (currentTextSelectPage != null && !(currentTextSelectPage?.isClearSelect ?: true))) {
            drawMenu = true
            currentTextSelectPage?.let { page ->
                val rect1 = RectF(page.rectSelect)
                // The anchor keeps rectSelect's horizontal span and takes its vertical span from
                // the two handle bottoms raised by pointSelectHeight; for example, a bottom of 500
                // with a height of 40 gives a top of 460.
                rect1.top = page.pointRect1.bottom - page.pointSelectHeight
                rect1.bottom = page.pointRect2.bottom - page.pointSelectHeight
                MyPopupMenu.getInstance(context).setPoint(rect1.left, rect1.top, rect1.right, rect1.bottom)
            }
            MyPopupMenu.getInstance(context).showMenu(x, y)
            callback.updateView()
        }
    }, 300)
}

/**
 * Hien menu xoa annotation khi cham vao annotation
 */
fun PdfBase.showMenuDeleteAnnotation(event: MotionEvent) {
    // This only runs when no auto mode is active.
    if (typeAuto == PdfViewAutoMode.TYPE_AUTO_NONE) {
        val page = currentPageAnnotation ?: return
        val menu = MyPopupMenu.getInstance(context)
        menu.setWidthHeight(width, height)
        menu.setItemMenuDeleteAnnotation(currentListAnnotation)
        menu.showMenu(event.x, event.y)
        menu.setClickListener(object : MyPopupMenu.ClickListener {
            override fun clickItem(item: DefaultEditMenu) {
                // The delete uses the page captured when the menu was shown, not whatever
                // currentPageAnnotation holds at click time.
                core?.deletePDFAnnotations(page.position, item.getAnnotation())
                // The page state is cleared and its images reloaded so the removed annotation
                // disappears from the drawing.
                page.clearAnnotation()
                page.loadImage(true)
                page.loadImageScale()
                currentListAnnotation.clear()
                drawMenu = false
                callback.updateView()
                callback.onRemoveAnnotation(item)
            }
        })
    }
}

/**
 * Menu cho Annotation
 */
fun PdfBase.showMenuAddAnnotation(event: MotionEvent) {
    currentTextSelectPage?.let { page ->
        callback.showPopUp()
        Log.d("TAGTRACKING", "Readfile_NoteList_Show")
        val menu = MyPopupMenu.getInstance(context)
        menu.setWidthHeight(width, height)
        menu.setItemMenuAddAnnotation()
        // The anchor is a 20 px wide, zero-height rectangle centred on the touch and raised by
        // pointSelectHeight.
        menu.setPoint(event.x - 10, event.y - page.pointSelectHeight, event.x + 10, event.y - page.pointSelectHeight)
        menu.showMenu(event.x, event.y)
        menu.setClickListener(object : MyPopupMenu.ClickListener {
            override fun clickItem(item: DefaultEditMenu) {
                // A non-negative item type is passed straight to core as the annotation code.
                if (item.type >= 0) {
                    page.getArrayRectTextSelect { array ->
                        core?.addAnnotation(page.position, array, item.type)
                        page.updateAnnotation()
                        page.clearSelect()
                        drawMenu = false
                    }
                } else {
                    // loai am: copy text dang chon
                    page.getArrayTextSelect { content ->
                        handler.post {
                            val clipboard = menu.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                            val clip = ClipData.newPlainText(null, content)
                            clipboard?.setPrimaryClip(clip)
                        }
                    }
                    // In the copy branch the menu flag is cleared at once, while in the add branch
                    // it is cleared only inside the callback.
                    drawMenu = false
                }
                callback.updateView()
                callback.onClickToPopupMenu(item)
            }
        })
    }
}

/**
 * Kiem tra trong annotation co ton tai trong pdf khong
 */
fun PdfBase.checkAnnotation(e: MotionEvent): Boolean {
    // The flag is reset first, so a touch that misses every annotation hides the menu.
    drawMenu = false
    for (page in listPage) {
        if (page.rectDraw.contains(e.x, e.y)) {
            currentPageAnnotation?.clearAnnotation()
            currentPageAnnotation = page

            val list = page.getCurrentAnnotation(e.x, e.y)
            // The list is replaced rather than appended, so it holds only this touch's hits.
            currentListAnnotation.clear()
            currentListAnnotation.addAll(list)

            Log.d("drawPage", "checkAnnotation: ${list.size}")
            // A hit opens the delete menu and returns true to mark the touch as consumed.
            if (list.isNotEmpty()) {
                drawMenu = true
                drawGrass = false
                showMenuDeleteAnnotation(e)
                callback.updateView()
                return true
            }
            callback.updateView()
            return false
        }
    }
    // The result is false when the touch lies outside every page.
    return false
}
