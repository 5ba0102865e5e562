/*
 * Runs the reading screen's on-screen controls as extension functions on PdfMainPreviewFragment:
 * the top bar switching between toolbar and search bar, the auto-annotation panel and its tool
 * highlight, the page label, and a first-visit print tutorial overlay. All shared state lives on
 * the fragment (isShowSearch, isShowUiToolbar, isShowEditAuto, statusAuto, isFileHavePassword,
 * pdfPath), and the functions call one another. For example, showUiToolbar reapplies the saved
 * search state, and showEditAuto drives setEditAuto, showButtonEdit and showFindPage. Printing
 * runs from clickToPrint through an optional instruction dialog to checkAdBeforePrint and then
 * print. Views are looked up by id through requireView() on every call, which throws
 * IllegalStateException when the fragment has no view.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.print.PrintManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralretia.libgocross.base.setPreventDoubleClick
import com.ralretia.pdfediter.pdf.PdfView
import com.ralretia.pdfediter.pdf.PdfViewAutoMode

import java.io.File

import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.eraser_auto
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.highlight_auto
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.none_auto
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.strike_auto
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.underline_auto
import ralretia.tech.pdf.ui.pdfmainpreview.prinnadapter.MyPrintDocumentAdapter
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.displayToast
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.hideKeyboard
import ralretia.tech.pdf.util.show

/**
 * Swaps the top area between the normal toolbar (clTooBarTop) and the search bar (clTopEdit) and
 * records the choice in isShowSearch. showUiToolbar later reads that flag to bring back the same
 * form. On the hide path the slide-in animation is played on clTop.
 */
fun PdfMainPreviewFragment.showUiSearch(isShow: Boolean) {
    if (isShow) {
        YoYo.with(Techniques.SlideInDown)
            .duration(300)
            .playOn(requireView().findViewById(R.id.clTopEdit))
        requireView().findViewById<ConstraintLayout>(R.id.clTooBarTop).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clTopEdit).visibility = View.VISIBLE
        isShowSearch = true
    } else {
        YoYo.with(Techniques.SlideInDown)
            .duration(300)
            .playOn(requireView().findViewById(R.id.clTop))
        requireView().findViewById<ConstraintLayout>(R.id.clTooBarTop).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clTopEdit).visibility = View.GONE
        // Leaving search also dismisses the soft keyboard through the project's hideKeyboard
        // helper, anchored on the toolbar view.
        requireView().findViewById<ConstraintLayout>(R.id.clTooBarTop).hideKeyboard()
        isShowSearch = false
    }
}

/**
 * Shows or hides the whole top chrome together with the PdfView scroll bar. The body sits in
 * runCatching, so any exception is swallowed and the steps after the failing one are skipped.
 */
fun PdfMainPreviewFragment.showUiToolbar(isShow: Boolean) {
    runCatching {
        requireView().findViewById<PdfView?>(R.id.pdfView)?.setShowScrollBar(isShow)
        if (isShow) {
            isShowUiToolbar = true
            // Instead of choosing a bar itself, this delegates to showUiSearch with the saved
            // flag. A search bar that was open when the toolbar was hidden comes back as the
            // search bar.
            showUiSearch(isShowSearch)
        } else {
            isShowUiToolbar = false
            YoYo.with(Techniques.SlideInUp)
                .duration(300)
                .playOn(requireView().findViewById(R.id.clTopEdit))
            YoYo.with(Techniques.SlideInUp)
                .duration(300)
                .playOn(requireView().findViewById(R.id.clTop))
            // Both bars go GONE but isShowSearch is left as it was, which is what lets the next
            // show restore the right bar.
            requireView().findViewById<ConstraintLayout>(R.id.clTooBarTop).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clTopEdit).visibility = View.GONE
        }
    }
}

/**
 * pageNumber is zero-based and sum is the total, so pageNumber 4 with sum 12 gives the label
 * "5/12". If tvPage is still missing after the single 200 ms retry, the safe call leaves the label
 * unset and nothing retries again.
 */
fun PdfMainPreviewFragment.setUiPage(pageNumber: Int, sum: Int) {
    // Retry shortly after when the page label is not available yet
    requireView().findViewById<TextView?>(R.id.tvPage)?.let {
        it.text = (pageNumber + 1).toString() + "/" + sum
    } ?: Handler(Looper.getMainLooper())
        .postDelayed(
            {
                requireView().findViewById<TextView?>(R.id.tvPage)?.text =
                    (pageNumber + 1).toString() + "/" + sum
            },
            200,
        )
}

/**
 * Entering auto-edit shows the panel, reapplies the stored tool, and hides the edit button and
 * page finder. Leaving hides the panel, switches PdfView to TYPE_AUTO_NONE, resets the tool to
 * none_auto and restores the button and page finder. Only the animations and the panel reveal are
 * inside runCatching; the lookups on the exit path are not.
 */
fun PdfMainPreviewFragment.showEditAuto(isShow: Boolean) {
    isShowEditAuto = isShow
    if (isShow) {
        runCatching {
            YoYo.with(Techniques.SlideInUp)
                .duration(300)
                .playOn(requireView().findViewById(R.id.view_auto_edit))
            requireView().findViewById<RelativeLayout>(R.id.view_auto_edit).visibility = View.VISIBLE
        }
        // Reapplying statusAuto refreshes the icon highlights. The exit path stores none_auto, so
        // after a close and reopen no tool is highlighted unless statusAuto was set elsewhere in
        // between.
        setEditAuto(statusAuto)
        showButtonEdit(false)
        showFindPage(false)
    } else {
        runCatching {
            YoYo.with(Techniques.SlideInUp)
                .duration(300)
                .playOn(requireView().findViewById(R.id.btnEditAuto))
            YoYo.with(Techniques.SlideInUp)
                .duration(300)
                .playOn(requireView().findViewById(R.id.searchPage))
            YoYo.with(Techniques.SlideInUp)
                .duration(300)
                .playOn(requireView().findViewById(R.id.bgSearchPage))
        }

        requireView().findViewById<RelativeLayout>(R.id.view_auto_edit).visibility = View.GONE
        // Setting the view's mode before the highlight is cleared keeps the PdfView and the panel
        // agreeing that no auto tool is active.
        requireView().findViewById<PdfView>(R.id.pdfView).setAutoMode(PdfViewAutoMode.TYPE_AUTO_NONE)
        setEditAuto(none_auto)
        showButtonEdit(true)
        showFindPage(true)
    }
}

/**
 * btnEditAuto is the only view toggled here; the safe call means a missing button is simply
 * ignored.
 */
fun PdfMainPreviewFragment.showButtonEdit(isShow: Boolean) {
    if (isShow) {
        requireView().findViewById<FloatingActionButton>(R.id.btnEditAuto)?.visibility = View.VISIBLE
    } else {
        requireView().findViewById<FloatingActionButton>(R.id.btnEditAuto)?.visibility = View.GONE
    }
}

/**
 * The page finder and its background image are always switched as a pair, so neither is left
 * showing alone.
 */
fun PdfMainPreviewFragment.showFindPage(isShow: Boolean) {
    if (isShow) {
        isShowEditAuto
        requireView().findViewById<ImageView>(R.id.bgSearchPage)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.searchPage)?.visibility = View.VISIBLE
    }else{
        requireView().findViewById<ImageView>(R.id.bgSearchPage)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.searchPage)?.visibility = View.GONE
    }
}


/**
 * Stores status in statusAuto first, then gives the matching tool icon the bg_auto_choose
 * background and resets the other three to transparent. Each of the four tools therefore leaves
 * exactly one icon marked, and none_auto clears all of them. A value matching no branch still
 * updates statusAuto but leaves the icons untouched.
 */
fun PdfMainPreviewFragment.setEditAuto(status: Int) {
    statusAuto = status
    when (status) {
        highlight_auto -> {
            requireView().findViewById<ImageView>(R.id.img_highlight_auto)
                .setBackgroundResource(R.drawable.bg_auto_choose)
            requireView().findViewById<ImageView>(R.id.img_underline_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_strike_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_eraser_auto)
                .setBackgroundResource(R.color.transparent)
        }

        underline_auto -> {
            requireView().findViewById<ImageView>(R.id.img_highlight_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_underline_auto)
                .setBackgroundResource(R.drawable.bg_auto_choose)
            requireView().findViewById<ImageView>(R.id.img_strike_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_eraser_auto)
                .setBackgroundResource(R.color.transparent)
        }

        strike_auto -> {
            requireView().findViewById<ImageView>(R.id.img_highlight_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_underline_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_strike_auto)
                .setBackgroundResource(R.drawable.bg_auto_choose)
            requireView().findViewById<ImageView>(R.id.img_eraser_auto)
                .setBackgroundResource(R.color.transparent)
        }

        eraser_auto -> {
            requireView().findViewById<ImageView>(R.id.img_highlight_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_underline_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_strike_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_eraser_auto)
                .setBackgroundResource(R.drawable.bg_auto_choose)
        }

        none_auto -> {
            requireView().findViewById<ImageView>(R.id.img_highlight_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_underline_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_strike_auto)
                .setBackgroundResource(R.color.transparent)
            requireView().findViewById<ImageView>(R.id.img_eraser_auto)
                .setBackgroundResource(R.color.transparent)
        }
    }
}

/**
 * The tutorial overlay is shown only when PrefUtil reports a first visit and the file has no
 * password, and the visit is then recorded with setFirstGotoReadScreen. In every other case the
 * three overlay views are hidden. The print icon's click handler is installed after either branch.
 */
fun PdfMainPreviewFragment.initIntroduction() {
    context?.let { context ->
        if (PrefUtil.isFirstGotoReadScreen(context) && !isFileHavePassword) {
            // Posting to the icon defers measurement until after layout, when getLocationInWindow,
            // width and height hold real values rather than zeros.
            requireView().findViewById<ImageView>(R.id.imvPrint).post {
                val location = IntArray(2)
                try {
                    requireView().findViewById<ImageView>(R.id.imvPrint)
                        .getLocationInWindow(location)
                } catch (e: Exception) {
                    // If measuring throws, the overlay is hidden and drawInstruction is never
                    // called, so no half-built tutorial stays on screen.
                    requireView().findViewById<View>(R.id.onTopViewPrint).gone()
                    requireView().findViewById<FrameLayout>(R.id.txvIntroduction).gone()
                    requireView().findViewById<ImageView>(R.id.introductionView).gone()
                    return@post
                }
                // The icon's centre in window coordinates. With the icon at (40, 100) and 48 px
                // square, the hole is centred at (64, 124) with radius 24.
                val x = location[0] + requireView().findViewById<ImageView>(R.id.imvPrint).width / 2
                val y = location[1] + requireView().findViewById<ImageView>(R.id.imvPrint).height / 2
                // The radius is half the icon's width only, so for a non-square icon the hole
                // matches the width, not the height.
                val radius = requireView().findViewById<ImageView>(R.id.imvPrint).width / 2
                drawInstruction(x, y, radius)
            }
            // These calls run straight away, before the posted measurement, so the overlay views
            // are already visible while the hole is still being computed.
            requireView().findViewById<View>(R.id.onTopViewPrint).show()
            requireView().findViewById<FrameLayout>(R.id.txvIntroduction).show()
            requireView().findViewById<ImageView>(R.id.introductionView).show()
            PrefUtil.setFirstGotoReadScreen(context)
        } else {
            requireView().findViewById<View>(R.id.onTopViewPrint).gone()
            requireView().findViewById<FrameLayout>(R.id.txvIntroduction).gone()
            requireView().findViewById<ImageView>(R.id.introductionView).gone()
        }
    }
    // Password-protected files get a toast instead of the print flow, whichever branch ran above.
    requireView().findViewById<ImageView>(R.id.imvPrint).setPreventDoubleClick {
        if (isFileHavePassword) {
            Toast.makeText(
                context,
                getString(R.string.cannot_use_this_feature_with_this_file),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            clickToPrint()
        }
    }
}

/**
 * Fills a bitmap the size of the root view with black at alpha 200 out of 255, then punches a
 * transparent circle at (x, y) with radius rad so the print icon shows through. The work is posted
 * to the root view so its size is known. A zero width or height hides the overlay instead, since
 * Bitmap.createBitmap rejects zero dimensions.
 */
fun PdfMainPreviewFragment.drawInstruction(x: Int, y: Int, rad: Int) {
    view?.let { rootView ->
        rootView.post {
            if (rootView.width > 0 && rootView.height > 0) {
                val bitmap =
                    Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint()
                paint.color = Color.BLACK
                paint.alpha = 200
                canvas.drawRect(0F, 0F, rootView.width.toFloat(), rootView.height.toFloat(), paint)
                paint.color = Color.TRANSPARENT
                // CLEAR mode zeroes every covered pixel, alpha included, which is what cuts the
                // hole. Drawing a transparent colour in the default source-over mode would leave
                // the dark layer unchanged.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                paint.flags = Paint.ANTI_ALIAS_FLAG
                canvas.drawCircle(x.toFloat(), y.toFloat(), rad.toFloat(), paint)
                requireView().findViewById<ImageView>(R.id.introductionView).setImageBitmap(bitmap)
                requireView().findViewById<ImageView>(R.id.introductionView).show()
                val layoutTxvIntroduction =
                    requireView().findViewById<FrameLayout>(R.id.txvIntroduction)
                        .layoutParams as ConstraintLayout.LayoutParams
                // Centres the label horizontally under the hole and puts its top at the hole's
                // bottom edge. With x 64, y 124, rad 24 and a label 100 px wide, leftMargin is 14
                // and topMargin is 148.
                layoutTxvIntroduction.leftMargin =
                    (x - requireView().findViewById<FrameLayout>(R.id.txvIntroduction).width / 2)
                layoutTxvIntroduction.topMargin = (y + rad)
                val layoutOnTopViewPrint =
                    requireView().findViewById<View>(R.id.onTopViewPrint).layoutParams as ConstraintLayout.LayoutParams
                // Sizes onTopViewPrint to the hole's diameter, 48 by 48 for rad 24, so it serves
                // as the tap target over the icon.
                layoutOnTopViewPrint.width = rad * 2
                layoutOnTopViewPrint.height = rad * 2
                // Tapping the hole dismisses all three overlay views and starts the same print
                // flow as tapping the icon itself.
                requireView().findViewById<View>(R.id.onTopViewPrint).setPreventDoubleClick {
                    requireView().findViewById<View>(R.id.onTopViewPrint).gone()
                    requireView().findViewById<FrameLayout>(R.id.txvIntroduction).gone()
                    requireView().findViewById<ImageView>(R.id.introductionView).gone()
                    clickToPrint()
                }
                // A tap anywhere else on the dimmed layer only dismisses the overlay, without
                // printing.
                requireView().findViewById<ImageView>(R.id.introductionView)
                    .setPreventDoubleClick {
                        requireView().findViewById<View>(R.id.onTopViewPrint).gone()
                        requireView().findViewById<FrameLayout>(R.id.txvIntroduction).gone()
                        requireView().findViewById<ImageView>(R.id.introductionView).gone()
                    }
            } else {
                requireView().findViewById<View>(R.id.onTopViewPrint).gone()
                requireView().findViewById<FrameLayout>(R.id.txvIntroduction).gone()
                requireView().findViewById<ImageView>(R.id.introductionView).gone()
            }
        }
    }
}

/**
 * Logs the tap first. If the user has opted out of the instruction dialog, printing proceeds
 * straight to checkAdBeforePrint. Otherwise the dialog is shown, and its got-it callback records
 * the choice, logs the swipe count and then continues to checkAdBeforePrint.
 */
fun PdfMainPreviewFragment.clickToPrint() {
    logEvent("Readfile_Print_Tap")
    context?.let { ctx ->
        if (PrefUtil.isNotShowDialogInstructionAgain(ctx)) {
            checkAdBeforePrint()
        } else {
            context?.let {
                DialogUtil.showDialogInstructionPrint(
                    context = it,
                    lifecycle = lifecycle,
                    onGotIt = { isNotShowAgain, numberPhotoSwiped ->
                        if (isNotShowAgain) {
                            // Saving the opt-out makes later taps skip the dialog, and the toast
                            // points the user to where the tutorial can still be found.
                            PrefUtil.setNotShowDialogInstructionAgain(context!!)
                            Toast.makeText(
                                context,
                                getString(R.string.you_can_find_the_tutorial_in_setting),
                                Toast.LENGTH_SHORT
                            ).show()
                            logEvent("Readfile_DialogIntro_NoShow_Param", "Show_Check", "No show")
                        } else {
                            logEvent("Readfile_DialogIntro_NoShow_Param", "Show_Check", "Show")
                        }
                        logEvent("Readfile_DialogIntro_Gotit_Tap")
                        logEvent(
                            "Readfile_DialogIntro_Swipe_Param",
                            "Photo_Number",
                            numberPhotoSwiped.toString()
                        )
                        checkAdBeforePrint()
                    },
                    onDialogShow = {
                        logEvent("Readfile_DialogIntro_Show")
                    },
                    onClickDontShowAgain = {
                        logEvent("Readfile_DialogIntro_NoShow_Tap")
                    }
                )
            }
        }
    }
}

/**
 * Both branches end in print(); on first use the PrefUtil first-use flag is recorded before the
 * print starts.
 */
fun PdfMainPreviewFragment.checkAdBeforePrint() {
    context?.let { ctx ->
        if (PrefUtil.isFirstUsePrintFunction(ctx)) {
            PrefUtil.setFirstUsePrintFunction(ctx)
            print()
        } else {
            print()
        }
    }
}

/**
 * Uses the hosting activity as context, so nothing happens while the fragment is detached. The
 * file at pdfPath is wrapped for MyPrintDocumentAdapter and handed to PrintManager with the app
 * name plus " Document" as the job name and null print attributes. Any exception while building
 * the adapter or starting the job shows a "Can't open file" toast.
 */
fun PdfMainPreviewFragment.print() {
    activity?.let { ctx ->
        val mContext = ctx
        val printManager = mContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
        try {
            val printAdapter = MyPrintDocumentAdapter(
                context = mContext,
                filePdf = File(pdfPath)
            )
            printManager.print(
                mContext.getString(R.string.app_name) + " Document",
                printAdapter,
                null
            )
        } catch (e: java.lang.Exception) {
            displayToast("Can't open file")
        }
    }
}

/**
 * Shows the reward dialog and starts print() when its countdown completes; the cancel callback
 * does nothing.
 */
fun PdfMainPreviewFragment.showAdReward() {
    context?.let { ctx ->
        DialogUtil.showDialogRewardPrint(
            context = ctx,
            lifecycle = lifecycle,
            onCountDone = {
                print()
            },
            onCancel = {
            }
        )
    }

}
