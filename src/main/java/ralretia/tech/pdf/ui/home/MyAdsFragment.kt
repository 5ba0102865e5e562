/*
 * Shows a screen promoting two other apps, logs analytics events when it opens and on each tap,
 * and sends the user to a store listing only after they confirm in a dialog. Each install button
 * calls showDialogGotoGGPlay with a package name. That method picks event names from the name and,
 * on confirm, passes the package to openMarket. While started, the fragment listens on the default
 * EventBus, and an "offOpenApp" string leads, after a short delay, to either a purchase dialog or
 * the purchase screen. Back handling depends on the shared AppConstant.screen value.
 */
package ralretia.tech.pdf.ui.home

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.BaseFragment
import ralretia.tech.pdf.util.AppConstant
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView

class MyAdsFragment : BaseFragment(R.layout.fragment_my_ads) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * When the shared screen marker is "Moreapp_Screen", back navigates to the home destination
     * instead of popping; otherwise it pops one entry. Both paths log the back event.
     */
    override fun onFragmentBackPressed() {
        if(AppConstant.screen == "Moreapp_Screen"){
            findNavController().navigate(R.id.homeFragment)
        }else{
            findNavController().popBackStack()
        }

        logEvent("moreapp_Back_Tap")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logEvent("moreapp_Show")
        logEventScreen("moreapp_view")

        // The cancel icon triggers the activity's back press rather than navigating directly.
        requireView().findViewById<ImageView>(R.id.ivCancel13)?.setPreventDoubleClickScaleView(500) {
            activity?.onBackPressed()
        }

        // Both install buttons open the same confirm dialog; only the logged event and the package
        // name differ.
        requireView().findViewById<TextView>(R.id.btn_install)?.setPreventDoubleClickScaleView(600) {
            logEvent("Converter_Install_Tap")
            showDialogGotoGGPlay("com.pdfconverter.imagetopdf.jpgtopdf.pdfconverterforandroid")
        }

        requireView().findViewById<TextView>(R.id.btn_install2)?.setPreventDoubleClickScaleView(600) {
            logEvent("Scanner_Install_Tap")
            showDialogGotoGGPlay("com.scannerapp.pdfscanner.documentscaner.docscannerappforandroid")
        }

        // These lookups have no null check, so each ID must exist in fragment_my_ads.
        Glide.with(requireContext()).load(R.drawable.img_content_ads)
            .into(requireView().findViewById(R.id.img_content2))

        Glide.with(requireContext()).load(R.drawable.converter)
            .into(requireView().findViewById(R.id.img_content))
        Glide.with(requireContext()).load(R.drawable.ic_img)
            .into(requireView().findViewById(R.id.img))
        Glide.with(requireContext()).load(R.drawable.ic_ads)
            .into(requireView().findViewById(R.id.img2))

        Glide.with(requireContext()).load(R.drawable.ic_ads_logo)
            .into(requireView().findViewById(R.id.ivGovo))

    }

    /**
     * Receives every String posted on the default EventBus between onStart and onStop. Only
     * "offOpenApp" is acted on.
     */
    @Subscribe
    fun onMessageEvent(event: String) {
        try {
            if (event == "offOpenApp") {
                // The body runs 110 ms later, so the navigation has its own try, and failures are
                // discarded.
                Handler().postDelayed({
                    // The flag chooses between a dialog whose confirm action calls
                    // MainActivity.buyIAP, with a no-op second action, and navigating to the
                    // purchase fragment.
                    if (Constants.showIapPopUp) {
                        context?.let {
                            DialogUtil.showIapDialog(it,lifecycle, {
                                (activity as MainActivity).buyIAP()

                            }, {

                            })
                        }
                    } else {
                        try {
                            findNavController().navigate(R.id.IAPFragment)
                        } catch (ex: Exception) {

                        }
                    }
                }, 110)

            }
        } catch (e: Exception) {

        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a second registration. onStop removes it, so no events
        // arrive after the fragment stops.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun showDialogGotoGGPlay(packageName: String) {

        // Only the converter package gets Converter event names. Any other package, not just the
        // scanner one, gets Scanner names.
        if (packageName == "com.pdfconverter.imagetopdf.jpgtopdf.pdfconverterforandroid") logEventScreen("Converter_DialogAsk_Show")
        else logEventScreen("Scanner_DialogAsk_Show")

        var view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_gotoggplay, null, false)
        var builder = AlertDialog.Builder(context).setView(view)
        var alertDialog = builder.create()
        // The dialog ignores back and outside touches, so it closes only through its two buttons.
        alertDialog.setCancelable(false)

        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        var buttonGoGG = view.findViewById<TextView>(R.id.btn_goto_ggplay)

        buttonGoGG.setPreventDoubleClickScaleView(300) {
            if (packageName == "com.pdfconverter.imagetopdf.jpgtopdf.pdfconverterforandroid") logEvent("Converter_DialogAsk_Go_Tap")
            else logEvent("Scanner_DialogAsk_Go_Tap")
            // The store opens before the dialog is dismissed. requireContext throws if the
            // fragment is no longer attached.
            openMarket(requireContext(), packageName)

            alertDialog.dismiss()
        }

        var buttonLater = view.findViewById<TextView>(R.id.btn_later)

        buttonLater.setPreventDoubleClickScaleView(300) {
            if (packageName == "com.pdfconverter.imagetopdf.jpgtopdf.pdfconverterforandroid") logEvent("Converter_DialogAsk_Later")
            else logEvent("Scanner_DialogAsk_Later")

            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Tries the market: URI first. If no activity handles it, it falls back to an http store page
     * with the same id parameter, and that fallback intent carries none of the flags below.
     */
    private fun openMarket(context: Context, current_pkg: String) {
        val uri: Uri = Uri.parse("market://details?id=$current_pkg")
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store activity out of history once left, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as a separate task.
        myAppLinkToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            context.startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id=$current_pkg")
                )
            )
        }
    }

}
