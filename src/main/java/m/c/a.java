package m.c;

import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Equality is by content, but c keys use identity, so two keys with the same name are distinct.
 */
public final class a {

    /**
     * Shared empty instance that builders start from.
     */
    public static final a b = new a(Collections.emptyMap());
    public final Map<c<?>, Object> a_4;

    public a(Map<c<?>, Object> map) {
        this.a_4 = map;
    }

    public b b() {
        return new b(this);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || a.class != object.getClass()) {
            return false;
        }
        a other = (a) object;
        // Sizes are compared first, so checking containment in one direction is enough.
        if (this.a_4.size() != other.a_4.size()) {
            return false;
        }
        for (Map.Entry<c<?>, Object> entry : this.a_4.entrySet()) {
            if (!other.a_4.containsKey(entry.getKey())) {
                return false;
            }
            if (!Objects.equal(entry.getValue(), other.a_4.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<c<?>, Object> entry : this.a_4.entrySet()) {
            // Summing per-entry hashes makes the result independent of iteration order, which
            // matches equals.
            hash += Arrays.hashCode(new Object[]{entry.getKey(), entry.getValue()});
        }
        return hash;
    }

    @Override
    public String toString() {
        return this.a_4.toString();
    }

    public static final class b {
        public a a;
        public Map<c<?>, Object> b;

        public b(a base) {
            this.a = base;
        }

        /**
         * Entries set on the builder win. Base entries fill only keys it lacks. The map is then
         * cleared, so a repeat call returns the same instance.
         */
        public a a() {
            Map<c<?>, Object> map = this.b;
            if (map != null) {
                for (Map.Entry<c<?>, Object> entry : this.a.a_4.entrySet()) {
                    if (!this.b.containsKey(entry.getKey())) {
                        this.b.put(entry.getKey(), entry.getValue());
                    }
                }
                this.a = new a(map);
                this.b = null;
            }
            return this.a;
        }

        public <T> b b(c<T> key, T value) {
            if (this.b == null) {
                // IdentityHashMap, because keys compare by identity. Capacity 1 suits a single
                // put.
                this.b = new IdentityHashMap<>(1);
            }
            this.b.put(key, value);
            return this;
        }
    }

    public static final class c<T> {
        public final String a;

        public c(String name) {
            this.a = name;
        }

        @Override
        public String toString() {
            return this.a;
        }
    }

    public static b a() {
        return new b(b);
    }
}
