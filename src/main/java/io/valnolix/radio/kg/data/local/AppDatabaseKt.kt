/*
 * Koin module that builds the single Room database and exposes its station DAO, resolved from that
 * same singleton.
 */
@file:JvmName("AppDatabaseKt")

package io.valnolix.radio.kg.data.local

import android.content.Context
import androidx.room.Room
import org.koin.android.error.MissingAndroidContextException
import org.koin.dsl.module

val databaseModule = module {
    single {
        // A failed lookup becomes Koin's missing-context error.
        val androidContext = try{
            get<Context>()
        }
        catch (e: Exception){
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // Without a migration, Room drops and recreates the tables, and stored data is lost.
        Room.databaseBuilder(
            androidContext,
            AppDatabase::class.java, "app_db_radio"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    single { get<AppDatabase>().stationDao() }
}
