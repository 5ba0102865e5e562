/*
 * Drives the home screen's bottom sheets and the actions on the selected PDF, as extension
 * functions on HomeFragment. The view-as and sort-by choices are saved through PrefUtil, flagged
 * on homeViewModel and shown by tinting the chosen option gray. The menu, option, delete and
 * detail sheets each slide over a bitmap snapshot of the root layout, inside a BlurView whose blur
 * is on only while that sheet is open. Rename, share, delete and favourite all act on
 * proPdfDocument, so it must be set before the option sheet opens. initMenuHome must run once the
 * fragment's view exists, because every step calls requireView().
 */
package ralretia.tech.pdf.ui.home

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.displayToast
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.hideKeyboard
import ralretia.tech.pdf.util.setPreventDoubleClick
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView
import ralretia.tech.pdf.util.show

/**
 * initBlur runs first because it sets up the four BlurViews and the taps that open and close them.
 * The view-as and sort-by options are then painted from the stored preferences and wired.
 */
fun HomeFragment.initMenuHome() {
    initBlur()
    initViewAs()
    initSortBy()
}

/**
 * Paints the stored view-as choice, then binds the three layout options to the stored codes 0
 * (list), 1 (two-column grid) and 2 (three-column grid), plus the remove-ads entry. Each tap is
 * debounced for 300 ms by setPreventDoubleClickScaleView and closes the home sheet after saving.
 */
fun HomeFragment.initViewAs() {
    updateViewAs()
    requireView().findViewById<LinearLayout>(R.id.viewAsList).setPreventDoubleClickScaleView(duration = 300) {
        setSelectedViewAs(0)
        showMenuHome(false)
        val bundle = Bundle().apply { putString("Home_View", "List") }
        MainActivity.logEvent("Home_View", bundle)
    }

    requireView().findViewById<LinearLayout>(R.id.viewAsGrid2).setPreventDoubleClickScaleView(duration = 300) {
        val bundle = Bundle().apply { putString("Home_View", "Grid") }
        MainActivity.logEvent("Home_View", bundle)
        setSelectedViewAs(1)
        showMenuHome(false)
    }

    requireView().findViewById<LinearLayout>(R.id.viewAsGrid3).setPreventDoubleClickScaleView(duration = 300) {
        val bundle = Bundle().apply { putString("Home_View", "Grid 3") }
        MainActivity.logEvent("Home_View", bundle)
        setSelectedViewAs(2)
        showMenuHome(false)
    }

    // The remove-ads entry records where the purchase flow started in Constants.iapCheck. It then
    // opens the IAP screen, or, when Constants.showIapPopUp is set, shows a dialog whose confirm
    // calls MainActivity.buyIAP and whose dismiss does nothing.
    requireView().findViewById<LinearLayout>(R.id.lnIap).setPreventDoubleClickScaleView(duration = 300) {
        showMenuHome(false)
        Constants.iapCheck = "viewas_icon"
        logEvent("Viewas_IC_removeads_Tap")
        if (!Constants.showIapPopUp) {
            // The navigate call uses an action defined on homeFragment, so it runs only while that
            // is the current destination; from any other destination the tap just closes the
            // sheet.
            val currentDestination = findNavController().currentDestination!!
            if (currentDestination.id == R.id.homeFragment){
                val bundle = Bundle()
                bundle.putString("from", "Home_IconIAP_Param")
                findNavController().navigate(R.id.action_homeFragment_to_IAPFragment, bundle)
            }
        } else {
            context?.let {
                DialogUtil.showIapDialog(it, lifecycle, {
                    (activity as MainActivity).buyIAP()
                }, {
                })
            }
        }
    }
}

/**
 * Saves the choice, sets the view model's view-as update flag, then repaints the highlight. With
 * no attached context nothing is saved, flagged or repainted.
 */
fun HomeFragment.setSelectedViewAs(viewAsType: Int) {
    context?.let {
        PrefUtil.setViewAs(it, viewAsType)
        homeViewModel.setUpdateViewAs(true)
        updateViewAs()
    }
}

/**
 * Tints the stored option gray and the other two transparent; a value outside 0 to 2 leaves every
 * tint as it was. It logs the current choice each time it runs, so an event is sent at init as
 * well as on each change.
 */
fun HomeFragment.updateViewAs() {
    context?.apply {
        when (PrefUtil.getViewAs(this)) {
            0 -> {
                logEvent("Home_View_Param", "ViewAs_Name", "List")
                requireView().findViewById<LinearLayout>(R.id.viewAsList).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grayLight))
                requireView().findViewById<LinearLayout>(R.id.viewAsGrid2).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                requireView().findViewById<LinearLayout>(R.id.viewAsGrid3).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
            1 -> {
                logEvent("Home_View_Param", "ViewAs_Name", "Gird")
                requireView().findViewById<LinearLayout>(R.id.viewAsList).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                requireView().findViewById<LinearLayout>(R.id.viewAsGrid2).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grayLight))
                requireView().findViewById<LinearLayout>(R.id.viewAsGrid3).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
            2 -> {
                logEvent("Home_View_Param", "ViewAs_Name", "Gird3")
                requireView().findViewById<LinearLayout>(R.id.viewAsList).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                requireView().findViewById<LinearLayout>(R.id.viewAsGrid2).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                requireView().findViewById<LinearLayout>(R.id.viewAsGrid3).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grayLight))
            }
        }
    }
}

/**
 * Same pattern as initViewAs, but for sorting. The stored codes are 0 for name, 1 for size and 2
 * for date, so the date option passes 2 and the size option passes 1 even though date is listed
 * second.
 */
fun HomeFragment.initSortBy() {
    updateSortBy()
    requireView().findViewById<LinearLayout>(R.id.sortName).setPreventDoubleClickScaleView(duration = 300) {
        setSelectedSortBy(0)
        showMenuHome(false)
        val bundle = Bundle().apply { putString("Home_View", "Name") }
        MainActivity.logEvent("Home_View", bundle)
    }

    requireView().findViewById<LinearLayout>(R.id.sortDate).setPreventDoubleClickScaleView(duration = 300) {
        setSelectedSortBy(2)
        val bundle = Bundle().apply { putString("Home_View", "Date") }
        MainActivity.logEvent("Home_View", bundle)
        showMenuHome(false)
    }

    requireView().findViewById<LinearLayout>(R.id.sortSize).setPreventDoubleClickScaleView(duration = 300) {
        val bundle = Bundle().apply { putString("Home_View", "Size") }
        MainActivity.logEvent("Home_View", bundle)
        setSelectedSortBy(1)
        showMenuHome(false)
    }
}

/**
 * Mirrors setSelectedViewAs: save, flag homeViewModel's sort update, then repaint; skipped when
 * the fragment has no context.
 */
fun HomeFragment.setSelectedSortBy(sortBy: Int) {
    context?.let {
        PrefUtil.setSortBy(it, sortBy)
        homeViewModel.setUpdateSortBy(true)
        updateSortBy()
    }
}

/**
 * Example: a stored value of 2 tints sortDate gray and clears sortName and sortSize; a value other
 * than 0, 1 or 2 changes no tint.
 */
fun HomeFragment.updateSortBy() {
    context?.apply {
        when (PrefUtil.getSortBy(this)) {
            0 -> {
                logEvent("Home_Sort_By_Param", "SortBy_Name", "Name")
                requireView().findViewById<LinearLayout>(R.id.sortName).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grayLight))
                requireView().findViewById<LinearLayout>(R.id.sortDate).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                requireView().findViewById<LinearLayout>(R.id.sortSize).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
            1 -> {
                logEvent("Home_Sort_By_Param", "SortBy_Name", "Size")
                requireView().findViewById<LinearLayout>(R.id.sortName).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                requireView().findViewById<LinearLayout>(R.id.sortDate).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                requireView().findViewById<LinearLayout>(R.id.sortSize).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grayLight))
            }
            2 -> {
                logEvent("Home_Sort_By_Param", "SortBy_Name", "Date")
                requireView().findViewById<LinearLayout>(R.id.sortName).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                requireView().findViewById<LinearLayout>(R.id.sortDate).backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grayLight))
                requireView().findViewById<LinearLayout>(R.id.sortSize).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
        }
    }
}

/**
 * Opening takes the snapshot first, then shows the container and mask, enables blur and slides the
 * sheet up over 300 ms. Closing starts a 500 ms slide-down but hides the mask and disables blur at
 * once; the container and snapshot are removed only when the animation ends.
 */
fun HomeFragment.showMenuHome(isShow: Boolean) {
    if (isShow) {
        showImageCaptured(true)
        requireView().findViewById<BlurView>(R.id.menuHomeContainer).show(true)
        requireView().findViewById<View>(R.id.maskMenuHome).show(true)
        requireView().findViewById<BlurView>(R.id.menuHomeContainer).setBlurEnabled(true)
        YoYo.with(Techniques.SlideInUp).duration(300).playOn(requireView().findViewById<ConstraintLayout>(R.id.menuHome))
    } else {
        // The safe calls let the end callback tolerate a view destroyed before the animation
        // finished, e.g. when a menu item navigates away.
        YoYo.with(Techniques.SlideOutDown).duration(500).onEnd {
            view?.findViewById<BlurView>(R.id.menuHomeContainer)?.show(false)
            showImageCaptured(false)
        }.playOn(requireView().findViewById<ConstraintLayout>(R.id.menuHome))
        requireView().findViewById<View>(R.id.maskMenuHome).show(false)
        requireView().findViewById<BlurView>(R.id.menuHomeContainer)?.setBlurEnabled(false)
    }
}

/**
 * Works like showMenuHome for the per-document option sheet, but first hides the soft keyboard
 * when the view exists.
 */
fun HomeFragment.showMenuOption(isShow: Boolean) {
    view?.hideKeyboard()
    if (isShow) {
        showImageCaptured(true)
        requireView().findViewById<BlurView>(R.id.menuOptionContainer).show(true)
        requireView().findViewById<View>(R.id.maskMenuOption).show(true)
        requireView().findViewById<BlurView>(R.id.menuOptionContainer).setBlurEnabled(true)
        YoYo.with(Techniques.SlideInUp).duration(300).playOn(requireView().findViewById<ConstraintLayout>(R.id.menuOption))
    } else {
        YoYo.with(Techniques.SlideOutDown).duration(500).onEnd {
            view?.findViewById<BlurView>(R.id.menuOptionContainer)?.show(false)
            // a delete or detail sheet opened meanwhile keeps its snapshot
            if (view?.findViewById<View>(R.id.maskDeleteOption)?.visibility != View.VISIBLE &&
                view?.findViewById<View>(R.id.maskDetailOption)?.visibility != View.VISIBLE) showImageCaptured(false)
        }.playOn(requireView().findViewById<ConstraintLayout>(R.id.menuOption))
        requireView().findViewById<View>(R.id.maskMenuOption).show(false)
        requireView().findViewById<BlurView>(R.id.menuOptionContainer)?.setBlurEnabled(false)
    }
}

/**
 * Opens the delete confirmation like the other sheets and logs the tap. Closing has no animation,
 * so the container, snapshot, mask and blur are all dropped at once.
 */
fun HomeFragment.showDeleteOption(isShow: Boolean) {
    if (isShow) {
        logEvent("Home_more_Delete_Tap")
        showImageCaptured(true)
        requireView().findViewById<BlurView>(R.id.menuDeleteContainer).show(true)
        requireView().findViewById<View>(R.id.maskDeleteOption).show(true)
        requireView().findViewById<BlurView>(R.id.menuDeleteContainer).setBlurEnabled(true)
        YoYo.with(Techniques.SlideInUp).duration(300).playOn(requireView().findViewById<ConstraintLayout>(R.id.menuDelete))
    } else {
        requireView().findViewById<BlurView>(R.id.menuDeleteContainer)?.show(false)
        showImageCaptured(false)
        requireView().findViewById<View>(R.id.maskDeleteOption).show(false)
        requireView().findViewById<BlurView>(R.id.menuDeleteContainer)?.setBlurEnabled(false)
    }
}

/**
 * The detail sheet also sets menuDetail's own visibility: show() makes it visible after the
 * slide-in starts, and closing calls gone() on it while the slide-out is started. The container
 * and snapshot are removed in the end callback.
 */
fun HomeFragment.showDetailOption(isShow: Boolean) {
    if (isShow) {
        logEvent("Home_more_Details_Tap")
        showImageCaptured(true)
        requireView().findViewById<BlurView>(R.id.menuDetailContainer).show(true)
        requireView().findViewById<View>(R.id.maskDetailOption).show(true)
        requireView().findViewById<BlurView>(R.id.menuDetailContainer).setBlurEnabled(true)
        YoYo.with(Techniques.SlideInUp).duration(300).playOn(requireView().findViewById<ConstraintLayout>(R.id.menuDetail))
        requireView().findViewById<ConstraintLayout>(R.id.menuDetail).show()
    } else {
        YoYo.with(Techniques.SlideOutDown).duration(500).onEnd {
            view?.findViewById<BlurView>(R.id.menuDetailContainer)?.show(false)
            showImageCaptured(false)
        }.playOn(requireView().findViewById<ConstraintLayout>(R.id.menuDetail))
        requireView().findViewById<ConstraintLayout>(R.id.menuDetail).gone()
        requireView().findViewById<View>(R.id.maskDetailOption).show(false)
        requireView().findViewById<BlurView>(R.id.menuDetailContainer)?.setBlurEnabled(false)
    }
}

/**
 * All four sheets share this. Opening draws the root MotionLayout at its measured size into a new
 * ARGB_8888 bitmap and shows it in ivToBlur along with scrollView4, so the sheet sits over a still
 * image. Closing only hides those two views.
 */
private fun HomeFragment.showImageCaptured(isShow: Boolean) {
    try {
        if (isShow) {
            // ARGB_8888 takes four bytes per pixel, so a 1080 by 2400 root yields a bitmap of
            // 10,368,000 bytes, about 10 MB, each time a sheet opens.
            val bitmap = Bitmap.createBitmap(requireView().findViewById<MotionLayout>(R.id.root).measuredWidth, requireView().findViewById<MotionLayout>(R.id.root).measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            requireView().findViewById<MotionLayout>(R.id.root).draw(canvas)
            requireView().findViewById<ImageView>(R.id.ivToBlur).setImageBitmap(bitmap)
            requireView().findViewById<ImageView>(R.id.ivToBlur).show(true)
            requireView().findViewById<ScrollView>(R.id.scrollView4).show(true)
        } else {
            requireView().findViewById<ImageView>(R.id.ivToBlur).show(false)
            requireView().findViewById<ScrollView>(R.id.scrollView4).show(false)
        }
    } catch (e: Exception) {
        view?.findViewById<ImageView?>(R.id.ivToBlur)?.show(false)
        view?.findViewById<ScrollView?>(R.id.scrollView4)?.show(false)
    }
}

/**
 * Points each of the four BlurViews at the activity's root view group, with the window background
 * as the frame-clear drawable, RenderScript blur at radius 2.5 and auto update off, and leaves
 * each disabled until its sheet opens. The remaining lines wire the taps: each mask and close icon
 * closes its own sheet, ivView opens the home sheet with a 1000 ms debounce, and the option rows
 * run the document actions.
 */
private fun HomeFragment.initBlur() {
    // The cast expects the view with id root in the activity's decor view to be a ViewGroup, since
    // setupWith takes that group as the content behind the blur.
    val rootView = requireActivity().window.decorView.findViewById<View>(R.id.root) as ViewGroup
    val windowBackground = requireActivity().window.decorView.background
    requireView().findViewById<BlurView>(R.id.menuHomeContainer).setupWith(rootView).setFrameClearDrawable(windowBackground).setBlurAlgorithm(RenderScriptBlur(requireContext())).setBlurRadius(2.5f).setHasFixedTransformationMatrix(false).setBlurAutoUpdate(false)
    requireView().findViewById<BlurView>(R.id.menuHomeContainer).setBlurEnabled(false)

    requireView().findViewById<BlurView>(R.id.menuOptionContainer).setupWith(rootView).setFrameClearDrawable(windowBackground).setBlurAlgorithm(RenderScriptBlur(requireContext())).setBlurRadius(2.5f).setHasFixedTransformationMatrix(false).setBlurAutoUpdate(false)
    requireView().findViewById<BlurView>(R.id.menuOptionContainer).setBlurEnabled(false)

    requireView().findViewById<BlurView>(R.id.menuDeleteContainer).setupWith(rootView).setFrameClearDrawable(windowBackground).setBlurAlgorithm(RenderScriptBlur(requireContext())).setBlurRadius(2.5f).setHasFixedTransformationMatrix(false).setBlurAutoUpdate(false)
    requireView().findViewById<BlurView>(R.id.menuDeleteContainer).setBlurEnabled(false)

    requireView().findViewById<BlurView>(R.id.menuDetailContainer).setupWith(rootView).setFrameClearDrawable(windowBackground).setBlurAlgorithm(RenderScriptBlur(requireContext())).setBlurRadius(2.5f).setHasFixedTransformationMatrix(false).setBlurAutoUpdate(false)
    requireView().findViewById<BlurView>(R.id.menuDetailContainer).setBlurEnabled(false)

    requireView().findViewById<View>(R.id.maskMenuHome).setPreventDoubleClick(duration = 300) { showMenuHome(false)}
    requireView().findViewById<ImageView>(R.id.ivCloseMenuHome).setPreventDoubleClickScaleView(duration = 300) { showMenuHome(false) }
    requireView().findViewById<View>(R.id.maskMenuOption).setPreventDoubleClick(duration = 300) { showMenuOption(false) }
    requireView().findViewById<ImageView>(R.id.ivCloseMenuOption).setPreventDoubleClickScaleView(duration = 300) { showMenuOption(false) }
    requireView().findViewById<ImageView>(R.id.ivCloseMenuDelete).setPreventDoubleClickScaleView(duration = 300) { showDeleteOption(false) }
    requireView().findViewById<View>(R.id.maskDeleteOption).setPreventDoubleClick(duration = 300) { showDeleteOption(false) }

    requireView().findViewById<ImageView>(R.id.ivView).setPreventDoubleClickScaleView(duration = 1000) {
        showMenuHome(true)
    }

    requireView().findViewById<LinearLayout>(R.id.layoutDelete).setPreventDoubleClickScaleView(duration = 300) {
        // The option sheet is closed before the delete sheet opens, within the same tap.
        // showDeleteOption(true) makes maskDeleteOption visible well before the option sheet's 500
        // ms end callback checks it, so the snapshot stays under the delete sheet.
        showMenuOption(false)
        showDeleteOption(true)
    }
    requireView().findViewById<LinearLayout>(R.id.layoutRename).setPreventDoubleClickScaleView(duration = 300) {
        showMenuOption(false)
        context?.let {
            // The dialog is prefilled with the name minus its last four characters, so
            // "report.pdf" shows "report". The name must be at least four characters long for
            // substring to succeed.
            DialogUtil.dialogRename(it, lifecycle, proPdfDocument.name.substring(0, proPdfDocument.name.length - 4)) {
                renameFile(it)
            }
        }
        val bundle = Bundle().apply { putString("Home_PDFmoreoption", "Rename") }
        MainActivity.logEvent("Home_PDFmoreoption", bundle)
    }

    requireView().findViewById<ImageView>(R.id.ivCloseMenuDetail).setPreventDoubleClickScaleView(duration = 300) { showDetailOption(false) }
    requireView().findViewById<View>(R.id.maskDetailOption).setPreventDoubleClick(duration = 300) { showDetailOption(false) }
    requireView().findViewById<LinearLayout>(R.id.layoutDetail).setPreventDoubleClickScaleView(duration = 300) {
        showMenuOption(false)
        // Same ordering as the delete row: maskDetailOption becomes visible before the option
        // sheet's end callback runs, so the snapshot is kept.
        showDetailOption(true)
    }
    requireView().findViewById<LinearLayout>(R.id.layoutFavorite).setPreventDoubleClickScaleView(duration = 300) {
        // The favourite row does not close the sheet itself; toggleFavourite closes it, and only
        // when a document is selected.
        toggleFavourite()
        logEvent("Home_more_Favorite")
    }
    requireView().findViewById<LinearLayout>(R.id.layoutShare).setPreventDoubleClickScaleView(duration = 300) {
        logEvent("Home_more_Share_Tap")
        showMenuOption(false)
        // Replaces the process's VM policy with one built from an empty builder, so no VM-policy
        // detections are active when the file URI is passed to the chooser.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        val share = Intent(Intent.ACTION_SEND)
        share.type = "application/pdf"

        // Here the document's uri field holds a filesystem path. FileProvider turns it into a
        // content URI under the authority packageName + ".provider", and getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        // activity!! throws when the fragment is detached.
        val fileShare = File(proPdfDocument.uri)

        val contentUri: Uri = FileProvider.getUriForFile(activity!!, activity!!.packageName + ".provider", fileShare)
        share.putExtra(Intent.EXTRA_STREAM, contentUri)

        // These flags let the app picked in the chooser read and write the content URI without
        // holding storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        this.startActivity(Intent.createChooser(share, "Share PDF using.."))
    }
    // The sheet closes first. Logging, the file delete and the view-model delete then run on the
    // IO dispatcher, and only the list refresh switches back to the main dispatcher. The database
    // entry is removed whatever File.delete returns.
    requireView().findViewById<TextView>(R.id.btnDelete).setPreventDoubleClickScaleView(duration = 300) {
        showDeleteOption(false)
        CoroutineScope(Dispatchers.IO).launch {
            val bundle = Bundle().apply { putString("Home_PDFmoreoption", "Delete") }
            MainActivity.logEvent("Home_PDFmoreoption", bundle)
            File(proPdfDocument.uri).delete()
            deleteDatabase()
            withContext(Dispatchers.Main) {
                refreshSearchResult()
            }
        }
    }
}

/**
 * Builds "<reName>.pdf" and passes over the other documents until none has that name. On each name
 * match it inserts "_1" before the extension. For example, "report.pdf" becomes "report_1.pdf", and
 * a later match becomes "report_1_1.pdf".
 */
fun HomeFragment.renameFile(reName: String) {
    var name = "$reName.pdf"
    // Names are compared with exact, case-sensitive equality, so "Report.pdf" and "report.pdf"
    // count as different names.
    while (listPdfDocument.any { it != proPdfDocument && it.name == name })
    listPdfDocument.forEach { item ->
        if (item != proPdfDocument) {
            if (name == item.name) {
                val stringBuilder = StringBuilder(name)
                stringBuilder.insert(name.length - 4, "_1")
                name = stringBuilder.toString()
            }
        }
    }
    // Both files sit in the directory before the last "/" of the current uri, and the source uses
    // the current name. Example: for uri "/storage/Docs/report.pdf" and new name "draft.pdf", the
    // move is from "/storage/Docs/report.pdf" to "/storage/Docs/draft.pdf". If the source file
    // does not exist, nothing happens and no message is shown.
    val from = File(proPdfDocument.uri.substring(0, proPdfDocument.uri.lastIndexOf("/")), proPdfDocument.name)
    val to = File(proPdfDocument.uri.substring(0, proPdfDocument.uri.lastIndexOf("/")), name)
    if (from.exists()) {
        // renameTo signals failure by returning false rather than throwing, and that is reported
        // as an invalid file name. On success, the stored name and uri, the list, the media index
        // and the keyboard are updated in that order.
        if (from.renameTo(to)) {
            renameDatabase(proPdfDocument.id, name, proPdfDocument.uri.substring(0, proPdfDocument.uri.lastIndexOf("/")) + "/" + name)
            refreshSearchResult()
            val path = to.path
            scanNewName(path)
            // The no-argument Handler posts to the current thread's looper, and the keyboard is
            // hidden 300 ms later if the view still exists.
            Handler().postDelayed({ view?.hideKeyboard() }, 300)
        } else {
            displayToast(getString(R.string.invalid_file_name))
        }
    }
}

/**
 * Asks the media scanner to index the path, with no MIME type and no completion callback, so the
 * media store lists the file under its new name.
 */
fun HomeFragment.scanNewName(path: String) {
    MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
}

/**
 * Toggles the soft input with HIDE_IMPLICIT_ONLY; imm!! throws NullPointerException when imm is
 * null.
 */
private fun HomeFragment.hideKeyBoard() {
    imm!!.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
}

/**
 * Does nothing until proPdfDocument is initialized. It then flips the favourite state through
 * homeViewModel based on the current isFavorite, refreshes the list and closes the option sheet.
 * The Favorite_Check event is logged only when adding.
 */
fun HomeFragment.toggleFavourite() {
    if (isProPdfDocumentInitialized) {
        if (proPdfDocument.isFavorite) {
            homeViewModel.removeFavourite(proPdfDocument)
        } else {
            logEvent("Favorite_Check", "Check", "Outside_pdf")
            homeViewModel.addFavourite(proPdfDocument)
        }
        val bundle = Bundle().apply { putString("Home_PDFmoreoption", "Favorites") }
        MainActivity.logEvent("Home_PDFmoreoption", bundle)
        refreshSearchResult()
        showMenuOption(false)
    }
}

/**
 * Both database helpers use the same initialization check, so a delete or rename with no selected
 * document leaves the view model untouched.
 */
private fun HomeFragment.deleteDatabase() {
    if (isProPdfDocumentInitialized) {
        homeViewModel.deletePdf(proPdfDocument)
    }
}

private fun HomeFragment.renameDatabase(id: String, newName: String, newUri: String) {
    if (isProPdfDocumentInitialized) {
        homeViewModel.renamePdf(id, newName, newUri)
    }
}
