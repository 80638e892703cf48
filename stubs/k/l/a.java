/*
 * Forwarder, not a stand-in: androidx.lifecycle.Transformations.switchMap under R8's merged holder k.l.a.
 */
package k.l;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

public final class a {
    private a() {
    }

    public static <X, Y> LiveData<Y> c(LiveData<X> source, k.c.a.c.a<X, LiveData<Y>> switchMapFunction) {
        return Transformations.switchMap(source, switchMapFunction);
    }
}
