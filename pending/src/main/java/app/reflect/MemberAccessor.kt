package app.reflect

/**
 * A named, annotated classifier that can test itself against another object.
 */
interface MemberAccessor<out T: Any?> : Named, Annotated, Classifier {
    fun matches(other: Any?): Boolean

    val name: String
}
