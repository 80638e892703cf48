package r.b.a.a.c

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelParameter

class a<T : ViewModel>(
    scope: Scope,
    parameters: ViewModelParameter<T>
) : ViewModelProvider.Factory {
    val a: Scope = scope
    val b: ViewModelParameter<T> = parameters

    /**
     * modelClass is ignored; the cast throws if the scope resolves null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = a.get(b.clazz, b.qualifier, b.parameters) as T
}
