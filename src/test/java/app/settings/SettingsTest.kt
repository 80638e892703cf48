/*
 * Exercises SettingsHelper and the preference store under Robolectric. The counter test loads
 * SettingsHelper again in a new class loader for each launch, so its static initialiser runs again
 * against the same store, as on a new process start. It then reads the resulting public static
 * fields by reflection. The other tests call SettingsHelper directly and check the stored locale
 * and the AppCompat night mode.
 */
package app.settings

import androidx.appcompat.app.AppCompatDelegate
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /**
     * Throws NullPointerException if App has not set prefsStore.
     */
    private val store get() = App.prefsStore!!

    /** SettingsHelper's counters are read once per process start: each call loads the class anew, as a launch does. */
    private fun launch(): Class<*> = object : ClassLoader(SettingsHelper::class.java.classLoader) {
        override fun loadClass(name: String, resolve: Boolean): Class<*> {
            if (name != SettingsHelper::class.java.name) return super.loadClass(name, resolve)
            // The bytes are read through the parent's resources and defined in this loader, so
            // this copy of the class has statics of its own, separate from the parent's.
            val bytes = parent.getResourceAsStream(name.replace('.', '/') + ".class")!!.readBytes()
            return defineClass(name, bytes, 0, bytes.size)
        }
    }.loadClass(SettingsHelper::class.java.name).also { Class.forName(it.name, true, it.classLoader) }

    private fun Class<*>.flag(name: String) = getField(name).get(null)

    @Test
    fun defaultsBeforeAnythingIsStored() {
        assertEquals("3", store.displayMode)
        assertEquals("not-set", store.locale)
    }

    @Test
    fun theOpenCounterCountsLaunchesAndPromptsOnTheThird() {
        val first = launch()
        assertEquals(0, first.flag("appOpenCount"))
        assertEquals(false, first.flag("showPrompt"))
        assertEquals(false, first.flag("thirdTime"))
        assertEquals(true, first.flag("thirdTimeOpen"))
        // The first launch sees no stored count, reads it as 0, shows no prompt and stores 1 for
        // the next start.
        assertEquals(1, store.getInt("app_open"))

        launch()
        val third = launch()
        // The three launches see counts 0, 1 and 2. On 2 the prompt shows and the stored count
        // goes back to 0.
        assertEquals(2, third.flag("appOpenCount"))
        assertEquals(true, third.flag("showPrompt"))
        assertEquals(0, store.getInt("app_open"))

        // With these two keys stored, a later launch shows no prompt and reports both flags as
        // stored.
        store.putBoolean("THIRD TIME", true)
        store.putBoolean("THIRD TIME OPEN", false)
        val later = launch()
        assertEquals(false, later.flag("showPrompt"))
        assertEquals(true, later.flag("thirdTime"))
        assertEquals(false, later.flag("thirdTimeOpen"))
    }

    @Test
    fun displayModeOneIsNightTwoIsDayOthersChangeNothing() {
        SettingsHelper.applyDisplayMode("1")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        SettingsHelper.applyDisplayMode("2")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        SettingsHelper.applyDisplayMode("3")
        // Mode "3" leaves the previous setting alone, so MODE_NIGHT_NO from the call before
        // remains.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun setAppLocaleAppliesAndStoresTheLanguage() {
        val app = App.getInstance()
        SettingsHelper.setAppLocale(app, "ru")
        assertEquals("ru", store.locale)
        assertEquals("ru", app.resources.configuration.locale.language)
    }
}
