/*
 * Checks Repository through the Koin graph that App starts. Results are collected from its
 * LiveData with values(). Stations written with setAllStations or setFavorites are read back
 * through getAllStations. waitUntil pumps the main looper while the storage work finishes on other
 * threads.
 */
package io.valnolix.radio.kg.data

import app.resource.Resource
import io.valnolix.radio.kg.AppTest
import io.valnolix.radio.kg.data.repository.Repository
import io.valnolix.radio.kg.data.result.Status
import io.valnolix.radio.kg.models.Station
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest : AppTest() {
    /**
     * Resolved from the running Koin context on each access, because AppTest stops Koin after
     * every test.
     */
    private val repository: Repository get() = GlobalContext.get().get()

    /**
     * The last argument is true only for even ids, so station 2 reads back with popular set to
     * true.
     */
    private fun station(id: Int, title: String, favorites: Boolean? = null) = Station(
        id, 1, hashMapOf("ru" to title, "en" to "$title en"), "http://localhost/$id", "http://localhost/$id/",
        null, hashMapOf("little" to "bG9nbw=="), "10$id", favorites, id % 2 == 0
    )

    /**
     * Takes the newest SUCCESS value, since LOADING comes first and later writes add more
     * emissions. It throws if no value has succeeded yet.
     */
    private fun stations(values: List<Resource<List<Station>>>) = values.last { it.status == Status.SUCCESS }.data!!

    @Test
    fun storedStationsComeBackLoadingThenSuccess() {
        val results = values(repository.getAllStations())
        values(repository.setAllStations(listOf(station(1, "Alpha"), station(2, "Beta"))))
        waitUntil { results.any { it.status == Status.SUCCESS && it.data!!.size == 2 } }

        assertEquals(Status.LOADING, results.first().status)
        val beta = stations(results).single { it.id == 2 }
        assertEquals(hashMapOf("ru" to "Beta", "en" to "Beta en"), beta.title)
        assertEquals(hashMapOf("little" to "bG9nbw=="), beta.logo)
        assertEquals(true, beta.popular)
        assertEquals(null, beta.favorites)
    }

    @Test
    fun storingTheSameIdReplacesTheStation() {
        val results = values(repository.getAllStations())
        values(repository.setAllStations(listOf(station(1, "Alpha"))))
        waitUntil { results.any { it.status == Status.SUCCESS && it.data!!.size == 1 } }

        // Writing id 1 again with favorites set to true must update the one stored row, not add a
        // second one.
        values(repository.setFavorites(station(1, "Alpha", favorites = true)))
        waitUntil { stations(results).single().favorites == true }
        assertEquals(1, stations(results).size)
    }
}
