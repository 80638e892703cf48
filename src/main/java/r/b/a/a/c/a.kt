package r.b.a.a.c

import k.o.b0
import k.o.c0
import org.koin.core.scope.Scope
import r.b.a.a.b

class a<T : b0>(
    scope: Scope,
    parameters: b<T>
) : c0.a {
    val a: Scope = scope
    val b: b<T> = parameters

    /**
     * modelClass is ignored; the !! throws if the scope resolves null.
     */
    override fun <T : b0> a(modelClass: Class<T>): T = a.a(b.a, b.b, b.c)!!
}
