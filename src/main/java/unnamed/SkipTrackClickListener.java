/*
 * Two shared listeners forward skip clicks as player action strings: NEXT sends "a.next" and PREV
 * sends "a.prev".
 */
package unnamed;

import android.view.View;

import com.google.android.playback.AppExtensionsKt;

public final class SkipTrackClickListener implements View.OnClickListener {
    public static final SkipTrackClickListener NEXT = new SkipTrackClickListener(0);
    public static final SkipTrackClickListener PREV = new SkipTrackClickListener(1);
    /**
     * Only 0 and 1 are handled, and other values throw a NullPointerException on click.
     */
    public final int index;

    public SkipTrackClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            AppExtensionsKt.sendPlayerAction("a.next");
        } else if (index == 1) {
            AppExtensionsKt.sendPlayerAction("a.prev");
        } else {
            throw null;
        }
    }
}
