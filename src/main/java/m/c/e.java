package m.c;

import io.grpc.Metadata;
import io.grpc.Status;

public abstract class e<ReqT, RespT> {

    /**
     * Starts the call. The listener then gets headers, messages, and finally a Status with
     * trailers.
     */
    public abstract void d(a<RespT> listener, Metadata requestHeaders);

    public abstract void a();

    public abstract void b(int numMessages);

    public abstract void c(ReqT message);

    public abstract static class a<T> {

        public abstract void a(Status status, Metadata trailers);

        public abstract void b(Metadata headers);

        public abstract void c(T message);

        public abstract void d();

    }
}
