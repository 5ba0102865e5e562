/*
 * Passes the Play install referrer to Google Analytics campaign tracking, once per activity
 * preference store. initCampaign checks a flag, and when the flag is unset a client connects on
 * MainActivity's backgroundExecutor and reads the referrer string. The string is then handed to
 * CampaignTrackingReceiver on the main thread inside a built INSTALL_REFERRER intent. The flag is
 * set only after an OK response and a successful read, so other outcomes are retried on a later
 * launch.
 */
package ralretia.tech.pdf

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.analytics.CampaignTrackingReceiver

const val prefKey = "checkedInstallReferrer"

fun MainActivity.initCampaign() {
    checkInstallReferrer()
}

private fun MainActivity.checkInstallReferrer() {
    // Only check install referrer on the first launch of the app.
    val sp = getPreferences(Context.MODE_PRIVATE)
    // getPreferences is scoped to this activity, so only MainActivity sees this flag.
    if (sp.getBoolean(prefKey, false)) {
        return
    }

    val referrerClient = InstallReferrerClient.newBuilder(this).build()
    backgroundExecutor.execute { getInstallReferrerFromClient(referrerClient) }
}

private fun MainActivity.getInstallReferrerFromClient(referrerClient: InstallReferrerClient) {
    try {
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Response codes other than OK fall through the when and do nothing, which leaves
                // the flag unset.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        var response: ReferrerDetails? = null
                        try {
                            response = referrerClient.installReferrer
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            return
                        }
                        // response cannot be null here, because a RemoteException returns before
                        // this line.
                        val url = response!!.installReferrer
                        Log.d("AppDebug", " Url $url")
                        trackInstallReferrer(url)

                        val prefs = getPreferences(Context.MODE_PRIVATE)
                        val sharedPreferencesEditor = prefs.edit()
                        sharedPreferencesEditor.putBoolean(prefKey, true)
                        sharedPreferencesEditor.apply()
                        // The connection is ended only on this OK path.
                        referrerClient.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {

            }
        })
    } catch (e: Exception) {

    }

}

/**
 * The receiver is called directly instead of through a broadcast, with the referrer stored under
 * the "referrer" extra, and any exception it throws is discarded.
 */
private fun MainActivity.trackInstallReferrer(referrerUrl: String) {
    // The CampaignTrackingReceiver#onReceive() method is invoked on the main thread.
    val handler = Handler(this.mainLooper)
    handler.post {
        try {
            val receiver = CampaignTrackingReceiver()
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", referrerUrl)
            receiver.onReceive(applicationContext, intent)
        } catch (e: Exception) {
        }
    }
}
