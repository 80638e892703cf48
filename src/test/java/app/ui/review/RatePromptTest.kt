/*
 * Drives the rate prompt that MainActivity shows through each of its three buttons: feedback, rate
 * and cancel. Each test builds the activity with the open count already stored and takes the
 * RateUsFragment from the container. It clicks one binding view, then checks the started mail
 * intent, the stored preference or the toast. Each test also checks that the container is empty
 * afterwards.
 */
package app.ui.review

import android.content.Intent
import android.os.Build
import com.google.android.play.core.review.testing.FakeReviewManager
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.AppTest
import io.valnolix.radio.kg.MainActivity
import io.valnolix.radio.kg.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * SettingsHelper reads its open counter once per process. The graphics mode gives this class a Robolectric sandbox of
 * its own, so that read happens here, on a third open (app_open 2): the prompt then shows at once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatePromptTest : AppTest() {
    /**
     * This runs before each test builds the activity, so the count is already in the store when
     * SettingsHelper reads it.
     */
    @Before
    fun thirdOpen() = App.prefsStore!!.putInt("app_open", 2)

    private fun prompt(): Pair<MainActivity, RateUsFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Runs the main-thread work queued during setup before the container is searched. The cast
        // throws if the fragment there is not a RateUsFragment.
        shadowOf(activity.mainLooper).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container) as RateUsFragment
    }

    /**
     * A null result means the prompt has removed itself from the container once the pending work
     * ran.
     */
    private fun MainActivity.closed() = shadowOf(mainLooper).idle().let { supportFragmentManager.findFragmentById(R.id.container) }

    @Test
    fun feedbackMailsTheDeviceInfoAndCloses() {
        val (activity, prompt) = prompt()
        prompt.binding.sendEmailAction.performClick()

        // The started intent carries the mail intent as its EXTRA_INTENT, so the mail intent is
        // taken out of it first.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(Build.MODEL) && text.contains(Build.VERSION.RELEASE) && text.contains("App version: 1.0"))
        assertArrayEquals(arrayOf(activity.getString(R.string.email_for_rate)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertNull(activity.closed())
    }

    @Test
    fun rateRunsTheReviewStoresDontShowAgainAndThanks() {
        val (activity, prompt) = prompt()
        // Swapping in FakeReviewManager and attaching ReviewCallback by hand means the prompt
        // holds a completed review request before the rate button is pressed.
        prompt.reviewManager = FakeReviewManager(activity)
        prompt.reviewManager.requestReviewFlow().addOnCompleteListener(ReviewCallback(prompt))
        shadowOf(activity.mainLooper).idle()
        prompt.binding.rateDlgResAction.performClick()

        assertEquals(false, App.prefsStore!!.getBoolean("Show again", true))
        assertNull(activity.closed())
        assertEquals(activity.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelCloses() {
        val (activity, prompt) = prompt()
        prompt.binding.cancelDialog.performClick()
        assertNull(activity.closed())
    }
}
