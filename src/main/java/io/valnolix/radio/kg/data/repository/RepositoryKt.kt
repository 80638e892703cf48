/*
 * Registers Repository as a Koin singleton built from a resolved StationDao, and provides the
 * helper that turns a LiveData query into a Resource stream.
 */
@file:JvmName("RepositoryKt")

package io.valnolix.radio.kg.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.resource.Resource
import io.valnolix.radio.kg.data.result.Status
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

val repositoryModule = module {
    single { Repository(get()) }
}

/** Emits LOADING first, then every result of the Room query wrapped as SUCCESS. */
fun <T> performGetOperationRoom(databaseQuery: () -> LiveData<T>): LiveData<Resource<T>> =
    liveData(Dispatchers.IO) {
        emit(Resource(Status.LOADING, null, null, null))

        val stations = databaseQuery.invoke().map { stations ->
            Resource(Status.SUCCESS, stations, null, null)
        }
        // emitSource forwards each later query value, so a fresh SUCCESS arrives whenever that
        // value changes.
        emitSource(stations)
    }
