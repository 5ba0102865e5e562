/*
 * Tracks which automatic annotation tool (highlight, underline, strike-through or erase) is active
 * in a PdfFragment and sends that choice to the reader view. Each tool button clears every tool
 * icon's background, toggles the shared mode between its own tool and NORMAL, marks its icon when
 * switched on, passes the mode to mDocView and closes any tutorial overlay. The first tap on each
 * tool also shows a one-time tutorial bubble, gated by its own stored flag. All functions call
 * requireView(), so they must run only while the fragment's view exists.
 */
package ralretia.tech.pdf.ui.pdf

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.artifex.mupdfdemo.ReaderView
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.MySharePreUtils
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.show

/**
 * A top-level variable, so it is shared by every PdfFragment instance in the process and outlives
 * any single fragment; it starts as NORMAL.
 */
private var currentAutoMode: ReaderView.ModeAuto = ReaderView.ModeAuto.NORMAL

/**
 * Resets to NORMAL whatever tool was active; if mDocView is null the mode is still reset here but
 * nothing reaches the view.
 */
fun PdfFragment.actionCancelModeAuto() {
    unSelectAllAutoMode()

    currentAutoMode = ReaderView.ModeAuto.NORMAL
    mDocView?.setModeAuto(currentAutoMode)
    hideAllTutorial()
}

/**
 * Call once after the view is created; calling it again just replaces each listener.
 */
fun PdfFragment.initEventViewAuto() {
    requireView().findViewById<RelativeLayout>(R.id.view_auto_edit)
        .setOnClickListener {

        }
    requireView().findViewById<RelativeLayout>(R.id.view_highlight_auto)
        .setOnClickListener {
            // Clearing every icon first leaves at most one marked icon after the click, and none
            // when the tool is toggled off.
            unSelectAllAutoMode()
            // Tapping the active tool turns it off: AUTO_HIGHLIGHT plus a highlight tap gives
            // NORMAL, with no icon marked and nothing logged; tapping highlight while
            // AUTO_UNDERLINE is active switches straight to AUTO_HIGHLIGHT.
            if (currentAutoMode == ReaderView.ModeAuto.AUTO_HIGHLIGHT) {
                currentAutoMode = ReaderView.ModeAuto.NORMAL
            } else {
                currentAutoMode = ReaderView.ModeAuto.AUTO_HIGHLIGHT
                requireView().findViewById<ImageView>(R.id.img_highlight_auto)
                    .setBackgroundResource(R.drawable.bg_auto_choose)
                // Logged only when the tool is switched on.
                logEvent(
                    "PDF_EditFreemode",
                    "Tool",
                    "Highlight_Click"
                )
            }
            mDocView?.setModeAuto(currentAutoMode)
            // Closes any other tool's open bubble so that, at most, only this tool's tutorial is
            // showing.
            hideAllTutorial()
            // The flag is set before the views are shown, so the tutorial appears on the first tap
            // of this tool only, whether that tap turns it on or off; a missing flag reads as
            // false.
            if (!MySharePreUtils.getBoolean("show1", false)) {
                MySharePreUtils.putBoolean("show1", true)
                requireView().findViewById<ConstraintLayout>(R.id.view_tuto_1).show()
                requireView().findViewById<ImageView>(R.id.img_triangle_1).show()
                // view_constraint is shared by all four tutorials, and hideAllTutorial hides it
                // again.
                requireView().findViewById<ConstraintLayout>(R.id.view_constraint)?.show()
            }
        }
    // Same toggle and first-tap tutorial flow as highlight, using AUTO_UNDERLINE and the show2
    // flag.
    requireView().findViewById<RelativeLayout>(R.id.view_underline_auto)
        .setOnClickListener {
            unSelectAllAutoMode()
            if (currentAutoMode == ReaderView.ModeAuto.AUTO_UNDERLINE) {
                currentAutoMode = ReaderView.ModeAuto.NORMAL
            } else {
                currentAutoMode = ReaderView.ModeAuto.AUTO_UNDERLINE
                requireView().findViewById<ImageView>(R.id.img_underline_auto)
                    .setBackgroundResource(R.drawable.bg_auto_choose)
                logEvent(
                    "PDF_EditFreemode",
                    "Tool",
                    "Underline_Click"
                )
            }
            mDocView?.setModeAuto(currentAutoMode)
            hideAllTutorial()
            if (!MySharePreUtils.getBoolean("show2", false)) {
                MySharePreUtils.putBoolean("show2", true)
                requireView().findViewById<ConstraintLayout>(R.id.view_tuto_2).show()
                requireView().findViewById<ImageView>(R.id.img_triangle_2).show()
                requireView().findViewById<ConstraintLayout>(R.id.view_constraint)?.show()
            }
        }
    // Same flow again, using AUTO_STRIKE_THROUGH and the show3 flag.
    requireView().findViewById<RelativeLayout>(R.id.view_strike_auto)
        .setOnClickListener {
            unSelectAllAutoMode()
            if (currentAutoMode == ReaderView.ModeAuto.AUTO_STRIKE_THROUGH) {
                currentAutoMode = ReaderView.ModeAuto.NORMAL
            } else {
                currentAutoMode = ReaderView.ModeAuto.AUTO_STRIKE_THROUGH
                requireView().findViewById<ImageView>(R.id.img_strike_auto)
                    .setBackgroundResource(R.drawable.bg_auto_choose)
                logEvent(
                    "PDF_EditFreemode",
                    "Tool",
                    "Strike_Click"
                )
            }
            mDocView?.setModeAuto(currentAutoMode)
            hideAllTutorial()
            if (!MySharePreUtils.getBoolean("show3", false)) {
                MySharePreUtils.putBoolean("show3", true)
                requireView().findViewById<ConstraintLayout>(R.id.view_tuto_3).show()
                requireView().findViewById<ImageView>(R.id.img_triangle_3).show()
                requireView().findViewById<ConstraintLayout>(R.id.view_constraint)?.show()
            }
        }
    // The eraser maps to AUTO_DELETE and the show4 flag.
    requireView().findViewById<RelativeLayout>(R.id.view_eraser_auto)
        .setOnClickListener {
            unSelectAllAutoMode()
            if (currentAutoMode == ReaderView.ModeAuto.AUTO_DELETE) {
                currentAutoMode = ReaderView.ModeAuto.NORMAL
            } else {
                currentAutoMode = ReaderView.ModeAuto.AUTO_DELETE
                requireView().findViewById<ImageView>(R.id.img_eraser_auto)
                    .setBackgroundResource(R.drawable.bg_auto_choose)
                logEvent(
                    "PDF_EditFreemode",
                    "Tool",
                    "Erase_Click"
                )
            }

            hideAllTutorial()
            mDocView?.setModeAuto(currentAutoMode)
            if (!MySharePreUtils.getBoolean("show4", false)) {
                MySharePreUtils.putBoolean("show4", true)
                requireView().findViewById<ConstraintLayout>(R.id.view_tuto_4).show()
                requireView().findViewById<ImageView>(R.id.img_triangle_4).show()
                requireView().findViewById<ConstraintLayout>(R.id.view_constraint)?.show()
            }
        }
    // Each cancel button closes every tutorial, not just its own, and leaves the current mode
    // unchanged.
    requireView().findViewById<ImageView>(R.id.img_cancel_1)
        .setOnClickListener {
            hideAllTutorial()
        }
    requireView().findViewById<ImageView>(R.id.img_cancel_2)
        .setOnClickListener {
            hideAllTutorial()
        }
    requireView().findViewById<ImageView>(R.id.img_cancel_3)
        .setOnClickListener {
            hideAllTutorial()
        }
    requireView().findViewById<ImageView>(R.id.img_cancel_4)
        .setOnClickListener {
            hideAllTutorial()
        }
}

/**
 * Resets all four tool icons to transparent; callers then re-mark the chosen icon, if any.
 */
private fun PdfFragment.unSelectAllAutoMode() {
    requireView().findViewById<ImageView>(R.id.img_highlight_auto)
        .setBackgroundResource(R.color.transparent)
    requireView().findViewById<ImageView>(R.id.img_strike_auto)
        .setBackgroundResource(R.color.transparent)
    requireView().findViewById<ImageView>(R.id.img_underline_auto)
        .setBackgroundResource(R.color.transparent)
    requireView().findViewById<ImageView>(R.id.img_eraser_auto)
        .setBackgroundResource(R.color.transparent)
}

/**
 * Hides every bubble, pointer and the shared backdrop; the ?. calls let this run even when an id
 * is missing from the layout.
 */
private fun PdfFragment.hideAllTutorial() {
    requireView().findViewById<ImageView>(R.id.img_triangle_1)?.gone()
    requireView().findViewById<ImageView>(R.id.img_triangle_2)?.gone()
    requireView().findViewById<ImageView>(R.id.img_triangle_3)?.gone()
    requireView().findViewById<ImageView>(R.id.img_triangle_4)?.gone()
    requireView().findViewById<ConstraintLayout>(R.id.view_tuto_1)?.gone()
    requireView().findViewById<ConstraintLayout>(R.id.view_tuto_2)?.gone()
    requireView().findViewById<ConstraintLayout>(R.id.view_tuto_3)?.gone()
    requireView().findViewById<ConstraintLayout>(R.id.view_tuto_4)?.gone()
    requireView().findViewById<ConstraintLayout>(R.id.view_constraint)?.gone()
}
