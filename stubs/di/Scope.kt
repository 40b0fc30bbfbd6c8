// Stand-in for Koin's Scope as the view-model factory calls it: resolves an instance through the real Koin scope.
package di

import app.values.ValueSource
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

class Scope(private val koinScope: org.koin.core.scope.Scope) {
    fun get(parameters: () -> ParametersHolder, clazz: KClass<*>, qualifier: ValueSource?): Any =
        koinScope.get<Any>(clazz, qualifier?.let { StringQualifier(it.value) }, parameters)
}
