/*
 * Stand-in for ExoPlayer 2.14.2's extension-cast CastPlayer, which no registry serves. A plain Player over
 * play-services-cast-framework: it follows the cast sessions of the CastContext (telling its
 * SessionAvailabilityListener), loads a queue item through the session's RemoteMediaClient, sends play/pause/stop to
 * that client and keeps a playWhenReady and a playback state (IDLE until an item is loaded, READY after) for its
 * listeners. Everything else a cast device would report is neutral or empty.
 */
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CastPlayer extends BasePlayer {

    private static final TrackSelectionArray EMPTY_TRACK_SELECTIONS = new TrackSelectionArray();

    private final SessionManager sessionManager;
    private final SessionListener sessionListener = new SessionListener();
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private SessionAvailabilityListener sessionAvailabilityListener;
    private RemoteMediaClient remoteMediaClient;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    /** Follows the cast sessions of castContext, starting with the current one if any. */
    public CastPlayer(CastContext castContext) {
        sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        CastSession session = sessionManager.getCurrentCastSession();
        remoteMediaClient = session == null ? null : session.getRemoteMediaClient();
    }

    /** Sets the listener told when a cast session becomes available or unavailable. */
    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    /** Loads item on the cast device from positionMs; returns the pending result, or null without a session. */
    public PendingResult<RemoteMediaClient.MediaChannelResult> loadItem(MediaQueueItem item, long positionMs) {
        if (remoteMediaClient == null) {
            return null;
        }
        // Unlike ExoPlayer's CastPlayer, which takes its playback state from the media status the
        // receiver reports, this stub marks the player READY as soon as the load request is sent,
        // whether or not the load succeeds.
        PendingResult<RemoteMediaClient.MediaChannelResult> result = remoteMediaClient.queueLoad(
                new MediaQueueItem[] {item}, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, positionMs, null);
        updateState(playWhenReady, STATE_READY);
        return result;
    }

    @SuppressWarnings("deprecation")
    private void updateState(boolean playWhenReady, int playbackState) {
        boolean playWhenReadyChanged = this.playWhenReady != playWhenReady;
        boolean playbackStateChanged = this.playbackState != playbackState;
        if (!playWhenReadyChanged && !playbackStateChanged) {
            return;
        }
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
            if (playWhenReadyChanged) {
                listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
            }
            if (playbackStateChanged) {
                listener.onPlaybackStateChanged(playbackState);
            }
        }
    }

    @Override public Looper getApplicationLooper() { return Looper.getMainLooper(); }
    @Override public void addListener(EventListener listener) { listeners.addIfAbsent(listener); }
    @Override public void addListener(Listener listener) { addListener((EventListener) listener); }
    @Override public void removeListener(EventListener listener) { listeners.remove(listener); }
    @Override public void removeListener(Listener listener) { removeListener((EventListener) listener); }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (remoteMediaClient != null) {
            if (playWhenReady) {
                remoteMediaClient.play();
            } else {
                remoteMediaClient.pause();
            }
        }
        updateState(playWhenReady, playbackState);
    }

    @Override
    public void stop(boolean reset) {
        if (remoteMediaClient != null) {
            remoteMediaClient.stop();
        }
        updateState(playWhenReady, STATE_IDLE);
    }

    @Override
    public void release() {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        remoteMediaClient = null;
    }

    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public int getPlaybackState() { return playbackState; }
    @Override public Commands getAvailableCommands() {
        return new Commands.Builder().addAll(COMMAND_PLAY_PAUSE, COMMAND_PREPARE_STOP).build();
    }
    /**
     * The media-item methods from here to prepare are empty in this stub, whereas ExoPlayer's
     * CastPlayer converts the items to queue items and loads or edits them in the receiver's
     * queue.
     */
    @Override public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) { }
    @Override public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) { }
    @Override public void addMediaItems(int index, List<MediaItem> mediaItems) { }
    @Override public void moveMediaItems(int fromIndex, int toIndex, int newIndex) { }
    @Override public void removeMediaItems(int fromIndex, int toIndex) { }
    @Override public void prepare() { }
    @Override public int getPlaybackSuppressionReason() { return PLAYBACK_SUPPRESSION_REASON_NONE; }
    @Override public ExoPlaybackException getPlayerError() { return null; }
    /**
     * Empty in this stub, whereas ExoPlayer's CastPlayer sends the repeat mode to the receiver's
     * queue.
     */
    @Override public void setRepeatMode(int repeatMode) { }
    @Override public int getRepeatMode() { return REPEAT_MODE_OFF; }
    @Override public void setShuffleModeEnabled(boolean shuffleModeEnabled) { }
    @Override public boolean getShuffleModeEnabled() { return false; }
    @Override public boolean isLoading() { return false; }
    /**
     * Seeking does nothing here, whereas ExoPlayer's CastPlayer seeks the receiver's media through
     * its RemoteMediaClient.
     */
    @Override public void seekTo(int windowIndex, long positionMs) { }
    @Override public void setPlaybackParameters(PlaybackParameters playbackParameters) { }
    @Override public PlaybackParameters getPlaybackParameters() { return PlaybackParameters.DEFAULT; }
    @Override public TrackGroupArray getCurrentTrackGroups() { return TrackGroupArray.EMPTY; }
    @Override public TrackSelectionArray getCurrentTrackSelections() { return EMPTY_TRACK_SELECTIONS; }
    @Override public List<Metadata> getCurrentStaticMetadata() { return Collections.emptyList(); }
    @Override public MediaMetadata getMediaMetadata() { return MediaMetadata.EMPTY; }
    /**
     * Always empty in this stub, whereas ExoPlayer's CastPlayer builds its timeline from the
     * receiver's media queue.
     */
    @Override public Timeline getCurrentTimeline() { return Timeline.EMPTY; }
    @Override public int getCurrentPeriodIndex() { return 0; }
    @Override public int getCurrentWindowIndex() { return 0; }
    @Override public long getDuration() { return C.TIME_UNSET; }
    /**
     * Always 0 in this stub, whereas ExoPlayer's CastPlayer reports the receiver's approximate
     * stream position.
     */
    @Override public long getCurrentPosition() { return 0; }
    @Override public long getBufferedPosition() { return 0; }
    @Override public long getTotalBufferedDuration() { return 0; }
    @Override public boolean isPlayingAd() { return false; }
    @Override public int getCurrentAdGroupIndex() { return C.INDEX_UNSET; }
    @Override public int getCurrentAdIndexInAdGroup() { return C.INDEX_UNSET; }
    @Override public long getContentPosition() { return 0; }
    @Override public long getContentBufferedPosition() { return 0; }
    @Override public AudioAttributes getAudioAttributes() { return AudioAttributes.DEFAULT; }
    @Override public void setVolume(float audioVolume) { }
    @Override public float getVolume() { return 1f; }
    @Override public void clearVideoSurface() { }
    @Override public void clearVideoSurface(Surface surface) { }
    @Override public void setVideoSurface(Surface surface) { }
    @Override public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) { }
    @Override public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) { }
    @Override public void setVideoSurfaceView(SurfaceView surfaceView) { }
    @Override public void clearVideoSurfaceView(SurfaceView surfaceView) { }
    @Override public void setVideoTextureView(TextureView textureView) { }
    @Override public void clearVideoTextureView(TextureView textureView) { }
    @Override public VideoSize getVideoSize() { return VideoSize.UNKNOWN; }
    @Override public List<Cue> getCurrentCues() { return Collections.emptyList(); }
    @Override public DeviceInfo getDeviceInfo() { return DeviceInfo.UNKNOWN; }
    @Override public int getDeviceVolume() { return 0; }
    @Override public boolean isDeviceMuted() { return false; }
    @Override public void setDeviceVolume(int volume) { }
    @Override public void increaseDeviceVolume() { }
    @Override public void decreaseDeviceVolume() { }
    @Override public void setDeviceMuted(boolean muted) { }

    /** Takes the session's media client and tells the availability listener when a session comes or goes. */
    private final class SessionListener implements SessionManagerListener<CastSession> {
        private void available(CastSession session) {
            remoteMediaClient = session.getRemoteMediaClient();
            if (sessionAvailabilityListener != null) {
                sessionAvailabilityListener.onCastSessionAvailable();
            }
        }

        @Override public void onSessionStarted(CastSession session, String sessionId) { available(session); }
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { available(session); }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            remoteMediaClient = null;
            updateState(playWhenReady, STATE_IDLE);
            if (sessionAvailabilityListener != null) {
                sessionAvailabilityListener.onCastSessionUnavailable();
            }
        }

        @Override public void onSessionStarting(CastSession session) { }
        @Override public void onSessionStartFailed(CastSession session, int error) { }
        @Override public void onSessionEnding(CastSession session) { }
        @Override public void onSessionResuming(CastSession session, String sessionId) { }
        @Override public void onSessionResumeFailed(CastSession session, int error) { }
        @Override public void onSessionSuspended(CastSession session, int reason) { }
    }
}
