/*
 * Wraps an inflated now-playing screen whose root is a ConstraintLayout. Its playback buttons,
 * back arrow, station and song text, logo, progress bar, view flipper, toolbar and volume controls
 * are exposed as public fields. bind looks up eighteen children by ID in a fixed order and builds
 * the instance only if every one is present. Otherwise the first missing ID is reported by name in
 * a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.valnolix.radio.kg.R;

/**
 * Holds the root view and the child views of the now playing layout.
 */
public final class NowPlayingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView actionNext;
    @NonNull
    public final ImageView actionPlayPause;
    @NonNull
    public final ImageView actionPrevious;
    @NonNull
    public final RelativeLayout arrowBack;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ViewFlipper flipper;
    @NonNull
    public final ImageView logo;
    /**
     * Filled from the progressbar ID. The volume fields likewise come from volumebar, volumeoff
     * and volumeon, so a renamed layout ID has to be matched in bind.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView songTitle;
    @NonNull
    public final TextView stationNumber;
    @NonNull
    public final TextView stationTitle;
    @NonNull
    public final Toolbar toolbarNowPlay;
    @NonNull
    public final SeekBar volumeBar;
    @NonNull
    public final ImageView volumeOff;
    @NonNull
    public final ImageView volumeOn;

    /**
     * Takes nineteen views in the same order bind finds them, with the root first. bind also
     * passes imageBackground, linearLayout and volumeItems, so those three must exist in the
     * layout as well.
     */
    public NowPlayingBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionNext, @NonNull ImageView actionPlayPause, @NonNull ImageView actionPrevious, @NonNull RelativeLayout arrowBack, @NonNull FrameLayout container, @NonNull ViewFlipper flipper, @NonNull ImageView imageBackground, @NonNull LinearLayout linearLayout, @NonNull ImageView logo, @NonNull ProgressBar progressBar, @NonNull TextView songTitle, @NonNull TextView stationNumber, @NonNull TextView stationTitle, @NonNull Toolbar toolbarNowPlay, @NonNull LinearLayout volumeItems, @NonNull SeekBar volumeBar, @NonNull ImageView volumeOff, @NonNull ImageView volumeOn) {
        this.root = root;
        this.actionNext = actionNext;
        this.actionPlayPause = actionPlayPause;
        this.actionPrevious = actionPrevious;
        this.arrowBack = arrowBack;
        this.container = container;
        this.flipper = flipper;
        this.logo = logo;
        this.progressBar = progressBar;
        this.songTitle = songTitle;
        this.stationNumber = stationNumber;
        this.stationTitle = stationTitle;
        this.toolbarNowPlay = toolbarNowPlay;
        this.volumeBar = volumeBar;
        this.volumeOff = volumeOff;
        this.volumeOn = volumeOn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Returns a binding only when all eighteen child lookups succeed and the view is a
     * ConstraintLayout. Otherwise it throws NullPointerException for a missing child, or
     * ClassCastException from the root cast.
     */
    @NonNull
    public static NowPlayingBinding bind(@NonNull View view) {
        // id is set to each ID just before its lookup, so after a null result it still names that
        // view. For example, a missing volumeoff leaves id as R.id.volumeoff, after volumebar has
        // already been found.
        int id;
        // The labeled block has no break inside it, so every failed lookup falls out of the nested
        // ifs to the single error report after it.
        missingId:
        {
            id = R.id.action_next;
            ImageView actionNext = view.findViewById(R.id.action_next);
            if (actionNext != null) {
                id = R.id.action_play_pause;
                ImageView actionPlayPause = view.findViewById(R.id.action_play_pause);
                if (actionPlayPause != null) {
                    id = R.id.action_previous;
                    ImageView actionPrevious = view.findViewById(R.id.action_previous);
                    if (actionPrevious != null) {
                        id = R.id.arrow_back;
                        RelativeLayout arrowBack = view.findViewById(R.id.arrow_back);
                        if (arrowBack != null) {
                            id = R.id.container;
                            FrameLayout container = view.findViewById(R.id.container);
                            if (container != null) {
                                id = R.id.flipper;
                                ViewFlipper flipper = view.findViewById(R.id.flipper);
                                if (flipper != null) {
                                    // The background image is required like every other lookup, so
                                    // a layout without image_background makes bind throw with that
                                    // ID named.
                                    id = R.id.image_background;
                                    ImageView imageBackground = view.findViewById(R.id.image_background);
                                    if (imageBackground != null) {
                                        id = R.id.linearLayout;
                                        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
                                        if (linearLayout != null) {
                                            id = R.id.logo;
                                            ImageView logo = view.findViewById(R.id.logo);
                                            if (logo != null) {
                                                id = R.id.progressbar;
                                                ProgressBar progressBar = view.findViewById(R.id.progressbar);
                                                if (progressBar != null) {
                                                    id = R.id.song_title;
                                                    TextView songTitle = view.findViewById(R.id.song_title);
                                                    if (songTitle != null) {
                                                        id = R.id.station_number;
                                                        TextView stationNumber = view.findViewById(R.id.station_number);
                                                        if (stationNumber != null) {
                                                            id = R.id.station_title;
                                                            TextView stationTitle = view.findViewById(R.id.station_title);
                                                            if (stationTitle != null) {
                                                                id = R.id.toolbar_now_play;
                                                                Toolbar toolbarNowPlay = view.findViewById(R.id.toolbar_now_play);
                                                                if (toolbarNowPlay != null) {
                                                                    id = R.id.volume_items;
                                                                    LinearLayout volumeItems = view.findViewById(R.id.volume_items);
                                                                    if (volumeItems != null) {
                                                                        id = R.id.volumebar;
                                                                        SeekBar volumeBar = view.findViewById(R.id.volumebar);
                                                                        if (volumeBar != null) {
                                                                            id = R.id.volumeoff;
                                                                            ImageView volumeOff = view.findViewById(R.id.volumeoff);
                                                                            if (volumeOff != null) {
                                                                                id = R.id.volumeon;
                                                                                ImageView volumeOn = view.findViewById(R.id.volumeon);
                                                                                if (volumeOn != null) {
                                                                                    // The cast to ConstraintLayout happens only after
                                                                                    // all lookups succeed, so a wrong root type is
                                                                                    // detected last.
                                                                                    return new NowPlayingBinding((ConstraintLayout) view, actionNext, actionPlayPause, actionPrevious, arrowBack, container, flipper, imageBackground, linearLayout, logo, progressBar, songTitle, stationNumber, stationTitle, toolbarNowPlay, volumeItems, volumeBar, volumeOff, volumeOn);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the failed ID to its package:id/entry form for the message, and
        // it runs only on this failure path.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
