package io.valnolix.radio.kg

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Base of the Robolectric tests: App starts Koin for each test, so each test stops it again; the default EventBus
 * (sticky events, subscribers of finished screens) and the app-wide night mode start anew.
 */
abstract class AppTest {
    @After
    fun stopApp() {
        stopKoin()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Runs the main looper until [done] holds, while background threads (Room, IO) do their part. */
    fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("condition not met within $timeoutMs ms")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Observes [data] for the rest of the test and collects every value it gives. */
    fun <T> values(data: LiveData<T>): MutableList<T> = mutableListOf<T>().also { list -> data.observeForever { list.add(it) } }
}
