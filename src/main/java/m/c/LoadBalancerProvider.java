/*
 * An abstract gRPC LoadBalancer.Factory whose subclasses report availability, policy name and
 * priority. By default, config parsing returns one shared ConfigOrError wrapping an UnknownConfig
 * placeholder. toString reports the three abstract values, and equality is by identity only.
 */
package m.c;

import com.google.common.base.MoreObjects;

import io.grpc.LoadBalancer;
import io.grpc.NameResolver;

import java.util.Map;

public abstract class LoadBalancerProvider extends LoadBalancer.Factory {
    public static final NameResolver.ConfigOrError UNKNOWN_CONFIG;

    public abstract boolean isAvailable();

    public abstract String getPolicyName();

    public abstract int getPriority();

    public static final class UnknownConfig {
        @Override
        public String toString() {
            return "service config is unused";
        }
    }

    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> map) {
        // Ignores the map entirely, so null, empty or populated input all give the same shared
        // instance.
        return UNKNOWN_CONFIG;
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("policy", getPolicyName());
        helper.add("priority", getPriority());
        helper.add("available", isAvailable());
        return helper.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two providers with the same policy name and priority are still unequal unless they are
        // the same object, which matches the Object-based hashCode.
        return this == obj;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    static {
        // Built once during class initialization, before any subclass instance can call
        // parseLoadBalancingPolicyConfig.
        UNKNOWN_CONFIG = NameResolver.ConfigOrError.fromConfig(new UnknownConfig());
    }
}
