package unnamed;

import android.view.View;

import com.google.android.playback.AppExtensionsKt;

/**
 * Index 0 sends the next action and 1 the previous one; any other index throws
 * NullPointerException on click, not at construction.
 */
public final class SkipTrackClickListener implements View.OnClickListener {
    public static final SkipTrackClickListener NEXT = new SkipTrackClickListener(0);
    public static final SkipTrackClickListener PREV = new SkipTrackClickListener(1);
    public final int index;

    public SkipTrackClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            AppExtensionsKt.sendPlayerAction("a.next");
        } else if (i == 1) {
            AppExtensionsKt.sendPlayerAction("a.prev");
        } else {
            throw null;
        }
    }
}
