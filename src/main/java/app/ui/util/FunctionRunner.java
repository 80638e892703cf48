package app.ui.util;

import o.i.b.g;

public final class FunctionRunner implements Runnable {
    public final o.i.a.a function;

    @Override
    public final void run() {
        // The function's result is discarded. run only triggers the call.
        g.d(this.function.b(), "invoke(...)");
    }

    public FunctionRunner(o.i.a.a function0) {
        this.function = function0;
    }
}
