package converter

import http.ResponseContent
import java.io.IOException
import json.JsonFormat
import serialization.buildJson
import serialization.serializerFor
import app.reflect.TypeInfo

class JsonConverter<E : Any?>(private val kType: TypeInfo) : Converter<ResponseContent, E> {
    companion object {
        /**
         * One shared tolerant parser: unknown keys are skipped and values that do not fit fall
         * back to property defaults.
         */
        private val json: JsonFormat = buildJson {
            isLenient = true
            ignoreUnknownKeys = true
            encodeDefaults = false
            coerceInputValues = true
        }
    }

    @Throws(IOException::class)
    override fun convert(input: ResponseContent?): E? {
        if (input == null)
            return null
        // use closes the response even if decoding throws. A null body yields null.
        val result = input.use {
            val body = it.string() ?: return null
            json.decode(
                serializerFor(JsonFormat.Default.module, kType),
                body
            )
        }
        return result as E
    }

}
