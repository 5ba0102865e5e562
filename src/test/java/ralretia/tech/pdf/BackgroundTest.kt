/*
 * Exercises work the app does off screen. It checks that a Firebase push message becomes a
 * notification, that the default uncaught-exception handler writes a crash log, and that the
 * install-referrer campaign is read at launch. Each test starts from deviceStorage. Results are
 * checked through Robolectric shadows, the crash log file, the log or the preferences, not through
 * the UI.
 */
package ralretia.tech.pdf

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import ralretia.tech.pdf.services.MyFirebaseMessagingService
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = deviceStorage()

    @Test
    fun pushMessageShowsNotificationThatOpensMain() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Builds a RemoteMessage from a bundle holding a title and a body. The notification it
        // posts must carry both, as its title and text extras.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Hello", "gcm.n.body" to "New tools")))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = manager.allNotifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id_firebase), notification.channelId)
        assertEquals("Hello", notification.extras.getString("android.title"))
        assertEquals("New tools", notification.extras.getString("android.text"))
        // The content intent's saved intent shows that tapping the notification opens
        // MainActivity.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
    }

    @Test
    @Config(shadows = [KillThrows::class])
    fun uncaughtExceptionWritesCrashLog() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val error = RuntimeException("boom", IllegalArgumentException("bad page"))
                // KillThrows makes Process.killProcess throw, so the handler stops before it can
                // exit. runCatching absorbs that throw so the test can go on to read the log.
                runCatching { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Looper.getMainLooper().thread, error) }
                val log = File(activity.getExternalFilesDir(null), "recovery_crash/crash.log").readText()
                // The log holds the exception message, then the cause's message, then the stack
                // trace, in that order.
                assertTrue(log, log.contains("Exception:boom\nCause:bad page\nStackTrace:java.lang.RuntimeException: boom"))
            }
        }
    }

    @Test
    fun installReferrerCampaignIsPassedOn() {
        // A Play Store whose referrer service answers with a campaign
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Installs a Play Store package with a referrer service and the intent filter its bind
        // uses. A binder stub answers every request with a referrer bundle, so the app's
        // install-referrer client has a campaign to read.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = store.packageName; longVersionCode = 80837300 })
        pm.addServiceIfNotPresent(store)
        pm.addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = bundleOf("install_referrer" to "utm_source=mail&utm_campaign=spring")
        })
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                repeat(20) { if (!activity.getPreferences(Context.MODE_PRIVATE).getBoolean(prefKey, false)) { Thread.sleep(100); settle(1) } }
                assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(prefKey, false))
                // The campaign string reaches the CampaignTracking log tag unchanged.
                assertTrue(ShadowLog.getLogsForTag("CampaignTracking").any { it.msg == "Campaign: utm_source=mail&utm_campaign=spring" })
            }
        }
    }
}
