package app.volume;

import androidx.annotation.NonNull;

import l.b.b.c.c.a0;
import l.b.b.c.c.o1;
import l.b.b.c.c.q.c;
import l.b.b.c.c.q.e;
import l.b.b.c.c.z;
import l.b.b.c.d.k.h.n_2;
import l.b.b.c.h.d.d7;
import l.b.b.c.h.d.p7;

public final class PlayerVolumeController extends VolumeController {

    /**
     * Twenty steps of 0.05 make 1.0, so step 20 is full volume and step 10 is 0.5.
     */
    public final double volumeStep = 0.05d;
    public final int maxVolume = 20; // number of volume steps in full volume
    public final c session;
    public final l.b.b.c.c.e.c sessionListener = new l.b.b.c.c.e.c() {

        @Override
        public void f() {
            volumeListener.onVolumeChanged(getCurrentVolume(), maxVolume);
        }

    };

    public PlayerVolumeController(@NonNull c castSession, @NonNull VolumeListener listener) {
        super(listener);
        this.session = castSession;
    }

    @Override
    public void register() {
        volumeListener.onVolumeChanged(getCurrentVolume(), maxVolume);
        e.d("Must be called from the main thread.");
        if (sessionListener != null) {
            session.e_3.add(sessionListener);
        }
    }

    @Override
    public void unregister() {
        e.d("Must be called from the main thread.");
        if (sessionListener != null) {
            session.e_3.remove(sessionListener);
        }
    }

    @Override
    public int getMaxVolume() {
        return maxVolume;
    }

    public int getCurrentVolume() {
        e.d("Must be called from the main thread.");
        d7 impl = session.j;
        double volume = 0.0;
        if (impl != null) {
            o1 clientHandle = ((p7) impl).f;
            if (clientHandle != null) {
                z client = (z) clientHandle;
                client.c();
                volume = client.u;
            }
        }
        // The cast truncates, so a level just under a step boundary reports the lower step. With
        // no client, this returns 0.
        return (int) (volume / volumeStep);
    }

    @Override
    public void setVolume(int volume) {
        // volume is not clamped. For example, 25 gives 1.25 and -1 gives -0.05, and both are
        // passed on unchanged.
        double level = volumeStep * volume;
        e.d("Must be called from the main thread.");
        d7 impl = session.j;
        // With no session object or client handle, the call silently does nothing.
        if (impl != null) {
            o1 clientHandle = ((p7) impl).f;
            if (clientHandle != null) {
                z client = (z) clientHandle;
                if (Double.isInfinite(level) || Double.isNaN(level)) {
                    throw new IllegalArgumentException("Volume cannot be " + level);
                }
                n_2.a builder = n_2.a();
                builder.a = new a0(client, level);
                client.b(1, builder.a());
            }
        }
    }
}
