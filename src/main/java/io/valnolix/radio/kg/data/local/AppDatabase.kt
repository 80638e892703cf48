package io.valnolix.radio.kg.data.local

import androidx.room.RoomDatabase
import app.dao.StationDao

/**
 * The app's Room database ("app_db_radio", built in AppDatabaseKt). Its implementation is AppDatabase_Impl, which
 * Room loads by name.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun stationDao(): StationDao
}
