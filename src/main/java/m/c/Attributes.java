/*
 * Holds typed values keyed by Key objects. A Builder starts from an existing Attributes and
 * collects new entries in an identity map; build then merges them over the base, and the new value
 * wins on a shared key. equals and hashCode compare entry by entry, whatever the map class.
 */
package m.c;

import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Equality is by content, but Key keys use identity, so two keys with the same name are distinct.
 */
public final class Attributes {

    public static final Attributes EMPTY = new Attributes(Collections.emptyMap());
    public final Map<Key<?>, Object> data;

    public Attributes(Map<Key<?>, Object> map) {
        this.data = map;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || Attributes.class != object.getClass()) {
            return false;
        }
        Attributes other = (Attributes) object;
        if (this.data.size() != other.data.size()) {
            return false;
        }
        for (Map.Entry<Key<?>, Object> entry : this.data.entrySet()) {
            if (!other.data.containsKey(entry.getKey())) {
                return false;
            }
            if (!Objects.equal(entry.getValue(), other.data.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Summing per-entry hashes makes the result independent of iteration order, so instances that
     * are equal under equals hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<Key<?>, Object> entry : this.data.entrySet()) {
            hash += Arrays.hashCode(new Object[]{entry.getKey(), entry.getValue()});
        }
        return hash;
    }

    @Override
    public String toString() {
        return this.data.toString();
    }

    public static final class Builder {
        public Attributes base;
        public Map<Key<?>, Object> newData;

        public Builder(Attributes base) {
            this.base = base;
        }

        /**
         * Copies only those base entries whose key was not set, so set values win: base {a=1, b=2}
         * with set(a, 3) builds {a=3, b=2}. The result becomes the new base and newData is
         * cleared, so a later set starts a fresh map and a repeated build returns the same
         * instance.
         */
        public Attributes build() {
            Map<Key<?>, Object> map = this.newData;
            if (map != null) {
                for (Map.Entry<Key<?>, Object> entry : this.base.data.entrySet()) {
                    if (!this.newData.containsKey(entry.getKey())) {
                        this.newData.put(entry.getKey(), entry.getValue());
                    }
                }
                this.base = new Attributes(map);
                this.newData = null;
            }
            return this.base;
        }

        /**
         * The map is created on the first set and sized for one entry.
         */
        public <T> Builder set(Key<T> key, T value) {
            if (this.newData == null) {
                this.newData = new IdentityHashMap<>(1);
            }
            this.newData.put(key, value);
            return this;
        }
    }

    public static final class Key<T> {
        public final String debugString;

        public Key(String name) {
            this.debugString = name;
        }

        @Override
        public String toString() {
            return this.debugString;
        }
    }

    public static Builder newBuilder() {
        return new Builder(EMPTY);
    }
}
