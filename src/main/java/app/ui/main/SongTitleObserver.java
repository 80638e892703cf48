/*
 * Observer of the song title LiveData that mirrors each posted title into the main screen's
 * subtitle text and into the current station. A usable title is shown capitalized while the
 * station keeps the raw text. An empty or blank title clears both.
 */
package app.ui.main;

import android.widget.TextView;

import app.placeholder.PlayerEvent;

import io.valnolix.radio.kg.models.Station;
import io.valnolix.radio.kg.ui.main.MainFragment;
import io.valnolix.radio.kg.utils.CapitalizeFirstLetter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SongTitleObserver implements Observer<String> {
    public final MainFragment mainFragment;

    public SongTitleObserver(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onChanged(String title) {
        Intrinsics.checkNotNullExpressionValue(title, "title");
        boolean hasTitle = false;
        // A title counts only if it is non-empty and the isBlank test is false. Anything else
        // takes the clearing branch.
        if (!StringsKt.isBlank(title) && title.length() > 0) {
            hasTitle = true;
        }
        if (hasTitle) {
            String shownTitle = CapitalizeFirstLetter.INSTANCE.invoke(title);
            TextView titleView = this.mainFragment.viewBinding.panel.subtitleText;
            Intrinsics.checkNotNullExpressionValue(titleView, "viewBinding.panel.songTitle");
            // An unchanged title skips all updates, so repeated polls that return the same song
            // leave the view and the station alone.
            if (!Intrinsics.areEqual(shownTitle, titleView.getText())) {
                TextView updatedView = this.mainFragment.viewBinding.panel.subtitleText;
                Intrinsics.checkNotNullExpressionValue(updatedView, "viewBinding.panel.songTitle");
                updatedView.setText(shownTitle);
                TextView marqueeView = this.mainFragment.viewBinding.panel.subtitleText;
                Intrinsics.checkNotNullExpressionValue(marqueeView, "viewBinding.panel.songTitle");
                // A TextView's marquee scroll only runs while the view is selected.
                marqueeView.setSelected(true);
                PlayerEvent currentEvent = this.mainFragment.currentEvent;
                if (currentEvent != null) {
                    Station station = currentEvent.station;
                    if (station != null) {
                        // Stores the title as received, not the capitalized form shown on screen.
                        station.setCurrentSongTitle(title);
                    }
                }
            }
        } else {
            // Runs for empty or whitespace-only titles, such as the empty string the listeners
            // post on failure. Unlike the other branch, it writes even when the text is already
            // empty.
            TextView clearedView = this.mainFragment.viewBinding.panel.subtitleText;
            Intrinsics.checkNotNullExpressionValue(clearedView, "viewBinding.panel.songTitle");
            clearedView.setText("");
            PlayerEvent currentEvent = this.mainFragment.currentEvent;
            if (currentEvent != null) {
                Station station = currentEvent.station;
                if (station != null) {
                    station.setCurrentSongTitle("");
                }
            }
        }
    }
}
