/*
 * Stand-in for ExoPlayer 2.14.2's extension-mediasession MediaSessionConnector, which no registry serves. Only what
 * the app calls: it routes the session's play/pause/stop to the player (through a DefaultControlDispatcher),
 * skips and custom commands to the queue navigator and command receivers, and mirrors the player's state, position,
 * actions and active queue item into the session's PlaybackStateCompat on the player's events.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

public final class MediaSessionConnector {

    /** Handles a custom command sent to the session; returns whether it was handled. */
    public interface CommandReceiver {
        boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras,
                ResultReceiver cb);
    }

    /** Handles the session's queue: skips, the supported skip actions and the active item. */
    public interface QueueNavigator extends CommandReceiver {
        long getSupportedQueueNavigatorActions(Player player);

        void onTimelineChanged(Player player);

        void onCurrentWindowIndexChanged(Player player);

        long getActiveQueueItemId(Player player);

        void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher);

        void onSkipToQueueItem(Player player, ControlDispatcher controlDispatcher, long id);

        void onSkipToNext(Player player, ControlDispatcher controlDispatcher);
    }

    /**
     * Fixed in this stub, whereas ExoPlayer's connector also offers seek, rewind, fast-forward,
     * repeat and shuffle actions when the player allows them; this stub's callback handles none of
     * those.
     */
    private static final long PLAYER_ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP;

    private final MediaSessionCompat mediaSession;
    private final Looper looper;
    private final ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private final List<CommandReceiver> commandReceivers = new ArrayList<>();
    private final PlayerListener playerListener = new PlayerListener();
    private Player player;
    private QueueNavigator queueNavigator;
    private int currentWindowIndex = C.INDEX_UNSET;

    /** Takes over the session's callback; the player must run on the looper of the calling thread. */
    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        looper = Util.getCurrentOrMainLooper();
        mediaSession.setCallback(new SessionCallback(), new Handler(looper));
    }

    /** Replaces the queue navigator, which also becomes a command receiver in place of the old one. */
    public void setQueueNavigator(QueueNavigator queueNavigator) {
        if (this.queueNavigator == queueNavigator) {
            return;
        }
        commandReceivers.remove(this.queueNavigator);
        this.queueNavigator = queueNavigator;
        if (queueNavigator != null && !commandReceivers.contains(queueNavigator)) {
            commandReceivers.add(queueNavigator);
        }
    }

    /** Connects the player (or none) to the session, moving the listener from the previous player. */
    public void setPlayer(Player player) {
        Assertions.checkArgument(player == null || player.getApplicationLooper() == looper);
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        // This stub never sets session metadata, whereas ExoPlayer's connector also pushes the
        // player's media metadata to the session.
        this.player = player;
        currentWindowIndex = C.INDEX_UNSET;
        if (player != null) {
            player.addListener(playerListener);
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
        }
        updatePlaybackState();
    }

    private void updatePlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            mediaSession.setPlaybackState(builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0f).build());
            return;
        }
        int windowIndex = player.getCurrentWindowIndex();
        if (windowIndex != currentWindowIndex) {
            currentWindowIndex = windowIndex;
            if (queueNavigator != null) {
                queueNavigator.onCurrentWindowIndexChanged(player);
            }
        }
        long actions = PLAYER_ACTIONS;
        long activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
            activeQueueItemId = queueNavigator.getActiveQueueItemId(player);
        }
        float speed = player.getPlaybackParameters().speed;
        // When the player has an error, ExoPlayer's connector reports STATE_ERROR, but this stub
        // does not check for errors and maps only the playback state and playWhenReady.
        builder.setState(sessionState(player.getPlaybackState(), player.getPlayWhenReady()),
                player.getCurrentPosition(), speed);
        builder.setBufferedPosition(player.getBufferedPosition());
        builder.setActions(actions);
        builder.setActiveQueueItemId(activeQueueItemId);
        mediaSession.setPlaybackState(builder.build());
    }

    private static int sessionState(int playbackState, boolean playWhenReady) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return playWhenReady ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    /** Refreshes the session on the player's events. */
    private final class PlayerListener implements Player.EventListener {
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
            updatePlaybackState();
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onPositionDiscontinuity(int reason) {
            updatePlaybackState();
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlaybackState();
        }
    }

    /** Hands the session's transport controls and commands on to the player and the queue navigator. */
    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player != null) {
                // From IDLE this prepares the player, as ExoPlayer's connector does, but it leaves
                // out the connector's seek back to the default position when the player has ENDED.
                if (player.getPlaybackState() == Player.STATE_IDLE) {
                    controlDispatcher.dispatchPrepare(player);
                }
                controlDispatcher.dispatchSetPlayWhenReady(player, true);
            }
        }

        @Override
        public void onPause() {
            if (player != null) {
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                controlDispatcher.dispatchStop(player, false);
            }
        }

        @Override
        public void onSkipToNext() {
            if (player != null && queueNavigator != null) {
                queueNavigator.onSkipToNext(player, controlDispatcher);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null && queueNavigator != null) {
                queueNavigator.onSkipToPrevious(player, controlDispatcher);
            }
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (player != null && queueNavigator != null) {
                queueNavigator.onSkipToQueueItem(player, controlDispatcher, id);
            }
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            if (player == null) {
                return;
            }
            for (CommandReceiver receiver : commandReceivers) {
                if (receiver.onCommand(player, controlDispatcher, command, extras, cb)) {
                    return;
                }
            }
        }
    }
}
