/*
 * A CallableMember for properties that adds const and lateinit flags. Its Accessor is the base of
 * ReadOnlyProperty.Getter.
 */
package app.reflect

interface PropertyMember<out V> : CallableMember<V> {
    interface Accessor<out V> : ExtendedCallable<V>

    val isConst: Boolean

    val isLateinit: Boolean
}
