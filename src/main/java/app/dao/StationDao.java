/*
 * Declares reading every station as observable LiveData and inserting one station or a whole list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import io.valnolix.radio.kg.models.Station;

import java.util.List;

public interface StationDao {

    LiveData<List<Station>> getAll();

    void insert(Station station);

    void insertAll(List<Station> list);


}
