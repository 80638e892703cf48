package app.player;

import android.os.Bundle;
import android.os.ResultReceiver;

import l.b.b.b.m0;
import l.b.b.b.v;

import o.i.b.g;

/**
 * Each handler only checks its arguments and acts on nothing. f reports a fixed value and h
 * reports 0 for any player.
 */
public final class NoOpCastCallback implements l.b.b.b.a1.b.a.g {
    @Override public long f(m0 player) {
        g.e(player, "player");
        return 48L;
    }

    @Override
    public long h(m0 player) {
        return 0L;
    }

    @Override
    public void b(m0 player, v controlDispatcher, long positionMs) {
        g.e(player, "player");
        g.e(controlDispatcher, "controlDispatcher");
    }

    @Override
    public void d(m0 player, v controlDispatcher) {
        g.e(player, "player");
        g.e(controlDispatcher, "controlDispatcher");
    }

    @Override
    public void a(m0 player, v controlDispatcher) {
        g.e(player, "player");
        g.e(controlDispatcher, "controlDispatcher");
    }

    @Override
    public void g(m0 player) {
        g.e(player, "player");
    }

    @Override
    public void c(m0 player) {
        g.e(player, "player");
    }

    /**
     * Returning false means no custom command is handled here.
     */
    @Override
    public boolean e(m0 player, v controlDispatcher, String command, Bundle extras, ResultReceiver cb) {
        g.e(player, "player");
        g.e(controlDispatcher, "controlDispatcher");
        g.e(command, "command");
        return false;
    }
}
