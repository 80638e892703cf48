package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.gms.cast.MediaInfo;

import io.valnolix.radio.kg.models.Station;

import java.util.Objects;

import l.b.b.b.a1.a.i;
import l.b.b.b.a1.a.l_2;
import l.b.b.b.e1.e0.h;
import l.b.b.b.e1.e0.r.c;
import l.b.b.b.e1.k_2;
import l.b.b.b.e1.n_2;
import l.b.b.b.i1.m_2;
import l.b.b.b.i1.o_2;
import l.b.b.b.i1.q_2;
import l.b.b.b.i1.r_2;
import l.b.b.b.i1.u;
import l.b.b.b.j1.e;
import l.b.b.b.k0;
import l.b.b.b.m0;
import l.b.b.b.s;
import l.b.b.b.t0;
import l.b.b.b.z;
import l.b.b.b.z0.d;
import l.b.b.c.c.q.k.q0;

import o.i.b.g;
import o.n.f;

/**
 * Sends every m0 call to whichever player is current, starting with exoPlayer. Switching replays
 * the last station on the new player, and castPlayer may be null when casting is unavailable.
 */
public final class SwitchingPlayer implements m0, l_2 {

    public final z exoPlayer;
    public final i castPlayer;
    public final String userAgent;
    public final Context context;
    public Station station;
    public m0 currentPlayer;

    /**
     * castPlayer is the only argument not null-checked, because a missing cast player is a
     * supported state.
     */
    public SwitchingPlayer(final z exoPlayer, final i castPlayer, final String userAgent, final Context context) {
        g.e(exoPlayer, "exoPlayer");
        g.e(userAgent, "userAgent");
        g.e(context, "context");
        this.exoPlayer = exoPlayer;
        this.castPlayer = castPlayer;
        this.userAgent = userAgent;
        this.context = context;
        this.currentPlayer = exoPlayer;

        // The cast player keeps a reference back to this switcher.
        if (castPlayer != null) {
            castPlayer.i = this;
        }
    }

    /**
     * Plays on the current player. The station is stored first so a later player switch can replay
     * it.
     */
    public final void playStation(Station station) {
        this.station = station;
        if (g.a(this.currentPlayer, this.exoPlayer)) {
            String url = station.getUrl();
            // Local playback never passes a null URL to Uri.parse. The cast branch below throws on
            // a null URL instead.
            if (url == null) {
                url = " ";
            }

            Context context = this.context;
            String ua = this.userAgent;
            Object meterDefaults = m_2.s;
            SparseArray<Long> initialBitrateEstimates = new SparseArray<>();
            e clock = e.a;

            m_2 bandwidthMeter = new m_2(null, initialBitrateEstimates, 2000, clock, false);
            q_2 httpDataSourceFactory = new q_2(ua, bandwidthMeter, 8000, 8000, true);

            o_2 dataSourceFactory = new o_2(context, bandwidthMeter, httpDataSourceFactory);

            k_2 audioSource;

            // URLs matched by the .m3u8 check get an HLS source, and every other URL gets a
            // progressive source.
            if (f.a(url, ".m3u8", false, 2)) {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                Uri mediaUri = Uri.parse(url);
                h hlsDataSourceFactory = factory.a_4;
                l.b.b.b.e1.e0.i extractorFactory = factory.b;
                n_2 loaderFactory = factory.e;
                d drmSessionManager = factory.f;
                u loadErrorPolicy = factory.g;
                HlsPlaylistTracker.a trackerFactory = factory.d_3;
                l.b.b.b.e1.e0.r.h parserFactory = factory.c_3;
                Objects.requireNonNull((l.b.b.b.e1.e0.r.a) trackerFactory);
                c playlistTracker = new c(hlsDataSourceFactory, loadErrorPolicy, parserFactory);
                int metadataType = factory.h;
                audioSource = new HlsMediaSource(mediaUri, hlsDataSourceFactory, extractorFactory, loaderFactory,
                        drmSessionManager, loadErrorPolicy, playlistTracker, false, metadataType, false, null, null);
                g.d(audioSource, "HlsMediaSource.Factory(d\u2026diaSource(Uri.parse(url))");
            } else {
                l.b.b.b.b1.f extractorsFactory = new l.b.b.b.b1.f();
                d<l.b.b.b.z0.f> drmSessionManager = d.a_4;
                r_2 loadErrorHandlingPolicy = new r_2();

                Uri mediaUri = Uri.parse(url);
                audioSource = new l.b.b.b.e1.u(mediaUri, dataSourceFactory, extractorsFactory, drmSessionManager,
                        loadErrorHandlingPolicy, null, 1048576, null);
                g.d(audioSource, "ProgressiveMediaSource.F\u2026diaSource(Uri.parse(url))");
            }

            this.exoPlayer.o(audioSource);
        } else if (this.castPlayer != null) {
            // The MediaInfo is built before the null check, so a null URL still fails with
            // IllegalArgumentException rather than being cast.
            String url = station.getUrl();
            l.b.b.c.c.h metadata = new l.b.b.c.c.h(3);
            MediaInfo mediaInfo = new MediaInfo(url, -1, null, null, -1L, null, null, null, null, null, null, null,
                    -1L, null, null);
            if (url == null) {
                throw new IllegalArgumentException("contentID cannot be null");
            }
            mediaInfo.p = 2;
            mediaInfo.q = "audio/x-unknown";
            mediaInfo.r = metadata;

            i castPlayer = this.castPlayer;
            // With the values passed here, all the queue item checks below pass. Changing any of
            // them may trip one of them.
            l.b.b.c.c.k_2 queueItem = new l.b.b.c.c.k_2(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY,
                    0.0, null, null);
            if (queueItem.o == null) {
                throw new IllegalArgumentException("media cannot be null.");
            }
            // A NaN start time is allowed, but any other start time must be zero or more.
            if (!Double.isNaN(queueItem.r) && queueItem.r < 0.0) {
                throw new IllegalArgumentException("startTime cannot be negative or NaN.");
            }
            if (Double.isNaN(queueItem.s)) {
                throw new IllegalArgumentException("playbackDuration cannot be NaN.");
            }
            if (Double.isNaN(queueItem.t) || queueItem.t < 0.0) {
                throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
            }
            Objects.requireNonNull(castPlayer);

            l.b.b.c.c.k_2[] items = {queueItem};
            l.b.b.c.c.q.k.h client = castPlayer.l_3;
            // Without a client nothing is loaded, and the station stays stored for a later switch.
            if (client != null) {
                castPlayer.v = true;
                int startIndex = i.C(0);
                // The cast load path carries a main-thread check, so call playStation from the
                // main thread while casting.
                l.b.b.c.c.q.e.d("Must be called from the main thread.");
                if (!client.y()) {
                    l.b.b.c.c.q.k.h.t(17, null);
                } else {
                    l.b.b.c.c.q.k.h.s(new q0(client, items, 0, startIndex, 0L, null));
                }
            }
        }
    }

    /**
     * Switching to the player that is already current does nothing, so repeated callbacks don't
     * restart playback. Otherwise j(true) is called on the outgoing player before the station is
     * replayed on the new one.
     */
    public final void setCurrentPlayer(m0 currentPlayer) {
        if (g.a(currentPlayer, this.currentPlayer)) {
            return;
        }
        this.currentPlayer.j(true);
        this.currentPlayer = currentPlayer;
        Station station = this.station;
        // Before any station has been played, a switch only changes the target.
        if (station != null) {
            playStation(station);
        }
    }

    @Override
    public void q() {

        setCurrentPlayer(this.exoPlayer);
    }

    @Override
    public void s() {

        i castPlayer = this.castPlayer;
        if (castPlayer != null) {
            setCurrentPlayer(castPlayer);
        }
    }

    /**
     * This is always false when no cast player was given, because currentPlayer is never null.
     */
    public final boolean isCastActive() {
        return g.a(this.currentPlayer, this.castPlayer);
    }

    @Override
    public int M() {
        return this.currentPlayer.M();
    }

    @Override
    public void S(int mode) {
        this.currentPlayer.S(mode);
    }

    @Override
    public int z0() {
        return this.currentPlayer.z0();
    }

    @Override
    public void b(boolean z) {
        this.currentPlayer.b(z);
    }

    @Override
    public k0 a() {
        k0 parameters = this.currentPlayer.a();
        g.d(parameters, "this.currentPlayer.playbackParameters");
        return parameters;
    }

    @Override
    public boolean c() {
        return this.currentPlayer.c();
    }

    @Override
    public long d() {
        return this.currentPlayer.d();
    }

    @Override
    public long g() {
        return this.currentPlayer.g();
    }

    @Override
    public boolean h() {
        return this.currentPlayer.h();
    }

    @Override
    public void i(boolean z) {
        this.currentPlayer.i(z);
    }

    @Override
    public long B() {
        return this.currentPlayer.B();
    }

    @Override
    public void j(boolean z) {
        this.currentPlayer.j(z);
    }

    @Override
    public ExoPlaybackException k() {
        return this.currentPlayer.k();
    }

    @Override
    public int r() {
        return this.currentPlayer.r();
    }

    @Override
    public boolean l() {
        return this.currentPlayer.l();
    }

    @Override
    public t0 w() {
        t0 timeline = this.currentPlayer.w();
        g.d(timeline, "this.currentPlayer.currentTimeline");
        return timeline;
    }

    @Override
    public boolean t() {
        return this.currentPlayer.t();
    }

    @Override
    public boolean m() {
        return this.currentPlayer.m();
    }

    @Override
    public void stop() {
        this.currentPlayer.stop();
    }

    @Override
    public long e() {
        return this.currentPlayer.e();
    }

    @Override
    public int n() {
        return this.currentPlayer.n();
    }

    @Override
    public boolean y() {
        return this.currentPlayer.y();
    }

    @Override
    public long v() {
        return this.currentPlayer.v();
    }

    @Override
    public int A() {
        return this.currentPlayer.A();
    }

    @Override
    public void f(int windowIndex, long positionMs) {
        this.currentPlayer.f(windowIndex, positionMs);
    }

    /**
     * This goes to both players, not only the current one, so listeners keep working after a
     * switch.
     */
    @Override
    public void z(m0.a eventListener) {
        g.e(eventListener, "listener");
        this.exoPlayer.z(eventListener);
        i castPlayer = this.castPlayer;
        if (castPlayer != null) {
            castPlayer.z(eventListener);
        }
    }

    /**
     * On the cast side the listener is wrapped and added straight to its list, but only if it is
     * absent.
     */
    @Override
    public void p(m0.a eventListener) {
        g.e(eventListener, "listener");
        this.exoPlayer.p(eventListener);
        i castPlayer = this.castPlayer;
        if (castPlayer != null) {
            s.a holder = new s.a(eventListener);
            castPlayer.f.addIfAbsent(holder);
        }
    }

    @Override
    public Looper x() {
        Looper looper = this.currentPlayer.x();
        g.d(looper, "this.currentPlayer.applicationLooper");
        return looper;
    }
}
