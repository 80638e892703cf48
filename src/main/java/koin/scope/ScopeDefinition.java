/*
 * Describes a dependency-injection scope as a qualifier plus a root flag, with a mutable set of
 * bean definitions. Equality and hashing use only the qualifier and the root flag, so the set can
 * grow without changing where the object sits in a hash-based collection.
 */
package koin.scope;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;

public final class ScopeDefinition {
    /**
     * Shared qualifier named "-Root-", built once in the static block below.
     */
    public static final StringQualifier ROOT;
    public static final ScopeDefinition EMPTY = null;

    public final Qualifier qualifier;
    public final boolean isRoot;

    /**
     * Not part of equals or hashCode, so two instances with an equal qualifier and root flag
     * compare equal whatever beans each holds.
     */
    public final HashSet<BeanDefinition<?>> definitions;

    static {
        ROOT = new StringQualifier("-Root-");
    }

    // Bit 2 of the mask means isRoot was not given and defaults to false.
    public ScopeDefinition(Qualifier qualifier, boolean isRoot, int mask) {
        // For example, mask 2 or 3 forces isRoot to false, while mask 0 or 1 keeps the passed
        // value.
        if ((mask & 2) != 0) {
            isRoot = false;
        }
        this.qualifier = qualifier;
        this.isRoot = isRoot;
        this.definitions = new HashSet<>();
    }

    public ScopeDefinition(Qualifier qualifier, boolean isRoot) {
        this.qualifier = qualifier;
        this.isRoot = isRoot;
        this.definitions = new HashSet<>();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScopeDefinition)) {
            return false;
        }
        ScopeDefinition scopeDefinition = (ScopeDefinition) obj;
        return Intrinsics.areEqual(this.qualifier, scopeDefinition.qualifier) && this.isRoot == scopeDefinition.isRoot;
    }

    @Override
    public int hashCode() {
        Qualifier qualifier = this.qualifier;
        // A null qualifier hashes as 0, and a root scope whose qualifier hashes to 5 gives 5 * 31
        // + 1 = 156.
        int hashCode = (qualifier != null ? qualifier.hashCode() : 0) * 31;
        boolean isRoot = this.isRoot;
        return hashCode + (isRoot ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ScopeDefinition(qualifier=");
        sb.append(this.qualifier);
        sb.append(", isRoot=");
        sb.append(this.isRoot);
        sb.append(")");
        return sb.toString();
    }
}
