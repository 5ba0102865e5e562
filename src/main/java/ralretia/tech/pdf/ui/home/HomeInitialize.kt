/*
 * Extension functions on HomeFragment set up the home screen: toolbar click handlers, a three-page
 * document pager with tabs, storage-permission checks and prompts, and upgrade prompts.
 * initViewPager builds the pager, then calls initTabLayout, and on devices below Android 11 asks
 * for storage permission before starting a file scan through homeViewModel.getFile. State shared
 * between these functions sits in Constants (iapCheck, iapFrom, showIapPopUp, removeAds,
 * showDialogRemoveADS) and in the fragment's isGetData flag. Every call needs the fragment's view
 * and context, so these functions may run only after the view has been created.
 */
package ralretia.tech.pdf.ui.home

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.ess.filepicker.FilePicker
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.adapters.ViewPagerAdapter
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.setPreventDoubleClick
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView

/**
 * Registers the settings, folder and remove-ads handlers; requireView throws if the view does not
 * exist yet.
 */
fun HomeFragment.initListener() {
    requireView().findViewById<ImageView>(R.id.ivSetting)
        .setPreventDoubleClickScaleView(duration = 300, click = {
            showLayoutSearch(false)
            logEvent("Home_Setting_Tap")
            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                findNavController().navigate(R.id.action_homeFragment_to_settingFragment)
            }
            MainActivity.logEventScreen("Home_Setting_Clicked")
        })
    requireView().findViewById<ImageView>(R.id.ivFolder)
        .setPreventDoubleClickScaleView(duration = 300, click = {
            try {
                logEvent("Home_OpenFolder_Smallbtn_Tap")
            } catch (_: Exception) {

            }
            if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                context?.let {
                    // The second callback sends the user to a system settings page; the first and
                    // last do nothing.
                    DialogUtil.showDialogGrantPermission(
                        it, lifecycle, {
                        }, {
                            // Above API 29 the all-files-access page for this package is opened;
                            // older versions get the app details page, where the runtime
                            // permissions are listed.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                val intent =
                                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                val uri = Uri.fromParts("package", context!!.packageName, null)
                                intent.data = uri
                                // The exception is swallowed when no activity can handle the
                                // settings intent, so the tap simply has no effect.
                                try {
                                    startActivity(intent)
                                } catch (_: Exception) {
                                }
                            } else {
                                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", context!!.packageName, null)
                                intent.data = uri
                                try {
                                    startActivity(intent)
                                } catch (_: Exception) {
                                }
                            }
                            (activity as MainActivity).goSetting = true
                        }, {})
                }
            } else {
                // Opens a single-choice browser limited to PDF files; whatever handles the result
                // must match request code 1001.
                FilePicker
                    .from(this)
                    .chooseForBrowser()
                    .isSingle()
                    .setFileTypes("pdf")
                    .requestCode(1001)
                    .start()
            }
        })
    requireView().findViewById<ImageView>(R.id.ivRemoveAds2).setPreventDoubleClickScaleView(
        duration = 500, click = {
            logEvent("Home_Removeads_Tap")
            Constants.iapCheck = "Home_IC"
            Constants.iapFrom = 0
            if (!Constants.showIapPopUp) {
                if (findNavController().currentDestination!!.id == R.id.homeFragment) {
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
        })
    // Checked only once, when the listeners are set up, so a purchase made later does not hide the
    // icon through this code.
    if (Constants.removeAds) {
        requireView().findViewById<ImageView>(R.id.ivRemoveAds2).visibility = View.GONE
    }
}

/**
 * Returns true unless the branch for the running API level finds access missing: all-files access
 * on API 30 and later, ContextCompat on API 23 to 29, and PermissionChecker below 23. For example,
 * on API 29 with the permission granted the result is true. Needs an attached context because of
 * context!!.
 */
fun Fragment.checkPermission(permissionName: String): Boolean {
    var isPermission = true
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (!Environment.isExternalStorageManager()) {
            isPermission = false
        }
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permissionName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                isPermission = false
            }
        } else {
            if (PermissionChecker.checkSelfPermission(
                    context!!,
                    permissionName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                isPermission = false
            }
        }
    }
    return isPermission
}

fun HomeFragment.initViewPager() {
    // Pages are added in order 0, 1, 2 (all, recent, favorite), and those indices are the tab
    // positions that initTabLayout logs against.
    val adapter = ViewPagerAdapter(childFragmentManager)
    adapter.addFragment(
        DocumentFragment().newInstance(0),
        context!!.getString(R.string.all_document)
    )
    adapter.addFragment(
        DocumentFragment().newInstance(1),
        context!!.getString(R.string.recently)
    )
    adapter.addFragment(
        DocumentFragment().newInstance(2),
        context!!.getString(R.string.favorite)
    )
    requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
    // With three pages, a limit of 2 keeps every page alive; from page 0, pages 1 and 2 are both
    // retained.
    requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
    requireView().findViewById<TabLayout>(R.id.tabLayout)
        .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    // Called after setupWithViewPager so the tab views that the listener restyles already exist.
    initTabLayout()
    // Runs only below Android 11; on newer versions this function does not request permission or
    // start a scan.
    if (!this.checkPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
        this.askPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) {
            if (it.isAccepted) {
                isGetData = true
                // On the first run only the Downloads folder is scanned; after that the whole
                // external storage root is scanned.
                if (PrefUtil.isFirst(context!!)) {
                    homeViewModel?.getFile(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        )
                    )
                    // Posts a plain string event so that EventBus subscribers know a scan has
                    // begun.
                    EventBus.getDefault().post("startGetFile")
                    Log.d("CHECKGETFILE", "android < 10 , first init document fragment")
                } else {
                    homeViewModel?.getFile(Environment.getExternalStorageDirectory().absoluteFile)
                    EventBus.getDefault().post("startGetFile")
                    Log.d(
                        "CHECKGETFILE", "android < 10 , not first init document fragment"
                    )
                }
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    this.askPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) { it ->
                        if (it.isAccepted) {
                            isGetData = true
                            if (PrefUtil.isFirst(context!!)) {
                                homeViewModel?.getFile(
                                    Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS
                                    )
                                )
                            } else {
                                homeViewModel?.getFile(Environment.getExternalStorageDirectory().absoluteFile)
                            }
                            // Only this nested grant path sets havePermission on the view model.
                            homeViewModel?.havePermission?.value = true
                        }
                    }.onDeclined {

                    }

                }
            } else {
                // Even when permission is refused, one scan is still attempted; isGetData keeps
                // repeated refusals from starting it again.
                Log.d("CHECKGETFILE", "it.isAccepted: not accepted")
                if (!isGetData) {
                    isGetData = true
                    if (PrefUtil.isFirst(context!!)) {
                        homeViewModel?.getFile(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                            )
                        )
                    } else {
                        homeViewModel?.getFile(Environment.getExternalStorageDirectory().absoluteFile)
                    }
                }

            }
        }

    }
}


/**
 * Makes the selected tab's label bold and the others regular, and logs which tab was chosen.
 */
private fun HomeFragment.initTabLayout() {
    var fontDefault: Typeface? = null
    var fontSelect: Typeface? = null
    // If font loading fails, the typefaces stay null and the labels fall back to the default
    // typeface.
    try {
        context?.let {
            fontDefault = ResourcesCompat.getFont(it, R.font.latoregular)
        }
        context?.let {
            fontSelect = ResourcesCompat.getFont(it, R.font.lato_bold)
        }
    } catch (e: Exception) {

    }
    requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
        TabLayout.OnTabSelectedListener {
        // Assumes the tab strip is the TabLayout's first child and the label is the second child
        // of each tab view; a different view structure makes these casts throw.
        override fun onTabSelected(tab: TabLayout.Tab) {
            ((requireView().findViewById<TabLayout>(R.id.tabLayout))
                .getChildAt(0) as ViewGroup) // tab strip
                .getChildAt(tab.position) // selected tab
                .let { it as LinearLayout }
                .getChildAt(1)
                .let { it as TextView }.typeface = fontSelect
            // Positions match the page order in initViewPager: 0 all, 1 recent, 2 favorite.
            if (tab.position == 0) {
                logEvent("Home_All_Document_Tap")
            }
            if (tab.position == 1) {
                logEvent("Home_Recent_Tap")
                logEvent("Home_Recent_Show")
            }
            if (tab.position == 2) {
                logEvent("Home_Favorite_Tap")
                logEvent("Home_Favorite_Show")
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            ((requireView().findViewById<TabLayout>(R.id.tabLayout))
                .getChildAt(0) as ViewGroup)
                .getChildAt(tab.position)
                .let { it as LinearLayout }
                .getChildAt(1)
                .let { it as TextView }.typeface = fontDefault
        }

        // Reselecting a tab changes neither the font nor the logging.
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    })
}

/**
 * Explains the need for storage access, then requests read and write permission when OK is tapped.
 */
private fun HomeFragment.showDialogPermission() {
    logEvent("Permissondialog", "ShowClick_Ok", "ShowDialogPermisstion")
    val dialogView = LayoutInflater.from(
        requireContext()
    ).inflate(
        R.layout.dialog_permisstion, null, false
    )
    val builder = AlertDialog.Builder(requireContext()).setView(
        dialogView
    )
    val alertDialog = builder.create()
    val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
    btnOk.setPreventDoubleClick(300) {
        alertDialog.dismiss()
        this.askPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) {
            if (it.isAccepted) {
                // On a grant, the whole external storage root is scanned, whatever
                // PrefUtil.isFirst would return.
                homeViewModel?.getFile(Environment.getExternalStorageDirectory().absoluteFile)
            }
        }.onDeclined {
            // A refusal shows this dialog again, so it keeps returning until the user grants
            // access.
            showDialogPermission()
        }
    }
    alertDialog.show()
}

fun HomeFragment.showDialogRemoveAds1() {
    // iapFrom 2 marks a prompt raised after reading a file; any other value is logged as the
    // splash prompt.
    if (Constants.iapFrom == 2) {
        logEvent("IAP_AfterReadFileAsk_DI_Show")
    } else {
        logEvent("IAP_Splash_DI_Show")
    }
    // Cleared before choosing the route, so the flag is reset even when navigation is skipped.
    Constants.showDialogRemoveADS = false
    if (!Constants.showIapPopUp) {
        // Throws if the controller has no current destination.
        val currentDestination = findNavController().currentDestination!!
        if (currentDestination.id == R.id.homeFragment) {
            val bundle = Bundle()
            bundle.putString("from", "DialogUpgrade_IAP_Param")
            // Keeps 2 and turns any other value into 1; for example, iapFrom 0 becomes 1 before
            // the IAP screen opens.
            Constants.iapFrom = if (Constants.iapFrom == 2) {
                2
            } else {
                1
            }
            findNavController().navigate(
                R.id.action_homeFragment_to_IAPFragment, bundle
            )
        }
    } else {
        // With the pop-up variant, iapFrom is left unchanged and the purchase dialog calls buyIAP
        // on MainActivity.
        Log.d("CHECKGETFILE", "showIapDialog: ")
        context?.let {
            DialogUtil.showIapDialog(it, lifecycle, {
                (activity as MainActivity).buyIAP()
            }, {
            })
        }
    }
}
