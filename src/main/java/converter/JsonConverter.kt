package converter

import okhttp3.ResponseBody as ResponseContent
import java.io.IOException
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.Json as buildJson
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
            json.decodeFromString(
                serializerFor(JsonFormat.Default.serializersModule, kType),
                body
            )
        }
        return result as E
    }

}
