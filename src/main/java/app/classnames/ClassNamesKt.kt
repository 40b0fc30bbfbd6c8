package app.classnames

import app.reflect.MemberAccessor
import app.util.ClickThrottle
import java.util.concurrent.ConcurrentHashMap

val cache = ConcurrentHashMap<MemberAccessor<*>, String>()

/**
 * Caches each accessor's class name in the map above; entries are never removed.
 */
val MemberAccessor<*>.className: String
    get() = cache[this] ?: ClickThrottle.toJavaClass(this).name.also { cache[this] = it }
