package m.c;

import java.util.Map;

public abstract class d0 extends c0.c {
    public static final j0.b a_4;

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
    public j0.b e(Map<String, ?> map) {
        return a_4;
    }

    @Override
    public final String toString() {
        l.b.c.a.e helper = l.b.b.d.a.a2(this);
        helper.d("policy", b());
        helper.a("priority", c());
        helper.c("available", d());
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
        a_4 = new j0.b(new a());
    }
}
