package app.ui.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.valnolix.radio.kg.R;
import io.valnolix.radio.kg.ui.radio.RadioFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * Tab view pager adapter holding the tab titles
 *
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of these titles fixes tab positions: 0 favorites, 1 all stations, 2 popular.
     */
    public ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fm, Context context) {
        // Only the current page is resumed
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
    public int getCount() {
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
    public CharSequence getPageTitle(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.get.
        return titles.get(position);
    }

    /**
     * @return the station list of the tab at position, which RadioFragment reads as "page_position"
     */
    @Override
    public Fragment getItem(int position) {
        RadioFragment fragment = new RadioFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page_position", position);
        fragment.setArguments(arguments);
        return fragment;
    }
}
