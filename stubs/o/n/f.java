/*
 * Forwarder, not a stand-in: kotlin.text.StringsKt under its R8 name o.n.f, which the first commit still calls. Each
 * method hands on to the real StringsKt function.
 */
package o.n;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    public static boolean h(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** endsWith with R8's mask of defaulted arguments last (bit 2: ignoreCase left at its default, false). */
    public static boolean a(String text, String suffix, boolean ignoreCase, int defaults) {
        return StringsKt.endsWith(text, suffix, (defaults & 2) == 0 && ignoreCase);
    }

    /** startsWith with R8's mask of defaulted arguments last (bit 2: ignoreCase left at its default, false). */
    public static boolean l(String text, String prefix, boolean ignoreCase, int defaults) {
        return StringsKt.startsWith(text, prefix, (defaults & 2) == 0 && ignoreCase);
    }
}
