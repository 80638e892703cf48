/*
 * Represents one outgoing call. start supplies the Listener and request headers, sendMessage
 * sends, request asks for that many responses, and halfClose ends sending. The Listener hears
 * headers, messages, readiness and the closing Status with trailers.
 */
package m.c;

import io.grpc.Metadata;
import io.grpc.Status;

public abstract class ClientCall<ReqT, RespT> {

    public abstract void start(Listener<RespT> listener, Metadata requestHeaders);

    public abstract void halfClose();

    public abstract void request(int numMessages);

    public abstract void sendMessage(ReqT message);

    public abstract static class Listener<T> {

        public abstract void onClose(Status status, Metadata trailers);

        public abstract void onHeaders(Metadata headers);

        public abstract void onMessage(T message);

        public abstract void onReady();

    }
}
