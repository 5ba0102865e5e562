/*
 * Reads a pending dynamic link, when there is one, and records in AppConstant.screen which screen
 * the link names; the link and its extras are only logged.
 */
package ralretia.tech.pdf.ui.splash

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import ralretia.tech.pdf.util.AppConstant

object DynamicLinkSuccessListener : OnSuccessListener<PendingDynamicLinkData> {
    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        Log.d("dsk6", "success: ")
        if (pendingDynamicLinkData != null) {
            val deepLink = pendingDynamicLinkData.link
            Log.d("dsk6", "deepLink: $deepLink")
            // The first match wins: a link containing both names sets IAP_Screen, and a link with
            // neither leaves screen unchanged.
            when {
                "$deepLink".contains("IAP_Screen") -> {
                    AppConstant.screen = "IAP_Screen"
                }
                "$deepLink".contains("Moreapp_Screen") -> {
                    AppConstant.screen = "Moreapp_Screen"
                }
            }
            val bundle = pendingDynamicLinkData.extensions
            Log.d("dsk6", "bundle: $bundle")
        }
    }
}
