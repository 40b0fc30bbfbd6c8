package converter

import okhttp3.ResponseBody as ResponseContent

/**
 * Closes the response and always yields null. A null input is ignored.
 */
class ResponseCloser : Converter<ResponseContent, Void?> {
    override fun convert(response: ResponseContent?): Void? {
        response?.close()
        return null
    }

}
