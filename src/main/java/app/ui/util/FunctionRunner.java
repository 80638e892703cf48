/*
 * A Runnable adapter that invokes a Kotlin Function0 when run and throws if the function returns
 * null.
 */
package app.ui.util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunner implements Runnable {
    public final Function0 function;

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
    }

    public FunctionRunner(Function0 function) {
        this.function = function;
    }
}
