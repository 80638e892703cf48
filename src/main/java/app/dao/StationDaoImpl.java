package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.json.MapJson;

import io.valnolix.radio.kg.models.Station;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Works with {@link Station} database. Gets, insert new version
 * {@link Station} in the database
 */
public final class StationDaoImpl implements StationDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Station> insertionAdapter;

    public StationDaoImpl(RoomDatabase database) {
        this.database = database;

        // Binds one Station to the ten placeholders of the statement from createQuery(). Placeholder numbers
        // 1 to 10 follow the column order in that SQL, so a column added or moved there needs its
        // index shifted here and its read changed in getAll.
        this.insertionAdapter = new EntityInsertionAdapter<Station>(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Station value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getCategoryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getCategoryId());
                }
                // Title and logo have no null branch and always go through MapJson.toJson. Every
                // other column calls bindNull for a null value.
                statement.bindString(3, MapJson.toJson(value.getTitle()));
                if (value.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUrl());
                }
                if (value.getMetadata_url() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMetadata_url());
                }
                if (value.getCurrentSongTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCurrentSongTitle());
                }
                statement.bindString(7, MapJson.toJson(value.getLogo()));
                if (value.getStationNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getStationNumber());
                }

                // Booleans are stored as 1 for true and 0 for false. A null Boolean is kept as a
                // null column rather than turned into 0.
                final Integer _tmpFavorites;
                if (value.getFavorites() == null) {
                    _tmpFavorites = null;
                } else {
                    _tmpFavorites = value.getFavorites() ? 1 : 0;
                }
                if (_tmpFavorites == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmpFavorites);
                }
                final Integer _tmpPopular;
                if (value.getPopular() == null) {
                    _tmpPopular = null;
                } else {
                    _tmpPopular = value.getPopular() ? 1 : 0;
                }
                if (_tmpPopular == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmpPopular);
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a primary or unique key replaces the
                // stored row instead of failing, so writing the same station again overwrites it.
                return "INSERT OR REPLACE INTO `Station` (`id`,`categoryId`,`title`,`url`,`metadata_url`,`currentSongTitle`,`logo`,`stationNumber`,`favorites`,`popular`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };

    }


    /**
     * Insert a new {@link Station} element
     *
     * @param station a new element in a table
     */
    @Override
    public void insert(final Station station) {
        // endTransaction() sits in finally so it runs whether or not insert throws.
        // setTransactionSuccessful() is reached only when insert returned normally.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(station);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Insert a list of elements
     */
    @Override
    public void insertAll(List<Station> list) {
        // Same framing as insert, but every row shares one transaction, so a failure on any row
        // leaves it unsuccessful for the whole list. An empty list still commits and ends it.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {

            final EntityInsertionAdapter<Station> _adapter = this.insertionAdapter;

            for (final Station station : list) {
                // bind sets all ten placeholders before each insert, so no value carries over from
                // the previous station.
                _adapter.insert(station);

            }
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    /**
     * @return live list of all stations, refreshed when the station table changes
     */
    @Override
    public LiveData<List<Station>> getAll() {
        // The lowercase name still reaches the table written to as `Station`, since SQLite matches
        // table names without regard to case.
        final String _sql = "SELECT * FROM station";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final InvalidationTracker tracker = database.getInvalidationTracker();
        final String[] tableNames = {"station"};
        final Callable<List<Station>> computeFunction = new Callable<List<Station>>() {
            @Override
            public List<Station> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up once by name, so the loop does not depend on
                    // the column order that SELECT * returns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfmetadataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_url");
                    final int _cursorIndexOfcurrentSongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSongTitle");
                    final int _cursorIndexOflogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
                    final int _cursorIndexOfStationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNumber");
                    final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
                    final int _cursorIndexOfPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "popular");

                    // getCount sizes the list up front. An empty table gives an empty list, never
                    // null.
                    final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Station station;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final Integer _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final HashMap<String, String> _tmpTitleLang;
                        // fromJson receives the raw column text, which is null when the title
                        // column is NULL.
                        _tmpTitleLang = MapJson.fromJson(_tmpTitle);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpmetadataUrl;
                        if (_cursor.isNull(_cursorIndexOfmetadataUrl)) {
                            _tmpmetadataUrl = null;
                        } else {
                            _tmpmetadataUrl = _cursor.getString(_cursorIndexOfmetadataUrl);
                        }
                        final String _tmpcurrentSongTitle;
                        if (_cursor.isNull(_cursorIndexOfcurrentSongTitle)) {
                            _tmpcurrentSongTitle = null;
                        } else {
                            _tmpcurrentSongTitle = _cursor.getString(_cursorIndexOfcurrentSongTitle);
                        }
                        String _tmpLogo;
                        if (_cursor.isNull(_cursorIndexOflogo)) {
                            _tmpLogo = null;
                        } else {
                            _tmpLogo = _cursor.getString(_cursorIndexOflogo);
                        }
                        HashMap<String, String> _tmpLogoLang;
                        _tmpLogoLang = MapJson.fromJson(_tmpLogo);
                        final String _tmpstationNumber;
                        if (_cursor.isNull(_cursorIndexOfStationNum)) {
                            _tmpstationNumber = null;
                        } else {
                            _tmpstationNumber = _cursor.getString(_cursorIndexOfStationNum);
                        }
                        final Integer _tmpfavorites;
                        if (_cursor.isNull(_cursorIndexOfFavorites)) {
                            _tmpfavorites = null;
                        } else {
                            _tmpfavorites = _cursor.getInt(_cursorIndexOfFavorites);
                        }
                        final Boolean _tmpFavories;
                        if (_tmpfavorites == null) {
                            _tmpFavories = null;
                        } else {
                            // Any nonzero value reads as true. A stored 2 becomes true, 0 becomes
                            // false, and NULL stays null.
                            _tmpFavories = _tmpfavorites != 0;
                        }
                        final Integer _tmppopular;
                        if (_cursor.isNull(_cursorIndexOfPopular)){
                            _tmppopular = null;
                        }else {
                            _tmppopular = _cursor.getInt(_cursorIndexOfPopular);
                        }
                        final Boolean _tmpPopular;
                        if (_tmppopular == null){
                            _tmpPopular = null;
                        }else{
                            _tmpPopular = _tmppopular != 0;
                        }

                        station = new Station(_tmpId, _tmpCategoryId, _tmpTitleLang,_tmpUrl,
                                _tmpmetadataUrl,_tmpcurrentSongTitle,_tmpLogoLang,
                                _tmpstationNumber,_tmpFavories,_tmpPopular);
                        _result.add(station);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even if a column read or the
                    // Station constructor throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        };
        // Every observed table must be known to the invalidation tracker
        // Names are lowercased with Locale.US so that "Station" and "station" give the same
        // key on every device. Under some locales, such as Turkish with its dotless i, default
        // lowercasing would change the key. An unknown table throws IllegalArgumentException
        // when getAll is called, before any LiveData is built.
        return tracker.createLiveData(tableNames, false, computeFunction);
    }
}
