/*
 * Forwarder, not a stand-in: androidx.lifecycle.Observer under its R8 name k.o.t, whose one method R8 renamed to a.
 * Each value the real onChanged receives is handed on to a.
 */
package k.o;

import androidx.lifecycle.Observer;

public interface t<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
