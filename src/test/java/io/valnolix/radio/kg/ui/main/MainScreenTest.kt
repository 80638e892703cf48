/*
 * Robolectric tests of the main screen and its station lists. Each test writes station documents
 * as one JSON file in a temporary folder and points the "firestore.dir" system property at it. It
 * then launches MainActivity and inspects the three tab pages, the preference store and the
 * Repository that Koin provides. The helper extensions reach the pages by going from the
 * activity's NavHostFragment to MainFragment and then to the pager fragments by their switcher
 * tags. Stations load asynchronously, so checks poll with waitUntil and the values() collector
 * instead of asserting right after launch.
 */
package io.valnolix.radio.kg.ui.main

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.resource.Resource
import app.ui.radio.FavoritesResultListener
import app.ui.stations.StationAdapter
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.AppTest
import io.valnolix.radio.kg.MainActivity
import io.valnolix.radio.kg.R
import io.valnolix.radio.kg.data.repository.Repository
import io.valnolix.radio.kg.data.result.Status
import io.valnolix.radio.kg.models.Station
import io.valnolix.radio.kg.ui.radio.RadioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * This is a getter, so each use reads App.prefsStore again; the !! throws if the app has not
     * created the store yet.
     */
    private val store get() = App.prefsStore!!
    /**
     * Every station uses this as its little logo; the list test expects the row's logo bitmap to
     * be one pixel wide.
     */
    private val logo = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg=="

    /**
     * Builds one entry of the stations object, keyed by id. The number comes out as "10$id.$id",
     * so id 2 gives "102.2", which a row shows as "102.2 FM".
     */
    private fun station(id: Int, category: Int, ru: String, en: String, popular: Boolean) =
        """"$id": {"id": $id, "category_id": $category, "title": {"ru": "$ru", "en": "$en"}, "url": "http://localhost/$id",
           "metadata_url": "http://localhost/$id/", "logo": {"little": "$logo"}, "stationNumber": "10$id.$id",
           "favorites": false, "popular": $popular}"""

    /** The Firestore stand-in reads these documents as the "stations" collection. */
    private fun firestore(vararg documents: String) {
        // Writes all entries as one JSON object, for example {"1": {...},"2": {...}}. A later call
        // within the same test overwrites the file, which is how the second launch gets changed
        // documents.
        folder.root.resolve("stations.json").writeText(documents.joinToString(",", "{", "}"))
        // The property stays set until reset() clears it after the test, so every launch in
        // between reads this folder.
        System.setProperty("firestore.dir", folder.root.path)
    }

    private val alpha = station(1, 1, "Вега", "Alpha", true)
    private val zeta = station(2, 1, "Астра", "Zeta", false)
    /**
     * This is the only category-2 station. The list test expects it in neither the All nor the
     * Popular tab, although it is popular.
     */
    private val omega = station(3, 2, "Омега", "Omega", true)
    private val mid = station(4, 3, "Буря", "Mid", true)

    @After
    fun reset() {
        System.clearProperty("firestore.dir")
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().visible()

    /**
     * The cast throws if the nav host currently shows a destination other than MainFragment.
     */
    private fun MainActivity.main() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as MainFragment

    /**
     * The pager's fragments are found by the "android:switcher:<pager id>:<position>" tag. The tab
     * assertions show position 0 is Favourites, 1 is All and 2 is Popular.
     */
    private fun MainActivity.page(position: Int) = main().childFragmentManager
        .findFragmentByTag("android:switcher:${R.id.main_view_pager}:$position") as RadioFragment

    /**
     * Reads the adapter's data rather than the laid-out rows, so it also counts rows that are not
     * on screen. The Russian title is returned.
     */
    private fun RadioFragment.titles() = (viewBinding.recyclerStations.adapter as StationAdapter).stations.map { it.title["ru"] }

    private fun storedStations(): List<Station> {
        // values() keeps every emission of the Repository result. The helper waits for a SUCCESS
        // and returns the data of the last one.
        val results = values(GlobalContext.get().get<Repository>().getAllStations())
        waitUntil { results.any { it.status == Status.SUCCESS } }
        return results.last { it.status == Status.SUCCESS }.data!!
    }

    @Test
    fun startsOnTheAllTabWithTheStoredModeAndLanguage() {
        firestore(zeta)
        // The display mode "2" is stored before launch, and the assertions below expect it to be
        // applied as MODE_NIGHT_NO.
        store.putString(App.getInstance().getString(R.string.display_mode_key), "2")
        store.setLocale("ru")
        val activity = launch().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Избранное", "Все станции", "Популярные"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Index 1 is "Все станции", so the screen opens on the All tab rather than on Favourites.
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // a tab that the fetched stations leave empty (none is popular here) ends its loading too
        val popular = activity.page(2)
        val results = values(popular.viewModel.refreshResult)
        waitUntil { results.lastOrNull()?.data?.size == 1 }
        assertEquals(View.GONE, popular.viewBinding.progress.visibility)
        // Back on the start tab finishes the activity instead of switching tabs.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun listsShowTheFetchedStationsPerTabAndLoadOncePerDay() {
        store.setLocale("ru")
        firestore(alpha, zeta, omega, mid)
        val first = launch()
        val all = first.get().page(1)
        waitUntil { all.titles().size == 3 }

        // The titles are in Russian alphabetical order, not id order (ids 2, 4, 1). Omega is left
        // out, so three of the four stations show.
        assertEquals(listOf("Астра", "Буря", "Вега"), all.titles())
        val row = all.viewBinding.recyclerStations.getChildAt(0)
        // The first row is Астра, id 2, so its number is built as "102.2" and shown with " FM".
        assertEquals("102.2 FM", row.findViewById<TextView>(R.id.station_number).text)
        assertEquals(1, (row.findViewById<ImageView>(R.id.logo).drawable as BitmapDrawable).bitmap.width)
        // each tab reads the stored stations on its own, so the other two may follow a moment later
        waitUntil { first.get().page(2).titles() == listOf("Буря", "Вега") }
        val favourites = first.get().page(0).viewBinding
        // No fetched station is flagged favourite, so the Favourites page shows its empty
        // container and hides the list.
        waitUntil { favourites.emptyFavStationsContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, favourites.recyclerStations.visibility)
        // The first activity is torn down completely before the second launch reuses the same
        // store.
        first.pause().stop().destroy()

        // the same day: nothing is fetched, the stored stations show
        firestore(station(2, 1, "Астра-2", "Zeta", false))
        // The file now renames station 2, but the titles must not change because the stored day is
        // still today.
        val again = launch().get().page(1)
        waitUntil { again.titles().size == 3 }
        assertEquals(listOf("Астра", "Буря", "Вега"), again.titles())

        // once the stored day has passed, the stations are fetched again
        store.putInt("CURRENT_DATE", Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1)
        // This launch is only needed to trigger the fetch; the new title is checked through the
        // Repository, not the UI.
        launch()
        waitUntil { storedStations().any { it.title["ru"] == "Астра-2" } }
    }

    @Test
    fun theHeartSavesAFavouriteThatTheFavouritesTabShows() {
        store.setLocale("ru")
        firestore(alpha, zeta)
        val activity = launch().get()
        val all = activity.page(1)
        waitUntil { all.titles().size == 2 }

        // Row 1 of the sorted list ("Астра", "Вега") is Вега, id 1.
        all.viewBinding.recyclerStations.getChildAt(1).findViewById<View>(R.id.favorites_action).performClick()
        waitUntil { activity.page(0).titles() == listOf("Вега") }
        // getLoggedEvents pairs the event name with its parameter bundle, and the newest event is
        // last.
        val event = FirebaseAnalytics.getLoggedEvents().last()
        assertEquals("add_station_in_favorites", event.first)
        assertEquals("Вега", event.second.getString(FirebaseAnalytics.Param.ITEM_NAME))
        assertEquals(true, storedStations().single { it.id == 1 }.favorites)
        // The heart icon may be redrawn later than the data changes, so the test waits for the
        // selected drawable.
        waitUntil { shadowOf(all.viewBinding.recyclerStations.getChildAt(1).findViewById<ImageView>(R.id.action).drawable).createdFromResId == R.drawable.ic_favorites }
    }

    @Test
    fun fetchedStationsKeepTheStoredFavouriteFlag() {
        firestore(alpha, zeta)
        // With LAUNCH set and CURRENT_DATE equal to today, the launch shows the stored stations
        // instead of fetching them.
        store.putBoolean("LAUNCH", true)
        store.putInt("CURRENT_DATE", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        val repository = GlobalContext.get().get<Repository>()
        // Only the stored Вега is a favourite, and neither stored station has a url.
        val stored = listOf(Station(1, 1, hashMapOf("ru" to "Вега"), favorites = true), Station(2, 1, hashMapOf("ru" to "Астра")))
        values(repository.setAllStations(stored))
        waitUntil { storedStations().size == 2 }
        val fragment = launch().get().page(1)

        // The fragment's allStations gets the stored copies, including Вега's favourite flag,
        // before the fetched result arrives.
        fragment.viewModel.allStations.addAll(stored)
        // Queries the stations directly without category 2 and hands the result to
        // FavoritesResultListener, as the fetch path would.
        FirebaseFirestore.getInstance().collection("stations").whereNotEqualTo("category_id", 2).get()
            .addOnCompleteListener(FavoritesResultListener(fragment))
        // Only fetched documents carry a url, so this waits until the listener has written the
        // fetched stations back.
        waitUntil { storedStations().all { it.url != null } }
        // Station 1 keeps true from the stored copy, and station 2 ends up null rather than the
        // document's false.
        assertEquals(listOf(true, null), storedStations().sortedBy { it.id }.map { it.favorites })
    }
}
