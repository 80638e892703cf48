/*
 * Forwarder, not a stand-in: R8 merged library statics and the app's own top-level functions into one class,
 * l.b.b.d.a, which the first commit still calls on many lines. Each method hands on to the function it stands for: a
 * library function, or the app's function under the name that the other files use.
 */
package l.b.b.d;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.notification.PlayerNotificationKt;

import com.google.android.playback.AppExtensionsKt;

import common.utils.SleepTimerKt;

import io.valnolix.radio.kg.models.Station;
import io.valnolix.radio.kg.util.ExtensionsKt;
import io.valnolix.radio.kg.utils.CapitalizeFirstLetter;

import kotlin.comparisons.ComparisonsKt;

public final class a {
    private a() {
    }

    /** kotlin.comparisons.compareValues */
    public static <T extends Comparable<?>> int M(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }

    /** Guava's Objects.equal */
    public static boolean w0(Object first, Object second) {
        return com.google.common.base.Objects.equal(first, second);
    }

    public static void B1(Fragment fragment, int containerId, Fragment newFragment) {
        ExtensionsKt.replaceFragment(fragment, containerId, newFragment);
    }

    public static void S0(View view) {
        ExtensionsKt.hideView(view);
    }

    public static void d2(View view) {
        ExtensionsKt.showView(view);
    }

    public static void m1(ImageView view, String data) {
        ExtensionsKt.loadImage(view, data);
    }

    public static String q(String title) {
        return CapitalizeFirstLetter.INSTANCE.invoke(title);
    }

    public static void G1() {
        AppExtensionsKt.startPlayback();
    }

    public static void u1() {
        AppExtensionsKt.pausePlayback();
    }

    public static void P1(Context context, Station station) {
        AppExtensionsKt.playStation(context, station);
    }

    public static boolean J() {
        return SleepTimerKt.isSleepTimerActive();
    }

    public static long P0() {
        return SleepTimerKt.getSleepTimerRemaining();
    }

    public static void M1() {
        SleepTimerKt.clearSleepTimer();
    }

    public static Notification l(Context context, Station station, Bitmap icon, String metadata, boolean autoPlay,
                                 MediaSessionCompat.Token mediaSession) {
        return PlayerNotificationKt.createNotification(context, station, icon, metadata, autoPlay, mediaSession);
    }
}
