/*
 * A ValueSource whose value is always the fixed text _root_. Every RootValue equals every other
 * RootValue, all share one hash, and each prints as that text.
 */
package app.values

class RootValue : ValueSource {
    override val value = "_root_"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootValue) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode() = value.hashCode()

    override fun toString() = value
}
