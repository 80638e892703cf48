package m.c;

import io.grpc.Status;

public final class a0 {
    /**
     * Re-exports two Status keys, one typed for String values and one for Status values.
     */
    public static final h0.f<String> a = Status.q;
    public static final h0.f<Status> b = Status.o;
}
