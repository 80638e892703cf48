/*
 * Wraps the station DAO so that reads become a loading-then-success stream and writes run on the
 * IO dispatcher.
 */
package io.valnolix.radio.kg.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.dao.StationDao
import app.resource.Resource
import io.valnolix.radio.kg.models.Station
import kotlinx.coroutines.Dispatchers

class Repository(val dao: StationDao) {

    fun getAllStations(): LiveData<Resource<List<Station>>> = performGetOperationRoom { dao.getAll() }

    /**
     * The insert starts only once the returned LiveData gains an active observer.
     */
    fun setAllStations(stations: List<Station>): LiveData<List<Station>> = liveData(Dispatchers.IO) {
        dao.insertAll(stations)
    }

    fun setFavorites(station: Station): LiveData<Station> = liveData(Dispatchers.IO) {
        dao.insert(station)
    }
}
