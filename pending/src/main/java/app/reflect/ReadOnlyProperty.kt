package app.reflect

import app.functions.ResultAction

/**
 * Readable property; get returns the value, getDelegate the delegate object or null.
 */
interface ReadOnlyProperty<out V> : PropertyMember<V>, ResultAction<V> {
    interface Getter<out V> : PropertyMember.Accessor<V>, ResultAction<V>

    val getter: Getter<V>

    fun get(): V

    fun getDelegate(): Any?
}
