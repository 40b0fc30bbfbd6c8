/*
 * Declares an annotated callable that can be invoked with positional arguments or a map of
 * arguments. It also reports its parameters, return type, type parameters, visibility and modifier
 * flags.
 */
package app.reflect

import kotlin.reflect.KAnnotatedElement

interface CallableMember<out R> : KAnnotatedElement {
    fun call(vararg args: Any?): R

    fun callBy(args: Map<Any, Any?>): R

    val parameters: List<Any>

    val returnType: TypeInfo

    val typeParameters: List<Any>

    val visibility: Visibility

    val isAbstract: Boolean

    val isFinal: Boolean

    val isOpen: Boolean

    val isSuspend: Boolean
}
