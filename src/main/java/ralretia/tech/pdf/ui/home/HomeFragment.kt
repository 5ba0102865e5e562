/*
 * Runs the home screen: it loads the background image, sets up the banner ad, observes the shared
 * activity view model for the document list and the rate-dialog flag, and re-runs the storage
 * permission flow on each resume. EventBus string events open the purchase dialog or screen and
 * the hot-new dialog. EventBus document events fill and open the option menu. Back presses close
 * the search or the menus first, and otherwise need a second press within two seconds to leave. A
 * file chosen in the picker is opened as a PDF, sometimes after an interstitial ad.
 */
package ralretia.tech.pdf.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.ess.filepicker.model.EssFile
import com.userexperior.UserExperior
import com.ralretia.ads.AdCallback
import com.ralretia.ads.AdsController
import com.ralretia.libgocross.base.DialogGoCross
import com.ralretia.libgocross.base.show
import com.ralretia.libgocross.utils.GoCrossConstants
import eightbitlab.com.blurview.BlurView
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import kotlin.system.exitProcess
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.adapters.ListPdfAdapter
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.BaseFragment
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.ui.common.DialogLib
import ralretia.tech.pdf.util.AppConstant
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DataState
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.TimeUtils
import ralretia.tech.pdf.util.hideKeyboard
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView
import ralretia.tech.pdf.viewmodels.HomeViewModel

class HomeFragment : BaseFragment(R.layout.fragment_home) {
    /**
     * Document whose option menu is open, set only by the ProPdfDocument subscriber; read
     * isProPdfDocumentInitialized first, because lateinit throws if it is read before any document
     * event.
     */
    lateinit var proPdfDocument: ProPdfDocument

    val homeViewModel: HomeViewModel by activityViewModels()
    var isGetData = false
    /**
     * Replaced on each Success emission of listAllDocuments; reading it before the first non-null
     * Success throws because it is lateinit.
     */
    lateinit var listPdfDocument: List<ProPdfDocument>
    var jobSearch: CompletableJob = Job()
    var currentQuery: String = ""
    val isProPdfDocumentInitialized: Boolean
        get() = this::proPdfDocument.isInitialized
    var imm: InputMethodManager? = null
    lateinit var searchAdapter: ListPdfAdapter
    /**
     * True only during the two-second window after a first back press; a second press inside that
     * window really leaves.
     */
    var checkToastIsShowing = false
    var unregistrar: Unregistrar? = null
    /**
     * Assigned on the first back press; showAdExit cancels it only while checkToastIsShowing is
     * true, which guarantees it was assigned.
     */
    lateinit var timeCounter: CountDownTimer
    /**
     * Removes the keyboard-visibility listener if one was registered, so it does not outlive the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregistrar?.unregister()
    }

    /**
     * Checks run in a fixed order: an open IAP dialog swallows the press, an open search is
     * closed, an open blur menu is closed, and only then does the exit flow start. The outer
     * runCatching discards any exception, such as a failed MainActivity cast, so the press then
     * does nothing.
     */
    override fun onFragmentBackPressed() {
        runCatching {
            if ((activity as MainActivity).isShowDialogIapNoel)
                return

            if (requireView().findViewById<TextView>(R.id.tvCancelSearch)?.isVisible == true) {
                showLayoutSearch(false)
            } else {
                // If looking up any menu container throws, the exception branch below still starts
                // the exit flow, so back is never swallowed here.
                requireView().runCatching {
                    if (findViewById<BlurView>(R.id.menuRenameContainer)?.isVisible == true
                        || findViewById<BlurView>(R.id.menuOptionContainer)?.isVisible == true
                        || findViewById<BlurView>(R.id.menuDetailContainer)?.isVisible == true
                        || findViewById<BlurView>(R.id.menuDeleteContainer)?.isVisible == true
                        || findViewById<BlurView>(R.id.menuHomeContainer)?.isVisible == true
                    ) {
                        showMenuHome(false)
                        showDeleteOption(false)
                        showDetailOption(false)
                        showMenuOption(false)
                    } else {
                        showAdExit()
                    }
                }.exceptionOrNull()?.let {
                    showAdExit()
                }
            }
        }
    }

    /**
     * Works as a double-press gate. The first call sets the flag, starts a 2000 ms timer and shows
     * the toast. A second call before onFinish cancels the timer and leaves. For example, presses
     * at 0 s and 1.5 s leave the screen, but presses at 0 s and 2.5 s only show the toast twice.
     */
    private fun showAdExit() {
        if (checkToastIsShowing) {
            checkToastIsShowing = false
            timeCounter.cancel()
            realBack()
        } else {
            checkToastIsShowing = true
            // Interval and duration are both 2000 ms, so onTick does nothing and only onFinish
            // matters: it reopens the gate.
            timeCounter = object : CountDownTimer(2000, 2000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    checkToastIsShowing = false
                }

            }
            timeCounter.start()
            context?.let { with(DialogUtil) { it.showCustomToast(R.string.click_back_again_to_exit) } }
        }
    }

    /**
     * With ads on, the exit dialog's first callback finishes the activity and the second keeps the
     * user here. With ads removed, the activity finishes at once.
     */
    private fun realBack() {
        if (!Constants.removeAds) {

            context?.let {
                DialogUtil.showExitDialog(it, {
                    activity?.finish()
                }, {

                })
            }

        } else {
            activity?.finish()
        }
        // searchAdapter is lateinit, so it must be assigned before a back press can reach this
        // line.
        searchAdapter.notifyDataSetChanged()
    }

    private fun exit() {
        activity?.intent?.replaceExtras(Bundle())
        activity?.intent?.action = ""
        activity?.intent?.data = null
        activity?.intent?.flags = 0
        Common.isOpenFromFolder = false
        activity?.intent?.data = null
        exitProcess(0)
    }

    private fun showExitFragment() {
        try {
            if (findNavController().currentDestination?.id == R.id.homeFragment)
                findNavController().navigate(R.id.action_homeFragment_to_exitFragment)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the shared screen marker while home is shown.
        AppConstant.screen = ""
        Glide.with(requireContext()).load(R.drawable.background)
            .into(requireView().findViewById<ImageView>(R.id.ivBackground))
        logEvent("Home_Show")
        // A no-argument Handler posts to the current thread's looper (the main thread here). The
        // 500 ms delayed log is wrapped in try because the fragment may be detached by then.
        Handler().postDelayed({
            try {
                logEventScreen("Home_View")
            } catch (e: Exception) {
            }
        }, 500)
        logEvent("Home_All Document_Show")

        initListener()
        initViewPager()
        initMenuHome()
        loadBanner()
        initSearch()
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Loading is
        // ignored, and a Success with null data returns early, keeping the previous list.
        homeViewModel.listAllDocuments.observe(viewLifecycleOwner) { dataSate ->
            when (dataSate) {
                is DataState.Loading -> {
                }
                is DataState.Success -> {
                    this.listPdfDocument = dataSate.data ?: return@observe
                }
            }
        }
        // The rate dialog shows only when the flag is true, checkShowIapNoel is false and no IAP
        // dialog is open. Resetting the flag afterwards stops a re-created view from showing it
        // again.
        homeViewModel.shouldShowDialogRate.observe(viewLifecycleOwner) { res ->
            if (res && !checkShowIapNoel()) {
                if (!(activity as MainActivity).isShowDialogIapNoel) {
                    Constants.isShowToday = true
                    logEvent("DialogRate_Show")
                    DialogLib.showDialogRate(lifecycle, requireContext(),
                        requireView().findViewById(R.id.menuOptionContainer),
                        onRate = {
                            logEvent("DialogRate_Param", "Rate_Name", "Rate$it")

                            PrefUtil.setRated(requireContext())
                            if (it < 4) {
                                logEvent("DialogFB_Show")
                            }
                        }, onFeedBack = {
                            logEvent("DialogFB_Param", "FB_Name", "opt${Constants.numberFeedback}")
                            PrefUtil.setRated(requireContext())
                        },
                        onCancelRate = {
                            logEvent("DialogRate_Cancel_Tap")
                        },
                        onCancelFeedback = {
                            logEvent("DialogFB_Cancel_Tap")
                        })
                    homeViewModel.setShowDialogRate(false)
                }
            }

        }

        requireView().findViewById<LottieAnimationView>(R.id.btn_open_scanner_2)
            ?.setPreventDoubleClickScaleView(300) {
                logEvent("Home_GoCross_Tap")
                GoCrossConstants.showGoCross = true
                DialogGoCross.goCrossAppId = "com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree"

                safeNav(R.id.homeFragment, R.id.action_homeFragment_to_listAppFragment)
            }

    }


    override fun onResume() {
        super.onResume()
        // While the exit dialog is up, every step below, including the permission checks, is
        // skipped.
        if (DialogUtil.isShowDialogExit)
            return
        try {
            UserExperior.startScreen("Home Sreen")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireActivity().hideKeyboard()

        Constants.checkInter = false
        // goSetting is set when the user was sent to a settings screen. On return with read
        // permission granted, the first run scans only Downloads and later runs scan the whole
        // external storage. Then startGetFile is posted and havePermission becomes true.
        if ((activity as MainActivity).goSetting) {
            if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Log.d("CHECKGETFILE", "onResume: check permision done")

                if (PrefUtil.isFirst(requireContext())) {

                    homeViewModel.getFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                } else {
                    homeViewModel.getFile(Environment.getExternalStorageDirectory().absoluteFile)
                }
                EventBus.getDefault().post("startGetFile")
                homeViewModel.havePermission.value = true

            } else {
                homeViewModel.havePermission.value = false
            }

        }

        // On API 30 and above, a missing read permission brings up the permission dialog. Allow
        // opens this package's all-files-access settings and sets goSetting, so the next resume
        // rescans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                context?.let { context ->
                    DialogUtil.showPermissionAndroid11(context, lifecycle, onShowDialog = {
                        logEvent("DialogPermission_Show")
                    }, onOk = {
                        logEvent("DialogPermission_Allow_Tap")
                        try {
                            (activity as MainActivity).goSetting = true
                            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            intent.data = Uri.fromParts("package", context.packageName, null)
                            startActivity(intent)
                        } catch (e: Exception) {

                        }
                    }, onShowDialogGrantPermission = {
                        this@HomeFragment.context?.let { denyContext ->
                            DialogUtil.showDialogGrantPermission(denyContext, lifecycle, onShowGrant = {
                                logEvent("DialogPermission_Why_Tap")

                            }, onOk = {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                    intent.data = Uri.fromParts("package", this@HomeFragment.context!!.packageName, null)
                                    try {
                                        startActivity(intent)
                                    } catch (ex: Exception) {
                                        Log.d("TAG1444", "showDialog: $ex")
                                    }
                                } else {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri: Uri = Uri.fromParts("package", this@HomeFragment.context!!.packageName, null)
                                    intent.data = uri
                                    try {
                                        startActivity(intent)
                                    } catch (ex: Exception) {
                                        Log.d("TAG1444", "showDialog: $ex")
                                    }
                                }
                                (activity as MainActivity).goSetting = true
                            }, onCancel = {

                            })
                        }
                    }, onCancel = {
                        logEvent("DialogPermission_Deny_Tap")

                    })
                }

            }
        }

        // Until the hot-new dialog is acknowledged, each resume with permission posts
        // startGetFile, and the subscriber turns that into the hot-new dialog.
        context?.let {
            if (!PrefUtil.checkShowHotNew(it) && checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) EventBus.getDefault().post("startGetFile")
        }
        // The remove-ads dialog needs ads on, showDialogRemoveADS set and the hot-new dialog
        // already acknowledged. A pending showRate instead consumes this resume by being reset to
        // false.
        if (!Constants.removeAds) {
            if (Constants.showDialogRemoveADS) {
                if (!Constants.showRate) {
                    context?.let {

                        if (PrefUtil.checkShowHotNew(it)) {
                            if (DialogUtil.isShowDialogExit)
                                // This return leaves onResume itself, not just the let block.
                                return

                            showDialogRemoveAds1()
                        }

                    }
                } else {
                    Constants.showRate = false
                }
            }
        }

    }

    /**
     * Returns true only with a context, a stored Noel date different from TimeUtils.getDate(), and
     * at least two viewed PDFs. For example, a date stored yesterday and viewPDFCount 2 give true,
     * while the same date with viewPDFCount 1 gives false.
     */
    fun checkShowIapNoel(): Boolean {
        Log.d("zzvvv", "checkShowIapNoel: ")

        context?.let {
            Log.d(
                "zzvvv",
                "checkShowIapNoel: ${PrefUtil.getTimeShowIapNoel(it)}  ${TimeUtils.getDate()}  ${Constants.viewPDFCount >= 2}"
            )
            if (PrefUtil.getTimeShowIapNoel(it) != TimeUtils.getDate() && Constants.viewPDFCount >= 2) {
                return true
            }
        }

        return false
    }


    override fun onStart() {
        super.onStart()
        // The guard avoids registering twice. Paired with the unregister in onStop, it limits
        // delivery to the started state.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored without a message.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1001 -> try {
                var file: EssFile? = null
                val results: List<EssFile> =
                    data?.getParcelableArrayListExtra<EssFile>(
                        "extra_result_selection"
                    ) ?: ArrayList<EssFile>()
                // Leaves file set to the last selected entry, or null when the list is empty or
                // the extra is missing.
                for (e in results) {
                    file = e
                }
                if (file == null) {
                    Toast.makeText(context, getString(R.string.file_not_found), Toast.LENGTH_LONG)
                        .show()
                } else {

                    val name = file.name
                    val path = file.absolutePath
                    // The first field is left empty. Size is read from the file on disk, and the
                    // current time is used for both timestamps.
                    val document = ProPdfDocument(
                        "",
                        name,
                        path,
                        file.file.length(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis()
                    )

                    context?.let {
                        // Both the ad's success and its failure open the document. On the no-ad
                        // path an interstitial is preloaded when checkShowInterReadPdf is even (0,
                        // 2, 4 and so on) before the document opens.
                        DialogUtil.loadingAdsNew(
                            it,
                            Common.haveInternet(this),
                            lifecycle,
                            Constants.timeDelayShowAds,
                            onShowAds = {
                                showInterReadPdf(
                                    onDone = { changeToPdfFragment(document) },
                                    onFail = { changeToPdfFragment(document) })

                            }, notShowAds = {
                                if (Constants.checkShowInterReadPdf % 2 == 0) loadInterReadPdf()
                                changeToPdfFragment(document)

                            })
                    }

                }
            } catch (e: Exception) {
                // Any exception in the pick handling, such as a failed file read, ends in the same
                // file-not-found toast.
                Log.d("eeeett", "onActivityResult: " + e.message)
                Toast.makeText(context, getString(R.string.file_not_found), Toast.LENGTH_LONG)
                    .show()
            }

        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no thread mode set, EventBus delivers on the posting thread. Any exception, such as a
     * null currentDestination hitting the !! operator, is dropped silently.
     */
    @Subscribe
    fun onMessageEvent(event: String) {
        if (DialogUtil.isShowDialogExit)
            return
        try {
            when (event) {
                "offOpenApp" -> {


                    // Runs only with read permission, after 110 ms. In popup mode and not opened
                    // from a folder, it shows the IAP dialog unless one is open or
                    // checkShowIapNoel is true. In every other case it navigates to the IAP screen
                    // if home is still current.
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Handler().postDelayed({
                            if (Constants.showIapPopUp && !Common.isOpenFromFolder) {
                                if (!(activity as MainActivity).isShowDialogIapNoel && !checkShowIapNoel()) {
                                    context?.let {

                                        DialogUtil.showIapDialog(it, lifecycle, {
                                            (activity as MainActivity).buyIAP()
                                        }, {})
                                    }
                                }
                            } else {
                                if (findNavController().currentDestination!!.id == R.id.homeFragment) {
                                    findNavController().navigate(R.id.action_homeFragment_to_IAPFragment)
                                }
                            }

                        }, 110)
                    }

                }
                "getPremium" -> {
                    Log.d("TAG1444", "checkkkkk:  2")
                    // These source markers are set before either branch, so the IAP page and the
                    // IAP dialog both see them.
                    Constants.iapFrom = 0
                    Constants.iapCheck = "Home_listfile"
                    if (!Constants.showIapPopUp) {
                        if (findNavController().currentDestination!!.id == R.id.homeFragment) {
                            val bundle = Bundle()
                            // The "from" argument tells the IAP screen which entry point opened
                            // it.
                            bundle.putString("from", "Home_IconIAP_Param")

                            findNavController().navigate(
                                R.id.action_homeFragment_to_IAPFragment,
                                bundle
                            )
                        }
                    } else {
                        context?.let {
                            DialogUtil.showIapDialog(it, lifecycle, {
                                (activity as MainActivity).buyIAP()
                            }, {})

                        }
                    }

                }
                "startGetFile" -> {
                    Log.d("CHECKGETFILE", "onMessageEvent: start get fileeeeeeeee")

                    context?.let {
                        // Shows the hot-new dialog on every startGetFile until Got it stores the
                        // flag that stops it.
                        if (!PrefUtil.checkShowHotNew(it)) {
                            DialogUtil.showDialogHotNew(it, lifecycle, onDialogShow = {
                                logEvent("Home_DialogHot_Show")

                            }, onGotIt = {
                                logEvent("Home_DialogHot_Gotit_Tap")
                                PrefUtil.setShowHotNew(it)

                            })
                        }
                    }


                }
            }

        } catch (e: Exception) {

        }
    }


    /**
     * Runs on the main thread because it touches views. It stores the tapped document, fills the
     * detail texts, and opens the option menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(item: ProPdfDocument) {
        proPdfDocument = item
        setData(item)
        showMenuOption(true)
    }

    private fun setData(item: ProPdfDocument) {
        requireView().findViewById<TextView>(R.id.tvFildename_detail).text = item.name
        // Shown as MM/dd/yyyy by getDate below.
        requireView().findViewById<TextView>(R.id.tvLastmodified_detail).text =
            getDate(item.lastModifiedDate)
        // Formatter turns bytes into a readable size, for example 1536 becoming about 1.5 kB
        // depending on locale and platform.
        requireView().findViewById<TextView>(R.id.tvSize_detail).text =
            Formatter.formatFileSize(context, item.size)
        // The path row shows the document's uri field.
        requireView().findViewById<TextView>(R.id.tvPath_detail).text = item.uri

        // The option offers the opposite action: a favorite shows the unfavorite icon and label,
        // and any other document shows favorite.
        if (item.isFavorite) {
            requireView().findViewById<ImageView>(R.id.ivFavoriteOption)
                .setImageResource(R.drawable.ic_unfavorite)
            requireView().findViewById<TextView>(R.id.tvFavourite).text =
                getString(R.string.unfavorite)
        } else {
            requireView().findViewById<ImageView>(R.id.ivFavoriteOption)
                .setImageResource(R.drawable.ic_favorite)
            requireView().findViewById<TextView>(R.id.tvFavourite).text =
                getString(R.string.favorite)

        }
    }

    private fun getDate(date: Long): String {
        // Uses the default locale and time zone and is created fresh on each call. Epoch 0 in a
        // UTC zone formats as 01/01/1970.
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        // The Long is boxed and accepted by DateFormat.format(Object) as milliseconds since the
        // epoch.
        return sdf.format(date)
    }

    fun loadBanner() {
        if (!Constants.removeAds) {
            // The ad card is made visible only with internet access, but the native ad is still
            // requested when offline.
            if (Common.haveInternet(this))
                requireView().findViewById<CardView>(R.id.ads2)?.show(true)
            // Inflated without a parent; AdsController receives it together with the ads2
            // container for the "Home" placement.
            val adView = LayoutInflater.from(context).inflate(R.layout.native_home_pdf, null)
            AdsController.instance.showLoadedAd("Home", null, requireView().findViewById(R.id.ads2), adView, null, 0, object :
                AdCallback {
                override fun onAdClose(adType: String) {}
                override fun onAdShow(network: String, adtype: String) {
                }
                // A click sets both interstitial flags, which onResume later clears through
                // checkInter.
                override fun onAdClick() {
                    super.onAdClick()
                    Constants.checkInter = true
                    Constants.clickInter = true
                }
                override fun onRewardShow(network: String, adtype: String) {
                    super.onRewardShow(network, adtype)
                }

                // Forwards the paid-impression bundle unchanged to analytics.
                override fun onPaidEvent(params: Bundle) {
                    super.onPaidEvent(params)
                    logEvent("paid_ad_impression", params)
                }

                override fun onAdOff() {
                }

                override fun onAdFailToLoad(messageError: String?) {
                    Log.d("ads123", "fal")
                }
            })
        } else {
            Log.d("vzzvv", "loadBanner: ")
            // With ads removed, the scanner button becomes INVISIBLE, so it keeps its layout
            // space, while the IAP row and ad card become GONE and collapse.
            requireView().findViewById<LottieAnimationView>(R.id.btn_open_scanner_2).visibility =
                View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnIap).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.ads2)?.visibility = View.GONE
        }
    }

}
