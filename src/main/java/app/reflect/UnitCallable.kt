package app.reflect

import kotlin.Unit as UnitObject

/**
 * A callable whose result is always UnitObject, as for a property setter.
 */
interface UnitCallable<in V : Any?> : ExtendedCallable<UnitObject>
