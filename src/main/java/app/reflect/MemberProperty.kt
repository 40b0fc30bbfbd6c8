/*
 * A property that is also a one-argument function from T to V.
 */
package app.reflect

import kotlin.jvm.functions.Function1

interface MemberProperty<in T : Any?, out V : Any?> : PropertyMember<V>, Function1<T, V> {
    fun getGetter()
}
