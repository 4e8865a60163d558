package viewmodel2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Delegates to [Scope.get] in order to create a new [ViewModel].
 *
 * As a special case, if the concrete view model class requires a [SavedStateHandle] to be injected,
 * the respective parameters provider will be enhanced with the [SavedStateHandle] instance from
 * [CreationExtras].
 */
internal class ViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {
    /**
     * Only the first constructor is checked, once per factory, so every create call gets the same
     * answer.
     */
    private val takesSavedStateHandle =
        kClass.java.constructors[0].parameterTypes.any { it == SavedStateHandle::class.java }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var provider = parametersProvider

        if (takesSavedStateHandle) {
            // The handle comes from the extras of each create call, so it is read inside create
            // rather than stored on the factory.
            val savedStateHandle = extras.createSavedStateHandle()
            // The handle is appended after any caller parameters. The wrapper calls the original
            // provider afresh on every invocation.
            provider = if (parametersProvider != null) {
                { parametersProvider().also { it.add(savedStateHandle) } }
            } else {
                { ParametersHolder(mutableListOf(savedStateHandle)) }
            }
        }

        return scope.get(kClass, qualifier, provider)
    }
}
