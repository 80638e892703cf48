package m.c;

import io.grpc.Metadata;
import io.grpc.Status;

public abstract class b {

    /**
     * Gets either headers through a or a failing Status through b.
     */
    public abstract static class a {
        public abstract void b(Status status);

        public abstract void a(Metadata headers);
    }
}
