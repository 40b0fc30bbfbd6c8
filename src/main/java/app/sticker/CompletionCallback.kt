/*
 * A callback with one method that takes no arguments and signals completion.
 */
package app.sticker

interface CompletionCallback {
    fun onComplete()
}
