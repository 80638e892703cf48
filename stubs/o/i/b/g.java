/*
 * Forwarder, not a stand-in: the first commit calls kotlin.jvm.internal.Intrinsics on many lines under the name that
 * R8 gave it, o.i.b.g. Each method hands on to the real Intrinsics member of kotlin-stdlib.
 */
package o.i.b;

import kotlin.jvm.internal.Intrinsics;

public final class g {
    private g() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
