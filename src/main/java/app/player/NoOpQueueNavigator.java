/*
 * Serves as MediaSessionConnector's QueueNavigator while keeping no queue of its own, so queue
 * commands from the session end in these handlers without touching the player. Apart from
 * getActiveQueueItemId, every handler first rejects a null player, and the ones given a
 * ControlDispatcher reject a null one too.
 */
package app.player;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each handler only checks its arguments and acts on nothing. The supported actions are a fixed
 * value and the active queue item id is 0 for any player.
 */
public final class NoOpQueueNavigator implements MediaSessionConnector.QueueNavigator {
    /**
     * The mask is the same whatever state the player is in, so the connector reports the same
     * queue actions throughout playback.
     */
    @Override public long getSupportedQueueNavigatorActions(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        return 48L;
    }

    @Override
    public long getActiveQueueItemId(Player player) {
        // No null check here, unlike the other handlers, so a null player simply yields 0.
        return 0L;
    }

    @Override
    public void onSkipToQueueItem(Player player, ControlDispatcher controlDispatcher, long positionMs) {
        // A skip-to-item request changes nothing; only the argument checks can throw.
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(controlDispatcher, "controlDispatcher");
    }

    @Override
    public void onSkipToNext(Player player, ControlDispatcher controlDispatcher) {
        // A next request from the session leaves the player as it is.
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(controlDispatcher, "controlDispatcher");
    }

    @Override
    public void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher) {
        // A previous request from the session likewise leaves the player as it is.
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(controlDispatcher, "controlDispatcher");
    }

    @Override
    public void onTimelineChanged(Player player) {
        // With no queue to rebuild, timeline changes only pass the null check.
        Intrinsics.checkNotNullParameter(player, "player");
    }

    @Override
    public void onCurrentWindowIndexChanged(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
    }

    /**
     * Returning false means no custom command is handled here.
     */
    @Override
    public boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras, ResultReceiver cb) {
        // extras and cb are never checked, so either may be null.
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(controlDispatcher, "controlDispatcher");
        Intrinsics.checkNotNullParameter(command, "command");
        return false;
    }
}
