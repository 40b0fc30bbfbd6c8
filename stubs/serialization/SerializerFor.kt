// Stand-in for kotlinx.serialization's serializer lookup by type, taking the type as app.reflect.TypeInfo (the app's KType copy).
package serialization

import app.reflect.TypeInfo
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

fun serializerFor(module: SerializersModule, type: TypeInfo): KSerializer<Any?> =
    module.serializer(
        type.classifier as KClass<*>,
        type.arguments.map { module.serializer(requireNotNull(it.type) { "Star projections have no serializer" }) },
        type.isNullable
    )
