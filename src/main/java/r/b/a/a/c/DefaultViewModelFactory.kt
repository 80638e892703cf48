/*
 * Adapts a Koin Scope to AndroidX's ViewModelProvider.Factory: every create call asks the scope
 * for the class, qualifier and parameters held in the ViewModelParameter, so the instance comes
 * from the scope's definitions.
 */
package r.b.a.a.c

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelParameter

class DefaultViewModelFactory<T : ViewModel>(
    scope: Scope,
    parameters: ViewModelParameter<T>
) : ViewModelProvider.Factory {
    val scope: Scope = scope
    val parameters: ViewModelParameter<T> = parameters

    /**
     * modelClass is ignored; the cast throws if the scope resolves null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.get(parameters.clazz, parameters.qualifier, parameters.parameters) as T
}
