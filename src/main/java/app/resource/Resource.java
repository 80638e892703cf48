/*
 * Immutable result holder that pairs a required Status with optional data, message and numeric
 * code, with equality, hashing and a readable string over all four fields.
 */
package app.resource;

import io.valnolix.radio.kg.data.result.Status;

import kotlin.jvm.internal.Intrinsics;

public final class Resource <T> {
    public final Status status;
    public final T data;
    public final String message;
    public final Integer code;

    /**
     * checkNotNullParameter throws before any field is set when status is null, so every instance
     * has a non-null status.
     */
    public Resource(Status status, T data, String message, Integer code) {
        Intrinsics.checkNotNullParameter(status,"status");
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
    }


    @Override
    public boolean equals(Object object) {
        // The same reference returns true at once. Otherwise all four fields must match, and since
        // each is compared with areEqual, a null field matches only another null.
        if (this !=  object) {
            return object instanceof Resource && Intrinsics.areEqual(this.status, ((Resource)object).status) && Intrinsics.areEqual(this.data, ((Resource)object).data)
                    && Intrinsics.areEqual(this.message, ((Resource)object).message) && Intrinsics.areEqual(this.code, ((Resource)object).code);
        } else {
            return true;
        }
    }


    @Override
    public int hashCode() {
        // Folds the four hashes as ((s*31+d)*31+m)*31+c, with null counted as 0. For example, a
        // status hashing to 1 with every other field null gives 29791.
        int result = (this.status != null ? this.status.hashCode() : 0) * 31;
        result = (result + (this.data != null ? this.data.hashCode() : 0)) * 31;
        result = (result + (this.message != null ? this.message.hashCode() : 0)) * 31;
        return result + (this.code != null ? this.code.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "Resource(status=" + this.status
                + ", data=" + this.data + ", message=" +
                this.message + ", code=" + this.code + ")";
    }
}
