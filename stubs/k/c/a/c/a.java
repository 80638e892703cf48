/*
 * Forwarder, not a stand-in: androidx.arch.core.util.Function under its R8 name k.c.a.c.a, whose one method R8
 * renamed to a. The real apply hands each input on to a.
 */
package k.c.a.c;

import androidx.arch.core.util.Function;

public interface a<I, O> extends Function<I, O> {
    O a(I input);

    @Override
    default O apply(I input) {
        return a(input);
    }
}
