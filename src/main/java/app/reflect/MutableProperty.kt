package app.reflect

import kotlin.Unit as UnitObject
import kotlin.jvm.functions.Function1 as ValueFunction

/**
 * A readable property that can also be written, through set or setter.
 */
interface MutableProperty<V> : ReadOnlyProperty<V> {
    interface Setter<V> : UnitCallable<V>, ValueFunction<V, UnitObject>

    val setter: Setter<V>

    fun set(value: V)
}
