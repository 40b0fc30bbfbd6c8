/*
 * Looks up an accessor's Java class name, computing it from the backing class only on the first
 * miss.
 */
package app.classnames

import app.reflect.MemberAccessor
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.ClassBasedDeclarationContainer

/**
 * Lookups from several threads need no lock.
 */
val cache = ConcurrentHashMap<MemberAccessor<*>, String>()

/**
 * Caches each accessor's class name in the map above; entries are never removed.
 */
val MemberAccessor<*>.className: String
    get() = cache[this] ?: (this as ClassBasedDeclarationContainer).jClass.name.also { cache[this] = it }
