/*
 * Describes a type by its nullability, an optional classifier and its type-argument projections.
 * It is also an annotated element.
 */
package app.reflect

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection

interface TypeInfo : KAnnotatedElement {
    val isNullable: Boolean

    val classifier: KClassifier?

    val arguments: List<KTypeProjection>
}
