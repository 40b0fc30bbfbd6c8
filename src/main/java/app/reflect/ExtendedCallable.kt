/*
 * Adds external, infix, inline and operator flags to CallableMember and restates isSuspend. It is
 * also a Function returning R.
 */
package app.reflect

interface ExtendedCallable<out R> : CallableMember<R>, Function<R> {
    val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean
}
