/*
 * Defines one conversion step from nullable input to nullable output, which may throw IOException.
 */
package converter

import java.io.IOException

interface Converter<In : Any, out Out> {
    @Throws(IOException::class)
    fun convert(input: In?): Out?

}
