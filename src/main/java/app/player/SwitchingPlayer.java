/*
 * Wraps a local ExoPlayer and an optional CastPlayer behind one Player and forwards nearly every
 * call to whichever of them currentPlayer holds. playStation saves the station and builds playback
 * for the current player: an HLS or progressive media source for exoPlayer, or a live cast queue
 * item for castPlayer. Cast session callbacks call setCurrentPlayer, which stops the outgoing
 * player and replays the saved station on the new one. Listeners are registered on both players at
 * once, so they keep receiving events after a switch without being added again.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;

import io.valnolix.radio.kg.models.Station;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends every Player call to whichever player is current, starting with exoPlayer. Switching replays
 * the last station on the new player, and castPlayer may be null when casting is unavailable.
 */
public final class SwitchingPlayer implements Player, SessionAvailabilityListener {

    /**
     * Local player; it is current from construction and becomes current again whenever the cast
     * session becomes unavailable.
     */
    public final ExoPlayer exoPlayer;
    /**
     * May be null; each dereference of it is guarded by a null check, and with no castPlayer no
     * session callbacks are registered.
     */
    public final CastPlayer castPlayer;
    /**
     * User-Agent value handed to a fresh HTTP data source factory each time a station is prepared
     * locally.
     */
    public final String userAgent;
    public final Context context;
    /**
     * Last station passed to playStation; null until the first call, and replayed by
     * setCurrentPlayer after each switch.
     */
    public Station station;
    /**
     * Target of all forwarded calls; it starts as exoPlayer and this class changes it only in
     * setCurrentPlayer.
     */
    public Player currentPlayer;

    public SwitchingPlayer(final ExoPlayer exoPlayer, final CastPlayer castPlayer, final String userAgent, final Context context) {
        // Kotlin checks throw on a null exoPlayer, userAgent or context; castPlayer is not checked
        // because it is allowed to be null.
        Intrinsics.checkNotNullParameter(exoPlayer, "exoPlayer");
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(context, "context");
        this.exoPlayer = exoPlayer;
        this.castPlayer = castPlayer;
        this.userAgent = userAgent;
        this.context = context;
        // Playback starts local; a cast session only takes over once castPlayer reports one
        // through onCastSessionAvailable.
        this.currentPlayer = exoPlayer;

        if (castPlayer != null) {
            // Registering this object makes castPlayer call onCastSessionAvailable and
            // onCastSessionUnavailable here, and those two callbacks drive all switching.
            castPlayer.setSessionAvailabilityListener(this);
        }
    }

    /**
     * The station is saved before anything else so a later switch can replay it even when nothing
     * loads now; the branch depends on currentPlayer at call time, and when currentPlayer is not
     * exoPlayer and castPlayer is null nothing is played.
     */
    public final void playStation(Station station) {
        this.station = station;
        if (Intrinsics.areEqual(this.currentPlayer, this.exoPlayer)) {
            String url = station.getUrl();
            // A null URL becomes a single-space string, so Uri.parse still receives a value and
            // preparation goes ahead on exoPlayer.
            if (url == null) {
                url = " ";
            }

            Context context = this.context;
            String ua = this.userAgent;
            // A new bandwidth meter and new data source factories are built on every call; none
            // are kept between stations.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            // Connect and read timeouts are 8000 ms each, and the final true allows redirects that
            // cross between HTTP and HTTPS.
            DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(ua, bandwidthMeter, 8000, 8000, true);

            // Wraps the HTTP factory so URIs that are not HTTP, such as local files, can also be
            // read, with the same meter observing transfers.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);

            MediaSource audioSource;

            // Only a URL whose text ends exactly in .m3u8 is treated as HLS; a URL ending in
            // .m3u8?x=1 has a query after the extension and goes to the progressive branch.
            if (url.endsWith(".m3u8")) {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                Uri mediaUri = Uri.parse(url);
                // MediaItem.fromUri wraps the parsed URI, and the factory builds the HLS source
                // from it; no loading starts until the source is prepared.
                audioSource = factory.createMediaSource(MediaItem.fromUri(mediaUri));
                Intrinsics.checkNotNullExpressionValue(audioSource, "HlsMediaSource.Factory(d\u2026diaSource(Uri.parse(url))");
            } else {
                // Default extractors let the progressive source detect the container format from
                // the stream data itself.
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

                Uri mediaUri = Uri.parse(url);
                audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(MediaItem.fromUri(mediaUri));
                Intrinsics.checkNotNullExpressionValue(audioSource, "ProgressiveMediaSource.F\u2026diaSource(Uri.parse(url))");
            }

            // prepare(MediaSource) replaces whatever exoPlayer held before; whether sound starts
            // still depends on playWhenReady, which this method does not change.
            this.exoPlayer.prepare(audioSource);
        } else if (this.castPlayer != null) {
            String url = station.getUrl();
            // The metadata carries only its music-track type; no title or image is set on it.
            MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
            // Unlike the local branch, a null URL here throws IllegalArgumentException instead of
            // falling back, because MediaInfo needs a content ID.
            if (url == null) {
                throw new IllegalArgumentException("contentID cannot be null");
            }
            // Marked as a live stream with a generic audio content type that names no specific
            // format.
            MediaInfo mediaInfo = new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                    .setContentType("audio/x-unknown").setMetadata(metadata).build();

            CastPlayer castPlayer = this.castPlayer;
            MediaQueueItem queueItem = new MediaQueueItem.Builder(mediaInfo).build();
            // These checks throw IllegalArgumentException before loadItem when the built item has
            // no media, a negative start time, a NaN playback duration, or a negative or NaN
            // preload time.
            if (queueItem.getMedia() == null) {
                throw new IllegalArgumentException("media cannot be null.");
            }
            if (!Double.isNaN(queueItem.getStartTime()) && queueItem.getStartTime() < 0.0) {
                throw new IllegalArgumentException("startTime cannot be negative or NaN.");
            }
            if (Double.isNaN(queueItem.getPlaybackDuration())) {
                throw new IllegalArgumentException("playbackDuration cannot be NaN.");
            }
            if (Double.isNaN(queueItem.getPreloadTime()) || queueItem.getPreloadTime() < 0.0) {
                throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
            }

            // Without a client nothing is loaded, and the station stays stored for a later switch.
            // The cast load path carries a main-thread check, so call playStation from the
            // main thread while casting.
            castPlayer.loadItem(queueItem, 0L);
        }
    }

    /**
     * Switching to the player that is already current does nothing, so repeated callbacks don't
     * restart playback. Otherwise stop(true) is called on the outgoing player before the station is
     * replayed on the new one.
     */
    public final void setCurrentPlayer(Player currentPlayer) {
        if (Intrinsics.areEqual(currentPlayer, this.currentPlayer)) {
            return;
        }
        // Stopping with reset before the swap clears the outgoing player's media, so it does not
        // keep playing the station once the other player takes over.
        this.currentPlayer.stop(true);
        this.currentPlayer = currentPlayer;
        // Read into a local; with no station yet, the new player stays empty until playStation is
        // called.
        Station station = this.station;
        if (station != null) {
            // Runs after currentPlayer is reassigned, so playStation takes the branch for the new
            // player.
            playStation(station);
        }
    }

    @Override
    public void onCastSessionUnavailable() {

        // Ending a cast session always returns control to exoPlayer and, when a station was played
        // before, restarts it locally.
        setCurrentPlayer(this.exoPlayer);
    }

    @Override
    public void onCastSessionAvailable() {

        // A null castPlayer leaves the current player unchanged; otherwise playback moves to the
        // cast session through setCurrentPlayer.
        CastPlayer castPlayer = this.castPlayer;
        if (castPlayer != null) {
            setCurrentPlayer(castPlayer);
        }
    }

    public final boolean isCastActive() {
        // True only while castPlayer is current; with castPlayer null it stays false as long as
        // currentPlayer is not null.
        return Intrinsics.areEqual(this.currentPlayer, this.castPlayer);
    }

    @Override
    public int getPlaybackState() {
        // Reports the state of whichever player is current, so the value can jump from one
        // player's state to the other's at a switch.
        return this.currentPlayer.getPlaybackState();
    }

    @Override
    public void setRepeatMode(int mode) {
        // Applies to the current player only; after a switch the other player keeps whatever
        // repeat mode it already had.
        this.currentPlayer.setRepeatMode(mode);
    }

    @Override
    public int getRepeatMode() {
        return this.currentPlayer.getRepeatMode();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Only the current player's flag changes, so after a switch the new player plays or waits
        // according to its own flag.
        this.currentPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        PlaybackParameters parameters = this.currentPlayer.getPlaybackParameters();
        // The Kotlin check throws if the current player returns null parameters instead of passing
        // null on to the caller.
        Intrinsics.checkNotNullExpressionValue(parameters, "this.currentPlayer.playbackParameters");
        return parameters;
    }

    @Override
    public boolean isLoading() {
        return this.currentPlayer.isLoading();
    }

    @Override
    public long getDuration() {
        return this.currentPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        // Positions are not carried over at a switch: the local branch prepares a new source and
        // the cast branch loads at position 0.
        return this.currentPlayer.getCurrentPosition();
    }

    @Override
    public boolean getPlayWhenReady() {
        return this.currentPlayer.getPlayWhenReady();
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        this.currentPlayer.setShuffleModeEnabled(shuffleModeEnabled);
    }

    @Override
    public long getBufferedPosition() {
        return this.currentPlayer.getBufferedPosition();
    }

    @Override
    public void stop(boolean reset) {
        // Stops only the current player; setCurrentPlayer calls stop(true) on the outgoing player
        // directly rather than through this method.
        this.currentPlayer.stop(reset);
    }

    @Override
    public ExoPlaybackException getPlaybackError() {
        return this.currentPlayer.getPlaybackError();
    }

    @Override
    public int getCurrentWindowIndex() {
        return this.currentPlayer.getCurrentWindowIndex();
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return this.currentPlayer.getShuffleModeEnabled();
    }

    @Override
    public Timeline getCurrentTimeline() {
        Timeline timeline = this.currentPlayer.getCurrentTimeline();
        // Same null check as for playback parameters: a null timeline from the current player
        // throws here.
        Intrinsics.checkNotNullExpressionValue(timeline, "this.currentPlayer.currentTimeline");
        return timeline;
    }

    @Override
    public boolean isPlayingAd() {
        return this.currentPlayer.isPlayingAd();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return this.currentPlayer.isCurrentWindowSeekable();
    }

    @Override
    public void stop() {
        this.currentPlayer.stop();
    }

    @Override
    public long getContentPosition() {
        return this.currentPlayer.getContentPosition();
    }

    @Override
    public int getCurrentPeriodIndex() {
        return this.currentPlayer.getCurrentPeriodIndex();
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return this.currentPlayer.isCurrentWindowDynamic();
    }

    @Override
    public long getTotalBufferedDuration() {
        return this.currentPlayer.getTotalBufferedDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return this.currentPlayer.getBufferedPercentage();
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // Window indices and positions refer to the current player's timeline, which differs
        // between exoPlayer and castPlayer.
        this.currentPlayer.seekTo(windowIndex, positionMs);
    }

    @Override
    public void removeListener(Player.EventListener eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "listener");
        // Removal touches both players regardless of which is current, matching addListener, so
        // one call stops events from either player.
        this.exoPlayer.removeListener(eventListener);
        CastPlayer castPlayer = this.castPlayer;
        if (castPlayer != null) {
            castPlayer.removeListener(eventListener);
        }
    }

    @Override
    public void addListener(Player.EventListener eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "listener");
        // Registering on both players lets a listener hear events from exoPlayer and castPlayer
        // alike, including the idle one, and keeps it working across switches without adding it
        // again.
        this.exoPlayer.addListener(eventListener);
        CastPlayer castPlayer = this.castPlayer;
        if (castPlayer != null) {
            castPlayer.addListener(eventListener);
        }
    }

    @Override
    public Looper getApplicationLooper() {
        Looper looper = this.currentPlayer.getApplicationLooper();
        // The looper comes from the current player, and the Kotlin check throws if it is null.
        Intrinsics.checkNotNullExpressionValue(looper, "this.currentPlayer.applicationLooper");
        return looper;
    }
    @Override
    public void addListener(Player.Listener listener) {
        // Same two-player registration as the Player.EventListener overload, but with no Kotlin
        // null check on the argument.
        this.exoPlayer.addListener(listener);
        if (this.castPlayer != null) {
            this.castPlayer.addListener(listener);
        }
    }

    @Override
    public void removeListener(Player.Listener listener) {
        // Mirrors the add overload: the listener is removed from exoPlayer and, when present, from
        // castPlayer.
        this.exoPlayer.removeListener(listener);
        if (this.castPlayer != null) {
            this.castPlayer.removeListener(listener);
        }
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems) {
        // Media items set through these calls go to the current player only and are not stored
        // here; after a switch only the station saved by playStation is replayed.
        this.currentPlayer.setMediaItems(mediaItems);
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
        this.currentPlayer.setMediaItems(mediaItems, resetPosition);
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) {
        this.currentPlayer.setMediaItems(mediaItems, startWindowIndex, startPositionMs);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.currentPlayer.setMediaItem(mediaItem);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        this.currentPlayer.setMediaItem(mediaItem, startPositionMs);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
        this.currentPlayer.setMediaItem(mediaItem, resetPosition);
    }

    @Override
    public void addMediaItem(MediaItem mediaItem) {
        this.currentPlayer.addMediaItem(mediaItem);
    }

    @Override
    public void addMediaItem(int index, MediaItem mediaItem) {
        this.currentPlayer.addMediaItem(index, mediaItem);
    }

    @Override
    public void addMediaItems(List<MediaItem> mediaItems) {
        this.currentPlayer.addMediaItems(mediaItems);
    }

    @Override
    public void addMediaItems(int index, List<MediaItem> mediaItems) {
        this.currentPlayer.addMediaItems(index, mediaItems);
    }

    @Override
    public void moveMediaItem(int currentIndex, int newIndex) {
        this.currentPlayer.moveMediaItem(currentIndex, newIndex);
    }

    @Override
    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
        this.currentPlayer.moveMediaItems(fromIndex, toIndex, newIndex);
    }

    @Override
    public void removeMediaItem(int index) {
        this.currentPlayer.removeMediaItem(index);
    }

    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
        this.currentPlayer.removeMediaItems(fromIndex, toIndex);
    }

    @Override
    public void clearMediaItems() {
        this.currentPlayer.clearMediaItems();
    }

    @Override
    public boolean isCommandAvailable(int command) {
        // Command availability comes from the current player, so the answer can change when a cast
        // session starts or ends.
        return this.currentPlayer.isCommandAvailable(command);
    }

    @Override
    public Player.Commands getAvailableCommands() {
        return this.currentPlayer.getAvailableCommands();
    }

    @Override
    public void prepare() {
        // Prepares whatever the current player already holds; playStation prepares exoPlayer or
        // loads castPlayer through its own path instead.
        this.currentPlayer.prepare();
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return this.currentPlayer.getPlaybackSuppressionReason();
    }

    @Override
    public boolean isPlaying() {
        return this.currentPlayer.isPlaying();
    }

    @Override
    public ExoPlaybackException getPlayerError() {
        return this.currentPlayer.getPlayerError();
    }

    @Override
    public void play() {
        // Starts only the current player; after a switch the replayed station still plays
        // according to the new player's own playWhenReady.
        this.currentPlayer.play();
    }

    @Override
    public void pause() {
        this.currentPlayer.pause();
    }

    @Override
    public void seekToDefaultPosition() {
        this.currentPlayer.seekToDefaultPosition();
    }

    @Override
    public void seekToDefaultPosition(int index) {
        this.currentPlayer.seekToDefaultPosition(index);
    }

    @Override
    public void seekTo(long positionMs) {
        this.currentPlayer.seekTo(positionMs);
    }

    @Override
    public boolean hasPrevious() {
        return this.currentPlayer.hasPrevious();
    }

    @Override
    public void previous() {
        this.currentPlayer.previous();
    }

    @Override
    public boolean hasNext() {
        return this.currentPlayer.hasNext();
    }

    @Override
    public void next() {
        this.currentPlayer.next();
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.currentPlayer.setPlaybackParameters(playbackParameters);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        this.currentPlayer.setPlaybackSpeed(speed);
    }

    @Override
    public void release() {
        this.currentPlayer.release();
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return this.currentPlayer.getCurrentTrackGroups();
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return this.currentPlayer.getCurrentTrackSelections();
    }

    @Override
    public List<Metadata> getCurrentStaticMetadata() {
        return this.currentPlayer.getCurrentStaticMetadata();
    }

    @Override
    public com.google.android.exoplayer2.MediaMetadata getMediaMetadata() {
        return this.currentPlayer.getMediaMetadata();
    }

    @Override
    public Object getCurrentManifest() {
        return this.currentPlayer.getCurrentManifest();
    }

    @Override
    public int getNextWindowIndex() {
        return this.currentPlayer.getNextWindowIndex();
    }

    @Override
    public int getPreviousWindowIndex() {
        return this.currentPlayer.getPreviousWindowIndex();
    }

    @Override
    public Object getCurrentTag() {
        return this.currentPlayer.getCurrentTag();
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return this.currentPlayer.getCurrentMediaItem();
    }

    @Override
    public int getMediaItemCount() {
        return this.currentPlayer.getMediaItemCount();
    }

    @Override
    public MediaItem getMediaItemAt(int index) {
        return this.currentPlayer.getMediaItemAt(index);
    }

    @Override
    public boolean isCurrentWindowLive() {
        return this.currentPlayer.isCurrentWindowLive();
    }

    @Override
    public long getCurrentLiveOffset() {
        return this.currentPlayer.getCurrentLiveOffset();
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return this.currentPlayer.getCurrentAdGroupIndex();
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return this.currentPlayer.getCurrentAdIndexInAdGroup();
    }

    @Override
    public long getContentDuration() {
        return this.currentPlayer.getContentDuration();
    }

    @Override
    public long getContentBufferedPosition() {
        return this.currentPlayer.getContentBufferedPosition();
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return this.currentPlayer.getAudioAttributes();
    }

    @Override
    public void setVolume(float volume) {
        // Volume, like the other settings forwarded here, is set on the current player only and is
        // not copied to the other player at a switch.
        this.currentPlayer.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return this.currentPlayer.getVolume();
    }

    @Override
    public void clearVideoSurface() {
        // Video surface calls reach only the current player; the other player never receives the
        // surface.
        this.currentPlayer.clearVideoSurface();
    }

    @Override
    public void clearVideoSurface(Surface surface) {
        this.currentPlayer.clearVideoSurface(surface);
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.currentPlayer.setVideoSurface(surface);
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.currentPlayer.setVideoSurfaceHolder(surfaceHolder);
    }

    @Override
    public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.currentPlayer.clearVideoSurfaceHolder(surfaceHolder);
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.currentPlayer.setVideoSurfaceView(surfaceView);
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        this.currentPlayer.clearVideoSurfaceView(surfaceView);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        this.currentPlayer.setVideoTextureView(textureView);
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
        this.currentPlayer.clearVideoTextureView(textureView);
    }

    @Override
    public VideoSize getVideoSize() {
        return this.currentPlayer.getVideoSize();
    }

    @Override
    public List<Cue> getCurrentCues() {
        return this.currentPlayer.getCurrentCues();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Device info and device volume describe whichever player is current, and the volume
        // setters below act on that same player.
        return this.currentPlayer.getDeviceInfo();
    }

    @Override
    public int getDeviceVolume() {
        return this.currentPlayer.getDeviceVolume();
    }

    @Override
    public boolean isDeviceMuted() {
        return this.currentPlayer.isDeviceMuted();
    }

    @Override
    public void setDeviceVolume(int volume) {
        this.currentPlayer.setDeviceVolume(volume);
    }

    @Override
    public void increaseDeviceVolume() {
        this.currentPlayer.increaseDeviceVolume();
    }

    @Override
    public void decreaseDeviceVolume() {
        this.currentPlayer.decreaseDeviceVolume();
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        this.currentPlayer.setDeviceMuted(muted);
    }
}
