/*
 * Robolectric tests of where a launch of MainActivity lands: the policy screen on a first start,
 * gated by its check box; home on a later start; the IAP or my-ads screen chosen by
 * AppConstant.screen; and back on the policy screen closing the app. Launches within one test
 * share app state, so the second launch sees what the first stored. Robolectric resets that state
 * between tests.
 */
package ralretia.tech.pdf

import android.widget.CheckBox
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralretia.tech.pdf.util.AppConstant
import ralretia.tech.pdf.util.PrefUtil

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Only storage is prepared and no preference is written, so a launch here starts as a first
     * start unless the test itself writes one.
     */
    @Before
    fun setUp() = deviceStorage()

    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.fragmentContainerView).currentDestination?.id

    @Test
    fun firstStartAcceptsThePolicyThenLaterStartsSkipIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                settle(2)
                assertEquals(R.id.policyFragment2, destination(activity))
                // OK does nothing while the box is not ticked
                activity.findViewById<CheckBox>(R.id.checkBox).isChecked = false
                tap(activity.findViewById(R.id.btnOK))
                assertEquals(R.id.policyFragment2, destination(activity))

                activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
                tap(activity.findViewById(R.id.btnOK))
                settle()
                assertEquals(R.id.homeFragment, destination(activity))
                assertEquals(3, activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)
            }
        }
        // A second launch in the same test reads the acceptance stored by the first and goes
        // straight home.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                settle()
                assertEquals(R.id.homeFragment, destination(activity))
            }
        }
    }

    @Test
    fun deepLinkStateSendsTheSplashToTheIapOrMyAdsScreen() {
        PrefUtil.setF0(ApplicationProvider.getApplicationContext())
        // The static screen value is set before each launch and cleared after the loop, because a
        // static field stays set for later tests in the same process.
        for ((screen, expected) in listOf("IAP_Screen" to R.id.IAPFragment, "Moreapp_Screen" to R.id.myAdsFragment)) {
            AppConstant.screen = screen
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                scenario.onActivity { activity ->
                    settle()
                    assertEquals(expected, destination(activity))
                }
            }
        }
        AppConstant.screen = ""
    }

    @Test
    fun backOnThePolicyClosesTheApp() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                settle(2)
                activity.onBackPressedDispatcher.onBackPressed()
                // The activity is already finishing right after the press, with no settle in
                // between.
                assertTrue(activity.isFinishing)
            }
        }
    }
}
