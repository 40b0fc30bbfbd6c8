/*
 * Wraps one fixed ParamsHolder as a function returning that same instance.
 */
package app.viewmodel

import holders.ParamsHolder

internal class SavedValueSupplier(private val value: ParamsHolder) : () -> ParamsHolder {
    override operator fun invoke(): ParamsHolder {
        return this.value
    }
}
