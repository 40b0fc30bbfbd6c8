// Stand-in for Kotlin's JvmClassMappingKt (KClass.java) under the made-up name ClassNamesKt imports.
package app.util

import app.reflect.MemberAccessor
import kotlin.jvm.internal.ClassBasedDeclarationContainer

object ClickThrottle {
    fun toJavaClass(accessor: MemberAccessor<*>): Class<*> = (accessor as ClassBasedDeclarationContainer).jClass
}
