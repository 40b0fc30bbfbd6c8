package app.reflect

import kotlin.reflect.KAnnotatedElement as Annotated
import kotlin.reflect.KClassifier as Classifier
import kotlin.reflect.KDeclarationContainer as Named

/**
 * A named, annotated classifier that can test itself against another object.
 */
interface MemberAccessor<out T: Any?> : Named, Annotated, Classifier {
    fun matches(other: Any?): Boolean

    val name: String
}
