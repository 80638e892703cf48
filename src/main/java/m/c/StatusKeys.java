/*
 * Re-exports gRPC's internal metadata keys for a status message and a status code.
 */
package m.c;

import io.grpc.InternalStatus;
import io.grpc.Metadata;
import io.grpc.Status;

public final class StatusKeys {
    public static final Metadata.Key<String> MESSAGE_KEY = InternalStatus.MESSAGE_KEY;
    public static final Metadata.Key<Status> CODE_KEY = InternalStatus.CODE_KEY;
}
