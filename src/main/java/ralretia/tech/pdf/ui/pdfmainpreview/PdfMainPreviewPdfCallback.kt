/*
 * Turns PdfView events into calls on the fragment. The open result stores the password flag in
 * fragment.isFileHavePassword, sets the page counter, and then either loads the banner or leaves
 * the screen. Page changes and taps drive the toolbar, and search events update the result
 * counter. The save result closes the saving dialog and pops. Popup menu events only log
 * analytics, and copy taps also bump TrackingValue.number_copy. Views are looked up through
 * requireView on each call, which throws once the view is gone; the search-count handler catches
 * that.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralretia.pdfediter.pdf.PdfView
import com.ralretia.pdfediter.pdf.PdfViewCallback
import com.ralretia.pdfediter.pdf.TrackingValue
import com.ralretia.pdfediter.pdf.menu.DefaultEditMenu
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.INPUT_SEARCH
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.OUTPUT_SEARCH
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.displayToast

class PdfMainPreviewPdfCallback(private val fragment: PdfMainPreviewFragment) : PdfViewCallback {
    override fun onFling(velocityX: Float, velocityY: Float) {
        super.onFling(velocityX, velocityY)
    }


    override fun onScroll(distance: Float) {
        super.onScroll(distance)
    }

    /**
     * The file-check event name depends on Common.isOpenFromFolder. On success the counter starts
     * at position 0 of the view's pageCount, and a password-protected file gets no banner yet.
     */
    override fun openStatus(isSuccess: Boolean, isFileNeedPassword: Boolean) {
        Log.d("CHECKERRORFILE", "openStatus: $isSuccess $isFileNeedPassword")
        fragment.isFileHavePassword = isFileNeedPassword
        if (isSuccess) {

            if (Common.isOpenFromFolder) {
                fragment.logEvent("Readfile_Monguoc_Param", "File_Check", "Success")
            } else {

                fragment.logEvent("Readfile_Opencheck_Param", "File_Check", "Success")
            }
            fragment.setUiPage(0, fragment.requireView().findViewById<PdfView>(R.id.pdfView).pageCount)
            if (!isFileNeedPassword) {
                fragment.loadBanner()
            }
        } else {

            if (Common.isOpenFromFolder) {
                fragment.logEvent("Readfile_Monguoc_Param", "File_Check", "Error")
            } else {

                fragment.logEvent("Readfile_Opencheck_Param", "File_Check", "Error")
            }
            // A file that can't be read (not a cancelled password) leaves the screen, as initPDF's errors do.
            if (!isFileNeedPassword) fragment.actionSaveFile()
        }

        // Logged for every open result, success or failure, right after the file-check event.
        if (isFileNeedPassword) {
            fragment.logEvent("Readfile_Type_Param", "Password_Check", "Yes")
        } else {
            fragment.logEvent("Readfile_Type_Param", "Password_Check", "No")
        }

    }

    override fun changePage(position: Int, total: Int) {
        fragment.setUiPage(position, total)
    }

    /**
     * Each tap flips the toolbar; when isShowEditAuto is set, showEditAuto(true) is also called
     * after the toggle.
     */
    override fun clickPage() {
        if (fragment.isShowEditAuto) {
            fragment.showUiToolbar(!fragment.isShowUiToolbar)
            fragment.showEditAuto(true)
        } else fragment.showUiToolbar(!fragment.isShowUiToolbar)
    }

    /**
     * Any exception, such as no app able to handle ACTION_VIEW, is dropped without feedback.
     */
    override fun openBrowse(link: String) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            fragment.startActivity(intent)
        }
    }

    /**
     * While the page bar shows, the find-page control and edit button are hidden and back is
     * disabled; hiding the bar restores all three.
     */
    override fun showPageBar(isShow: Boolean) {
        fragment.showFindPage(!isShow)
        fragment.showButtonEdit(!isShow)
        fragment.requireView().findViewById<ImageView>(R.id.imvBack)?.isEnabled = !isShow
    }

    /**
     * A failed search changes nothing. With hits the counter starts at the first one, so 5 hits
     * shows "1/5", and the UI moves to the output state. With none, the not-found label shows, the
     * UI returns to the input state, and the label is hidden 2000 ms later.
     */
    override fun searchResultCount(isSuccess: Boolean, count: Int) {
        if (isSuccess) {
            if (count > 0) {
                try {
                    fragment.requireView().findViewById<TextView>(R.id.tvNumberResult).text = "1/" + count
                    fragment.uiPdfSearch(OUTPUT_SEARCH)
                } catch (e: Exception) {
                }
            } else {
                try {
                    fragment.requireView().findViewById<TextView>(R.id.tvNoFound)?.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                fragment.uiPdfSearch(INPUT_SEARCH)
                // The delayed hide may run after the view is destroyed; requireView then throws
                // and the catch drops it.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        try {
                            fragment.requireView().findViewById<TextView>(R.id.tvNoFound)?.visibility = View.GONE
                        } catch (e: Exception) {
                        }
                    }
                }, 2000)
            }
        }
    }

    /**
     * Both zoom limits hide the toolbar rather than toggling it.
     */
    override fun onZoomMax() {
        fragment.showUiToolbar(false)
    }

    override fun onZoomMin() {
        fragment.showUiToolbar(false)
    }

    override fun changeSearchResult(position: Int, count: Int) {
        // position is zero-based, so position 2 of 7 results shows "3/7".
        fragment.requireView().findViewById<TextView>(R.id.tvNumberResult)?.text = "${(position + 1)}/$count"
    }

    /**
     * The dialog closes and the screen pops whatever isSuccess is; a failed save of an open file is
     * told first.
     */
    override fun saveStatus(isSuccess: Boolean) {
        Log.d("TAG1432", "saveStatus: save file ")
        // Only a file that opened has edits to lose; one that failed to open has told its own error.
        if (!isSuccess) Handler(Looper.getMainLooper()).post {
            if ((fragment.view?.findViewById<PdfView>(R.id.pdfView)?.pageCount ?: 0) > 0) fragment.displayToast("Can't save file")
        }
        // The dialog is hidden before pop, whose navigation is posted to the main looper and so
        // runs later.
        fragment.hideDialogSaving()
        fragment.pop()
    }

    override fun showPopupMenu() {
        fragment.logEvent( "Readfile_NoteList_Show")
    }

    /**
     * Only four menu types log anything. Type -1 counts a copy in TrackingValue.number_copy and
     * logs numberCharacter; 8, 11 and 9 log highlight, strikethrough and underline taps. Other
     * types do nothing.
     */
    override fun onClickToPopUpMenu(item: DefaultEditMenu) {
        when (item.type) {
            -1 -> {
                TrackingValue.number_copy += 1
                fragment.logEvent("Readfile_Copy_Tap")
                fragment.logEvent("Readfile_Copy_Param", "Copy_Number", TrackingValue.numberCharacter.toString())

            }

            8 -> {
                fragment.logEvent("Readfile_Highlight_Tap")

            }

            11 -> {
                fragment.logEvent("Readfile_Strikethrough_Tap")

            }

            9 -> {
                fragment.logEvent("Readfile_Underline_Tap")

            }

            else -> {}
        }
    }

    override fun onRemoveAnnotation(item: DefaultEditMenu) {

        when (item.text) {
            "Unhighlight" -> {

            }

            "Stop strikethrough" -> {

            }

            "Stop underlining" -> {

            }
        }
    }
}
