/*
 * Wraps an inflated main-screen layout whose root is a CoordinatorLayout. bind finds the app bar,
 * the containers, the view pager, the now-playing panel, the tab layout and the toolbar parts by
 * ID. For the included player panel, it first finds that panel's own children and packs them into
 * a VuMeterPlayerBinding. Lookups run in a fixed order and stop at the first missing view, which
 * is reported by name in a NullPointerException. Callers reach the views through the public
 * fields, and the panel's controls through the nested binding in panel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.valnolix.radio.kg.R;
import io.gresse.hugo.vumeterlibrary.VuMeterView;

/**
 * Holds the root view and the child views of the main layout.
 */
public final class MainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout containerForSecondFr;
    @NonNull
    public final LinearLayout containerInRecView;
    @NonNull
    public final ViewPager mainViewPager;
    @NonNull
    public final LinearLayout nowPlayPanel;
    /**
     * Holds the binding built from the panel view's children, not the panel View itself, so panel
     * controls are reached through that object's own fields.
     */
    @NonNull
    public final VuMeterPlayerBinding panel;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;

    public MainBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout container, @NonNull FrameLayout containerForSecondFr, @NonNull LinearLayout containerInRecView, @NonNull ViewPager mainViewPager, @NonNull LinearLayout nowPlayPanel, @NonNull VuMeterPlayerBinding panel, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ImageView toolbarTitle) {
        this.root = root;
        this.container = container;
        this.containerForSecondFr = containerForSecondFr;
        this.containerInRecView = containerInRecView;
        this.mainViewPager = mainViewPager;
        this.nowPlayPanel = nowPlayPanel;
        this.panel = panel;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Returns a MainBinding only when every required view exists, and otherwise throws
     * NullPointerException. The passed view must be a CoordinatorLayout and the panel view a
     * RelativeLayout, or the casts throw ClassCastException.
     */
    @NonNull
    public static MainBinding bind(@NonNull View view) {
        // id tracks the outer lookup in progress. It stays R.id.panel while the panel's children
        // are searched, because those lookups use panelId instead.
        int id;
        // The label lets the innermost branch jump straight to the outer error report with break,
        // which skips the panel-specific throw below.
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
            if (appBarLayout != null) {
                id = R.id.container;
                FrameLayout container = view.findViewById(R.id.container);
                if (container != null) {
                    id = R.id.container_for_second_fr;
                    FrameLayout containerForSecondFr = view.findViewById(R.id.container_for_second_fr);
                    if (containerForSecondFr != null) {
                        id = R.id.container_in_rec_view;
                        LinearLayout containerInRecView = view.findViewById(R.id.container_in_rec_view);
                        if (containerInRecView != null) {
                            id = R.id.main_view_pager;
                            ViewPager mainViewPager = view.findViewById(R.id.main_view_pager);
                            if (mainViewPager != null) {
                                id = R.id.now_play_panel;
                                LinearLayout nowPlayPanel = view.findViewById(R.id.now_play_panel);
                                if (nowPlayPanel != null) {
                                    id = R.id.panel;
                                    // Looked up as a plain View because only its children are read
                                    // here. The cast to RelativeLayout happens later, when the
                                    // nested binding is built.
                                    View panel = view.findViewById(R.id.panel);
                                    if (panel != null) {
                                        // Children of the included player panel are looked up inside the panel
                                        int panelId = R.id.add_favorites;
                                        // panelId starts at add_favorites and is moved forward
                                        // before each child lookup, so it names the first panel
                                        // child that comes back null.
                                        ImageView addFavorites = panel.findViewById(R.id.add_favorites);
                                        if (addFavorites != null) {
                                            panelId = R.id.container_for_btn;
                                            LinearLayout containerForBtn = panel.findViewById(R.id.container_for_btn);
                                            if (containerForBtn != null) {
                                                panelId = R.id.fav_container;
                                                RelativeLayout favContainer = panel.findViewById(R.id.fav_container);
                                                if (favContainer != null) {
                                                    panelId = R.id.logo;
                                                    ImageView logo = panel.findViewById(R.id.logo);
                                                    if (logo != null) {
                                                        panelId = R.id.play;
                                                        ImageView play = panel.findViewById(R.id.play);
                                                        if (play != null) {
                                                            panelId = R.id.play_container;
                                                            RelativeLayout playContainer = panel.findViewById(R.id.play_container);
                                                            if (playContainer != null) {
                                                                panelId = R.id.progressbar;
                                                                ProgressBar progressbar = panel.findViewById(R.id.progressbar);
                                                                if (progressbar != null) {
                                                                    panelId = R.id.song_title;
                                                                    TextView songTitle = panel.findViewById(R.id.song_title);
                                                                    if (songTitle != null) {
                                                                        panelId = R.id.station;
                                                                        TextView station = panel.findViewById(R.id.station);
                                                                        if (station != null) {
                                                                            panelId = R.id.station_number;
                                                                            TextView stationNumber = panel.findViewById(R.id.station_number);
                                                                            if (stationNumber != null) {
                                                                                panelId = R.id.vumeter;
                                                                                VuMeterView vumeter = panel.findViewById(R.id.vumeter);
                                                                                if (vumeter != null) {
                                                                                    // Built as soon as all eleven panel children are
                                                                                    // found, before tab_layout and the toolbar parts are
                                                                                    // checked. A missing panel child is therefore
                                                                                    // reported first, even if an outer view is also
                                                                                    // missing.
                                                                                    VuMeterPlayerBinding panelBinding = new VuMeterPlayerBinding((RelativeLayout) panel, logo, containerForBtn, favContainer, play, addFavorites, playContainer, progressbar, station, songTitle, stationNumber, vumeter);
                                                                                    // From here on, id is reused for the remaining outer
                                                                                    // views, so R.id.panel is overwritten and a failure
                                                                                    // below names the outer view, not the panel.
                                                                                    id = R.id.tab_layout;
                                                                                    TabLayout tabLayout = view.findViewById(R.id.tab_layout);
                                                                                    if (tabLayout != null) {
                                                                                        id = R.id.toolbar;
                                                                                        Toolbar toolbar = view.findViewById(R.id.toolbar);
                                                                                        if (toolbar != null) {
                                                                                            id = R.id.toolbar_layout;
                                                                                            CollapsingToolbarLayout toolbarLayout = view.findViewById(R.id.toolbar_layout);
                                                                                            if (toolbarLayout != null) {
                                                                                                id = R.id.toolbar_title;
                                                                                                ImageView toolbarTitle = view.findViewById(R.id.toolbar_title);
                                                                                                if (toolbarTitle != null) {
                                                                                                    // The root cast requires the passed view to be a
                                                                                                    // CoordinatorLayout. The panel argument is the
                                                                                                    // nested binding rather than the raw panel view.
                                                                                                    return new MainBinding((CoordinatorLayout) view, appBarLayout, container, containerForSecondFr, containerInRecView, mainViewPager, nowPlayPanel, panelBinding, tabLayout, toolbar, toolbarLayout, toolbarTitle);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Reached when one of the four views after the panel
                                                                                    // is missing. break leaves the labeled block so the
                                                                                    // outer report below uses id, for example
                                                                                    // R.id.toolbar when only the toolbar is absent.
                                                                                    break missingId;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached only when a panel child is missing. The name is
                                        // resolved through the panel's resources and thrown from
                                        // here, so control never reaches the outer report; a
                                        // missing vumeter, for example, gives a message ending in
                                        // id/vumeter.
                                        String panelResourceName = panel.getResources().getResourceName(panelId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(panelResourceName));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached either by falling out of the nested ifs when a lookup before the panel fails, or
        // through the break above. In both cases id holds the ID of the lookup that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
