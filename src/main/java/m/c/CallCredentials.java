package m.c;

import io.grpc.Metadata;
import io.grpc.Status;

public abstract class CallCredentials {

    /**
     * Gets either headers through apply or a failing Status through fail.
     */
    public abstract static class MetadataApplier {
        public abstract void fail(Status status);

        public abstract void apply(Metadata headers);
    }
}
