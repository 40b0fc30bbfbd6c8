package app.reflect

/**
 * A callable whose result is always Unit, as for a property setter.
 */
interface UnitCallable<in V : Any?> : ExtendedCallable<Unit>
