package app.ui.tabs;

import android.content.Context;

import io.valnolix.radio.kg.R;

import java.util.ArrayList;
import java.util.Arrays;

import k.l.c.b0;
import k.l.c.g0;

/**
 *
 * Tab view pager adapter holding the tab titles
 *
 */
public final class TabPagerAdapter extends g0 {

    /**
     * The order of these titles fixes tab positions: 0 favorites, 1 all stations, 2 popular.
     */
    public ArrayList<String> titles;

    public TabPagerAdapter(b0 fm, Context context) {
        // Behavior mode 1: only the current page is resumed
        super(fm, 1);
        // Initializes titles
        titles = new ArrayList<>(Arrays.asList(context.getString(R.string.favorites_title),
                context.getString(R.string.all_stations_title),
                context.getString(R.string.popular_title)));
    }

    /**
     *
     * @return size of tabs
     */
    @Override
    public int c() {
        // The tab count follows the list, so adding or removing a title changes the number of
        // pages.
        return titles.size();
    }

    /**
     *
     * @return title for given position
     * @param position pages or tabs position (indexes)
     */
    @Override
    public CharSequence d(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.get.
        return titles.get(position);
    }
}
