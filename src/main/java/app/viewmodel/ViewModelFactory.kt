/*
 * Builds ViewModels by resolving them from a dependency scope: each create call wraps the params
 * provider and that call's CreationExtras in a SavedValueSupplier, then asks the scope for the
 * stored class and qualifier.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import di.Scope
import holders.ParamsHolder
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import app.values.ValueSource

internal class ViewModelFactory(
    private val modelClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val qualifier: ValueSource?,
    private val paramsProvider: () -> ParametersHolder,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val value = ParamsHolder(this.paramsProvider, extras)
        val instance = this.scope.get(SavedValueSupplier(value), this.modelClass, this.qualifier)
        // The Class argument to create is unused, so the stored modelClass decides what is
        // resolved, and the unchecked cast assumes the two agree.
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
