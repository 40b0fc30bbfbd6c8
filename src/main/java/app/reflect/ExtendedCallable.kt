package app.reflect

import kotlin.Function as Invokable

/**
 * Adds modifier flags to CallableMember; isSuspend is redeclared here, not changed.
 */
interface ExtendedCallable<out R> : CallableMember<R>, Invokable<R> {
    val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean
}
