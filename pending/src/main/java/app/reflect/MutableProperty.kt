package app.reflect

import app.core.UnitObject
import app.functions.ValueFunction

/**
 * A readable property that can also be written, through set or setter.
 */
interface MutableProperty<V> : ReadOnlyProperty<V> {
    interface Setter<V> : UnitCallable<V>, ValueFunction<V, UnitObject>

    val setter: Setter<V>

    fun set(value: V)
}
