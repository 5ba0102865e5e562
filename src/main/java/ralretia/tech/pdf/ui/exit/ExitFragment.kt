/*
 * Shows an exit confirmation screen with the app icon and two buttons. Confirming, or pressing
 * back, clears shared launch state and finishes the activity. Declining navigates from this
 * destination to the home fragment. Analytics events are logged on creation and on each tap.
 */
package ralretia.tech.pdf.ui.exit

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.BaseFragment
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView

class ExitFragment : BaseFragment(R.layout.fragment_exit) {
    /**
     * Back press takes the same path as the Yes button.
     */
    override fun onFragmentBackPressed() {
        exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEventScreen("Exitapp_View")
        logEvent("Exitapp_Show")
        // Runs only while a context is attached; with a null context nothing is hidden.
        context?.let { DialogUtil.hideIapDialog(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).findViewById<ConstraintLayout>(R.id.dialogIaNoel).visibility = View.GONE
        Glide
            .with(this)
            .load(R.drawable.app_icon_style1_0202)
            .into(requireView().findViewById<ImageView>(R.id.img))
        // The Yes handler and the back press both end in exit().
        requireView().findViewById<Button>(R.id.btnOk).setPreventDoubleClickScaleView {
            logEvent("Exitapp_Yes_Tap")
            Log.d("TAG1432", "Exitapp_Yes_Tap")
            exit()
        }
        requireView().findViewById<Button>(R.id.btnNo).setPreventDoubleClickScaleView {
            logEvent("Exitapp_No_Tap")
            safeNav(R.id.exitFragment, R.id.action_exitFragment_to_homeFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, not just the first one.
        Constants.checkInter = true
    }

    private fun exit() {
        // Reset before finishing, so later reads of this shared flag see false.
        Common.isOpenFromFolder = false
        // Clear the launch data so a reopened activity does not handle it again
        activity?.intent?.data = null
        activity?.finish()
    }

}
