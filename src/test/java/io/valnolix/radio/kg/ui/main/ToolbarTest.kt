/*
 * Tests of the main toolbar's menu items: sleep timer, language, display mode, rating, sharing and
 * the in-app update flow. Each test launches MainActivity, fires a menu item through the toolbar's
 * menu, and idles the main looper so the resulting dialog fragment or started intent can be
 * inspected. Stored choices are read back from App.prefsStore. The update test replaces the
 * activity's lazily created AppUpdateManager with a FakeAppUpdateManager before setup, so the flow
 * runs without the Play store.
 */
package io.valnolix.radio.kg.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import app.ui.display.DisplayModeFragment
import app.ui.language.ChangeLanguageFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.AppTest
import io.valnolix.radio.kg.MainActivity
import io.valnolix.radio.kg.R
import io.valnolix.radio.kg.ui.timer.TimerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ToolbarTest : AppTest() {
    private val store get() = App.prefsStore!!
    /**
     * The web link is expected both as the rating fallback and inside the shared text.
     */
    private val link = "https://play.google.com/store/apps/details?id=io.valnolix.radio.kg"

    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().visible()

    private fun MainActivity.tap(item: Int) {
        // performIdentifierAction runs the item's handler as a tap would. Idling the looper then
        // runs the work it posted, such as the dialog transaction.
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
        shadowOf(mainLooper).idle()
    }

    /**
     * createdFromResId tells which drawable resource the icon was built from, so the selected and
     * plain timer icons can be told apart.
     */
    private fun MainActivity.timerIcon() = shadowOf(findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.toolbar_timer).icon).createdFromResId

    /**
     * Each toolbar dialog is expected as the fragment in R.id.container.
     */
    private fun MainActivity.dialog() = supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun theTimerStoresADeadlineShowsWhatRemainsAndTheSwitchClearsIt() {
        val activity = launch().get()
        activity.tap(R.id.toolbar_timer)
        val timer = (activity.dialog() as TimerFragment).binding

        // Item 1 of the times list is taken as 30 minutes, as the assertions below show.
        timer.times.performItemClick(null, 1, 1)
        // SLEEP_TIMER holds an absolute deadline in milliseconds. For example, at now = 1,000,000
        // it is about 2,800,000, checked to within 5 seconds.
        assertTrue(abs(store.getLong("SLEEP_TIMER") - System.currentTimeMillis() - 30 * 60_000) < 5000)
        // Up to two seconds may pass between storing the deadline and showing what remains.
        assertTrue(timer.remains.text.toString() in setOf("30:00", "29:59", "29:58"))
        assertEquals(View.VISIBLE, timer.remains.visibility)
        assertTrue(timer.tumbler.isChecked)
        assertEquals(R.drawable.ic_timer_selected, activity.timerIcon())

        timer.tumbler.performClick()
        // Switching off clears the deadline to 0 and puts the plain icon back.
        assertEquals(0L, store.getLong("SLEEP_TIMER"))
        assertFalse(timer.tumbler.isChecked)
        assertEquals(View.INVISIBLE, timer.remains.visibility)
        assertEquals(R.drawable.ic_timer, activity.timerIcon())
    }

    @Test
    fun theLanguageIsStoredAndRecreatesTheActivity() {
        val controller = launch()
        val first = controller.get()
        first.tap(R.id.toolbar_change_language)
        (first.dialog() as ChangeLanguageFragment).binding.russianBtn.performClick()
        shadowOf(first.mainLooper).idle()
        assertEquals("ru", store.locale)
        // After recreate the controller holds a new activity instance, which shows the chosen
        // locale.
        assertNotSame(first, controller.get())
        assertEquals("Все станции", controller.get().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.text)
    }

    @Test
    fun theDisplayModeIsStoredAppliedAndRecreatesTheActivity() {
        val controller = launch()
        val second = controller.get()
        second.tap(R.id.toolbar_change_display_mode)
        // light, as the screen already is: only the app's own recreate runs (Robolectric can't take a second one)
        (second.dialog() as DisplayModeFragment).binding.lightModeBtn.performClick()
        shadowOf(second.mainLooper).idle()
        // "2" is the value stored for the light button, and the light button sets MODE_NIGHT_NO.
        assertEquals("2", store.displayMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertNotSame(second, controller.get())
    }

    @Test
    fun rateOpensTheStoreOrElseTheWebLinkAndShareSendsTheLink() {
        val activity = launch().get()
        activity.tap(R.id.toolbar_rate_us)
        // Activity checks are off by default, so the market intent is recorded even though nothing
        // handles it.
        assertEquals(Uri.parse("market://details?id=io.valnolix.radio.kg"), shadowOf(activity).nextStartedActivity.data)

        // With checks on, starting an intent that nothing resolves throws. Only the web link gets
        // a handler, so the second tap has to fall back to it.
        shadowOf(activity.application).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser)
        activity.tap(R.id.toolbar_rate_us)
        assertEquals(Uri.parse(link), shadowOf(activity).nextStartedActivity.data)

        // Checks are turned off again so the chooser intent is recorded.
        shadowOf(activity.application).checkActivities(false)
        activity.tap(R.id.toolbar_share)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
    }

    @Test
    fun aDownloadedUpdateShowsTheSnackbarWhoseActionCompletesIt() {
        // A property declared with by lazy keeps its Lazy in a field named "<name>$delegate".
        // Setting it to lazyOf(manager) before setup() makes every use in the activity get the
        // fake.
        fun launchWith(manager: FakeAppUpdateManager) = Robolectric.buildActivity(MainActivity::class.java).also {
            MainActivity::class.java.getDeclaredField("appUpdateManager\$delegate").apply { isAccessible = true }
                .set(it.get(), lazyOf(manager))
        }.setup()
        val none = FakeAppUpdateManager(App.getInstance())
        val quiet = launchWith(none).get()
        shadowOf(quiet.mainLooper).idle()
        // With no update available, no confirmation dialog and no snackbar appear.
        assertFalse(none.isConfirmationDialogVisible)
        assertNull(quiet.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))

        val listeners = mutableSetOf<InstallStateUpdatedListener>()
        val update = object : FakeAppUpdateManager(App.getInstance()) {
            // Registrations are mirrored into listeners so the test can count live listeners
            // across the lifecycle.
            override fun registerListener(listener: InstallStateUpdatedListener) = super.registerListener(listener.also { listeners += it })
            override fun unregisterListener(listener: InstallStateUpdatedListener) = super.unregisterListener(listener.also { listeners -= it })
        }.apply { setUpdateAvailable(2) }
        val launched = launchWith(update)
        val activity = launched.get()
        shadowOf(activity.mainLooper).idle()
        assertTrue(update.isConfirmationDialogVisible)
        // The fake only moves through its install states when these calls are made in this order.
        update.userAcceptsUpdate()
        update.downloadStarts()
        update.downloadCompletes()
        shadowOf(activity.mainLooper).idle()
        assertEquals(activity.getString(R.string.update_downloaded), activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text)
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // The snackbar action completes the update, which the fake shows as its install splash
        // screen.
        assertTrue(update.isInstallSplashScreenVisible)
        assertNotSame(quiet, activity)

        // one listener while the activity lives, however often it resumes; none once it is gone
        launched.pause().resume()
        assertEquals(1, listeners.size)
        launched.pause().stop().destroy()
        assertEquals(0, listeners.size)
    }
}
