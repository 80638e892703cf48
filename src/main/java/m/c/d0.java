package m.c;

import com.google.common.base.MoreObjects;

import io.grpc.LoadBalancer;
import io.grpc.NameResolver;

import java.util.Map;

public abstract class d0 extends LoadBalancer.Factory {
    public static final NameResolver.ConfigOrError a_4;

    public abstract boolean d();

    public abstract String b();

    public abstract int c();

    public static final class a {
        @Override
        public String toString() {
            return "service config is unused";
        }
    }

    /**
     * Every map, whatever it holds, yields the same shared result wrapping the "service config is
     * unused" marker.
     */
    public NameResolver.ConfigOrError e(Map<String, ?> map) {
        return a_4;
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("policy", b());
        helper.add("priority", c());
        helper.add("available", d());
        return helper.toString();
    }

    /**
     * Equality is by identity only, and hashCode stays consistent with that.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    static {
        a_4 = NameResolver.ConfigOrError.fromConfig(new a());
    }
}
