package m.c;

import io.grpc.Status;

public abstract class e<ReqT, RespT> {

    /**
     * Starts the call. The listener then gets headers, messages, and finally a Status with
     * trailers.
     */
    public abstract void d(a<RespT> listener, h0 requestHeaders);

    public abstract void a();

    public abstract void b(int numMessages);

    public abstract void c(ReqT message);

    public abstract static class a<T> {

        public abstract void a(Status status, h0 trailers);

        public abstract void b(h0 headers);

        public abstract void c(T message);

        public abstract void d();

    }
}
