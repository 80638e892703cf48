package m.c;

import io.grpc.InternalStatus;
import io.grpc.Metadata;
import io.grpc.Status;

public final class a0 {
    /**
     * Re-exports two Status keys, one typed for String values and one for Status values.
     */
    public static final Metadata.Key<String> a = InternalStatus.MESSAGE_KEY;
    public static final Metadata.Key<Status> b = InternalStatus.CODE_KEY;
}
