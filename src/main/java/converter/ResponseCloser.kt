/*
 * Closes a response body without reading it and returns null; a null input does nothing.
 */
package converter

import okhttp3.ResponseBody

class ResponseCloser : Converter<ResponseBody, Void?> {
    override fun convert(response: ResponseBody?): Void? {
        response?.close()
        return null
    }

}
