/*
 * Builds the settings screen and wires each row to logging plus a rating dialog, a feedback email,
 * in-app navigation or an external intent. onViewCreated fills the version label, hides the
 * purchase and cross-promotion rows once ads are removed, sets up the blur container and then
 * calls onClick for the remaining rows. Most navigation taps first check that the current
 * destination is still settingFragment, so a late tap after leaving the screen does not navigate
 * from the wrong place. EventBus registration spans onStart to onStop, so the "offOpenApp" message
 * is handled only while the screen is started.
 */
package ralretia.tech.pdf.ui.setting

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.userexperior.UserExperior
import com.ralretia.libgocross.base.DialogGoCross
import com.ralretia.libgocross.utils.GoCrossConstants
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.BaseFragment
import ralretia.tech.pdf.ui.common.DialogLib
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.setPreventDoubleClick
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView
import ralretia.tech.pdf.util.show

class SettingFragment : BaseFragment(R.layout.fragment_setting) {


    /**
     * Loaded from R.anim.anim_rate in onViewCreated, so reading it before then throws the lateinit
     * exception.
     */
    lateinit var animation: Animation
    /**
     * Assigned inside onClick, so the click listeners that read it rely on onClick having run
     * during onViewCreated.
     */
    lateinit var navController: NavController
    /**
     * Pops first and logs after, in the reverse order from the dispatcher callback registered in
     * onViewCreated; both log the same event name.
     */
    override fun onFragmentBackPressed() {
        findNavController().popBackStack()
        logEvent("Setting_Back_tap")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEventScreen("Setting_view")
        logEvent("Setting_show")
        // Reads views through requireView, so it can only run once the view exists, which holds
        // here inside onViewCreated.
        getVersion()
        animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rate)
        val radius = 2.5f
        val decorView = requireActivity().window.decorView
        val rootView: ViewGroup = decorView.findViewById(R.id.rootSetting)
        val windowBackground = decorView.background
        // Blurs the content of rootSetting, clears each frame with the window background and turns
        // auto-update off, so the blur is not redrawn on every frame.
        requireView().findViewById<BlurView>(R.id.menuSettingContainer)
            .setupWith(rootView)
            .setFrameClearDrawable(windowBackground)
            .setBlurAlgorithm(RenderScriptBlur(requireContext()))
            .setBlurRadius(radius)
            .setHasFixedTransformationMatrix(false)
            .setBlurAutoUpdate(false)
        // Blur stays disabled after setup; the same container is later handed to the rate dialog.
        requireView().findViewById<BlurView>(R.id.menuSettingContainer)
            .setBlurEnabled(false)
        // The 300 argument is the double-tap guard interval in milliseconds used by the scale-view
        // click helper.
        requireView().findViewById<ConstraintLayout>(R.id.layoutRating).setPreventDoubleClickScaleView(
            300
        ) {
            logEvent("Setting_Rate_Tap")
            // Skips the dialog if the fragment is detached by the time the tap is handled.
            context?.let {
                DialogLib.showDialogRate(lifecycle,
                    it,
                    requireView().findViewById<BlurView>(R.id.menuSettingContainer),
                    {},
                    {},
                    {},
                    {})
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.layoutFeedback)
            .setPreventDoubleClickScaleView(300) {
                logEvent("Setting_BugReport_Clicked")
                context?.let {
                    // Feedback and feature requests share the recipient and subject; only the body
                    // text differs between the two rows.
                    DialogLib.sendEmail(
                        requireContext(),
                        arrayOf("feedback@app.example"),
                        "PDF Reader 2.7.5 feedback",
                        "Please describe in detail the issue you want to report or feedback"
                    )
                }
            }
        requireView().findViewById<ConstraintLayout>(R.id.layoutRequestFeature)
            .setPreventDoubleClickScaleView(300) {
                logEvent("layoutRequestFeature")
                context?.let {
                    DialogLib.sendEmail(
                        requireContext(),
                        arrayOf("feedback@app.example"),
                        "PDF Reader 2.7.5 feedback",
                        "Suggest features you want to use in PDF Reader"
                    )
                }
            }
        // Must follow view creation because every listener it sets uses requireView and
        // findNavController.
        onClick()

        // This callback is tied to the view's lifecycle, so the system back button pops
        // settings and logs the same event as onFragmentBackPressed only while the view is
        // active, and each new view replaces the old callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            logEvent("Setting_Back_tap")
            findNavController().popBackStack()
        }
    }

    /**
     * Masks the package flags with FLAG_SYSTEM, e.g. flags 0x81 and 0x1 gives 1, so true; any
     * lookup failure, such as an unknown package, returns false.
     */
    private fun isSystemPackage(targetPackage: String): Boolean {
        try {
            val applicationInfo = requireContext().packageManager.getApplicationInfo(targetPackage, 0)
            return applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
        } catch (e: Exception) {
            return false
        }
    }


    /**
     * Tracking errors are only printed, so a failure there cannot stop the screen from resuming.
     */
    override fun onResume() {
        super.onResume()
        try {
            UserExperior.startScreen("Setting Screen")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * EventBus delivers every posted String here; only "offOpenApp" triggers any work.
     */
    @Subscribe
    fun onMessageEvent(event: String) {
        try {
            if (event == "offOpenApp") {
                // Waits 110 ms before acting, then either shows the purchase dialog or opens the
                // purchase screen when the settings destination is still current.
                Handler().postDelayed({
                    if(Constants.showIapPopUp){
                        context?.let {
                            DialogUtil.showIapDialog(it,lifecycle,{
                                (activity as MainActivity).buyIAP()
                            },{

                            })
                        }
                    }else {
                        if (findNavController().currentDestination!!.id == R.id.settingFragment) {
                            findNavController().navigate(R.id.action_settingFragment_to_IAPFragment)
                        }
                    }
                }, 110)
            }
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // repeated onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so events posted while stopped are not delivered
        // to this fragment.
        EventBus.getDefault().unregister(this)
    }

    private fun getVersion() {
        // The label is the localized "version" string followed by a fixed version suffix.
        requireView().findViewById<TextView>(R.id.tvVersion)
            ?.let { it.text = requireContext().getString(R.string.version) + " v2.7.5" }

        // With ads already removed, both the purchase row and the cross-promotion row are hidden.
        if (Constants.removeAds) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutRemoveAds).show(false)
            requireView().findViewById<ConstraintLayout>(R.id.layoutGoCrossSetting).show(false)
        }
    }


    private fun onClick() {
        // Uses a 500 ms guard, longer than the 300 ms used by the other rows.
        requireView().findViewById<ConstraintLayout>(R.id.layoutCheckVersion)
            .setPreventDoubleClickScaleView(500) {
                logEvent("Setting_Version_Tap")
                openMarket(requireContext(), requireContext().packageName)
            }
        requireView().findViewById<ImageView>(R.id.ivBackSetting).setPreventDoubleClickScaleView(
            300
        ) {
            // Logs through MainActivity's static logger with a "back" parameter rather than the
            // fragment's own logEvent.
            findNavController().popBackStack()
            val params = Bundle()
            params.putString("Setting_App", "back")
            MainActivity.logEvent("Setting_App", params)
        }
        // Captured here once; the listeners below read this property on each tap.
        navController = findNavController()

        // Uses a plain listener with no double-tap guard; the destination check stops a second
        // fast tap, because the first navigation has already changed the current destination.
        requireView().findViewById<ConstraintLayout>(R.id.layoutCantFind).setOnClickListener {
            if (navController.currentDestination == null) {
                return@setOnClickListener
            }
            if (navController.currentDestination!!.id == R.id.settingFragment) {
                logEvent("Setting_CanfindPDF_Tap")
                navController.navigate(R.id.action_settingFragment_to_howOpenFragment)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.layoutGoCrossSetting)
            .setPreventDoubleClickScaleView(300) {
                logEvent("Setting_GoCross_Tap")
                // Both cross-promotion values are set before navigating.
                GoCrossConstants.showGoCross = true
                DialogGoCross.goCrossAppId =
                    "YOUR_GOCROSS_APP_ID"
                safeNav(R.id.settingFragment, R.id.action_settingFragment_to_listAppFragment)

            }
        requireView().findViewById<ConstraintLayout>(R.id.layoutRemoveAds)
            .setPreventDoubleClickScaleView(300) {
                logEvent("Setting_Removeads_Clicked")
                // Set before branching, so the dialog path and the navigation path both run with
                // the same origin values.
                Constants.iapCheck = "Setting_IC"
                Constants.iapFrom = 2
                if (Constants.showIapPopUp) {
                    context?.let {
                        DialogUtil.showIapDialog(it, lifecycle, {
                            (activity as MainActivity).buyIAP()
                        }, {})
                    }
                } else {
                    if (navController.currentDestination == null) {
                        return@setPreventDoubleClickScaleView
                    }
                    if (navController.currentDestination!!.id == R.id.settingFragment) {
                        val bundle = Bundle()
                        // Passes the origin as the "from" argument to the purchase screen.
                        bundle.putString("from", "Setting_IAP_Param")
                        navController.navigate(
                            R.id.action_settingFragment_to_IAPFragment, bundle
                        )
                    }
                }
            }
        requireView().findViewById<ConstraintLayout>(R.id.layoutPolicy)
            .setPreventDoubleClick(300) {
                if (navController.currentDestination == null) {
                    return@setPreventDoubleClick
                }
                if (navController.currentDestination!!.id == R.id.settingFragment) {
                    logEvent("Setting_Policy_Tap")
                    try {
                        val i = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://policy.example/privacy")
                        )
                        startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            context,
                            "No application can handle this request." + " Please install a webbrowser",
                            Toast.LENGTH_LONG
                        ).show()
                        e.printStackTrace()
                    }
                }
            }
        requireView().findViewById<ConstraintLayout>(R.id.layoutInstruction)
            .setPreventDoubleClick(300) {
                logEvent("Setting_Instruction_Tap")
                safeNav(
                    R.id.settingFragment,
                    R.id.action_settingFragment_to_tutorialPrintFragment
                )
            }
    }

    private fun openMarket(context: Context, packageName: String) {
        // Targets the store app's details page for the given package, here this app's own package.
        var uri = Uri.parse("market://details?id=$packageName")
        var goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Play Store app missing: fall back to the web listing
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=$packageName"
                    )
                )
            )
        }
    }

}
