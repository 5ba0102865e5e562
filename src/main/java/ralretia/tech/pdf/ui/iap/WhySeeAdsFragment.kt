/*
 * Shows a screen explaining why ads appear: it loads four images with Glide, logs analytics events
 * and leaves by popping the navigation back stack from the back press, the buy button or the close
 * icon. A single FirebaseAnalytics instance is created lazily by getLog and shared by the three
 * logging helpers. The fragment is registered on EventBus only between onStart and onStop, so
 * string events reach onMessageEvent only while it is started. An "offOpenApp" event, after a 110
 * ms delay, either opens the purchase dialog or pops this screen, depending on
 * Constants.showIapPopUp.
 */
package ralretia.tech.pdf.ui.iap

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.userexperior.UserExperior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView

class WhySeeAdsFragment : Fragment() {
    /**
     * Stays null until getLog first runs while the fragment has a context.
     */
    private var logger:FirebaseAnalytics? = null
    /**
     * Returns null when detached, because context is null, and tries again on the next call since
     * nothing is cached.
     */
    private fun getLog(): FirebaseAnalytics? {
        if (logger == null){
            logger = context?.let { FirebaseAnalytics.getInstance(it) }
        }
        return logger
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_why_see_ads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEventScreen("ExplainseeAds_View")
        // requireView is valid here because onCreateView has already returned the inflated layout.
        Glide.with(requireContext()).load(R.drawable.img_iap_detail).into(requireView().findViewById(R.id.img0))
        Glide.with(requireContext()).load(R.drawable.img_iap2).into(requireView().findViewById(R.id.img1))
        Glide.with(requireContext()).load(R.drawable.ic_img_iap3).into(requireView().findViewById(R.id.img2))
        Glide.with(requireContext()).load(R.drawable.img_iap5).into(requireView().findViewById(R.id.img3))
        // Registering with this fragment as owner removes the callback with its lifecycle, and
        // while enabled it takes the back press before the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            logEvent("ExplainseeAds_Back_Tap")
            findNavController().popBackStack()
        }
        // The buy button and the close icon both log and pop back, differing only in the event
        // name.
        requireView().findViewById<Button>(R.id.btn_buy2).setPreventDoubleClickScaleView (duration = 500){
            logEvent("ExplainseeAds_Buyremove_Tap")
            findNavController().popBackStack()
        }
        requireView().findViewById<ImageView>(R.id.img_close2).setPreventDoubleClickScaleView (duration = 500) {
            logEvent("ExplainseeAds_Back_Tap")
            findNavController().popBackStack()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            UserExperior.startScreen("Why see ads Screen")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when an already registered subscriber registers again, so the check
        // guards repeated onStart calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so events posted while the fragment is stopped are not delivered to
        // it.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onMessageEvent(event: String) {
        try {
            if (event == "offOpenApp"){
                // After the 110 ms delay, the fragment may already be detached, which is why
                // context is read with a safe call.
                Handler().postDelayed({
                    if (Constants.showIapPopUp) {
                        context?.let {
                            DialogUtil.showIapDialog(
                                it,
                                lifecycle, onBuy = {
                                    (activity as MainActivity).buyIAP()
                                }, onCancel = {

                                })
                        }
                    } else {
                        try {
                            // findNavController throws if the fragment has left its navigation
                            // host during the delay, so failures are ignored.
                            findNavController().popBackStack()
                        } catch (_: Exception) {}
                    }
                }, 110)
            }
        }catch (e:Exception){

        }
    }

    /**
     * Log an event.
     *
     * @param eventName The name of the event.
     */
    fun logEvent(eventName: String, bundle: Bundle? = null) {
        try {
            getLog()?.logEvent(eventName, bundle)
        } catch (_: Exception) {}
    }
    fun logEvent(eventName : String, paramName : String, paramValue : String) {
        try {
            // Wraps one string parameter in a new Bundle before logging.
            val bundle = Bundle()
            bundle.putString(paramName, paramValue)
            getLog()?.logEvent(eventName, bundle)
        } catch (_: Exception) {}
    }
    fun logEventScreen(screenName: String) {
        try {
            // Does nothing without an attached activity, since setCurrentScreen needs one.
            activity?.let { getLog()?.setCurrentScreen(it, screenName, screenName) } ?: return
        } catch (_: Exception) {}
    }
}
