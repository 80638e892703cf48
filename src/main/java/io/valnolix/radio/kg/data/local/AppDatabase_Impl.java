/*
 * Gives Room the three things it needs for this database: an open helper, an invalidation tracker
 * and the DAO. createOpenHelper wraps a delegate in RoomOpenHelper, which runs createAllTables on
 * a new file, compares IDENTITY_HASH on open and then calls onOpen. onOpen keeps the connection
 * and starts the tracker built for Station. stationDao lazily creates one StationDaoImpl that all
 * callers share.
 */
package io.valnolix.radio.kg.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.StationDao;
import app.dao.StationDaoImpl;

import java.util.HashMap;

/**
 * Written by hand where Room's annotation processor would generate it: the Station table with the columns that
 * StationDaoImpl writes and reads, keyed by id, so that inserting a station again replaces the stored row.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Passed as both the identity hash and the legacy hash; RoomOpenHelper stores it in a new file
     * and checks it on each open, so a file written with another value fails that check.
     */
    private static final String IDENTITY_HASH = "station-table-v1";

    /**
     * volatile so the double-checked initialisation in stationDao publishes a fully built DAO to
     * other threads.
     */
    private volatile StationDao stationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // id is declared as an INTEGER primary key, so SQLite makes it the rowid alias and
                // a null id gets a new number; a null title or logo makes the insert fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Station` (`id` INTEGER, `categoryId` INTEGER, `title` TEXT NOT NULL, "
                        + "`url` TEXT, `metadata_url` TEXT, `currentSongTitle` TEXT, `logo` TEXT NOT NULL, "
                        + "`stationNumber` TEXT, `favorites` INTEGER, `popular` INTEGER, PRIMARY KEY(`id`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room rebuilds the schema instead of migrating; createAllTables then
                // starts from an empty table.
                db.execSQL("DROP TABLE IF EXISTS `Station`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when the builder added none.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Stored first, so the database counts as open before the tracker and the
                // callbacks use it.
                mDatabase = db;
                // installs the triggers that let getAll()'s LiveData follow every insert
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }
        };
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH))
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Station is the only observed table, and there are no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Station");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Station`");
            setTransactionSuccessful();
        } finally {
            // Reached on failure as well; without setTransactionSuccessful the delete is rolled
            // back.
            endTransaction();
        }
    }

    @Override
    public StationDao stationDao() {
        // The unlocked check skips the lock once set; the locked one stops two threads from each
        // creating a DAO.
        if (stationDao == null) {
            synchronized (this) {
                if (stationDao == null) {
                    stationDao = new StationDaoImpl(this);
                }
            }
        }
        return stationDao;
    }
}
