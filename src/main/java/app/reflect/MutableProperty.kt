/*
 * Extends ReadOnlyProperty with set and a Setter, which is a one-argument callable returning Unit.
 */
package app.reflect

import kotlin.jvm.functions.Function1

interface MutableProperty<V> : ReadOnlyProperty<V> {
    interface Setter<V> : UnitCallable<V>, Function1<V, Unit>

    val setter: Setter<V>

    fun set(value: V)
}
