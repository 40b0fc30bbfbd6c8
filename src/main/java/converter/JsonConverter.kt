/*
 * Decodes a response body as JSON into the type described by a TypeInfo, using a serializer looked
 * up for that type.
 */
package converter

import okhttp3.ResponseBody
import java.io.IOException
import kotlinx.serialization.json.Json
import serialization.serializerFor
import app.reflect.TypeInfo

class JsonConverter<E : Any?>(private val kType: TypeInfo) : Converter<ResponseBody, E> {
    companion object {
        /**
         * Lenient parsing, skipping unknown keys and coercing invalid or null values to property
         * defaults let decoding accept loosely shaped JSON.
         */
        private val json: Json = Json {
            isLenient = true
            ignoreUnknownKeys = true
            encodeDefaults = false
            coerceInputValues = true
        }
    }

    @Throws(IOException::class)
    override fun convert(input: ResponseBody?): E? {
        if (input == null)
            return null
        // use closes the body even when decoding throws.
        val result = input.use {
            val body = it.string() ?: return null
            json.decodeFromString(
                serializerFor(Json.Default.serializersModule, kType),
                body
            )
        }
        // Unchecked cast: the serializer built from kType decides the value's type, not E.
        return result as E
    }

}
