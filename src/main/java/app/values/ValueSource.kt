/*
 * Supplies one string value; RootValue implements it with a constant.
 */
package app.values

interface ValueSource {
    val value: String
}
