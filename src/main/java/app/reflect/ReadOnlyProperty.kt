package app.reflect

import kotlin.jvm.functions.Function0 as ResultAction

/**
 * Readable property; get returns the value, getDelegate the delegate object or null.
 */
interface ReadOnlyProperty<out V> : PropertyMember<V>, ResultAction<V> {
    interface Getter<out V> : PropertyMember.Accessor<V>, ResultAction<V>

    val getter: Getter<V>

    fun get(): V

    fun getDelegate(): Any?
}
