/*
 * Builds view models from a Koin scope for the ViewModelProvider API. Only the CreationExtras
 * overload creates anything: it wraps the extras and the optional parameter definition in an
 * AndroidParametersHolder and asks the scope for the configured class and qualifier.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder

internal class ScopedViewModelFactory(
    private val viewModelClass: KClass<out ViewModel>, private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parametersFactory: ParametersDefinition?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed " +
                    "into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val params = AndroidParametersHolder(parametersFactory, extras)
        // The requested modelClass is not consulted; the instance comes from viewModelClass, so
        // the result is only a T when the caller asks for that class.
        return scope.get(viewModelClass, qualifier) { params }
    }
}
