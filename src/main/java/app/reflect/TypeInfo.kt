package app.reflect

import kotlin.reflect.KAnnotatedElement as Annotated
import kotlin.reflect.KClassifier as Classifier
import kotlin.reflect.KTypeProjection as TypeArgument

/**
 * Describes a type by its nullability, an optional classifier and its arguments.
 */
interface TypeInfo : Annotated {
    val isNullable: Boolean

    val classifier: Classifier?

    val arguments: List<TypeArgument>
}
