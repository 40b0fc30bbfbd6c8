/*
 * A property read with no argument: get, or invoking it as a Function0, yields V. getDelegate
 * exposes the delegate object and may return null.
 */
package app.reflect

import kotlin.jvm.functions.Function0

interface ReadOnlyProperty<out V> : PropertyMember<V>, Function0<V> {
    interface Getter<out V> : PropertyMember.Accessor<V>, Function0<V>

    val getter: Getter<V>

    fun get(): V

    fun getDelegate(): Any?
}
